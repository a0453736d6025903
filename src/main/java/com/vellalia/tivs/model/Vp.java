/*
 * Holds a Vp row's desc, rmb, xz and wy strings on top of Item's fields, exposed through getters
 * only.
 */
package com.vellalia.tivs.model;

public class Vp extends Item {
    private String desc;
    private String rmb;
    private String xz;
    private String wy;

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
