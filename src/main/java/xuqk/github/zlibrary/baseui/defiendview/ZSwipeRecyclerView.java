/*
 * Pull-to-refresh list: a SwipeRefreshLayout that creates one full-size RecyclerView and forwards
 * paging outcomes to a BaseQuickAdapter. A caller sets the layout manager and adapter first. For
 * each load it then calls one result method: setNewData for the first page, addData or
 * addDataAndEnd for later pages, and showFirstPageFailed or loadMoreFailed on errors. The refresh
 * spinner and the adapter's load-more switch are the state these methods toggle between them.
 */
package xuqk.github.zlibrary.baseui.defiendview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmetec.app.R;

import java.util.List;

/**
 * 下拉刷新加上拉加载的列表：SwipeRefreshLayout 包着一个 RecyclerView，分页状态交给 BaseQuickAdapter。
 * ZListViewModel drives it: setNewData for page 1, addData / addDataAndEnd for later pages.
 */
public class ZSwipeRecyclerView extends SwipeRefreshLayout {

    private RecyclerView mRecyclerView;
    /**
     * Null until setAdapter runs, and every paging method dereferences it, so setAdapter must come
     * before beginRefresh and before any result method.
     */
    private BaseQuickAdapter mAdapter;

    public ZSwipeRecyclerView(Context context) {
        this(context, null);
    }

    public ZSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void setRefreshListListener(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    /**
     * 代码触发刷新：显示刷新圈，刷新期间不加载更多
     */
    public void beginRefresh() {
        setRefreshing(true);
        // Stops a scroll to the end from starting a next-page load while page 1 is still being
        // fetched.
        mAdapter.setEnableLoadMore(false);
    }

    /**
     * 第一页数据：替换列表，空列表时显示空页面
     */
    public void setNewData(List data) {
        setRefreshing(false);
        mAdapter.setNewData(data);
        // Null and an empty list both count as no data, and both get the empty-list text.
        if (data == null || data.isEmpty()) {
            showEmptyView(R.string.z_list_empty);
        }
    }

    public void addData(List data) {
        mAdapter.addData(data);
        // Ends the adapter's loading state so that a later scroll to the end can ask for the next
        // page; addDataAndEnd marks the list finished instead.
        mAdapter.loadMoreComplete();
    }

    /**
     * 最后一页数据：追加后显示没有更多
     */
    public void addDataAndEnd(List data) {
        mAdapter.addData(data);
        mAdapter.loadMoreEnd();
    }

    /**
     * 第一页失败：停止刷新；列表为空时显示失败页面，已有数据则保留
     */
    public void showFirstPageFailed() {
        setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        showEmptyView(R.string.z_list_failed);
    }

    public void loadMoreFailed() {
        mAdapter.loadMoreFail();
    }

    private void showEmptyView(int textRes) {
        View emptyView = View.inflate(getContext(), R.layout.z_list_empty, null);
        ((TextView) emptyView.findViewById(R.id.z_empty_text)).setText(textRes);
        mAdapter.setEmptyView(emptyView);
    }
}
