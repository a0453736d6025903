package com.vellalia.tivs.model;

public class TsResponse {
    private int code;
    private String message;
    private Ts data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Ts getData() {
        return data;
    }
}
