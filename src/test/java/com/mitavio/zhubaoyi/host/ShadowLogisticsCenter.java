/*
 * Replaces LogisticsCenter.loadRouterMap() under Robolectric. It takes the private static
 * register(String) by reflection, lists the route package's directory from the class path, and
 * registers each generated root, provider and interceptor class by its full name.
 */
package com.mitavio.zhubaoyi.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.lang.reflect.Method;

/**
 * The host's part of ARouter: its build plugin would fill loadRouterMap() with the route tables
 * that the annotation processor wrote; here they are found on the class path and registered.
 */
@Implements(className = "com.alibaba.android.arouter.core.LogisticsCenter", isInAndroidSdk = false)
public class ShadowLogisticsCenter {

    @Implementation
    protected static void loadRouterMap() throws Exception {
        Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        String routes = "com/alibaba/android/arouter/routes";
        // Converting the resource URI to a File needs the routes as a directory on disk. If they
        // sit inside a jar, the File constructor throws IllegalArgumentException.
        File dir = new File(ShadowLogisticsCenter.class.getClassLoader().getResource(routes).toURI());
        for (String name : dir.list()) {
            // For example, ARouter$$Root$$x.class is registered as
            // com.alibaba.android.arouter.routes.ARouter$$Root$$x. Files of any other kind do not
            // match and are skipped.
            if (name.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class")) {
                register.invoke(null, routes.replace('/', '.') + "." + name.replace(".class", ""));
            }
        }
    }
}
