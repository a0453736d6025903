package com.vellalia.tivs.model;

public class Gf {
    private String url;
    private String title;
    private String pic;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
