/*
 * Connects the personal-info screen's views to a PersonalInfoViewModel. Five observable string
 * fields on the view model feed the head image, the nickname box and the city, sex and birthday
 * values, and edits in the nickname box are written back to the view model. setViewModel,
 * invalidateAll and the onChange handlers reached through onFieldChange record what changed as
 * bits in dirtyFlags. executeBindings later takes those bits and pushes only the affected values
 * to views. Two nested listeners forward row clicks and the upload button to the view model;
 * instances come from the static inflate and bind methods, which end in the constructor.
 */
package com.lanmetec.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.lanmetec.app.ui.mine.PersonalInfoViewModel;

public class PersonalInfoBinding extends ViewDataBinding {
    /**
     * Both tables are null, so there are no included layouts and mapBindings finds every view by
     * its binding tag rather than by id.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout avatarRow;
    @NonNull
    public final LinearLayout nickRow;
    @NonNull
    public final LinearLayout cityRow;
    @NonNull
    public final LinearLayout sexRow;
    @NonNull
    public final LinearLayout birthdayRow;
    @NonNull
    public final Button uploadButton;
    @NonNull
    private final TextView cityLabel;
    @NonNull
    private final TextView cityValue;
    @NonNull
    private final ImageView headImage;
    @NonNull
    private final EditText nickInput;
    @NonNull
    private final TextView sexLabel;
    @NonNull
    private final TextView sexValue;
    @NonNull
    private final TextView birthdayLabel;
    @NonNull
    private final TextView birthdayValue;
    @Nullable
    private PersonalInfoViewModel viewModel;
    /**
     * Listener objects are created on first use in executeBindings and then re-pointed at each new
     * view model instead of being rebuilt.
     */
    private UploadInfoClickListener viewModelUploadListener;
    private PersonalInfoClickListener viewModelClickListener;
    // writes the edited nickname back into viewModel.mUserNick
    private InverseBindingListener nickInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs for each text change in nickInput, reading the box's current text as a String.
            String userNick = TextViewBindingAdapter.getTextString(nickInput);
            // viewModel.mUserNick
            ObservableField<String> viewModelMUserNick = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PersonalInfoViewModel viewModel = PersonalInfoBinding.this.viewModel;
            // viewModel.mUserNick != null
            boolean viewModelMUserNickJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // If either the view model or its mUserNick is null the typed text is not stored
            // anywhere, so edits made before a view model is set are lost.
            if (viewModelJavaLangObjectNull) {
                viewModelMUserNick = viewModel.mUserNick;
                viewModelMUserNickJavaLangObjectNull = (viewModelMUserNick) != (null);
                if (viewModelMUserNickJavaLangObjectNull) {
                    viewModelMUserNick.set(userNick);
                }
            }
        }
    };
    /**
     * Bit layout: 0x1 mUserHeadUrl, 0x2 mUserNick, 0x4 mBirthday, 0x8 mSex, 0x10 mCity, 0x20 the
     * view model object, 0x40 a full refresh. The initial -1 marks everything pending until the
     * constructor's invalidateAll replaces it with 0x40.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public PersonalInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the number of observed slots, matching local field ids 0 to 5 handled in
        // onFieldChange.
        super(bindingComponent, root, 6);
        // 15 is the slot count for view indices 0 to 14, one per view cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared once it has been mapped, so the tags are free for other use.
        this.rootLayout.setTag(null);
        this.cityLabel = (TextView) bindings[11];
        this.cityLabel.setTag(null);
        this.cityValue = (TextView) bindings[12];
        this.cityValue.setTag(null);
        this.headImage = (ImageView) bindings[2];
        this.headImage.setTag(null);
        this.nickInput = (EditText) bindings[3];
        this.nickInput.setTag(null);
        this.sexLabel = (TextView) bindings[5];
        this.sexLabel.setTag(null);
        this.sexValue = (TextView) bindings[6];
        this.sexValue.setTag(null);
        this.birthdayLabel = (TextView) bindings[8];
        this.birthdayLabel.setTag(null);
        this.birthdayValue = (TextView) bindings[9];
        this.birthdayValue.setTag(null);
        this.avatarRow = (LinearLayout) bindings[7];
        this.avatarRow.setTag(null);
        this.nickRow = (LinearLayout) bindings[10];
        this.nickRow.setTag(null);
        this.cityRow = (LinearLayout) bindings[1];
        this.cityRow.setTag(null);
        this.sexRow = (LinearLayout) bindings[13];
        this.sexRow.setTag(null);
        this.birthdayRow = (LinearLayout) bindings[4];
        this.birthdayRow.setTag(null);
        this.uploadButton = (Button) bindings[14];
        this.uploadButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so views are filled as soon as the binding runs even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending bits. 0x40 alone is enough because
            // every mask tested in executeBindings includes it, so the next pass refreshes all
            // values and also attaches the nickname text watcher, which only 0x40 triggers.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false and changes
        // nothing.
        if (BR.viewModel == variableId) {
            setViewModel((PersonalInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PersonalInfoViewModel viewModel) {
        // Slot 5 watches the view model object itself; passing null removes that observation.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is in every mask except the lone 0x40 check. A new view model therefore
            // refreshes all values and click listeners but does not attach the text watcher a
            // second time.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public PersonalInfoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so slots 0 to 4 are the
        // five string fields and slot 5 the view model.
        switch (localFieldId) {
            case 0:
                return onChangeUserHeadUrl((ObservableField) object, fieldId);
            case 1:
                return onChangeUserNick((ObservableField) object, fieldId);
            case 2:
                return onChangeBirthday((ObservableField) object, fieldId);
            case 3:
                return onChangeSex((ObservableField) object, fieldId);
            case 4:
                return onChangeCity((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModel((PersonalInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler marks its bit and returns true only when the whole object changed
     * (BR._all); any other field id returns false and schedules nothing.
     */
    private boolean onChangeUserHeadUrl(ObservableField<String> ViewModelUserHeadUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserNick(ObservableField<String> ViewModelUserNick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBirthday(ObservableField<String> ViewModelBirthday, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSex(ObservableField<String> ViewModelSex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCity(ObservableField<String> ViewModelCity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PersonalInfoViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change reported while this pass runs
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelBirthdayGet = null;
        boolean viewModelBirthdayJavaLangStringEmpty = false;
        int birthdayLabelVisibility = 0;
        java.lang.String viewModelUserHeadUrlGet = null;
        PersonalInfoViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelCity = null;
        java.lang.String viewModelUserNickGet = null;
        boolean viewModelSexJavaLangStringEmpty = false;
        boolean viewModelCityJavaLangStringEmpty = false;
        int cityLabelVisibility = 0;
        java.lang.String viewModelSexGet = null;
        ObservableField<String> viewModelBirthday = null;
        PersonalInfoClickListener viewModelClickListenerValue = null;
        int sexLabelVisibility = 0;
        ObservableField<String> viewModelSex = null;
        UploadInfoClickListener viewModelUploadListenerValue = null;
        java.lang.String viewModelCityGet = null;
        ObservableField<String> viewModelUserNick = null;
        ObservableField<String> viewModelUserHeadUrl = null;

        // 0x7f covers all seven input bits; when it is zero no value is read from the view model.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is mUserHeadUrl (0x1), a new view model (0x20) or a full refresh (0x40); for
            // example, only a head-URL change gives 0x01 and skips the nick, birthday, sex and
            // city reads.
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.mUserHeadUrl
                viewModelUserHeadUrl = (viewModel != null) ? viewModel.mUserHeadUrl : null;
                // Re-registering moves observation to whichever field the current view model
                // holds, and a null field stops observing that slot.
                updateRegistration(0, viewModelUserHeadUrl);
                // read viewModel.mUserHeadUrl.get()
                viewModelUserHeadUrlGet = (viewModelUserHeadUrl != null) ? viewModelUserHeadUrl.get() : null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.mUserNick
                viewModelUserNick = (viewModel != null) ? viewModel.mUserNick : null;
                updateRegistration(1, viewModelUserNick);
                // read viewModel.mUserNick.get()
                viewModelUserNickGet = (viewModelUserNick != null) ? viewModelUserNick.get() : null;
            }
            // When viewModel is null both listener values stay null, so the later 0x60 block
            // removes the click listeners from the rows and the upload button.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // read viewModel.uploadInfo(_view)
                if (viewModelUploadListener == null) {
                    viewModelUploadListener = new UploadInfoClickListener();
                }
                viewModelUploadListenerValue = viewModelUploadListener.setValue(viewModel);
                // read viewModel.onClick(_view)
                if (viewModelClickListener == null) {
                    viewModelClickListener = new PersonalInfoClickListener();
                }
                viewModelClickListenerValue = viewModelClickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.mBirthday
                viewModelBirthday = (viewModel != null) ? viewModel.mBirthday : null;
                updateRegistration(2, viewModelBirthday);
                // read viewModel.mBirthday.get()
                viewModelBirthdayGet = (viewModelBirthday != null) ? viewModelBirthday.get() : null;

                // A null view model or null field gives a null string, which counts as empty and
                // shows the label.
                viewModelBirthdayJavaLangStringEmpty = android.text.TextUtils.isEmpty(viewModelBirthdayGet);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelBirthdayJavaLangStringEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // the label stays visible only while the value is empty
                birthdayLabelVisibility = ((viewModelBirthdayJavaLangStringEmpty) ? View.VISIBLE : View.INVISIBLE);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.mSex
                viewModelSex = (viewModel != null) ? viewModel.mSex : null;
                updateRegistration(3, viewModelSex);
                // read viewModel.mSex.get()
                viewModelSexGet = (viewModelSex != null) ? viewModelSex.get() : null;

                viewModelSexJavaLangStringEmpty = android.text.TextUtils.isEmpty(viewModelSexGet);
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModelSexJavaLangStringEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // View.INVISIBLE, unlike View.GONE, keeps the hidden label's space, so
                // the row layout does not shift.
                sexLabelVisibility = ((viewModelSexJavaLangStringEmpty) ? View.VISIBLE : View.INVISIBLE);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // read viewModel.mCity
                viewModelCity = (viewModel != null) ? viewModel.mCity : null;
                updateRegistration(4, viewModelCity);
                // read viewModel.mCity.get()
                viewModelCityGet = (viewModelCity != null) ? viewModelCity.get() : null;

                viewModelCityJavaLangStringEmpty = android.text.TextUtils.isEmpty(viewModelCityGet);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModelCityJavaLangStringEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                cityLabelVisibility = ((viewModelCityJavaLangStringEmpty) ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // Views are written only for the bits present. For example, a change to mCity alone (0x10)
        // updates the city label and value and touches nothing else.
        if ((dirtyFlags & 0x70L) != 0) {
                this.cityLabel.setVisibility(cityLabelVisibility);
                TextViewBindingAdapter.setText(this.cityValue, viewModelCityGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                // The URL may be null here when there is no view model or no head-URL field.
                com.lanmetec.app.kit.GlideBindings.loadCircleImage(this.headImage, viewModelUserHeadUrlGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                TextViewBindingAdapter.setText(this.nickInput, viewModelUserNickGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // The watcher routes every edit in nickInput to nickInverseListener, which writes
                // it into mUserNick. That write notifies slot 1, and the next pass sets the same
                // text back through setText.
                TextViewBindingAdapter.setTextWatcher(this.nickInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nickInverseListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                this.sexLabel.setVisibility(sexLabelVisibility);
                TextViewBindingAdapter.setText(this.sexValue, viewModelSexGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                this.birthdayLabel.setVisibility(birthdayLabelVisibility);
                TextViewBindingAdapter.setText(this.birthdayValue, viewModelBirthdayGet);
        }
        // All five rows share one click listener, so the view model's onClick receives the clicked
        // row view; the upload button uses its own listener.
        if ((dirtyFlags & 0x60L) != 0) {
                this.avatarRow.setOnClickListener(viewModelClickListenerValue);
                this.nickRow.setOnClickListener(viewModelClickListenerValue);
                this.cityRow.setOnClickListener(viewModelClickListenerValue);
                this.sexRow.setOnClickListener(viewModelClickListenerValue);
                this.birthdayRow.setOnClickListener(viewModelClickListenerValue);
                this.uploadButton.setOnClickListener(viewModelUploadListenerValue);
        }
    }
    @NonNull
    public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the activity_personal_info layout under the given parent and lets
        // DataBindingUtil create the binding for it.
        return DataBindingUtil.<PersonalInfoBinding>inflate(inflater, R.layout.activity_personal_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_personal_info, null, false), bindingComponent);
    }
    @NonNull
    public static PersonalInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonalInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry exactly this tag; a view inflated from any other layout makes
        // bind throw a RuntimeException.
        if (!"layout/activity_personal_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalInfoBinding(bindingComponent, view);
    }
    /**
     * Forwards the upload button's click to the view model's uploadInfo.
     */
    public static class UploadInfoClickListener implements android.view.View.OnClickListener{
        private PersonalInfoViewModel viewModel;
        public UploadInfoClickListener setValue(PersonalInfoViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets the result go straight to
            // setOnClickListener, which then clears the listener.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.uploadInfo(arg0);
        }
    }
    /**
     * Forwards clicks on the five info rows to the view model's onClick.
     */
    public static class PersonalInfoClickListener implements android.view.View.OnClickListener{
        private PersonalInfoViewModel viewModel;
        public PersonalInfoClickListener setValue(PersonalInfoViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onClick(arg0);
        }
    }
}
