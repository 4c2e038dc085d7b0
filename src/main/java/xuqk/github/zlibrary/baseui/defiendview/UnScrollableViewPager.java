/*
 * Subclass of ViewPager that ignores every touch, so the page changes only through setCurrentItem,
 * and the one-argument setCurrentItem jumps to the page without animating.
 */
package xuqk.github.zlibrary.baseui.defiendview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的 ViewPager，只能用 setCurrentItem 切换页面
 */
public class UnScrollableViewPager extends ViewPager {

    public UnScrollableViewPager(Context context) {
        super(context);
    }

    public UnScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false here and in onTouchEvent means the pager never claims a drag, so a swipe
     * cannot move it and the touch goes to child views instead.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Switched without the scroll animation.
        super.setCurrentItem(item, false);
    }
}
