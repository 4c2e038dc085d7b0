/*
 * Adds refresh and load-more outcome callbacks for list screens.
 */
package xuqk.github.zlibrary.baseui;

public interface ListLoadView extends BaseNavigator {

    void loadMoreFailed();

    void refreshComplete();
    void loadMoreComplete();

    void loadMoreEnd();

    void refreshFailed();
}
