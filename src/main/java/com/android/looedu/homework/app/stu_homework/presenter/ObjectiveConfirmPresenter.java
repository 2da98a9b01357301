/*
 * Only keeps the view it is given; it makes no requests and subscribes to nothing beyond what
 * BasePresenter does.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.view.ObjectiveConfirmViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;

public class ObjectiveConfirmPresenter extends BasePresenter {
    private String TAG = "ObjectiveConfirmPresenter";
    private ObjectiveConfirmViewInterface view;

    public ObjectiveConfirmPresenter(ObjectiveConfirmViewInterface view) {
        this.view = view;
    }
}
