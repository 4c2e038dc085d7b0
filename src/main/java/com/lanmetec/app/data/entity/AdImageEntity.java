package com.lanmetec.app.data.entity;

/**
 * An advertisement picture for the home page.
 */
public class AdImageEntity {
    private String adpicture;

    public String getAdpicture() {
        return adpicture;
    }
}
