/** Stand-in for the Aliyun player SDK's VcPlayerLog: writes to android.util.Log. */
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
