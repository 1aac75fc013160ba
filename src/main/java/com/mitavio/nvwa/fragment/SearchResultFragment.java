/*
 * Builds the result screen in code: a row of text tabs over one container holding a
 * SearchResultTypeFragment for each entry of search_types. All pages are added at once and are
 * afterwards only shown or hidden. A tab's index is the result type passed to its page, and
 * onChnageTab highlights one tab and shows only that tab's page.
 */
package com.mitavio.nvwa.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mitavio.nvwa.R;

/**
 * The results for the "key_data" keyword: a tab per result type, the general list (type 0) first;
 * a general row's type opens that type's tab.
 */
public class SearchResultFragment extends Fragment implements SearchResultTypeFragment.ChangeCallBack {

    private TextView[] mTabs;
    private SearchResultTypeFragment[] mPages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must carry "key_data"; every page searches that same keyword.
        String keyword = getArguments().getString("key_data");
        String[] names = getResources().getStringArray(R.array.search_types);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A clickable root consumes taps, so they don't reach views behind this fragment.
        root.setClickable(true);
        LinearLayout tabs = new LinearLayout(getContext());
        root.addView(tabs);
        FrameLayout pages = new FrameLayout(getContext());
        // The container needs an id because the transaction adds the pages into it by id.
        pages.setId(View.generateViewId());
        // Height 0 with weight 1 gives the pages all the height left under the tabs.
        root.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mTabs = new TextView[names.length];
        mPages = new SearchResultTypeFragment[names.length];
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int type = 0; type < names.length; type++) {
            final int tabType = type;
            mTabs[type] = new TextView(getContext());
            mTabs[type].setText(names[type]);
            mTabs[type].setPadding(32, 24, 32, 24);
            mTabs[type].setOnClickListener(v -> onChnageTab(tabType));
            tabs.addView(mTabs[type]);
            mPages[type] = SearchResultTypeFragment.getInstance(type, keyword);
            transaction.add(pages.getId(), mPages[type]);
        }
        // Only the general page (type 0) gets the callback, so only its rows can switch tabs.
        mPages[0].setChangeCallBackLisener(this);
        transaction.commit();
        // This transaction is committed after the add transaction, so show and hide apply to pages
        // that are already queued. Type 0 starts out selected.
        onChnageTab(0);
        return root;
    }

    @Override
    public void onChnageTab(int type) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mPages.length; i++) {
            // With three types, onChnageTab(2) colours tab 2 and shows page 2, and it greys and
            // hides pages 0 and 1.
            mTabs[i].setTextColor(i == type ? getResources().getColor(com.obronix.im.R.color.color_56B78C) : Color.DKGRAY);
            if (i == type) {
                transaction.show(mPages[i]);
            } else {
                transaction.hide(mPages[i]);
            }
        }
        transaction.commit();
    }
}
