package com.android.looedu.homework_chat.activites;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.looedu.homework_chat.R;
import com.android.looedu.homework_chat.constant.Constants;
import com.android.looedu.homework_chat.dao.NewMsgDbHelper;
import com.android.looedu.homework_chat.model.ChatItem;
import com.android.looedu.homework_chat.model.Room;
import com.android.looedu.homework_chat.util.Tool;
import com.android.looedu.homework_chat.util.XmppLoadThread;
import com.android.looedu.homework_chat.xmpp.XmppConnection;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.FromMatchesFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.muc.MultiUserChat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A chat with one person (chatType 0, chatName his user name) or in a group room (chatType 1,
 * chatName the room's name), as ChatService.gotoChat opens it. inOrOut of a ChatItem: 0 received,
 * 1 sent.
 */
public class ChatActivity extends Activity implements View.OnClickListener {

    /**
     * The person chat on screen; XmppConnection keeps the messages of other chats as new ones.
     */
    public static String chatting;

    private String chatName;
    private String chatNickName;
    private int chatType;

    private EditText inputEdit;
    private List<ChatItem> items = new ArrayList<ChatItem>();
    private ChatAdapter adapter;

    private Chat chat;
    private MultiUserChat muc;
    /**
     * The connection a person chat listens on.
     */
    private XMPPConnection connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        chatName = getIntent().getStringExtra("chatName");
        chatNickName = getIntent().getStringExtra("chatNickName");
        chatType = getIntent().getIntExtra("chatType", ChatItem.CHAT);

        ((TextView) findViewById(R.id.chat_title)).setText(chatNickName);
        ListView listView = (ListView) findViewById(R.id.chat_list);
        adapter = new ChatAdapter();
        listView.setAdapter(adapter);
        inputEdit = (EditText) findViewById(R.id.chat_input);
        Button sendBtn = (Button) findViewById(R.id.chat_send);
        sendBtn.setOnClickListener(this);

        new XmppLoadThread() {
            @Override
            protected Object load() {
                XMPPConnection conn = XmppConnection.getInstance().getConnection();
                if (conn == null || !conn.isAuthenticated()) {
                    return null;
                }
                if (chatType == ChatItem.GROUP_CHAT) {
                    MultiUserChat room = new MultiUserChat(conn, chatName + "@" + Constants.CONFERENCE + Constants.SERVER_NAME);
                    room.addMessageListener(msgListener);
                    try {
                        room.join(Constants.USER_NAME);
                    } catch (XMPPException e) {
                        e.printStackTrace();
                        room.removeMessageListener(msgListener);
                        return null;
                    }
                    if (!XmppConnection.getInstance().myRooms.contains(new Room(chatName))) {
                        XmppConnection.getInstance().myRooms.add(new Room(chatName));
                    }
                    return room;
                } else {
                    String jid = chatName + "@" + Constants.SERVER_NAME;
                    connection = conn;
                    connection.addPacketListener(msgListener, new AndFilter(new MessageTypeFilter(Message.Type.chat), new FromMatchesFilter(jid)));
                    return conn.getChatManager().createChat(jid, null);
                }
            }

            @Override
            protected void result(Object o) {
                if (o == null) {
                    Tool.initToast(ChatActivity.this, "网络不给力,请重试");
                } else if (o instanceof MultiUserChat) {
                    muc = (MultiUserChat) o;
                } else {
                    chat = (Chat) o;
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (chatType == ChatItem.CHAT) {
            chatting = chatName;
            NewMsgDbHelper dbHelper = NewMsgDbHelper.getInstance(this);
            items.addAll(dbHelper.getNewMsgs(chatName));
            dbHelper.delNewMsg(chatName);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        chatting = null;
    }

    @Override
    protected void onDestroy() {
        if (connection != null) {
            connection.removePacketListener(msgListener);
        }
        if (muc != null) {
            muc.removeMessageListener(msgListener);
            muc.leave();
        }
        super.onDestroy();
    }

    /**
     * Sends the typed text. A group room sends every message back to its members, so a message sent
     * there shows when it comes back.
     */
    @Override
    public void onClick(View v) {
        String text = inputEdit.getText().toString();
        if (text.length() == 0) {
            return;
        }
        if (chat == null && muc == null) {
            Tool.initToast(this, "网络不给力,请重试");
            return;
        }
        try {
            if (muc != null) {
                muc.sendMessage(text);
            } else {
                chat.sendMessage(text);
                items.add(new ChatItem(ChatItem.CHAT, ChatItem.CONTENT_TXT, chatName, Constants.USER_NAME, null, text, now(), 1));
                adapter.notifyDataSetChanged();
            }
            inputEdit.setText("");
        } catch (XMPPException e) {
            e.printStackTrace();
            Tool.initToast(this, "发送失败");
        }
    }

    private PacketListener msgListener = new PacketListener() {
        @Override
        public void processPacket(Packet packet) {
            Message message = (Message) packet;
            if (message.getBody() == null) {
                return;
            }
            final ChatItem item;
            if (chatType == ChatItem.GROUP_CHAT) {
                String nick = StringUtils.parseResource(message.getFrom());
                item = new ChatItem(ChatItem.GROUP_CHAT, ChatItem.CONTENT_TXT, chatName, nick, null, message.getBody(), now(), nick.equals(Constants.USER_NAME) ? 1 : 0);
            } else {
                if (!chatName.equals(chatting)) {
                    return;
                }
                item = new ChatItem(ChatItem.CHAT, ChatItem.CONTENT_TXT, chatName, chatName, null, message.getBody(), now(), 0);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    items.add(item);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private class ChatAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.chat_item, parent, false);
            }
            ChatItem item = items.get(position);
            TextView nameTxt = (TextView) convertView.findViewById(R.id.chat_item_name);
            TextView msgTxt = (TextView) convertView.findViewById(R.id.chat_item_msg);
            String who;
            if (item.inOrOut == 1) {
                who = "我";
            } else if (item.chatType == ChatItem.CHAT) {
                who = chatNickName;
            } else {
                who = item.username;
            }
            nameTxt.setText(who + "  " + item.sendDate);
            msgTxt.setText(item.msg);
            msgTxt.setBackgroundResource(item.inOrOut == 1 ? R.color.chat_msg_out_bg : R.color.chat_msg_in_bg);
            ((LinearLayout) convertView).setGravity(item.inOrOut == 1 ? Gravity.END : Gravity.START);
            return convertView;
        }
    }
}
