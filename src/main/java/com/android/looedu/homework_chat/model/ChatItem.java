/*
 * Serializable data holder for one chat entry: conversation kind, content kind, names, message
 * text, direction and send date. It also carries an avatar bitmap, and it has no behaviour beyond
 * its two constructors.
 */
package com.android.looedu.homework_chat.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ChatItem implements Serializable {

    /**
     * Values meant for chatType.
     */
    public static final int CHAT = 0;
    public static final int GROUP_CHAT = 1;
    public static final int NOTI = 2;

    /**
     * Values meant for contentType; -1 covers content outside the listed kinds.
     */
    public static final int CONTENT_OTH = -1;
    public static final int CONTENT_TXT = 0;
    public static final int CONTENT_IMG = 1;
    public static final int CONTENT_SND = 2;
    public static final int CONTENT_DOC = 3;
    public static final int CONTENT_XLS = 4;
    public static final int CONTENT_PPT = 5;
    public static final int CONTENT_PDF = 6;

    public int chatType;
    public int contentType;

    public String chatName;

    public String username;
    public String head;

    public String msg;
    public int inOrOut;
    public String sendDate;

    public String whos;


    public Bitmap headBitmap;

    public ChatItem() {
    }

    /**
     * Fills every field except whos and headBitmap, which stay null.
     */
    public ChatItem(int chatType, int contentType, String chatName, String username, String head, String msg, String sendDate, int inOrOut) {
        this.chatType = chatType;
        this.contentType = contentType;
        this.chatName = chatName;
        this.username = username;
        this.head = head;
        this.msg = msg;
        this.sendDate = sendDate;
        this.inOrOut = inOrOut;
    }

}
