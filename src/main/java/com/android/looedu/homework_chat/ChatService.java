/*
 * Static entry points for XMPP chat: setting up the application context, logging in and out,
 * opening a chat screen, checking a room name and creating group rooms. Network work goes through
 * XmppLoadThread, whose load return value is handed to result. Shared state lives in the
 * XmppConnection singleton and the static Constants fields.
 */
package com.android.looedu.homework_chat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.looedu.homework_chat.activites.ChatActivity;
import com.android.looedu.homework_chat.constant.Constants;
import com.android.looedu.homework_chat.constant.MyApplication;
import com.android.looedu.homework_chat.model.Room;
import com.android.looedu.homework_chat.util.MyAndroidUtil;
import com.android.looedu.homework_chat.util.Tool;
import com.android.looedu.homework_chat.util.XmppLoadThread;
import com.android.looedu.homework_chat.xmpp.XmppConnection;
import com.android.looedu.homework_lib.model.PatriarchInfoPojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.muc.MultiUserChat;

public class ChatService {

    public static void init(Context context){
        MyApplication.init(context);
    }


    /**
     * Starts the login in an XmppLoadThread and leaves result empty, so the caller is not told of
     * the outcome.
     */
    public static void login(final String userName, final String password) {
        new XmppLoadThread() {
            @Override
            protected Object load() {
                boolean isSuccess = XmppConnection.getInstance().login(userName, password);
                // The credentials are stored in Constants whether or not the login succeeded.
                Constants.USER_NAME = userName;
                Constants.PWD = password;
                return isSuccess;
            }

            @Override
            protected void result(Object o) {

            }
        };
    }


    public static void logout (String userName, String password) {
        // The saved password is always removed, while the saved account is kept only when the
        // boolean preference "check" is true.
        MyAndroidUtil.removeXml("pwd");
        boolean check = MyApplication.sharedPreferences.getBoolean("check", false);
        if(check != true){
            MyAndroidUtil.removeXml("account");
        }
        // The Constants fields and the cached friend and room lists are cleared before the
        // connection is closed.
        Constants.USER_NAME = "";
        Constants.loginUser = null;
        XmppConnection.getInstance().getFriendList().clear();
        XmppConnection.getInstance().myRooms.clear();
        XmppConnection.getInstance().closeConnection();
    }


    /**
     * Opens ChatActivity with the target's name, nickname and chatType as extras; createGroup
     * passes 1 here for a group room.
     */
    public static void gotoChat (Context context,int chatType,String toWhom, String toWhomNickName){
        Intent intent = new Intent();
        intent.setClass(context, ChatActivity.class);
        intent.putExtra("chatName",toWhom);
        intent.putExtra("chatNickName",toWhomNickName);
        intent.putExtra("chatType", chatType);
        context.startActivity(intent);
    }


    public static boolean isRoomName (String groupName){
        // The anchored pattern accepts only one or more ASCII letters, digits or CJK ideographs in
        // the range 4E00 to 9FA5, so find behaves like a full match. For example, "班级1" passes,
        // "my room" fails on the space, and an empty string fails because of the plus.
        Pattern p = Pattern.compile("^[a-zA-Z0-9\u4e00-\u9fa5]+$");
        Matcher m = p.matcher(groupName);
        if (!m.find()){
            return false;
        }else {
            return true;
        }
    }

    public static List<Room> getMyGroups () {
        List<Room> list = XmppConnection.getInstance().getMyRoom();
        return list;
    }


    public static void createGroup(final Context context,final String roomNickName, final ArrayList<PatriarchInfoPojo> members){


        // A null nickname does nothing, and an empty member list only shows a toast, so at least
        // one member is needed.
        if (roomNickName != null) { //创建讨论室

            if (members.size() > 0) {

                new XmppLoadThread() {
                    @Override
                    protected Object load() {
                        Tool.initToast(context,"创建中...");
                        Date now = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                        String date = dateFormat.format(now);
                        // The room id is G followed by the 17-digit timestamp from the pattern,
                        // running from year through milliseconds; a room made at 09:05:03.042 ends
                        // in 090503042.
                        String roomId = "G"+date;
                        MultiUserChat retObj = XmppConnection.getInstance().createRoom(roomId,roomNickName);
                        // A null room is still returned after the retry toast, so result then
                        // receives null.
                        if(retObj == null){
                            Tool.initToast(context,"网络不给力,请重试");
                        }

                        return retObj;
                    }

                    @Override
                    protected void result(Object object) {

                        Tool.initToast(context,"创建成功");
                        MultiUserChat muc = (MultiUserChat) object;
                        // Only a created room leads to invite and to opening a group chat with
                        // chatType 1, named from the room's address.
                        if (null != muc) {
                            invite(muc, members);
                            gotoChat(context, 1, XmppConnection.getRoomName(muc.getRoom()),roomNickName);
                        }
                    }
                };
            } else {
                Tool.initToast(context,"一个人怎么聊啊亲!");
            }
        }
    }

    /**
     * Fetches the room's configuration form and logs the first value of its room-name field.
     */
    public static void invite (MultiUserChat muc,ArrayList<PatriarchInfoPojo> members) {
        try {
            FormField fd = muc.getConfigurationForm().getField("muc#roomconfig_roomname");
            Iterator<String> values = fd.getValues();
            if (values.hasNext()) {
                Log.e("+++++++",values.next());
            }
        } catch (XMPPException e) {
            e.printStackTrace();
        }
    }
}
