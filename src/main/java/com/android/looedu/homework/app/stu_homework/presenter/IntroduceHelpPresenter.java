/*
 * Holds a reference to its view and adds no behaviour of its own beyond what BasePresenter
 * provides.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.view.IntroduceHelpViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;

public class IntroduceHelpPresenter extends BasePresenter {

    private String TAG = "IntroduceHelpPresenter";
    private IntroduceHelpViewInterface view;

    public IntroduceHelpPresenter(IntroduceHelpViewInterface view){
        this.view = view;

    }
}
