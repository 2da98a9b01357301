/*
 * Reports an action on micro-video content in one of two shapes. The first is a single video with
 * an action code. The second is a whole list with the chosen position and a video type code. Which
 * getters return something useful depends on the constructor used; the others keep their defaults,
 * which are null for objects and 0 for ints.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework_lib.model.MicroVideoPojo;

import java.io.Serializable;
import java.util.List;

public class MicorVideoEventType implements Serializable {
    private int type;
    private MicroVideoPojo microVideo;
    private List<MicroVideoPojo> microVideoList;
    private int position;
    private int videoType;

    /**
     * Single-video form: microVideoList stays null, and position and videoType stay 0.
     */
    public MicorVideoEventType(int type, MicroVideoPojo microVideo) {
        this.type = type;
        this.microVideo = microVideo;
    }

    /**
     * List form: microVideo stays null, and the chosen item sits at index position, so position 2
     * selects the third entry.
     */
    public MicorVideoEventType(int type, List<MicroVideoPojo> microVideoList, int position, int videoType) {
        this.type = type;
        this.microVideoList = microVideoList;
        this.position = position;
        this.videoType = videoType;
    }

    public static final int CLICK_LAYOUT_TYPE = 1;//点击了整个栏目
    public static final int CLICK_LIKE_TYPE = 2;//点击了喜欢按钮
    public static final int CLICK_COLLECT_TYPE = 3;//点击了收藏按钮


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MicroVideoPojo getMicroVideo() {
        return microVideo;
    }

    public void setMicroVideo(MicroVideoPojo microVideo) {
        this.microVideo = microVideo;
    }

    public List<MicroVideoPojo> getMicroVideoList() {
        return microVideoList;
    }

    public void setMicroVideoList(List<MicroVideoPojo> microVideoList) {
        this.microVideoList = microVideoList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
