package xuqk.github.zlibrary.baseui;

import android.content.Context;
import android.databinding.BaseObservable;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * ViewModel 基类，可观察，以便数据绑定监听它
 * @param <N> 页面提供给 ViewModel 的 Navigator
 */
public class BaseViewModel<N extends BaseNavigator> extends BaseObservable {

    protected Context mContext;
    protected N mNavigator;

    private boolean mInitialized;
    // Fires once in onDestroy and ends every stream bound with bindToLifecycle.
    private PublishSubject<Object> mDestroySubject = PublishSubject.create();

    public BaseViewModel(Context context) {
        mContext = context;
    }

    public void setNavigator(N navigator) {
        mNavigator = navigator;
    }

    /**
     * 首次 initOnCreate 时调用一次，用来请求初始数据
     */
    public void init() {
    }

    /**
     * 每个使用此 ViewModel 的页面在 onPreInit 和 initData 之后调用。Views that share one
     * ViewModel call it each, init() runs only on the first call.
     */
    public void initOnCreate() {
        if (!mInitialized) {
            mInitialized = true;
            init();
        }
    }

    public void onDestroy() {
        mDestroySubject.onNext(LifecycleEvent.DESTROY);
    }

    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return upstream -> upstream.takeUntil(mDestroySubject);
    }
}
