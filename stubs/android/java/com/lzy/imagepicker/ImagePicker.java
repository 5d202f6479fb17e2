// Stand-in for the ImagePicker library (com.lzy.imagepicker, served by no registry): the shared
// settings of the picker screen (ui.ImageGridActivity), and the names of its result.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    /** The result code ImageGridActivity finishes with when pictures were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** The result Intent's extra: an ArrayList of bean.ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean crop = true;
    private int outPutX = 800;
    private int outPutY = 800;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /** Accepted; the crop is always saved as a rectangle (what the app asks for). */
    public void setSaveRectangle(boolean saveRectangle) {
    }

    /** Accepted; a tap picks one picture and returns it, which meets the app's limit of 1. */
    public void setSelectLimit(int selectLimit) {
    }

    /** Accepted; the crop has no on-screen frame here (it takes the centre of the picture). */
    public void setStyle(CropImageView.Style style) {
    }

    /** Accepted; the crop has no on-screen frame here. */
    public void setFocusWidth(int focusWidth) {
    }

    /** Accepted; the crop has no on-screen frame here. */
    public void setFocusHeight(int focusHeight) {
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
