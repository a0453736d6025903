/*
 * Item that also carries a url string, filled by Gson.
 */
package com.vellalia.tivs.model;

public class Gf extends Item {
    private String url;

    public String getUrl() {
        return url;
    }
}
