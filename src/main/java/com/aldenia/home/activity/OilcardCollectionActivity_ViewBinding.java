/*
 * Binds the views of OilcardCollectionActivity's layout to its fields and routes clicks on nine of
 * them to its onViewClicked method. The constructor looks each id up under a source view, casts
 * the result and stores it in the matching field of the target. For each clickable id it also
 * keeps the view in a private field and attaches a debouncing listener. unbind reverses this: it
 * nulls every bound field, detaches those nine listeners and drops the target, after which a
 * second call fails.
 */
package com.aldenia.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.home.R;

public class OilcardCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
     * bindings were already cleared.
     */
    private OilcardCollectionActivity target;

    /**
     * Each of these nine fields keeps a clickable view only so unbind can later remove its
     * listener; they are written once, in the constructor.
     */
    private View rlAddressView;
    private View discountPlanView;
    private View discountNumberView;
    private View checkbox1View;
    private View checkbox2View;
    private View toPayView;
    private View rlHongbaoView;
    private View rl1View;
    private View rl2View;

    /**
     * Uses the window's decor view as the search root, so any id in the activity's content can be
     * found.
     */
    public OilcardCollectionActivity_ViewBinding(OilcardCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Must run after the target's layout is inflated, because each required lookup below throws
     * when its id is not found under source.
     */
    public OilcardCollectionActivity_ViewBinding(final OilcardCollectionActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception message thrown when the view is missing
        // or is not an ImageView.
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
        target.ivRightIco = Utils.findRequiredViewAsType(source, R.id.iv_rightIco, "field 'ivRightIco'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        // Clickable ids are looked up and cast in two steps because the same view is both stored
        // in a field and given a listener; the message names both uses.
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        rlAddressView = view;
        // The debouncing listener ignores further clicks, on this or any other debounced view,
        // until the main thread runs the re-enable task it posts, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners call the same method, so the view passed in is the only thing
                // that tells the clicks apart.
                target.onViewClicked(v);
            }
        });
        // Two separate RecyclerViews are bound, recycler and recycler_view; neither gets a
        // listener here.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.discount_plan, "field 'discountPlan' and method 'onViewClicked'");
        target.discountPlan = Utils.castView(view, R.id.discount_plan, "field 'discountPlan'", TextView.class);
        discountPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.discount_number, "field 'discountNumber' and method 'onViewClicked'");
        target.discountNumber = Utils.castView(view, R.id.discount_number, "field 'discountNumber'", TextView.class);
        discountNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // checkbox1 and checkbox2 get click listeners, not checked-change listeners, so
        // onViewClicked runs on each tap whatever the resulting checked state.
        view = Utils.findRequiredView(source, R.id.checkbox1, "field 'checkbox1' and method 'onViewClicked'");
        target.checkbox1 = Utils.castView(view, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
        checkbox1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox2, "field 'checkbox2' and method 'onViewClicked'");
        target.checkbox2 = Utils.castView(view, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
        checkbox2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
        // toPay is bound as a Button but handled through the same shared click method as the
        // layouts and text views.
        view = Utils.findRequiredView(source, R.id.toPay, "field 'toPay' and method 'onViewClicked'");
        target.toPay = Utils.castView(view, R.id.toPay, "field 'toPay'", Button.class);
        toPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_hongbao, "field 'rlHongbao' and method 'onViewClicked'");
        target.rlHongbao = Utils.castView(view, R.id.rl_hongbao, "field 'rlHongbao'", RelativeLayout.class);
        rlHongbaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onViewClicked'");
        target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
        rl1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
        target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
        rl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Call at most once, after the constructor; the bound fields become null in the target, so
     * target code that runs later must not touch them.
     */
    @Override
    public void unbind() {
        OilcardCollectionActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitleMiddle = null;
        target.ivRightIco = null;
        target.tvTitleRight = null;
        target.rlTitleBar = null;
        target.llTitleBar = null;
        target.address = null;
        target.rlAddress = null;
        target.recycler = null;
        target.recyclerView = null;
        target.discountPlan = null;
        target.discountNumber = null;
        target.checkbox1 = null;
        target.checkbox2 = null;
        target.tv1 = null;
        target.totalPrice = null;
        target.save = null;
        target.toPay = null;
        target.rlHongbao = null;
        target.rl1 = null;
        target.rl2 = null;

        // Each listener holds a reference to the target activity, so it is removed from its view;
        // otherwise a view that outlives the unbind would keep the activity reachable.
        rlAddressView.setOnClickListener(null);
        rlAddressView = null;
        discountPlanView.setOnClickListener(null);
        discountPlanView = null;
        discountNumberView.setOnClickListener(null);
        discountNumberView = null;
        checkbox1View.setOnClickListener(null);
        checkbox1View = null;
        checkbox2View.setOnClickListener(null);
        checkbox2View = null;
        toPayView.setOnClickListener(null);
        toPayView = null;
        rlHongbaoView.setOnClickListener(null);
        rlHongbaoView = null;
        rl1View.setOnClickListener(null);
        rl1View = null;
        rl2View.setOnClickListener(null);
        rl2View = null;
    }
}
