package com.vellalia.tivs.model;

import java.util.List;

public class TfResponse {
    private int code;
    private String message;
    private List<Tf> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Tf> getData() {
        return data;
    }
}
