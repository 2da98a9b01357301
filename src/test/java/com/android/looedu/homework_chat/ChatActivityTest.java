package com.android.looedu.homework_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.android.looedu.homework_chat.activites.ChatActivity;
import com.android.looedu.homework_chat.constant.Constants;
import com.android.looedu.homework_chat.constant.MyApplication;
import com.android.looedu.homework_chat.dao.NewMsgDbHelper;
import com.android.looedu.homework_chat.model.ChatItem;
import com.android.looedu.homework_chat.xmpp.XmppConnection;
import com.android.looedu.homework_lib.BaseContents;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Chat through the chat server stand-in (stubs/chat/start-chat-server.sh must have started it): the
 * parent p1001 signs in to chat as the app does (ChatService.login, the fixed chat password), a
 * teacher t2001 is a plain Smack connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private XMPPConnection teacher;

    @Before
    public void signIn() throws Exception {
        assertNotNull("App.onCreate calls ChatService.init", MyApplication.context);
        Constants.USER_NAME = "";
        ChatService.login("p1001", BaseContents.DEFAULT_PWD);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "p1001".equals(Constants.USER_NAME);
            }
        });
        assertTrue(XmppConnection.getInstance().getConnection().isAuthenticated());

        ConnectionConfiguration config = new ConnectionConfiguration(Constants.SERVER_HOST, Constants.SERVER_PORT, Constants.SERVER_NAME);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        teacher = new XMPPConnection(config);
        teacher.connect();
        teacher.login("t2001", BaseContents.DEFAULT_PWD, "test");
    }

    @After
    public void signOut() {
        teacher.disconnect();
        XmppConnection.getInstance().closeConnection();
    }

    @Test
    public void personChatSendsTheTypedTextAndShowsReplies() throws Exception {
        // a message while the chat is not open is kept as new (the unread dot in Contacts)
        teacher.getChatManager().createChat("p1001@localhost", null).sendMessage("在吗");
        final NewMsgDbHelper db = NewMsgDbHelper.getInstance(RuntimeEnvironment.getApplication());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return db.getMsgCount("t2001") == 1;
            }
        });

        PacketCollector collector = teacher.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        final ChatActivity activity = open(ChatItem.CHAT, "t2001", "王老师");
        assertEquals(0, db.getMsgCount("t2001"));
        assertEquals("在吗", item(activity, 0).msg);

        send(activity, "老师您好");
        Message received = (Message) collector.nextResult(5000);
        assertNotNull(received);
        assertEquals("老师您好", received.getBody());
        assertEquals("p1001@localhost", StringUtils.parseBareAddress(received.getFrom()));
        assertEquals(1, item(activity, 1).inOrOut);

        teacher.getChatManager().createChat("p1001@localhost", null).sendMessage("收到");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list(activity).getCount() == 3;
            }
        });
        assertEquals("收到", item(activity, 2).msg);
        assertEquals(0, item(activity, 2).inOrOut);
    }

    @Test
    public void groupRoomGetsAMessageFromAMember() throws Exception {
        String room = "g" + System.currentTimeMillis();
        MultiUserChat teacherRoom = new MultiUserChat(teacher, room + "@conference.localhost");
        teacherRoom.join("t2001");

        final ChatActivity activity = open(ChatItem.GROUP_CHAT, room, "三年级一班家长群");
        send(activity, "明天开家长会吗?");
        Message received = teacherRoom.nextMessage(5000);
        while (received != null && received.getBody() == null) {
            received = teacherRoom.nextMessage(5000);
        }
        assertNotNull(received);
        assertEquals("明天开家长会吗?", received.getBody());
        assertEquals("p1001", StringUtils.parseResource(received.getFrom()));

        teacherRoom.sendMessage("是的");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list(activity).getCount() == 2;
            }
        });
        assertEquals("t2001", item(activity, 1).username);
        assertEquals("是的", item(activity, 1).msg);
        teacherRoom.leave();
    }

    /** Opens the chat with the extras ChatService.gotoChat puts. */
    private static ChatActivity open(int chatType, String chatName, String chatNickName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("chatName", chatName);
        intent.putExtra("chatNickName", chatNickName);
        intent.putExtra("chatType", chatType);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** Types the text and taps send until the chat is ready (the input is cleared once sent). */
    private static void send(ChatActivity activity, String text) throws Exception {
        final EditText input = (EditText) activity.findViewById(R.id.chat_input);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            input.setText(text);
            activity.findViewById(R.id.chat_send).performClick();
            if (input.getText().length() == 0) {
                return;
            }
            Thread.sleep(100);
        }
        fail("chat not ready");
    }

    private static ListView list(ChatActivity activity) {
        return (ListView) activity.findViewById(R.id.chat_list);
    }

    private static ChatItem item(ChatActivity activity, int position) {
        return (ChatItem) list(activity).getAdapter().getItem(position);
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(50);
        }
    }
}
