package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's PictureMimeType: the media type to pick. */
public class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
