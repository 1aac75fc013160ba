/*
 * Shows the prize topic's dialog, whose share button sends its title and content as plain text and
 * whose delete button removes the topic on the server. The delete path reports to the caller
 * through OnCallBackListener. showWaiting comes before the request. On success, dissmissWaiting
 * and then hasDeleted receive the server's message. onFinish calls dissmissWaiting as well. The
 * request is built from RetrofitClient and composed with RxHelper.io_main() before subscribing.
 */
package com.obronix.base.utils;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.obronix.base.bean.ShareBodyInfo;
import com.obronix.base.retrofit.OsObserver;
import com.obronix.base.retrofit.RetrofitClient;
import com.obronix.base.retrofit.RxHelper;
import com.obronix.base.retrofit.bean.OsBaseBean;
import com.obronix.componentbase.ServiceFactory;

public class ShowWillWinPrizeShareDialogUtil {

    /**
     * The prize topic's share dialog: "分享" hands its text to the system share sheet, "删除" asks
     * the server to delete the topic.
     */
    public static void showWilWinLuckyPrizeShareDialog(Context context, ShareBodyInfo shareBodyInfo, OnCallBackListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(shareBodyInfo.title)
                .setMessage(shareBodyInfo.content)
                .setPositiveButton("分享", (dialog, which) -> {
                    // Title and content are joined with a newline into one text extra, e.g. "A"
                    // and "B" become "A\nB".
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, shareBodyInfo.title + "\n" + shareBodyInfo.content);
                    // Wrapped in a chooser, so the user picks the target app on each share.
                    context.startActivity(Intent.createChooser(send, "分享"));
                })
                .setNegativeButton("删除", (dialog, which) -> {
                    listener.showWaiting();
                    // The login id comes from the account service registered in ServiceFactory and
                    // is sent with the media id in the delete request.
                    String userId = ServiceFactory.getInstance().getAccoutService().getLoginId();
                    RetrofitClient.api().deleteTopic(shareBodyInfo.mediaId, userId).compose(RxHelper.io_main())
                            .subscribe(new OsObserver<OsBaseBean<String>>() {
                                @Override
                                public void onSuccess(OsBaseBean<String> bean) {
                                    // The waiting state is cleared before hasDeleted runs, so the
                                    // caller's toast or refresh does not appear behind a spinner.
                                    listener.dissmissWaiting();
                                    listener.hasDeleted(bean.message);
                                }

                                @Override
                                public void onFinish() {
                                    // Also clears the waiting state, so it is hidden on the
                                    // onFinish path as well as on success.
                                    listener.dissmissWaiting();
                                }
                            });
                }).show();
    }

    /**
     * Implemented by the caller to show progress around the delete request and to react once the
     * topic is gone.
     */
    public interface OnCallBackListener {
        void showWaiting();

        void dissmissWaiting();

        void hasDeleted(String message);
    }
}
