package com.vellalia.tivs.model;

import java.util.List;

public class SjResponse {
    private int code;
    private String message;
    private List<Sj> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Sj> getData() {
        return data;
    }
}
