/*
 * Binds a ShowCorrectResultViewInterface to a BasePresenter subclass. Apart from storing the view
 * passed to the constructor, it adds no methods or logic.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.view.ShowCorrectResultViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;

public class ShowCorrectResultPresenter extends BasePresenter {

    private String TAG = "ShowCorrectResultPresen";

    private ShowCorrectResultViewInterface view;

    public ShowCorrectResultPresenter(ShowCorrectResultViewInterface view) {
        this.view = view;
    }
}
