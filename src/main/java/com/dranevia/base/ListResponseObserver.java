/*
 * Adapts an RxJava Observer to list replies by routing each reply on its code into onSuccess or
 * the abstract onError. Unlike ApiObserver, a stream error does not go on to call onComplete.
 */
package com.dranevia.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An Observer of a list reply: onStart, then onSuccess (code 200) or onError, then onComplete. */
public abstract class ListResponseObserver implements Observer<BaseResponse<?>> {
    public abstract void onStart();

    public abstract void onSuccess(BaseResponse<?> response);

    public abstract void onError(Exception e);

    @Override
    public void onSubscribe(Disposable d) { onStart(); }

    @Override
    public void onNext(BaseResponse<?> response) {
        if (response.isSuccess()) onSuccess(response); else onError(new Exception(response.getMsg()));
    }

    @Override
    public void onError(Throwable e) { onError(e instanceof Exception ? (Exception) e : new Exception(e)); }

    @Override
    public void onComplete() {}
}
