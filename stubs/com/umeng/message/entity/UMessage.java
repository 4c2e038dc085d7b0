package com.umeng.message.entity;

/** Stand-in for Umeng Push's UMessage: a push message with its title and text. */
public class UMessage {

    public String title;
    public String text;

    public UMessage() {
    }

    public UMessage(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
