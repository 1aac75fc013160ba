/*
 * Reuses SearchFragment's list and tap handling but fills the list only from search replies.
 * Because showHistory does nothing, creating or re-showing the fragment leaves the list as it was.
 */
package com.mitavio.nvwa.fragment;

import com.mitavio.nvwa.searchInterface.ToSeachListener;
import com.obronix.base.retrofit.OsObserver;
import com.obronix.base.retrofit.RetrofitClient;
import com.obronix.base.retrofit.RxHelper;
import com.obronix.base.retrofit.bean.OsBaseBean;

import java.util.List;

/**
 * The server's suggestions for the text being typed; tapping one searches it.
 */
public class DynamicSearchFragment extends SearchFragment {

    public static DynamicSearchFragment getInstance(ToSeachListener listener) {
        DynamicSearchFragment fragment = new DynamicSearchFragment();
        // The listener is set here, as in SearchFragment, before the fragment is shown.
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    void showHistory() {
    }

    public void search(String keyword) {
        RetrofitClient.api().getSuggestWords(keyword).compose(RxHelper.io_main()).subscribe(new OsObserver<OsBaseBean<List<String>>>() {
            @Override
            public void onSuccess(OsBaseBean<List<String>> bean) {
                // Each reply replaces the whole list with the returned words.
                showWords(bean.result);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
