package com.android.looedu.homework_chat.constant;

/**
 * The chat module's settings and the signed-in chat user.
 */
public class Constants {

    /**
     * The chat (XMPP) server: the stand-in on this machine (stubs/chat), its domain and the domain of
     * its group rooms.
     */
    public static String SERVER_HOST = "127.0.0.1";
    public static int SERVER_PORT = 5222;
    public static String SERVER_NAME = "localhost";
    public static String CONFERENCE = "conference.";

    public static String USER_NAME = "";
    public static String PWD = "";

    /**
     * The full jid of the signed-in user, null when signed out.
     */
    public static String loginUser;
}
