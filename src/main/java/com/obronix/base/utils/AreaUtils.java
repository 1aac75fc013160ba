/*
 * Reads two cities stored as JSON in the app's preferences, the user's chosen area and the last
 * GPS area, and parses each into a CityBean.
 */
package com.obronix.base.utils;

import com.alibaba.fastjson.JSON;
import com.obronix.base.bean.CityBean;

/**
 * The area the user selected and the one GPS last located, kept on the device as JSON.
 */
public class AreaUtils {

    private static final AreaUtils INSTANCE = new AreaUtils();

    public static AreaUtils getInstance() {
        return INSTANCE;
    }

    public CityBean getSelectAreaV2() {
        return read("select_area");
    }

    public CityBean getGpsAreaIdV2() {
        return read("gps_area");
    }

    /**
     * A key that was never written gives null; otherwise the stored JSON string is parsed into a
     * CityBean.
     */
    private CityBean read(String key) {
        String json = PreferenceUtil.getInstance().sp().getString(key, null);
        return json == null ? null : JSON.parseObject(json, CityBean.class);
    }
}
