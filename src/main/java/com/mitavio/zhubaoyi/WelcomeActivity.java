/*
 * Splash screen: plays scale animations on the background and logo, then after a 1.5 s delay asks
 * for fine location permission. Once that is granted, or the user declines in the follow-up
 * dialog, it asks the server for a startup poster using the stored areas and login id. It preloads
 * the poster image, then opens NewMainActivity with the poster when there is one and closes
 * itself. Every failure path, such as missing area data, a network error or a failed image load,
 * still ends in the main screen. Returning from the system settings reaches onRestart, which asks
 * for the permission again.
 */
package com.mitavio.zhubaoyi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obronix.base.bean.CityBean;
import com.obronix.base.retrofit.OsObserver;
import com.obronix.base.retrofit.RetrofitClient;
import com.obronix.base.retrofit.RxHelper;
import com.obronix.base.retrofit.bean.OsBaseBean;
import com.obronix.base.retrofit.bean.StartUpPoster;
import com.obronix.base.retrofit.service.service.SystemService;
import com.obronix.base.utils.AreaUtils;
import com.obronix.base.utils.FileUtil;
import com.obronix.base.utils.ImageUtil;
import com.obronix.base.utils.ZLog;
import com.obronix.componentbase.ServiceFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mitavio.nvwa.activity.NewMainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WelcomeActivity extends FragmentActivity {

    private static final int sleepTime = 2000;
    private RelativeLayout mWelcome_root;
    private ImageView ivLogo;
    private Boolean isFirst;
    private TextView mVersion_tv;

    protected void initView() {
        mWelcome_root = findViewById(R.id.welcome_root);
        ivLogo = findViewById(R.id.iv_logo);
        ivLogo.setVisibility(View.VISIBLE);
        mWelcome_root.setBackgroundResource(R.mipmap.enter_new);
        mVersion_tv = findViewById(R.id.tv_welcome_version);
        // Shows the app name followed by " V" and the installed version name.
        mVersion_tv.setText(getString(R.string.app_name) + " V" + FileUtil.getVersionName(this));
        // The background grows from 1.0 to 1.4 times and the logo shrinks to half size, both
        // around their own centres. Each runs 1500 ms after a 500 ms offset, so both end at 2000
        // ms, and fillAfter keeps the final scale in place.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(1500);
        scaleAnimation1.setDuration(1500);
        scaleAnimation1.setFillAfter(true);
        scaleAnimation1.setStartOffset(500);
        scaleAnimation2.setStartOffset(500);
        scaleAnimation2.setFillAfter(true);
        mWelcome_root.setAnimation(scaleAnimation1);
        ivLogo.setAnimation(scaleAnimation2);

    }

    @Override
    public void onBackPressed() {
        // Finishing here lets the delayed runnable in doSomething see isFinishing() and skip the
        // whole startup flow.
        finish();
    }

    /**
     * The persistable overload is overridden with an empty body and no super call, so nothing is
     * written through it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    /**
     * If permission is granted, startup goes on to the poster request. If denied, a dialog opens:
     * "去设置" opens the app's system settings, and coming back triggers onRestart, which asks
     * again; "取消" goes on to getScreenAction.
     */
    public void requestPermission() {
        new RxPermissions(this).request(android.Manifest.permission.ACCESS_FINE_LOCATION).subscribe(

                new OsObserver<Boolean>() {

                    @Override
                    public void onSuccess(Boolean aBoolean) {

                        ZLog.i("测试权限", "aBoolean:" + aBoolean);
                        // Granted goes straight to the poster request, while denied opens the
                        // explanation dialog.
                        if (aBoolean) {

                            getScreenAction();
                        } else {
                            new AlertDialog.Builder(WelcomeActivity.this).setTitle("权限请求提示").
                                    setMessage("获取定位权限为你推荐附近生活服务。操作路径：设置->应用->好看好玩->权限").setPositiveButton("去设置", (dialogInterface, i) -> {
                                PermissionUtils.launchAppDetailsSettings();
                            }).setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                                getScreenAction();
                            }).show();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZLog.i("测试打包", "welcomeActivity on create");
        // The layout has to be set before initView, because every findViewById there depends on
        // it.
        setContentView(getLayoutId());
        initView();
        doSomething();
    }

    @Override
    protected void onResume() {
        super.onResume();

        ZLog.i(getClass().getSimpleName() + "name", "onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        ZLog.i(getClass().getSimpleName() + "name", "onRestart");
        // Runs on every return from a stopped state, including coming back from the settings
        // screen opened by the dialog, so the permission result is checked again.
        requestPermission();
    }

    private void doSomething() {
        // The Handler is created on the main thread, so the runnable runs there after 1500 ms,
        // while the scale animations are still playing.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Back may have closed the splash while it waited.
                if (isFinishing()) {
                    return;
                }
                try {
                    requestPermission();
                } catch (Exception ep) {
                    // If requesting the permission throws, startup carries on to the poster
                    // request anyway, so the splash cannot get stuck.
                    getScreenAction();
                }
            }
        }, 1500);
    }


    private void normalGo(StartUpPoster startUpPoster) {

        Intent main = new Intent(WelcomeActivity.this, NewMainActivity.class);
        if (startUpPoster != null) {
            // The poster extra is only added when there is one, so the main screen has to cope
            // with it being absent.
            main.putExtra("StartUpPoster", startUpPoster);
        }
        startActivity(main);
        // Finishing removes the splash, so pressing back on the main screen does not return to it.
        finish();
    }

    /**
     * The request is sent only when the selected area, the GPS area and the user id are all
     * present. Otherwise the main screen opens without a poster.
     */
    final void getScreenAction() {

        CityBean cityBean = AreaUtils.getInstance().getSelectAreaV2();
        CityBean gpsAreaId = AreaUtils.getInstance().getGpsAreaIdV2();
        String uHeatUserId = "" + ServiceFactory.getInstance().getAccoutService().getLoginId();


        // If any of the three values is missing there is nothing to request with, and the main
        // screen opens at once without a poster.
        if (gpsAreaId == null || cityBean == null || TextUtils.isEmpty(uHeatUserId)) {
            normalGo(null);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", uHeatUserId);
        if (cityBean != null) {
            // Under the key gpsAreaId this sends the selected area's id, taken from
            // getSelectAreaV2, not the GPS area.
            jsonObject.put("gpsAreaId", cityBean.areaId);
        } else {
            jsonObject.put("gpsAreaId", gpsAreaId.areaId);
        }
        // The body is the JSON object text sent as application/json in UTF-8, for example
        // {"userId":"42","gpsAreaId":...}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());

        RetrofitClient.getInstacne().getRetrofit().create(SystemService.class).getStartUpPoster(requestBody)

                .compose(RxHelper.io_main()).subscribe(new Observer<OsBaseBean<StartUpPoster>>() {

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull OsBaseBean<StartUpPoster> startUpPosterOsBaseBean) {

                // A missing response wrapper or an empty result both mean there is no poster, and
                // startup goes on without one.
                if (startUpPosterOsBaseBean != null) {
                    final StartUpPoster startUpPoster = startUpPosterOsBaseBean.result;
                    if (startUpPoster == null) {
                        normalGo(null);
                    } else {
                        // The poster image is fetched before navigating. Both the failure and the
                        // success callbacks go on with the poster, so a broken image never blocks
                        // startup. Returning false lets Glide carry on with its own handling.
                        ImageUtil.preloadCommonImageV2(WelcomeActivity.this, startUpPoster.getPoster(), new RequestListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                normalGo(startUpPoster);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                normalGo(startUpPoster);
                                return false;
                            }
                        });

                    }
                } else {
                    normalGo(null);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // Any network or parsing error falls back to opening the main screen without a
                // poster.
                normalGo(null);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }


}
