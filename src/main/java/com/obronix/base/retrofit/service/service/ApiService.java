/*
 * Declares the endpoints as Retrofit paths relative to RetrofitClient's base address. Each returns
 * an Observable of the OsBaseBean envelope, and the request runs only when that Observable is
 * subscribed.
 */
package com.obronix.base.retrofit.service.service;

import com.mitavio.nvwa.bean.HotRecordSearchRecommendBean;
import com.obronix.base.bean.ShareBodyInfo;
import com.obronix.base.retrofit.bean.OsBaseBean;
import com.obronix.goodlook.bean.MediaInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server's search, feed, comment, share and privacy calls.
 */
public interface ApiService {

    @GET("search/recommend")
    Observable<OsBaseBean<List<String>>> getRecommendWords();

    @GET("search/suggest")
    Observable<OsBaseBean<List<String>>> getSuggestWords(@Query("keyword") String keyword);

    /**
     * Answers the rows that GenerateAdapter shows; SearchResultPresenter treats an empty list as
     * no results.
     */
    @GET("search/general")
    Observable<OsBaseBean<List<HotRecordSearchRecommendBean>>> searchGeneral(@Query("keyword") String keyword);

    /**
     * Names nvwa's MediaInfo in full because the imported MediaInfo is goodlook's.
     * SearchResultPresenter starts page at 1.
     */
    @GET("search/media")
    Observable<OsBaseBean<List<com.mitavio.nvwa.bean.MediaInfo>>> searchMedia(@Query("keyword") String keyword, @Query("type") int type,
                                                                             @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * kind fills the path, so "topic" requests feed/topic; NewMainActivity sends "recommend" and
     * "topic".
     */
    @GET("feed/{kind}")
    Observable<OsBaseBean<List<MediaInfo>>> getFeed(@Path("kind") String kind, @Query("userId") String userId);

    @POST("media/like")
    Observable<OsBaseBean<Integer>> like(@Query("mediaId") String mediaId, @Query("userId") String userId);

    @GET("comment/list")
    Observable<OsBaseBean<List<String>>> getComments(@Query("keyType") int keyType, @Query("key") String key);

    @POST("comment/add")
    Observable<OsBaseBean<List<String>>> addComment(@Query("keyType") int keyType, @Query("key") String key,
                                                    @Query("userId") String userId, @Query("content") String content);

    /**
     * Answers a ShareBodyInfo for one media id.
     */
    @GET("topic/shareBody")
    Observable<OsBaseBean<ShareBodyInfo>> getShareBody(@Query("mediaId") String mediaId);

    @POST("topic/delete")
    Observable<OsBaseBean<String>> deleteTopic(@Query("mediaId") String mediaId, @Query("userId") String userId);

    /**
     * type is "user" or "store", as BlackListActivity passes it.
     */
    @GET("blacklist")
    Observable<OsBaseBean<List<String>>> getBlackList(@Query("type") String type);
}
