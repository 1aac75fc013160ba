/*
 * Runs a search screen that keeps its fragments in one container and changes which is visible as
 * the user types, opens or closes the keyboard, or submits a keyword. doOperate adds the
 * recommendation list, the search fragment and the suggestion fragment, with only the list
 * visible. The keyboard and text listeners from initView use those fragments, so they rely on
 * doOperate having run before their first event. A keyword submitted from the close button or from
 * either fragment's listener is saved to history and shown in a fresh result fragment.
 */
package com.mitavio.nvwa.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obronix.base.FatherActivity;
import com.obronix.base.view.KeyboardLayout;
import com.obronix.im.R;
import com.mitavio.nvwa.fragment.DynamicSearchFragment;
import com.mitavio.nvwa.fragment.RecommendListFragment;
import com.mitavio.nvwa.fragment.SearchFragment;
import com.mitavio.nvwa.fragment.SearchResultFragment;
import com.mitavio.nvwa.searchInterface.ToSeachListener;
import com.mitavio.nvwa.utils.HotRecordSearchUtils;

@Route(path = "/hot/hot_record_search")
public class HotRecordSearchActivity extends FatherActivity {
    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.edt)
    EditText mEdt;
    @BindView(R.id.iv_clear)
    View mIvClearSearch;
    @BindView(R.id.container_root)
    KeyboardLayout mKeyBoardLayout;
    @BindView(R.id.tv_close)
    TextView mTvClose;

    /**
     * Both are created once in doOperate and never replaced; the keyboard listener swaps their
     * visibility.
     */
    Fragment recommendListFragment, searchFragment;
    DynamicSearchFragment dynamicSearchFragment;
    /**
     * Null until the first search, then always the newest result fragment, because each search
     * replaces it.
     */
    SearchResultFragment searchResultFragment;
    /**
     * Tag under which each result fragment is added.
     */
    String TAG_SEARCHRESULT = "SEARCHRESULT";

    @Override
    protected int getLayoutId() {
        return com.mitavio.nvwa.R.layout.act_hot_record_search;
    }

    @Override
    protected void initView() {
        initEdt();
        mKeyBoardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                //编辑状态下
                if (!TextUtils.isEmpty(mEdt.getText().toString().trim())) {
                    return;
                }
                // A visible result stays in place when the keyboard opens or closes.
                if (searchResultFragment != null && !searchResultFragment.isHidden()) {
                    return;
                }
                if (isActive) {//开启
                    // Opening the keyboard on an empty field swaps the recommendation list for the
                    // search fragment.
                    getSupportFragmentManager().beginTransaction().hide(recommendListFragment).show(searchFragment).commit();
                } else {
                    // Closing the keyboard swaps back only if the search fragment is the one
                    // showing.
                    if (!searchFragment.isHidden() && mEdt.getText().toString().trim().length() == 0)
                        getSupportFragmentManager().beginTransaction().hide(searchFragment).show(recommendListFragment).commit();
                }
            }
        });
    }

    @Override
    protected void initValues() {

    }

    @OnClick({R.id.tv_close, R.id.iv_clear})
    void onClicks(View v) {
        int i = v.getId();
        if (i == R.id.iv_clear) {
            // Setting empty text fires afterTextChanged, which relabels the button to cancel and
            // hides the suggestions.
            mEdt.setText("");

        } else if (i == com.mitavio.nvwa.R.id.tv_close) {
            // The close text acts as cancel or search by content: blank input such as "   " trims
            // to "" and finishes the activity, while "  cat " searches for "cat".
            String content = mEdt.getText().toString().trim();
            if (content.length() == 0) {
                finish();
                return;
            }
            doSearchKeyWord(content);
        }
    }

    @Override
    protected void onViewCreate() {

    }

    @Override
    protected void doOperate() {
        // Setting the text fires afterTextChanged first, so suggestions are shown and an earlier
        // result is hidden before doSearchKeyWord adds the new one; the cursor is then moved to
        // the end.
        ToSeachListener toSeachListener = new ToSeachListener() {
            @Override
            public void onToSearch(String keywords) {
                mEdt.setText(keywords);
                mEdt.setSelection(keywords.length());
                doSearchKeyWord(keywords);
            }
        };
        recommendListFragment = RecommendListFragment.getInstance();
        searchFragment = SearchFragment.getInstance(toSeachListener);
        dynamicSearchFragment = DynamicSearchFragment.getInstance(toSeachListener);
        // All three are added in one transaction, so only the recommendation list is visible at
        // first.
        getSupportFragmentManager().beginTransaction().
                add(com.mitavio.nvwa.R.id.container, recommendListFragment).
                add(com.mitavio.nvwa.R.id.container, searchFragment).
                add(com.mitavio.nvwa.R.id.container, dynamicSearchFragment).
                hide(searchFragment).
                hide(dynamicSearchFragment).commit();
    }

    /**
     * The keyword is saved to history before any result is shown. Each call puts a new result
     * fragment on top of the container in place of the previous one.
     */
    private void doSearchKeyWord(String keywords) {
        HotRecordSearchUtils.saveKeyWord(keywords);
        Bundle bundle = new Bundle();
        // The keyword reaches the result fragment only as the "key_data" argument.
        bundle.putString("key_data", keywords);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (searchResultFragment != null) {
            // Removing and adding in the same transaction keeps at most one result fragment in the
            // container.
            transaction.remove(searchResultFragment);
        }
        searchResultFragment = new SearchResultFragment();
        searchResultFragment.setArguments(bundle);
        transaction.add(com.mitavio.nvwa.R.id.container, searchResultFragment, TAG_SEARCHRESULT).commit();
    }

    private void initEdt() {
        mEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    mTvClose.setText(com.mitavio.nvwa.R.string.search);
                    // The add branch covers the suggestion fragment not being attached when text
                    // first changes.
                    if (!dynamicSearchFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(com.mitavio.nvwa.R.id.container, dynamicSearchFragment).commit();
                    } else {
                        getSupportFragmentManager().beginTransaction().show(dynamicSearchFragment).commit();
                    }
                    if (!searchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
                    }
                    // The suggestions for a new query show over the last results.
                    if (searchResultFragment != null) {
                        getSupportFragmentManager().beginTransaction().hide(searchResultFragment).commit();
                    }
                    // Runs on every edit with the untrimmed text, so a lone space also triggers a
                    // search.
                    dynamicSearchFragment.search(s.toString());
                } else {
                    // Clearing hides only the suggestions; a hidden result fragment stays hidden
                    // and the search fragment swap is left to the keyboard listener.
                    mTvClose.setText(com.mitavio.nvwa.R.string.cancel);
                    getSupportFragmentManager().beginTransaction().hide(dynamicSearchFragment).commit();
                }
            }
        });
    }
}
