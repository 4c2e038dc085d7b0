package com.lanmetec.app.data.entity;

/**
 * The text of the about or help page, with the contact phone and QQ.
 */
public class AboutEntity {
    private String textcontext;
    private String phonenum;
    private String contactqq;

    public String getTextcontext() {
        return textcontext;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getContactqq() {
        return contactqq;
    }
}
