/*
 * Binds the find-password layout to a FindPasswordViewModel. Two edit texts stay in two-way sync
 * with the view model's phone number and verification code fields. One button requests a code,
 * shows a formatted countdown and is enabled only when the countdown has finished, and the other
 * button moves to the next step. A change to the view model or to any of its four observables sets
 * a bit in mDirtyFlags through onFieldChange. The pending rebind then runs executeBindings, which
 * takes and clears the flags and updates only the views whose bits are set. Text typed into either
 * edit text flows back through the two inverse listeners.
 */
package com.lanmetec.app.databinding;

import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.lanmetec.app.BR;
import com.lanmetec.app.R;
import com.lanmetec.app.ui.login.FindPasswordViewModel;

public class ActivityFindPasswordBinding extends android.databinding.ViewDataBinding {

    /**
     * Passed to mapBindings as null: the layout has no included layouts and no extra views looked
     * up by id.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @android.support.annotation.NonNull
    public final android.widget.EditText phoneNumberEdit;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.Button mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.EditText verifyCodeEdit;
    @android.support.annotation.NonNull
    private final android.widget.Button mboundView4;
    /**
     * Current view model, possibly null. executeBindings and the inverse listeners read it each
     * time they run, so both act on whatever setViewModel stored last.
     */
    @android.support.annotation.Nullable
    private FindPasswordViewModel mViewModel;
    /**
     * The click listeners are created on the first bind that has a view model and are reused
     * afterwards; each rebind points them at the current view model through setValue.
     */
    private OnClickListenerImpl mViewModelGetVerifyCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelNextStepAndroidViewViewOnClickListener;
    /**
     * Registered on phoneNumberEdit during a full rebind. On each text change it copies the text
     * into the current view model's mPhoneNumber; with no view model, or a null field, the typed
     * text is not stored anywhere.
     */
    private android.databinding.InverseBindingListener phoneNumberandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.get()
            //         is viewModelPhoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneNumberEdit);
            // viewModelPhoneNumber
            ObservableField<java.lang.String> viewModelPhoneNumber = null;
            // viewModel
            FindPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModelPhoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;



            // mViewModel is read once into a local, so the null checks and the set below act on
            // one object even if setViewModel replaces it in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPhoneNumber = viewModel.mPhoneNumber;

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    viewModelPhoneNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same flow as the phone listener, for verifyCodeEdit and mVerifyCode; a missing view model or
     * field drops the edit.
     */
    private android.databinding.InverseBindingListener verifyCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.get()
            //         is viewModelVerifyCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(verifyCodeEdit);
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModelVerifyCode
            ObservableField<java.lang.String> viewModelVerifyCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FindPasswordViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelVerifyCode = viewModel.mVerifyCode;

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {




                    viewModelVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 phone number, 0x2 verification code, 0x4 countdownFinished, 0x8 countdown,
     * 0x10 view model, 0x20 full rebind. The initial -1 marks everything until the constructor's
     * invalidateAll replaces it with 0x20, and every later access holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public ActivityFindPasswordBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 5 is the number of local observables, matching field ids 0 to 4 in onFieldChange;
        // mapBindings also returns five slots, indexed 0 to 4 below.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.phoneNumberEdit = (android.widget.EditText) bindings[1];
        this.phoneNumberEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.verifyCodeEdit = (android.widget.EditText) bindings[3];
        this.verifyCodeEdit.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x20 and schedules the first pass, which binds every view
        // and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because every mask tested in executeBindings includes
            // 0x20. This bit alone re-reads all values and re-applies all views, text watchers
            // included.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. A value
        // that is not a FindPasswordViewModel fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FindPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable FindPasswordViewModel ViewModel) {
        // Watches the view model itself under field id 4, so its change notifications reach
        // onChangeViewModel. Bit 0x10 then makes executeBindings re-read all four fields and
        // rebuild both click listeners, since 0x10 is in each of those masks.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @android.support.annotation.Nullable
    public FindPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNumber((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelVerifyCode((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCountdownFinished((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelCountdown((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModel((FindPasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(ObservableField<String> ViewModelPhoneNumber, int fieldId) {
        // Each handler ORs in its own bit, so bits already pending survive until executeBindings
        // takes them.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(ObservableField<String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountdownFinished(android.databinding.ObservableBoolean ViewModelCountdownFinished, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountdown(android.databinding.ObservableInt ViewModelCountdown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) dirties the view model bit; a notification for
     * one named property returns false and sets nothing.
     */
    private boolean onChangeViewModel(FindPasswordViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countdownText = null;
        ObservableField<java.lang.String> viewModelVerifyCode = null;
        // viewModel
        FindPasswordViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelCountdown = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        java.lang.String viewModelPhoneNumberGet = null;
        android.databinding.ObservableBoolean viewModelCountdownFinished = null;
        ObservableField<java.lang.String> viewModelPhoneNumber = null;
        OnClickListenerImpl1 viewModelNextStepAndroidViewViewOnClickListener = null;
        java.lang.String viewModelVerifyCodeGet = null;
        OnClickListenerImpl viewModelGetVerifyCodeAndroidViewViewOnClickListener = null;
        int viewModelCountdownGet = 0;
        boolean viewModelCountdownFinishedGet = false;


        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x30 is the view model bit or the full-rebind bit, because the listeners depend only
            // on the view model. With a null view model both locals stay null and the buttons
            // below get null listeners.
            if ((dirtyFlags & 0x30L) != 0) {



                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                // The model is non-null here, so setValue returns the cached listener itself.
                if (viewModelJavaLangObjectNull) {
                    // read viewModel::nextStep
                    viewModelNextStepAndroidViewViewOnClickListener = (((mViewModelNextStepAndroidViewViewOnClickListener == null) ? (mViewModelNextStepAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelNextStepAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::getVerifyCode
                    viewModelGetVerifyCodeAndroidViewViewOnClickListener = (((mViewModelGetVerifyCodeAndroidViewViewOnClickListener == null) ? (mViewModelGetVerifyCodeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelGetVerifyCodeAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // Each observable group re-reads on its own bit, the view model bit or the full bit;
            // for example 0x31 is 0x01 | 0x10 | 0x20.
            if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.mPhoneNumber;
                }

                    // Runs even when the field is null, so field id 0 is pointed at whatever
                    // observable the current view model holds, or at null.
                    updateRegistration(0, viewModelPhoneNumber);


                // Without a view model or field the text stays null, and null is what the edit
                // text receives.
                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.get()
                    viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.verifyCode
                    viewModelVerifyCode = viewModel.mVerifyCode;
                }

                    updateRegistration(1, viewModelVerifyCode);


                if (viewModelVerifyCode != null) {
                    // read viewModel.verifyCode.get()
                    viewModelVerifyCodeGet = viewModelVerifyCode.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.countdownFinished
                    viewModelCountdownFinished = viewModel.mCountdownFinished;
                }

                    updateRegistration(2, viewModelCountdownFinished);

                // If countdownFinished is missing the flag stays false, which leaves the code
                // button disabled.
                if (viewModelCountdownFinished != null) {
                    // read viewModel.countdownFinished.get()
                    viewModelCountdownFinishedGet = viewModelCountdownFinished.get();
                }
            }
            // The count fills the format argument of R.string.count_down. For a count of 42 the
            // button shows that string with 42 in place.
            if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.countdown
                    viewModelCountdown = viewModel.mCountdown;
                }

                    updateRegistration(3, viewModelCountdown);

                // A missing countdown leaves 0, so the button text is formatted with 0.
                if (viewModelCountdown != null) {
                    // read viewModel.countdown.get()
                    viewModelCountdownGet = viewModelCountdown.get();
                }


                    // read @string/count_down formatted with viewModel.countdown.get()
                    countdownText = this.mboundView2.getResources().getString(R.string.count_down, viewModelCountdownGet);
            }
        }
        // Apply phase: each view is set only under the mask its values were read under, so
        // untouched views keep their state.
        if ((dirtyFlags & 0x31L) != 0) {
                TextViewBindingAdapter.setText(this.phoneNumberEdit, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Watchers attach only on a full rebind, meaning the first bind or invalidateAll.
                // They read mViewModel when text changes, so setting a new view model needs no new
                // watcher.
                TextViewBindingAdapter.setTextWatcher(this.phoneNumberEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneNumberandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.verifyCodeEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, verifyCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                // The countdown text and the enabled state of this button come from separate bits,
                // so a countdown tick (0x8) does not touch enabled.
                TextViewBindingAdapter.setText(this.mboundView2, countdownText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                this.mboundView2.setEnabled(viewModelCountdownFinishedGet);
        }
        // mboundView2 requests a code and mboundView4 moves to the next step.
        if ((dirtyFlags & 0x30L) != 0) {
                this.mboundView2.setOnClickListener(viewModelGetVerifyCodeAndroidViewViewOnClickListener);
                this.mboundView4.setOnClickListener(viewModelNextStepAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                TextViewBindingAdapter.setText(this.verifyCodeEdit, viewModelVerifyCodeGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FindPasswordViewModel value;
        /**
         * Stores the model and returns null for a null one, so a button bound without a view model
         * gets no listener; otherwise it returns this for reuse.
         */
        public OnClickListenerImpl setValue(FindPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards the clicked view to the view model's getVerifyCode.
                this.value.getVerifyCode(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private FindPasswordViewModel value;
        public OnClickListenerImpl1 setValue(FindPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards the clicked view to nextStep.
                this.value.nextStep(arg0); 
        }
    }

    /**
     * With a parent, inflation goes through DataBindingUtil; the overloads without one inflate the
     * layout detached and pass the view to bind.
     */
    @android.support.annotation.NonNull
    public static ActivityFindPasswordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityFindPasswordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityFindPasswordBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_find_password, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityFindPasswordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityFindPasswordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_find_password, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityFindPasswordBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityFindPasswordBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag is "layout/activity_find_password_0", meaning a view
        // inflated from this layout; any other tag throws a RuntimeException naming it.
        if (!"layout/activity_find_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFindPasswordBinding(bindingComponent, view);
    }
}
