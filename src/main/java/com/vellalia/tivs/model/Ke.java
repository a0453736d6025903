package com.vellalia.tivs.model;

public class Ke {
    private String id;
    private String title;
    private String pic;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
