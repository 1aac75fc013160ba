package com.obronix.goodlook.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obronix.base.utils.ImageUtil;
import com.obronix.goodlook.R;
import com.obronix.goodlook.bean.MediaInfo;
import com.obronix.goodlook.presenter.RecommendPresenter;

/**
 * The recommend feed: each row shows its item's counts and handles comment and like; while auto
 * scroll is on, the list moves on one row every few seconds.
 */
public class RecommendAdapterNewV2 extends BaseQuickAdapter<MediaInfo, RecommendAdapterNewV2.RecomendViewHolder> {

    private static final int AUTO_SCROLL_DELAY = 5000;
    private final RecommendPresenter mPresenter = new RecommendPresenter();
    private RecyclerView mRecyclerView;
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            int next = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1;
            mRecyclerView.smoothScrollToPosition(next < getItemCount() ? next : 0);
            mRecyclerView.postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    public RecommendAdapterNewV2() {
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
        bindItem(helper, item);
        helper.getView(R.id.tv_comment).setOnClickListener(new RecommendAdapterNewV2$12(this, item, helper));
        helper.getView(R.id.tv_comment_input).setOnClickListener(new RecommendAdapterNewV2$13(this, item, helper));
        helper.ll_zan.setOnClickListener(v -> like(helper, item, new RecommendAdapterNewV2$27(this, helper.getAdapterPosition(), item, helper)));
    }

    void bindItem(RecomendViewHolder helper, MediaInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_comment, "评论 " + (item.getDataInfo() == null ? 0 : item.getDataInfo().getCommentedNum()));
        int likeNum = item.getDataInfo() == null ? 0 : item.getDataInfo().getLikeNum();
        helper.tv_zan.setText("" + likeNum);
        helper.tv_zan.setVisibility(likeNum == 0 ? View.INVISIBLE : View.VISIBLE);
        boolean liked = item.getQueryUserBehaviorInfo().isHadLikedMediaInfo();
        ImageUtil.setCommonDrawable(mContext, liked ? R.drawable.gl_like : R.drawable.gl_unlike, helper.iv_zan);
        showHasSurpported(helper, item);
        updateHeat(helper, item);
    }

    /**
     * The like area takes no taps until the server has answered.
     */
    void like(RecomendViewHolder helper, MediaInfo item, RecommendPresenter.CallBack callBack) {
        helper.ll_zan.setClickable(false);
        mPresenter.likeMedia(item.getMediaId(), callBack);
    }

    void showHasSurpported(RecomendViewHolder helper, MediaInfo item) {
        boolean liked = item.getQueryUserBehaviorInfo().isHadLikedMediaInfo();
        helper.ll_zan.setSelected(liked);
        helper.tv_zan.setTextColor(liked ? Color.rgb(0xE0, 0x3C, 0x3C) : Color.GRAY);
    }

    /**
     * The heat is the item's likes and comments together.
     */
    void updateHeat(RecomendViewHolder helper, MediaInfo item) {
        MediaInfo.DataInfoBean dataInfo = item.getDataInfo();
        int heat = dataInfo == null ? 0 : dataInfo.getLikeNum() + dataInfo.getCommentedNum();
        helper.setText(R.id.tv_heat, "热度 " + heat);
    }

    void showAnimAddOne(RecomendViewHolder helper) {
        TextView addOne = helper.getView(R.id.tv_add_one);
        addOne.setAlpha(1f);
        addOne.setVisibility(View.VISIBLE);
        addOne.animate().alpha(0f).setDuration(800).withEndAction(() -> addOne.setVisibility(View.INVISIBLE));
    }

    public void setAutoScroll(boolean autoScroll) {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.removeCallbacks(mScrollStep);
        if (autoScroll) {
            mRecyclerView.postDelayed(mScrollStep, AUTO_SCROLL_DELAY);
        }
    }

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
