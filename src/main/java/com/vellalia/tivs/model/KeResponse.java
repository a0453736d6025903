package com.vellalia.tivs.model;

import java.util.List;

public class KeResponse {
    private int code;
    private String message;
    private List<Ke> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Ke> getData() {
        return data;
    }
}
