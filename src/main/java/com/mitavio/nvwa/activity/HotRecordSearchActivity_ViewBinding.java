/*
 * Binds the search activity's view fields from a root view and routes taps on the clear icon and
 * the close text to onClicks. The constructor does all binding, and unbind reverses it once,
 * clearing fields and detaching both listeners.
 */
package com.mitavio.nvwa.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obronix.base.view.KeyboardLayout;
import com.mitavio.nvwa.R;

public class HotRecordSearchActivity_ViewBinding implements Unbinder {
  private HotRecordSearchActivity target;

  private View view2131428272;

  private View view2131429510;

  @UiThread
  public HotRecordSearchActivity_ViewBinding(HotRecordSearchActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotRecordSearchActivity_ViewBinding(final HotRecordSearchActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes binding fail, with the given description
    // naming the field.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.mEdt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'mEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClearSearch' and method 'onClicks'");
    target.mIvClearSearch = view;
    // Kept so unbind can detach this listener later.
    view2131428272 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.mKeyBoardLayout = Utils.findRequiredViewAsType(source, R.id.container_root, "field 'mKeyBoardLayout'", KeyboardLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onClicks'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    view2131429510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotRecordSearchActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mEdt = null;
    target.mIvClearSearch = null;
    target.mKeyBoardLayout = null;
    target.mTvClose = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    view2131428272.setOnClickListener(null);
    view2131428272 = null;
    view2131429510.setOnClickListener(null);
    view2131429510 = null;
  }
}
