// Stand-in for the ImagePicker library (com.lzy.imagepicker, served by no registry): how the
// picker's list draws each picture (the app gives a Glide-backed one).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
