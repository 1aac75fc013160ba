/*
 * Sends the signed-in user's like for one media item to the server and calls the caller back on
 * success. The Retrofit call is composed with RxHelper.io_main() before subscribing. Only
 * onSuccess reaches the CallBack, and onFinish does nothing.
 */
package com.obronix.goodlook.presenter;

import com.obronix.base.retrofit.OsObserver;
import com.obronix.base.retrofit.RetrofitClient;
import com.obronix.base.retrofit.RxHelper;
import com.obronix.base.retrofit.bean.OsBaseBean;
import com.obronix.componentbase.ServiceFactory;

/**
 * The feeds' requests to the server.
 */
public class RecommendPresenter {

    /**
     * Likes the item for the signed-in user; the callback runs once the server has counted it.
     */
    public void likeMedia(String mediaId, CallBack callBack) {
        // The login id is read at call time and sent with the item id. Signing in or out later
        // does not change a request already made.
        String userId = ServiceFactory.getInstance().getAccoutService().getLoginId();
        RetrofitClient.api().like(mediaId, userId).compose(RxHelper.io_main()).subscribe(new OsObserver<OsBaseBean<Integer>>() {
            @Override
            public void onSuccess(OsBaseBean<Integer> bean) {
                // The Integer payload is dropped, and CallBack takes no arguments.
                callBack.callBack();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public interface CallBack {
        void callBack();
    }
}
