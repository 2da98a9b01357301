/*
 * Adds grading figures to the submission record: right, wrong and total answer counts, a float
 * accuracy and an int type. Nothing here derives accuracy from the counts or checks that right
 * plus wrong equals total. Each value is exactly what its setter received.
 */
package com.android.looedu.homework_lib.model;

public class HomeworkStuSubmitStatusApp extends HomeworkStuSubmitStatus {
    public HomeworkStuSubmitStatusApp() {
    }

    public HomeworkStuSubmitStatusApp(String studentId, String studentName, String stuNum, String submitStatus) {
        super(studentId, studentName, stuNum, submitStatus);
    }

    private int rightCount;

    private float accuracy;

    private int allCount;

    private int wrongCount;

    /**
     * Defaults to 0, which is numerically equal to UNSUBMIT, whenever setType is never called.
     */
    private int type;

    /**
     * Codes 0 to 3, in this order. setType accepts any int without checking it against them.
     */
    public static final int UNSUBMIT = 0;
    public static final int SUBMITED = 1;
    public static final int UNCORRECT = 2;
    public static final int CORRECTED = 3;

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
