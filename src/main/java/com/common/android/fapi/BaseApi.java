/*
 * Lazily builds one Retrofit service per instance. getConnection asks the subclass for the base
 * URL and the service interface, creates the proxy with RxJava call adapters and Gson converters,
 * and caches it in mConnection so that later calls reuse it.
 */
package com.common.android.fapi;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds, once, the Retrofit service that configServerEvent names on the configServerHttpUrl
 * server, with RxJava calls and Gson bodies.
 */
public abstract class BaseApi<T> {

    protected Context mContext;
    private T mConnection;

    public BaseApi(Context context) {
        mContext = context;
    }

    protected abstract String configServerHttpUrl();

    protected abstract Class<T> configServerEvent();

    public T getConnection() {
        // Both abstract methods are called only here, on the first call, so a URL that changes
        // afterwards has no effect on the cached service.
        if (mConnection == null) {
            mConnection = new Retrofit.Builder()
                    .baseUrl(configServerHttpUrl())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(configServerEvent());
        }
        return mConnection;
    }
}
