package xuqk.github.zlibrary.basekit.log;

import android.util.Log;

/**
 * 日志
 */
public class LogKit {

    private static final String TAG = "zlibrary";

    public static void d(String msg) {
        // Messages are often Throwable.getMessage(), which may be null.
        Log.d(TAG, String.valueOf(msg));
    }
}
