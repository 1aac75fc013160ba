/*
 * Process-wide registry: the account module sets its service here and other modules fetch it.
 */
package com.obronix.componentbase;

/**
 * Holds the services that one module registers for the others.
 */
public class ServiceFactory {

    private static final ServiceFactory INSTANCE = new ServiceFactory();
    private IAccountService accoutService;

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Null until setAccoutService runs; the adapters and dialogs call isLogin or getLoginId on it
     * without checking.
     */
    public IAccountService getAccoutService() {
        return accoutService;
    }

    public void setAccoutService(IAccountService accoutService) {
        this.accoutService = accoutService;
    }
}
