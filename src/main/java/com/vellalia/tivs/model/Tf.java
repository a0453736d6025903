package com.vellalia.tivs.model;

public class Tf {
    private String tuli;
    private String pc;
    private String title;
    private String pic;

    public String getTuli() {
        return tuli;
    }

    public String getPc() {
        return pc;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
