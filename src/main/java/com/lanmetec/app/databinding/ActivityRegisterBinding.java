/*
 * Connects the registration screen's views to a RegisterViewModel in both directions: the view
 * model's observable fields fill five text inputs, a title, a password-visibility icon and a
 * countdown button, and text typed into the inputs is written back into those fields. Each
 * observed field has a registration slot (0-9) and a bit in dirtyFlags; a field change only sets
 * its bit and asks for a rebind. executeBindings later takes and clears the bits under a lock,
 * re-reads only the parts whose bits are set, then pushes the values onto the views. Setting a new
 * view model sets bit 0x200, and invalidateAll sets bit 0x400. Every refresh mask includes both
 * bits, so either one refreshes every view.
 */
package com.lanmetec.app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetec.app.BR;
import com.lanmetec.app.R;
import com.lanmetec.app.ui.login.RegisterViewModel;

/**
 * Holds the eleven views found in the activity_register layout, the current view model and the
 * listeners that link them. A binding is tied to a single root view.
 */
public class ActivityRegisterBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts; passed to mapBindings as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because only views with binding expressions are collected, so no extra id-to-index map
     * is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Shows the view model's mLocateCity text, not a fixed title.
     */
    @NonNull
    public final TextView titleText;
    /**
     * Root of the layout, index 0 in the mapped view array; kept so its binding tag can be
     * cleared.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText userNameInput;
    @NonNull
    private final Button confirmButton;
    @NonNull
    private final ImageView passwordToggle;
    @NonNull
    private final EditText passwordConfirmInput;
    @NonNull
    private final EditText phoneInput;
    @NonNull
    private final Button verifyCodeButton;
    @NonNull
    private final EditText verifyCodeInput;
    @NonNull
    private final LinearLayout citySelector;
    @NonNull
    public final EditText passwordInput;
    /**
     * May be null. Every read below checks it, so with no view model the inputs get null text and
     * the click listeners are removed.
     */
    @Nullable
    private RegisterViewModel viewModel;
    /**
     * Built the first time a view model is bound and then reused. setValue only swaps the view
     * model it calls into.
     */
    private CityClickListener cityClickListener;
    private VerifyCodeClickListener verifyCodeClickListener;
    private PasswordStatusClickListener passwordStatusClickListener;
    private ConfirmClickListener confirmClickListener;
    /**
     * Copies the user-name input's text into viewModel.mUserName. It does nothing when either the
     * view model or that field is null. It is attached only on a full rebind (bit 0x400) and reads
     * this.viewModel on every change, so a view model set later is picked up without attaching it
     * again.
     */
    private android.databinding.InverseBindingListener userNameWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String userNameInputtextString = TextViewBindingAdapter.getTextString(userNameInput);
            RegisterViewModel viewModel = ActivityRegisterBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelMUserName = viewModel.mUserName;
                boolean viewModelMUserNameJavaLangObjectNull = (viewModelMUserName) != (null);
                if (viewModelMUserNameJavaLangObjectNull) {
                    viewModelMUserName.set(userNameInputtextString);
                }
            }
        }
    };
    /**
     * Same two-way path as userNameWatcher, for the confirm-password input and mPasswordConfirm.
     */
    private android.databinding.InverseBindingListener passwordConfirmWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordConfirmInputtextString = TextViewBindingAdapter.getTextString(passwordConfirmInput);
            RegisterViewModel viewModel = ActivityRegisterBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelMPasswordConfirm = viewModel.mPasswordConfirm;
                boolean viewModelMPasswordConfirmJavaLangObjectNull = (viewModelMPasswordConfirm) != (null);
                if (viewModelMPasswordConfirmJavaLangObjectNull) {
                    viewModelMPasswordConfirm.set(passwordConfirmInputtextString);
                }
            }
        }
    };
    /**
     * Same two-way path for the phone input and mPhoneNumber. Setting mPhoneNumber then notifies
     * slot 2, sets bit 0x4 and rebinds phoneInput with the text it already holds.
     */
    private android.databinding.InverseBindingListener phoneWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneInputtextString = TextViewBindingAdapter.getTextString(phoneInput);
            RegisterViewModel viewModel = ActivityRegisterBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelMPhoneNumber = viewModel.mPhoneNumber;
                boolean viewModelMPhoneNumberJavaLangObjectNull = (viewModelMPhoneNumber) != (null);
                if (viewModelMPhoneNumberJavaLangObjectNull) {
                    viewModelMPhoneNumber.set(phoneInputtextString);
                }
            }
        }
    };
    /**
     * Same two-way path for the verify-code input and mVerifyCode.
     */
    private android.databinding.InverseBindingListener verifyCodeWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String verifyCodeInputtextString = TextViewBindingAdapter.getTextString(verifyCodeInput);
            RegisterViewModel viewModel = ActivityRegisterBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelMVerifyCode = viewModel.mVerifyCode;
                boolean viewModelMVerifyCodeJavaLangObjectNull = (viewModelMVerifyCode) != (null);
                if (viewModelMVerifyCodeJavaLangObjectNull) {
                    viewModelMVerifyCode.set(verifyCodeInputtextString);
                }
            }
        }
    };
    /**
     * Same two-way path for the password input and mPassword.
     */
    private android.databinding.InverseBindingListener passwordWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordInputtextString = TextViewBindingAdapter.getTextString(passwordInput);
            RegisterViewModel viewModel = ActivityRegisterBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelMPassword = viewModel.mPassword;
                boolean viewModelMPasswordJavaLangObjectNull = (viewModelMPassword) != (null);
                if (viewModelMPasswordJavaLangObjectNull) {
                    viewModelMPassword.set(passwordInputtextString);
                }
            }
        }
    };
    // Pending-change bits: 0x1-0x100 observed fields, 0x200 view model, 0x400 full rebind
    private long dirtyFlags = -1;

    /**
     * Must get a root view tagged for this layout; bind() checks the tag before calling this.
     */
    public ActivityRegisterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of observable registration slots. Slots 0-8 are the view model's fields
        // and slot 9 is the view model itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 10);
        // Collects the 11 tagged views into an array by index, 0 to 10. Each view's tag is then
        // cleared, because the tags are only needed for this lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[9];
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userNameInput = (EditText) bindings[1];
        this.userNameInput.setTag(null);
        this.confirmButton = (Button) bindings[10];
        this.confirmButton.setTag(null);
        this.passwordToggle = (ImageView) bindings[3];
        this.passwordToggle.setTag(null);
        this.passwordConfirmInput = (EditText) bindings[4];
        this.passwordConfirmInput.setTag(null);
        this.phoneInput = (EditText) bindings[5];
        this.phoneInput.setTag(null);
        this.verifyCodeButton = (Button) bindings[6];
        this.verifyCodeButton.setTag(null);
        this.verifyCodeInput = (EditText) bindings[7];
        this.verifyCodeInput.setTag(null);
        this.citySelector = (LinearLayout) bindings[8];
        this.citySelector.setTag(null);
        this.passwordInput = (EditText) bindings[2];
        this.passwordInput.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Sets bit 0x400 so the first pass attaches the text watchers and fills every view.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding. Assigning 0x400, rather than OR-ing it in, is enough,
     * because every mask tested in executeBindings contains 0x400.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings uses to take and clear them.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces the observed view model, or clears it with null. All fields are refreshed on the
     * next pass because bit 0x200 is part of every field's mask.
     */
    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        // Slot 9 watches the view model object itself; whole-object changes reach
        // onChangeViewModel.
        updateRegistration(9, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        // Tells anyone observing this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public RegisterViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelLocateCity((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelPhoneNumber((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelShowPassword((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelVerifyCode((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelPasswordConfirm((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelCountdownFinished((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModelCountdown((ObservableInt) object, fieldId);
            case 9:
                return onChangeViewModel((RegisterViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0. Only a whole-value change (BR._all) sets bit 0x1 and returns true, which asks for a
     * rebind. Any other property id is ignored. The handlers below follow the same pattern with
     * their own bits: 0x2 city, 0x4 phone, 0x8 show-password, 0x10 verify code, 0x20 user name,
     * 0x40 confirm, 0x80 countdown finished, 0x100 countdown.
     */
    private boolean onChangeViewModelPassword(ObservableField<String> viewModelPassword, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLocateCity(ObservableField<String> viewModelLocateCity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPhoneNumber(ObservableField<String> viewModelPhoneNumber, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelShowPassword(ObservableBoolean viewModelShowPassword, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelVerifyCode(ObservableField<String> viewModelVerifyCode, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelUserName(ObservableField<String> viewModelUserName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPasswordConfirm(ObservableField<String> viewModelPasswordConfirm, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCountdownFinished(ObservableBoolean viewModelCountdownFinished, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCountdown(ObservableInt viewModelCountdown, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9. Sets bit 0x200, the same bit setViewModel sets, so a whole-object change on the view
     * model re-reads every field.
     */
    private boolean onChangeViewModel(RegisterViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change made while this method
        // runs sets a fresh bit and triggers another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelPhoneNumberGet = null;
        String viewModelVerifyCodeGet = null;
        CityClickListener viewModelCityClickListenerAndroidViewViewOnClickListener = null;
        boolean viewModelCountdownFinishedGet = false;
        String viewModelPasswordConfirmGet = null;
        Drawable passwordToggleDrawable = null;
        String viewModelLocateCityGet = null;
        VerifyCodeClickListener viewModelVerifyCodeClickListenerAndroidViewViewOnClickListener = null;
        String verifyCodeButtonText = null;
        ObservableField<String> viewModelPasswordConfirm = null;
        ObservableField<String> viewModelPhoneNumber = null;
        int viewModelCountdownGet = 0;
        PasswordStatusClickListener viewModelPasswordStatusClickListenerAndroidViewViewOnClickListener = null;
        String viewModelUserNameGet = null;
        ObservableField<String> viewModelPassword = null;
        String viewModelPasswordGet = null;
        RegisterViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelLocateCity = null;
        ObservableField<String> viewModelUserName = null;
        ObservableBoolean viewModelCountdownFinished = null;
        ObservableField<String> viewModelVerifyCode = null;
        boolean viewModelShowPasswordGet = false;
        ConfirmClickListener viewModelConfirmClickListenerAndroidViewViewOnClickListener = null;
        ObservableInt viewModelCountdown = null;
        ObservableBoolean viewModelShowPassword = null;

        // 0x7ff covers all eleven pending bits, 0x1 through 0x400, so the whole read phase is
        // skipped when nothing is pending.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 = 0x400 | 0x200 | 0x1: the password is re-read on a full rebind, on a new view
            // model, or on a password change. Every later 0x6xx mask is built the same way from
            // its own field bit.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPassword
                        viewModelPassword = viewModel.mPassword;
                    }
                    // Re-registers slot 0 with the current mPassword, which may be null. This way
                    // a field object swapped inside the view model is observed from now on.
                    updateRegistration(0, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.mPassword.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mLocateCity
                        viewModelLocateCity = viewModel.mLocateCity;
                    }
                    updateRegistration(1, viewModelLocateCity);


                    if (viewModelLocateCity != null) {
                        // read viewModel.mLocateCity.get()
                        viewModelLocateCityGet = viewModelLocateCity.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPhoneNumber
                        viewModelPhoneNumber = viewModel.mPhoneNumber;
                    }
                    updateRegistration(2, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.mPhoneNumber.get()
                        viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                    }
            }
        // Click targets depend only on the view model, so they are rebuilt only for bits 0x400 or
        // 0x200. With a null view model all four stay null, and the views get no click listener.
        if ((dirtyFlags & 0x600L) != 0) {

                // The listener is created once and reused. setValue returns null for a null view
                // model, so the same path also clears the listener.
                if (viewModel != null) {
                    // read viewModel::selectCity
                    viewModelCityClickListenerAndroidViewViewOnClickListener = (((cityClickListener == null) ? (cityClickListener = new CityClickListener()) : cityClickListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::getVerifyCode
                    viewModelVerifyCodeClickListenerAndroidViewViewOnClickListener = (((verifyCodeClickListener == null) ? (verifyCodeClickListener = new VerifyCodeClickListener()) : verifyCodeClickListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::changePasswordStatus
                    viewModelPasswordStatusClickListenerAndroidViewViewOnClickListener = (((passwordStatusClickListener == null) ? (passwordStatusClickListener = new PasswordStatusClickListener()) : passwordStatusClickListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::confirm
                    viewModelConfirmClickListenerAndroidViewViewOnClickListener = (((confirmClickListener == null) ? (confirmClickListener = new ConfirmClickListener()) : confirmClickListener).setValue(viewModel));
                }
        }
        // Bit 0x8 tracks mShowPassword. Its value picks between two drawables for the toggle icon;
        // when the view model or field is null the value is false, so the second drawable is used.
        if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mShowPassword
                    viewModelShowPassword = viewModel.mShowPassword;
                }
                updateRegistration(3, viewModelShowPassword);


                if (viewModelShowPassword != null) {
                    // read viewModel.mShowPassword.get()
                    viewModelShowPasswordGet = viewModelShowPassword.get();
                }
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelShowPasswordGet) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }

                    // read viewModel.mShowPassword.get() ? R.drawable.mima_buxianshi : R.drawable.mima_xianshi
                    passwordToggleDrawable = getDrawableFromResource(passwordToggle, viewModelShowPasswordGet ? R.drawable.mima_buxianshi : R.drawable.mima_xianshi);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mVerifyCode
                        viewModelVerifyCode = viewModel.mVerifyCode;
                    }
                    updateRegistration(4, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.mVerifyCode.get()
                        viewModelVerifyCodeGet = viewModelVerifyCode.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mUserName
                        viewModelUserName = viewModel.mUserName;
                    }
                    updateRegistration(5, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.mUserName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPasswordConfirm
                        viewModelPasswordConfirm = viewModel.mPasswordConfirm;
                    }
                    updateRegistration(6, viewModelPasswordConfirm);


                    if (viewModelPasswordConfirm != null) {
                        // read viewModel.mPasswordConfirm.get()
                        viewModelPasswordConfirmGet = viewModelPasswordConfirm.get();
                    }
            }
            // mCountdownFinished decides whether the verify-code button can be pressed; it is
            // false when the view model or field is null, which disables the button.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCountdownFinished
                        viewModelCountdownFinished = viewModel.mCountdownFinished;
                    }
                    updateRegistration(7, viewModelCountdownFinished);


                    if (viewModelCountdownFinished != null) {
                        // read viewModel.mCountdownFinished.get()
                        viewModelCountdownFinishedGet = viewModelCountdownFinished.get();
                    }
            }
            // The button label is R.string.count_down formatted with the current count. With no
            // view model or no field, the count is 0 and the label is formatted with 0.
            if ((dirtyFlags & 0x700L) != 0) {

                    // Both bits 0x100 and 0x200 are inside the mask 0x700 together with 0x400. For
                    // example, when mCountdown changes to 5, bit 0x100 is set and the button is
                    // relabelled with the string formatted from 5.
                    if (viewModel != null) {
                        // read viewModel.mCountdown
                        viewModelCountdown = viewModel.mCountdown;
                    }
                    updateRegistration(8, viewModelCountdown);


                    if (viewModelCountdown != null) {
                        // read viewModel.mCountdown.get()
                        viewModelCountdownGet = viewModelCountdown.get();
                    }

                    // read verifyCodeButton.getResources().getString(R.string.count_down, viewModel.mCountdown.get())
                    verifyCodeButtonText = verifyCodeButton.getResources().getString(R.string.count_down, viewModelCountdownGet);
            }
        }
        // The title text comes from mLocateCity, so picking a city can change the heading.
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelLocateCityGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.userNameInput, viewModelUserNameGet);
        }
        // The watchers are attached only on a full rebind. They read the view model live when they
        // fire, so later view-model changes need no new watchers.
        if ((dirtyFlags & 0x400L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.userNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, userNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordConfirmInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordConfirmWatcher);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.verifyCodeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, verifyCodeWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
        }
        // Uses the listeners built in the read phase, which are null when the view model is null.
        if ((dirtyFlags & 0x600L) != 0) {

            this.confirmButton.setOnClickListener(viewModelConfirmClickListenerAndroidViewViewOnClickListener);
            this.passwordToggle.setOnClickListener(viewModelPasswordStatusClickListenerAndroidViewViewOnClickListener);
            this.verifyCodeButton.setOnClickListener(viewModelVerifyCodeClickListenerAndroidViewViewOnClickListener);
            this.citySelector.setOnClickListener(viewModelCityClickListenerAndroidViewViewOnClickListener);
        }
        // The icon is updated only when its value was computed in the read phase, under the same
        // 0x608 mask.
        if ((dirtyFlags & 0x608L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.passwordToggle, passwordToggleDrawable);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            TextViewBindingAdapter.setText(this.passwordConfirmInput, viewModelPasswordConfirmGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneNumberGet);
        }
        // The label and the enabled state use separate bits (0x100 and 0x80), so a countdown tick
        // relabels the button without touching whether it is enabled.
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(this.verifyCodeButton, verifyCodeButtonText);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.verifyCodeButton.setEnabled(viewModelCountdownFinishedGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.verifyCodeInput, viewModelVerifyCodeGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
    /**
     * Routes clicks on the confirm button to the view model's confirm method.
     */
    public static class ConfirmClickListener implements View.OnClickListener{
        private RegisterViewModel value;
        /**
         * Keeps the view model for later clicks. Returning null for a null view model lets the
         * caller pass the result straight to setOnClickListener to remove any listener.
         */
        public ConfirmClickListener setValue(RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.confirm(arg0);
        }
    }
    /**
     * Routes clicks on the password toggle icon to the view model's changePasswordStatus.
     */
    public static class PasswordStatusClickListener implements View.OnClickListener{
        private RegisterViewModel value;
        public PasswordStatusClickListener setValue(RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.changePasswordStatus(arg0);
        }
    }
    /**
     * Routes clicks on the verify-code button to the view model's getVerifyCode.
     */
    public static class VerifyCodeClickListener implements View.OnClickListener{
        private RegisterViewModel value;
        public VerifyCodeClickListener setValue(RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.getVerifyCode(arg0);
        }
    }
    /**
     * Routes clicks on the city selector row to the view model's selectCity.
     */
    public static class CityClickListener implements View.OnClickListener{
        private RegisterViewModel value;
        public CityClickListener setValue(RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.selectCity(arg0);
        }
    }
}
