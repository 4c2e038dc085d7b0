/*
 * Callback that BaseNiceDialog invokes on release of the back key, in place of the dialog's own
 * back handling.
 */
package xuqk.github.zlibrary.basekit.dialog.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框显示时按下返回键的回调
 */
public abstract class OnBackPressedListener {

    protected abstract void onBackPressed(DialogInterface dialog, int keyCode, KeyEvent event);
}
