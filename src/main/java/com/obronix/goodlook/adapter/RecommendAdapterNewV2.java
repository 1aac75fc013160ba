/*
 * Binds media items to feed rows through BaseQuickAdapter and wires each row's comment and like
 * controls. A comment tap opens a CommentDialog, and on dismiss the item's comment count is
 * replaced by the dialog's count and that row is refreshed. A like goes through
 * RecommendPresenter; the like area stays unclickable until LikeCallBack updates the item and the
 * row's views in place. Auto scroll is a runnable that reposts itself on the RecyclerView;
 * setAutoScroll starts and stops it, and it is paused while a comment dialog is open.
 * TopicFragmentAdapterV2 reuses bindItem, like and the other helpers.
 */
package com.obronix.goodlook.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obronix.base.utils.ImageUtil;
import com.obronix.base.utils.JumpInfo;
import com.obronix.base.view.Comment.CommentDialog;
import com.obronix.componentbase.ServiceFactory;
import com.obronix.goodlook.R;
import com.obronix.goodlook.bean.MediaInfo;
import com.obronix.goodlook.presenter.RecommendPresenter;

/**
 * The recommend feed: each row shows its item's counts and handles comment and like; while auto
 * scroll is on, the list moves on one row every few seconds.
 */
public class RecommendAdapterNewV2 extends BaseQuickAdapter<MediaInfo, RecommendAdapterNewV2.RecomendViewHolder> {

    /**
     * Milliseconds between auto-scroll steps, so one row every 5 seconds.
     */
    private static final int AUTO_SCROLL_DELAY = 5000;
    /**
     * One presenter for the whole adapter, shared by every row's like request.
     */
    private final RecommendPresenter mPresenter = new RecommendPresenter();
    /**
     * Set when the adapter is attached; until then setAutoScroll does nothing.
     */
    private RecyclerView mRecyclerView;
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            // Requires a LinearLayoutManager; the target is the row after the first visible one.
            int next = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1;
            // Wraps to the top after the last row: with 10 items and row 9 first visible, next is
            // 10, which is not below 10, so it scrolls to 0.
            mRecyclerView.smoothScrollToPosition(next < getItemCount() ? next : 0);
            // Reposts itself, so scrolling continues until setAutoScroll removes the callback.
            mRecyclerView.postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    public RecommendAdapterNewV2() {
        // Every row inflates gl_item_feed.
        super(R.layout.gl_item_feed);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    protected RecomendViewHolder createBaseViewHolder(View view) {
        return new RecomendViewHolder(view);
    }

    @Override
    protected void convert(RecomendViewHolder helper, MediaInfo item) {
        // Listeners are set again on every bind, so a recycled row's handlers refer to the item it
        // now shows.
        bindItem(helper, item);
        helper.getView(R.id.tv_comment).setOnClickListener(new CommentClickListener(item, helper));
        helper.getView(R.id.tv_comment_input).setOnClickListener(new CommentInputClickListener(item, helper));
        // The position is read at tap time and passed to LikeCallBack with the item and holder.
        helper.ll_zan.setOnClickListener(v -> like(helper, item, new LikeCallBack(helper.getAdapterPosition(), item, helper)));
    }

    void bindItem(RecomendViewHolder helper, MediaInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // An item without DataInfo shows zero comments.
        helper.setText(R.id.tv_comment, "评论 " + (item.getDataInfo() == null ? 0 : item.getDataInfo().getCommentedNum()));
        int likeNum = item.getDataInfo() == null ? 0 : item.getDataInfo().getLikeNum();
        helper.tv_zan.setText("" + likeNum);
        // With zero likes the count is hidden but keeps its space.
        helper.tv_zan.setVisibility(likeNum == 0 ? View.INVISIBLE : View.VISIBLE);
        // getQueryUserBehaviorInfo is read without a null check, so every bound item must carry
        // it.
        boolean liked = item.getQueryUserBehaviorInfo().isHadLikedMediaInfo();
        ImageUtil.setCommonDrawable(mContext, liked ? R.drawable.gl_like : R.drawable.gl_unlike, helper.iv_zan);
        showHasSurpported(helper, item);
        updateHeat(helper, item);
    }

    /**
     * The like area takes no taps until the server has answered.
     */
    void like(RecomendViewHolder helper, MediaInfo item, RecommendPresenter.CallBack callBack) {
        // Blocks a second like request from the same row until LikeCallBack makes the area
        // clickable again.
        helper.ll_zan.setClickable(false);
        mPresenter.likeMedia(item.getMediaId(), callBack);
    }

    void showHasSurpported(RecomendViewHolder helper, MediaInfo item) {
        boolean liked = item.getQueryUserBehaviorInfo().isHadLikedMediaInfo();
        // The selected state and red text mark a row the user has liked; otherwise the text is
        // gray.
        helper.ll_zan.setSelected(liked);
        helper.tv_zan.setTextColor(liked ? Color.rgb(0xE0, 0x3C, 0x3C) : Color.GRAY);
    }

    /**
     * The heat is the item's likes and comments together.
     */
    void updateHeat(RecomendViewHolder helper, MediaInfo item) {
        MediaInfo.DataInfoBean dataInfo = item.getDataInfo();
        // Example: 12 likes and 3 comments give heat 15; an item without DataInfo gives 0.
        int heat = dataInfo == null ? 0 : dataInfo.getLikeNum() + dataInfo.getCommentedNum();
        helper.setText(R.id.tv_heat, "热度 " + heat);
    }

    void showAnimAddOne(RecomendViewHolder helper) {
        TextView addOne = helper.getView(R.id.tv_add_one);
        // Reset to fully opaque and visible so the fade starts fresh even if an earlier fade is
        // still running.
        addOne.setAlpha(1f);
        addOne.setVisibility(View.VISIBLE);
        // Fades out over 800 ms and then hides the label, so it does not stay as an invisible but
        // laid-out view at alpha 0.
        addOne.animate().alpha(0f).setDuration(800).withEndAction(() -> addOne.setVisibility(View.INVISIBLE));
    }

    public void setAutoScroll(boolean autoScroll) {
        if (mRecyclerView == null) {
            return;
        }
        // A pending step is always removed first, so repeated true calls never run two scrolling
        // runnables.
        mRecyclerView.removeCallbacks(mScrollStep);
        if (autoScroll) {
            // The first step waits a full delay instead of scrolling at once.
            mRecyclerView.postDelayed(mScrollStep, AUTO_SCROLL_DELAY);
        }
    }

    /**
     * Click handler for the comment button; opens the comment dialog for this item.
     */
    class CommentClickListener implements View.OnClickListener {
        /**
         * Item and holder are the ones from the bind that created this listener.
         */
        final RecomendViewHolder helper;
        final MediaInfo item;

        CommentClickListener(MediaInfo item, RecomendViewHolder helper) {
            this.item = item;
            this.helper = helper;
        }

        public void onClick(View v) {
            // Logged-out users are sent to the login route and no dialog opens.
            if (!ServiceFactory.getInstance().getAccoutService().isLogin()) {
                ARouter.getInstance().build(JumpInfo.ACCOUT.LOGIN).navigation();
                return;
            }
            // Auto scroll is paused while the dialog is open and is turned back on in the dismiss
            // listener.
            setAutoScroll(false);
            // The one-argument constructor lets a tap outside close the dialog.
            CommentDialog dialog = new CommentDialog(mContext);
            // Shown first; the comments load into it once setCommentKeyType below starts the
            // request.
            dialog.show();
            // The media id is passed as a string key.
            dialog.setCommentKeyType(0, "" + item.getMediaId());
            dialog.setPosition(helper.getAdapterPosition());
            dialog.setOnMyDismissListener((commentNumber) -> {
                // The item's comment count is overwritten with the number of rows the dialog
                // showed.
                item.getDataInfo().setCommentedNum(commentNumber);
                // The position is read at dismiss time, since the row may have moved meanwhile. The
                // payload limits the refresh to the comment count.
                notifyItemChanged(helper.getAdapterPosition(), R.id.tv_comment);
                // Auto scroll restarts with a full delay before the first step.
                setAutoScroll(true);
            });
        }
    }

    /**
     * Same comment flow as the plain comment button, but this entry point opens the keyboard straight
     * away.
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
            // Logged-out users are sent to the login route and nothing else happens.
            if (!ServiceFactory.getInstance().getAccoutService().isLogin()) {
                ARouter.getInstance().build(JumpInfo.ACCOUT.LOGIN).navigation();
                return;
            }
            // Paused here and resumed only by the dismiss listener, so the feed does not scroll under
            // the open dialog.
            setAutoScroll(false);
            // Passing false means a tap outside does not close the dialog, so a comment being
            // typed is kept.
            CommentDialog dialog = new CommentDialog(mContext, false);
            dialog.show();
            // The media id goes in as a string key, as in the plain comment path.
            dialog.setCommentKeyType(0, "" + item.getMediaId());
            dialog.setPosition(helper.getAdapterPosition());
            // This is the only difference from the plain button path.
            dialog.showSoftKeyboard();
            dialog.setOnMyDismissListener((commentNumber) -> {
                // The dialog's row count replaces the item's comment count.
                item.getDataInfo().setCommentedNum(commentNumber);
                // The position is read again on dismiss, not captured at click, because the row may
                // have moved.
                notifyItemChanged(helper.getAdapterPosition(), R.id.tv_comment);
                // Auto scroll restarts with a full delay.
                setAutoScroll(true);
            });
        }
    }

    /**
     * Runs after the presenter reports a successful like. It updates the model and this row in place
     * instead of rebinding it.
     */
    class LikeCallBack implements RecommendPresenter.CallBack {
        /**
         * pos is the adapter position at tap time; callBack works from the item and holder alone.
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
            // The liked flag is set first so that showHasSurpported below reads the new state.
            item.getQueryUserBehaviorInfo().setHadLikedMediaInfo(true);
            // An existing count goes up by one, e.g. 4 to 5; an item without DataInfo gets a new
            // one with 1 like.
            if (item.getDataInfo() != null) {
                MediaInfo.DataInfoBean dataInfo = item.getDataInfo();
                dataInfo.setLikeNum(dataInfo.getLikeNum() + 1);
            } else {
                MediaInfo.DataInfoBean info = new MediaInfo.DataInfoBean();
                info.setLikeNum(1);
                item.setDataInfo(info);
            }
            // The count shown is read back from the item after the update.
            helper.tv_zan.setText("" + item.getDataInfo().getLikeNum());
            // INVISIBLE rather than GONE, so a zero count keeps its space.
            helper.tv_zan.setVisibility(item.getDataInfo().getLikeNum() == 0 ? View.INVISIBLE : View.VISIBLE);
            // The liked icon is set directly, since this path only runs after a successful like.
            ImageUtil.setCommonDrawable(mContext, R.drawable.gl_like, helper.iv_zan);
            // The like area becomes clickable again only after the like has succeeded.
            helper.ll_zan.setClickable(true);
            // Selection colour and heat are redrawn from the updated item, e.g. heat 15 becomes
            // 16, then the +1 label fades out.
            showHasSurpported(helper, item);
            updateHeat(helper, item);
            showAnimAddOne(helper);
        }
    }

    /**
     * Like views are looked up once per holder so binds and callbacks reach them through fields.
     */
    public static class RecomendViewHolder extends BaseViewHolder {

        public final TextView tv_zan;
        public final ImageView iv_zan;
        public final View ll_zan;

        public RecomendViewHolder(View view) {
            super(view);
            tv_zan = view.findViewById(R.id.tv_zan);
            iv_zan = view.findViewById(R.id.iv_zan);
            ll_zan = view.findViewById(R.id.ll_zan);
        }
    }
}
