/*
 * Account contract: login state, the signed-in id and logging out.
 */
package com.obronix.componentbase;

/**
 * The signed-in account, as the account module provides it.
 */
public interface IAccountService {

    boolean isLogin();

    String getLoginId();

    void logOut();
}
