/*
 * Binds the hot-list fragment layout to a MainViewModel, two-way on the search box. setViewModel
 * stores the model and marks it dirty; executeBindings then reads mHotDotSearchContent into
 * searchEditText and watches that field in slot 0. Typing in searchEditText runs
 * searchTextListener, which writes the text back into the same field; the field's notification
 * then sets bit 0x1 and triggers another rebind. The other views (status bar, toolbar, refresh
 * layout and list) are only exposed as fields for the caller to configure.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanmetec.app.BR;
import com.lanmetec.app.R;
import com.lanmetec.app.ui.MainViewModel;
import com.lanmetec.app.ui.definedview.UniformToolbar;

public class FragmentHotBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 to 5 of the mapBindings array; slot 1, the search box, is found
        // by binding tag.
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final View statusBar;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final UniformToolbar toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    // view models
    @Nullable
    private MainViewModel mainViewModel;
    /**
     * Added as the after-change hook of the search box's text watcher; without a model or with a
     * null mHotDotSearchContent the typed text stays only in the view.
     */
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // text typed into searchEditText
            String searchContent = TextViewBindingAdapter.getTextString(searchEditText);
            // mainViewModel.mHotDotSearchContent != null
            boolean mainViewModelMHotDotSearchContentJavaLangObjectNull = false;
            // mainViewModel
            MainViewModel mainViewModel = FragmentHotBinding.this.mainViewModel;
            // mainViewModel != null
            boolean mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
            // mainViewModel.mHotDotSearchContent
            ObservableField<String> mainViewModelMHotDotSearchContent = null;
            // The null checks stop a keystroke from failing before a model is set or after it is
            // cleared.
            if (mainViewModelJavaLangObjectNull) {

                mainViewModelMHotDotSearchContent = mainViewModel.mHotDotSearchContent;

                mainViewModelMHotDotSearchContentJavaLangObjectNull = (mainViewModelMHotDotSearchContent) != (null);
                if (mainViewModelMHotDotSearchContentJavaLangObjectNull) {




                    mainViewModelMHotDotSearchContent.set(searchContent);
                }
            }


        }
    };
    /**
     * Bit meanings: 0x1 search content changed, 0x2 model changed, 0x4 full rebind; -1 keeps
     * hasPendingBindings true until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentHotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the search content field and 1 for the model.
        super(bindingComponent, root, 2);
        // Six slots: root at 0, the search box at 1 by binding tag, the rest by id.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.searchEditText = (EditText) bindings[1];
        // The search box was found by its binding tag, which is cleared once it has been read.
        this.searchEditText.setTag(null);
        this.statusBar = (View) bindings[2];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[4];
        this.toolbar = (UniformToolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit alone; both masks in executeBindings include 0x4, so the
            // text and the watcher are both bound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MainViewModel viewModel) {
        // Moves slot 1 to the new model so that its whole-object changes set bit 0x2 through
        // onChangeViewModel.
        updateRegistration(1, viewModel);
        this.mainViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public MainViewModel getViewModel() {
        return mainViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler; unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchContent((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((MainViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchContent(ObservableField<String> SearchContent, int fieldId) {
        switch (fieldId) {
            // ObservableField.set notifies with BR._all, so each write to the search content,
            // including one made by searchTextListener, lands here.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(MainViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a keystroke during this pass sets a
            // new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel mainViewModel = this.mainViewModel;
        ObservableField<String> mainViewModelMHotDotSearchContent = null;
        String mainViewModelMHotDotSearchContentGet = null;

        // 0x7 is any of the three bits. Example: the user types, searchTextListener sets the
        // field, onChangeSearchContent sets 0x1, and this block re-reads the field.
        if ((dirtyFlags & 0x7L) != 0) {


            if (mainViewModel != null) {
                mainViewModelMHotDotSearchContent = mainViewModel.mHotDotSearchContent;
            }
            // Points slot 0 at the current model's field, dropping the previous one; null
            // unregisters it.
            updateRegistration(0, mainViewModelMHotDotSearchContent);


                // A missing field leaves the text null, so the box is cleared.
                if ((mainViewModelMHotDotSearchContent) != (null)) {
                    // read mainViewModel.mHotDotSearchContent.get()
                    mainViewModelMHotDotSearchContentGet = mainViewModelMHotDotSearchContent.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to what the box already shows, so
            // writing the typed value back neither loops through the watcher nor moves the cursor.
            TextViewBindingAdapter.setText(this.searchEditText, mainViewModelMHotDotSearchContentGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full rebind, so the watcher is added once per invalidateAll
            // rather than on every keystroke.
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchTextListener);
        }
    }

    @NonNull
    public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHotBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_hot, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.fragment_hot, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark it as the root of fragment_hot before the view
        // array is mapped.
        if (!"layout/fragment_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHotBinding(bindingComponent, view);
    }
}
