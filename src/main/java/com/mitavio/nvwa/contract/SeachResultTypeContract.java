/*
 * Pairs a result page's view with its presenter: the presenter fetches general rows or typed pages
 * and hands them back through the View methods.
 */
package com.mitavio.nvwa.contract;

import com.mitavio.nvwa.bean.HotRecordSearchRecommendBean;
import com.mitavio.nvwa.bean.MediaInfo;
import com.obronix.base.ui.BasePresenter;

import java.util.List;

public interface SeachResultTypeContract {

    interface View {
        /**
         * end is true when no further page is expected.
         */
        void setData(List<MediaInfo> data, boolean end);

        void addData(List<MediaInfo> data, boolean end);

        void setGeneralData(List<HotRecordSearchRecommendBean> list);

        void setErrorUi(String keyword);
    }

    interface Presenter extends BasePresenter<View> {
        void getGeneraData();

        /**
         * Asks for the next page of this type's results.
         */
        void getData();
    }
}
