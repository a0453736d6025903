package com.vellalia.tivs.model;

import java.util.List;

public class PybResponse {
    private int code;
    private String message;
    private List<Pyb> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Pyb> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<Pyb> data) {
        this.data = data;
    }
}
