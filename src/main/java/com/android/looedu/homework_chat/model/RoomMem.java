/*
 * Plain holder pairing a room id with jid, email and nickname strings.
 */
package com.android.looedu.homework_chat.model;

public class RoomMem {
    public String roomid;
    public String jid;
    public String email;
    public String nickname;
}
