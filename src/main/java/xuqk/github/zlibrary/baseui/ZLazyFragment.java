/*
 * Lazy-loading counterpart of ZFragment built on LazyFragment. Layout binding, view model creation
 * and the setup hooks run in onCreateViewLazy, and the lazy start, resume, pause and stop hooks
 * publish LifecycleEvents to a PublishSubject used by bindToLifecycle and bindUntilEvent.
 * Navigation forwards to mActivity, inherited from LazyFragment. A back press first closes a
 * resumed loading dialog.
 */
package xuqk.github.zlibrary.baseui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.CallSuper;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.basekit.dialog.DialogHelper;
import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.OnBackPressedListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;

/**
 * 基于 LazyFragment 的懒加载基类，带数据绑定、ViewModel 和生命周期事件
 */
public abstract class ZLazyFragment<D extends ViewDataBinding, VM extends BaseViewModel> extends LazyFragment
        implements MvvmView {

    /**
     * Stays null until onCreateViewLazy runs, so getViewModel returns null before the lazy view
     * exists. onDestroy checks for this.
     */
    private VM viewModel;
    private D binding;
    /**
     * Only the dialog from showLoadingDialog is stored. onBackPressed and dismissDialog act on it
     * alone.
     */
    private BaseNiceDialog dialog;// loading形式dialog

    //此处存储 LifecycleEvent
    private PublishSubject<LifecycleEvent> subject = PublishSubject.create();

    @Override
    public Object getViewModelInstance() {
        return obtainViewModel();
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // With a layout id of 0 or less, no content is set and binding stays null.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            binding = DataBindingUtil.bind(getContentView());
        }

        if (isEventBusEnabled()) {
            BusProvider.getBus().register(this);
        }

        // Same order as ZFragment: the view model first so onPreInit and initData can use it, then
        // initOnCreate after the subclass setup.
        viewModel = obtainViewModel();
        onPreInit();
        initData(savedInstanceState);
        viewModel.initOnCreate();

        subject.onNext(LifecycleEvent.CREATE_VIEW);
    }

    @Override
    @CallSuper
    protected void onStartLazy() {
        // START, RESUME, PAUSE and STOP come from the lazy hooks here, not from the plain Fragment
        // callbacks that ZFragment overrides.
        subject.onNext(LifecycleEvent.START);
    }

    @Override
    @CallSuper
    protected void onResumeLazy() {
        subject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPauseLazy() {
        subject.onNext(LifecycleEvent.PAUSE);
    }

    @Override
    @CallSuper
    protected void onStopLazy() {
        subject.onNext(LifecycleEvent.STOP);
    }

    @Override
    @CallSuper
    protected void onDestroyViewLazy() {
        // Pairs with the register in onCreateViewLazy. A subclass returning false from
        // isEventBusEnabled skips both.
        if (isEventBusEnabled()) {
            BusProvider.getBus().unregister(this);
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        // DESTROY completes every stream bound with bindToLifecycle.
        subject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDetach() {
        // Unlike ZFragment, DETACH is emitted before super.onDetach, so subscribers receive it
        // while the fragment is still attached.
        subject.onNext(LifecycleEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onBackPressed() {
        // isResumed is true only while the loading dialog fragment is resumed. In that case the
        // back press closes the dialog and the activity is not told.
        if (dialog != null && dialog.isResumed()) {
            dialog.dismiss();
        } else {
            mActivity.onBackPressed();
        }
    }

    @Override
    public void finish() {
        mActivity.finish();
    }

    @Override
    public void setResult(int resultCode) {
        mActivity.setResult(resultCode);
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        mActivity.setResult(resultCode, data);
    }


    @Override
    public void startActivityOfClass(Class clazz) {
        startActivity(new Intent(mActivity, clazz));
    }

    @Override
    public void startActivityWithIntent(Class clazz, Intent intent) {
        // setClass replaces any component on the intent and keeps its extras and flags.
        intent.setClass(mActivity, clazz);
        startActivity(intent);
    }

    @Override
    public void startActivityForResultWithIntent(Class clazz, Intent intent, int requestCode) {
        intent.setClass(mActivity, clazz);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showNiceDialog(ViewConvertListener viewConvertListener) {
        DialogHelper.showNiceDialog(mActivity, viewConvertListener);
    }

    @Override
    public void showDialog(BaseNiceDialog dialog) {
        dialog.show(mActivity.getSupportFragmentManager());
    }

    @Override
    public void showLoadingDialog(@Nullable String message) {
        // Replaces the stored reference, so only the latest loading dialog is tracked.
        dialog = DialogHelper.loadingDialog(message)
                .setOnBackPressedListener(new OnBackPressedListener() {
                       @Override
                       protected void onBackPressed(DialogInterface dialog, int keyCode, KeyEvent event) {
                           dialog.dismiss();
                       }
                })
                .show(mActivity.getSupportFragmentManager());
    }

    @Override
    public void dismissDialog() {
        // Nothing is dismissed when no loading dialog exists or it is not visible.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showDialogOfClass(Class clazz) {
        DialogHelper.showDialogActivity(mActivity, clazz);
    }

    @Override
    public void showDialogOfClassOnce(Class clazz) {
        DialogHelper.showDialogActivityOnce(mActivity, clazz);
    }


    /**
     * 先从 FragmentManager 中恢复 ViewModel，没有则按第二个泛型参数创建并保存
     * @return ViewModel
     */
    public VM obtainViewModel() {

        // Try to restore it
        String tag = getViewModelTag();
        // A holder stored earlier under the same tag is reused, so instances of the same class
        // share one view model.
        ViewModelHolder holder = (ViewModelHolder) mActivity.getSupportFragmentManager().findFragmentByTag(tag);
        if (holder != null && holder.getViewModel() != null) {
            return (VM) holder.getViewModel();
        }

        // Takes type arguments from the direct superclass, and index 1 must be the concrete VM
        // class. Example: B extends ZLazyFragment<BBinding, BViewModel> creates
        // BViewModel(mActivity).
        Type type = getClass().getGenericSuperclass();
        Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();

        VM viewModel = null;
        try {
            // Needs a public Context constructor. A failure is thrown with its cause.
            viewModel = ((Class<VM>)actualTypeArguments[1]).getConstructor(Context.class).newInstance(mActivity);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + actualTypeArguments[1], e);
        }
        assert viewModel != null;

        FragmentTransactions.addFragmentByTag(mActivity.getSupportFragmentManager(),
                ViewModelHolder.create(viewModel),
                tag);
        return viewModel;
    }

    @Override
    public String getViewModelTag() {
        // null for anonymous or local classes, since getCanonicalName has no name for them.
        return this.getClass().getCanonicalName();
    }

    public D getBinding() {
        return binding;
    }

    /**
     * 获取到页面生命周期的监听Subject
     * @return 生命周期事件的 Subject
     */
    public PublishSubject<LifecycleEvent> getLifecycleSubject() {
        return subject;
    }

    public BaseNiceDialog getDialog() {
        return dialog;
    }

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * 获取到监听的类型，封装好的
     * @param <T> T
     * @return ObservableTransformer
     */
    protected <T> ObservableTransformer<T, T> bindToLifecycle() {
        // Completes at the first DESTROY or DETACH emitted after subscription. Earlier events are
        // skipped.
        return upstream -> upstream.takeUntil(subject.skipWhile(lifecycleEvent -> lifecycleEvent != LifecycleEvent.DESTROY && lifecycleEvent != LifecycleEvent.DETACH));
    }

    /**
     * 获取到监听的类型，需要传入一个事件，用来来停止
     * @param event LifecycleEvent
     * @param <T> 数据类型
     * @return ObservableTransformer
     */
    protected <T> ObservableTransformer<T, T> bindUntilEvent(LifecycleEvent event) {
        // Example: bindUntilEvent(STOP) completes when onStopLazy next emits STOP.
        return upstream -> upstream.takeUntil(subject.skipWhile(lifecycleEvent -> lifecycleEvent != event));
    }

    @Override
    public void onPreInit() {
        // nothing
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

}
