/*
 * Generated ButterKnife binding that wires the views of WebViewReceiveActivity into its fields and
 * routes clicks on the receive button to the activity's onViewClicked. The constructor looks up
 * each view by id in the given root, assigns it to the activity, and installs a debouncing click
 * listener. unbind reverses this by nulling every field and detaching the listener. It must run at
 * most once per binding, and views must not be used through the activity afterwards.
 */
package com.aldenia.welfare.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.welfare.R;

public class WebViewReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private WebViewReceiveActivity target;

  /**
   * Kept only so unbind can detach the click listener from the exact view it was attached to.
   */
  private View receiveView;

  /**
   * Convenience form that searches the activity's whole window, so it needs the content view to be
   * set already.
   */
  public WebViewReceiveActivity_ViewBinding(WebViewReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewReceiveActivity_ViewBinding(final WebViewReceiveActivity target, View source) {
    this.target = target;

    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.ivRightIco = Utils.findRequiredViewAsType(source, R.id.iv_rightIco, "field 'ivRightIco'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.webViewReceive = Utils.findRequiredViewAsType(source, R.id.webView_receive, "field 'webViewReceive'", WebView.class);
    // Looked up untyped first because the same view serves both as the receive field and as the
    // click target; the description string appears in the exception thrown when the id is missing.
    View view = Utils.findRequiredView(source, R.id.receive, "field 'receive' and method 'onViewClicked'");
    target.receive = Utils.castView(view, R.id.receive, "field 'receive'", Button.class);
    receiveView = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewReceiveActivity target = this.target;
    // A second unbind fails loudly here rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitleMiddle = null;
    target.ivRightIco = null;
    target.tvTitleRight = null;
    target.rlTitleBar = null;
    target.llTitleBar = null;
    target.webViewReceive = null;
    target.receive = null;

    receiveView.setOnClickListener(null);
    receiveView = null;
  }
}
