/*
 * Shows the sign-in state of the shared account service and opens settings through ARouter. The
 * state is read again in onResume, so returning from settings shows any change.
 */
package com.mitavio.nvwa.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitavio.nvwa.R;
import com.obronix.base.FatherActivity;
import com.obronix.componentbase.IAccountService;
import com.obronix.componentbase.ServiceFactory;

/**
 * The personal centre: whether the user is signed in, and the way to settings.
 */
public class PersonalActivity extends FatherActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_personal;
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_setting).setOnClickListener(v -> ARouter.getInstance().build("/main/setting").navigation(this));
    }

    @Override
    protected void onViewCreate() {
    }

    @Override
    protected void doOperate() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When signed in, the signed-in label has getLoginId appended; otherwise only the
        // signed-out label is shown.
        IAccountService account = ServiceFactory.getInstance().getAccoutService();
        ((TextView) findViewById(R.id.tv_login_state)).setText(account.isLogin() ? "已登录：" + account.getLoginId() : "未登录");
    }
}
