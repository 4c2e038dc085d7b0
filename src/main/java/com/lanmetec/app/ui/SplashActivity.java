/*
 * Shows either a three-page image guide or a five-second countdown before sending the user on.
 * initData reads the "firstOpen" flag from AppPrefs, defaulting to true, and picks one of the two
 * paths. Only the guide's enter button writes the flag back as false, so the countdown appears on
 * every later launch. Both paths end the same way: they open MainActivity if UserSessionKit
 * reports a login, otherwise LoginActivity, and then finish so that back does not return here.
 */
package com.lanmetec.app.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanmetec.app.R;
import com.lanmetec.app.databinding.ActivitySplashBinding;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.UserSessionKit;
import com.lanmetec.app.ui.login.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import xuqk.github.zlibrary.baseui.BaseViewModel;
import xuqk.github.zlibrary.baseui.ZActivity;

public class SplashActivity extends ZActivity<ActivitySplashBinding, BaseViewModel> {
    /**
     * Seconds shown when the countdown starts; the tick arithmetic below counts down from this
     * value and navigates when the display reaches zero.
     */
    private int countDown = 5;

    @Override
    public void initData(Bundle savedInstanceState) {
        boolean firstOpen = AppPrefs.prefs().getBoolean("firstOpen", true);
        if (firstOpen) {
            showGuide();
        } else {
            showCountdown();
        }
    }

    private void showCountdown() {
        // Tapping the countdown text skips the wait and takes the same route as the timer.
        getBinding().countDownText.setOnClickListener(view -> {
            startActivityOfClass(UserSessionKit.isLoggedIn() ? MainActivity.class : LoginActivity.class);
            finish();
        });
        getBinding().countDownText.setText(getString(R.string.count_down, countDown));
        // The view is made visible when the animation starts, so the 300 ms fade to full opacity
        // can be seen.
        getBinding().countDownText.animate().alpha(1f).setDuration(300).withStartAction(() -> {
            getBinding().countDownText.setVisibility(View.VISIBLE);
        }).start();
        // Ticks start at 0 and arrive once a second. They are observed on the main thread so they
        // can touch views, and are composed with the base activity's lifecycle binding.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(tick -> {
                    // With countDown at 5, tick 0 shows 4, tick 3 shows 1 and tick 4 shows 0.
                    getBinding().countDownText.setText(getString(R.string.count_down, (countDown - 1 - tick)));
                    // With countDown at 5 this is true at tick 4, about five seconds after start,
                    // right after the text shows 0.
                    if (countDown - tick == 1) {
                        startActivityOfClass(UserSessionKit.isLoggedIn() ? MainActivity.class : LoginActivity.class);
                        finish();
                    }
                });
    }


    private void showGuide() {
        getBinding().guideViewPager.setAdapter(new GuidePagerAdapter());
        getBinding().guideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The enter button appears on the last guide page
                if (position == 2) {
                    // Index 2 is the last page only because the adapter's count is 3, so the two
                    // must change together. Selecting the page again runs the fade again.
                    getBinding().enterButton.animate().alpha(1f).setDuration(300).withStartAction(() -> {
                        getBinding().enterButton.setVisibility(View.VISIBLE);
                    }).start();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        getBinding().enterButton.setOnClickListener(view -> {
            // Clearing the flag here, and only here, sends later launches down the countdown path.
            AppPrefs.prefs().putBoolean("firstOpen", false);
            startActivityOfClass(UserSessionKit.isLoggedIn() ? MainActivity.class : LoginActivity.class);
            finish();
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Serves three full-bleed image pages, and each page's view is also its key object.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the view itself as the key, so an identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem added when the pager drops that page.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only positions 0 to 2 occur because getCount is 3; any other position would leave
            // the ImageView empty.
            switch (position) {
                case 0:
                    imageView.setImageResource(R.drawable.guide_a);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.guide_c);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.guide_d);
                    break;
            }
            container.addView(imageView);
            return imageView;
        }
    }
}
