/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a RecyclerView adapter over a
 * list (kept by reference, not copied) that binds each row in convert, reports item and child
 * clicks, shows an empty view when the list is empty and a load-more footer with its loading,
 * failed (tap to retry) and end states.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private FrameLayout mEmptyLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mNextLoadEnable = false;
    private boolean mLoading = false;
    private int mLoadMoreStatus = STATUS_DEFAULT;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
        if (mData.size() == newData.size()) {
            // The list was empty: the empty view gives way to the rows.
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        if (mData.isEmpty()) {
            // The empty view takes the place of the last row.
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    // ---------------------------------------------------------------- listeners

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---------------------------------------------------------------- empty view

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    public void setEmptyView(int layoutResId) {
        setEmptyView(layoutResId, mRecyclerView);
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    private int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 || !mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    // ---------------------------------------------------------------- load more

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return mData.size();
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /**
     * The current page ended: the footer goes back to waiting for the next scroll to the end.
     */
    public void loadMoreComplete() {
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyLoadMoreView();
    }

    /**
     * No more pages: the footer shows the end state and requests nothing more.
     */
    public void loadMoreEnd() {
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreStatus = STATUS_END;
        notifyLoadMoreView();
    }

    /**
     * The page failed: the footer shows the failed state, a tap on it requests the page again.
     */
    public void loadMoreFail() {
        mLoading = false;
        mLoadMoreStatus = STATUS_FAIL;
        notifyLoadMoreView();
    }

    /**
     * The state above holds whatever the list holds (a refresh sets it before adding the rows).
     * A footer that is shown is redrawn; with none (the list was emptied, maybe behind the
     * adapter's back, so the RecyclerView may still hold the old footer) the whole list is.
     */
    private void notifyLoadMoreView() {
        // Unlike the library, whose loadMoreComplete, loadMoreEnd and loadMoreFail return at once
        // when no footer is shown, here the state is always updated, and with no footer the whole
        // list is redrawn.
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getLoadMoreViewPosition());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Turns load-more off, then on again once the rows overflow the list's height.
     */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        setEnableLoadMore(false);
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager, or a GridLayoutManager since it extends one, is checked. The
        // library also measures a StaggeredGridLayoutManager; with one here, load-more stays off.
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            recyclerView.post(() -> {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()
                        || linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                    setEnableLoadMore(true);
                }
            });
        }
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        if (position < getItemCount() - 1) {
            return;
        }
        if (mLoadMoreStatus != STATUS_DEFAULT || !mNextLoadEnable) {
            return;
        }
        mLoadMoreStatus = STATUS_LOADING;
        if (!mLoading) {
            mLoading = true;
            if (mRecyclerView != null) {
                // Not during the bind pass, where the listener's data changes would be refused.
                mRecyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
            } else {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    // ---------------------------------------------------------------- adapter

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only the RecyclerView is kept. The library also sets a span lookup on a
        // GridLayoutManager so that the footer and the empty view fill a whole row; here each
        // takes one cell.
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        // No header or footer views are counted because this adapter has none, unlike the library,
        // which adds both to the count.
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        if (position >= mData.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == LOADING_VIEW) {
            holder = createBaseViewHolder(createLoadMoreView(parent));
            holder.itemView.setOnClickListener(v -> {
                if (mLoadMoreStatus == STATUS_FAIL) {
                    mLoadMoreStatus = STATUS_DEFAULT;
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            });
        } else if (viewType == EMPTY_VIEW) {
            ViewGroup oldParent = (ViewGroup) mEmptyLayout.getParent();
            if (oldParent != null) {
                oldParent.removeView(mEmptyLayout);
            }
            holder = createBaseViewHolder(mEmptyLayout);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            final K rowHolder = holder;
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, v, rowHolder.getLayoutPosition());
                }
            });
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    protected K createBaseViewHolder(View view) {
        // This is always a plain BaseViewHolder cast to K, so an adapter declaring a subclass as K
        // gets a ClassCastException once the holder is used as that subclass. The library builds
        // the K subclass by reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            bindLoadMoreView(holder);
        } else if (viewType != EMPTY_VIEW) {
            convert(holder, getItem(position));
        }
    }

    private View createLoadMoreView(ViewGroup parent) {
        Context context = parent.getContext();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(context);
        int size = padding * 2;
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        return layout;
    }

    private void bindLoadMoreView(K holder) {
        LinearLayout layout = (LinearLayout) holder.itemView;
        View progressBar = layout.getChildAt(0);
        TextView textView = (TextView) layout.getChildAt(1);
        switch (mLoadMoreStatus) {
            case STATUS_FAIL:
                progressBar.setVisibility(View.GONE);
                textView.setText("加载失败，请点我重试");
                break;
            case STATUS_END:
                progressBar.setVisibility(View.GONE);
                textView.setText("没有更多数据");
                break;
            default:
                progressBar.setVisibility(View.VISIBLE);
                textView.setText("正在加载中...");
                break;
        }
    }
}
