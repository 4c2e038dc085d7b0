/*
 * Builds the app's common NiceDialog dialogs and opens Activities styled as dialogs. The confirm
 * dialog is shown at once on the activity's support fragment manager. The loading dialog is
 * returned unshown, so the caller can chain more settings, such as a back-key listener, before
 * show.
 */
package xuqk.github.zlibrary.basekit.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lanmetec.app.R;

import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.NiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewHolder;

/**
 * 常用对话框
 */
public class DialogHelper {

    /**
     * 确认对话框，布局中有 title（默认隐藏）、message、confirm、cancel，内容由 listener 设置
     */
    public static BaseNiceDialog showNiceDialog(FragmentActivity activity, ViewConvertListener listener) {
        // Touching outside does not close it and the background dims to 0.3; the listener fills in
        // the texts and buttons.
        return NiceDialog.init()
                .setLayoutId(R.layout.z_dialog_confirm)
                .setConvertListener(listener)
                .setDimAmount(0.3f)
                .setOutCancel(false)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * 加载中对话框，message 为空时显示默认文字；需要调用者 show
     */
    public static BaseNiceDialog loadingDialog(String message) {
        return NiceDialog.init()
                .setLayoutId(R.layout.z_dialog_loading)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // A null or empty message leaves the layout's own text in place.
                        if (!TextUtils.isEmpty(message)) {
                            holder.setText(R.id.z_loading_message, message);
                        }
                    }
                })
                .setDimAmount(0f)
                .setOutCancel(false);
    }

    /**
     * 打开以对话框形式显示的 Activity
     */
    public static void showDialogActivity(Activity activity, Class clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }

    /**
     * 同上，但这个 Activity 已在最上层时不再打开第二个
     */
    public static void showDialogActivityOnce(Activity activity, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        // SINGLE_TOP stops a second copy only when the same Activity is already at the top of the
        // task; otherwise a new one still opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
