/*
 * Shows short toasts through one reused Toast instance, so a new message replaces the text of the
 * current toast instead of stacking another one.
 */
package com.lanmetec.app.kit;

import android.widget.Toast;

import com.lanmetec.app.App;

public class ToastKit {

    private static String lastMessage;
    private static long currentTime;
    private static long lastShowTime;
    private static Toast toast;

    public static void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // A repeated message re-shows the existing toast without resetting its text; a
            // different message is saved in lastMessage and set on the toast.
            if (message.equals(lastMessage)) {
                if (currentTime - lastShowTime > 0) {
                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }

}
