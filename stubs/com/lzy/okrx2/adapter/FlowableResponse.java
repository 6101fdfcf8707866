// Stand-in for the OkRx2 library (not served here): a Call as a Flowable that runs the request when subscribed.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class FlowableResponse<T> implements CallAdapter<T, Flowable<Response<T>>> {
    @Override
    public Flowable<Response<T>> adapt(Call<T> call) {
        return new ObservableResponse<T>().adapt(call).toFlowable(BackpressureStrategy.BUFFER);
    }
}
