/*
 * Item with an extra id and url, which Gson fills by field name from JSON.
 */
package com.vellalia.tivs.model;

//带编号和地址的一项
public class Entry extends Item {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
