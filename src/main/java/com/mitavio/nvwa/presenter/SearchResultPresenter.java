/*
 * Serves one result tab: getGeneraData fetches the general rows, and getData fetches the next page
 * for this type. Both report to the view given to attachView, which must run first because every
 * reply writes to mView.
 */
package com.mitavio.nvwa.presenter;

import android.content.Context;

import com.mitavio.nvwa.bean.HotRecordSearchRecommendBean;
import com.mitavio.nvwa.bean.MediaInfo;
import com.mitavio.nvwa.contract.SeachResultTypeContract;
import com.obronix.base.retrofit.OsObserver;
import com.obronix.base.retrofit.RetrofitClient;
import com.obronix.base.retrofit.RxHelper;
import com.obronix.base.retrofit.bean.OsBaseBean;

import java.util.List;

/**
 * Asks the server for one type's results for a keyword, a page at a time; a page shorter than
 * PAGE_SIZE is the last.
 */
public class SearchResultPresenter implements SeachResultTypeContract.Presenter {

    static final int PAGE_SIZE = 6;
    private final int mType;
    private final String mKeyword;
    private SeachResultTypeContract.View mView;
    /**
     * The next page to request; pages are counted from 1, and only a successful reply advances the
     * count.
     */
    private int mPage = 1;

    public SearchResultPresenter(Context context, int type, String keyword) {
        mType = type;
        mKeyword = keyword;
    }

    @Override
    public void attachView(SeachResultTypeContract.View view) {
        mView = view;
    }

    @Override
    public void getGeneraData() {
        RetrofitClient.api().searchGeneral(mKeyword).compose(RxHelper.io_main())
                .subscribe(new OsObserver<OsBaseBean<List<HotRecordSearchRecommendBean>>>() {
                    @Override
                    public void onSuccess(OsBaseBean<List<HotRecordSearchRecommendBean>> bean) {
                        // An empty general list gets the same error state as a failed request.
                        if (bean.result.isEmpty()) {
                            mView.setErrorUi(mKeyword);
                        } else {
                            mView.setGeneralData(bean.result);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.setErrorUi(mKeyword);
                    }
                });
    }

    @Override
    public void getData() {
        // The page is captured so that the reply sets mPage from the page it asked for. Two calls
        // made before any reply both ask for the same page.
        int page = mPage;
        RetrofitClient.api().searchMedia(mKeyword, mType, page, PAGE_SIZE).compose(RxHelper.io_main())
                .subscribe(new OsObserver<OsBaseBean<List<MediaInfo>>>() {
                    @Override
                    public void onSuccess(OsBaseBean<List<MediaInfo>> bean) {
                        // For example, page 1 returns 6 items, so setData runs with end false and
                        // mPage becomes 2. Page 2 then returns 4 items, so addData runs with end
                        // true.
                        mPage = page + 1;
                        boolean end = bean.result.size() < PAGE_SIZE;
                        if (page == 1) {
                            mView.setData(bean.result, end);
                        } else {
                            mView.addData(bean.result, end);
                        }
                        // An empty first page still goes through setData with end true, and then
                        // the error state is shown.
                        if (page == 1 && bean.result.isEmpty()) {
                            mView.setErrorUi(mKeyword);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Overriding onError skips OsObserver's stack-trace print and onFinish. A
                        // failed page leaves mPage unchanged, so the next call asks for it again.
                        mView.setErrorUi(mKeyword);
                    }
                });
    }
}
