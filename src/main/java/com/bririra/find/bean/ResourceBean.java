/*
 * Holds a media resource as a type, url and thumbnail from the constructor, plus a title set
 * separately.
 */
package com.bririra.find.bean;

public class ResourceBean {
    private int type;
    private String url;
    private String imgeThumble;
    /**
     * The title is not set by the constructor, so it stays null until setTitle is called.
     */
    private String title;

    /**
     * The thumble argument is stored in imgeThumble.
     */
    public ResourceBean(int type,String url,String thumble){
        this.type =type;
        this.url=url;
        this.imgeThumble=thumble;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getImgeThumble() {
        return imgeThumble;
    }

    public void setImgeThumble(String imgeThumble) {
        this.imgeThumble = imgeThumble;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
