package com.vellalia.tivs.model;

public class Ke {
    private String id;
    private String title;
    private String pic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
