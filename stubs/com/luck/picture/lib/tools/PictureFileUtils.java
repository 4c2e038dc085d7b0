/** Stand-in for PictureSelector's PictureFileUtils: clears the picker's own cache folder. */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PictureFileUtils {

    /** The folder where picked files go when the caller names none. */
    public static File getCacheDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /** Deletes the plain files in the picker's cache folder. */
    public static void deleteCacheDirFile(Context context) {
        File dir = getCacheDir(context);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
