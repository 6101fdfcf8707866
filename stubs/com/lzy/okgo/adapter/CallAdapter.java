// Stand-in for the OkGo library (not served here): turns a Call into another form (Observable, Flowable...).
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
