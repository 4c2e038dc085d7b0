/**
 * Stand-in for Android-PickerView's BasePickerView: a Dialog holding a bar (the caller's custom
 * layout, or cancel and confirm buttons) above a row of NumberPickers.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView {

    protected final Context context;
    protected final LinearLayout wheels;
    protected View contentView;
    private final Dialog dialog;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener,
                             int submitColor, int cancelColor, int bgColor) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.addView(button("取消", cancelColor, v -> dismiss()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(button("确定", submitColor, v -> {
                returnData();
                dismiss();
            }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(bar);
        }
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        if (bgColor != 0) {
            wheels.setBackgroundColor(bgColor);
        }
        root.addView(wheels);
        contentView = root;
        // The picker always lives in a Dialog here, whereas the library by default adds it to the
        // activity's decor view and shows it at the bottom with slide animations, using a dialog
        // only when asked to.
        dialog = new Dialog(context);
        dialog.setContentView(root);
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(30, 30, 30, 30);
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setOnClickListener(listener);
        return button;
    }

    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows the given texts in a wheel, keeping its value in range. */
    protected static void setValues(NumberPicker picker, String[] values) {
        if (values.length == 0) {
            values = new String[]{""};
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
    }

    /** Reports the wheels' values to the caller's listener. */
    public abstract void returnData();

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
