/*
 * Stores the home screen's view and adds nothing beyond BasePresenter. No method here reads the
 * view.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.view.HomeViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;

public class HomePresenter extends BasePresenter {

    private String TAG = "HomePresenter";

    private HomeViewInterface view;

    public HomePresenter(HomeViewInterface view){
        this.view = view;
    }
}
