/*
 * Holds typed references to the success screen's views: toolbar, logo image, hint text, confirm
 * button and the root layout. It declares no variables and registers no observables, so binding
 * only cycles the pending flag, and all content is set by whoever uses the fields. Obtain an
 * instance through inflate, which checks the layout tag via bind, or by calling bind on an already
 * inflated root.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetec.app.R;
import com.lanmetec.app.ui.definedview.UniformToolbar;

public class ActivitySuccessBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Every non-root view is found by id and placed in slots 1 to 4 of the mapBindings array.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.success_hint_text, 3);
        sViewsWithIds.put(R.id.confirm, 4);
    }

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView successHintText;
    @NonNull
    public final UniformToolbar toolbar;
    /**
     * Bit 0x1 means a rebind is pending; -1 keeps hasPendingBindings true until invalidateAll
     * assigns it.
     */
    private long mDirtyFlags = -1L;

    public ActivitySuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots are reserved, since nothing in the layout is bound to data.
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus the four ids listed above.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[4];
        this.logoImage = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is the only view located through a binding tag, so it is the only one whose tag
        // is cleared.
        this.rootLayout.setTag(null);
        this.successHintText = (TextView) bindings[3];
        this.toolbar = (UniformToolbar) bindings[1];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x1 marks everything for rebinding, which here only means the next pass
            // clears the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no observable change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock is all the pass does, leaving
        // hasPendingBindings false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySuccessBinding) DataBindingUtil.inflate(inflater, R.layout.activity_success, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_success, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails fast on a view whose tag does not mark it as the root of activity_success,
        // including a null tag.
        if (!"layout/activity_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySuccessBinding(bindingComponent, view);
    }
}
