/*
 * Binds the settings screen layout to a SettingViewModel. The constructor maps the inflated views
 * into fields, and setViewModel stores the model and marks it dirty. Later, executeBindings pushes
 * the model's cache-size text, push flag and three click handlers onto the views. Changes flow
 * back through observable registrations in three slots (0 the cache size field, 1 the push flag, 2
 * the model itself); each sets a bit in mDirtyFlags and requests a rebind. The push switch is
 * two-way: toggling it writes its checked state into mPush through pushSwitchListener.
 */
package com.lanmetec.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetec.app.BR;
import com.lanmetec.app.R;
import com.lanmetec.app.ui.definedview.UniformToolbar;
import com.lanmetec.app.ui.mine.SettingViewModel;

public class ActivitySettingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array returned by mapBindings, so views without binding
     * expressions can still be assigned to fields; these entries fill slots 5 and 6.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.update_button, 6);
    }

    @NonNull
    public final LinearLayout cacheLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView cacheSizeText;
    @NonNull
    private final Button logoutButton;
    @NonNull
    public final SwitchCompat pushSwitch;
    @NonNull
    public final UniformToolbar toolbar;
    @NonNull
    public final TextView versionText;
    // view models
    @Nullable
    private SettingViewModel viewModel;
    /**
     * These holders are created on the first bind with a non-null model and then reused; only
     * their target model is replaced on later binds.
     */
    private ClearCacheClickListener clearCacheClickListener;
    private LogoutClickListener logoutClickListener;
    private PushClickListener pushClickListener;
    /**
     * Attached to pushSwitch only on a full rebind (bit 0x8). It does nothing while there is no
     * model or no mPush, so a toggle then changes only the view.
     */
    private InverseBindingListener pushSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the switch state back into viewModel.mPush
            boolean pushswitchIsChecked = pushSwitch.isChecked();
            SettingViewModel viewModel = ActivitySettingBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.mPush
            ObservableBoolean viewModelMPush = null;
            // viewModel.mPush != null
            boolean viewModelMPushJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {

                viewModelMPush = viewModel.mPush;

                viewModelMPushJavaLangObjectNull = (viewModelMPush) != (null);
                if (viewModelMPushJavaLangObjectNull) {




                    viewModelMPush.set(pushswitchIsChecked);
                }
            }
        }
    };
    /**
     * Bit meanings: 0x1 mCacheSize changed, 0x2 mPush changed, 0x4 the model changed, 0x8 full
     * rebind. The initial -1 makes hasPendingBindings report true until the constructor's
     * invalidateAll sets a real value.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 3);
        // Slot 0 is the root, slots 1 to 4 are views found through binding tags, and slots 5 and 6
        // come from sViewsWithIds, giving 7 in total.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cacheLayout = (LinearLayout) bindings[2];
        // Views located by binding tag have that tag cleared after lookup; toolbar and
        // versionText, found by id, keep their tags.
        this.cacheLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cacheSizeText = (TextView) bindings[3];
        this.cacheSizeText.setTag(null);
        this.logoutButton = (Button) bindings[4];
        this.logoutButton.setTag(null);
        this.pushSwitch = (SwitchCompat) bindings[1];
        this.pushSwitch.setTag(null);
        this.toolbar = (UniformToolbar) bindings[5];
        this.versionText = (TextView) bindings[6];
        setRootTag(root);
        // Schedules the first executeBindings, which is also the pass that installs the switch's
        // inverse listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but every mask tested in executeBindings includes 0x8,
            // so all bindings still run.
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller the variable was not accepted.
        if (BR.viewModel == variableId) {
            setViewModel((SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SettingViewModel viewModel) {
        // Moves slot 2 to the new model, or clears it for null, so the model's whole-object
        // notifications reach onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The views show the new model only after the scheduled executeBindings has run.
        super.requestRebind();
    }

    @Nullable
    public SettingViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. The result tells the
        // framework whether a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCacheSize((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePush((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((SettingViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCacheSize(ObservableField<String> CacheSize, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications (BR._all, which an ObservableField sends on set)
            // mark the cache text dirty; other field ids are ignored.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePush(ObservableBoolean Push, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(SettingViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated then sets a fresh bit and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PushClickListener viewModelPushAndroidViewViewOnClickListener = null;
        ClearCacheClickListener viewModelClearCacheAndroidViewViewOnClickListener = null;
        LogoutClickListener viewModelLogoutAndroidViewViewOnClickListener = null;
        boolean viewModelMPushGet = false;
        ObservableField<String> viewModelMCacheSize = null;
        ObservableBoolean viewModelMPush = null;
        SettingViewModel viewModel = this.viewModel;
        String viewModelMCacheSizeGet = null;
        boolean viewModelMCacheSizeJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelMPushJavaLangObjectNull = false;

        // 0xf covers all four bits, so the model is read only when something is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc means the model changed or a full rebind is due; the click handlers depend only
            // on the model reference. With a null model the three listener locals stay null, which
            // clears the handlers below.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);



                    if (viewModelJavaLangObjectNull) {
                        // read viewModel::changePushState
                        viewModelPushAndroidViewViewOnClickListener = (((pushClickListener == null) ? (pushClickListener = new PushClickListener()) : pushClickListener).setValue(viewModel));
                        // read viewModel::clearCache
                        viewModelClearCacheAndroidViewViewOnClickListener = (((clearCacheClickListener == null) ? (clearCacheClickListener = new ClearCacheClickListener()) : clearCacheClickListener).setValue(viewModel));
                        // read viewModel::logout
                        viewModelLogoutAndroidViewViewOnClickListener = (((logoutClickListener == null) ? (logoutClickListener = new LogoutClickListener()) : logoutClickListener).setValue(viewModel));
                    }
            }
            // 0xd means cache size, model or full rebind. Example: a new model arrives (0x4); 0x4
            // & 0xd is non-zero, so mCacheSize is read from the new model and slot 0 is
            // re-registered to it.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    viewModelMCacheSize = viewModel.mCacheSize;
                }
                // Re-registering moves observation from any previous field to this one; passing
                // null unregisters slot 0.
                updateRegistration(0, viewModelMCacheSize);


                viewModelMCacheSizeJavaLangObjectNull = (viewModelMCacheSize) != (null);


                    // A null field leaves the text null, so the TextView is cleared.
                    if (viewModelMCacheSizeJavaLangObjectNull) {
                        // read viewModel.mCacheSize.get()
                        viewModelMCacheSizeGet = viewModelMCacheSize.get();
                    }
            }
            // 0xe means push flag, model or full rebind. A null model or null mPush leaves
            // viewModelMPushGet false, which unchecks the switch.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    viewModelMPush = viewModel.mPush;
                }
                updateRegistration(1, viewModelMPush);


                viewModelMPushJavaLangObjectNull = (viewModelMPush) != (null);


                    if (viewModelMPushJavaLangObjectNull) {
                        // read viewModel.mPush.get()
                        viewModelMPushGet = viewModelMPush.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.cacheLayout.setOnClickListener(viewModelClearCacheAndroidViewViewOnClickListener);
            this.logoutButton.setOnClickListener(viewModelLogoutAndroidViewViewOnClickListener);
            this.pushSwitch.setOnClickListener(viewModelPushAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.cacheSizeText, viewModelMCacheSizeGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // setChecked leaves the switch alone when it already has this state, so the inverse
            // listener does not write the same value back in a loop.
            CompoundButtonBindingAdapter.setChecked(this.pushSwitch, viewModelMPushGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installed only on a full rebind, so the listener is attached once per invalidateAll;
            // it fires on every checked change, including those made from code.
            CompoundButtonBindingAdapter.setListeners(this.pushSwitch, (CompoundButton.OnCheckedChangeListener)null, pushSwitchListener);
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged as this layout's root, including one with no tag, is rejected before
        // its children are mapped.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }

    public static class LogoutClickListener implements View.OnClickListener {
        private SettingViewModel value;

        public LogoutClickListener setValue(SettingViewModel value) {
            this.value = value;
            // Returns null for a null model, so executeBindings gives the view no listener rather
            // than one whose onClick would dereference null.
            return (value == null) ? (null) : (this);
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the model; value is non-null whenever executeBindings has
            // installed this holder.
            this.value.logout(arg0);
        }
    }

    public static class ClearCacheClickListener implements View.OnClickListener {
        private SettingViewModel value;

        public ClearCacheClickListener setValue(SettingViewModel value) {
            this.value = value;
            return (value == null) ? (null) : (this);
        }

        @Override
        public void onClick(View arg0) {
            this.value.clearCache(arg0);
        }
    }

    public static class PushClickListener implements View.OnClickListener {
        private SettingViewModel value;

        public PushClickListener setValue(SettingViewModel value) {
            this.value = value;
            return (value == null) ? (null) : (this);
        }

        @Override
        public void onClick(View arg0) {
            this.value.changePushState(arg0);
        }
    }
}
