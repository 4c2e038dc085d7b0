/*
 * Connects the collect screen's layout to a CollectViewModel. The edit bar and divider show only
 * while the model's editing flag is true, the delete button is enabled only when its checked list
 * has items, and the select-all and delete buttons call the model's selectAll and requestDelete.
 * setViewModel and the change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, then touches only the views whose
 * bits are set. The model and its two observables occupy registration slots 2, 0 and 1, which
 * onFieldChange maps back to the matching bit.
 */
package com.lanmetec.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetec.app.BR;
import com.lanmetec.app.R;
import com.lanmetec.app.data.entity.CollectEntity;
import com.lanmetec.app.ui.definedview.UniformToolbar;
import com.lanmetec.app.ui.mine.CollectViewModel;

import xuqk.github.zlibrary.basekit.util.CollectionKit;

public class ActivityCollectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only these two views are found by id; slots 1 to 4 are views marked for binding in the
        // layout, and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    public final LinearLayout editBar;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final UniformToolbar toolbar;
    // variables
    @Nullable
    private CollectViewModel viewModel;
    /**
     * Listener instances are created on first need and reused across rebinds; each rebind only
     * swaps the view model they call.
     */
    private CollectSelectAllListener selectAllListener;
    private CollectDeleteListener deleteListener;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView selectAllView;
    @NonNull
    private final TextView deleteView;
    // runtime
    private long mDirtyFlags = -1;

    public ActivityCollectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots: 0 for the checked list, 1 for the editing flag, 2
        // for the view model.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.editBar = (LinearLayout) bindings[2];
        this.editBar.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectAllView = (TextView) bindings[3];
        this.selectAllView.setTag(null);
        this.deleteView = (TextView) bindings[4];
        this.deleteView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.toolbar = (UniformToolbar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, because each mask in executeBindings includes 0x8, so
            // every view is refreshed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((CollectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CollectViewModel ViewModel) {
        // Registering in slot 2 drops the listener on any previous model, so changes to an old
        // model no longer mark this binding dirty.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Marks the model bit rather than doing a full rebind; that bit reaches every view group
        // because all three masks include 0x4.
        super.requestRebind();
    }
    @Nullable
    public CollectViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration; an unknown slot returns
        // false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckedList((ObservableList<CollectEntity>) object, fieldId);
            case 1 :
                return onChangeEditing((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((CollectViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckedList(ObservableList<CollectEntity> CheckedList, int fieldId) {
        // Only BR._all notifications mark the list dirty; a change reported with any other field
        // id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditing(ObservableBoolean Editing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CollectViewModel ViewModel, int fieldId) {
        // For the model, a notification naming a single property is ignored; only a whole-object
        // change sets 0x4 and makes the model's fields be read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectViewModel viewModel = this.viewModel;
        int editBarVisibility = View.VISIBLE;
        CollectSelectAllListener selectAllClickListener;
        CollectDeleteListener deleteClickListener;
        boolean deleteEnabled;
        // flags: 0x1 checked list, 0x2 editing, 0x4 view model, 0x8 full rebind
        if ((dirtyFlags & 0xfL) != 0) {
            // Listeners are rebound only when the model or everything changed; with a null model
            // both stay null, which clears the click handlers below.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                if (selectAllListener == null) {
                    selectAllListener = new CollectSelectAllListener();
                }
                selectAllClickListener = selectAllListener.setValue(viewModel);
                if (deleteListener == null) {
                    deleteListener = new CollectDeleteListener();
                }
                deleteClickListener = deleteListener.setValue(viewModel);
            } else {
                selectAllClickListener = null;
                deleteClickListener = null;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableList<CollectEntity> checkedList;
                if (viewModel != null) {
                    checkedList = viewModel.mCheckedList;
                } else {
                    checkedList = null;
                }
                // Registering slot 0 again moves observation to the current model's list;
                // deleteEnabled is true only for a list with items, e.g. two checked items enable
                // the button and none disables it.
                updateRegistration(0, checkedList);
                deleteEnabled = !CollectionKit.isEmpty(checkedList);
            } else {
                deleteEnabled = false;
            }
            // Example: if only editing changed, dirtyFlags is 0x2; 0x2 & 0xe is nonzero, so the
            // bar's visibility is recomputed, while 0x2 & 0xc and 0x2 & 0xd are 0, so the
            // listeners and the delete button are left as they are.
            long editingFlags = dirtyFlags & 0xeL;
            if (editingFlags != 0) {
                ObservableBoolean editing;
                if (viewModel != null) {
                    editing = viewModel.mEditing;
                } else {
                    editing = null;
                }
                updateRegistration(1, editing);
                // A null model or flag counts as not editing, so the bar and divider fall back to
                // GONE.
                boolean editingBoolean = editing != null && editing.get();
                if (editingFlags != 0) {
                    // These extra bits record which editing branch was taken in the local copy
                    // only; mDirtyFlags is not affected.
                    dirtyFlags |= editingBoolean ? 0x20L : 0x10L;
                }
                if (!editingBoolean) {
                    editBarVisibility = View.GONE;
                }
            }
        } else {
            selectAllClickListener = null;
            deleteClickListener = null;
            deleteEnabled = false;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The divider follows the edit bar's visibility in every rebind.
            this.editBar.setVisibility(editBarVisibility);
            this.divider.setVisibility(editBarVisibility);
        }
        // Uses the same masks as the computations above, so a value left at its default in an else
        // branch is never written to a view.
        if ((dirtyFlags & 0xcL) != 0) {
            this.selectAllView.setOnClickListener(selectAllClickListener);
            this.deleteView.setOnClickListener(deleteClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.deleteView.setEnabled(deleteEnabled);
        }
    }
    @NonNull
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCollectBinding>inflate(inflater, com.lanmetec.app.R.layout.activity_collect, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lanmetec.app.R.layout.activity_collect, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCollectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root not tagged layout/activity_collect_0 with a RuntimeException.
        if (!"layout/activity_collect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCollectBinding(bindingComponent, view);
    }

    public static class CollectSelectAllListener implements View.OnClickListener  {
        private CollectViewModel value;
        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener to remove the handler.
         */
        public CollectSelectAllListener setValue(CollectViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Assumes setValue was given a non-null model; the binding installs this listener only
            // in that case.
            value.selectAll(view);
        }
    }

    public static class CollectDeleteListener implements View.OnClickListener  {
        private CollectViewModel value;
        public CollectDeleteListener setValue(CollectViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            value.requestDelete(view);
        }
    }
}
