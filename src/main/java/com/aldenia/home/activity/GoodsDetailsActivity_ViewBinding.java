/*
 * Wires GoodsDetailsActivity's views to its fields and routes clicks on the choose row, the buy
 * button and the floating button into onViewClicked. The three clickable views are kept in their
 * own fields so unbind can remove their listeners after nulling the activity's view fields. unbind
 * works once and throws on a second call.
 */
package com.aldenia.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldenia.home.R;
import com.youth.banner.Banner;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View rlChooseClickView;

  private View buyClickView;

  private View floatingBtnMainClickView;

  /**
   * Searches the window's decor view, which needs the activity's layout already in place.
   */
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing or the view is
    // of a different type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.nowPrice = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'nowPrice'", TextView.class);
    target.beforePrice = Utils.findRequiredViewAsType(source, R.id.before_price, "field 'beforePrice'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // Looks the view up once without a type, then casts it for the field and keeps the raw View
    // for the listener.
    view = Utils.findRequiredView(source, R.id.rl_choose, "field 'rlChoose' and method 'onViewClicked'");
    target.rlChoose = Utils.castView(view, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
    rlChooseClickView = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has moved on, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsWebView = Utils.findRequiredViewAsType(source, R.id.goods_webView, "field 'goodsWebView'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", Button.class);
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floating_btn_main, "field 'floatingBtnMain' and method 'onViewClicked'");
    target.floatingBtnMain = Utils.castView(view, R.id.floating_btn_main, "field 'floatingBtnMain'", FloatingActionButton.class);
    floatingBtnMainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.nowPrice = null;
    target.beforePrice = null;
    target.goodsName = null;
    target.num = null;
    target.rlChoose = null;
    target.goodsWebView = null;
    target.scrollView = null;
    target.buy = null;
    target.floatingBtnMain = null;

    // The anonymous listeners capture target, so they are cleared too; otherwise these views would
    // keep the activity reachable after unbind.
    rlChooseClickView.setOnClickListener(null);
    rlChooseClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
    floatingBtnMainClickView.setOnClickListener(null);
    floatingBtnMainClickView = null;
  }
}
