package com.obronix.goodlook.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obronix.base.utils.JumpInfo;
import com.obronix.base.view.Comment.CommentDialog;
import com.obronix.componentbase.ServiceFactory;
import com.obronix.goodlook.R;
import com.obronix.goodlook.bean.MediaInfo;

/**
 * Click handler for the comment button; opens the comment dialog for this item.
 */
class RecommendAdapterNewV2$12 implements View.OnClickListener {
    final /* synthetic */ RecommendAdapterNewV2.RecomendViewHolder val$helper;
    final /* synthetic */ MediaInfo val$item;
    final /* synthetic */ RecommendAdapterNewV2 this$0;

    RecommendAdapterNewV2$12(RecommendAdapterNewV2 this$0, MediaInfo mediaInfo, RecommendAdapterNewV2.RecomendViewHolder recomendViewHolder) {
        this.this$0 = this$0;
        val$item = mediaInfo;
        val$helper = recomendViewHolder;
    }

    public void onClick(View v) {
        // Logged-out users are sent to the login route and no dialog opens.
        if (!ServiceFactory.getInstance().getAccoutService().isLogin()) {
            ARouter.getInstance().build(JumpInfo.ACCOUT.LOGIN).navigation();
            return;
        }
        // Auto scroll is paused while the dialog is open and is turned back on in the dismiss
        // listener.
        this.this$0.setAutoScroll(false);
        CommentDialog dialog = new CommentDialog(this.this$0.mContext);
        dialog.show();
        dialog.setCommentKeyType(0, "" + val$item.getMediaId());
        dialog.setPosition(val$helper.getAdapterPosition());
        dialog.setOnMyDismissListener((commentNumber) -> {
            val$item.getDataInfo().setCommentedNum(commentNumber);
            // The position is read at dismiss time, since the row may have moved meanwhile. The
            // payload limits the refresh to the comment count.
            this.this$0.notifyItemChanged(val$helper.getAdapterPosition(), R.id.tv_comment);
            this.this$0.setAutoScroll(true);
        });
    }
}
