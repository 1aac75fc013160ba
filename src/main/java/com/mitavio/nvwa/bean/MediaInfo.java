/*
 * Holds one search/media match: its id, title and type.
 */
package com.mitavio.nvwa.bean;

/**
 * A search result.
 */
public class MediaInfo {

    public String mediaId;
    public String title;
    public int type;
}
