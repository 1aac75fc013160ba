/*
 * Connects SettingActivity's two TextView fields and four click targets to views found under a
 * root view, and clears them again on unbind. tv_cache is both a bound field and a click target,
 * so the same found view is cast into mTvCache and also given a listener. tv_versions is bound
 * only as a field and gets no listener. Each listener forwards to the activity's onClicks, which
 * tells the sources apart by view id.
 */
package com.mitavio.nvwa.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obronix.login.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View view7f0b0326;
    private View view7f0b0375;
    private View view7f0b0095;
    private View view7f0b00b0;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches the activity's whole decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cache, "field 'mTvCache' and method 'onClicks'");
        // castView throws if the found view is not a TextView, and names the field in the error.
        target.mTvCache = Utils.castView(view, R.id.tv_cache, "field 'mTvCache'", TextView.class);
        view7f0b0326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        // Looks up and casts in one step; no click handling is attached because this id is not in
        // the activity's @OnClick list.
        target.mTvVersions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'mTvVersions'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClicks'");
        view7f0b0375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.container_clear_cache, "method 'onClicks'");
        view7f0b0095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.container_secret, "method 'onClicks'");
        view7f0b00b0 = view;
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
        // A local copy keeps the activity reachable for clearing its fields after this.target,
        // which doubles as the once-only guard, is set to null.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, the activity's view fields are null, so any code in the activity that
        // touches them must not run later.
        target.mTvCache = null;
        target.mTvVersions = null;

        // Clearing the listeners drops their references to the activity.
        view7f0b0326.setOnClickListener(null);
        view7f0b0326 = null;
        view7f0b0375.setOnClickListener(null);
        view7f0b0375 = null;
        view7f0b0095.setOnClickListener(null);
        view7f0b0095 = null;
        view7f0b00b0.setOnClickListener(null);
        view7f0b00b0 = null;
    }
}
