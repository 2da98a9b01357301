/*
 * Event value for a tap on the homework result page. It pairs the tapped answer-sheet answer with
 * an int code that picks one of the three actions the class comment lists.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.io.Serializable;

/**
 * 作业结果页的点击事件：1 查看批改图片，2 查看参考答案，3 查看答案详情
 */
public class ExampaperResultEventType implements Serializable {
    private HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo;
    private int type;
    private String imgPath;

    /**
     * Both values are stored as given; neither is checked for null or for range.
     */
    public ExampaperResultEventType(HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo, int type) {
        this.homeworkAnswerSheetAnswerPojo = homeworkAnswerSheetAnswerPojo;
        this.type = type;
    }

    public HomeworkAnswerSheetAnswerPojo getHomeworkAnswerSheetAnswerPojo() {
        return homeworkAnswerSheetAnswerPojo;
    }

    public int getType() {
        return type;
    }

    public String getImgPath() {
        return imgPath;
    }
}
