/*
 * Binds the about screen's layout to fields. The constructor looks up the root LinearLayout and
 * eleven views by id once, and exposes the eleven as public fields. The layout declares no
 * variables or observables, so the dirty-flag bookkeeping tracks only the single full-rebind
 * request, and executeBindings updates no views. The static inflate and bind overloads all end in
 * DataBindingUtil or in bind, which checks the root's layout tag before constructing.
 */
package com.lanmetec.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetec.app.R;
import com.lanmetec.app.ui.definedview.UniformToolbar;

public class ActivityAboutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its slot in the array filled by mapBindings; slot 0 is the root, so
        // slots run 1 to 11 and the array length passed below is 12.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.about_us_name, 3);
        sViewsWithIds.put(R.id.version_name, 4);
        sViewsWithIds.put(R.id.title_textview, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.mobile, 8);
        sViewsWithIds.put(R.id.mobile_number, 9);
        sViewsWithIds.put(R.id.weixin, 10);
        sViewsWithIds.put(R.id.wx_number, 11);
    }
    // views
    @NonNull
    public final TextView aboutUsName;
    @NonNull
    public final TextView content;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final LinearLayout mobileLayout;
    @NonNull
    public final TextView mobileNumber;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final UniformToolbar toolbar;
    @NonNull
    public final TextView versionName;
    @NonNull
    public final LinearLayout weixinLayout;
    @NonNull
    public final TextView wxNumber;
    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public ActivityAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is 0 because this layout has no observable fields to register.
        super(bindingComponent, root, 0);
        // Walks the view tree once and puts each matched view into bindings at the index given by
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.aboutUsName = (TextView) bindings[3];
        this.content = (TextView) bindings[6];
        this.divider = (View) bindings[7];
        this.logo = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker used to find it; setRootTag then links
        // the root view back to this binding.
        this.rootLayout.setTag(null);
        this.mobileLayout = (LinearLayout) bindings[8];
        this.mobileNumber = (TextView) bindings[9];
        this.titleTextView = (TextView) bindings[5];
        this.toolbar = (UniformToolbar) bindings[1];
        this.versionName = (TextView) bindings[4];
        this.weixinLayout = (LinearLayout) bindings[10];
        this.wxNumber = (TextView) bindings[11];
        setRootTag(root);
        // Starts with a pending full rebind, so the first executeBindings clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x1 is the only flag this binding has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings, since the constructor leaves the flag set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted, although no variable is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are swapped to 0 under the lock so hasPendingBindings turns false; no view is
            // updated because the layout has no bound expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Passing the parent lets the root's layout parameters be resolved even when
        // attachToParent is false.
        return DataBindingUtil.<ActivityAboutBinding>inflate(inflater, com.lanmetec.app.R.layout.activity_about, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout parameters are not resolved against a
        // container, then routes through bind for the tag check.
        return bind(inflater.inflate(com.lanmetec.app.R.layout.activity_about, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_about_0; a view from another layout fails
        // here with a RuntimeException before any cast is attempted.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }
}
