/*
 * Adapts Glide to the image picker's ImageLoader interface, loading a picked local file into an
 * ImageView with one default image shown while loading and after an error.
 */
package com.aldenia.me.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.aldenia.me.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is wrapped as a file Uri, so it must be a filesystem path and not a web
        // address.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    @Override
    public void clearMemoryCache() {
    }
}
