/*
 * Opens BlackListActivity for stores or for users, depending on which row of the privacy layout
 * was tapped.
 */
package com.mitavio.nvwa.activity;

import android.content.Intent;
import android.view.View;

import com.obronix.base.FatherActivity;
import com.obronix.login.R;

/**
 * Privacy: the black lists of blocked users and of blocked stores.
 */
public class PersonalSecretActivity extends FatherActivity {

    void onClicks(View v) {
        Intent intent = new Intent(mCtx, BlackListActivity.class);
        // Only container_black_list_store gives "store"; any other view id gives "user", the value
        // BlackListActivity reads as its type.
        intent.putExtra("type", v.getId() == R.id.container_black_list_store ? "store" : "user");
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_personal_secret;
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onViewCreate() {
    }

    @Override
    protected void doOperate() {
    }
}
