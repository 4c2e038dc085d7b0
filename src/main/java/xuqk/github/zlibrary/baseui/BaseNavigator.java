/*
 * Declares the navigation and dialog operations a screen exposes: starting activities, showing or
 * closing dialogs, finishing and setting results. ZFragment and ZLazyFragment implement it by
 * forwarding to their host activity.
 */
package xuqk.github.zlibrary.baseui;

import android.content.Intent;

import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;

public interface BaseNavigator {

    void startActivityWithIntent(Class clazz, Intent intent);
    void startActivityForResultWithIntent(Class clazz, Intent intent, int requestCode);

    void showNiceDialog(ViewConvertListener convertListener);
    void showDialog(BaseNiceDialog dialog);
    // 以 加载中 形式的dialog显示
    void showLoadingDialog(String message);
    /**
     * In the shown implementations this closes only the dialog opened by showLoadingDialog, and
     * only while it is visible.
     */
    void dismissDialog();

    void finish();
    void onBackPressed();
    void setResult(int resultCode);
    void setResult(int resultCode, Intent data);

    void startActivityOfClass(Class clazz);
    void showDialogOfClass(Class clazz);
    void showDialogOfClassOnce(Class clazz);

}
