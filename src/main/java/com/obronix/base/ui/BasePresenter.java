/*
 * Presenter contract: the view, of any type V, is handed in through attachView.
 */
package com.obronix.base.ui;

/**
 * A presenter that is handed the view it reports to.
 */
public interface BasePresenter<V> {

    void attachView(V view);
}
