/*
 * Lets layouts load images through data binding. The two adapters run for the circle_image_url and
 * big_rectangle_image_url attributes and hand the url to Glide with an option set from
 * ImageOptions, which decides the crop shape, the caching and the drawables shown while loading or
 * on failure.
 */
package com.lanmetec.app.kit;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanmetec.app.R;

public class GlideBindings {

    @BindingAdapter("circle_image_url")
    public static void loadCircleImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(ImageOptions.avatarOptions()).into(imageView);
    }

    @BindingAdapter("big_rectangle_image_url")
    public static void loadBigRectangleImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(ImageOptions.launcherPlaceholderOptions()).into(imageView);
    }

    public static class ImageOptions {

        /**
         * Circle-cropped avatar; the same default avatar drawable covers both loading and a failed
         * or null url.
         */
        public static RequestOptions avatarOptions() {
            return new RequestOptions()
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_morentouxiang)
                    .error(R.drawable.icon_morentouxiang);
        }

        public static RequestOptions placeholderOptions() {
            return new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_holder)
                    .centerCrop()
                    .error(R.drawable.image_holder);
        }

        /**
         * Shows the launcher icon while loading but image_holder on failure; DiskCacheStrategy.ALL
         * caches both the source image and the cropped result.
         */
        public static RequestOptions launcherPlaceholderOptions() {
            return new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.ic_launcher)
                    .centerCrop()
                    .error(R.drawable.image_holder);
        }
    }
}
