// Stand-in for the Banner library (com.youth.banner, served by no registry): the tap callback.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** Called with the index (0-based, as in the list given to setImages) of the tapped page. */
    void OnBannerClick(int position);
}
