/*
 * Plain holder for one carousel entry: its image and target URL.
 */
package com.qx.edu.online.model.bean.system;

/**
 * A home carousel image from carousel/list; url is opened in the web screen.
 */
public class Banner {

    private String img;
    private String url;

    public Banner() {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
