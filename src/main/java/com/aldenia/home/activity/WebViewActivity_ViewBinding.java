/*
 * Binds WebViewActivity's webView field to the view with id webView and releases it again on
 * unbind; the one-argument constructor searches under the window's decor view.
 */
package com.aldenia.home.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.home.R;

/**
 * ButterKnife's binding for WebViewActivity's webView, in the form of the committed
 * *_ViewBinding classes.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a WebView, so binding
    // stops here for such a layout.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
