/*
 * Binds a ShoppingActivity's view fields to views found by resource id under a root view, and
 * clears them again on unbind. The constructor fills the title bar fields, the banner, ten text
 * views, the recycler, the scroll view, and ten image and relative layout pairs, in that order.
 * Each of the ten relative layouts also gets a Butter Knife debouncing click listener that passes
 * the tapped view to the activity's onViewClicked. The rlNView fields keep those ten views so
 * unbind can remove their listeners after nulling the activity's fields. unbind works once; a
 * second call throws.
 */
package com.example.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shop.R;
import com.youth.banner.Banner;

public class ShoppingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null here as its marker that bindings
   * are already cleared.
   */
  private ShoppingActivity target;

  /**
   * Holds the rl1 view only so unbind can detach its click listener; rl2View to rl10View serve the
   * same role for their layouts.
   */
  private View rl1View;

  private View rl2View;

  private View rl3View;

  private View rl4View;

  private View rl5View;

  private View rl6View;

  private View rl7View;

  private View rl8View;

  private View rl9View;

  private View rl10View;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * first required lookup fails.
   */
  public ShoppingActivity_ViewBinding(ShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Butter Knife throws if a view is missing or of the wrong class, and
   * the quoted field text names the culprit in that error.
   */
  public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable layout, since each one is needed both as a field
    // value and as a listener host.
    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.ivRightIco = Utils.findRequiredViewAsType(source, R.id.iv_rightIco, "field 'ivRightIco'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.shopTv1 = Utils.findRequiredViewAsType(source, R.id.shop_tv1, "field 'shopTv1'", TextView.class);
    target.shopTv2 = Utils.findRequiredViewAsType(source, R.id.shop_tv2, "field 'shopTv2'", TextView.class);
    target.shopTv3 = Utils.findRequiredViewAsType(source, R.id.shop_tv3, "field 'shopTv3'", TextView.class);
    target.shopTv4 = Utils.findRequiredViewAsType(source, R.id.shop_tv4, "field 'shopTv4'", TextView.class);
    target.shopTv5 = Utils.findRequiredViewAsType(source, R.id.shop_tv5, "field 'shopTv5'", TextView.class);
    target.shopTv6 = Utils.findRequiredViewAsType(source, R.id.shop_tv6, "field 'shopTv6'", TextView.class);
    target.shopTv7 = Utils.findRequiredViewAsType(source, R.id.shop_tv7, "field 'shopTv7'", TextView.class);
    target.shopTv8 = Utils.findRequiredViewAsType(source, R.id.shop_tv8, "field 'shopTv8'", TextView.class);
    target.shopTv9 = Utils.findRequiredViewAsType(source, R.id.shop_tv9, "field 'shopTv9'", TextView.class);
    target.shopTv10 = Utils.findRequiredViewAsType(source, R.id.shop_tv10, "field 'shopTv10'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    // Found untyped first so the same View can be cast into the field, kept in rl1View and given
    // the listener; the text names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onViewClicked'");
    target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    rl1View = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten layouts call the same method with the tapped view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl4, "field 'rl4' and method 'onViewClicked'");
    target.rl4 = Utils.castView(view, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    rl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image5 = Utils.findRequiredViewAsType(source, R.id.image5, "field 'image5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl5, "field 'rl5' and method 'onViewClicked'");
    target.rl5 = Utils.castView(view, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image6 = Utils.findRequiredViewAsType(source, R.id.image6, "field 'image6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl6, "field 'rl6' and method 'onViewClicked'");
    target.rl6 = Utils.castView(view, R.id.rl6, "field 'rl6'", RelativeLayout.class);
    rl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image7 = Utils.findRequiredViewAsType(source, R.id.image7, "field 'image7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl7, "field 'rl7' and method 'onViewClicked'");
    target.rl7 = Utils.castView(view, R.id.rl7, "field 'rl7'", RelativeLayout.class);
    rl7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image8 = Utils.findRequiredViewAsType(source, R.id.image8, "field 'image8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl8, "field 'rl8' and method 'onViewClicked'");
    target.rl8 = Utils.castView(view, R.id.rl8, "field 'rl8'", RelativeLayout.class);
    rl8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image9 = Utils.findRequiredViewAsType(source, R.id.image9, "field 'image9'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl9, "field 'rl9' and method 'onViewClicked'");
    target.rl9 = Utils.castView(view, R.id.rl9, "field 'rl9'", RelativeLayout.class);
    rl9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image10 = Utils.findRequiredViewAsType(source, R.id.image10, "field 'image10'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl10, "field 'rl10' and method 'onViewClicked'");
    target.rl10 = Utils.castView(view, R.id.rl10, "field 'rl10'", RelativeLayout.class);
    rl10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up; the activity's fields are cleared first, then the
   * ten listeners are detached.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled at once, which makes any repeat call fail at
    // the next check.
    ShoppingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; reading any of them
    // later gives null.
    target.ivLeftIcon = null;
    target.tvTitleMiddle = null;
    target.ivRightIco = null;
    target.tvTitleRight = null;
    target.rlTitleBar = null;
    target.llTitleBar = null;
    target.banner = null;
    target.shopTv1 = null;
    target.shopTv2 = null;
    target.shopTv3 = null;
    target.shopTv4 = null;
    target.shopTv5 = null;
    target.shopTv6 = null;
    target.shopTv7 = null;
    target.shopTv8 = null;
    target.shopTv9 = null;
    target.shopTv10 = null;
    target.recycler = null;
    target.scrollView = null;
    target.image1 = null;
    target.rl1 = null;
    target.image2 = null;
    target.rl2 = null;
    target.image3 = null;
    target.rl3 = null;
    target.image4 = null;
    target.rl4 = null;
    target.image5 = null;
    target.rl5 = null;
    target.image6 = null;
    target.rl6 = null;
    target.image7 = null;
    target.rl7 = null;
    target.image8 = null;
    target.rl8 = null;
    target.image9 = null;
    target.rl9 = null;
    target.image10 = null;
    target.rl10 = null;

    // Removing each listener drops the views' hold on the captured activity; the saved views are
    // then nulled too.
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl4View.setOnClickListener(null);
    rl4View = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
    rl6View.setOnClickListener(null);
    rl6View = null;
    rl7View.setOnClickListener(null);
    rl7View = null;
    rl8View.setOnClickListener(null);
    rl8View = null;
    rl9View.setOnClickListener(null);
    rl9View = null;
    rl10View.setOnClickListener(null);
    rl10View = null;
  }
}
