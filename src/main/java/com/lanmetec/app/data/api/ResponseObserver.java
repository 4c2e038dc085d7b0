package com.lanmetec.app.data.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import xuqk.github.zlibrary.basenet.BaseEntity;

/**
 * Observes a BaseEntity response: status 1 goes to onSuccess, any other status to onFailure with
 * the server's message, and so does an error.
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        BaseEntity entity = (BaseEntity) data;
        if (entity.getStatus() == 1) {
            onSuccess(data);
        } else {
            onFailure(new Exception(entity.getMessage()));
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
