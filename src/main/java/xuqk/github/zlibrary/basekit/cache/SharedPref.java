/*
 * Wraps one private preferences file under a fixed name, cached as one static instance bound to
 * the application context. Values are written with apply and read back with a caller-supplied
 * default when the key is absent.
 */
package xuqk.github.zlibrary.basekit.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装
 */
public class SharedPref {

    private static final String NAME = "zlibrary_config";

    private static SharedPref instance;

    private Context context;
    private SharedPreferences sharedPreferences;

    private SharedPref(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPref getInstance(Context context) {
        // The application context keeps the cached instance from holding an Activity, and the
        // instance is rebuilt only when that context differs from the stored one.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new SharedPref(appContext);
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply updates memory at once and the disk in the background, so a following get already
        // sees the value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }
}
