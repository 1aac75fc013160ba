/*
 * Topic feed adapter that binds rows with the parent's bindItem and like, and adds a share
 * control. Its nested listener classes share names with the parent's, so convert here uses these
 * copies, which repeat the parent's comment and like flows. A share tap shows the activity's wait
 * dialog, fetches the share body and lets ShareBodyObserver open the prize share dialog. A delete
 * from that dialog shows a toast and broadcasts a refresh action.
 */
package com.obronix.goodlook.adapter;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obronix.base.FatherActivity;
import com.obronix.base.bean.ShareBodyInfo;
import com.obronix.base.retrofit.OsObserver;
import com.obronix.base.retrofit.RetrofitClient;
import com.obronix.base.retrofit.RxHelper;
import com.obronix.base.utils.ImageUtil;
import com.obronix.base.utils.JumpInfo;
import com.obronix.base.utils.ShowWillWinPrizeShareDialogUtil;
import com.obronix.base.utils.ToastUtil;
import com.obronix.base.view.Comment.CommentDialog;
import com.obronix.componentbase.ServiceFactory;
import com.obronix.goodlook.R;
import com.obronix.goodlook.bean.MediaInfo;
import com.obronix.goodlook.presenter.RecommendPresenter;

/**
 * The topic feed: rows as in the recommend feed, with the topic's prize share.
 */
public class TopicFragmentAdapterV2 extends RecommendAdapterNewV2 {

    @Override
    protected void convert(RecomendViewHolder helper, MediaInfo item) {
        // Same row binding as the recommend feed; the listener names below resolve to this class's
        // inner classes.
        bindItem(helper, item);
        helper.getView(R.id.tv_comment).setOnClickListener(new CommentClickListener(item, helper));
        helper.getView(R.id.tv_comment_input).setOnClickListener(new CommentInputClickListener(item, helper));
        helper.ll_zan.setOnClickListener(v -> like(helper, item, new LikeCallBack(helper.getAdapterPosition(), item, helper)));
        View share = helper.getView(R.id.tv_share);
        // Set visible on every bind, since the parent's binding never touches this view.
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(v -> {
            // Contexts other than FatherActivity get no wait dialog while the share body loads.
            if (mContext instanceof FatherActivity) {
                ((FatherActivity) mContext).showWaitDialog();
            }
            // The response is unwrapped to its result before it reaches the observer, which then
            // receives a ShareBodyInfo.
            RetrofitClient.api().getShareBody(item.getMediaId()).map(bean -> bean.result)
                    .compose(RxHelper.io_main()).subscribe(new ShareBodyObserver());
        });
    }

    /**
     * Click handler for the comment button; opens the comment dialog for this topic item.
     */
    class CommentClickListener implements View.OnClickListener {
        /**
         * Item and holder from the bind that created this listener.
         */
        final RecomendViewHolder helper;
        final MediaInfo item;

        CommentClickListener(MediaInfo item, RecomendViewHolder helper) {
            this.item = item;
            this.helper = helper;
        }

        public void onClick(View v) {
            // Logged-out users go to the login route and no dialog opens.
            if (!ServiceFactory.getInstance().getAccoutService().isLogin()) {
                ARouter.getInstance().build(JumpInfo.ACCOUT.LOGIN).navigation();
                return;
            }
            // Auto scroll stays off while commenting and is restored in the dismiss listener.
            setAutoScroll(false);
            // The one-argument constructor lets a tap outside close the dialog.
            CommentDialog dialog = new CommentDialog(mContext);
            dialog.show();
            // The media id is passed as a string key, as in the recommend feed.
            dialog.setCommentKeyType(0, "" + item.getMediaId());
            dialog.setPosition(helper.getAdapterPosition());
            dialog.setOnMyDismissListener((commentNumber) -> {
                // The dialog's row count overwrites the item's comment count.
                item.getDataInfo().setCommentedNum(commentNumber);
                // The adapter position is looked up at dismiss time because the row may have moved.
                // The payload refreshes only the comment count.
                notifyItemChanged(helper.getAdapterPosition(), R.id.tv_comment);
                // Auto scroll restarts with a full delay before its first step.
                setAutoScroll(true);
            });
        }
    }

    /**
     * Same comment flow as the plain comment button, but the keyboard opens immediately for typing.
     */
    class CommentInputClickListener implements View.OnClickListener {
        /**
         * Item and holder from the bind that created this listener.
         */
        final RecomendViewHolder helper;
        final MediaInfo item;

        CommentInputClickListener(MediaInfo item, RecomendViewHolder helper) {
            this.item = item;
            this.helper = helper;
        }

        public void onClick(View v) {
            // Logged-out users go to the login route and nothing else happens.
            if (!ServiceFactory.getInstance().getAccoutService().isLogin()) {
                ARouter.getInstance().build(JumpInfo.ACCOUT.LOGIN).navigation();
                return;
            }
            // Paused here and resumed only when the dialog is dismissed.
            setAutoScroll(false);
            // Passing false keeps the dialog open on a tap outside, so typed text is not lost.
            CommentDialog dialog = new CommentDialog(mContext, false);
            dialog.show();
            // The media id is passed as a string key.
            dialog.setCommentKeyType(0, "" + item.getMediaId());
            dialog.setPosition(helper.getAdapterPosition());
            // This is the only difference from the plain button path.
            dialog.showSoftKeyboard();
            dialog.setOnMyDismissListener((commentNumber) -> {
                // The count from the dialog replaces the item's comment count.
                item.getDataInfo().setCommentedNum(commentNumber);
                // The position is read again on dismiss, not at click, since the row may have moved.
                notifyItemChanged(helper.getAdapterPosition(), R.id.tv_comment);
                // Auto scroll restarts after a full delay.
                setAutoScroll(true);
            });
        }
    }

    /**
     * Runs after a successful like. It updates the model and this row without a full rebind.
     */
    class LikeCallBack implements RecommendPresenter.CallBack {
        /**
         * pos holds the tap-time position; callBack works from the item and holder.
         */
        final int pos;
        final MediaInfo item;
        final RecomendViewHolder helper;

        LikeCallBack(int pos, MediaInfo item, RecomendViewHolder helper) {
            this.pos = pos;
            this.item = item;
            this.helper = helper;
        }

        /**
         * The liked flag and the count go on the captured item, even if the list changed in between.
         */
        public void callBack() {
            // The flag is set before showHasSurpported reads it below.
            item.getQueryUserBehaviorInfo().setHadLikedMediaInfo(true);
            // An existing like count rises by one, e.g. 7 to 8; without DataInfo a new one is made
            // holding 1 like.
            if (item.getDataInfo() != null) {
                MediaInfo.DataInfoBean dataInfo = item.getDataInfo();
                dataInfo.setLikeNum(dataInfo.getLikeNum() + 1);
            } else {
                MediaInfo.DataInfoBean info = new MediaInfo.DataInfoBean();
                info.setLikeNum(1);
                item.setDataInfo(info);
            }
            // The shown count is read back from the updated item.
            helper.tv_zan.setText("" + item.getDataInfo().getLikeNum());
            // INVISIBLE rather than GONE, so a zero count keeps its space.
            helper.tv_zan.setVisibility(item.getDataInfo().getLikeNum() == 0 ? View.INVISIBLE : View.VISIBLE);
            // The liked icon is set directly, since this runs only after a successful like.
            ImageUtil.setCommonDrawable(mContext, R.drawable.gl_like, helper.iv_zan);
            // Clicks on the like area are enabled again only once the like has succeeded.
            helper.ll_zan.setClickable(true);
            // Colour, heat and the +1 fade follow from the updated item, e.g. 7 likes plus 2
            // comments give heat 9 after the like.
            showHasSurpported(helper, item);
            updateHeat(helper, item);
            showAnimAddOne(helper);
        }
    }

    /**
     * Observer for the share body request. On success it opens the prize share dialog.
     */
    class ShareBodyObserver extends OsObserver<ShareBodyInfo> {
        /**
         * Receives the unwrapped share body for the tapped item.
         */
        public void onSuccess(ShareBodyInfo shareBodyInfo) {
            // The waiting dialog is closed before the share dialog opens. onFinish dismisses it again
            // as well.
            if (mContext != null && (mContext instanceof FatherActivity)) {
                ((FatherActivity) mContext).dismissWaitDialog();
            }
            // The nested callback reaches the adapter's context through this observer.
            ShowWillWinPrizeShareDialogUtil.showWilWinLuckyPrizeShareDialog(mContext, shareBodyInfo, new PrizeShareCallBack());
        }

        /**
         * Closes the wait dialog on the onFinish path as well as on success.
         */
        public void onFinish() {
            if (mContext != null && (mContext instanceof FatherActivity)) {
                ((FatherActivity) mContext).dismissWaitDialog();
            }
        }

        /**
         * Callbacks from the prize share dialog. The waiting dialog can only be shown or hidden when the
         * context is a FatherActivity.
         */
        class PrizeShareCallBack implements ShowWillWinPrizeShareDialogUtil.OnCallBackListener {
            /**
             * Called by the share dialog before its delete request starts.
             */
            public void showWaiting() {
                if (mContext != null && (mContext instanceof FatherActivity)) {
                    ((FatherActivity) mContext).showWaitDialog();
                }
            }

            /**
             * Called by the share dialog once its delete request succeeds or finishes.
             */
            public void dissmissWaiting() {
                if (mContext != null && (mContext instanceof FatherActivity)) {
                    ((FatherActivity) mContext).dismissWaitDialog();
                }
            }

            /**
             * The message argument is not used; the toast text is fixed.
             */
            public void hasDeleted(String message) {
                ToastUtil.showText(mContext, "删除成功");
                // The refresh broadcast is sent only when there is a context to send it from.
                if (mContext != null) {
                    Intent intent = new Intent();
                    // Receivers match this exact action string, so renaming it here stops them from
                    // refreshing.
                    intent.setAction("Prize_Topic_DL_Refresh");
                    mContext.sendBroadcast(intent);
                }
            }
        }
    }
}
