/*
 * Constants for permission names, each carrying this application's package as its prefix, under
 * Manifest.permission, for code that checks or requests them by name.
 */
package com.mitavio.zhubaoyi;

/**
 * Permission name constants, each prefixed with the application id com.mitavio.zhubaoyi.
 */
public final class Manifest {
  public final static class permission {
    public static final String C2D_MESSAGE = "com.mitavio.zhubaoyi.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.mitavio.zhubaoyi.permission.JPUSH_MESSAGE";
    public static final String MESSAGE = "com.mitavio.zhubaoyi.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.mitavio.zhubaoyi.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.mitavio.zhubaoyi.permission.RECEIVE_MSG";
  }
}
