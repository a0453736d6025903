/*
 * Gson fills the fields by name. When "code" is absent it stays 0, which matches neither 200 nor
 * 400.
 */
package com.vellalia.tivs.model;

//服务器的应答：code、message、data
public class Response<T> {
    private int code;
    private String message;
    /**
     * The type depends on the subclass, for example List<Sj> in SjResponse or a single Ts in
     * TsResponse.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
