/*
 * Base view model for a paged list in a ZSwipeRecyclerView. setRefreshView wires the adapter,
 * pull-to-refresh and load-more to requestListData, then starts loading page 1.
 * getPageRequestObserver supplies an observer that routes each BaseEntity response to
 * pageRequestSuccess or pageRequestFailed. mCurrentPage is the next page to fetch: it resets to 1
 * on refresh and grows by one after each success.
 */
package xuqk.github.zlibrary.baseui;

import android.content.Context;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import xuqk.github.zlibrary.basekit.log.LogKit;
import xuqk.github.zlibrary.basekit.util.NetworkUtils;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.baseui.defiendview.ZSwipeRecyclerView;

public abstract class ZListViewModel<A extends BaseQuickAdapter, N extends BaseNavigator> extends BaseViewModel<N> {

    protected A mAdapter;
    protected ZSwipeRecyclerView mSwipeView;

    /**
     * The page numbering starts at 1. It is reset to 1 on refresh and incremented only on success.
     */
    protected int mCurrentPage = 1;
    /**
     * A later page with fewer items than this is treated as the last one.
     */
    protected int mPageSize = 20; // 每页显示20个数据


    public ZListViewModel(Context context) {
        super(context);
    }

    /**
     * 设置 A mAdapter
     */
    public abstract void setAdapter();

    /**
     * 刷新的 ZSwipeRecyclerView
     * @param swipeView ZSwipeRecyclerView
     */
    public void setRefreshView(ZSwipeRecyclerView swipeView) {
        mSwipeView = swipeView;

        // setAdapter must assign mAdapter here, because the lines below dereference it.
        setAdapter();
        mSwipeView.setAdapter(mAdapter);

        mSwipeView.setRefreshListListener(this::refreshListData);
        mAdapter.setOnLoadMoreListener(this::requestListData, mSwipeView.getRecyclerView());

        mCurrentPage = 1;
        mSwipeView.setRefreshing(true);
        // mCurrentPage was just set to 1, so this first request fetches page 1 and its result
        // replaces the list.
        requestListData();
    }

    /**
     * trigger refresh from code
     */
    public void refreshListData() {
        mSwipeView.beginRefresh();
        mCurrentPage = 1;
        requestListData();
    }

    /**
     * 网络请求 获取数据
     */
    public abstract void requestListData();

    /**
     * 列表重新加载完毕
     */
    protected void pageRequestSuccess(List data) {
        // Page 1 replaces the list, and later pages are appended. Example: with mPageSize 20, page
        // 3 returning 7 items goes to addDataAndEnd, which ends load-more.
        if (mCurrentPage == 1) { // 第一页、重新加载页面
            mSwipeView.setNewData(data);
        } else {
            if (data.size() < mPageSize) {
                mSwipeView.addDataAndEnd(data);
            } else {
                mSwipeView.addData(data);
            }
        }
        // Advanced for page 1 too, so after the first load the next load-more asks for page 2.
        mCurrentPage ++;
    }

    // 加载失败
    protected void pageRequestFailed() {
        // mCurrentPage is left unchanged on failure, so a retry requests the same page.
        if (mCurrentPage == 1) {
            mSwipeView.showFirstPageFailed();
        } else {
            mSwipeView.loadMoreFailed();
        }
    }

    protected <T> Observer<BaseEntity<List<T>>> getPageRequestObserver() {
        // Taken when the request is made: an answer for another page than the one now due (a
        // load-more overtaken by a refresh) is dropped.
        final int page = mCurrentPage;
        // Example: a load-more for page 3 is in flight when a refresh sets mCurrentPage to 1. Its
        // later answer has page 3, which differs from 1, so it is ignored.
        return new Observer<BaseEntity<List<T>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseEntity<List<T>> response) {
                if (page != mCurrentPage) {
                    return;
                }
                handleResponse(response);
            }

            public void handleResponse(BaseEntity<List<T>> response) {
                // Status 1 is success. Any other status becomes an error carrying the server
                // message, so it takes the same failure path as a network error.
                if (response.getStatus() == 1) {
                    pageRequestSuccess(response.getData());
                } else {
                    onError(new Throwable(response.getMessage()));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (page != mCurrentPage) {
                    return;
                }
                pageRequestFailed();
                // The list's failure state is shown in every case. The toast is added only when no
                // network is connected.
                if (!NetworkUtils.isNetworkConnected(mSwipeView.getContext().getApplicationContext())) {
                    Toast.makeText(mSwipeView.getContext().getApplicationContext(), "网络连接错误", Toast.LENGTH_SHORT).show();
                }
                e.printStackTrace();
                LogKit.d(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Override
    public void onDestroy() {
        // Clears the view reference so the view model no longer holds the view after destruction.
        mSwipeView = null;
        super.onDestroy();
    }
}
