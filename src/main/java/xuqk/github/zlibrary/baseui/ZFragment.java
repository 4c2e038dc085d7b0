/*
 * Base fragment that inflates its layout once, binds it with data binding, and obtains a view
 * model kept in a holder fragment in the activity's FragmentManager. onCreateView runs the setup
 * hooks in a fixed order: view model, onPreInit, initData, then initOnCreate. Each lifecycle
 * callback publishes a LifecycleEvent to a PublishSubject, and bindToLifecycle and bindUntilEvent
 * use that subject to end Rx streams. The BaseNavigator methods forward to the activity captured
 * in onAttach, so they need the fragment to be attached.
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
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * 带数据绑定、ViewModel 和生命周期事件的 Fragment 基类
 */

public abstract class ZFragment<D extends ViewDataBinding, VM extends BaseViewModel> extends Fragment
        implements MvvmView {

    /**
     * Set in onAttach. obtainViewModel and all navigator methods dereference it, so calling them
     * before attach throws a NullPointerException.
     */
    protected AppCompatActivity activity;

    private VM viewModel;
    private D binding;
    /**
     * Holds only the dialog from showLoadingDialog. Dialogs opened by showDialog or showNiceDialog
     * are not stored here, so dismissDialog never reaches them.
     */
    private BaseNiceDialog dialog;// loading形式dialog

    private LayoutInflater mLayoutInflater;
    /**
     * Kept after the view is destroyed, so a later onCreateView reuses this view and its binding
     * instead of inflating again.
     */
    private View rootView;

    //此处存储 LifecycleEvent
    private PublishSubject<LifecycleEvent> subject = PublishSubject.create();

    @Override
    public Object getViewModelInstance() {
        // Goes through obtainViewModel, so each call looks up or creates a view model rather than
        // returning the cached field.
        return obtainViewModel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) context;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subject.onNext(LifecycleEvent.CREATE);
    }

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mLayoutInflater = inflater;
        // Inflates only on the first call and only for a positive layout id. With an id of 0,
        // rootView and binding stay null and this method returns null.
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), null);
            binding = DataBindingUtil.bind(rootView);
        } else if (rootView != null) {
            // A reused view may still sit in the previous container. A view that has a parent
            // cannot be added to a new one, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        if (isEventBusEnabled()) {
            // Registered on every view creation and unregistered in onDestroyView, so registration
            // follows the view's life.
            BusProvider.getBus().register(this);
        }

        // The view model must exist before onPreInit and initData, because subclasses may use
        // getViewModel there. initOnCreate runs after them. All of this runs again when a reused
        // view is returned.
        viewModel = obtainViewModel();
        onPreInit();
        initData(savedInstanceState);
        viewModel.initOnCreate();

        // Emitted after setup. A stream subscribed in initData with bindUntilEvent(CREATE_VIEW)
        // therefore completes here, at once.
        subject.onNext(LifecycleEvent.CREATE_VIEW);
        return rootView;
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        subject.onNext(LifecycleEvent.START);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        subject.onNext(LifecycleEvent.RESUME);
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        subject.onNext(LifecycleEvent.PAUSE);
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        subject.onNext(LifecycleEvent.STOP);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        if (isEventBusEnabled()) {
            BusProvider.getBus().unregister(this);
        }
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // The view model is null when onCreateView never ran, for example when the fragment is
        // destroyed before its view is created.
        if (viewModel != null) {
            viewModel.onDestroy();
        }

        subject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        subject.onNext(LifecycleEvent.DETACH);
    }

    @Override
    public void onBackPressed() {
        // Forwards to the activity, so the whole activity handles the back press, not just this
        // fragment.
        activity.onBackPressed();
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void setResult(int resultCode) {
        activity.setResult(resultCode);
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        activity.setResult(resultCode, data);
    }

    @Override
    public void startActivityOfClass(Class clazz) {
        startActivity(new Intent(activity, clazz));
    }
    @Override
    public void startActivityWithIntent(Class clazz, Intent intent) {
        // setClass replaces any component already set on the intent but keeps its extras and
        // flags.
        intent.setClass(activity, clazz);
        startActivity(intent);
    }
    @Override
    public void startActivityForResultWithIntent(Class clazz, Intent intent, int requestCode) {
        intent.setClass(activity, clazz);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showNiceDialog(ViewConvertListener viewConvertListener) {
        DialogHelper.showNiceDialog(activity, viewConvertListener);
    }

    @Override
    public void showDialog(BaseNiceDialog dialog) {
        dialog.show(activity.getSupportFragmentManager());
    }

    @Override
    public void showLoadingDialog(@Nullable String message) {
        // Each call replaces the stored reference, so dismissDialog only reaches the most recent
        // loading dialog.
        dialog = DialogHelper.loadingDialog(message)
                .setOnBackPressedListener(new OnBackPressedListener() {
                    @Override
                    protected void onBackPressed(DialogInterface dialog, int keyCode, KeyEvent event) {
                        dialog.dismiss();
                    }
                })
                .show(activity.getSupportFragmentManager());
    }

    @Override
    public void dismissDialog() {
        // Nothing is dismissed when no loading dialog was shown or when it is not visible.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showDialogOfClass(Class clazz) {
        DialogHelper.showDialogActivity(activity, clazz);
    }

    @Override
    public void showDialogOfClassOnce(Class clazz) {
        DialogHelper.showDialogActivityOnce(activity, clazz);
    }


    /**
     * 先从 FragmentManager 中恢复 ViewModel，没有则按第二个泛型参数创建并保存
     * @return ViewModel
     */
    public VM obtainViewModel() {

        // Try to restore it
        String tag = getViewModelTag();
        // The holder is looked up by tag in the activity's FragmentManager. A later call with the
        // same tag, from this fragment or another instance of the same class, returns the stored
        // view model instead of creating one.
        ViewModelHolder holder = (ViewModelHolder) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (holder != null && holder.getViewModel() != null) {
            return (VM) holder.getViewModel();
        }

        // Reads the type arguments of the direct superclass, so the concrete class must extend
        // ZFragment<D, VM> with real types, and index 1 is VM. Example: class A extends
        // ZFragment<ABinding, AViewModel> yields [ABinding, AViewModel]. If there is a generic
        // class in between, the cast or the constructor lookup fails.
        Type type = getClass().getGenericSuperclass();
        Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();

        VM viewModel = null;
        try {
            // The ViewModel class needs a public constructor taking a Context. If it fails, the
            // screen cannot work, so the failure is thrown with its cause.
            viewModel = ((Class<VM>)actualTypeArguments[1]).getConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + actualTypeArguments[1], e);
        }
        assert viewModel != null;

        FragmentTransactions.addFragmentByTag(activity.getSupportFragmentManager(),
                ViewModelHolder.create(viewModel),
                tag);
        return viewModel;
    }

    @Override
    public String getViewModelTag() {
        // getCanonicalName returns null for anonymous and local classes, which makes the tag null.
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

    protected <T> ObservableTransformer<T, T> bindToLifecycle() {
        // skipWhile drops events until the first DESTROY or DETACH after subscription, and
        // takeUntil completes the upstream on that event. A stream subscribed after DESTROY
        // therefore ends only at DETACH.
        return upstream -> upstream.takeUntil(subject.skipWhile(lifecycleEvent -> lifecycleEvent != LifecycleEvent.DESTROY && lifecycleEvent != LifecycleEvent.DETACH));
    }

    /**
     * 获取到监听的类型，需要传入一个事件，用来来停止
     * @param event LifecycleEvent
     * @param <T> 数据类型
     * @return ObservableTransformer
     */
    protected <T> ObservableTransformer<T, T> bindUntilEvent(LifecycleEvent event) {
        // Example: bindUntilEvent(PAUSE) subscribed in onResume completes at the next onPause. If
        // that event is never emitted again, the stream keeps running.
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
