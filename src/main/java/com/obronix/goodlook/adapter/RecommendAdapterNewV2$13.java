package com.obronix.goodlook.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obronix.base.utils.JumpInfo;
import com.obronix.base.view.Comment.CommentDialog;
import com.obronix.componentbase.ServiceFactory;
import com.obronix.goodlook.R;
import com.obronix.goodlook.bean.MediaInfo;

/**
 * Same comment flow as the plain comment button, but this entry point opens the keyboard straight
 * away.
 */
class RecommendAdapterNewV2$13 implements View.OnClickListener {
    final /* synthetic */ RecommendAdapterNewV2.RecomendViewHolder val$helper;
    final /* synthetic */ MediaInfo val$item;
    final /* synthetic */ RecommendAdapterNewV2 this$0;

    RecommendAdapterNewV2$13(RecommendAdapterNewV2 this$0, MediaInfo mediaInfo, RecommendAdapterNewV2.RecomendViewHolder recomendViewHolder) {
        this.this$0 = this$0;
        val$item = mediaInfo;
        val$helper = recomendViewHolder;
    }

    public void onClick(View v) {
        // Logged-out users are sent to the login route and nothing else happens.
        if (!ServiceFactory.getInstance().getAccoutService().isLogin()) {
            ARouter.getInstance().build(JumpInfo.ACCOUT.LOGIN).navigation();
            return;
        }
        // Paused here and resumed only by the dismiss listener, so the feed does not scroll under
        // the open dialog.
        this.this$0.setAutoScroll(false);
        CommentDialog dialog = new CommentDialog(this.this$0.mContext, false);
        dialog.show();
        dialog.setCommentKeyType(0, "" + val$item.getMediaId());
        dialog.setPosition(val$helper.getAdapterPosition());
        // This is the only difference from the plain button path.
        dialog.showSoftKeyboard();
        dialog.setOnMyDismissListener((commentNumber) -> {
            val$item.getDataInfo().setCommentedNum(commentNumber);
            // The position is read again on dismiss, not captured at click, because the row may
            // have moved.
            this.this$0.notifyItemChanged(val$helper.getAdapterPosition(), R.id.tv_comment);
            this.this$0.setAutoScroll(true);
        });
    }
}
