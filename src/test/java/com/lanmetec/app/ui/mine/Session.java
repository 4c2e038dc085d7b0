/*
 * Robolectric helpers for the tests in this package: confirmDialog clicks the confirm button of
 * the latest dialog, idle drains the main looper so posted work runs, and find searches a view
 * tree depth first.
 */
package com.lanmetec.app.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lanmetec.app.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Test helpers: confirms the latest dialog or picker. */
class Session {

    static void confirmDialog() {
        // Drains first so that a dialog posted to the main looper exists before getLatestDialog
        // reads it.
        idle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View confirm = root.findViewById(R.id.confirm);
        // Dialogs without an R.id.confirm view are matched by the button text 确定 instead;
        // found.get(0) throws if no view carries that text.
        if (confirm == null) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
            confirm = found.get(0);
        }
        confirm.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the given class under root, or null. */
    static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
