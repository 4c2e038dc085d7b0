/*
 * Connects the login screen's views to a LoginViewModel through data binding. The constructor maps
 * the inflated views into fields. A call to setViewModel, or a change in one of the model's
 * observable fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings() then takes
 * and clears those bits, reads only the values whose bit is set, and pushes text, the toggle icon
 * and click listeners onto the views. Edits in the two text boxes flow the other way through
 * accountWatcher and passwordWatcher, which write into the model's ObservableFields and so trigger
 * the next rebind.
 */
package com.lanmetec.app.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableField;

import com.lanmetec.app.BR;
import com.lanmetec.app.R;
import com.lanmetec.app.ui.login.LoginViewModel;

/**
 * Binds activity_login to a LoginViewModel. mDirtyFlags bits are 0x1 password, 0x2 account, 0x4
 * showPassword, 0x8 view model and 0x10 full rebind. executeBindings() refreshes only the sections whose mask
 * overlaps the pending bits.
 */
public class LoginActivityBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.wx_login, 8);
        sViewsWithIds.put(R.id.qq_login, 9);
    }

    @android.support.annotation.NonNull
    public final android.widget.ImageView ivLogo;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivQqLogin;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivWxLogin;
    @android.support.annotation.NonNull
    public final android.widget.EditText etAccount;
    @android.support.annotation.NonNull
    public final android.widget.EditText etPassword;

    /**
     * Both watchers are created once in the constructor and attached to their EditText only on a
     * full rebind in executeBindings(), so they stay the same objects for the life of the binding.
     */
    private android.databinding.InverseBindingListener accountWatcher;
    private android.databinding.InverseBindingListener passwordWatcher;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.ImageView ivTogglePassword;
    @android.support.annotation.NonNull
    private final android.widget.Button btnLogin;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvForgetPassword;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvRegister;
    // 注入变量
    @android.support.annotation.Nullable
    private LoginViewModel viewModel;
    /**
     * These click adapters start null, are created the first time executeBindings() runs with a
     * non-null view model, and are then reused and repointed at whatever model is current.
     */
    private LoginActivityBinding.ChangePasswordListener changePasswordListener;
    private LoginActivityBinding.LoginListener loginListener;
    private LoginActivityBinding.ForgetPasswordListener forgetPasswordListener;
    private LoginActivityBinding.RegisterListener registerListener;
    /**
     * Holds pending change bits; every read and write of it is done while holding the lock on this
     * binding.
     */
    private long mDirtyFlags;

    public LoginActivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent,
                                @android.support.annotation.NonNull android.view.View root) {
        // The count 4 matches local field ids 0 to 3, which onFieldChange(int, Object, int) dispatches. A new
        // observed field needs a higher count and a new case.
        super(bindingComponent, root, 4);
        // Every bit is set here until invalidateAll() below replaces them with the single full-rebind bit.
        this.mDirtyFlags = -1L;

        // Runs after the user edits etAccount. If the view model or its mAccount is null, the
        // typed text is simply dropped. Otherwise set() can notify observers, which reaches
        // onChangeAccount, sets bit 0x2 and schedules a rebind that pushes the stored text back to
        // etAccount.
        this.accountWatcher = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // two-way binding: write the edited account text back into the view model
                String etAccountGetTextString = TextViewBindingAdapter.getTextString(LoginActivityBinding.this.etAccount);
                LoginViewModel viewModel = LoginActivityBinding.this.viewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelMAccount = viewModel.mAccount;
                    if (viewModelMAccount != null) {
                        viewModelMAccount.set(etAccountGetTextString);
                    }
                }
            }
        };
        // Mirror of accountWatcher for etPassword and mPassword; a successful write comes back
        // through onChangePassword as bit 0x1.
        this.passwordWatcher = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // two-way binding: write the edited password text back into the view model
                String etPasswordGetTextString = TextViewBindingAdapter.getTextString(LoginActivityBinding.this.etPassword);
                LoginViewModel viewModel = LoginActivityBinding.this.viewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelMPassword = viewModel.mPassword;
                    if (viewModelMPassword != null) {
                        viewModelMPassword.set(etPasswordGetTextString);
                    }
                }
            }
        };

        // Each tagged view lands at the index given in its tag, so the casts below must agree with
        // the layout; setTag(null) afterwards clears those tags once they have been read.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.etAccount = (android.widget.EditText) bindings[1];
        this.etAccount.setTag(null);
        this.ivLogo = (android.widget.ImageView) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivTogglePassword = (android.widget.ImageView) bindings[3];
        this.ivTogglePassword.setTag(null);
        this.btnLogin = (android.widget.Button) bindings[4];
        this.btnLogin.setTag(null);
        this.tvForgetPassword = (android.widget.TextView) bindings[5];
        this.tvForgetPassword.setTag(null);
        this.tvRegister = (android.widget.TextView) bindings[6];
        this.tvRegister.setTag(null);
        this.etPassword = (android.widget.EditText) bindings[2];
        this.etPassword.setTag(null);
        this.ivQqLogin = (android.widget.ImageView) bindings[9];
        this.ivWxLogin = (android.widget.ImageView) bindings[8];
        // Stores this binding on the root view so that DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR. Any bits it overwrites lose nothing, because
            // 0x10 lies inside every section mask in executeBindings().
            mDirtyFlags = 0x10L;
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

    /**
     * Returns false for any id other than BR.viewModel, so a caller setting variables generically
     * can tell the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is accepted: the dirty bit is still set, and the next pass binds null text to
     * both boxes, the mima_xianshi toggle icon and null click listeners.
     */
    public void setViewModel(@android.support.annotation.Nullable LoginViewModel viewModel) {
        // Local field id 3 is the one onFieldChange(int, Object, int) routes to onChangeViewModel.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // This is the same id 1 that setVariable(int, Object) accepts for the view model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @android.support.annotation.Nullable
    public LoginViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Called by the base class when an observable registered under a local id changes; the id
     * picks which bit to set, and a true return makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePassword((ObservableField) object, fieldId);
            case 1:
                return onChangeAccount((ObservableField) object, fieldId);
            case 2:
                return onChangeShowPassword((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change, with fieldId equal to BR._all, marks the password dirty;
     * ObservableField.set reports changes that way, while any other property id is ignored and
     * returns false.
     */
    private boolean onChangePassword(ObservableField<String> Password, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccount(ObservableField<String> Account, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowPassword(android.databinding.ObservableBoolean ShowPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the same bit as setViewModel; because 0x8 lies in every section mask, a whole-object
     * notification from the model re-reads all of its fields and rebuilds the listeners.
     */
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called by the base class after a rebind request. Worked case: typing a password sets only
     * 0x1, and of the section masks only 0x19 overlaps it (0x1 & 0x19 = 0x1), so the password is
     * read and etPassword's text set while account text, the toggle icon and the listeners stay
     * untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelMAccountGet = null;
        android.graphics.drawable.Drawable ivTogglePasswordDrawable = null;
        String viewModelMPasswordGet = null;
        LoginViewModel viewModel = this.viewModel;
        boolean viewModelMShowPasswordGet = false;
        android.databinding.ObservableField<String> viewModelMAccount = null;
        android.databinding.ObservableField<String> viewModelMPassword = null;
        android.databinding.ObservableBoolean viewModelMShowPassword = null;
        LoginActivityBinding.LoginListener viewModelLogin = null;
        LoginActivityBinding.ForgetPasswordListener viewModelForgetPassword = null;
        LoginActivityBinding.ChangePasswordListener viewModelChangePasswordStatus = null;
        LoginActivityBinding.RegisterListener viewModelRegister = null;
        // The bits are copied and cleared together under the lock, so a change arriving while this
        // method runs sets a fresh bit for the next pass instead of being wiped out here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // 0x1f covers all five bits; when none is set, no value below is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 selects password (0x1), view model (0x8) or full rebind (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPassword
                        viewModelMPassword = viewModel.mPassword;
                    }
                    // Local field id 0 pairs with onChangePassword in onFieldChange(int, Object, int).
                    updateRegistration(0, viewModelMPassword);


                    if (viewModelMPassword != null) {
                        // read viewModel.mPassword.get()
                        viewModelMPasswordGet = viewModelMPassword.get();
                    }
            }
            // Listeners depend only on the view model itself or a full rebind, so text and toggle
            // changes never rebuild them.
            if ((dirtyFlags & 0x18L) != 0) {



                    // With a null model all four listener locals stay null, and the click
                    // listeners below are cleared from their views.
                    if (viewModel != null) {
                        // read viewModel::login
                        viewModelLogin = (((loginListener == null) ? (loginListener = new LoginActivityBinding.LoginListener()) : loginListener).setViewModel(viewModel));
                        // read viewModel::forgetPassword
                        viewModelForgetPassword = (((forgetPasswordListener == null) ? (forgetPasswordListener = new LoginActivityBinding.ForgetPasswordListener()) : forgetPasswordListener).setViewModel(viewModel));
                        // read viewModel::changePasswordStatus
                        viewModelChangePasswordStatus = (((changePasswordListener == null) ? (changePasswordListener = new LoginActivityBinding.ChangePasswordListener()) : changePasswordListener).setViewModel(viewModel));
                        // read viewModel::register
                        viewModelRegister = (((registerListener == null) ? (registerListener = new LoginActivityBinding.RegisterListener()) : registerListener).setViewModel(viewModel));

                }
            }
            // 0x1a selects account (0x2), view model or full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {




                    if (viewModel != null) {
                        // read viewModel.mAccount
                        viewModelMAccount = viewModel.mAccount;
                    }
                    // Local field id 1 pairs with onChangeAccount in onFieldChange(int, Object, int).
                    updateRegistration(1, viewModelMAccount);


                    if (viewModelMAccount != null) {
                        // read viewModel.mAccount.get()
                        viewModelMAccountGet = viewModelMAccount.get();
                    }
            }
            // 0x1c selects showPassword (0x4), view model or full rebind; the toggle icon is
            // chosen again each time this section runs.
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.mShowPassword
                        viewModelMShowPassword = viewModel.mShowPassword;
                    }
                    // Local field id 2 pairs with onChangeShowPassword in onFieldChange(int,
                    // Object, int), so flipping mShowPassword sets bit 0x4.
                    updateRegistration(2, viewModelMShowPassword);


                    if (viewModelMShowPassword != null) {
                        // read viewModel.mShowPassword.get()
                        viewModelMShowPasswordGet = viewModelMShowPassword.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelMShowPasswordGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.mShowPassword.get() ? @drawable/mima_buxianshi : @drawable/mima_xianshi
                    ivTogglePasswordDrawable = viewModelMShowPasswordGet ? getDrawableFromResource(this.ivTogglePassword, R.drawable.mima_buxianshi) : getDrawableFromResource(this.ivTogglePassword, R.drawable.mima_xianshi);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // Uses the same mask that produced viewModelMAccountGet above, so this never writes
            // the initial null from a read that was skipped.
            TextViewBindingAdapter.setText(this.etAccount, viewModelMAccountGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The watchers never change, so they only need attaching when 0x10 is set; the
            // constructor's invalidateAll() makes sure that happens on the first pass.
            TextViewBindingAdapter.setTextWatcher(this.etAccount, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, accountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordWatcher);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivTogglePassword, ivTogglePasswordDrawable);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null listener here removes any earlier one, so with no model these four views do
            // nothing when clicked.
            this.ivTogglePassword.setOnClickListener(viewModelChangePasswordStatus);
            this.btnLogin.setOnClickListener(viewModelLogin);
            this.tvForgetPassword.setOnClickListener(viewModelForgetPassword);
            this.tvRegister.setOnClickListener(viewModelRegister);
        }
        // Shares mask 0x19 with the section that read viewModelMPasswordGet, keeping the read and
        // the write in step.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.etPassword, viewModelMPasswordGet);
        }
    }

    /**
     * setViewModel returns null for a null model, and executeBindings() passes that straight to
     * setOnClickListener; otherwise onClick hands the clicked view to the model's login method.
     */
    public static class LoginListener implements android.view.View.OnClickListener{
        private LoginViewModel viewModel;
        public LoginListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            viewModel.login(view);
        }
    }
    /**
     * Same pattern as LoginListener, forwarding clicks on tvForgetPassword to forgetPassword.
     */
    public static class ForgetPasswordListener implements android.view.View.OnClickListener{
        private LoginViewModel viewModel;
        public ForgetPasswordListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            viewModel.forgetPassword(view);
        }
    }
    /**
     * Same pattern as LoginListener, forwarding clicks on tvRegister to register.
     */
    public static class RegisterListener implements android.view.View.OnClickListener{
        private LoginViewModel viewModel;
        public RegisterListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            viewModel.register(view);
        }
    }
    /**
     * Same pattern as LoginListener, attached to ivTogglePassword and forwarding to
     * changePasswordStatus.
     */
    public static class ChangePasswordListener implements android.view.View.OnClickListener{
        private LoginViewModel viewModel;
        public ChangePasswordListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            viewModel.changePasswordStatus(view);
        }
    }
    /**
     * Uses the default DataBindingComponent; the four-argument form inflates activity_login
     * through DataBindingUtil, which returns the binding class for that layout.
     */
    @android.support.annotation.NonNull
    public static LoginActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static LoginActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LoginActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }


    @android.support.annotation.NonNull
    public static LoginActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then goes through bind(View,
     * DataBindingComponent), so the root tag check still applies.
     */
    @android.support.annotation.NonNull
    public static LoginActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }


    @android.support.annotation.NonNull
    public static LoginActivityBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root tag must match exactly, so a view from another layout, or one with no tag, throws
     * RuntimeException instead of being mapped with the wrong casts.
     */
    @android.support.annotation.NonNull
    public static LoginActivityBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // check if view is correct
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginActivityBinding(bindingComponent, view);
    }
}
