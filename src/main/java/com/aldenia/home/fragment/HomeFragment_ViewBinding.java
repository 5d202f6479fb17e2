/*
 * Wires HomeFragment's view fields to the views under source and routes clicks on eleven of them
 * to target.onViewClicked. For each clickable view it finds the view once, casts it into the
 * fragment's field, keeps the same View in a matching ClickView field and installs a
 * DebouncingOnClickListener. The other fields are only found and cast. unbind undoes both parts:
 * it nulls target first, so a second call throws, then clears every fragment field and removes
 * each listener through the kept views.
 */
package com.aldenia.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.home.R;
import com.youth.banner.Banner;

/**
 * ButterKnife's binding for HomeFragment's @BindView fields and its @OnClick method, in the form
 * of the committed *_ViewBinding classes.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as already
   * released.
   */
  private HomeFragment target;
  /**
   * Each ClickView field keeps the view that received a click listener, so unbind can still remove
   * that listener after the fragment's own field for the view has been nulled.
   */
  private View searchEtInputClickView;
  private View ivMessageClickView;
  private View llJifenClickView;
  private View addressClickView;
  private View imageViewClickView;
  private View imageView1ClickView;
  private View rlXinwenClickView;
  private View rlHuodongClickView;
  private View tvWelfareClickView;
  private View tvGoodsClickView;
  private View ivYouhuiClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the found view across the lookup, the cast into
    // the fragment field and the listener setup.
    View view;
    // findRequiredViewAsType looks the id up under source and throws with the quoted field name if
    // the view is absent or of another type. A layout missing any of these ids therefore cannot be
    // bound.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // Clickable views are found untyped with findRequiredView and cast in a second step, so the
    // same View can also be kept for its listener. The message names both the field and the
    // method, so a failure shows which binding needed the id.
    view = Utils.findRequiredView(source, R.id.search_et_input, "field 'searchEtInput' and method 'onViewClicked'");
    target.searchEtInput = Utils.castView(view, R.id.search_et_input, "field 'searchEtInput'", EditText.class);
    searchEtInputClickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // passing one on to doClick, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven clickable views call the same onViewClicked with the clicked view, so that
        // argument is the method's only way to tell which view was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click listener need no kept reference, so unbind only nulls their fragment
    // fields.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView1'", GridView.class);
    target.xinwen = Utils.findRequiredViewAsType(source, R.id.xinwen, "field 'xinwen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jifen, "field 'llJifen' and method 'onViewClicked'");
    target.llJifen = Utils.castView(view, R.id.ll_jifen, "field 'llJifen'", LinearLayout.class);
    llJifenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight text views tv1 to tv8 are only found and cast, each id being required in the
    // layout.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'onViewClicked'");
    target.imageView1 = Utils.castView(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
    imageView1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xinwen, "field 'rlXinwen' and method 'onViewClicked'");
    target.rlXinwen = Utils.castView(view, R.id.rl_xinwen, "field 'rlXinwen'", RelativeLayout.class);
    rlXinwenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_huodong, "field 'rlHuodong' and method 'onViewClicked'");
    target.rlHuodong = Utils.castView(view, R.id.rl_huodong, "field 'rlHuodong'", RelativeLayout.class);
    rlHuodongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_welfare, "field 'tvWelfare' and method 'onViewClicked'");
    target.tvWelfare = Utils.castView(view, R.id.tv_welfare, "field 'tvWelfare'", TextView.class);
    tvWelfareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewWelfare and viewGoods are bound as plain View, so the cast accepts any view type with
    // these ids.
    target.viewWelfare = Utils.findRequiredViewAsType(source, R.id.view_welfare, "field 'viewWelfare'", View.class);
    view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tvGoods' and method 'onViewClicked'");
    target.tvGoods = Utils.castView(view, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    tvGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewGoods = Utils.findRequiredViewAsType(source, R.id.view_goods, "field 'viewGoods'", View.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    // The ll_benefits view is cast to RelativeLayout, not LinearLayout, so the layout must declare
    // it as a RelativeLayout or binding throws here.
    target.llBenefits = Utils.findRequiredViewAsType(source, R.id.ll_benefits, "field 'llBenefits'", RelativeLayout.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // Banner comes from the com.youth.banner library and is matched by type just like the platform
    // views.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Bound as a plain RecyclerView, so any RecyclerView subclass in the layout passes the cast.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_load_more_recycler_view, "field 'pullLoadMoreRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_youhui, "field 'ivYouhui' and method 'onViewClicked'");
    target.ivYouhui = Utils.castView(view, R.id.iv_youhui, "field 'ivYouhui'", ImageView.class);
    ivYouhuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Must be the androidx NestedScrollView; a platform ScrollView with this id fails the cast.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.todayPrice = Utils.findRequiredViewAsType(source, R.id.today_price, "field 'todayPrice'", TextView.class);
    target.tvYunying = Utils.findRequiredViewAsType(source, R.id.tv_yunying, "field 'tvYunying'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local before nulling the field lets the method keep clearing the
    // fragment while the binding already reads as released.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases the views even if the fragment itself lives on.
    target.container = null;
    target.searchEtInput = null;
    target.ivMessage = null;
    target.gridView = null;
    target.gridView1 = null;
    target.xinwen = null;
    target.llJifen = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.address = null;
    target.imageView = null;
    target.imageView1 = null;
    target.rlXinwen = null;
    target.ll1 = null;
    target.ll2 = null;
    target.rlHuodong = null;
    target.rl = null;
    target.tvWelfare = null;
    target.viewWelfare = null;
    target.tvGoods = null;
    target.viewGoods = null;
    target.llGoods = null;
    target.llBenefits = null;
    target.ivGif = null;
    target.swipe = null;
    target.banner = null;
    target.pullLoadMoreRecyclerView = null;
    target.ivYouhui = null;
    target.scrollView = null;
    target.todayPrice = null;
    target.tvYunying = null;

    // Each anonymous listener holds the fragment through the captured target, so it is removed
    // from its view before the kept reference is dropped; otherwise the views would keep the
    // fragment reachable.
    searchEtInputClickView.setOnClickListener(null);
    searchEtInputClickView = null;
    ivMessageClickView.setOnClickListener(null);
    ivMessageClickView = null;
    llJifenClickView.setOnClickListener(null);
    llJifenClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    imageViewClickView.setOnClickListener(null);
    imageViewClickView = null;
    imageView1ClickView.setOnClickListener(null);
    imageView1ClickView = null;
    rlXinwenClickView.setOnClickListener(null);
    rlXinwenClickView = null;
    rlHuodongClickView.setOnClickListener(null);
    rlHuodongClickView = null;
    tvWelfareClickView.setOnClickListener(null);
    tvWelfareClickView = null;
    tvGoodsClickView.setOnClickListener(null);
    tvGoodsClickView = null;
    ivYouhuiClickView.setOnClickListener(null);
    ivYouhuiClickView = null;
  }
}
