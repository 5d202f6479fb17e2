package com.aldenia.common.utils;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The goods grids' layout: spanCount columns (or rows) in the given orientation.
 */
public class WrapContentLinearLayoutManager extends StaggeredGridLayoutManager {

    public WrapContentLinearLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
