/*
 * Shows one tab of search results for a keyword, and the type passed to getInstance picks the kind
 * of tab. Type 0 shows a linear list filled by getGeneraData, with results coming back through
 * setGeneralData. Any other type shows a two-column grid of MediaInfo items from getData: paging
 * runs through the adapter's load-more hook, and results arrive in setData or addData. The
 * presenter gets the type and keyword from the fragment arguments, and every presenter callback
 * writes to the single adapter held in mAdpater. Taps on an item's tv_type view are passed on as a
 * tab type to an optional ChangeCallBack.
 */
package com.mitavio.nvwa.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obronix.base.DensityUtil;
import com.obronix.base.ui.BaseMvpFragment;
import com.obronix.componentbase.ComponentBaseApp;
import com.mitavio.nvwa.R;
import com.mitavio.nvwa.adapter.GenerateAdapter;
import com.mitavio.nvwa.adapter.RecommendSubAdapter;
import com.mitavio.nvwa.bean.HotRecordSearchRecommendBean;
import com.mitavio.nvwa.bean.MediaInfo;
import com.mitavio.nvwa.contract.SeachResultTypeContract;
import com.mitavio.nvwa.presenter.SearchResultPresenter;

import java.util.List;

public class SearchResultTypeFragment extends BaseMvpFragment<SeachResultTypeContract.Presenter> implements SeachResultTypeContract.View,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Set once in initEventAndData to either GenerateAdapter or RecommendSubAdapter. It stays
     * raw-typed so both kinds of item list can pass through setNewData and addData.
     */
    private BaseQuickAdapter mAdpater;
    /**
     * Read from the arguments in initPresenter and used by initEventAndData to choose the adapter,
     * so initPresenter has to run first.
     */
    int type;

    @Override
    protected void initPresenter() {
        // getArguments() is only filled when the fragment is built through getInstance, so other
        // construction paths leave it null here.
        type = getArguments().getInt("key_type");
        String keyword = getArguments().getString("key_data");
        mPresenter = new SearchResultPresenter(mContext, type, keyword);
    }

    /**
     * Puts the tab type and the search keyword into the arguments bundle so they survive fragment
     * recreation and reach initPresenter.
     */
    public static SearchResultTypeFragment getInstance(int type, String keyword) {
        Bundle args = new Bundle();
        args.putInt("key_type", type);
        args.putString("key_data", keyword);
        SearchResultTypeFragment fragment = new SearchResultTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_type;
    }

    @Override
    protected void initEventAndData() {
        
        // Type 0 uses a plain vertical list with no paging, while every other type uses a paged
        // grid.
        if (type == 0) {
            mAdpater = new GenerateAdapter();
            mRv.setLayoutManager(new LinearLayoutManager(mContext));
            mRv.setAdapter(mAdpater);
            mPresenter.getGeneraData();
        } else {
            mAdpater = new RecommendSubAdapter();
            // The adapter is bound to the RecyclerView before setOnLoadMoreListener, which also
            // takes mRv.
            mAdpater.bindToRecyclerView(mRv);
            mRv.setLayoutManager(new GridLayoutManager(mContext, 2));

            mAdpater.setOnLoadMoreListener(() -> mPresenter.getData(), mRv);

            mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int pos = parent.getChildAdapterPosition(view);
                    int itemCount = parent.getAdapter().getItemCount();
                    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        // Even adapter positions are the left column and odd ones the right, so
                        // with 2 dp on the inner side of each, neighbouring cells end up 4 dp
                        // apart and there is no gap at the outer edges.
                        if (pos % 2 == 0) {
                            outRect.set(0, DensityUtil.dip2px(mContext, 2), DensityUtil.dip2px(mContext, 2), DensityUtil.dip2px(mContext, 2));
                        } else {
                            outRect.set(DensityUtil.dip2px(mContext, 2), DensityUtil.dip2px(mContext, 2), 0, DensityUtil.dip2px(mContext, 2));
                        }
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        // The first item gets 4 dp on its right and the last gets 4 dp on its
                        // left; items in between get 2 dp on each side, so every pair of
                        // neighbours ends up 4 dp apart.
                        if (pos == 0) {
                            outRect.set(0, 0, DensityUtil.dip2px(mContext, 4), 0);
                        } else if (pos == itemCount - 1) {
                            outRect.set(DensityUtil.dip2px(mContext, 4), 0, 0, 0);
                        } else {
                            outRect.set(DensityUtil.dip2px(mContext, 2), 0, DensityUtil.dip2px(mContext, 2), 0);
                        }
                    }
                }
            });
            mRv.setAdapter(mAdpater);
            mPresenter.getData();
        }
        // One click listener covers both adapters, but only the tv_type child id is acted on.
        mAdpater.setOnItemChildClickListener(this);
    }

    @Override
    public void setData(List<MediaInfo> data, boolean end) {
        // Replaces the whole list with the first page. When end is true the list is already
        // complete, and loadMoreEnd(true) hides the load-more footer.
        mAdpater.setNewData(data);
        if (end) {
            mAdpater.loadMoreEnd(true);
        }
    }

    @Override
    public void setErrorUi(String keyword) {
        // The empty message only appears when nothing has been loaded yet, so a failed later page
        // leaves the existing items on screen.
        if (mAdpater.getData().size() == 0) {
            mTvEmpty.setVisibility(View.VISIBLE);
            SpannableString spn = new SpannableString("没有找到“" + keyword + "”的内容哦");
            // The prefix "没有找到“" is five characters, so the span runs from 5 to 5 + keyword
            // length. For a three-character keyword that is 5 to 8, which colours exactly the
            // keyword.
            spn.setSpan(new ForegroundColorSpan(ComponentBaseApp.ctx.getResources().getColor(com.obronix.im.R.color.color_56B78C)), 5, keyword.length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvEmpty.setText(spn);
        }
    }

    @Override
    public void setGeneralData(List<HotRecordSearchRecommendBean> list) {
        mAdpater.setNewData(list);
    }

    @Override
    public void addData(List<MediaInfo> mList, boolean end) {
        // Appends the next page, then loadMoreComplete lets the load-more hook fire again on the
        // next scroll to the end.
        mAdpater.addData(mList);
        mAdpater.loadMoreComplete();
        if (end) {
            mAdpater.loadMoreEnd(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_type:
                // The cast expects the adapter to hold HotRecordSearchRecommendBean items, as the
                // type-0 list filled by setGeneralData does.
                HotRecordSearchRecommendBean item = (HotRecordSearchRecommendBean) adapter.getData().get(position);
                int type = item.getType();
                // The listener is optional, and with none set the tap does nothing.
                if (changeCallBackLisener != null) {
                    changeCallBackLisener.onChnageTab(type);
                }
                break;
        }
    }

    ChangeCallBack changeCallBackLisener;

    public void setChangeCallBackLisener(ChangeCallBack changeCallBackLisener) {
        this.changeCallBackLisener = changeCallBackLisener;
    }

    /**
     * Told which result type the user tapped so the owner can switch to that type's tab.
     */
    public interface ChangeCallBack {
        public void onChnageTab(int postion);
    }
}
