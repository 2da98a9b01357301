/*
 * Event value for a tap on a picture inside the answer details. It carries the answer record, a
 * type code, the picture's position and its path. It has no setters, and readers can get back only
 * the type and the path.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework_lib.model.StuQuestionAnswerPojo;

import java.io.Serializable;

/**
 * 点击答案详情里的答案图片
 */
public class AnswerDetailEventType implements Serializable {
    private StuQuestionAnswerPojo data;
    private int type;
    private int position;// 图片位置
    private String imgPath;// 图片地址

    public AnswerDetailEventType(StuQuestionAnswerPojo data, int type, int position, String imgPath) {
        this.data = data;
        this.type = type;
        this.position = position;
        this.imgPath = imgPath;
    }

    public int getType() {
        return type;
    }

    public String getImgPath() {
        return imgPath;
    }
}
