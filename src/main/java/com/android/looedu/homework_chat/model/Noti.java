/*
 * Plain holder of four string fields with no behaviour.
 */
package com.android.looedu.homework_chat.model;

public class Noti {
    public String schoolHeadImg;
    public String contentUrlShow;
    public String contentUrl;
    public String content;
}
