/*
 * Item that also carries the tuli and pc image addresses, filled by Gson.
 */
package com.vellalia.tivs.model;

public class Tf extends Item {
    private String tuli;
    private String pc;

    public String getTuli() {
        return tuli;
    }

    public String getPc() {
        return pc;
    }
}
