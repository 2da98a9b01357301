/*
 * View contract for a homework detail screen showing one HomeworkModel.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;
import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface HomeworkDetailViewInterface extends BaseViewInterface {

    /**
     * 顶部bar
     */
    void initTitlelBar();

    /**
     * 显示作业详细信息
     */
    void showHomeworkDetail(HomeworkModel homework);


}
