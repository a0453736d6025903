package com.vellalia.tivs.model;

import java.util.List;

public class TbResponse {
    private int code;
    private String message;
    private List<Tb> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Tb> getData() {
        return data;
    }
}
