/*
 * View contract with one callback that redraws the screen from a list of SchoolModel entries.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework.app.stu_homework.model.SchoolModel;
import com.android.looedu.homework_lib.base.BaseViewInterface;

import java.util.List;

public interface SchoolSearchViewInterface extends BaseViewInterface {


    void updateView(List<SchoolModel> ms);
}
