/*
 * Settings screen, reachable through the route "/main/setting", that shows the size of the video
 * cache and the app version. It handles logout, cache clearing and opening PersonalSecretActivity
 * from one onClicks method that branches on the clicked view's id. The cache size is summed on a
 * background thread and posted back to the mTvCache label. The same size refresh runs again right
 * after the cache is cleared.
 */
package com.mitavio.nvwa.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.obronix.base.FatherActivity;
import com.obronix.base.utils.DownLoadUtils;
import com.obronix.base.utils.PreferenceUtil;
import com.obronix.base.utils.WindowUtils;
import com.obronix.base.utils.ZToast;
import com.obronix.componentbase.ServiceFactory;
import com.obronix.login.R;
import com.obronix.login.R2;
import com.shuyu.gsyvideoplayer.utils.StorageUtils;

import java.io.File;
import java.util.List;

@Route(path = "/main/setting")
public class SettingActivity extends FatherActivity {

    @BindView(R2.id.tv_cache)
    TextView mTvCache;

    /**
     * The annotation needs the constant R2 ids that ButterKnife requires, while the runtime
     * comparisons below use R ids. tv_cache and container_clear_cache lead to the same branch.
     */
    @OnClick({R2.id.tv_logout, R2.id.tv_cache, R2.id.container_clear_cache, R2.id.container_secret})
    void onClicks(View v) {
        int id = v.getId();
        if (id == R.id.tv_logout) {

            // 退出广播
            Intent iBr = new Intent();
            // Two broadcasts go out by action name only, with no extras, before the stored publish
            // state is reset and the account is logged out.
            iBr.setAction("DL_Refresh");
            sendBroadcast(iBr);

            Intent iBr_exit = new Intent();
            iBr_exit.setAction("exit_error_publish_dialog");
            sendBroadcast(iBr_exit);


            // The saved publish-error flag and publish data are cleared first, so nothing from the
            // old session is shown after logOut.
            PreferenceUtil.getInstance().saveShowPublishError(false);
            PreferenceUtil.getInstance().saveShowPublishData(null);
            ServiceFactory.getInstance().getAccoutService().logOut();

            /**
             * 移除this和个人中心界面
             */
            List<Activity> list = ActivityUtils.getActivityList();
            // Every live SettingActivity and PersonalActivity is finished, this one included, so
            // the user lands on whatever screen lies beneath them.
            for (Activity activity : list) {
                if (activity instanceof SettingActivity || activity instanceof PersonalActivity) {
                    activity.finish();
                }
            }
        } else if (id == R.id.tv_cache || id == R.id.container_clear_cache) {

            // The directory is created if it is missing, so that deleteFile and the recount that
            // follows always work on an existing folder.
            File downFiles = StorageUtils.getIndividualCacheDirectory(this);
            if (!downFiles.exists()) {
                downFiles.mkdirs();
            }
            DownLoadUtils.deleteFile(downFiles);
            ZToast.showShort(R.string.login_clear_cache_success);
            // The recount runs after deletion, so the label should then show the space left in the
            // folder, normally 0M.
            getAndShowVideoCache();
        } else if (id == R.id.container_secret) {
            Intent intent = new Intent(mCtx, PersonalSecretActivity.class);
            startActivity(intent);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_setting_act;
    }

    @Override
    protected void initValues() {
        initDefaultHead(R.string.login_setting);
    }

    @Override
    protected void initView() {
        getAndShowVideoCache();
    }

    private void getAndShowVideoCache() {
        File downFiles = StorageUtils.getIndividualCacheDirectory(this);
        if (!downFiles.exists()) {
            downFiles.mkdirs();
        }
        downFiles.length();
        // Walking the directory tree runs off the main thread. The result is posted through
        // mTvCache, so setText runs on the UI thread.
        new Thread(() -> {
            long length = getSize(downFiles.listFiles());
            mTvCache.post(() -> {

                // Integer division truncates to whole mebibytes. For example, 5,500,000 bytes
                // gives 5371 KiB and then 5M, and anything under 1,048,576 bytes shows 0M.
                mTvCache.setText(length / 1024 / 1024 + "M");

            });
        }).start();
    }

    /**
     * getSize sums file lengths and recurses into subdirectories. A null array, which listFiles
     * returns for a path that is not a readable directory, or an empty array gives 0.
     */
    private static long getSize(File[] files) {
        long size = 0;
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isFile()) {
                    size = size + file.length();
                }
                if (file.isDirectory()) {
                    size = size + getSize(file.listFiles());
                }
            }
            return size;
        } else {
            return 0;
        }
    }

    @BindView(R2.id.tv_versions)
    TextView mTvVersions;

    @Override
    protected void onViewCreate() {
        showVersion();
    }

    private void showVersion() {
        PackageManager pm = getPackageManager();
        PackageInfo pinfo = null;
        try {
            // Flag 0 asks for the basic package info of this app's own package, which is enough to
            // read versionName.
            pinfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = pinfo.versionName;

        mTvVersions.setText(versionName);
    }

    @Override
    protected void doOperate() {
        WindowUtils.full(true, false, this);
    }

}
