// Stand-in for the ImagePicker library (com.lzy.imagepicker, served by no registry): only the crop
// frame's shape, which ImagePicker.setStyle takes.
package com.lzy.imagepicker.view;

public final class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
