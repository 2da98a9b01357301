/*
 * Serializable data holder for one question with its media links, scoring, ownership and draft or
 * public flags, and its list of answer options. It has no logic of its own: values come in through
 * the all-fields constructor or the setters and go out through the getters. The @SerializedName
 * annotation marks it for Gson mapping. Gson reads and writes fields directly, so the JSON keys
 * are the field names (publicX excepted), not the accessor names. No serialVersionUID is declared,
 * so Java serialization derives one from the class shape, and adding or changing members breaks
 * reading streams written before the change.
 */
package com.android.looedu.homework_lib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 单词字段
 *
 */
public class WordQuestionPojo implements Serializable{
    private String id;                      //id
    private int questionNo;                 //题号
    private String examination;             //题目 文章内容
    private String parentId;                //主问卷id
    private String comment;                 //类似apk优点，可能实际什么也没有
    private String drawZone;                //类似answer选项，但实际也是什么也没有
    private String description;             //描述question跟option选项的关系，比如["a","b","c","d"]这样的
    private int difficulty;                 //难度
    private float score;                    //总分
    /**
     * Stored as a String, so compare kinds by string value, for example "3" for a fill-in
     * question, not as an int.
     */
    private String kind;                    //题目类型，1 代表单选，2 多选，3 填空题 ，4问答 ，5 判断题
    private boolean mustanswer;
    private String audioName;               //语音连接
    private String videoName;               //录象连接
    private String pdfName;                 //pdf连接
    /**
     * These flags are stored apart from audioName, videoName and pdfName, and nothing here keeps
     * them in step with those links.
     */
    private boolean haveAudio;              //是否有语音
    private boolean haveVideo;              //是否有录象
    private boolean havePdf;                //是否有pdf
    private int questionIndex;
    private String updateDate;              //更新日期
    private String creatorUserId;           //创建者id
    private String ownerId;                 //拥有者id，跟creatorUserId不同时为空，种子问卷时也为null
    private String subQuestion;             //上一层问卷id
    private String abilityId;
    /**
     * Separate from score; both are floats that start at 0 when never set.
     */
    private float totalScore;               //题目总分
    private String simpleContent;           //这个是题目内容，修改前的，未加上option的
    private String chapter;                 //些题属于哪个章节、单元
    private String examinationPaperId;      //所属试卷id
    private String importDate;              //入库日期
    private boolean objective;              //是否客观题
    private boolean draft;                  //是否草稿
    private boolean select;                 //可能代表是否选择过答案
    /**
     * "public" is a Java keyword and cannot be a field name, so Gson maps the JSON key "public" to
     * publicX in both directions.
     */
    @SerializedName("public")
    private boolean publicX;                //是否公共
    /**
     * The text in the trailing comment is an example value from the data and is not parsed or
     * checked here.
     */
    private String answersheetQuestionType; //这里是question的type，如实用型阅读（word）（UM7FD73E971BF841E5B8037FE864F38A26）
    /**
     * Null when built with the no-arg constructor and no list is set; Java serialization of this
     * object only works if every element in the list is itself Serializable.
     */
    private List<OptionPojo> optionPojoList;   //option选项

    /**
     * Gson uses this no-arg constructor, so fields missing from the JSON keep their Java defaults:
     * null, 0, 0.0f or false.
     */
    public WordQuestionPojo() {
    }

    /**
     * Arguments are positional and follow the field declaration order; many neighbours share a
     * type (String, boolean or float), so swapped arguments compile without error and land in the
     * wrong fields.
     */
    public WordQuestionPojo(String id, int questionNo, String examination, String parentId, String comment, String drawZone, String description, int difficulty, float score, String kind, boolean mustanswer, String audioName, String videoName, String pdfName, boolean haveAudio, boolean haveVideo, boolean havePdf, int questionIndex, String updateDate, String creatorUserId, String ownerId, String subQuestion, String abilityId, float totalScore, String simpleContent, String chapter, String examinationPaperId, String importDate, boolean objective, boolean draft, boolean select, boolean publicX, String answersheetQuestionType, List<OptionPojo> optionPojoList) {
        this.id = id;
        this.questionNo = questionNo;
        this.examination = examination;
        this.parentId = parentId;
        this.comment = comment;
        this.drawZone = drawZone;
        this.description = description;
        this.difficulty = difficulty;
        this.score = score;
        this.kind = kind;
        this.mustanswer = mustanswer;
        this.audioName = audioName;
        this.videoName = videoName;
        this.pdfName = pdfName;
        this.haveAudio = haveAudio;
        this.haveVideo = haveVideo;
        this.havePdf = havePdf;
        this.questionIndex = questionIndex;
        this.updateDate = updateDate;
        this.creatorUserId = creatorUserId;
        this.ownerId = ownerId;
        this.subQuestion = subQuestion;
        this.abilityId = abilityId;
        this.totalScore = totalScore;
        this.simpleContent = simpleContent;
        this.chapter = chapter;
        this.examinationPaperId = examinationPaperId;
        this.importDate = importDate;
        this.objective = objective;
        this.draft = draft;
        this.select = select;
        this.publicX = publicX;
        this.answersheetQuestionType = answersheetQuestionType;
        this.optionPojoList = optionPojoList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(int questionNo) {
        this.questionNo = questionNo;
    }

    public String getExamination() {
        return examination;
    }

    public void setExamination(String examination) {
        this.examination = examination;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDrawZone() {
        return drawZone;
    }

    public void setDrawZone(String drawZone) {
        this.drawZone = drawZone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public float getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public boolean isMustanswer() {
        return mustanswer;
    }

    public void setMustanswer(boolean mustanswer) {
        this.mustanswer = mustanswer;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getPdfName() {
        return pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public boolean isHaveAudio() {
        return haveAudio;
    }

    public void setHaveAudio(boolean haveAudio) {
        this.haveAudio = haveAudio;
    }

    public boolean isHaveVideo() {
        return haveVideo;
    }

    public void setHaveVideo(boolean haveVideo) {
        this.haveVideo = haveVideo;
    }

    public boolean isHavePdf() {
        return havePdf;
    }

    public void setHavePdf(boolean havePdf) {
        this.havePdf = havePdf;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getSubQuestion() {
        return subQuestion;
    }

    public void setSubQuestion(String subQuestion) {
        this.subQuestion = subQuestion;
    }

    public String getAbilityId() {
        return abilityId;
    }

    public void setAbilityId(String abilityId) {
        this.abilityId = abilityId;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getSimpleContent() {
        return simpleContent;
    }

    public void setSimpleContent(String simpleContent) {
        this.simpleContent = simpleContent;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getExaminationPaperId() {
        return examinationPaperId;
    }

    public void setExaminationPaperId(String examinationPaperId) {
        this.examinationPaperId = examinationPaperId;
    }

    public String getImportDate() {
        return importDate;
    }

    public void setImportDate(String importDate) {
        this.importDate = importDate;
    }

    public boolean isObjective() {
        return objective;
    }

    public void setObjective(boolean objective) {
        this.objective = objective;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The getter keeps the Java-side name; the JSON key stays "public" because Gson works on the
     * annotated field, not on this method.
     */
    public boolean isPublicX() {
        return publicX;
    }

    public void setPublicX(boolean publicX) {
        this.publicX = publicX;
    }

    public String getAnswersheetQuestionType() {
        return answersheetQuestionType;
    }

    public void setAnswersheetQuestionType(String answersheetQuestionType) {
        this.answersheetQuestionType = answersheetQuestionType;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it change this
     * object's options.
     */
    public List<OptionPojo> getOptionPojoList() {
        return optionPojoList;
    }

    /**
     * Stores the given reference without copying; later changes to the caller's list show up here.
     */
    public void setOptionPojoList(List<OptionPojo> optionPojoList) {
        this.optionPojoList = optionPojoList;
    }
}
