// Stand-in for the OkRx2 library (not served here): a Call as an Observable that runs the request when subscribed.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(final Call<T> call) {
        return Observable.create(emitter -> {
            Call<T> fresh = new Call<>(call.getRequest());
            emitter.setCancellable(fresh::cancel);
            Response<T> response = fresh.execute();
            if (fresh.isCanceled() || emitter.isDisposed()) return;
            if (response.isSuccessful()) {
                emitter.onNext(response);
                emitter.onComplete();
            } else {
                emitter.tryOnError(response.getException());
            }
        });
    }
}
