package com.obronix.goodlook.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obronix.base.utils.JumpInfo;
import com.obronix.base.view.Comment.CommentDialog;
import com.obronix.componentbase.ServiceFactory;
import com.obronix.goodlook.R;
import com.obronix.goodlook.bean.MediaInfo;

/**
 * Click handler for the comment button; opens the comment dialog for this topic item.
 */
class TopicFragmentAdapterV2$10 implements View.OnClickListener {
    final /* synthetic */ TopicFragmentAdapterV2.RecomendViewHolder val$helper;
    final /* synthetic */ MediaInfo val$item;
    final /* synthetic */ TopicFragmentAdapterV2 this$0;

    TopicFragmentAdapterV2$10(TopicFragmentAdapterV2 this$0, MediaInfo mediaInfo, TopicFragmentAdapterV2.RecomendViewHolder recomendViewHolder) {
        this.this$0 = this$0;
        val$item = mediaInfo;
        val$helper = recomendViewHolder;
    }

    public void onClick(View v) {
        // Logged-out users go to the login route and no dialog opens.
        if (!ServiceFactory.getInstance().getAccoutService().isLogin()) {
            ARouter.getInstance().build(JumpInfo.ACCOUT.LOGIN).navigation();
            return;
        }
        // Auto scroll stays off while commenting and is restored in the dismiss listener.
        this.this$0.setAutoScroll(false);
        CommentDialog dialog = new CommentDialog(this.this$0.mContext);
        dialog.show();
        dialog.setCommentKeyType(0, "" + val$item.getMediaId());
        dialog.setPosition(val$helper.getAdapterPosition());
        dialog.setOnMyDismissListener((commentNumber) -> {
            val$item.getDataInfo().setCommentedNum(commentNumber);
            // The adapter position is looked up at dismiss time because the row may have moved.
            // The payload refreshes only the comment count.
            this.this$0.notifyItemChanged(val$helper.getAdapterPosition(), R.id.tv_comment);
            this.this$0.setAutoScroll(true);
        });
    }
}
