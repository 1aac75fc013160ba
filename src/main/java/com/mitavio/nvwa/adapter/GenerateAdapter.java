/*
 * Binds each general row: tv_type gets the type name followed by " >", and tv_title gets all the
 * match titles on separate lines.
 */
package com.mitavio.nvwa.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitavio.nvwa.R;
import com.mitavio.nvwa.bean.HotRecordSearchRecommendBean;
import com.mitavio.nvwa.bean.MediaInfo;

/**
 * The general results: a row per result type, its name (tv_type, tappable) over its first matches.
 */
public class GenerateAdapter extends BaseQuickAdapter<HotRecordSearchRecommendBean, BaseViewHolder> {

    public GenerateAdapter() {
        super(R.layout.item_search_general);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotRecordSearchRecommendBean item) {
        // Titles are joined with line breaks and trim drops the last one: titles A and B give
        // "A\nB\n", which is shown as "A\nB".
        StringBuilder titles = new StringBuilder();
        for (MediaInfo mediaInfo : item.list) {
            titles.append(mediaInfo.title).append('\n');
        }
        helper.setText(R.id.tv_type, item.name + " >").setText(R.id.tv_title, titles.toString().trim());
        // Taps on tv_type reach the adapter's child click listener rather than its row click
        // listener.
        helper.addOnClickListener(R.id.tv_type);
    }
}
