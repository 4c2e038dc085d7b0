/**
 * Stand-in for PictureSelector: opens the platform's camera or gallery (see PictureSelectionModel)
 * and turns the answer into a file. obtainMultipleResult copies a picked content Uri, or writes the
 * camera's returned bitmap as JPEG, into the folder of the last request and returns that file.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private static Context sContext;
    private static File sSaveDir;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    static void setTarget(Context context, File saveDir) {
        sContext = context.getApplicationContext();
        sSaveDir = saveDir;
    }

    /** An empty list when there is no answer or it cannot be read. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null || sContext == null) {
            return list;
        }
        sSaveDir.mkdirs();
        File file = new File(sSaveDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = data.getData();
        Bundle extras = data.getExtras();
        try (OutputStream out = new FileOutputStream(file)) {
            if (uri != null) {
                try (InputStream in = sContext.getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            } else if (extras != null && extras.get("data") instanceof Bitmap) {
                ((Bitmap) extras.get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                return list;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return list;
        }
        list.add(new LocalMedia(file.getPath(), file.getPath()));
        return list;
    }
}
