package com.obronix.goodlook.adapter;

import android.content.Intent;

import com.obronix.base.FatherActivity;
import com.obronix.base.utils.ShowWillWinPrizeShareDialogUtil;
import com.obronix.base.utils.ToastUtil;

/**
 * Callbacks from the prize share dialog. The waiting dialog can only be shown or hidden when the
 * context is a FatherActivity.
 */
class TopicFragmentAdapterV2$41$1 implements ShowWillWinPrizeShareDialogUtil.OnCallBackListener {
    final /* synthetic */ TopicFragmentAdapterV2$41 this$1;

    TopicFragmentAdapterV2$41$1(TopicFragmentAdapterV2$41 this$1) {
        this.this$1 = this$1;
    }

    public void showWaiting() {
        if (this.this$1.this$0.mContext != null && (this.this$1.this$0.mContext instanceof FatherActivity)) {
            ((FatherActivity) this.this$1.this$0.mContext).showWaitDialog();
        }
    }

    public void dissmissWaiting() {
        if (this.this$1.this$0.mContext != null && (this.this$1.this$0.mContext instanceof FatherActivity)) {
            ((FatherActivity) this.this$1.this$0.mContext).dismissWaitDialog();
        }
    }

    /**
     * The message argument is not used; the toast text is fixed.
     */
    public void hasDeleted(String message) {
        ToastUtil.showText(this.this$1.this$0.mContext, "删除成功");
        if (this.this$1.this$0.mContext != null) {
            Intent intent = new Intent();
            // Receivers match this exact action string, so renaming it here stops them from
            // refreshing.
            intent.setAction("Prize_Topic_DL_Refresh");
            this.this$1.this$0.mContext.sendBroadcast(intent);
        }
    }
}
