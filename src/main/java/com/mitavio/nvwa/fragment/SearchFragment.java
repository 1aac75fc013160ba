/*
 * Lists saved search keywords and hands a tapped one to the ToSeachListener given to getInstance.
 * The list is reloaded from HotRecordSearchUtils when the view is made and whenever the fragment
 * is shown again.
 */
package com.mitavio.nvwa.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.mitavio.nvwa.searchInterface.ToSeachListener;
import com.mitavio.nvwa.utils.HotRecordSearchUtils;

import java.util.List;

/**
 * The saved search history, newest first; tapping a keyword searches it.
 */
public class SearchFragment extends ListFragment {

    ToSeachListener mListener;

    public static SearchFragment getInstance(ToSeachListener listener) {
        SearchFragment fragment = new SearchFragment();
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showHistory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloading on show picks up keywords that were saved while the fragment was hidden.
        if (!hidden) {
            showHistory();
        }
    }

    void showHistory() {
        showWords(HotRecordSearchUtils.getKeyWords());
    }

    /**
     * Shared with DynamicSearchFragment, which fills the same list with suggestions.
     */
    void showWords(List<String> words) {
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, words));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Rows hold plain strings, so the item at the tapped position is the keyword itself.
        mListener.onToSearch((String) l.getItemAtPosition(position));
    }
}
