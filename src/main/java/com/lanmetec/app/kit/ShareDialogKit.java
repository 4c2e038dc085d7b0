/*
 * Builds a share sheet that sends one web link for the item pnsId, with a title, a description and
 * a thumbnail, to QQ, WeChat, WeChat Moments or Qzone through a Umeng ShareAction. Each button
 * first checks that the target app is installed, then either shares or shows a toast, and then
 * dismisses the dialog. The listener reports progress with an event bus post on start, toasts for
 * success or failure, and log lines for errors and cancels. The dialog comes back configured but
 * not shown, so the caller has to display it.
 */
package com.lanmetec.app.kit;

import android.app.Activity;

import com.lanmetec.app.App;
import com.lanmetec.app.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.NiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewHolder;
import xuqk.github.zlibrary.basekit.log.LogKit;

public class ShareDialogKit {

    public static BaseNiceDialog createShareDialog(
            Activity activity,
           final String pnsId,
            String shareTitle,
            String shareDescription,
            String shareImageUrl)
    {
        // The callbacks run for whichever platform was picked, and share_media names that
        // platform.
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Fires as soon as sharing starts, before the outcome is known, and posts pnsId to
                // subscribers under the "shareSuccess" tag.
                BusProvider.getBus().post(
                        "shareSuccess",
                        pnsId
                );
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastKit.showToast(App.getInstance().getString(R.string.share_success));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastKit.showToast(App.getInstance().getString(R.string.share_failed));
                // Only the message is logged; the stack trace is dropped.
                LogKit.d(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogKit.d(share_media.getName() + "  share cancel");
            }
        };

        // Thumbnail for the link card, loaded from shareImageUrl.
        final UMImage thumb = new UMImage(activity, shareImageUrl);

        final UMWeb web = new UMWeb(buildShareUrl(pnsId), shareTitle, shareDescription, thumb);
        // All buttons share this one ShareAction. Each click calls setPlatform on it right before
        // share(), so the target is fixed at tap time.
        final ShareAction shareAction = new ShareAction(activity)
                .withMedia(web).setCallback(shareListener);

        return NiceDialog.init()
                .setLayoutId(R.layout.dialog_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.share_qq, v -> {
                            // If the app is missing, nothing is shared, but the dialog still
                            // closes.
                            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                                shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                            } else {
                                ToastKit.showToast("您未安装QQ");
                            }
                            dialog.dismiss();
                        });

                        holder.setOnClickListener(R.id.share_weixin, v -> {
                            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                            }
                            else {
                                ToastKit.showToast("您未安装微信");
                            }
                            dialog.dismiss();
                        });

                        holder.setOnClickListener(R.id.share_friend, v -> {
                            // Moments lives inside the WeChat app, so this button checks for
                            // WEIXIN but shares to WEIXIN_CIRCLE.
                            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                            }
                            else {
                                ToastKit.showToast("您未安装微信");
                            }
                            dialog.dismiss();
                        });

                        holder.setOnClickListener(R.id.share_qzone, v -> {
                            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                                shareAction.setPlatform(SHARE_MEDIA.QZONE).share();
                            }
                            else {
                                ToastKit.showToast("您未安装QQ空间");
                            }
                            dialog.dismiss();
                        });
                    }
                })
                .setDimAmount(0.3f)
                .setOutCancel(true);
    }

    /**
     * The link goes to whoever receives the share, so it names the item only, never the session.
     */
    private static String buildShareUrl(String pnsId) {
        // Example: pnsId "123" yields the detail page with the query pnsid=123.
        return "https://app.example/lanmetec/BnsPr/auth/getDetail.html?"
                + "pnsid=" + pnsId;
    }
}
