package com.vellalia.tivs.model;

import java.util.List;

public class TaResponse {
    private int code;
    private String message;
    private List<Ta> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Ta> getData() {
        return data;
    }
}
