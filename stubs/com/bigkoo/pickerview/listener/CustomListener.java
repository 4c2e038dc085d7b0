package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView's CustomListener: sets up the views of a custom picker layout. */
public interface CustomListener {
    void customLayout(View v);
}
