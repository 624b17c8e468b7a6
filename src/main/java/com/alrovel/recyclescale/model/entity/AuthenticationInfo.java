/*
 * Plain holder for one entry on the authentication screen: two texts, an int image value and a
 * boolean tag, each with a getter and setter. The boolean's getter is getTag, not isTag.
 */
package com.alrovel.recyclescale.model.entity;

/**
 * One identification method shown on the authentication screen.
 */
public class AuthenticationInfo {
    private String name;
    private String detail;
    private int img;
    private boolean tag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean getTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
