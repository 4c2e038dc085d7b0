/*
 * Binds the activity_msg layout. It finds the root LinearLayout, the toolbar and the swipe list in
 * one pass, keeps them as fields, and holds a MsgViewModel variable. Dirty bits in mDirtyFlags
 * record what needs refreshing: invalidateAll and onFieldChange set them under the object's lock,
 * requestRebind schedules a pass, and executeBindings takes and clears them. The static inflate
 * and bind methods are the entry points, and each ends in the constructor once bind has checked
 * the root view's tag.
 */
package com.lanmetec.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanmetec.app.BR;
import com.lanmetec.app.R;
import com.lanmetec.app.ui.content.MsgViewModel;
import com.lanmetec.app.ui.definedview.UniformToolbar;

import xuqk.github.zlibrary.baseui.defiendview.ZSwipeRecyclerView;

public class ActivityMsgBinding extends ViewDataBinding    {
    
    
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. The toolbar goes to slot 1 and
     * the swipe list to slot 2, while slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
    }
    // views
    @NonNull
    public final ZSwipeRecyclerView swipeRefresh;
    @NonNull
    public final UniformToolbar toolbar;
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private MsgViewModel mViewModel;

    public ActivityMsgBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable local fields this binding can watch, and onFieldChange
        // handles only local id 0.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns 3 views indexed as in sViewsWithIds, so the casts
        // below depend on those slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefresh = (ZSwipeRecyclerView) bindings[2];
        this.toolbar = (UniformToolbar) bindings[1];
        setRootTag(root);
        // Marks everything dirty so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any pending viewModel bit is replaced by the
                // full-refresh bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start with every bit set and stay nonzero until executeBindings clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MsgViewModel) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MsgViewModel ViewModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public MsgViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MsgViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MsgViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. A change to a single property returns
        // false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so anything flagged while this pass runs
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMsgBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_msg, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_msg, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMsgBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMsgBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of a layout processed for binding carries this tag. Any other view, or a null
        // tag, fails here.
        if (!"layout/activity_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMsgBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
