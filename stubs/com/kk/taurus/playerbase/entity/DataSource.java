// Stand-in for kk.taurus playerbase's DataSource (not served): the address and title of what to play.
package com.kk.taurus.playerbase.entity;

public class DataSource {
    private final String data;
    private String title;

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
