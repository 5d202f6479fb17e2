/*
 * Binds Order4Fragment.recycler to the R.id.recycler view inside the given root and releases it on
 * unbind; the lookup fails if that view is missing or is not a RecyclerView.
 */
package com.aldenia.me.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.me.R;

public class Order4Fragment_ViewBinding implements Unbinder {
    private Order4Fragment target;

    public Order4Fragment_ViewBinding(Order4Fragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Order4Fragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
