package com.obronix.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obronix.base.utils.JumpInfo;
import com.obronix.componentbase.ServiceFactory;

/**
 * Stand-in for the sign-in screen: signs the typed user id in, with no password.
 */
@Route(path = JumpInfo.ACCOUT.LOGIN)
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        EditText edtId = new EditText(this);
        edtId.setHint("用户ID");
        Button btnLogin = new Button(this);
        btnLogin.setText("登录");
        btnLogin.setOnClickListener(v -> {
            ((AccountService) ServiceFactory.getInstance().getAccoutService()).login(edtId.getText().toString());
            finish();
        });
        root.addView(edtId);
        root.addView(btnLogin);
        setContentView(root);
    }
}
