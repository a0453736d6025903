/*
 * A post with a title, author name, time text and several picture addresses, filled by Gson.
 */
package com.vellalia.tivs.model;

import java.util.List;

public class Pyb {
    private String title;
    private String username;
    private String time;
    /**
     * A list, because one post can carry more than one picture.
     */
    private List<String> pic;

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public String getTime() {
        return time;
    }

    public List<String> getPic() {
        return pic;
    }
}
