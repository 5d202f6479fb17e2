/*
 * Binds a Shop_Classify1Activity's view fields to views found under a root view, and wires two
 * clickable rows to its onViewClicked handler. The constructor looks up each required view by its
 * R.id, casts it to the field's type and stores it on the target. The two clickable rows are also
 * kept in this object's own fields. unbind undoes this exactly once: it nulls every bound field on
 * the target and detaches both click listeners, so the activity must not use those fields
 * afterwards.
 */
package com.example.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shop.R;

public class Shop_Classify1Activity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the bound fields; it becomes null after unbind, which is how a
     * second unbind call is detected.
     */
    private Shop_Classify1Activity target;

    /**
     * Kept only so unbind can remove the click listener from the rlClassify view.
     */
    private View view7f0b013d;
    private View view7f0b0141;

    public Shop_Classify1Activity_ViewBinding(Shop_Classify1Activity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public Shop_Classify1Activity_ViewBinding(final Shop_Classify1Activity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails here with an exception naming the field, rather than leaving a
        // null field to crash later.
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
        target.ivRightIco = Utils.findRequiredViewAsType(source, R.id.iv_rightIco, "field 'ivRightIco'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
        target.goodsClassify = Utils.findRequiredViewAsType(source, R.id.goods_classify, "field 'goodsClassify'", TextView.class);
        target.classifyUp = Utils.findRequiredViewAsType(source, R.id.classify_up, "field 'classifyUp'", ImageView.class);
        // Looked up and cast in two steps, so the same View can be stored on the target and also
        // given a listener.
        view = Utils.findRequiredView(source, R.id.rl_classify, "field 'rlClassify' and method 'onViewClicked'");
        target.rlClassify = Utils.castView(view, R.id.rl_classify, "field 'rlClassify'", RelativeLayout.class);
        view7f0b013d = view;
        // The debouncing listener filters rapid repeated clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both rows call the same handler and pass the clicked view, so the handler can
                // tell rlClassify from rlPrice by v.
                target.onViewClicked(v);
            }
        });
        target.priceClassify = Utils.findRequiredViewAsType(source, R.id.price_classify, "field 'priceClassify'", TextView.class);
        target.priceUp = Utils.findRequiredViewAsType(source, R.id.price_up, "field 'priceUp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'onViewClicked'");
        target.rlPrice = Utils.castView(view, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
        view7f0b0141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        Shop_Classify1Activity target = this.target;
        // Throws on a second call because the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitleMiddle = null;
        target.ivRightIco = null;
        target.tvTitleRight = null;
        target.rlTitleBar = null;
        target.llTitleBar = null;
        target.goodsClassify = null;
        target.classifyUp = null;
        target.rlClassify = null;
        target.priceClassify = null;
        target.priceUp = null;
        target.rlPrice = null;
        target.recycler = null;
        target.llContain = null;
        target.tvId = null;
        target.tvEmpty = null;

        // Removes the listener, since the anonymous listener keeps a reference to the activity
        // through target.
        view7f0b013d.setOnClickListener(null);
        view7f0b013d = null;
        view7f0b0141.setOnClickListener(null);
        view7f0b0141 = null;
    }
}
