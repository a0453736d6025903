package com.vellalia.tivs.model;

public class Tb {
    private String id;
    private String url;
    private String title;
    private String pic;

    public String getId() {
        return id;
    }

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
