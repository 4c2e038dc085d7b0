/*
 * Used through compose, the transformer subscribes the upstream on RxJava's io scheduler and
 * delivers its items on the Android main thread.
 */
package xuqk.github.zlibrary.basenet;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：在 io 线程请求，在主线程接收
 */
public class RxHelper {

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
