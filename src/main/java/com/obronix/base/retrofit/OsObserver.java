/*
 * Adapts RxJava's Observer to two callbacks: onNext forwards to onSuccess, and both onComplete and
 * onError end in onFinish.
 */
package com.obronix.base.retrofit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer that gets each value in onSuccess and calls onFinish once the stream completes or
 * fails.
 */
public abstract class OsObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFinish();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Subclasses that override onError without calling super skip both this print and
        // onFinish.
        e.printStackTrace();
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
