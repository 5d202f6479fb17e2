// Stand-in for the ImagePicker library (com.lzy.imagepicker, served by no registry): one picture,
// returned (in an ArrayList) as the picker's result under ImagePicker.EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The file's name, as the list shows it. */
    public String name;
    /** The file's absolute path. */
    public String path;
    /** When it was added or last changed, in ms. */
    public long addTime;
}
