/*
 * Bundles what is needed to show one question with teacher commentary: the question id, order and
 * stem, the homework and class ids it belongs to, one TeacherExplanationPojo, and two separate
 * lists of StuQuestionAnswerPojo. There is no explicit constructor and no logic, so every field
 * starts null or 0 until a setter runs.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

public class QuestionExplanationShowPojo implements Serializable {
    /**
     * Java serialization of an instance throws NotSerializableException unless every non-null
     * field value, including list entries and the explanation object, is itself serializable.
     */
    private static final long serialVersionUID = 8753549909601147138L;

    private String questionId;//题Id
    /**
     * An int here, unlike the String order of the XML Question model, so code converting between
     * the two must parse the value.
     */
    private int order;
    private String questionContent;//题干
    /**
     * answerPojos and stuAnswers have the same element type but are independent fields; nothing
     * here copies one into the other, so each must be filled on its own.
     */
    private List<StuQuestionAnswerPojo> answerPojos;

    private String homeworkClassId;
    private String homeworkId;

    private TeacherExplanationPojo explanationPojos;//老师批注对象

    private List<StuQuestionAnswerPojo> stuAnswers;//学生答案list

    private String questionType;// 题所属题型

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public List<StuQuestionAnswerPojo> getAnswerPojos() {
        return answerPojos;
    }

    public void setAnswerPojos(List<StuQuestionAnswerPojo> answerPojos) {
        this.answerPojos = answerPojos;
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public TeacherExplanationPojo getExplanationPojos() {
        return explanationPojos;
    }

    public void setExplanationPojos(TeacherExplanationPojo explanationPojos) {
        this.explanationPojos = explanationPojos;
    }

    public List<StuQuestionAnswerPojo> getStuAnswers() {
        return stuAnswers;
    }

    public void setStuAnswers(List<StuQuestionAnswerPojo> stuAnswers) {
        this.stuAnswers = stuAnswers;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

}
