/*
 * Registers an AccountService built on mApp as ServiceFactory's account service; setMApp must have
 * run before onCreate, because mApp is read here.
 */
package com.mitavio.nvwa;

import com.obronix.base.app.BaseAppLoginInit;
import com.obronix.componentbase.ServiceFactory;
import com.obronix.login.AccountService;

/**
 * Registers the account service that nvwa's screens read through ServiceFactory.
 */
public class AppLoginInitImpl extends BaseAppLoginInit {

    @Override
    public void onCreate() {
        ServiceFactory.getInstance().setAccoutService(new AccountService(mApp));
    }
}
