package com.free.music.lite.business.subscriber;

import com.free.music.lite.common.log.Logger;

import rx.Subscriber;

/**
 * Subscriber that callers extend and override only what they need. A value goes to onSuccess and
 * onResult; completion goes to onComplete, onFinally and onFinish; an error is logged and not
 * thrown on.
 */
public class BusinessSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("BusinessSubscriber", String.valueOf(e));
    }

    @Override
    public void onCompleted() {
        onComplete();
        onFinally();
        onFinish();
    }

    public void onSuccess(T t) {
    }

    public void onResult(T t) {
    }

    public void onComplete() {
    }

    public void onFinally() {
    }

    public void onFinish() {
    }
}
