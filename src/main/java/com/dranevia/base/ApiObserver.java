/*
 * Adapts an RxJava Observer to the app's reply format by routing each reply on its code, turning a
 * non-200 reply into onFail with the server's msg. On a stream error it calls onFail and then
 * onComplete itself, so subclasses that release work in onComplete run it on both paths.
 */
package com.dranevia.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An Observer of one server reply: onPrepare, then onSuccess (code 200) or onFail, then onComplete. */
public abstract class ApiObserver<T extends BaseResponse> implements Observer<T> {
    public void onPrepare() {}

    public abstract void onSuccess(T response);

    public abstract void onFail(Exception e);

    @Override
    public void onSubscribe(Disposable d) { onPrepare(); }

    @Override
    public void onNext(T response) {
        if (response.isSuccess()) onSuccess(response); else onFail(new Exception(response.getMsg()));
    }

    @Override
    public void onError(Throwable e) {
        // Throwables that are not Exceptions, such as Errors, are wrapped so onFail always
        // receives an Exception.
        onFail(e instanceof Exception ? (Exception) e : new Exception(e));
        onComplete();
    }

    @Override
    public void onComplete() {}
}
