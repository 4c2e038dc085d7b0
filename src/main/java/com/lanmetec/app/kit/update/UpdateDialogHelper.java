package com.lanmetec.app.kit.update;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.lanmetec.app.R;

import xuqk.github.zlibrary.basekit.dialog.DialogHelper;
import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewHolder;
import xuqk.github.zlibrary.basekit.util.AppKit;

public class UpdateDialogHelper {

    /**
     * Extra keys shared with UpdateService, which reads them in onStartCommand and writes them
     * again into its retry intent.
     */
    public static final String KEY_DOWNLOAD_URL = "downloadUrl";
    public static final String KEY_VERSION_NAME = "updateVersionName";
    private FragmentActivity activity;

    public UpdateDialogHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void checkForUpdate(boolean isUserQuery,
                               int versionCode, String downloadUrl, String versionName, String updateMessage) {
        // Only a strictly larger code counts as newer, so a server code of 12 against an installed
        // 12 opens no dialog.
        if (versionCode > AppKit.getVersionCode(activity)) {
            showUpdateDialog(updateMessage, downloadUrl, versionName);
        } else if (isUserQuery) {
            Toast.makeText(activity.getApplicationContext(), "已经是最新版啦！", Toast.LENGTH_SHORT).show();
        }
    }

    private void showUpdateDialog(String updateMessage, final String downloadUrl, final String versionName) {
        DialogHelper.showNiceDialog(activity, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.confirm, "立即升级");
                holder.setText(R.id.cancel, "稍后再说");
                holder.setText(R.id.message, updateMessage);
                holder.setText(R.id.title, "发现新版本");
                holder.getView(R.id.title).setVisibility(View.VISIBLE);
                // The dialog is dismissed first; the download then runs in the service,
                // independent of the dialog and the activity.
                holder.setOnClickListener(R.id.confirm, v -> {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, UpdateService.class);
                    intent.putExtra(KEY_DOWNLOAD_URL, downloadUrl);
                    intent.putExtra(KEY_VERSION_NAME, versionName);
                    activity.startService(intent);
                });
                holder.setOnClickListener(R.id.cancel, v -> {
                    dialog.dismiss();
                });
            }
        });
    }

}
