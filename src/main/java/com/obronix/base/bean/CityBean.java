/*
 * Holds an area's id and display name.
 */
package com.obronix.base.bean;

/**
 * An area the user picked or that GPS located.
 */
public class CityBean {

    public String areaId;
    public String name;
}
