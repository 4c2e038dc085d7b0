/*
 * Drives the main screen's bottom tab bar and unread badge from a MainViewModel through data
 * binding. A call to setViewModel, or a change in the model's unread count or pager position, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings() takes and clears those bits and
 * updates only the views they affect. The badge is hidden or shown from the unread count. Each of
 * the three tabs gets a selected or unselected icon and text colour from the pager position. One
 * shared click adapter forwards tab clicks to the model.
 */
package com.lanmetec.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanmetec.app.BR;
import com.lanmetec.app.R;
import com.lanmetec.app.ui.MainViewModel;

/**
 * Binds activity_main to a MainViewModel. mDirtyFlags bits are 0x1 unread count, 0x2 visible pager
 * position, 0x4 view model and 0x8 full rebind. executeBindings() refreshes only the sections whose mask
 * overlaps.
 */
public class MainActivityBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_pager, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    @NonNull
    public final android.view.View divider;
    /**
     * Exposed for the activity to drive; no binding expression in this class reads or writes it.
     */
    @NonNull
    public final xuqk.github.zlibrary.baseui.defiendview.UnScrollableViewPager mainPager;

    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView ivUnreadBadge;
    @NonNull
    public final android.widget.TextView tvHome;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvMine;
    // 注入变量
    @Nullable
    private MainViewModel viewModel;
    /**
     * One adapter instance serves all three tab views; it is created the first time a non-null
     * model is bound and then repointed at the current model.
     */
    private MainActivityBinding.MainClickListener tabClickListener;
    /**
     * Holds pending change bits; every read and write of it is done while holding the lock on this
     * binding.
     */
    private long mDirtyFlags;

    public MainActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
                               @NonNull android.view.View root) {
        // The count 3 matches local field ids 0 to 2, which onFieldChange(int, Object, int) dispatches.
        super(bindingComponent, root, 3);
        // Every bit is set until invalidateAll() at the end replaces them with the single
        // full-rebind bit 0x8.
        this.mDirtyFlags = -1L;

        // Each tagged view lands at the index in its tag, so the casts must agree with the layout;
        // setTag(null) then clears the tags once read.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[6];
        this.mainPager = (xuqk.github.zlibrary.baseui.defiendview.UnScrollableViewPager) bindings[5];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivUnreadBadge = (android.widget.ImageView) bindings[4];
        this.ivUnreadBadge.setTag(null);
        this.tvHome = (android.widget.TextView) bindings[1];
        this.tvHome.setTag(null);
        this.tvMessage = (android.widget.TextView) bindings[2];
        this.tvMessage.setTag(null);
        this.tvMine = (android.widget.TextView) bindings[3];
        this.tvMine.setTag(null);
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Using assignment rather than OR loses nothing, because 0x8 lies inside every section
            // mask in executeBindings().
            mDirtyFlags = 0x8L;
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
     * Returns false for any id other than BR.viewModel, telling a generic caller the value was not
     * taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is accepted: the next pass reads defaults of 0, which hides the badge and shows
     * the Home tab as selected.
     */
    public void setViewModel(@Nullable MainViewModel viewModel) {
        // Local field id 2 is the one onFieldChange(int, Object, int) routes to onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // This is the same id 1 that setVariable(int, Object) accepts.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public MainViewModel getViewModel() {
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
                return onChangeUnreadMsg((android.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeVisiblePagerPosition((android.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModel((MainViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableInt.set reports through BR._all, the only id that marks the count dirty; other ids
     * return false.
     */
    private boolean onChangeUnreadMsg(android.databinding.ObservableInt UnreadMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisiblePagerPosition(android.databinding.ObservableInt VisiblePagerPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the same bit as setViewModel; 0x4 lies in every section mask, so a whole-object
     * notification from the model re-reads everything.
     */
    private boolean onChangeViewModel(MainViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called by the base class after a rebind request. Worked case: moving the pager to position 2
     * sets only 0x2, which overlaps 0xe but not 0xd or 0xc. Only the tab icons and colours are
     * recomputed, with the Mine tab selected and Home and Message unselected.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelUnreadMsgVisibility = 0;
        boolean noUnreadMsg = false;
        int viewModelMUnreadMsgGet = 0;
        android.databinding.ObservableInt viewModelMUnreadMsg = null;
        android.databinding.ObservableInt viewModelMVisiblePagerPosition = null;
        int viewModelMVisiblePagerPositionGet = 0;
        boolean homeTabSelected = false;
        boolean messageTabSelected = false;
        boolean mineTabSelected = false;
        android.graphics.drawable.Drawable tvHomeDrawable = null;
        int tvHomeTextColor = 0;
        android.graphics.drawable.Drawable tvMessageDrawable = null;
        int tvMessageTextColor = 0;
        android.graphics.drawable.Drawable tvMineDrawable = null;
        int tvMineTextColor = 0;
        MainActivityBinding.MainClickListener viewModelOnViewClicked = null;
        MainViewModel viewModel = this.viewModel;
        // Copying and clearing under one lock means a change that arrives during this pass sets a
        // fresh bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // 0xf covers all four bits; when none is set, no value below is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd selects unread count (0x1), view model (0x4) or full rebind (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mUnreadMsg
                        viewModelMUnreadMsg = viewModel.mUnreadMsg;
                    }
                    // Local field id 0 pairs with onChangeUnreadMsg in onFieldChange(int, Object, int).
                    updateRegistration(0, viewModelMUnreadMsg);


                    if (viewModelMUnreadMsg != null) {
                        // read viewModel.mUnreadMsg.get()
                        viewModelMUnreadMsgGet = viewModelMUnreadMsg.get();
                    }


                    // read viewModel.mUnreadMsg.get() == 0
                    noUnreadMsg = (viewModelMUnreadMsgGet) == (0);
                if((dirtyFlags & 0xdL) != 0) {
                    if(noUnreadMsg) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.mUnreadMsg.get() == 0 ? View.GONE : View.VISIBLE
                    viewModelUnreadMsgVisibility = noUnreadMsg ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // The click adapter depends only on the model itself or a full rebind.
            if ((dirtyFlags & 0xcL) != 0) {



                    // With a null model the listener local stays null, and the tabs' click
                    // listeners are cleared below.
                    if (viewModel != null) {
                        // read viewModel::onViewClicked
                        viewModelOnViewClicked = (((tabClickListener == null) ? (tabClickListener = new MainActivityBinding.MainClickListener()) : tabClickListener).setViewModel(viewModel));
                }
            }
            // 0xe selects pager position (0x2), view model or full rebind; all three tab states
            // come from the one position value.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mVisiblePagerPosition
                        viewModelMVisiblePagerPosition = viewModel.mVisiblePagerPosition;
                    }
                    // Local field id 1 pairs with onChangeVisiblePagerPosition in
                    // onFieldChange(int, Object, int).
                    updateRegistration(1, viewModelMVisiblePagerPosition);


                    if (viewModelMVisiblePagerPosition != null) {
                        // read viewModel.mVisiblePagerPosition.get()
                        viewModelMVisiblePagerPositionGet = viewModelMVisiblePagerPosition.get();
                    }


                    // read viewModel.mVisiblePagerPosition.get() == 1
                    messageTabSelected = (viewModelMVisiblePagerPositionGet) == (1);
                    // read viewModel.mVisiblePagerPosition.get() == 2
                    mineTabSelected = (viewModelMVisiblePagerPositionGet) == (2);
                    // read viewModel.mVisiblePagerPosition.get() == 0
                    homeTabSelected = (viewModelMVisiblePagerPositionGet) == (0);
                if((dirtyFlags & 0xeL) != 0) {
                    if(messageTabSelected) {
                            dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(mineTabSelected) {
                            dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(homeTabSelected) {
                            dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.mVisiblePagerPosition.get() == 1 ? @drawable/dibu_redian : @drawable/dibu_redian_weidian
                    tvMessageDrawable = messageTabSelected ? getDrawableFromResource(this.tvMessage, R.drawable.dibu_redian) : getDrawableFromResource(this.tvMessage, R.drawable.dibu_redian_weidian);
                    // read viewModel.mVisiblePagerPosition.get() == 1 ? @color/colorPrimary : @color/color_aaaaaa
                    tvMessageTextColor = messageTabSelected ? getColorFromResource(this.tvMessage, R.color.colorPrimary) : getColorFromResource(this.tvMessage, R.color.color_aaaaaa);
                    // read viewModel.mVisiblePagerPosition.get() == 2 ? @drawable/dibu_wode : @drawable/dibu_wode_weidian
                    tvMineDrawable = mineTabSelected ? getDrawableFromResource(this.tvMine, R.drawable.dibu_wode) : getDrawableFromResource(this.tvMine, R.drawable.dibu_wode_weidian);
                    // read viewModel.mVisiblePagerPosition.get() == 2 ? @color/colorPrimary : @color/color_aaaaaa
                    tvMineTextColor = mineTabSelected ? getColorFromResource(this.tvMine, R.color.colorPrimary) : getColorFromResource(this.tvMine, R.color.color_aaaaaa);
                    // read viewModel.mVisiblePagerPosition.get() == 0 ? @drawable/dibu_zhuye : @drawable/dibu_zhuye_weidian
                    tvHomeDrawable = homeTabSelected ? getDrawableFromResource(this.tvHome, R.drawable.dibu_zhuye) : getDrawableFromResource(this.tvHome, R.drawable.dibu_zhuye_weidian);
                    // read viewModel.mVisiblePagerPosition.get() == 0 ? @color/colorPrimary : @color/color_aaaaaa
                    tvHomeTextColor = homeTabSelected ? getColorFromResource(this.tvHome, R.color.colorPrimary) : getColorFromResource(this.tvHome, R.color.color_aaaaaa);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: a count of 3 gives noUnreadMsg false and VISIBLE. Only exactly 0 gives
            // GONE, so a negative count still shows the badge.
            this.ivUnreadBadge.setVisibility(viewModelUnreadMsgVisibility);
        }
        // A position outside 0 to 2, for example 3, selects no tab, so all three take color_aaaaaa
        // and the unselected icon branch.
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvHome, tvHomeDrawable);
            this.tvHome.setTextColor(tvHomeTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvMessage, tvMessageDrawable);
            this.tvMessage.setTextColor(tvMessageTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvMine, tvMineDrawable);
            this.tvMine.setTextColor(tvMineTextColor);
        }
        // All three tabs share viewModelOnViewClicked, so the view passed to onViewClicked is the
        // only thing that differs between their clicks.
        if ((dirtyFlags & 0xcL) != 0) {

            this.tvHome.setOnClickListener(viewModelOnViewClicked);
            this.tvMessage.setOnClickListener(viewModelOnViewClicked);
            this.tvMine.setOnClickListener(viewModelOnViewClicked);
        }
    }

    /**
     * setViewModel returns null for a null model, which clears the tab listeners; otherwise
     * onClick hands the clicked view to the model's onViewClicked.
     */
    public static class MainClickListener implements android.view.View.OnClickListener{
        private MainViewModel viewModel;
        public MainClickListener setViewModel(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            viewModel.onViewClicked(view);
        }
    }
    /**
     * Uses the default DataBindingComponent; the four-argument form inflates activity_main through
     * DataBindingUtil, which returns the binding class for that layout.
     */
    @NonNull
    public static MainActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MainActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static MainActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then goes through bind(View,
     * DataBindingComponent), so the root tag check still applies.
     */
    @NonNull
    public static MainActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }


    @NonNull
    public static MainActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root tag must match exactly, so a view from another layout, or one with no tag, throws
     * RuntimeException instead of being mapped with the wrong casts.
     */
    @NonNull
    public static MainActivityBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // check if view is correct
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainActivityBinding(bindingComponent, view);
    }
}
