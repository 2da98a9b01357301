/*
 * Stores the help screen's view and adds nothing beyond BasePresenter. No method here reads the
 * view.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.view.HelpViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;

public class HelpPresenter extends BasePresenter {

    private String TAG = "HelpPresenter";

    private HelpViewInterface view;

    public HelpPresenter(HelpViewInterface view) {
        this.view = view;
    }
}
