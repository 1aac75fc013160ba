/*
 * initPresenter must assign mPresenter, and the subclass must be the view type that presenter
 * expects, because attachView receives this unchecked.
 */
package com.obronix.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * A fragment with a presenter: inflates the layout, binds its views, makes the presenter and hands
 * it this fragment as its view, then runs initEventAndData.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initEventAndData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is kept from onAttach, so it is set before onCreateView runs.
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound into this fragment from the inflated root before the presenter exists.
        ButterKnife.bind(this, view);
        initPresenter();
        mPresenter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView returns, so both the bound views and the attached presenter are
        // ready.
        initEventAndData();
    }
}
