package com.vellalia.tivs.model;

import java.util.List;

public class GfResponse {
    private int code;
    private String message;
    private List<Gf> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Gf> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<Gf> data) {
        this.data = data;
    }
}
