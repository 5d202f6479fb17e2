/*
 * Looks up views in a source view tree by resource id, stores them into fields of a MeFragment,
 * and attaches a debouncing click listener to eighteen of them, each of which forwards the click
 * to target.onViewClicked. The constructor must run once, after the fragment's layout has been
 * inflated into source, and before the fragment reads any bound field. Every clickable view is
 * also kept in one of this object's private fields so that unbind can later detach its listener.
 * unbind clears the fragment's thirty-four view fields and then the listeners, so the views stop
 * holding references back to the fragment.
 */
package com.aldenia.me.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.aldenia.me.R;

/**
 * Holds the only state needed to undo a binding: the fragment and the views that had listeners
 * attached. One instance serves one binding and can be unbound only once.
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, so a null value means the bindings are already
     * gone.
     */
    private MeFragment target;

    /**
     * Each view field below keeps one clicked view so that unbind can remove its listener. The rl7
     * view is held only here, because the fragment has no field for it.
     */
    private View view7f0b0172;
    private View view7f0b01e6;
    private View view7f0b01e7;
    private View view7f0b01e8;
    private View view7f0b01e9;
    private View view7f0b01ea;
    private View view7f0b0145;
    private View view7f0b0146;
    private View view7f0b0147;
    private View view7f0b0148;
    private View view7f0b0149;
    private View view7f0b014a;
    private View view7f0b00ee;
    private View view7f0b014c;
    private View view7f0b00d4;
    private View view7f0b00d1;
    private View view7f0b0151;
    private View view7f0b014b;

    /**
     * Runs the lookups in a fixed order and fails on the first view that is missing or has the
     * wrong type. In that case any fields assigned before the failure stay set on the fragment.
     */
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the failure message. For example, if R.id.shezhi
        // is absent from source, the lookup fails with a message that names field 'shezhi' and
        // method 'onViewClicked'.
        view = Utils.findRequiredView(source, R.id.shezhi, "field 'shezhi' and method 'onViewClicked'");
        // The view is found once and then cast, so one lookup serves both the typed fragment field
        // and the listener setup. A view that is not an ImageView makes this cast fail.
        target.shezhi = Utils.castView(view, R.id.shezhi, "field 'shezhi'", ImageView.class);
        // Kept here because the fragment's own field is nulled in unbind before the listeners are
        // cleared, so this reference is needed to reach the view at that point.
        view7f0b0172 = view;
        // The anonymous listener captures the final target parameter, not this.target. Clicks
        // therefore keep reaching the fragment until the listener is removed, even after
        // this.target is cleared.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that are only read, never clicked, use the combined find-and-cast call and get no
        // tracking field, because unbind has nothing to detach from them.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        // All five welfare text views share the same handler, so onViewClicked has to tell them
        // apart by the clicked view it receives.
        view = Utils.findRequiredView(source, R.id.welfare_tv1, "field 'welfareTv1' and method 'onViewClicked'");
        target.welfareTv1 = Utils.castView(view, R.id.welfare_tv1, "field 'welfareTv1'", TextView.class);
        view7f0b01e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.welfare_tv2, "field 'welfareTv2' and method 'onViewClicked'");
        target.welfareTv2 = Utils.castView(view, R.id.welfare_tv2, "field 'welfareTv2'", TextView.class);
        view7f0b01e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.welfare_tv3, "field 'welfareTv3' and method 'onViewClicked'");
        target.welfareTv3 = Utils.castView(view, R.id.welfare_tv3, "field 'welfareTv3'", TextView.class);
        view7f0b01e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.welfare_tv4, "field 'welfareTv4' and method 'onViewClicked'");
        target.welfareTv4 = Utils.castView(view, R.id.welfare_tv4, "field 'welfareTv4'", TextView.class);
        view7f0b01e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.welfare_tv5, "field 'welfareTv5' and method 'onViewClicked'");
        target.welfareTv5 = Utils.castView(view, R.id.welfare_tv5, "field 'welfareTv5'", TextView.class);
        view7f0b01ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll1 and more are plain display fields, interleaved with the clickable rows in the order
        // the lookups run.
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onViewClicked'");
        target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
        view7f0b0145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
        target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
        view7f0b0146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.more2 = Utils.findRequiredViewAsType(source, R.id.more2, "field 'more2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onViewClicked'");
        target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
        view7f0b0147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.more3 = Utils.findRequiredViewAsType(source, R.id.more3, "field 'more3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl4, "field 'rl4' and method 'onViewClicked'");
        target.rl4 = Utils.castView(view, R.id.rl4, "field 'rl4'", RelativeLayout.class);
        view7f0b0148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.more4 = Utils.findRequiredViewAsType(source, R.id.more4, "field 'more4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl5, "field 'rl5' and method 'onViewClicked'");
        target.rl5 = Utils.castView(view, R.id.rl5, "field 'rl5'", RelativeLayout.class);
        view7f0b0149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.more5 = Utils.findRequiredViewAsType(source, R.id.more5, "field 'more5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl6, "field 'rl6' and method 'onViewClicked'");
        target.rl6 = Utils.castView(view, R.id.rl6, "field 'rl6'", RelativeLayout.class);
        view7f0b014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four lookups fill the card and user display fields. None of them gets a listener.
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", TextView.class);
        // The linear container is clickable as a whole, so a tap anywhere inside it that is not
        // handled by a child reaches onViewClicked through this listener.
        view = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'onViewClicked'");
        target.linear = Utils.castView(view, R.id.linear, "field 'linear'", LinearLayout.class);
        view7f0b00ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.more7 = Utils.findRequiredViewAsType(source, R.id.more7, "field 'more7'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
        // The refresh layout is bound only as a field. Any refresh listener on it has to be set up
        // by the fragment itself.
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rl8, "field 'rl8' and method 'onViewClicked'");
        target.rl8 = Utils.castView(view, R.id.rl8, "field 'rl8'", RelativeLayout.class);
        view7f0b014c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The head image is a SimpleDraweeView, so the cast checks for that class rather than a
        // plain ImageView.
        view = Utils.findRequiredView(source, R.id.image_head, "field 'imageHead' and method 'onViewClicked'");
        target.imageHead = Utils.castView(view, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
        view7f0b00d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imageCard = Utils.findRequiredViewAsType(source, R.id.image_card, "field 'imageCard'", ImageView.class);
        target.card_Number = Utils.findRequiredViewAsType(source, R.id.card_Number, "field 'card_Number'", TextView.class);
        // Both image_card and image_addCard are bound, but only image_addCard is wired to the
        // click handler.
        view = Utils.findRequiredView(source, R.id.image_addCard, "field 'imageAddCard' and method 'onViewClicked'");
        target.imageAddCard = Utils.castView(view, R.id.image_addCard, "field 'imageAddCard'", ImageView.class);
        view7f0b00d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The rl_youka row follows the same pattern as the numbered rows, and its click also goes
        // to onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_youka, "field 'rlYouka' and method 'onViewClicked'");
        target.rlYouka = Utils.castView(view, R.id.rl_youka, "field 'rlYouka'", RelativeLayout.class);
        view7f0b0151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.more8 = Utils.findRequiredViewAsType(source, R.id.more8, "field 'more8'", TextView.class);
        // The description names only the method because rl7 is used purely as a click source. That
        // is why unbind clears its listener but has no fragment field to null.
        view = Utils.findRequiredView(source, R.id.rl7, "method 'onViewClicked'");
        view7f0b014b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once per binding, typically when the fragment's view is torn down. A
     * second call throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        // The target is copied into a local first, so the check and the field clearing still work
        // after this.target has been set to null.
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared before anything else, so any later call to unbind fails the null
        // check above.
        this.target = null;

        // Nulls every view field that the constructor assigned, which leaves the fragment with no
        // references into a view tree that may be destroyed. Code in the fragment that reads these
        // fields after unbind will see null.
        target.shezhi = null;
        target.ll = null;
        target.welfareTv1 = null;
        target.welfareTv2 = null;
        target.welfareTv3 = null;
        target.welfareTv4 = null;
        target.welfareTv5 = null;
        target.ll1 = null;
        target.more = null;
        target.rl1 = null;
        target.rl2 = null;
        target.more2 = null;
        target.rl3 = null;
        target.more3 = null;
        target.rl4 = null;
        target.more4 = null;
        target.rl5 = null;
        target.more5 = null;
        target.rl6 = null;
        target.card = null;
        target.name = null;
        target.userName = null;
        target.cardNumber = null;
        target.linear = null;
        target.more7 = null;
        target.phoneNumber = null;
        target.swipe = null;
        target.rl8 = null;
        target.imageHead = null;
        target.imageCard = null;
        target.card_Number = null;
        target.imageAddCard = null;
        target.rlYouka = null;
        target.more8 = null;

        // Removing each listener breaks the path from the view, through the listener, to the
        // captured fragment. The tracking field is then dropped as well.
        view7f0b0172.setOnClickListener(null);
        view7f0b0172 = null;
        view7f0b01e6.setOnClickListener(null);
        view7f0b01e6 = null;
        view7f0b01e7.setOnClickListener(null);
        view7f0b01e7 = null;
        view7f0b01e8.setOnClickListener(null);
        view7f0b01e8 = null;
        view7f0b01e9.setOnClickListener(null);
        view7f0b01e9 = null;
        view7f0b01ea.setOnClickListener(null);
        view7f0b01ea = null;
        view7f0b0145.setOnClickListener(null);
        view7f0b0145 = null;
        view7f0b0146.setOnClickListener(null);
        view7f0b0146 = null;
        view7f0b0147.setOnClickListener(null);
        view7f0b0147 = null;
        view7f0b0148.setOnClickListener(null);
        view7f0b0148 = null;
        view7f0b0149.setOnClickListener(null);
        view7f0b0149 = null;
        view7f0b014a.setOnClickListener(null);
        view7f0b014a = null;
        view7f0b00ee.setOnClickListener(null);
        view7f0b00ee = null;
        view7f0b014c.setOnClickListener(null);
        view7f0b014c = null;
        view7f0b00d4.setOnClickListener(null);
        view7f0b00d4 = null;
        view7f0b00d1.setOnClickListener(null);
        view7f0b00d1 = null;
        view7f0b0151.setOnClickListener(null);
        view7f0b0151 = null;
        // rl7 is cleared here like the others. This is the only place its reference is released,
        // because it was never stored on the fragment.
        view7f0b014b.setOnClickListener(null);
        view7f0b014b = null;
    }
}
