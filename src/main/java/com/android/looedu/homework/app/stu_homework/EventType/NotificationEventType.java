/*
 * Reports an action on one notification entry. It carries the entry's position and the whole list
 * it sits in, so a receiver can find the entry by index and act on the list as well. Only the
 * four-argument form also passes the entry itself.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework_lib.model.NotificationContentForWx;

import java.io.Serializable;
import java.util.List;

public class NotificationEventType implements Serializable {
    private int position;
    private NotificationContentForWx notification;
    private List<NotificationContentForWx> notyficationList;
    private int type;

    /**
     * Full form: the clicked notification is passed directly as well as by position.
     */
    public NotificationEventType(int position, NotificationContentForWx notification, int type, List<NotificationContentForWx> notyficationList) {
        this.position = position;
        this.notification = notification;
        this.type = type;
        this.notyficationList = notyficationList;
    }

    /**
     * Leaves notification null, so the clicked entry must be taken as
     * notyficationList.get(position); for example, position 0 is the first entry.
     */
    public NotificationEventType(int position, int type, List<NotificationContentForWx> notyficationList) {
        this.position = position;
        this.type = type;
        this.notyficationList = notyficationList;
    }

    /**
     * Type codes are 1 to open the detail view and 2 for the collect action. Any other int is
     * stored too.
     */
    public static final int CLICK_DETAIL_TYPE = 1;//点击了整个栏目跳转到详情

    public static final int CLICK_COLLECTION_TYPE = 2;//点击了收藏功能

    public List<NotificationContentForWx> getNotyficationList() {
        return notyficationList;
    }

    public void setNotyficationList(List<NotificationContentForWx> notyficationList) {
        this.notyficationList = notyficationList;
    }

    public NotificationContentForWx getNotification() {
        return notification;
    }

    public void setNotification(NotificationContentForWx notification) {
        this.notification = notification;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
