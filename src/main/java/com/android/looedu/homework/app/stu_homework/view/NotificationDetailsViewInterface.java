/*
 * View contract for a notification detail screen that sets up a web view and shows an
 * InformationDetails.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.InformationDetails;

public interface NotificationDetailsViewInterface extends BaseViewInterface {

    void initTitlelBar();

    void showInformationDetails(InformationDetails informationDetails);

    void initWebView();

    /**
     * Shows whether the notification is collected.
     */
    void showIsCollection();

}
