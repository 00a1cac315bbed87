/*
 * Sends a translation GET request through Retrofit and hands it back as an RxJava Observable. One
 * Api proxy is built on first use and kept in a static field, so every wrapper instance shares it.
 * Each request carries its full URL plus seven query parameters, runs on the IO scheduler and
 * delivers its result on the Android main thread.
 */
package com.prilania.commonlibrary.api;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 网络请求：Retrofit + OkHttp + Gson，子线程请求，主线程回调
 */
public class ApiBaseWrapper {

    interface Api {
        @GET
        Observable<Object> getTrans(@Url String url, @Query("appid") String appid, @Query("salt") String salt,
                                    @Query("sign") String sign, @Query("q") String q,
                                    @Query("from") String from, @Query("to") String to);
    }

    private static Api api;

    private static Api getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    // every call passes its full url, so the base url is only a placeholder
                    .baseUrl("http://localhost/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /**
     * Subscribing starts the request on an IO thread, and onNext and onError then arrive on the
     * main thread, so callers can update views directly.
     */
    public Observable<Object> getTrans(String url, String appid, String salt, String sign, String q, String from, String to) {
        return getApi().getTrans(url, appid, salt, sign, q, from, to)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
