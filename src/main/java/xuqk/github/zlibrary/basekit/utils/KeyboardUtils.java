/*
 * Hides the soft keyboard for a view's window, and infers whether the keyboard is open from how
 * much the visible window area has shrunk.
 */
package xuqk.github.zlibrary.basekit.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import xuqk.github.zlibrary.basekit.util.DensityKit;

/**
 * 软键盘
 */
public class KeyboardUtils {

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 窗口可见区域比根布局矮 100dp 以上时认为软键盘已弹出
     */
    public static boolean isKeyboardShown(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // Example: at density 3 the threshold is 300 pixels, so a visible frame ending 800 pixels
        // above the decor view's bottom counts as shown.
        int heightDiff = rootView.getBottom() - rect.bottom;
        return heightDiff > DensityKit.dp2px(activity, 100);
    }
}
