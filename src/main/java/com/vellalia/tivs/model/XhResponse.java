package com.vellalia.tivs.model;

import java.util.List;

public class XhResponse {
    private int code;
    private String message;
    private List<Xh> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Xh> getData() {
        return data;
    }
}
