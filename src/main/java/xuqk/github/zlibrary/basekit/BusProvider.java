/*
 * Wraps RxBus.get() so callers reach the event bus through one static method.
 */
package xuqk.github.zlibrary.basekit;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;

/**
 * 全局事件总线
 */
public class BusProvider {

    public static Bus getBus() {
        return RxBus.get();
    }
}
