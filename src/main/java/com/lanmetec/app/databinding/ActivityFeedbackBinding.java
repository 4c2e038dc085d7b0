/*
 * Two-way binds the feedback form to a FeedbackViewModel. During executeBindings, view model
 * fields flow into the connection and content EditTexts, and text the user types flows back into
 * the same fields through connectionWatcher and contentWatcher. Dirty bits in mDirtyFlags record
 * which parts changed; setViewModel and the observable callbacks set them, and executeBindings
 * consumes them. The submit button and the about and help texts forward clicks to the view model
 * through three reused listener objects. The static inflate and bind factories build instances,
 * and bind requires the activity_feedback root tag.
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
import com.lanmetec.app.ui.mine.FeedbackViewModel;

public class ActivityFeedbackBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The logo has an id but no bound expression, so it takes slot 6 and keeps its tag.
    sViewsWithIds.put(R.id.logo, 6);
  }

  @NonNull
  public final EditText connectionInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final ImageView logo;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final TextView aboutText;

  @NonNull
  private final TextView helpText;

  @NonNull
  private final Button submitButton;

  /**
   * Bits are 0x1 connection field, 0x2 view model, 0x4 content field and 0x8 full invalidation.
   * The field is -1 at construction, then set to 0x8 by the constructor's invalidateAll. All
   * access goes through synchronized(this).
   */
  private long mDirtyFlags = -1;

  @Nullable
  private FeedbackViewModel viewModel;

  /**
   * The three click listeners are created on the first bind with a non-null view model and are
   * retargeted on later binds.
   */
  private HelpClickListener helpClickListener;

  private SubmitClickListener submitClickListener;

  private AboutClickListener aboutClickListener;

  public ActivityFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 3 local observable ids: 0 is the connection field, 1 the view model and 2 the
    // content field.
    super(bindingComponent, root, 3);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.connectionInput = (EditText) bindings[1];
    this.connectionInput.setTag(null);
    this.contentInput = (EditText) bindings[2];
    this.contentInput.setTag(null);
    this.logo = (ImageView) bindings[6];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.submitButton = (Button) bindings[3];
    this.submitButton.setTag(null);
    this.aboutText = (TextView) bindings[4];
    this.aboutText.setTag(null);
    this.helpText = (TextView) bindings[5];
    this.helpText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 is in every update mask and is the only bit that selects the watcher
        // installation, so a full invalidation also reattaches the text watchers.
        mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
        setViewModel((FeedbackViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FeedbackViewModel viewModel) {
    // Local id 1 is the view model itself; registering it lets BR._all changes on the view model
    // reach onChangeViewModel.
    updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x2 appears in masks 0xb, 0xe and 0xa, so a new view model refreshes both texts and
        // all three click listeners, but not the text watchers.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Nullable
  public FeedbackViewModel getViewModel() {
    return viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These ids match this class's updateRegistration calls: 1 is the view model and 2 the content
    // field, unlike the detail binding's numbering.
    switch (localFieldId) {
      case 0 :
        return onChangeConnection((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModel((FeedbackViewModel) object, fieldId);
      case 2 :
        return onChangeContent((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeConnection(ObservableField<String> connectionProp, int fieldId) {
    // Only BR._all, the id ObservableField.set notifies with, marks the bit and asks for a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(FeedbackViewModel viewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContent(ObservableField<String> contentProp, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the flags under the lock; bits set after this point start a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelConnectionGet = null;
    AboutClickListener viewModelAboutUsAndroidViewViewOnClickListener = null;
    HelpClickListener viewModelHelpAndroidViewViewOnClickListener = null;
    com.lanmetec.app.ui.mine.FeedbackViewModel viewModel = this.viewModel;
    SubmitClickListener viewModelCommitFeedbackAndroidViewViewOnClickListener = null;
    ObservableField<String> viewModelConnection = null;
    ObservableField<String> viewModelContent = null;
    java.lang.String viewModelContentGet = null;

    // The mask 0xb = 0x8 | 0x2 | 0x1. For example, a watcher storing typed text sets only 0x1, so
    // this block runs while the 0xe content block and the 0xa listener block are skipped.
    if ((dirtyFlags & 0xbL) != 0) {



            if (viewModel != null) {
                // read viewModel.mConnection
                viewModelConnection = viewModel.mConnection;
            }
        // Re-registers id 0 on the current field, null included, so a replaced field stops driving
        // this EditText.
        updateRegistration(0, viewModelConnection);


        if (viewModelConnection != null) {
            // read viewModel.mConnection.get()
            viewModelConnectionGet = viewModelConnection.get();
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {



            if (viewModel != null) {
                // read viewModel.mFeedbackContent
                viewModelContent = viewModel.mFeedbackContent;
            }
        updateRegistration(2, viewModelContent);


        if (viewModelContent != null) {
            // read viewModel.mFeedbackContent.get()
            viewModelContentGet = viewModelContent.get();
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {



                // With no view model the three listener locals stay null, and the clicks are
                // detached below.
                if (viewModel != null) {


                    viewModelHelpAndroidViewViewOnClickListener = (((helpClickListener == null) ? (helpClickListener = new HelpClickListener()) : helpClickListener).setValue(viewModel));


                    viewModelCommitFeedbackAndroidViewViewOnClickListener = (((submitClickListener == null) ? (submitClickListener = new SubmitClickListener()) : submitClickListener).setValue(viewModel));


                    viewModelAboutUsAndroidViewViewOnClickListener = (((aboutClickListener == null) ? (aboutClickListener = new AboutClickListener()) : aboutClickListener).setValue(viewModel));
                }
    }
    if ((dirtyFlags & 0xbL) != 0) {

        // On a round trip from typing, the value written back here is the text just read from this
        // same EditText by connectionWatcher.
        TextViewBindingAdapter.setText(this.connectionInput, viewModelConnectionGet);
    }
    // Runs only on full invalidation. The watchers look up the bound view model themselves each
    // time they fire, so swapping view models needs no reinstall.
    if ((dirtyFlags & 0x8L) != 0) {

        // The last argument is the text-change callback; the before, on and after hooks are left
        // empty.
        TextViewBindingAdapter.setTextWatcher(this.connectionInput, null, null, null, connectionWatcher);

        TextViewBindingAdapter.setTextWatcher(this.contentInput, null, null, null, contentWatcher);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        TextViewBindingAdapter.setText(this.contentInput, viewModelContentGet);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        this.submitButton.setOnClickListener(viewModelCommitFeedbackAndroidViewViewOnClickListener);
        this.aboutText.setOnClickListener(viewModelAboutUsAndroidViewViewOnClickListener);
        this.helpText.setOnClickListener(viewModelHelpAndroidViewViewOnClickListener);
    }
  }

  public static class AboutClickListener implements android.view.View.OnClickListener{
    private FeedbackViewModel value;
    public AboutClickListener setValue(FeedbackViewModel value) {
        this.value = value;
        // Null in gives null out, so a missing view model clears the view's click listener.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
       // Expects value to be non-null; the binding attaches this listener only after setValue with
       // a non-null view model.
       this.value.aboutUs(arg0);
    }
  }
  public static class HelpClickListener implements android.view.View.OnClickListener{
    private FeedbackViewModel value;
    public HelpClickListener setValue(FeedbackViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
       this.value.help(arg0);
    }
  }
  public static class SubmitClickListener implements android.view.View.OnClickListener{
    private FeedbackViewModel value;
    public SubmitClickListener setValue(FeedbackViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
       this.value.commitFeedback(arg0);
    }
  }
    /**
     * Pushes the connection EditText's current text into viewModel.mConnection on each text
     * change; the edit is dropped if the view model or its field is null.
     */
    private InverseBindingListener connectionWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConnection.get()
            java.lang.String connectionInputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(connectionInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConnection != null
            boolean viewModelConnectionJavaLangObjectNull = false;
            // viewModel.mConnection
            ObservableField<String> viewModelConnection = null;
            // viewModel
            com.lanmetec.app.ui.mine.FeedbackViewModel viewModel = ActivityFeedbackBinding.this.viewModel;



            // The view model is read when the text changes, not when the watcher was installed, so
            // the watcher always targets whichever view model is bound at that moment.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConnection = viewModel.mConnection;

                viewModelConnectionJavaLangObjectNull = (viewModelConnection) != (null);
                if (viewModelConnectionJavaLangObjectNull) {




                    // Setting the field fires onChangeConnection, which marks 0x1 and schedules a
                    // rebind that writes the text back into connectionInput.
                    viewModelConnection.set(connectionInputandroidTextAttrChanged);
                }
            }
        }
    };
    /**
     * Works the same way as connectionWatcher, but for contentInput and
     * viewModel.mFeedbackContent.
     */
    private InverseBindingListener contentWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mFeedbackContent.get()
            java.lang.String contentInputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(contentInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mFeedbackContent != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel.mFeedbackContent
            ObservableField<String> viewModelContent = null;
            // viewModel
            com.lanmetec.app.ui.mine.FeedbackViewModel viewModel = ActivityFeedbackBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContent = viewModel.mFeedbackContent;

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {




                    // This set marks 0x4 through onChangeContent and leads to a rebind of
                    // contentInput.
                    viewModelContent.set(contentInputandroidTextAttrChanged);
                }
            }
        }
    };
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityFeedbackBinding)DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, then checks the root tag through bind.
    return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any root without the tag "layout/activity_feedback_0" throws before a binding is
    // constructed.
    if (!"layout/activity_feedback_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityFeedbackBinding(bindingComponent, view);
  }
}
