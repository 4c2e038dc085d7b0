/*
 * Binds the main fragment layout's views to a MainViewModel by tracking each pending change as a
 * bit in mDirtyFlags and applying the changes in executeBindings. Bits 0x1 to 0x40 stand for seven
 * observable string fields of the view model, 0x80 for the view model itself, and 0x100 for
 * invalidateAll. setViewModel and the onChange handlers only set bits, and executeBindings later
 * takes and clears them under the lock. It then re-reads only the fields whose bits are set and
 * pushes those values into the image views, title views and click listeners. The three block
 * layouts share one listener that forwards clicks to the view model.
 */
package com.lanmetec.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetec.app.BR;
import com.lanmetec.app.R;
import com.lanmetec.app.kit.GlideBindings;
import com.lanmetec.app.ui.MainViewModel;

public class MainFragmentBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Each value is the index in the array returned by mapBindings, so the constructor reads
        // searchBar from slot 11, swipeRefresh from 12, title from 13 and the recycler view from
        // 14; these views have no bound values.
        sViewsWithIds.put(R.id.search_bar, 11);
        sViewsWithIds.put(R.id.swipe_refresh, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.recommend_recyclerview, 14);
    }

    @NonNull
    public final ImageView adImage;
    @NonNull
    public final LinearLayout block1Layout;
    @NonNull
    public final LinearLayout block2Layout;
    @NonNull
    public final LinearLayout block3Layout;
    @NonNull
    public final RecyclerView recommendRecyclerview;
    @NonNull
    public final EditText searchBar;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView title;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final ImageView block1Image;
    @NonNull
    private final TextView block1Title;
    @NonNull
    private final ImageView block2Image;
    @NonNull
    private final TextView block2Title;
    @NonNull
    private final ImageView block3Image;
    @NonNull
    private final TextView block3Title;
    /**
     * May be null; executeBindings then binds null text, null image URLs and no click listener.
     */
    @Nullable
    private MainViewModel mViewModel;
    /**
     * Created lazily on the first pass with a non-null view model and reused afterwards, with only
     * its view model swapped.
     */
    private MainClickListener mViewModelOnClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x100.
     */
    private long mDirtyFlags = -1L;

    public MainFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of observable slots, 0 to 7, used with updateRegistration: slots 0 to 6
        // are the view model's fields and slot 7 is the view model.
        super(bindingComponent, root, 8);
        // 15 covers binding slots 0 to 14, matching the highest index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.adImage = (ImageView) bindings[1];
        // Views carrying bound values have their tag cleared once mapped; the id-mapped views from
        // slot 11 upward keep theirs.
        this.adImage.setTag(null);
        this.block1Layout = (LinearLayout) bindings[2];
        this.block1Layout.setTag(null);
        this.block2Layout = (LinearLayout) bindings[5];
        this.block2Layout.setTag(null);
        this.block3Layout = (LinearLayout) bindings[8];
        this.block3Layout.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.block3Title = (TextView) bindings[10];
        this.block3Title.setTag(null);
        this.block1Image = (ImageView) bindings[3];
        this.block1Image.setTag(null);
        this.block1Title = (TextView) bindings[4];
        this.block1Title.setTag(null);
        this.block2Image = (ImageView) bindings[6];
        this.block2Image.setTag(null);
        this.block2Title = (TextView) bindings[7];
        this.block2Title.setTag(null);
        this.block3Image = (ImageView) bindings[9];
        this.block3Image.setTag(null);
        this.recommendRecyclerview = (RecyclerView) bindings[14];
        this.searchBar = (EditText) bindings[11];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[12];
        this.title = (TextView) bindings[13];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even if no view
        // model is ever set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, which is fine because 0x100 is part of every mask in
     * executeBindings, so every field is re-read and every view is updated.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Looks only at this binding's own bits, since the layout includes no other bindings.
     */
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
     * Returns false for any id other than BR.viewModel so callers can tell the variable does not
     * belong to this layout; a value of the wrong type fails the cast.
     */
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
     * Registering in slot 7 routes whole-object change notifications back through onFieldChange.
     * Bit 0x80 is in every per-field mask, so a new model makes the next pass re-register and
     * re-read all seven fields and rebind the listener.
     */
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration, and slot n sets bit 1 << n, so slot 3
     * sets 0x8. Returning true reports that the change made this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImageBlock2((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelTitleBlock1((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelTitleBlock2((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelImageBlock1((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelTitleBlock3((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelAdImageUrl((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelImageBlock3((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModel((MainViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Example: setting the view model's mImageBlock2 notifies with BR._all, which sets 0x1; the
     * next pass matches mask 0x181, re-reads the URL and reloads block2Image while leaving the
     * other views untouched.
     */
    private boolean onChangeViewModelImageBlock2(ObservableField<String> ViewModelImageBlock2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleBlock1(ObservableField<String> ViewModelTitleBlock1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleBlock2(ObservableField<String> ViewModelTitleBlock2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageBlock1(ObservableField<String> ViewModelImageBlock1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleBlock3(ObservableField<String> ViewModelTitleBlock3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAdImageUrl(ObservableField<String> ViewModelAdImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageBlock3(ObservableField<String> ViewModelImageBlock3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a notification for the whole object marks the view model dirty; property-specific
     * notifications return false and cause no rebind.
     */
    private boolean onChangeViewModel(MainViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases: first it reads the values whose masks match the
     * snapshot, then it writes each view under the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change arriving during this pass sets a
        // fresh bit for the next pass and is not lost, while all view work runs outside the lock.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every value in this pass comes from the same model.
        MainViewModel viewModel = mViewModel;
        String viewModelImageBlock3 = null;
        String viewModelAdImageUrl = null;
        MainClickListener viewModelOnClickListener = null;
        String viewModelTitleBlock3 = null;
        String viewModelImageBlock1 = null;
        String viewModelTitleBlock1 = null;
        String viewModelImageBlock2 = null;
        String viewModelTitleBlock2 = null;

        // each field re-registers its observable and is read only when its own bit or the view model bit is dirty
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Mask 0x181 combines the field's own bit 0x1, the view model bit 0x80 and the
            // invalidate bit 0x100. updateRegistration re-points slot 0 at the current field, or
            // at null when there is no model.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> imageBlock2 = null;
                if (viewModel != null) {
                    imageBlock2 = viewModel.mImageBlock2;
                }
                updateRegistration(0, imageBlock2);
                if (imageBlock2 != null) {
                    viewModelImageBlock2 = imageBlock2.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> titleBlock1 = null;
                if (viewModel != null) {
                    titleBlock1 = viewModel.mTitleBlock1;
                }
                updateRegistration(1, titleBlock1);
                if (titleBlock1 != null) {
                    viewModelTitleBlock1 = titleBlock1.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> titleBlock2 = null;
                if (viewModel != null) {
                    titleBlock2 = viewModel.mTitleBlock2;
                }
                updateRegistration(2, titleBlock2);
                if (titleBlock2 != null) {
                    viewModelTitleBlock2 = titleBlock2.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> imageBlock1 = null;
                if (viewModel != null) {
                    imageBlock1 = viewModel.mImageBlock1;
                }
                updateRegistration(3, imageBlock1);
                if (imageBlock1 != null) {
                    viewModelImageBlock1 = imageBlock1.get();
                }
            }
            // The listener depends only on the view model, so only 0x80 and 0x100 make it rebind;
            // with a null model the local stays null and the layouts lose their click handling.
            if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    MainClickListener listener;
                    if (mViewModelOnClickListener == null) {
                        listener = new MainClickListener();
                        mViewModelOnClickListener = listener;
                    } else {
                        listener = mViewModelOnClickListener;
                    }
                    // setViewModel returns the listener itself here because the model is non-null.
                    viewModelOnClickListener = listener.setViewModel(viewModel);
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<String> titleBlock3 = null;
                if (viewModel != null) {
                    titleBlock3 = viewModel.mTitleBlock3;
                }
                updateRegistration(4, titleBlock3);
                if (titleBlock3 != null) {
                    viewModelTitleBlock3 = titleBlock3.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> adImageUrl = null;
                if (viewModel != null) {
                    adImageUrl = viewModel.mAdImageUrl;
                }
                updateRegistration(5, adImageUrl);
                if (adImageUrl != null) {
                    viewModelAdImageUrl = adImageUrl.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> imageBlock3 = null;
                if (viewModel != null) {
                    imageBlock3 = viewModel.mImageBlock3;
                }
                updateRegistration(6, imageBlock3);
                if (imageBlock3 != null) {
                    viewModelImageBlock3 = imageBlock3.get();
                }
            }
        }
        // Each write uses the same mask as the read that produced its value, so a view is only
        // touched when its value was freshly read; with a snapshot of 0x20 only adImage is
        // reloaded.
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The URL may be null when the model or its field is null.
            GlideBindings.loadBigRectangleImage(this.adImage, viewModelAdImageUrl);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.block1Layout.setOnClickListener(viewModelOnClickListener);
            this.block2Layout.setOnClickListener(viewModelOnClickListener);
            this.block3Layout.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.block3Title, viewModelTitleBlock3);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            GlideBindings.loadBigRectangleImage(this.block1Image, viewModelImageBlock1);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.block1Title, viewModelTitleBlock1);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            GlideBindings.loadBigRectangleImage(this.block2Image, viewModelImageBlock2);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.block2Title, viewModelTitleBlock2);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            GlideBindings.loadBigRectangleImage(this.block3Image, viewModelImageBlock3);
        }
    }
    /**
     * Uses the default binding component and inflates into the optional parent.
     */
    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on fragment_main being the layout that DataBindingUtil binds to this
        // class.
        return (MainFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_main, null, false), bindingComponent);

    }

    @NonNull
    public static MainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    /**
     * The root view's tag must be exactly "layout/fragment_main_0"; any other view, including one
     * with no tag, throws a RuntimeException instead of being mapped.
     */
    @NonNull
    public static MainFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentBinding(bindingComponent, view);

    }

    /**
     * Forwards clicks on each block layout to the view model's onViewClicked together with the
     * clicked view, which is what the model can use to tell the blocks apart. setViewModel returns
     * null for a null model so the caller can attach or clear the listener in one step.
     */
    public static class MainClickListener implements android.view.View.OnClickListener {
        private MainViewModel viewModel;

        public MainClickListener setViewModel(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // executeBindings attaches this listener only after setViewModel has returned it for a
            // non-null model.
            viewModel.onViewClicked(view);
        }
    }
}
