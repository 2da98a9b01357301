package com.android.looedu.homework_chat.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.looedu.homework_chat.model.ChatItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The new (unread) messages of person-to-person chats, by the user name of the chat.
 */
public class NewMsgDbHelper extends SQLiteOpenHelper {

    private static final String TABLE = "newMsg";

    private static NewMsgDbHelper instance;

    private Context context;

    private NewMsgDbHelper(Context context) {
        super(context, "newMsg.db", null, 1);
        this.context = context;
    }

    public static synchronized NewMsgDbHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new NewMsgDbHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, chatName TEXT, username TEXT, msg TEXT, sendDate TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveNewMsg(ChatItem item) {
        ContentValues values = new ContentValues();
        values.put("chatName", item.chatName);
        values.put("username", item.username);
        values.put("msg", item.msg);
        values.put("sendDate", item.sendDate);
        getWritableDatabase().insert(TABLE, null, values);
    }

    public int getMsgCount(String chatName) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE chatName = ?", new String[]{chatName});
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * The new messages of the chat, oldest first.
     */
    public List<ChatItem> getNewMsgs(String chatName) {
        List<ChatItem> list = new ArrayList<ChatItem>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"username", "msg", "sendDate"}, "chatName = ?", new String[]{chatName}, null, null, "_id");
        while (cursor.moveToNext()) {
            list.add(new ChatItem(ChatItem.CHAT, ChatItem.CONTENT_TXT, chatName, cursor.getString(0), null, cursor.getString(1), cursor.getString(2), 0));
        }
        cursor.close();
        return list;
    }

    public void delNewMsg(String chatName) {
        getWritableDatabase().delete(TABLE, "chatName = ?", new String[]{chatName});
    }
}
