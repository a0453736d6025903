/*
 * Wraps a single string field named ts, filled by Gson.
 */
package com.vellalia.tivs.model;

public class Ts {
    private String ts;

    public String getTs() {
        return ts;
    }
}
