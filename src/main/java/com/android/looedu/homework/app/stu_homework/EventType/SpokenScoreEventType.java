/*
 * Carries an oral homework correction result and a code for which score view to show for it.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework_lib.model.OralHomeworkCorrectResult;

import java.io.Serializable;

/**
 * 行为描述：点击成绩后根据型类型是要显示我的评分还是最高评分
 */

public class SpokenScoreEventType implements Serializable {
    private int type;
    private OralHomeworkCorrectResult oralResult;
    /**
     * 0 selects the highest-score view and 1 the student's own score. Other ints pass through
     * unchecked.
     */
    public static final int MAX_SCORE_TYPE = 0;
    public static final int MY_SCORE_TYPE = 1;

    public SpokenScoreEventType(int type, OralHomeworkCorrectResult oralResult) {
        this.type = type;
        this.oralResult = oralResult;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OralHomeworkCorrectResult getOralResult() {
        return oralResult;
    }

    public void setOralResult(OralHomeworkCorrectResult oralResult) {
        this.oralResult = oralResult;
    }
}
