/*
 * Plain fields filled from the topic/shareBody reply.
 */
package com.obronix.base.bean;

/**
 * What sharing a topic sends: its id, title and text.
 */
public class ShareBodyInfo {

    public String mediaId;
    public String title;
    public String content;
}
