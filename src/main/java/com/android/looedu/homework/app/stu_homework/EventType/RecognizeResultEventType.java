/*
 * Carries the result of answer-sheet recognition in one of several shapes, chosen by constructor:
 * a parsed file with its XML path, a file path with a page, a list of recognized answers, or
 * regions with their page. All shapes share the int result code. Fields the chosen constructor
 * does not set keep null or 0, except recognitionType, which starts at -1. Setters let a sender
 * fill in more fields, such as errorType or recognitionType, after construction.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.Region;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 文件描述：主要用来通知
 * 1、xml解析成功，文件所在路径及解析生成实体类(用于批改或像云端提交)
 * 2、单页识别，返回结果和答题内容
 * 3、单页识别答题区域是否超出答题卡范围
 * 3、单页识别是否过于模糊
 */
public class RecognizeResultEventType implements Serializable {
    /**
     * Every constructor except the no-argument one sets this field. HOMEWORKID_ERROR (1) and
     * PAGE_ERROR (2) are the named values, and the no-argument form leaves it 0.
     */
    private int result; //0:结果正常；1：多个二维码或无二维码；2：题号和页码有遗漏（必须连续）
    public static final int HOMEWORKID_ERROR = 1;//试卷识别结果错误，该答题卡不是该作业的
    public static final int PAGE_ERROR = 2;//该页不是试卷应该所在的页数
    private File mFile;//所需要读取的文件
    private String mXmlPath;//解析文件的路径

    private List<HomeworkAnswerSheetAnswerPojo> recognizeAnswers; //识别结果
    private int page;
    private String filePath;
    /**
     * Set only by setErrorType; every constructor leaves it 0.
     */
    private int errorType;//错误类型  0暂时没有错误  1试卷识别结果错误，该答题卡不是该作业的   2该页不是试卷应该所在的页数

    /**
     * -1 means no type has been set. No constructor assigns this field, so it changes only through
     * setRecognitionType.
     */
    private int recognitionType = -1;//识别类型，用于展示对应识别类型的结果
    public final static int RESULT_OK_WITH_NO_CROP = 0x30;//处理结果都是无截图的

    private List<Region> delRegion;
    private AnswersheetPaper delPaper;

    /**
     * Leaves every field at its default, including result 0, for senders that fill the event
     * through setters.
     */
    public RecognizeResultEventType() {
    }

    public RecognizeResultEventType(int result) {
        this.result = result;
    }


    public RecognizeResultEventType(int result, File file, String xmlPath) {
        this.result = result;
        this.mFile = file;
        this.mXmlPath = xmlPath;
    }

    /**
     * File-path-and-page form: mFile and mXmlPath stay null.
     */
    public RecognizeResultEventType(int result, String filePath, int page) {
        this.result = result;
        this.filePath = filePath;
        this.page = page;
    }

    public RecognizeResultEventType(int result, List<HomeworkAnswerSheetAnswerPojo> recognizeAnswers) {
        this.result = result;
        this.recognizeAnswers = recognizeAnswers;
    }

    /**
     * Stores the regions in delRegion and the page they belong to in delPaper.
     */
    public RecognizeResultEventType(int result, List<Region> region, AnswersheetPaper paper) {
        this.result = result;
        this.delRegion = region;
        this.delPaper = paper;
    }

    public int getRecognitionType() {
        return recognitionType;
    }

    public void setRecognitionType(int recognitionType) {
        this.recognitionType = recognitionType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }


    public List<HomeworkAnswerSheetAnswerPojo> getRecognizeAnswers() {
        return recognizeAnswers;
    }

    public void setRecognizeAnswers(List<HomeworkAnswerSheetAnswerPojo> recognizeAnswers) {
        this.recognizeAnswers = recognizeAnswers;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public List<Region> getDelRegion() {
        return delRegion;
    }

    public void setDelRegion(List<Region> delRegion) {
        this.delRegion = delRegion;
    }

    public AnswersheetPaper getDelPaper() {
        return delPaper;
    }

    public void setDelPaper(AnswersheetPaper delPaper) {
        this.delPaper = delPaper;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        mFile = file;
    }

    public String getXmlPath() {
        return mXmlPath;
    }

    public void setXmlPath(String xmlPath) {
        mXmlPath = xmlPath;
    }
}
