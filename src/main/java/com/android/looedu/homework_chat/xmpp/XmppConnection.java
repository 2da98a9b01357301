package com.android.looedu.homework_chat.xmpp;

import com.android.looedu.homework_chat.activites.ChatActivity;
import com.android.looedu.homework_chat.constant.Constants;
import com.android.looedu.homework_chat.constant.MyApplication;
import com.android.looedu.homework_chat.dao.NewMsgDbHelper;
import com.android.looedu.homework_chat.model.ChatItem;
import com.android.looedu.homework_chat.model.Room;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.muc.MultiUserChat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The one connection of the app to the chat (XMPP) server named in Constants, on Smack.
 */
public class XmppConnection {

    private static XmppConnection xmppConnection = new XmppConnection();

    private XMPPConnection connection;

    /**
     * The group rooms created or joined in this session.
     */
    public List<Room> myRooms = new ArrayList<Room>();

    /**
     * The user names of the roster's entries.
     */
    private List<String> friendList = new ArrayList<String>();

    public static XmppConnection getInstance() {
        return xmppConnection;
    }

    /**
     * Connects on first use; null when the server can't be reached.
     */
    public synchronized XMPPConnection getConnection() {
        if (connection == null) {
            openConnection();
        }
        return connection;
    }

    private void openConnection() {
        ConnectionConfiguration config = new ConnectionConfiguration(Constants.SERVER_HOST, Constants.SERVER_PORT, Constants.SERVER_NAME);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        connection = new XMPPConnection(config);
        try {
            connection.connect();
        } catch (XMPPException e) {
            e.printStackTrace();
            connection = null;
        }
    }

    /**
     * Signs in on a new connection (a previous one is closed first). Person-to-person messages that
     * arrive while their chat is not on screen are kept in NewMsgDbHelper. The server names the
     * resource, so the same parent signed in on another device keeps its own session.
     */
    public synchronized boolean login(String account, String password) {
        closeConnection();
        if (getConnection() == null) {
            return false;
        }
        try {
            connection.login(account, password, null);
            connection.addPacketListener(newMsgListener, new MessageTypeFilter(Message.Type.chat));
            Constants.loginUser = connection.getUser();
            return true;
        } catch (XMPPException e) {
            e.printStackTrace();
            return false;
        }
    }

    private PacketListener newMsgListener = new PacketListener() {
        @Override
        public void processPacket(Packet packet) {
            Message message = (Message) packet;
            String from = StringUtils.parseName(message.getFrom());
            if (message.getBody() == null || from.equals(ChatActivity.chatting)) {
                return;
            }
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            ChatItem item = new ChatItem(ChatItem.CHAT, ChatItem.CONTENT_TXT, from, from, null, message.getBody(), date, 0);
            NewMsgDbHelper.getInstance(MyApplication.context).saveNewMsg(item);
        }
    };

    public synchronized void closeConnection() {
        if (connection != null) {
            connection.removePacketListener(newMsgListener);
            connection.disconnect();
            connection = null;
        }
        Constants.loginUser = null;
        myRooms.clear();
        friendList.clear();
    }

    public List<String> getFriendList() {
        if (friendList.isEmpty() && connection != null && connection.isAuthenticated()) {
            for (RosterEntry entry : connection.getRoster().getEntries()) {
                friendList.add(StringUtils.parseName(entry.getUser()));
            }
        }
        return friendList;
    }

    public List<Room> getMyRoom() {
        return myRooms;
    }

    /**
     * Creates the room roomId on the group chat service with this user as its owner, named
     * roomNickName and kept when empty; null when that fails.
     */
    public MultiUserChat createRoom(String roomId, String roomNickName) {
        if (getConnection() == null) {
            return null;
        }
        MultiUserChat muc = new MultiUserChat(connection, roomId + "@" + Constants.CONFERENCE + Constants.SERVER_NAME);
        try {
            // join, not create: Smack 3.2.1's create() reads one status code only and misses the 201
            // among the several the server sends. The first to join a new room is its owner.
            muc.join(Constants.USER_NAME);
            Form form = muc.getConfigurationForm();
            Form submitForm = form.createAnswerForm();
            for (Iterator<FormField> fields = form.getFields(); fields.hasNext(); ) {
                FormField field = fields.next();
                if (!FormField.TYPE_HIDDEN.equals(field.getType()) && field.getVariable() != null) {
                    submitForm.setDefaultAnswer(field.getVariable());
                }
            }
            submitForm.setAnswer("muc#roomconfig_roomname", roomNickName);
            submitForm.setAnswer("muc#roomconfig_persistentroom", true);
            muc.sendConfigurationForm(submitForm);
        } catch (XMPPException e) {
            e.printStackTrace();
            return null;
        }
        Room room = new Room(getRoomName(muc.getRoom()));
        room.roomid = muc.getRoom();
        room.roomNickName = roomNickName;
        myRooms.add(room);
        return muc;
    }

    /**
     * The room's name, the part of its jid before "@".
     */
    public static String getRoomName(String roomJid) {
        return StringUtils.parseName(roomJid);
    }
}
