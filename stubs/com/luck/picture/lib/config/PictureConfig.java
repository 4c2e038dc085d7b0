package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's PictureConfig: the request code and modes the app uses. */
public class PictureConfig {
    public static final int TYPE_IMAGE = 1;
    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;
}
