/*
 * Runs one end-to-end pass over the contacts screen: the teachers list with its call and chat
 * buttons, then the groups tab with group chat. Besides the app's own XmppConnection singleton,
 * the test opens a second Smack connection signed in as t1, so it can receive what the app sends
 * and reply. Chat sign-in and message delivery happen off the test thread, so waitForChatLogin,
 * send and the reply loop poll with Host.settle until a deadline. signOut closes both connections
 * after every test so no chat session carries into the next.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.back;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.drawer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_chat.activites.ChatActivity;
import com.android.looedu.homework_chat.constant.Constants;
import com.android.looedu.homework_chat.xmpp.XmppConnection;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.host.Host;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Contacts: the child's teachers and the parents' groups, calling and chatting both ways.
 * The chat server stand-in (stubs/chat/start-chat-server.sh) must be running; the teacher 王芳 (t1) is the
 * test's own Smack connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {
    /**
     * This stays null until connect("t1") runs, and remains null if the test fails before then,
     * hence the check in signOut.
     */
    private XMPPConnection teacher;

    @After
    public void signOut() {
        if (teacher != null) {
            teacher.disconnect();
        }
        // The app's singleton is closed too; otherwise its signed-in session would carry over to a
        // later test in this process.
        XmppConnection.getInstance().closeConnection();
    }

    @Test
    public void teachersAndGroupsCanBeCalledAndChattedWith() throws Exception {
        // an earlier test's chat sign-in (the same parent) is closed, as a new process would start without it
        XmppConnection.getInstance().closeConnection();
        HomeworkSteps.home();
        drawer(R.id.tv_home_sliding_jl);
        ContractActivity contacts = Host.top(ContractActivity.class);
        ListView teachers = (ListView) contacts.findViewById(R.id.id_tea_list);
        ListView groups = (ListView) contacts.findViewById(R.id.id_group_list);
        assertTrue(Host.visibleTexts().toString(), Host.visibleTexts().containsAll(java.util.Arrays.asList(
                "交流中心", "王芳", "语文老师 | 班主任", "赵刚", "数学老师")));

        // calling: the app asks for CALL_PHONE (the system's dialog), the user taps Allow, the dialer gets the number
        Host.click(row(teachers, "王芳").findViewById(R.id.id_call_img));
        // The first externally started activity is the system permission request, carrying the
        // permissions asked for.
        Host.Started dialog = Host.external.get(0);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                dialog.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        Host.grant(Manifest.permission.CALL_PHONE);
        // Answering with a granted result array mirrors the system dialog's reply, which lets the
        // app go on to place the call.
        Host.answer(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CALL_PHONE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        // Index 0 now holds the dial intent instead of the request, and the size check below shows
        // the answered request is no longer listed.
        Intent call = Host.external.get(0).intent;
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());
        Host.click(row(teachers, "赵刚").findViewById(R.id.id_call_img));
        assertEquals("赵刚的预留手机号为空。", ShadowToast.getTextOfLatestToast());
        // With no number there is only a toast; nothing new was started, so the list still holds
        // just the one call.
        assertEquals(1, Host.external.size());

        // chatting with a teacher: the message reaches the teacher's own connection
        teacher = connect("t1");
        // The collector is made before the app sends, so a chat message that arrives early is
        // still kept.
        PacketCollector inbox = teacher.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        waitForChatLogin();
        Host.click(row(teachers, "王芳").findViewById(R.id.id_msg_img));
        Host.top(ChatActivity.class);
        assertTrue(Host.visibleTexts().contains("王芳"));
        send("王老师您好");
        Message received = (Message) inbox.nextResult(5000);
        assertNotNull(received);
        assertEquals("王老师您好", received.getBody());
        // parseBareAddress drops the resource, leaving the app user's address p1@localhost.
        assertEquals("p1@localhost", StringUtils.parseBareAddress(received.getFrom()));
        // the teacher's reply shows in the open chat
        teacher.getChatManager().createChat("p1@localhost", null).sendMessage("收到");
        // Polls every 200 ms for up to 10 seconds, since the reply reaches the app's connection
        // asynchronously.
        long end = System.currentTimeMillis() + 10000;
        while (!Host.visibleTexts().contains("收到") && System.currentTimeMillis() < end) {
            Host.settle(200);
        }
        assertTrue(Host.visibleTexts().toString(), Host.visibleTexts().contains("收到"));
        back();

        // the groups tab: the parents' groups of both children's classes; a group's chat is its room
        Host.click(contacts.findViewById(R.id.id_department_txt));
        assertEquals(View.GONE, teachers.getVisibility());
        assertEquals(View.VISIBLE, groups.getVisibility());
        assertTrue(Host.visibleTexts().containsAll(java.util.Arrays.asList("三年级1班家长群", "五年级2班家长群")));
        // The teacher joins room g1 before the app sends, so the room delivers the app's message
        // to this occupant.
        MultiUserChat room = new MultiUserChat(teacher, "g1@conference.localhost");
        room.join("t1");
        Host.click(row(groups, "三年级1班家长群").findViewById(R.id.ll_contract_group_item_desc_content));
        Host.top(ChatActivity.class);
        assertTrue(Host.visibleTexts().contains("三年级1班家长群"));
        send("明天几点开家长会?");
        Message inRoom = room.nextMessage(5000);
        // Bodiless messages are skipped; the loop ends on the first message with text, or when a
        // 5000 ms wait yields nothing.
        while (inRoom != null && inRoom.getBody() == null) {
            inRoom = room.nextMessage(5000);
        }
        assertNotNull(inRoom);
        assertEquals("明天几点开家长会?", inRoom.getBody());
        // In a room the sender's resource is its nickname, so the app joined g1 as p1.
        assertEquals("p1", StringUtils.parseResource(inRoom.getFrom()));
        room.leave();
        back();

        Host.click(contacts.findViewById(R.id.id_tea_txt));
        assertEquals(View.VISIBLE, teachers.getVisibility());
        assertEquals(View.GONE, groups.getVisibility());
    }

    /** The list's row showing `text` (a teacher's or a group's name). */
    private static View row(ListView list, String text) {
        // Only rows the list has currently created are searched, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given string;
     * partial matches do not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types the text in the open chat and taps send until the chat is ready (the input is cleared once sent). */
    private static void send(String text) throws Exception {
        ChatActivity chat = Host.top(ChatActivity.class);
        EditText input = (EditText) chat.findViewById(com.android.looedu.homework_chat.R.id.chat_input);
        long end = System.currentTimeMillis() + 10000;
        // Retries every 200 ms for up to 10 seconds, and setText is repeated each round so every
        // attempt sends the full text.
        while (System.currentTimeMillis() < end) {
            Host.settle(200);
            input.setText(text);
            chat.findViewById(com.android.looedu.homework_chat.R.id.chat_send).performClick();
            // An empty input is taken as proof the message went out, since the chat clears it only
            // after sending.
            if (input.getText().length() == 0) {
                return;
            }
        }
        fail("chat not ready");
    }

    /** The app signs in to chat after its own login (ChatService.login on a background thread). */
    private static void waitForChatLogin() {
        // Waits up to 20 seconds for Constants.loginUser to name user p1; parseName keeps only the
        // part before the @.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (Constants.loginUser != null && "p1".equals(StringUtils.parseName(Constants.loginUser))) {
                return;
            }
            Host.settle(200);
        }
        fail("chat not signed in");
    }

    private static XMPPConnection connect(String user) throws Exception {
        // Uses the same host, port and service name as the app, with encryption turned off, and
        // logs in with the shared default password under resource "test".
        ConnectionConfiguration config = new ConnectionConfiguration(Constants.SERVER_HOST, Constants.SERVER_PORT, Constants.SERVER_NAME);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection c = new XMPPConnection(config);
        c.connect();
        c.login(user, BaseContents.DEFAULT_PWD, "test");
        return c;
    }
}
