/*
 * Stores the WXPayEntryViewInterface view for the payment entry screen. It defines no behaviour
 * beyond keeping that view and a log tag.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.view.WXPayEntryViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;

public class WXPayEntryPresenter extends BasePresenter {

    private final String TAG = "WXPayEntryPresenter";
    private WXPayEntryViewInterface view;

    public WXPayEntryPresenter(WXPayEntryViewInterface view) {
        this.view = view;
    }
}
