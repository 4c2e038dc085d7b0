/*
 * Base Activity that sets up a data-binding layout, obtains a ViewModel typed by its second type
 * argument, and emits each lifecycle step into a PublishSubject. The ViewModel is kept in a
 * retained ViewModelHolder fragment under the class name, so a lookup finds an existing instance
 * before building a new one. Streams can end on a chosen lifecycle event through bindUntilEvent or
 * bindToLifecycle. The MvvmView methods give the ViewModel page navigation and dialogs, including
 * a loading dialog whose handle is kept for dismissDialog.
 */
package xuqk.github.zlibrary.baseui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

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
 * 带数据绑定、ViewModel 和生命周期事件的 Activity 基类
 */
public abstract class ZActivity<D extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity
        implements MvvmView {

    private VM viewModel;
    private D binding;
    /**
     * Only the latest loading dialog is held; a second showLoadingDialog replaces the handle, so
     * dismissDialog closes just the newest.
     */
    private BaseNiceDialog dialog;// loading形式dialog

    //此处存储 LifecycleEvent
    private PublishSubject<LifecycleEvent> subject = PublishSubject.create();

    @Override
    public Object getViewModelInstance() {
        return obtainViewModel();
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribers added later miss this CREATE, because a PublishSubject replays nothing.
        subject.onNext(LifecycleEvent.CREATE);

        // A layout id of 0 or less skips the content view and leaves the binding null.
        if (getLayoutId() > 0) {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
        }

        // Paired with unregister in onDestroy.
        if (isEventBusEnabled()) {
            BusProvider.getBus().register(this);
        }

        // The same order as in ZFragment: the ViewModel first, then onPreInit and initData, then
        // initOnCreate.
        viewModel = obtainViewModel();
        onPreInit();
        initData(savedInstanceState);
        // When a retained ViewModel was found, its init has already run, so initial data is not
        // requested again.
        viewModel.initOnCreate();
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        subject.onNext(LifecycleEvent.START);
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        subject.onNext(LifecycleEvent.RESUME);
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
        subject.onNext(LifecycleEvent.PAUSE);
    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
        subject.onNext(LifecycleEvent.STOP);
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        // The bus is unregistered and the ViewModel's own streams are ended before DESTROY is
        // emitted and the framework tears the Activity down.
        if (isEventBusEnabled()) {
            BusProvider.getBus().unregister(this);
        }
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        subject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void startActivityOfClass(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void startActivityWithIntent(Class clazz, Intent intent) {
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    @Override
    public void startActivityForResultWithIntent(Class clazz, Intent intent, int requestCode) {
        intent.setClass(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showNiceDialog(ViewConvertListener viewConvertListener) {
        DialogHelper.showNiceDialog(this, viewConvertListener);
    }

    @Override
    public void showDialog(BaseNiceDialog dialog) {
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void showLoadingDialog(@Nullable String message) {
        // The dialog is shown at once; pressing back closes it, even though touching outside does
        // not.
        dialog = DialogHelper.loadingDialog(message)
                .setOnBackPressedListener(new OnBackPressedListener() {
                    @Override
                    protected void onBackPressed(DialogInterface dialog, int keyCode, KeyEvent event) {
                        dialog.dismiss();
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void dismissDialog() {
        // isAdded, not isVisible: an answer can come before the dialog's window is first drawn.
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showDialogOfClass(Class clazz) {
        DialogHelper.showDialogActivity(this, clazz);
    }

    @Override
    public void showDialogOfClassOnce(Class clazz) {
        DialogHelper.showDialogActivityOnce(this, clazz);
    }

    /**
     * 先从 FragmentManager 中恢复 ViewModel，没有则按第二个泛型参数创建并保存
     * @return ViewModel
     */
    public VM obtainViewModel() {
        String tag = getViewModelTag();
        ViewModelHolder holder = (ViewModelHolder) getSupportFragmentManager().findFragmentByTag(tag);
        if (holder != null && holder.getViewModel() != null) {
            return (VM) holder.getViewModel();
        }

        // The concrete class must directly extend ZActivity with concrete type arguments, the
        // ViewModel class second, with a public Context constructor.
        Type type = getClass().getGenericSuperclass();
        // Example: for a class declared as extends ZActivity<MainBinding, MainViewModel>, index 1
        // is MainViewModel, built with this Activity as its Context.
        Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();

        VM viewModel = null;
        try {
            viewModel = ((Class<VM>) actualTypeArguments[1]).getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            // Any reflection failure, such as a missing Context constructor, surfaces as
            // IllegalStateException with the cause attached.
            throw new IllegalStateException("Cannot create " + actualTypeArguments[1], e);
        }

        // Saved under the same tag that the lookup above searches.
        FragmentTransactions.addFragmentByTag(getSupportFragmentManager(),
                ViewModelHolder.create(viewModel),
                tag);
        return viewModel;
    }

    @Override
    public String getViewModelTag() {
        // The canonical class name gives each Activity class its own tag, while two instances of
        // one class share it.
        return this.getClass().getCanonicalName();
    }

    public D getBinding() {
        return binding;
    }

    public PublishSubject<LifecycleEvent> getLifecycleSubject() {
        return subject;
    }

    public BaseNiceDialog getDialog() {
        return dialog;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        // skipWhile drops events until DESTROY, so the first DESTROY ends the upstream, and
        // earlier events such as PAUSE pass through with no effect.
        return upstream -> upstream.takeUntil(subject.skipWhile(lifecycleEvent -> lifecycleEvent != LifecycleEvent.DESTROY));
    }

    public <T> ObservableTransformer<T, T> bindUntilEvent(LifecycleEvent event) {
        // Example: bindUntilEvent(LifecycleEvent.STOP) lets items through while the Activity
        // starts and resumes, and ends the stream at the first STOP emitted after subscribing.
        return upstream -> upstream.takeUntil(subject.skipWhile(lifecycleEvent -> lifecycleEvent != event));
    }

    @Override
    public void onPreInit() {
        // nothing
    }

    @Override
    public boolean isEventBusEnabled() {
        // Subclasses return true to be registered on the bus in onCreate and unregistered in
        // onDestroy.
        return false;
    }
}
