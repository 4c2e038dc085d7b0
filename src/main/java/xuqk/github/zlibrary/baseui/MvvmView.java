/*
 * Contract the base fragments call into for the layout, the view model, event-bus opt-in and setup
 * hooks.
 */
package xuqk.github.zlibrary.baseui;

import android.os.Bundle;

/**
 * @param <VM> ViewModel
 */
public interface MvvmView<VM> extends BaseNavigator {

    // 在 initData 之前调用
    void onPreInit();

    void initData(Bundle savedInstanceState);

    boolean isEventBusEnabled();

    VM getViewModelInstance();
    String getViewModelTag();

    int getLayoutId();

}
