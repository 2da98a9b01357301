/*
 * View contract for a searchable notification list.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.NotificationContentForWx;

import java.util.List;

public interface NotificationViewInterface extends BaseViewInterface {

    void initTitlelBar();

    /**
     * The view supplies the search text, then gets back the matching list or an empty-state
     * toggle.
     */
    String getSearchStr();

    void updateNotificationList(List<NotificationContentForWx> notificationList);

    void showEmptyNotification(boolean isShow);
}
