package be.bravevia.plopsa.utils.simplifiers;

import android.util.Log;

import rx.Observer;

/**
 * Observer with empty defaults, so subscribers override only what they need. Errors are logged.
 */
public class CustomObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("CustomObserver", "Observable failed", e);
    }

    @Override
    public void onNext(T t) {
    }
}
