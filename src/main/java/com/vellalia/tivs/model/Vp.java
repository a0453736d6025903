package com.vellalia.tivs.model;

public class Vp {
    private String pic;
    private String title;
    private String desc;
    private String rmb;
    private String xz;
    private String wy;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getRmb() {
        return rmb;
    }

    public String getXz() {
        return xz;
    }

    public String getWy() {
        return wy;
    }
}
