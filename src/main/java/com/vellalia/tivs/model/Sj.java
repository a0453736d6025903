package com.vellalia.tivs.model;

public class Sj {
    private String pic;
    private String title;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
}
