/*
 * Declares the start-up poster call, which posts a raw body and answers a StartUpPoster in the
 * usual envelope.
 */
package com.obronix.base.retrofit.service.service;

import com.obronix.base.retrofit.bean.OsBaseBean;
import com.obronix.base.retrofit.bean.StartUpPoster;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SystemService {

    @POST("system/startUpPoster")
    Observable<OsBaseBean<StartUpPoster>> getStartUpPoster(@Body RequestBody body);
}
