/*
 * View contract for a week-based homework list. The user steps to the previous, next or current
 * week and picks a subject from a popup built from SubjectPojo items.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;
import com.android.looedu.homework.app.stu_homework.model.SubjectPojo;
import com.android.looedu.homework_lib.base.BaseViewInterface;

import java.util.List;

public interface HomeworkListViewInterface extends BaseViewInterface {

    void preWeek();

    void nextWeek();

    void currentWeek();

    /**
     * 顶部bar条
     */
    void initTitlelBar();

    void refreshComplete();

    /**
     * The popup's choices come straight from subList.
     */
    void createPopWindow(List<SubjectPojo> subList);

    //是否显示作业列表导航描述
    void  showOrHideHomeworkListDesc(boolean isShow);

    /**
     * Replaces the shown list with the given HomeworkModel items.
     */
    void updateView(List<HomeworkModel> homeworks);
}
