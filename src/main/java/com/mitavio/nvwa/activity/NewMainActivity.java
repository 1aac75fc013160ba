/*
 * Builds the home screen: an optional start-up poster from the launching intent, two vertical
 * feeds loaded for the signed-in user, and buttons to search, the personal centre and video
 * recording. FatherActivity runs initValues, initView, onViewCreate and doOperate in that order,
 * so both lists already have their adapters when doOperate requests the feeds. A
 * "Prize_Topic_DL_Refresh" broadcast reloads only the topic feed. onDestroy removes the receiver
 * and switches off the auto-scrolling that loadFeed turns on.
 */
package com.mitavio.nvwa.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.mitavio.nvwa.R;
import com.obronix.base.FatherActivity;
import com.obronix.base.retrofit.OsObserver;
import com.obronix.base.retrofit.RetrofitClient;
import com.obronix.base.retrofit.RxHelper;
import com.obronix.base.retrofit.bean.OsBaseBean;
import com.obronix.base.retrofit.bean.StartUpPoster;
import com.obronix.componentbase.ServiceFactory;
import com.obronix.goodlook.adapter.RecommendAdapterNewV2;
import com.obronix.goodlook.adapter.TopicFragmentAdapterV2;
import com.obronix.goodlook.bean.MediaInfo;

import java.util.List;

/**
 * The main screen: the start-up poster when one came, the recommend and topic feeds, and the way to
 * search, the personal centre and video recording.
 */
public class NewMainActivity extends FatherActivity {

    private final RecommendAdapterNewV2 mRecommendAdapter = new RecommendAdapterNewV2();
    private final TopicFragmentAdapterV2 mTopicAdapter = new TopicFragmentAdapterV2();
    /**
     * Runs on the main thread and fetches the topic feed again; the recommend feed is left as it
     * is.
     */
    private final BroadcastReceiver mTopicRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadFeed("topic", mTopicAdapter);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_new_main;
    }

    @Override
    protected void initValues() {
        // The poster is optional; without the extra, iv_poster keeps the visibility its layout
        // gives it.
        StartUpPoster poster = (StartUpPoster) getIntent().getSerializableExtra("StartUpPoster");
        if (poster != null) {
            ImageView ivPoster = findViewById(R.id.iv_poster);
            ivPoster.setVisibility(View.VISIBLE);
            // Glide loads the poster asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(poster.getPoster()).into(ivPoster);
        }
    }

    @Override
    protected void initView() {
        showFeed(R.id.rv_recommend, mRecommendAdapter);
        showFeed(R.id.rv_topic, mTopicAdapter);
        // Search opens through ARouter by path; the other two buttons start activities of this
        // module directly.
        findViewById(R.id.btn_search).setOnClickListener(v -> ARouter.getInstance().build("/hot/hot_record_search").navigation(this));
        findViewById(R.id.btn_personal).setOnClickListener(v -> startActivity(new Intent(this, PersonalActivity.class)));
        findViewById(R.id.btn_video).setOnClickListener(v -> startActivity(new Intent(this, VideoRecordActivity.class)));
    }

    /**
     * Both feeds use vertical lists; RecyclerView lays out no items until a layout manager is set.
     */
    private void showFeed(int recyclerViewId, RecommendAdapterNewV2 adapter) {
        RecyclerView recyclerView = findViewById(recyclerViewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onViewCreate() {
        IntentFilter filter = new IntentFilter("Prize_Topic_DL_Refresh");
        // The flag overload exists from API 33; RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mTopicRefreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mTopicRefreshReceiver, filter);
        }
    }

    @Override
    protected void doOperate() {
        loadFeed("recommend", mRecommendAdapter);
        loadFeed("topic", mTopicAdapter);
    }

    /**
     * The user id is read on every load, so a sign-in change shows up on the next reload.
     * setNewData replaces the whole list, and then auto-scrolling is switched on.
     */
    private void loadFeed(String kind, RecommendAdapterNewV2 adapter) {
        String userId = ServiceFactory.getInstance().getAccoutService().getLoginId();
        RetrofitClient.api().getFeed(kind, userId).compose(RxHelper.io_main()).subscribe(new OsObserver<OsBaseBean<List<MediaInfo>>>() {
            @Override
            public void onSuccess(OsBaseBean<List<MediaInfo>> bean) {
                adapter.setNewData(bean.result);
                adapter.setAutoScroll(true);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onViewCreate; auto-scroll is then switched off for both
        // adapters.
        unregisterReceiver(mTopicRefreshReceiver);
        mRecommendAdapter.setAutoScroll(false);
        mTopicAdapter.setAutoScroll(false);
        super.onDestroy();
    }
}
