/*
 * Fills one cell per MediaInfo with its title only, reusing the item_search_general layout;
 * tv_type keeps whatever the layout sets.
 */
package com.mitavio.nvwa.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitavio.nvwa.R;
import com.mitavio.nvwa.bean.MediaInfo;

/**
 * A cell of one type's result grid.
 */
public class RecommendSubAdapter extends BaseQuickAdapter<MediaInfo, BaseViewHolder> {

    public RecommendSubAdapter() {
        super(R.layout.item_search_general);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaInfo item) {
        helper.setText(R.id.tv_title, item.title);
    }
}
