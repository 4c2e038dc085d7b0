/*
 * Connects the activity_password_reset layout to a PasswordResetViewModel in both directions. From
 * model to view, the model and its four observable fields are registered under local ids 0–4. A
 * change to any of them sets its bit in mDirtyFlags and requests a rebind, and executeBindings
 * then reads current values and writes only the views whose bits are set. From view to model, text
 * watchers on the three EditTexts call the InverseBindingListener fields, which copy the typed
 * text back into the matching observable field. Clicks on the icon and the confirm button go
 * through two small listener classes that forward to the model.
 */
package com.lanmetec.app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lanmetec.app.ui.login.PasswordResetViewModel;

public class ActivityPasswordResetBinding extends ViewDataBinding    {
    
    
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only user_name_text is looked up by id, in slot 6. mapBindings puts the other bound views in
     * slots 0–5, and the casts in the constructor rely on those indexes.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_name_text, 6);
    }
    // views
    @NonNull
    public final EditText etUserName;
    @NonNull
    public final EditText etNewPassword;
    @NonNull
    public final TextView userNameText;
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView showPasswordIcon;
    @NonNull
    private final EditText etConfirmPassword;
    @NonNull
    private final Button btnConfirm;
    // variables
    @Nullable
    private PasswordResetViewModel mViewModel;
    // listeners
    private PasswordStatusClickListener mPasswordStatusListener;
    /**
     * Like mPasswordStatusListener, this is created on the first pass that has a model and then
     * reused. Each pass points it at the current model through setViewModel.
     */
    private ConfirmClickListener mConfirmClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mUserNameAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs from the text watcher that executeBindings attaches to etUserName, and copies the
        // field's current text into viewModel.mUserName.
        @Override
        public void onChange() {
            // Inverse of viewModel.mUserName.get()
            String userNameGet = TextViewBindingAdapter.getTextString(etUserName);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mUserName
            android.databinding.ObservableField<java.lang.String> viewModelMUserName = null;
            // viewModel.mUserName != null
            boolean viewModelMUserNameJavaLangObjectNull = false;
            // viewModel
            PasswordResetViewModel viewModel = mViewModel;



            // With no model, or with a model whose mUserName is null, the typed text is not stored
            // anywhere but the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUserName = viewModel.mUserName;

                viewModelMUserNameJavaLangObjectNull = (viewModelMUserName) != (null);
                if (viewModelMUserNameJavaLangObjectNull) {




                    // set notifies observers, so onChangeUserName sets bit 0x2 and the next pass
                    // writes the text back. TextViewBindingAdapter.setText leaves the view alone
                    // when the text is unchanged, which stops this from looping.
                    viewModelMUserName.set(((java.lang.String) (userNameGet)));
                }
            }
        }
    };
    /**
     * Same pattern for etConfirmPassword into viewModel.mConfirmPassword; the resulting change
     * sets bit 0x4.
     */
    private android.databinding.InverseBindingListener mConfirmPasswordAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfirmPassword.get()
            String confirmPasswordGet = TextViewBindingAdapter.getTextString(etConfirmPassword);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfirmPassword
            android.databinding.ObservableField<java.lang.String> viewModelMConfirmPassword = null;
            // viewModel.mConfirmPassword != null
            boolean viewModelMConfirmPasswordJavaLangObjectNull = false;
            // viewModel
            PasswordResetViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfirmPassword = viewModel.mConfirmPassword;

                viewModelMConfirmPasswordJavaLangObjectNull = (viewModelMConfirmPassword) != (null);
                if (viewModelMConfirmPasswordJavaLangObjectNull) {




                    viewModelMConfirmPassword.set(((java.lang.String) (confirmPasswordGet)));
                }
            }
        }
    };
    /**
     * Same pattern for etNewPassword into viewModel.mNewPassword; the resulting change sets bit
     * 0x8.
     */
    private android.databinding.InverseBindingListener mNewPasswordAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mNewPassword.get()
            String newPasswordGet = TextViewBindingAdapter.getTextString(etNewPassword);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mNewPassword
            android.databinding.ObservableField<java.lang.String> viewModelMNewPassword = null;
            // viewModel.mNewPassword != null
            boolean viewModelMNewPasswordJavaLangObjectNull = false;
            // viewModel
            PasswordResetViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMNewPassword = viewModel.mNewPassword;

                viewModelMNewPasswordJavaLangObjectNull = (viewModelMNewPassword) != (null);
                if (viewModelMNewPasswordJavaLangObjectNull) {




                    viewModelMNewPassword.set(((java.lang.String) (newPasswordGet)));
                }
            }
        }
    };

    public ActivityPasswordResetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 local field ids: 0 mShowPassword, 1 mUserName, 2 mConfirmPassword, 3
        // mNewPassword and 4 the model, matching the cases in onFieldChange.
        super(bindingComponent, root, 5);
        // The 7 slots are 0 root, 1 etUserName, 2 etNewPassword, 3 icon, 4 etConfirmPassword, 5
        // confirm button and 6 userNameText.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etUserName = (EditText) bindings[1];
        // Clears the marker tag that mapBindings used to find this view. userNameText, set
        // below, keeps its tag because it was found by id.
        this.etUserName.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.showPasswordIcon = (ImageView) bindings[3];
        this.showPasswordIcon.setTag(null);
        this.etConfirmPassword = (EditText) bindings[4];
        this.etConfirmPassword.setTag(null);
        this.btnConfirm = (Button) bindings[5];
        this.btnConfirm.setTag(null);
        this.etNewPassword = (EditText) bindings[2];
        this.etNewPassword.setTag(null);
        this.userNameText = (TextView) bindings[6];
        setRootTag(root);
        // This is the only call that sets bit 0x20, and the text watchers are attached only on a
        // pass where that bit is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits. 0x20 falls inside every mask in executeBindings (0x3f,
                // 0x31, 0x30, 0x32, 0x34, 0x38), so every bound view is rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setViewModel((PasswordResetViewModel) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PasswordResetViewModel ViewModel) {
        // Drops the watch on any previous model and watches this one under local id 4. A null
        // model only clears the registration.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every read mask in executeBindings, so the next pass rereads each
            // field from the new model and re-registers ids 0–3 on that model's fields.
            mDirtyFlags |= 0x10L;
        }
        // The binding is itself observable, so anyone watching it hears that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public PasswordResetViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable by its local id. Returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeShowPassword((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeConfirmPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeNewPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((PasswordResetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowPassword(ObservableBoolean ShowPassword, int fieldId) {
        // Each onChange handler acts only on BR._all, the id that ObservableField and
        // ObservableBoolean report from set. Any other property id returns false and triggers
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserName(android.databinding.ObservableField<java.lang.String> UserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmPassword(android.databinding.ObservableField<java.lang.String> ConfirmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewPassword(android.databinding.ObservableField<java.lang.String> NewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PasswordResetViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a change flagged during this pass sets fresh
            // bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMUserNameGet = null;
        java.lang.String viewModelMConfirmPasswordGet = null;
        java.lang.String viewModelMNewPasswordGet = null;
        boolean viewModelMShowPasswordGet = false;
        android.databinding.ObservableBoolean viewModelMShowPassword = null;
        Drawable showPasswordIconDrawable = null;
        PasswordStatusClickListener javaLangObjectNullViewModelChangePasswordStatus = null;
        PasswordResetViewModel viewModel = mViewModel;
        ConfirmClickListener javaLangObjectNullViewModelConfirm = null;
        android.databinding.ObservableField<java.lang.String> viewModelMUserName = null;
        android.databinding.ObservableField<java.lang.String> viewModelMConfirmPassword = null;
        android.databinding.ObservableField<java.lang.String> viewModelMNewPassword = null;

        // 0x3f covers bits 0–5. Every later mask is a subset of it, so when none of those bits is
        // set this pass writes nothing.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means showPassword, the model or a full pass is flagged. For example, after
            // setViewModel the flags are 0x10, and 0x10 & 0x31 is nonzero, so the icon drawable is
            // rebuilt from the new model's mShowPassword.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mShowPassword
                        viewModelMShowPassword = viewModel.mShowPassword;
                    }
                    else {
                        viewModelMShowPassword = null;
                    }
                    // Re-registered each time the field is read, so a new model moves the watch to
                    // its own mShowPassword. A null model leaves id 0 unwatched and the boolean
                    // false.
                    updateRegistration(0, viewModelMShowPassword);


                    if (viewModelMShowPassword != null) {
                        // read viewModel.mShowPassword.get()
                        viewModelMShowPasswordGet = viewModelMShowPassword.get();
                    }
                    // Records the branch taken as bit 0x80 (true) or 0x40 (false) in the local
                    // copy only; mDirtyFlags is not touched.
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelMShowPasswordGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // The boolean picks one of two drawable resources. When it is false, including
                    // when there is no model, the second one is used.
                    showPasswordIconDrawable = getDrawableFromResource(showPasswordIcon, viewModelMShowPasswordGet ? R.drawable.mima_buxianshi : R.drawable.mima_xianshi);
            }

            // The listeners depend only on the model, so they are re-aimed only when the model bit
            // 0x10 or the full-pass bit 0x20 is set.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.changePasswordStatus(view)
                        if (mPasswordStatusListener == null) {
                                mPasswordStatusListener = new PasswordStatusClickListener();
                        }
                        // The listener objects are created once and re-aimed at the current model
                        // on each pass. With a null model both stay null, so the setOnClickListener
                        // calls below clear the click handlers.
                        mPasswordStatusListener.setViewModel(viewModel);
                        javaLangObjectNullViewModelChangePasswordStatus = mPasswordStatusListener;
                        // read viewModel.confirm(view)
                        if (mConfirmClickListener == null) {
                                mConfirmClickListener = new ConfirmClickListener();
                        }
                        mConfirmClickListener.setViewModel(viewModel);
                        javaLangObjectNullViewModelConfirm = mConfirmClickListener;
                    }
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mUserName
                        viewModelMUserName = viewModel.mUserName;
                    }
                    else {
                        viewModelMUserName = null;
                    }
                    // Same read-and-register step for mUserName under id 1. The text write below
                    // uses the same mask, 0x32.
                    updateRegistration(1, viewModelMUserName);


                    if (viewModelMUserName != null) {
                        // read viewModel.mUserName.get()
                        viewModelMUserNameGet = viewModelMUserName.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mConfirmPassword
                        viewModelMConfirmPassword = viewModel.mConfirmPassword;
                    }
                    else {
                        viewModelMConfirmPassword = null;
                    }
                    // Same step for mConfirmPassword under id 2, paired with the write masked by
                    // 0x34.
                    updateRegistration(2, viewModelMConfirmPassword);


                    if (viewModelMConfirmPassword != null) {
                        // read viewModel.mConfirmPassword.get()
                        viewModelMConfirmPasswordGet = viewModelMConfirmPassword.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mNewPassword
                        viewModelMNewPassword = viewModel.mNewPassword;
                    }
                    else {
                        viewModelMNewPassword = null;
                    }
                    // Same step for mNewPassword under id 3, paired with the write masked by 0x38.
                    updateRegistration(3, viewModelMNewPassword);


                    if (viewModelMNewPassword != null) {
                        // read viewModel.mNewPassword.get()
                        viewModelMNewPasswordGet = viewModelMNewPassword.get();
                    }
            }
        }

        if ((dirtyFlags & 0x32L) != 0) {

            // Written only when the user name, the model or a full pass is flagged, so edits to
            // the other two fields leave this text alone.
            TextViewBindingAdapter.setText(this.etUserName, viewModelMUserNameGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full pass. Each watcher calls its InverseBindingListener when the
            // text changes, which feeds the model.
            TextViewBindingAdapter.setTextWatcher(this.etUserName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mUserNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mConfirmPasswordAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mNewPasswordAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs under the same mask that built the drawable, so the icon never gets a stale
            // value from an earlier pass.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.showPasswordIcon, showPasswordIconDrawable);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.showPasswordIcon.setOnClickListener(javaLangObjectNullViewModelChangePasswordStatus);
            this.btnConfirm.setOnClickListener(javaLangObjectNullViewModelConfirm);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.etConfirmPassword, viewModelMConfirmPasswordGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.etNewPassword, viewModelMNewPasswordGet);
        }
    }

    @NonNull
    public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil uses the layout id to pick this binding class for the inflated view.
        return (ActivityPasswordResetBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_password_reset, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_password_reset, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPasswordResetBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPasswordResetBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view throws here rather than
        // filling the wrong slots.
        if (!"layout/activity_password_reset_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPasswordResetBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class PasswordStatusClickListener implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings before the listener is attached; onClick forwards the clicked
         * view to changePasswordStatus.
         */
        private PasswordResetViewModel mViewModel;

        @Override
        public void onClick(android.view.View arg0) {
            this.mViewModel.changePasswordStatus(arg0);
        }

        public PasswordStatusClickListener setViewModel(PasswordResetViewModel value) {
            this.mViewModel = value;
            // Returns null for a null model and this instance otherwise. executeBindings ignores
            // the result and calls this only with a non-null model.
            return (value == null) ? null : this;
        }
    }
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        /**
         * Works like PasswordStatusClickListener, but forwards clicks on btnConfirm to confirm.
         */
        private PasswordResetViewModel mViewModel;

        @Override
        public void onClick(android.view.View arg0) {
            this.mViewModel.confirm(arg0);
        }

        public ConfirmClickListener setViewModel(PasswordResetViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showPassword
        flag 1 (0x2L): userName
        flag 2 (0x4L): confirmPassword
        flag 3 (0x8L): newPassword
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): showPassword is false
        flag 7 (0x80L): showPassword is true
    flag mapping end*/
}
