package com.obronix.goodlook.adapter;

import android.view.View;

import com.obronix.base.FatherActivity;
import com.obronix.base.retrofit.RetrofitClient;
import com.obronix.base.retrofit.RxHelper;
import com.obronix.goodlook.R;
import com.obronix.goodlook.bean.MediaInfo;

/**
 * The topic feed: rows as in the recommend feed, with the topic's prize share.
 */
public class TopicFragmentAdapterV2 extends RecommendAdapterNewV2 {

    @Override
    protected void convert(RecomendViewHolder helper, MediaInfo item) {
        bindItem(helper, item);
        helper.getView(R.id.tv_comment).setOnClickListener(new TopicFragmentAdapterV2$10(this, item, helper));
        helper.getView(R.id.tv_comment_input).setOnClickListener(new TopicFragmentAdapterV2$11(this, item, helper));
        helper.ll_zan.setOnClickListener(v -> like(helper, item, new TopicFragmentAdapterV2$14(this, helper.getAdapterPosition(), item, helper)));
        View share = helper.getView(R.id.tv_share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(v -> {
            if (mContext instanceof FatherActivity) {
                ((FatherActivity) mContext).showWaitDialog();
            }
            RetrofitClient.api().getShareBody(item.getMediaId()).map(bean -> bean.result)
                    .compose(RxHelper.io_main()).subscribe(new TopicFragmentAdapterV2$41(this));
        });
    }
}
