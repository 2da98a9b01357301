/*
 * Serializable record of one student's answer to one question in a homework, with its score, its
 * evaluation and a second set of fields for the corrected answer. It defines two public status
 * constants, 0 and 1, which nothing inside the class refers to. Every numeric field starts at -1,
 * so a value that was never filled in can be told apart from a real 0.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class WordQuestionStudentRelPojo implements Serializable {
    /**
     * 正确
     */
    public static final int STATUS_CORRECT = 0;      //正确（教师批改，分数全对）
    /**
     * Same numbers as the 0 and 1 in the evaluate and evaluate2 comments, but nothing here links
     * the constants to those fields.
     */
    public static final int STATUS_WRONG_UNCOMMIT = 1; //没做或没提交（教师批改，分数不全对）

    private static final long serialVersionUID = 8469566223717294637L;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionKind() {
        return questionKind;
    }

    public void setQuestionKind(String questionKind) {
        this.questionKind = questionKind;
    }

    public int getReviseResult() {
        return reviseResult;
    }

    public void setReviseResult(int reviseResult) {
        this.reviseResult = reviseResult;
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public String getLessonClassId() {
        return lessonClassId;
    }

    public void setLessonClassId(String lessonClassId) {
        this.lessonClassId = lessonClassId;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public int getEvaluate2() {
        return evaluate2;
    }

    public void setEvaluate2(int evaluate2) {
        this.evaluate2 = evaluate2;
    }

    public int getResult2() {
        return result2;
    }

    public void setResult2(int result2) {
        this.result2 = result2;
    }

    public double getScore2() {
        return score2;
    }

    public void setScore2(double score2) {
        this.score2 = score2;
    }

    private String userId;
	/**
	 * 题目id
	 */
    private String questionId;
    /**
     * -1 means no score yet; because the class has only the implicit no-arg constructor, Gson runs
     * this initializer, and a missing key leaves -1 rather than 0.
     */
    private double score = -1;                 //得分 , 客观题是0 或者1
    private String answer;                 //答案
    private String homeworkId;              //homework主键
    private String id;                      //主键
    private String questionKind;
    /**
     * -1 lies outside the 0 to 4 range listed, so it shows that no correction status has been set.
     */
    private int reviseResult = -1;             //订正状态,0为不做订正,1为要做订正,2为不通过订正,3为已通过订正,4为不能订正
    private String homeworkClassId;         //主作业 id
    private String lessonClassId;           //单次作业 id
    private int evaluate =-1;                  //0  是对  1 是错
    /**
     * The fields ending in 2 record the corrected attempt and are kept apart from the
     * first-attempt answer, evaluate and score above.
     */
    private String answer2;                 //订正 答案
    private int evaluate2  =-1;                  //0  是对  1 是错;
    private int result2 = -1;                     //订正 是否正误;
    private double score2 =-1;                   //订正 分数

}
