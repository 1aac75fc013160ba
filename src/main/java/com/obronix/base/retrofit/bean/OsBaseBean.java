/*
 * Generic envelope of every ApiService and SystemService reply.
 */
package com.obronix.base.retrofit.bean;

/**
 * The server's answer: its code, message and the result itself.
 */
public class OsBaseBean<T> {

    public int code;
    public String message;
    public T result;
}
