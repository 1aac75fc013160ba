/*
 * Holds one general row as returned by search/general; getType exposes type to callers.
 */
package com.mitavio.nvwa.bean;

import java.util.List;

/**
 * One row of the general results: a result type with its name and its first matches.
 */
public class HotRecordSearchRecommendBean {

    public int type;
    public String name;
    public List<MediaInfo> list;

    public int getType() {
        return type;
    }
}
