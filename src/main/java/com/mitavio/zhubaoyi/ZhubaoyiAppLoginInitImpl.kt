/*
 * Provides an empty login initialization step, loaded by class name from ZhubaoyiApp.
 */
package com.mitavio.zhubaoyi

import com.obronix.base.app.BaseAppLoginInit

class ZhubaoyiAppLoginInitImpl : BaseAppLoginInit() {

    override fun onCreate() {

    }

}
