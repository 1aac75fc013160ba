/*
 * Gives each screen one fixed set-up sequence and an optional shared wait dialog; subclasses
 * supply the layout id and the four steps.
 */
package com.obronix.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds its views, then runs the set-up steps in
 * order: initValues, initView, onViewCreate, doOperate.
 */
public abstract class FatherActivity extends AppCompatActivity {

    protected Context mCtx;
    private ProgressDialog mWaitDialog;

    protected abstract int getLayoutId();

    protected abstract void initValues();

    protected abstract void initView();

    protected abstract void onViewCreate();

    protected abstract void doOperate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mCtx is set first so that every later step, including listeners created in initView, can
        // use it.
        mCtx = this;
        setContentView(getLayoutId());
        // Binding comes after setContentView because the views must exist before they can be
        // found.
        ButterKnife.bind(this);
        initValues();
        initView();
        onViewCreate();
        // Requests go last, after the views and listeners are ready for their replies.
        doOperate();
    }

    protected void initDefaultHead(int titleRes) {
        setTitle(titleRes);
    }

    public void showWaitDialog() {
        // The dialog is created once and reused on later calls.
        if (mWaitDialog == null) {
            mWaitDialog = new ProgressDialog(this);
            mWaitDialog.setMessage("请稍候…");
        }
        mWaitDialog.show();
    }

    public void dismissWaitDialog() {
        // Does nothing if showWaitDialog never ran.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }
}
