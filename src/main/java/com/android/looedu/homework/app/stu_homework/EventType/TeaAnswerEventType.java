/*
 * Reports a click on a teacher-answer media item. It carries the media kind code and the media
 * record, and optionally the clicked view and the item's list position.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import android.view.View;

import com.android.looedu.homework_lib.model.MediaPojo;

import java.io.Serializable;

/**
 * 行为描述：老师答案
 */

public class TeaAnswerEventType implements Serializable {

    /**
     * Fixing the serialization version keeps stored instances readable while the class stays
     * compatible.
     */
    private static final long serialVersionUID = 6130275045534370174L;
    /**
     * One of IMAGE_CLICK_TYPE, AUDIO_CLICK_TYPE or VIDEO_CLICK_TYPE, with values 1 to 3.
     */
    private int type;//1图片，2音频，3视频

    private MediaPojo mMediaPojo;


    private View view;

    private int position;//视频所在列表中的位置

    public static final int IMAGE_CLICK_TYPE = 1;//点击了图片
    public static final int AUDIO_CLICK_TYPE = 2;//点击了音频
    public static final int VIDEO_CLICK_TYPE = 3;//点击了视频

    public TeaAnswerEventType(int type, MediaPojo mediaPojo, View view, int position) {
        this.type = type;
        mMediaPojo = mediaPojo;
        this.view = view;
        this.position = position;
    }

    /**
     * Short form: view stays null and position stays 0, so receivers must not assume a view is
     * present.
     */
    public TeaAnswerEventType(int type, MediaPojo mediaPojo) {
        this.type = type;
        mMediaPojo = mediaPojo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MediaPojo getMediaPojo() {
        return mMediaPojo;
    }

    public void setMediaPojo(MediaPojo mediaPojo) {
        mMediaPojo = mediaPojo;
    }


    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

}
