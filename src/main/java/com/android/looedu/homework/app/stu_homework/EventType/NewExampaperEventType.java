/*
 * Reports an exam-paper answer change in one of two shapes. The first is question data with a
 * replace flag and a picture name; the second is a plain answer string. SHORT_ANSWER_TYPE and
 * FILL_TYPE announce new questions, while the other two codes adjust fill-in timing.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework_lib.model.StuExamPaperQuestionAndAnswer;

import java.io.Serializable;

public class NewExampaperEventType implements Serializable {
    private int type;
    private StuExamPaperQuestionAndAnswer data;
    /**
     * The two-argument constructor leaves this false.
     */
    private boolean isReplace;

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    private String pictureName;//照片名字

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    private String answer;//答案内容

    public static final int SHORT_ANSWER_TYPE = 1;//有新的简答或是解答题
    public static final int FILL_TYPE = 2;//有新的填空题
    public static final int CHANGE_FILL_TYPE = 3;//调整填空题的开始时间和结束时间
    public static final int MOVE_FILL_TYPE = 4;//调整填空题的开始时间和结束时间

    /**
     * Leaves answer null.
     */
    public NewExampaperEventType(int type, StuExamPaperQuestionAndAnswer data, boolean isReplace, String pictureName) {
        this.type = type;
        this.data = data;
        this.isReplace = isReplace;
        this.pictureName = pictureName;
    }

    /**
     * Leaves data and pictureName null and isReplace false, so only getType and getAnswer carry
     * content in this form.
     */
    public NewExampaperEventType(int type, String answer) {
        this.type = type;
        this.answer = answer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StuExamPaperQuestionAndAnswer getData() {
        return data;
    }

    public void setData(StuExamPaperQuestionAndAnswer data) {
        this.data = data;
    }

    public boolean isReplace() {
        return isReplace;
    }

    public void setReplace(boolean replace) {
        isReplace = replace;
    }

}
