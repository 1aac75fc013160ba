package com.obronix.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.obronix.componentbase.IAccountService;

/**
 * Stand-in for the sign-in service: keeps the signed-in user id on the device.
 */
public class AccountService implements IAccountService {

    private final SharedPreferences sp;

    public AccountService(Context context) {
        sp = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public void login(String userId) {
        sp.edit().putString("login_id", userId).commit();
    }

    @Override
    public boolean isLogin() {
        return getLoginId() != null;
    }

    @Override
    public String getLoginId() {
        return sp.getString("login_id", null);
    }

    @Override
    public void logOut() {
        sp.edit().remove("login_id").commit();
    }
}
