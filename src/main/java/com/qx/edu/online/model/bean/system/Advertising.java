/*
 * Plain holder for one advertisement: image, title and target URL.
 */
package com.qx.edu.online.model.bean.system;

/**
 * An advertisement from advertising/list; url is opened in the web screen.
 */
public class Advertising {

    /**
     * Image address as sent; nothing here checks or loads it.
     */
    private String img;
    private String title;
    private String url;

    public Advertising() {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
