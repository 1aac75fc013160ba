/*
 * Shows one black list as plain text rows. The intent's "type" extra chooses both the title and
 * which list the server returns.
 */
package com.mitavio.nvwa.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obronix.base.FatherActivity;
import com.obronix.base.retrofit.OsObserver;
import com.obronix.base.retrofit.RetrofitClient;
import com.obronix.base.retrofit.RxHelper;
import com.obronix.base.retrofit.bean.OsBaseBean;

import java.util.List;

/**
 * The black list of the "type" extra's kind: "user" or "store".
 */
public class BlackListActivity extends FatherActivity {

    @Override
    protected int getLayoutId() {
        // The platform list_content layout supplies the ListView with id android.R.id.list that
        // doOperate fills.
        return android.R.layout.list_content;
    }

    @Override
    protected void initValues() {
        // Only "store" gets the store title; "user", any other value or a missing extra gets the
        // general one.
        setTitle("store".equals(getIntent().getStringExtra("type")) ? "店铺黑名单" : "黑名单");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onViewCreate() {
    }

    @Override
    protected void doOperate() {
        // Each string in the reply's result becomes one simple_list_item_1 row. A failed request
        // leaves the list empty.
        RetrofitClient.api().getBlackList(getIntent().getStringExtra("type")).compose(RxHelper.io_main())
                .subscribe(new OsObserver<OsBaseBean<List<String>>>() {
                    @Override
                    public void onSuccess(OsBaseBean<List<String>> bean) {
                        ((ListView) findViewById(android.R.id.list)).setAdapter(new ArrayAdapter<>(mCtx, android.R.layout.simple_list_item_1, bean.result));
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
