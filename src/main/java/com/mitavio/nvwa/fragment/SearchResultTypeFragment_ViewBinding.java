/*
 * Finds the fragment's list (rv) and empty text (tv_empty) in the given view and stores them on
 * the fragment; unbind clears both again.
 */
package com.mitavio.nvwa.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavio.nvwa.R;

/**
 * Connects the fragment's list and empty message to the views of its layout.
 */
public class SearchResultTypeFragment_ViewBinding implements Unbinder {
  private SearchResultTypeFragment target;

  @UiThread
  public SearchResultTypeFragment_ViewBinding(SearchResultTypeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and its
    // message names the field.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultTypeFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTvEmpty = null;
  }
}
