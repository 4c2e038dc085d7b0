/*
 * A toolbar view that inflates a fixed layout with a back icon, a title, and slots for right-side
 * text and an icon. Its title and right text come from XML attributes read in the constructor,
 * before init inflates the layout and fills the views. Getters expose the child views so callers
 * can customize them.
 */
package com.lanmetec.app.ui.definedview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetec.app.R;

public class UniformToolbar extends FrameLayout {
    private String title = "";
    private String rightText;
    private ImageView backIcon;
    private TextView titleText;
    private TextView rightTextView;
    private ImageView rightImageView;

    public UniformToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Elevation is given in pixels, not dp.
        ViewCompat.setElevation(this, 16f);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UniformToolbar);
        // Either value is null when its attribute is absent, and a null title shows as empty text.
        title = typedArray.getString(R.styleable.UniformToolbar_uniformTitle);
        rightText = typedArray.getString(R.styleable.UniformToolbar_uniformRightText);
        typedArray.recycle();
        init(context);
    }

    public UniformToolbar(@NonNull Context context) {
        this(context, null);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_uniform_toolbar, this);
        backIcon = view.findViewById(R.id.back_icon);
        titleText = view.findViewById(R.id.toolbar_title);
        titleText.setText(title);
        rightTextView = findViewById(R.id.right_text);
        rightImageView = findViewById(R.id.right_icon);
        // The right text view is only made visible here when the attribute holds text.
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
        }
        // The context must be an Activity, because a tap casts it in order to call onBackPressed.
        backIcon.setOnClickListener(v -> ((Activity) context).onBackPressed());
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }

    public TextView getTitleText() {
        return titleText;
    }

    public ImageView getBackIconImage() {
        return backIcon;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }
}
