/*
 * Binds the detail screen layout to a DetailViewModel. The constructor maps the inflated views
 * into final fields. setViewModel and the observable callbacks mark bits in mDirtyFlags, and
 * executeBindings later reads those bits to push only the changed values into the views. Each
 * observable field read from the view model (description, playback times, playing state, collected
 * state, portrait mode, cover URL, speaker) gets its own local id and dirty bit, and the view
 * model itself is a ninth observed object. The collect button's clicks reach the view model
 * through a reused CollectClickListener, and the static inflate and bind factories build
 * instances.
 */
package com.lanmetec.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetec.app.BR;
import com.lanmetec.app.R;
import com.lanmetec.app.kit.GlideBindings;
import com.lanmetec.app.ui.content.DetailViewModel;
import com.lanmetec.app.ui.definedview.UniformToolbar;

public class ActivityDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.scroll_view, 15);
    sViewsWithIds.put(R.id.fake_root, 16);
    sViewsWithIds.put(R.id.surface_view_player, 17);
    sViewsWithIds.put(R.id.controller, 18);
    sViewsWithIds.put(R.id.seek_bar, 19);
  }

  @NonNull
  public final ImageView collectButton;

  @NonNull
  public final ConstraintLayout controller;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout fakeRoot;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button playButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView speaker;

  @NonNull
  public final SurfaceView surfacePlayer;

  @NonNull
  public final UniformToolbar toolbar;

  @NonNull
  public final TextView totalTime;

  /**
   * Dirty bits are 0x1 description, 0x2 current time, 0x4 playing, 0x8 total time, 0x10 collected,
   * 0x20 portrait, 0x40 cover URL, 0x80 speaker, 0x100 view model and 0x200 full invalidation. The
   * field starts at -1 (all bits set), but the constructor's invalidateAll immediately resets it
   * to 0x200. Every read and write goes through synchronized(this).
   */
  private long mDirtyFlags = -1;

  @Nullable
  private DetailViewModel viewModel;

  /**
   * Created on the first bind with a non-null view model and reused after that; only its target
   * view model changes.
   */
  private CollectClickListener collectClickListener;

  public ActivityDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 9 is the number of local observable ids, 0 to 8, that onFieldChange dispatches on.
    super(bindingComponent, root, 9);
    // Walks the view tree and fills 20 slots: tagged bound views go at their tag index, and
    // id-only views go at the indexes from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
    this.collectButton = (ImageView) bindings[10];
    // Binding tags are needed only for mapping, so each bound view's tag is cleared once the view
    // has been captured.
    this.collectButton.setTag(null);
    this.controller = (ConstraintLayout) bindings[18];
    this.coverImage = (ImageView) bindings[2];
    this.coverImage.setTag(null);
    this.currentTime = (TextView) bindings[4];
    this.currentTime.setTag(null);
    this.description = (TextView) bindings[9];
    this.description.setTag(null);
    this.divider = (View) bindings[12];
    this.divider.setTag(null);
    this.fakeRoot = (ConstraintLayout) bindings[16];
    this.fullscreenButton = (ImageView) bindings[5];
    this.fullscreenButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.playButton = (Button) bindings[3];
    this.playButton.setTag(null);
    this.infoText = (TextView) bindings[13];
    this.infoText.setTag(null);
    this.recyclerView = (RecyclerView) bindings[14];
    this.recyclerView.setTag(null);
    this.scrollView = (NestedScrollView) bindings[15];
    this.seekBar = (AppCompatSeekBar) bindings[19];
    this.moreButton = (ImageView) bindings[11];
    this.moreButton.setTag(null);
    this.speaker = (TextView) bindings[8];
    this.speaker.setTag(null);
    this.durationLabel = (TextView) bindings[7];
    this.durationLabel.setTag(null);
    this.surfacePlayer = (SurfaceView) bindings[17];
    this.toolbar = (UniformToolbar) bindings[1];
    this.toolbar.setTag(null);
    this.totalTime = (TextView) bindings[6];
    this.totalTime.setTag(null);
    // Associates this binding with the root view so DataBindingUtil can find it from the view
    // later.
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pass writes every bound view, even while
    // the view model is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x200 alone is enough: every update mask in
        // executeBindings includes it, e.g. 0x301 = 0x200 | 0x100 | 0x1.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the lone 0x200 left after construction.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is recognised; any other id returns false and leaves the state
    // untouched.
    if (BR.viewModel == variableId) {
        setViewModel((DetailViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable DetailViewModel viewModel) {
    // Moves the observer from the old view model to the new one under local id 8, so later
    // whole-object changes reach onChangeViewModel.
    updateRegistration(8, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x100 is part of every update mask, so the next pass rereads every field from the
        // new view model and re-registers on each of its observables.
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Nullable
  public DetailViewModel getViewModel() {
    return viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These local ids match the updateRegistration calls in executeBindings: 0 to 7 are the
    // observable fields and 8 is the view model. An unknown id returns false, so no rebind
    // follows.
    switch (localFieldId) {
      case 0 :
        return onChangeDescription((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeCurrentTime((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangePlaying((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeTotalTime((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeCollected((ObservableBoolean) object, fieldId);
      case 5 :
        return onChangePortrait((ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeCoverUrl((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeSpeaker((ObservableField<String>) object, fieldId);
      case 8 :
        return onChangeViewModel((DetailViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDescription(ObservableField<String> descriptionProp, int fieldId) {
    // Only a whole-value change, BR._all, which ObservableField.set notifies with, marks the bit.
    // Returning true tells the base class to schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCurrentTime(ObservableField<String> currentTimeProp, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlaying(ObservableBoolean playingProp, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTotalTime(ObservableField<String> totalTimeProp, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCollected(ObservableBoolean collectedProp, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePortrait(ObservableBoolean portraitProp, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCoverUrl(ObservableField<String> coverUrlProp, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSpeaker(ObservableField<String> speakerProp, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(DetailViewModel viewModel, int fieldId) {
    // As with the field callbacks, only BR._all counts; a change to one named property of the view
    // model is ignored here.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags in one locked step, so a change arriving during this pass sets
      // fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelDescriptionGet = null;
    java.lang.String viewModelCurrentTimeGet = null;
    android.graphics.drawable.Drawable playButtonBackground = null;
    java.lang.String viewModelTotalTimeGet = null;
    android.graphics.drawable.Drawable collectButtonDrawable = null;
    int viewModelPortraitViewVISIBLEViewGONE = 0;
    android.graphics.drawable.Drawable fullscreenButtonDrawable = null;
    java.lang.String viewModelCoverUrlGet = null;
    java.lang.String viewModelSpeakerGet = null;
    // Read once into a local, so every block of this pass works against the same view model
    // reference.
    com.lanmetec.app.ui.content.DetailViewModel viewModel = this.viewModel;
    CollectClickListener viewModelRequestCollectAndroidViewViewOnClickListener = null;
    ObservableField<String> viewModelDescription = null;
    ObservableField<String> viewModelCurrentTime = null;
    android.databinding.ObservableBoolean viewModelPlaying = null;
    boolean viewModelPlayingGet = false;
    ObservableField<String> viewModelTotalTime = null;
    android.databinding.ObservableBoolean viewModelCollected = null;
    boolean viewModelCollectedGet = false;
    android.databinding.ObservableBoolean viewModelPortrait = null;
    boolean viewModelPortraitGet = false;
    ObservableField<String> viewModelCoverUrl = null;
    ObservableField<String> viewModelSpeaker = null;

    // The mask 0x301 = full invalidation | view model | description. For example, after
    // mDesc.set(...) only 0x1 is dirty, so this block runs while the 0x304 playing block is
    // skipped.
    if ((dirtyFlags & 0x301L) != 0) {



            if (viewModel != null) {
                // read viewModel.mDesc
                viewModelDescription = viewModel.mDesc;
            }
        // Re-registers local id 0 on whatever field the current view model holds, null included,
        // so a replaced or missing field stops reporting to this binding.
        updateRegistration(0, viewModelDescription);


        // With no view model or no field, the text stays null and the description view is given
        // null.
        if (viewModelDescription != null) {
            // read viewModel.mDesc.get()
            viewModelDescriptionGet = viewModelDescription.get();
        }
    }
    if ((dirtyFlags & 0x302L) != 0) {



            if (viewModel != null) {
                // read viewModel.mCurrentTime
                viewModelCurrentTime = viewModel.mCurrentTime;
            }
        updateRegistration(1, viewModelCurrentTime);


        if (viewModelCurrentTime != null) {
            // read viewModel.mCurrentTime.get()
            viewModelCurrentTimeGet = viewModelCurrentTime.get();
        }
    }
    if ((dirtyFlags & 0x304L) != 0) {



            if (viewModel != null) {
                // read viewModel.mPlaying
                viewModelPlaying = viewModel.mPlaying;
            }
        updateRegistration(2, viewModelPlaying);


        // A missing view model or field reads as false, which selects
        // R.drawable.remenxiangqing_bofang as the play button background; true selects
        // remenxiangqing_zanting.
        if (viewModelPlaying != null) {
            // read viewModel.mPlaying.get()
            viewModelPlayingGet = viewModelPlaying.get();
        }
        if((dirtyFlags & 0x304L) != 0) {
            if(viewModelPlayingGet) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }


        // read viewModel.mPlaying.get() ? @drawable/remenxiangqing_zanting : @drawable/remenxiangqing_bofang
        playButtonBackground = viewModelPlayingGet ? getDrawableFromResource(this.playButton, R.drawable.remenxiangqing_zanting) : getDrawableFromResource(this.playButton, R.drawable.remenxiangqing_bofang);
    }
    if ((dirtyFlags & 0x308L) != 0) {



            if (viewModel != null) {
                // read viewModel.mTotalTime
                viewModelTotalTime = viewModel.mTotalTime;
            }
        updateRegistration(3, viewModelTotalTime);


        if (viewModelTotalTime != null) {
            // read viewModel.mTotalTime.get()
            viewModelTotalTimeGet = viewModelTotalTime.get();
        }
    }
    // Follows the same pattern for the collected state: false, including when no view model is
    // bound, picks R.drawable.remenxiangqing_shoucang, and true picks
    // remenxiangqing_shoucang_xuanzhong.
    if ((dirtyFlags & 0x310L) != 0) {



            if (viewModel != null) {
                // read viewModel.mCollected
                viewModelCollected = viewModel.mCollected;
            }
        updateRegistration(4, viewModelCollected);


        if (viewModelCollected != null) {
            // read viewModel.mCollected.get()
            viewModelCollectedGet = viewModelCollected.get();
        }
        if((dirtyFlags & 0x310L) != 0) {
            if(viewModelCollectedGet) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }


        // read viewModel.mCollected.get() ? @drawable/remenxiangqing_shoucang_xuanzhong : @drawable/remenxiangqing_shoucang
        collectButtonDrawable = viewModelCollectedGet ? getDrawableFromResource(this.collectButton, R.drawable.remenxiangqing_shoucang_xuanzhong) : getDrawableFromResource(this.collectButton, R.drawable.remenxiangqing_shoucang);
    }
    // Portrait drives both visibility and the fullscreen icon. True makes the surrounding content
    // VISIBLE and uses R.drawable.remenxiangqing_quanping; false, including a missing view model,
    // makes it GONE and uses R.drawable.huan.
    if ((dirtyFlags & 0x320L) != 0) {



            if (viewModel != null) {
                // read viewModel.mPortrait
                viewModelPortrait = viewModel.mPortrait;
            }
        updateRegistration(5, viewModelPortrait);


        if (viewModelPortrait != null) {
            // read viewModel.mPortrait.get()
            viewModelPortraitGet = viewModelPortrait.get();
        }
        if((dirtyFlags & 0x320L) != 0) {
            if(viewModelPortraitGet) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
            }
        }


        // read viewModel.mPortrait.get() ? View.VISIBLE : View.GONE
        viewModelPortraitViewVISIBLEViewGONE = ((viewModelPortraitGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewModel.mPortrait.get() ? @drawable/remenxiangqing_quanping : @drawable/huan
        fullscreenButtonDrawable = viewModelPortraitGet ? getDrawableFromResource(this.fullscreenButton, R.drawable.remenxiangqing_quanping) : getDrawableFromResource(this.fullscreenButton, R.drawable.huan);
    }
    if ((dirtyFlags & 0x340L) != 0) {



            if (viewModel != null) {
                // read viewModel.mCoverUrl
                viewModelCoverUrl = viewModel.mCoverUrl;
            }
        updateRegistration(6, viewModelCoverUrl);


        if (viewModelCoverUrl != null) {
            // read viewModel.mCoverUrl.get()
            viewModelCoverUrlGet = viewModelCoverUrl.get();
        }
    }
    if ((dirtyFlags & 0x380L) != 0) {



            if (viewModel != null) {
                // read viewModel.mSpeaker
                viewModelSpeaker = viewModel.mSpeaker;
            }
        updateRegistration(7, viewModelSpeaker);


        if (viewModelSpeaker != null) {
            // read viewModel.mSpeaker.get()
            viewModelSpeakerGet = viewModelSpeaker.get();
        }
    }
    // The listener depends only on which view model is bound, so it is refreshed on replacement or
    // full invalidation, not on a field change such as 0x10 alone.
    if ((dirtyFlags & 0x300L) != 0) {



                // With a null view model this local stays null and the button's listener is
                // cleared below; otherwise the cached listener is retargeted and reused.
                if (viewModel != null) {


                    viewModelRequestCollectAndroidViewViewOnClickListener = (((collectClickListener == null) ? (collectClickListener = new CollectClickListener()) : collectClickListener).setValue(viewModel));
                }
    }
    if ((dirtyFlags & 0x300L) != 0) {

        this.collectButton.setOnClickListener(viewModelRequestCollectAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x310L) != 0) {

        ImageViewBindingAdapter.setImageDrawable(this.collectButton, collectButtonDrawable);
    }
    if ((dirtyFlags & 0x320L) != 0) {

        // One computed value is applied to all of these views, so they appear and disappear
        // together with portrait mode.
        this.collectButton.setVisibility(viewModelPortraitViewVISIBLEViewGONE);
        this.description.setVisibility(viewModelPortraitViewVISIBLEViewGONE);
        this.divider.setVisibility(viewModelPortraitViewVISIBLEViewGONE);
        ImageViewBindingAdapter.setImageDrawable(this.fullscreenButton, fullscreenButtonDrawable);
        this.infoText.setVisibility(viewModelPortraitViewVISIBLEViewGONE);
        this.recyclerView.setVisibility(viewModelPortraitViewVISIBLEViewGONE);
        this.moreButton.setVisibility(viewModelPortraitViewVISIBLEViewGONE);
        this.speaker.setVisibility(viewModelPortraitViewVISIBLEViewGONE);
        this.durationLabel.setVisibility(viewModelPortraitViewVISIBLEViewGONE);
        this.toolbar.setVisibility(viewModelPortraitViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x340L) != 0) {

        // The cover URL is handed to GlideBindings.loadBigRectangleImage along with the cover
        // image view; the URL is null when there is no view model or field.
        GlideBindings.loadBigRectangleImage(this.coverImage, viewModelCoverUrlGet);
    }
    // All writes come after all reads, and each write is guarded by the same mask as the read that
    // produced its value, so a view is touched only when its source bit was dirty.
    if ((dirtyFlags & 0x302L) != 0) {

        TextViewBindingAdapter.setText(this.currentTime, viewModelCurrentTimeGet);
    }
    if ((dirtyFlags & 0x301L) != 0) {

        TextViewBindingAdapter.setText(this.description, viewModelDescriptionGet);
    }
    if ((dirtyFlags & 0x304L) != 0) {

        ViewBindingAdapter.setBackground(this.playButton, playButtonBackground);
    }
    if ((dirtyFlags & 0x380L) != 0) {

        TextViewBindingAdapter.setText(this.speaker, viewModelSpeakerGet);
    }
    if ((dirtyFlags & 0x308L) != 0) {

        TextViewBindingAdapter.setText(this.totalTime, viewModelTotalTimeGet);
    }
  }
  // Listener Stub Implementations

  public static class CollectClickListener implements android.view.View.OnClickListener{
    /**
     * Target of the click, replaced through setValue whenever a rebind runs with a non-null view
     * model.
     */
    private DetailViewModel value;
    public CollectClickListener setValue(DetailViewModel value) {
      this.value = value;
        // Returning null for a null view model lets a caller clear the button's listener in the
        // same expression.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
       // Expects a non-null value; the binding attaches this listener only after setValue with a
       // non-null view model.
       this.value.requestCollect(arg0);
    }
  }
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates R.layout.activity_detail, attaches it to root only when
    // attachToRoot is true, and returns the binding for it.
    return (ActivityDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the layout params a parent would supply are not applied, then
    // checks and binds the new root.
    return bind(inflater.inflate(R.layout.activity_detail, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry the tag "layout/activity_detail_0"; any other view, including one with a
    // null tag, throws before a binding is built.
    if (!"layout/activity_detail_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityDetailBinding(bindingComponent, view);
  }
}
