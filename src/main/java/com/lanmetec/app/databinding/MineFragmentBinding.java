/*
 * Binds the "mine" fragment layout to a MainViewModel, with one dirty bit for each change in
 * mDirtyFlags. 0x1 is the unread-message ObservableInt, 0x2 the nickname, 0x4 the head image URL,
 * 0x8 the first history entry, 0x10 the view model and 0x20 invalidateAll. Change handlers and
 * setViewModel only set bits, and executeBindings takes and clears them under the lock, re-reads
 * the dirty values and writes them into the views. The unread count becomes both the counter's
 * text and its visibility, and six click targets share one listener that forwards clicks to the
 * view model.
 */
package com.lanmetec.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetec.app.BR;
import com.lanmetec.app.R;
import com.lanmetec.app.kit.GlideBindings;
import com.lanmetec.app.ui.MainViewModel;
import com.lanmetec.app.ui.definedview.UniformToolbar;

public class MineFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // The values are indices in the bindings array; these three views carry no bound values
        // and are found by id alone, so they keep their tags.
        sViewsWithIds.put(R.id.status_bar, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.blank, 13);
    }

    @NonNull
    public final TextView blank;
    @NonNull
    public final TextView nickClickTarget;
    @NonNull
    public final TextView headClickTarget;
    @NonNull
    public final ImageView userHead;
    @NonNull
    public final TextView historyClickTarget;
    @NonNull
    public final TextView historyFirst;
    @NonNull
    public final TextView unreadClickTarget;
    @NonNull
    public final TextView settingsClickTarget;
    @NonNull
    public final View statusBar;
    @NonNull
    public final UniformToolbar toolbar;
    @NonNull
    public final LinearLayout userInfoLayout;
    @NonNull
    public final TextView userNick;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView unreadCount;
    /**
     * May be null, in which case the next pass shows an unread count of 0 with the counter hidden,
     * clears the texts and removes the click listeners.
     */
    @Nullable
    private MainViewModel mViewModel;
    private MineClickListener mViewModelOnClickListener;
    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x20.
     */
    private long mDirtyFlags = -1L;

    public MineFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 observable slots: 0 to 3 are the view model's fields and 4 is the view model.
        super(bindingComponent, root, 5);
        // 14 covers binding slots 0 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.blank = (TextView) bindings[13];
        this.nickClickTarget = (TextView) bindings[6];
        this.nickClickTarget.setTag(null);
        this.headClickTarget = (TextView) bindings[7];
        this.headClickTarget.setTag(null);
        this.userHead = (ImageView) bindings[2];
        this.userHead.setTag(null);
        this.historyClickTarget = (TextView) bindings[4];
        this.historyClickTarget.setTag(null);
        this.historyFirst = (TextView) bindings[5];
        this.historyFirst.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unreadCount = (TextView) bindings[9];
        this.unreadCount.setTag(null);
        this.unreadClickTarget = (TextView) bindings[8];
        this.unreadClickTarget.setTag(null);
        this.settingsClickTarget = (TextView) bindings[10];
        this.settingsClickTarget.setTag(null);
        // statusBar and toolbar are id-mapped, so their tags are not cleared.
        this.statusBar = (View) bindings[11];
        this.toolbar = (UniformToolbar) bindings[12];
        this.userInfoLayout = (LinearLayout) bindings[1];
        this.userInfoLayout.setTag(null);
        this.userNick = (TextView) bindings[3];
        this.userNick.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so one assignment covers all views.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((MainViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Slot 4 and bit 0x10 are in every per-field mask, so replacing the model re-registers and
     * re-reads all four fields and rebinds the shared listener.
     */
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Slot n maps to bit 1 << n; for example, slot 2 (the head URL) sets 0x4.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUnreadMsg((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelUserNick((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelUserHead((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelHistoryFirst((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModel((MainViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * The unread count is an ObservableInt, yet it follows the same BR._all rule as the string
     * fields.
     */
    private boolean onChangeViewModelUnreadMsg(ObservableInt ViewModelUnreadMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserNick(ObservableField<String> ViewModelUserNick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserHead(ObservableField<String> ViewModelUserHead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHistoryFirst(ObservableField<String> ViewModelHistoryFirst, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A property-specific notification from the view model returns false and leaves the flags
     * untouched.
     */
    private boolean onChangeViewModel(MainViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags, reads the dirty values, then writes each view under the mask
     * its value was read with.
     */
    @Override
    protected void executeBindings() {
        // Clearing under the lock lets changes arriving mid-pass set bits for another pass instead
        // of being dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        // The default is only used when the unread block is skipped, and the visibility write
        // below is skipped under the same mask.
        int viewModelUnreadMsgVisibility = 0;
        MineClickListener viewModelOnClickListener = null;
        String viewModelUserHead = null;
        String viewModelHistoryFirst = null;
        String viewModelUnreadMsgString = null;
        String viewModelUserNick = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x31 combines the unread bit 0x1, the view model bit 0x10 and the invalidate
            // bit 0x20.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableInt unreadMsg = null;
                if (viewModel != null) {
                    unreadMsg = viewModel.mUnreadMsg;
                }
                updateRegistration(0, unreadMsg);
                // A missing model or field counts as 0, which hides the counter.
                int unreadMsgCount = 0;
                if (unreadMsg != null) {
                    unreadMsgCount = unreadMsg.get();
                }
                boolean noUnreadMsg = unreadMsgCount == 0;
                // Example: a count of 3 gives the text "3" and VISIBLE, while 0 gives "0" and
                // INVISIBLE, so the counter keeps its space in the layout.
                viewModelUnreadMsgString = String.valueOf(unreadMsgCount);
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= noUnreadMsg ? 0x80L : 0x40L;
                }
                // the unread counter is hidden while there is nothing unread
                viewModelUnreadMsgVisibility = noUnreadMsg ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> userNickField = null;
                if (viewModel != null) {
                    userNickField = viewModel.mUserNick;
                }
                updateRegistration(1, userNickField);
                if (userNickField != null) {
                    viewModelUserNick = userNickField.get();
                }
            }
            // The listener depends only on the view model, so only bits 0x10 and 0x20 rebind it.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    MineClickListener listener;
                    // One listener instance is kept and reused; only its view model changes.
                    if (mViewModelOnClickListener == null) {
                        listener = new MineClickListener();
                        mViewModelOnClickListener = listener;
                    } else {
                        listener = mViewModelOnClickListener;
                    }
                    viewModelOnClickListener = listener.setViewModel(viewModel);
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> userHeadField = null;
                if (viewModel != null) {
                    userHeadField = viewModel.mUserHead;
                }
                updateRegistration(2, userHeadField);
                if (userHeadField != null) {
                    viewModelUserHead = userHeadField.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> historyFirstField = null;
                if (viewModel != null) {
                    historyFirstField = viewModel.mHistoryFirst;
                }
                updateRegistration(3, historyFirstField);
                if (historyFirstField != null) {
                    viewModelHistoryFirst = historyFirstField.get();
                }
            }
        }
        // All six targets get the same listener, or null when there is no model, so clicks on any
        // of them are either forwarded or ignored together.
        if ((dirtyFlags & 0x30L) != 0) {
            this.nickClickTarget.setOnClickListener(viewModelOnClickListener);
            this.headClickTarget.setOnClickListener(viewModelOnClickListener);
            this.historyClickTarget.setOnClickListener(viewModelOnClickListener);
            this.unreadClickTarget.setOnClickListener(viewModelOnClickListener);
            this.settingsClickTarget.setOnClickListener(viewModelOnClickListener);
            this.userInfoLayout.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The head URL may be null when the model or its field is null.
            GlideBindings.loadCircleImage(this.userHead, viewModelUserHead);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.historyFirst, viewModelHistoryFirst);
        }
        // Text and visibility come from the same read of the count, so they are always written
        // together.
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unreadCount, viewModelUnreadMsgString);
            this.unreadCount.setVisibility(viewModelUnreadMsgVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNick, viewModelUserNick);
        }
    }
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on fragment_mine being bound to this class.
        return (MineFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);

    }

    @NonNull
    public static MineFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    /**
     * The root must carry exactly the tag "layout/fragment_mine_0"; any other view throws a
     * RuntimeException.
     */
    @NonNull
    public static MineFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineFragmentBinding(bindingComponent, view);

    }

    /**
     * Sends every click on the six targets to the view model's onViewClicked together with the
     * clicked view. A null model makes setViewModel return null so the targets are cleared.
     */
    public static class MineClickListener implements android.view.View.OnClickListener {
        private MainViewModel viewModel;

        public MineClickListener setViewModel(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Reached only through targets that got this listener after setViewModel returned it
            // for a non-null model.
            viewModel.onViewClicked(view);
        }
    }
}
