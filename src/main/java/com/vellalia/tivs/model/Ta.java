/*
 * Gson-filled record of eight strings that does not extend Item. For that reason TaAdapter and
 * RyAdapter read getNa for the caption and getPic for the image.
 */
package com.vellalia.tivs.model;

public class Ta {
    private String na;
    private String ti;
    private String desc;
    private String url;
    private String ms;
    private String sk;
    private String rmb;
    /**
     * The only image field; the other fields are text and are not shown by the adapters here.
     */
    private String pic;

    public String getNa() {
        return na;
    }

    public String getTi() {
        return ti;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getMs() {
        return ms;
    }

    public String getSk() {
        return sk;
    }

    public String getRmb() {
        return rmb;
    }

    public String getPic() {
        return pic;
    }
}
