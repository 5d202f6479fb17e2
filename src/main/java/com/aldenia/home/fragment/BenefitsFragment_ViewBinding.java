/*
 * Binds BenefitsFragment's views and clicks for ButterKnife. The constructor looks up every
 * required view in source, casts it to its field's type and assigns it into target. The three
 * clickable views also get a listener that forwards to onViewClicked, and they are kept so unbind
 * can detach them. unbind clears all of this and may run only once.
 */
package com.aldenia.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.home.R;

public class BenefitsFragment_ViewBinding implements Unbinder {
  private BenefitsFragment target;

  private View llJifenClickView;

  private View rlXinwenClickView;

  private View rlHuodongClickView;

  public BenefitsFragment_ViewBinding(final BenefitsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_jifen, "field 'llJifen' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout.
    target.llJifen = Utils.castView(view, R.id.ll_jifen, "field 'llJifen'", LinearLayout.class);
    llJifenClickView = view;
    // DebouncingOnClickListener ignores clicks until the main thread re-enables it, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xinwen = Utils.findRequiredViewAsType(source, R.id.xinwen, "field 'xinwen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xinwen, "field 'rlXinwen' and method 'onViewClicked'");
    target.rlXinwen = Utils.castView(view, R.id.rl_xinwen, "field 'rlXinwen'", RelativeLayout.class);
    rlXinwenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYunying = Utils.findRequiredViewAsType(source, R.id.tv_yunying, "field 'tvYunying'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_huodong, "field 'rlHuodong' and method 'onViewClicked'");
    target.rlHuodong = Utils.castView(view, R.id.rl_huodong, "field 'rlHuodong'", RelativeLayout.class);
    rlHuodongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BenefitsFragment target = this.target;
    // target is nulled below, so a second unbind call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llJifen = null;
    target.xinwen = null;
    target.rlXinwen = null;
    target.tvYunying = null;
    target.rl = null;
    target.rlHuodong = null;

    // Removing the listeners drops the views' references to the listeners, which hold target.
    llJifenClickView.setOnClickListener(null);
    llJifenClickView = null;
    rlXinwenClickView.setOnClickListener(null);
    rlXinwenClickView = null;
    rlHuodongClickView.setOnClickListener(null);
    rlHuodongClickView = null;
  }
}
