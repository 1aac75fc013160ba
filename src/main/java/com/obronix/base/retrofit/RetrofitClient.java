/*
 * Keeps one Retrofit and rebuilds it whenever the base_url preference no longer matches its
 * address. api() makes a fresh ApiService from it on each call, so a changed address applies to
 * the next request.
 */
package com.obronix.base.retrofit;

import com.obronix.base.retrofit.service.service.ApiService;
import com.obronix.base.utils.PreferenceUtil;
import com.obronix.componentbase.ComponentBaseApp;
import com.obronix.im.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit, aimed at the server named by the "base_url" setting (the base_url string
 * when unset).
 */
public class RetrofitClient {

    private static final RetrofitClient INSTANCE = new RetrofitClient();
    private Retrofit retrofit;

    public static RetrofitClient getInstacne() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls build a single instance and all get that same
     * one.
     */
    public synchronized Retrofit getRetrofit() {
        String baseUrl = PreferenceUtil.getInstance().sp().getString("base_url", ComponentBaseApp.ctx.getString(R.string.base_url));
        // The address is read from preferences on every call, so a new base_url takes effect
        // without a restart.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static ApiService api() {
        return INSTANCE.getRetrofit().create(ApiService.class);
    }
}
