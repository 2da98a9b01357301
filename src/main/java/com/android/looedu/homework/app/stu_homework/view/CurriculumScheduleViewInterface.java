/*
 * View contract for a class timetable screen that sets up its title bar and fills its UI from one
 * SyllabusPojo.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.SyllabusPojo;

public interface CurriculumScheduleViewInterface extends BaseViewInterface {
    void updateUi(SyllabusPojo myClasses);
    void initTitlelBar();
}
