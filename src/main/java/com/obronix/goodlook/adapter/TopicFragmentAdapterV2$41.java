package com.obronix.goodlook.adapter;

import com.obronix.base.FatherActivity;
import com.obronix.base.bean.ShareBodyInfo;
import com.obronix.base.retrofit.OsObserver;
import com.obronix.base.utils.ShowWillWinPrizeShareDialogUtil;

/**
 * Observer for the share body request. On success it opens the prize share dialog.
 */
class TopicFragmentAdapterV2$41 extends OsObserver<ShareBodyInfo> {
    final /* synthetic */ TopicFragmentAdapterV2 this$0;

    TopicFragmentAdapterV2$41(TopicFragmentAdapterV2 this$0) {
        this.this$0 = this$0;
    }

    public void onSuccess(ShareBodyInfo shareBodyInfo) {
        // The waiting dialog is closed before the share dialog opens. onFinish dismisses it again
        // as well.
        if (this.this$0.mContext != null && (this.this$0.mContext instanceof FatherActivity)) {
            ((FatherActivity) this.this$0.mContext).dismissWaitDialog();
        }
        // The nested callback reaches the adapter's context through this observer.
        ShowWillWinPrizeShareDialogUtil.showWilWinLuckyPrizeShareDialog(this.this$0.mContext, shareBodyInfo, new TopicFragmentAdapterV2$41$1(this));
    }

    public void onFinish() {
        if (this.this$0.mContext != null && (this.this$0.mContext instanceof FatherActivity)) {
            ((FatherActivity) this.this$0.mContext).dismissWaitDialog();
        }
    }
}
