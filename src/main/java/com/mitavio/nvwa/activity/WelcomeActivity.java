/*
 * Launch screen, reachable through the route "/main/welcome", that asks for fine location
 * permission and then opens NewMainActivity, with a startup poster when one can be fetched. The
 * flow runs onCreate to requestPermission to getScreenAction to normalGo, and normalGo finishes
 * this activity. If permission is denied, a dialog offers the app settings; onRestart repeats the
 * permission request when the user returns. In getScreenAction, missing inputs, a request error,
 * an empty result and a failed image load each still reach normalGo, so these cases do not leave
 * the user on this screen.
 */
package com.mitavio.nvwa.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.obronix.base.utils.ImageUtil;
import com.obronix.base.utils.ZLog;
import com.obronix.componentbase.ServiceFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mitavio.nvwa.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Route(path = "/main/welcome")
public class WelcomeActivity extends FragmentActivity {


    @Override
    public void onBackPressed() {
        // Back always finishes this screen directly, skipping the default handling of any fragment
        // back stack.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ZLog.i("测试打包", "welcomeActivity on create");
        setContentView(R.layout.act_welcome);
        // If the permission request throws synchronously, startup falls back to getScreenAction.
        try {
            requestPermission();
        } catch (Exception e) {
            e.printStackTrace();
            getScreenAction();
        }

    }

    public void requestPermission() {
        // RxPermissions emits true only if the permission is granted, and does so without a prompt
        // when it was already granted. onSuccess receives that single value.
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new OsObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                ZLog.i("测试权限", "aBoolean:" + aBoolean);
                if (!aBoolean) {

                    // On denial, the settings button opens the app details page and leaves this
                    // screen waiting, while cancel continues startup without location.
                    new AlertDialog.Builder(WelcomeActivity.this)
                            .setTitle("权限请求提示")
                            .setMessage("获取定位权限为你推荐附近生活服务。操作路径：设置->应用->好看好玩->权限")
                            .setPositiveButton("去设置", (dialog, which) -> {

                                PermissionUtils.launchAppDetailsSettings();
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                                getScreenAction();
                            }).show();
                } else {

                    getScreenAction();
                }


            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The persistable-state variant is overridden with an empty body and no super call, so nothing
     * is saved through it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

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
        // Coming back, for example from the app settings page, re-runs the permission check, which
        // again leads to getScreenAction once it is answered.
        try {
            requestPermission();
        } catch (Exception e) {
            getScreenAction();
        }
    }

    private void normalGo(StartUpPoster poster) {
        Intent intent = new Intent(WelcomeActivity.this, NewMainActivity.class);
        // The extra is added only for a non-null poster, so NewMainActivity sees no
        // "StartUpPoster" key when there is none.
        if (poster != null) {

            intent.putExtra("StartUpPoster", poster);
        }
        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from the main screen does not
        // return here.
        finish();
    }

    final void getScreenAction() {
        CityBean cityBean = AreaUtils.getInstance().getSelectAreaV2();
        CityBean gpsArea = AreaUtils.getInstance().getGpsAreaIdV2();
        // Concatenating with "" turns whatever getLoginId returns into a string, so the emptiness
        // check below tests text rather than a null reference.
        String loginId = "" + ServiceFactory.getInstance().getAccoutService().getLoginId();

        // Needs the selected area, the GPS area and the login id. If any is missing, no request is
        // sent and the main screen opens without a poster.
        if (gpsArea == null || cityBean == null || TextUtils.isEmpty(loginId)) {
            normalGo(null);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", loginId);
        if (cityBean != null) {

            // gpsAreaId carries the selected area's id, because cityBean has already passed the
            // null check above.
            jsonObject.put("gpsAreaId", cityBean.areaId);
        } else {

            jsonObject.put("gpsAreaId", gpsArea.areaId);
        }

        // The JSON object is sent as the raw request body with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());

        RetrofitClient.getInstacne().getRetrofit().create(SystemService.class).getStartUpPoster(body)
                .compose(RxHelper.io_main())
                .subscribe(new Observer<OsBaseBean<StartUpPoster>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull OsBaseBean<StartUpPoster> startUpPosterOsBaseBean) {
                        // A null response body and a null result both end the same way: the main
                        // screen opens without a poster.
                        if (startUpPosterOsBaseBean != null) {
                            StartUpPoster poster = startUpPosterOsBaseBean.result;
                            if (poster != null) {


                                // Navigation waits until the poster image load has ended, so the
                                // image is likely cached when the main screen shows it. Success
                                // and failure both go on with the poster, and returning false
                                // leaves Glide's normal handling in place.
                                ImageUtil.preloadCommonImageV2(WelcomeActivity.this, poster.getPoster(), new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {

                                        normalGo(poster);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        normalGo(poster);
                                        return false;
                                    }
                                });
                            } else {
                                normalGo(null);
                            }
                        } else {
                            normalGo(null);
                        }


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or parsing error still opens the main screen, just without a
                        // poster.
                        normalGo(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
