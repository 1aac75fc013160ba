/*
 * Starts the application by loading two login initializers by class name, handing each this app
 * and running them in list order, then running the base application setup.
 */
package com.mitavio.zhubaoyi

import android.content.Context

import com.obronix.base.app.BaseAppLoginInit
import com.obronix.componentbase.ComponentBaseApp

class ZhubaoyiApp: ComponentBaseApp() {

    init {
        mAppType = 1
    }

    private val appInitLoginClassNameList = arrayOf(
            "com.mitavio.nvwa.AppLoginInitImpl",
            "com.mitavio.zhubaoyi.ZhubaoyiAppLoginInitImpl")


    override fun onCreate() {
        ctx = this
        // Instantiate each login initializer by reflection and run it before the base setup
        for (appLoginClassName in appInitLoginClassNameList) {
            // A class name that cannot be found, or a class that is not a BaseAppLoginInit, throws
            // here and aborts startup.
            val appLoginInit = Class.forName(appLoginClassName).newInstance() as BaseAppLoginInit
            appLoginInit.setMApp(this)
            appLoginInit.onCreate()
        }
        super.onCreate()
    }
}
