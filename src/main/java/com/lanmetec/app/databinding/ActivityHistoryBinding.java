/*
 * Binds the history layout to a HistoryViewModel. The edit bar and divider are shown while the
 * view model's editing flag is true and gone otherwise, the delete text is enabled from the
 * checked list, and the select-all and delete texts forward clicks to the view model. Changes to
 * the view model, its checked list or its editing flag set bits in mDirtyFlags through
 * onFieldChange, and executeBindings takes and clears them, refreshing only the affected views.
 * The toolbar and recycler view are mapped by id and exposed but carry no bound data.
 */
package com.lanmetec.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableArrayList;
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
import com.lanmetec.app.data.entity.HistorySectionEntity;
import com.lanmetec.app.ui.definedview.UniformToolbar;
import com.lanmetec.app.ui.mine.HistoryViewModel;

public class ActivityHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The toolbar and recycler view are found by id into slots 5 and 6, which is why
        // mapBindings is asked for 7 slots while only 3 observables are tracked; the constructor
        // does not clear these two views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout editBar;

    @NonNull
    public final View divider;

    @NonNull
    private final TextView selectAllText;

    @NonNull
    private final TextView deleteText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UniformToolbar toolbar;

    /**
     * Current view model, possibly null; executeBindings reads it once per pass.
     */
    @Nullable
    private HistoryViewModel viewModel;
    /**
     * Created on the first bind that has a view model and reused afterwards; each rebind points
     * them at the current one.
     */
    private OnClickListenerImpl selectAllListener;
    private OnClickListenerImpl1 deleteListener;

    /**
     * Dirty bits: 0x1 checked list, 0x2 editing flag, 0x4 view model, 0x8 full rebind. The initial
     * -1 marks everything until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 matches local field ids 0 to 2; bindings indexes 0 to 4 are tagged views, and 5 and 6
        // come from sViewsWithIds.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.editBar = (LinearLayout) bindings[2];
        this.editBar.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectAllText = (TextView) bindings[3];
        this.selectAllText.setTag(null);
        this.deleteText = (TextView) bindings[4];
        this.deleteText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.toolbar = (UniformToolbar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone suffices because it is part of every mask tested in executeBindings (0xf,
            // 0xc, 0xd, 0xe).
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; other ids return false and change nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HistoryViewModel ViewModel) {
        // Observes the view model as field id 2; bit 0x4 then re-reads the list and the flag and
        // rebuilds both listeners.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public HistoryViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Field ids are 0 checked list, 1 editing flag and 2 view model, as passed to
     * updateRegistration; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCheckedList((ObservableArrayList<HistorySectionEntity>) object, fieldId);
            case 1:
                return onChangeViewModelEditing((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((HistoryViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCheckedList(ObservableArrayList<HistorySectionEntity> ViewModelCheckedList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEditing(ObservableBoolean ViewModelEditing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only BR._all dirties the view model; a notification for one named property is ignored.
     */
    private boolean onChangeViewModel(HistoryViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so changes made during the pass are kept for the
     * next one. It then reads the dirty groups and applies them with matching masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEditingViewVISIBLEViewGONE = 0;
        ObservableArrayList<HistorySectionEntity> viewModelCheckedList = null;
        boolean deleteEnabled = false;
        boolean viewModelEditingGet = false;
        OnClickListenerImpl1 viewModelDeleteAndroidViewViewOnClickListener = null;
        HistoryViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelEditing = null;
        OnClickListenerImpl viewModelSelectAllAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc (view model or full rebind) rebuilds the listeners; with no view model both stay
            // null and the texts get null listeners.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    viewModelDeleteAndroidViewViewOnClickListener = (((deleteListener == null) ? (deleteListener = new OnClickListenerImpl1()) : deleteListener).setValue(viewModel));
                    viewModelSelectAllAndroidViewViewOnClickListener = (((selectAllListener == null) ? (selectAllListener = new OnClickListenerImpl()) : selectAllListener).setValue(viewModel));
                }
            }
            // 0xd is 0x1 | 0x4 | 0x8, so the list is re-read when it changes, when the view model
            // changes, or on a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelCheckedList = viewModel.mCheckedList;
                }

                // Points field id 0 at the list held by the current view model, or at null when
                // there is none.
                updateRegistration(0, viewModelCheckedList);

                // delete is only enabled while something is checked
                deleteEnabled = !xuqk.github.zlibrary.basekit.util.CollectionKit.isEmpty(viewModelCheckedList);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    viewModelEditing = viewModel.mEditing;
                }

                updateRegistration(1, viewModelEditing);

                // Without a view model or flag, editing reads as false.
                if (viewModelEditing != null) {
                    viewModelEditingGet = viewModelEditing.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelEditingGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // For example, editing true gives View.VISIBLE, and false gives View.GONE, so the
                // bar takes no space.
                viewModelEditingViewVISIBLEViewGONE = ((viewModelEditingGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The edit bar and divider always share one visibility.
            this.editBar.setVisibility(viewModelEditingViewVISIBLEViewGONE);
            this.divider.setVisibility(viewModelEditingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.selectAllText.setOnClickListener(viewModelSelectAllAndroidViewViewOnClickListener);
            this.deleteText.setOnClickListener(viewModelDeleteAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The enabled state is refreshed only under 0xd, separately from the click listeners
            // set under 0xc.
            this.deleteText.setEnabled(deleteEnabled);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private HistoryViewModel value;

        /**
         * Returns null for a null model, so the text gets no listener; otherwise it returns this
         * for reuse.
         */
        public OnClickListenerImpl setValue(HistoryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to selectAll.
            this.value.selectAll(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private HistoryViewModel value;

        public OnClickListenerImpl1 setValue(HistoryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to requestDelete.
            this.value.requestDelete(arg0);
        }
    }

    /**
     * With a parent, inflation goes through DataBindingUtil; without one the layout is inflated
     * detached and passed to bind.
     */
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityHistoryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_history, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_history_0" is accepted; any other tag throws a
        // RuntimeException naming it.
        if (!"layout/activity_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHistoryBinding(bindingComponent, view);
    }
}
