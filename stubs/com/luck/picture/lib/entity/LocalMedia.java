/*
 * Keeps only two paths, unlike the library's fuller class.
 */
package com.luck.picture.lib.entity;

/** Stand-in for PictureSelector's LocalMedia: a picked file. */
public class LocalMedia {

    private String path;
    private String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
