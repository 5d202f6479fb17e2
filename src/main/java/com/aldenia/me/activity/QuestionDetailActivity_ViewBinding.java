/*
 * Connects QuestionDetailActivity's eight view fields to the layout by id and routes clicks on the
 * two mark areas to its onViewClicked. Each area is looked up once as a plain View, cast to
 * LinearLayout for the field, and also kept here so unbind can detach its listener. unbind clears
 * the fields and listeners and throws if it is called a second time.
 */
package com.aldenia.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.me.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  private View llSuccessView;
  private View llFailView;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
    target.imageSuccess = Utils.findRequiredViewAsType(source, R.id.image_success, "field 'imageSuccess'", ImageView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    // The error text names both the field and the method, since one missing view breaks both.
    view = Utils.findRequiredView(source, R.id.ll_success, "field 'llSuccess' and method 'onViewClicked'");
    target.llSuccess = Utils.castView(view, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    llSuccessView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageFail = Utils.findRequiredViewAsType(source, R.id.image_fail, "field 'imageFail'", ImageView.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fail, "field 'llFail' and method 'onViewClicked'");
    target.llFail = Utils.castView(view, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    llFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.answer = null;
    target.imageSuccess = null;
    target.tvSuccess = null;
    target.llSuccess = null;
    target.imageFail = null;
    target.tvFail = null;
    target.llFail = null;

    // Removing the listeners drops their captured reference to the activity.
    llSuccessView.setOnClickListener(null);
    llSuccessView = null;
    llFailView.setOnClickListener(null);
    llFailView = null;
  }
}
