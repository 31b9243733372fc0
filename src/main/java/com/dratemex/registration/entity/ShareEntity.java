/*
 * Holds share content of title, description, page URL and image URL, supplied together through the
 * only constructor and changeable later by setters.
 */
package com.dratemex.registration.entity;

public class ShareEntity {
    private String desc;
    private String imgUrl;
    private String title;
    private String url;

    /**
     * Parameter order is title, desc, url, imgUrl; all are strings, so swapping url and imgUrl
     * compiles and is not detected here.
     */
    public ShareEntity(String title, String desc, String url, String imgUrl) {
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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
