/*
 * Lazily builds one shared Retrofit instance for the backend, with Gson conversion and RxJava 2
 * call adaptation.
 */
package com.telnorel.musisnow.retrofit;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.PreferencesHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit instance;

    private RetrofitClient() {
    }

    public static Retrofit getInstance() {
        if (instance == null) {
            // The server address comes from the saved ip_server config, falling back to the
            // bundled string resource; because the instance is cached in a static field, a later
            // change to that setting has no effect while this instance lives.
            String IP = PreferencesHelper.getInstance().getConfig("ip_server", HDMainApplication.getInstance().getResources().getString(R.string.ip_server));
            instance = new Retrofit.Builder().baseUrl(IP + "/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return instance;
    }
}
