/*
 * Defers building a fragment's content until it is first visible. Whichever comes second of
 * onCreateView and a visible setUserVisibleHint calls onCreateViewLazy, where a subclass calls
 * setContentView. From then on, start, resume, pause, stop and destroy-view are mirrored to the
 * Lazy hooks. onDestroyView resets the state, so the next view creation defers again.
 */
package xuqk.github.zlibrary.baseui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 懒加载 Fragment：内容在 Fragment 第一次对用户可见时才创建（onCreateViewLazy）。
 * Until then onCreateView returns an empty container; the *Lazy callbacks run only once the
 * content exists.
 */
public abstract class LazyFragment extends Fragment {

    protected AppCompatActivity mActivity;
    protected LayoutInflater mLayoutInflater;

    private FrameLayout mContainer;
    private View mContentView;
    private Bundle mSavedInstanceState;
    private boolean mIsInit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other context throws ClassCastException here.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        mSavedInstanceState = savedInstanceState;
        mContainer = new FrameLayout(inflater.getContext());
        // A fragment that is already visible when its view is made builds its content at once.
        if (getUserVisibleHint()) {
            initLazy();
        }
        return mContainer;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !mIsInit && mContainer != null) {
            initLazy();
            // When visibility arrives after the fragment has resumed, the start and resume hooks
            // are replayed, so the content sees the same sequence as if it had been built earlier.
            if (isResumed()) {
                onStartLazy();
                onResumeLazy();
            }
        }
    }

    private void initLazy() {
        mIsInit = true;
        onCreateViewLazy(mSavedInstanceState);
    }

    public void setContentView(int layoutResID) {
        // Valid only from onCreateViewLazy onward, while the container exists; the content goes
        // inside the container that onCreateView returned.
        mContentView = mLayoutInflater.inflate(layoutResID, mContainer, false);
        mContainer.addView(mContentView);
    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mIsInit) {
            onStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mIsInit) {
            onStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mIsInit) {
            onDestroyViewLazy();
        }
        // Cleared after the hook, so the next onCreateView starts lazy again with a fresh
        // container.
        mIsInit = false;
        mContentView = null;
        mContainer = null;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onStartLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
