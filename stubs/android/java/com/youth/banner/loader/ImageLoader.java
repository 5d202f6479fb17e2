// Stand-in for the Banner library (com.youth.banner, served by no registry): the loader that
// fills each page's ImageView from one entry of the list given to Banner.setImages.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
