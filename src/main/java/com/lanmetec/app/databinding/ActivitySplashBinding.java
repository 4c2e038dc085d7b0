/*
 * Holds typed references to the splash screen's views: a pager, a countdown text, an enter view
 * and the root frame. It declares no variables or observables, so it has no data to bind, and the
 * dirty-flag cycle only records whether a rebind was requested. Callers get an instance through
 * inflate or bind and then drive the views directly.
 */
package com.lanmetec.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanmetec.app.R;

public class ActivitySplashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 of the mapBindings array are filled by id lookup; slot 0 is the root.
        sViewsWithIds.put(R.id.guide_view_pager, 1);
        sViewsWithIds.put(R.id.count_down_text, 2);
        sViewsWithIds.put(R.id.enter, 3);
    }

    @NonNull
    public final TextView countDownText;
    @NonNull
    public final TextView enterButton;
    @NonNull
    public final ViewPager guideViewPager;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * The single bit 0x1 means a rebind is pending; -1 keeps the value non-zero until
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivitySplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since the layout binds no data.
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.countDownText = (TextView) bindings[2];
        this.enterButton = (TextView) bindings[3];
        this.guideViewPager = (ViewPager) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root carried a binding tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No slot is ever registered, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySplashBinding) DataBindingUtil.inflate(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_splash, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root before the view array is mapped.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
}
