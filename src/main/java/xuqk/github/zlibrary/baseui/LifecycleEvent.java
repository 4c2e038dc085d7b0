package xuqk.github.zlibrary.baseui;

/**
 * 页面生命周期事件，由 ZActivity、ZFragment 和 ZLazyFragment 发出
 */
public enum LifecycleEvent {
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY,
    DETACH
}
