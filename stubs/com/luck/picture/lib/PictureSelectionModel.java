/**
 * Stand-in for PictureSelector's PictureSelectionModel: forResult starts the platform's camera
 * (ACTION_IMAGE_CAPTURE, which answers with a bitmap) or gallery (ACTION_PICK on images) with the
 * request code. Selection count, preview, crop and scale options are taken and not applied: the
 * platform picks one image.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;

public class PictureSelectionModel {

    private final Activity activity;
    private final boolean camera;
    private String outputCameraPath;
    private String compressSavePath;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        outputCameraPath = path;
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        compressSavePath = path;
        return this;
    }

    public void forResult(int requestCode) {
        // A camera shot is saved under the output camera path and a gallery pick under the
        // compress save path, though nothing is compressed; with neither set,
        // PictureFileUtils.getCacheDir is used.
        String path = camera ? outputCameraPath : compressSavePath;
        PictureSelector.setTarget(activity, path != null ? new File(path) : PictureFileUtils.getCacheDir(activity));
        Intent intent = camera
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }
}
