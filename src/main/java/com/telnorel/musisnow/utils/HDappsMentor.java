/*
 * OkHttp interceptor that sets the Cache-Control header of each request passing through it to a
 * max-age built from the constructor's amount and unit, then sends the request on down the chain.
 */
package com.telnorel.musisnow.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HDappsMentor implements Interceptor {
    private int mAmount;
    private TimeUnit mTimeUnit;

    public HDappsMentor(int amount, TimeUnit timeUnit) {
        this.mAmount = amount;
        this.mTimeUnit = timeUnit;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        CacheControl cacheControl = new CacheControl.Builder()
                .maxAge(mAmount, mTimeUnit)
                .build();
        // header replaces any Cache-Control value the request already had; for example, amount 5
        // with TimeUnit.MINUTES yields "max-age=300".
        Request newRequest = request.newBuilder()
                .header("Cache-Control", cacheControl.toString())
                .build();

        return chain.proceed(newRequest);
    }
}
