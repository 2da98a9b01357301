/*
 * Carries one answer-sheet answer record and an int code for which part of the correction analysis
 * was clicked. It also carries a flag saying whether the result came from photo correction.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.io.Serializable;

/**
 * 行为描述：批改解析EventBus
 */

public class CorrectResultEventType implements Serializable {
    private HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo;
    private int type;

    public boolean isCardResult() {
        return isCardResult;
    }

    public void setCardResult(boolean cardResult) {
        isCardResult = cardResult;
    }

    /**
     * The constructor does not set this flag, so it stays false until setCardResult(true) is
     * called. A sender must set it before handing the event off if the receiver is to see true.
     */
    private boolean isCardResult;//是否是拍照批改后的结果

    /**
     * Values 1 to 4 name the question kind whose analysis was clicked, and 5 means jump to the
     * detail view.
     */
    public static final int CLICK_TIANKONG_TYPE = 1;//点击了填空所以题目解析的点击时间
    public static final int CLICK_JIANDA_TYPE = 2;//点击了简答题所以题目解析的点击时间
    public static final int CLICK_XUANZE_TYPE = 3;//点击了选择题所以题目解析的点击时间
    public static final int CLICK_PANDUAN_TYPE = 4;//点击了判断题所以题目解析的点击时间
    public static final int CLICK_GOTO_DETAIL = 5;//点击跳转到详情

    public CorrectResultEventType(HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo, int type) {
        this.homeworkAnswerSheetAnswerPojo = homeworkAnswerSheetAnswerPojo;
        this.type = type;
    }
    public HomeworkAnswerSheetAnswerPojo getHomeworkAnswerSheetAnswerPojo() {
        return homeworkAnswerSheetAnswerPojo;
    }



    public void setHomeworkAnswerSheetAnswerPojo(HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo) {
        this.homeworkAnswerSheetAnswerPojo = homeworkAnswerSheetAnswerPojo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
