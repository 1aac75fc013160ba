/*
 * Lists the server's recommended keywords as plain rows and requests them each time the view is
 * created.
 */
package com.mitavio.nvwa.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.obronix.base.retrofit.OsObserver;
import com.obronix.base.retrofit.RetrofitClient;
import com.obronix.base.retrofit.RxHelper;
import com.obronix.base.retrofit.bean.OsBaseBean;

import java.util.List;

/**
 * The keywords the server recommends.
 */
public class RecommendListFragment extends ListFragment {

    public static RecommendListFragment getInstance() {
        return new RecommendListFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Until setListAdapter is called, ListFragment shows its own progress indicator in place
        // of the list.
        RetrofitClient.api().getRecommendWords().compose(RxHelper.io_main()).subscribe(new OsObserver<OsBaseBean<List<String>>>() {
            @Override
            public void onSuccess(OsBaseBean<List<String>> bean) {
                // A new adapter replaces any earlier one, so creating the view again simply
                // refreshes the rows.
                setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, bean.result));
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
