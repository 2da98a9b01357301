/*
 * Pairs one answer-sheet answer record with a string code for the kind of question it belongs to,
 * so a single event can cover every question kind. The code is meant to be one of the TYPE_
 * constants below. The class keeps both values without checking them, and both setters allow the
 * pair to be changed after construction.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.io.Serializable;

/**
 * 行为描述：练习册题目答案
 */

public class AnswerCheckEventType implements Serializable {
    private HomeworkAnswerSheetAnswerPojo mHomeworkAnswerSheetAnswerPojo;

    /**
     * This is a String code. Match it against the TYPE_ constants with equals, since == compares
     * references and not text.
     */
    private String type;
    public static final String TYPE_DANXUAN = "xuanze";//单选
    public static final String TYPE_DUOXUAN = "duoxuan";//多选
    public static final String TYPE_PANDUAN = "panduan";//判断
    public static final String TYPE_JIANDA = "jianda";//简答
    public static final String TYPE_TIANKONG = "tiankong";//填空
    public static final String TYPE_ZUOWEN_EN = "zuowen_en";//英文作文
    public static final String TYPE_ZUOWEN_CN = "zuowen_cn";//语文作文
    public static final String TYPE_ZHANGJIE = "zhangjie";//专项

    public AnswerCheckEventType(HomeworkAnswerSheetAnswerPojo mHomeworkAnswerSheetAnswerPojo, String type) {
        this.mHomeworkAnswerSheetAnswerPojo = mHomeworkAnswerSheetAnswerPojo;
        this.type = type;
    }

    public HomeworkAnswerSheetAnswerPojo getHomeworkAnswerSheetAnswerPojo() {
        return mHomeworkAnswerSheetAnswerPojo;
    }

    public void setHomeworkAnswerSheetAnswerPojo(HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo) {
        mHomeworkAnswerSheetAnswerPojo = homeworkAnswerSheetAnswerPojo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
