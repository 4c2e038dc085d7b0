/*
 * Holds the question-list screen's toolbar and swipe-refresh list together with a
 * QuestionListViewModel reference, with no values passed from the view model to any view. The
 * static block builds an id table that mapBindings uses in the constructor to find the two views.
 * Callers get instances from the inflate and bind methods and use the public toolbar and
 * swipeRecyclerView fields directly. executeBindings only clears dirtyFlags, so hasPendingBindings
 * reports false after each pass.
 */
package com.lanmetec.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanmetec.app.BR;
import com.lanmetec.app.R;
import com.lanmetec.app.ui.content.QuestionListViewModel;
import com.lanmetec.app.ui.definedview.UniformToolbar;

import xuqk.github.zlibrary.baseui.defiendview.ZSwipeRecyclerView;

public class QuestionListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ZSwipeRecyclerView swipeRecyclerView;
    @NonNull
    public final UniformToolbar toolbar;
    @Nullable
    private QuestionListViewModel viewModel;
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        // Index 0 is the root, found by tag; the toolbar and swipe_refresh ids put those views at
        // indices 1 and 2 of the mapped array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.swipe_refresh, 2);
    }

    public QuestionListBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, id 0, which onFieldChange maps to the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These two views were found by id rather than tag, so their tags are not cleared.
        this.swipeRecyclerView = (ZSwipeRecyclerView) bindings[2];
        this.toolbar = (UniformToolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh and 0x1 a view model change.
            dirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((QuestionListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable QuestionListViewModel viewModel) {
        // Stores the reference only: it registers no observation, sets no dirty bit and requests
        // no rebind.
        this.viewModel = viewModel;
    }

    @Nullable
    public QuestionListViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((QuestionListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(QuestionListViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock is the whole pass, since no view reads a value from
        // the view model.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static QuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<QuestionListBinding>inflate(inflater, R.layout.activity_question_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static QuestionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_question_list, null, false), bindingComponent);
    }
    @NonNull
    public static QuestionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuestionListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view without exactly this tag makes bind throw a RuntimeException.
        if (!"layout/activity_question_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionListBinding(bindingComponent, view);
    }
}
