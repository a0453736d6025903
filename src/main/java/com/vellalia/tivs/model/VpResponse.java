package com.vellalia.tivs.model;

import java.util.List;

public class VpResponse {
    private int code;
    private String message;
    private List<Vp> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Vp> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<Vp> data) {
        this.data = data;
    }
}
