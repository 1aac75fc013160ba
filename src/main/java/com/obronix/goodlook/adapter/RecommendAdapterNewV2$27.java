package com.obronix.goodlook.adapter;

import android.view.View;

import com.obronix.base.utils.ImageUtil;
import com.obronix.goodlook.R;
import com.obronix.goodlook.bean.MediaInfo;
import com.obronix.goodlook.presenter.RecommendPresenter;

/**
 * Runs after the presenter reports a successful like. It updates the model and this row in place
 * instead of rebinding it.
 */
class RecommendAdapterNewV2$27 implements RecommendPresenter.CallBack {
    final /* synthetic */ int val$pos;
    final /* synthetic */ MediaInfo val$item;
    final /* synthetic */ RecommendAdapterNewV2.RecomendViewHolder val$helper;
    final /* synthetic */ RecommendAdapterNewV2 this$0;

    RecommendAdapterNewV2$27(RecommendAdapterNewV2 this$0, int i, MediaInfo mediaInfo, RecommendAdapterNewV2.RecomendViewHolder recomendViewHolder) {
        this.this$0 = this$0;
        val$pos = i;
        val$item = mediaInfo;
        val$helper = recomendViewHolder;
    }

    /**
     * The liked flag and the count go on the captured item, even if the list changed in between.
     */
    public void callBack() {
        val$item.getQueryUserBehaviorInfo().setHadLikedMediaInfo(true);
        if (val$item.getDataInfo() != null) {
            MediaInfo.DataInfoBean dataInfo = val$item.getDataInfo();
            dataInfo.setLikeNum(dataInfo.getLikeNum() + 1);
        } else {
            MediaInfo.DataInfoBean info = new MediaInfo.DataInfoBean();
            info.setLikeNum(1);
            val$item.setDataInfo(info);
        }
        val$helper.tv_zan.setText("" + val$item.getDataInfo().getLikeNum());
        // INVISIBLE rather than GONE, so a zero count keeps its space.
        val$helper.tv_zan.setVisibility(val$item.getDataInfo().getLikeNum() == 0 ? View.INVISIBLE : View.VISIBLE);
        ImageUtil.setCommonDrawable(this.this$0.mContext, R.drawable.gl_like, val$helper.iv_zan);
        // The like area becomes clickable again only after the like has succeeded.
        val$helper.ll_zan.setClickable(true);
        this.this$0.showHasSurpported(val$helper, val$item);
        this.this$0.updateHeat(val$helper, val$item);
        this.this$0.showAnimAddOne(val$helper);
    }
}
