/*
 * Base row model with a title and a picture address, set by Gson.
 */
package com.vellalia.tivs.model;

//列表中的一项：标题和图片
public class Item {
    private String title;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
