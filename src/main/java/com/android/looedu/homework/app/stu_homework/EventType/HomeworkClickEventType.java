/*
 * Carries a homework model and a code for which control on its entry was clicked, so one event
 * type can report several different clicks on a homework item.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;

import java.io.Serializable;

public class HomeworkClickEventType implements Serializable {
    private HomeworkModel homeworkModel;

    /**
     * Expected to be one of the CLICK_ constants from 1 to 5. The constructor does not check the
     * range, so any other int passes through unchanged.
     */
    private int type;//1:点击答题按钮，2:点击成绩按钮，3：点击内容，4：点击答案内容，5：点击答案批改
    public static final int CLICK_ANSWER_TYPE = 1;//1:点击答题按钮
    public static final int CLICK_RESULT_TYPE = 2;//2:点击成绩按钮
    public static final int CLICK_CONTENT_TYPE = 3;//3：点击内容
    public static final int CLICK_ANSWER_CONTENT_TYPE = 4;//4：点击答案内容
    public static final int CLICK_ANSWER_CORRECT_TYPE = 5;//5：点击答案批改

    public HomeworkClickEventType(HomeworkModel homeworkModel, int type) {
        this.homeworkModel = homeworkModel;
        this.type = type;
    }

    public HomeworkModel getHomeworkModel() {
        return homeworkModel;
    }

    public void setHomeworkModel(HomeworkModel homeworkModel) {
        this.homeworkModel = homeworkModel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
