/*
 * Maps one question element of an XML paper layout to a Java object through Simple XML
 * annotations, and is Serializable so instances can be passed as Java serialized data. Attributes
 * of the question tag fill id, order, type and most fields declared near the end, while child
 * elements fill title, question_num, blank settings, height, option settings and word_count. Each
 * sub_question child becomes a SubQuestion in sub_questions. Among the attributes, only id and
 * order lack required=false, so most other fields stay null or 0 when the XML omits them.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Root name ties this class to the question tag when reading and writing XML.
 */
@Root(name = "question")
public class Question implements Serializable {

    /**
     * Fixed so Java serialization does not derive a version from the class shape; changing it
     * makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = -2986510958892844271L;

    // 题目id
    @Attribute(name = "id")
    private String id;
    // 题目顺序
    @Attribute
    private String order;
    // 题目的类别
    @Attribute(required = false)
    private String type;
    // 标题
    @Element(required = false)
    private String title;
    // 题号
    @Element(required = false)
    private int question_num;
    // 填空题的空格数量
    @Element(required = false)
    private String blank_num;
    // 填空框的宽度
    @Element(required = false)
    private String blank_width;
    // 高度
    @Element(required = false)
    private int height;
    // 子题目 sub_question
    @ElementList(name="sub_question", inline=true)
    private List<SubQuestion> sub_questions;




    /**
     * Gives the XML reader an empty instance to fill field by field; without it, the explicit
     * constructor below would remove the implicit default one.
     */
    public Question() {

    }

    /**
     * Sets only the fields declared above the getters; option_num, option_type, type_str,
     * word_count, pId, sub_order, sub_title, marker_count and alignment stay null or 0 until their
     * setters run. The list is stored by reference, so later changes the caller makes to it show
     * through getSub_questions.
     */
    public Question(String id, String order, String type, String title,
                    int question_num, String blank_num, String blank_width,
                   int height, List<SubQuestion> sub_questions) {
        super();
        this.id = id;
        this.order = order;
        this.type = type;
        this.title = title;
        this.question_num = question_num;
        this.blank_num = blank_num;
        this.blank_width = blank_width;
        this.height = height;
        this.sub_questions = sub_questions;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(int question_num) {
        this.question_num = question_num;
    }

    public String getBlank_num() {
        return blank_num;
    }

    public void setBlank_num(String blank_num) {
        this.blank_num = blank_num;
    }

    public String getBlank_width() {
        return blank_width;
    }

    public void setBlank_width(String blank_width) {
        this.blank_width = blank_width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries changes this
     * question.
     */
    public List<SubQuestion> getSub_questions() {
        return sub_questions;
    }

    public void setSub_questions(List<SubQuestion> sub_questions) {
        this.sub_questions = sub_questions;
    }

    //选择题的选项数量
    @Element(required = false)
    private String option_num;
    //选择题的的选项形式
    @Element(required = false)
    private String option_type;
    //题干具体类型
    @Attribute(required = false)
    private String type_str;


    /**
     * Read as an int element; when the XML omits it, the field keeps 0, which cannot be told apart
     * from an explicit 0.
     */
    @Element(required = false)
    private int word_count;

    //父题目的id
    @Attribute(required = false)
    private String pId;
    // 子题顺序
    @Attribute(required = false)
    private String sub_order;
    // 子题目的标题
    @Attribute(required = false)
    private String sub_title;

    //标记数量
    @Attribute(required = false)
    private String marker_count;


    //对齐方式
    @Attribute(required = false)
    private String alignment;

    public String getOption_num() {
        return option_num;
    }

    public void setOption_num(String option_num) {
        this.option_num = option_num;
    }

    public String getOption_type() {
        return option_type;
    }

    public void setOption_type(String option_type) {
        this.option_type = option_type;
    }

    public String getType_str() {
        return type_str;
    }

    public void setType_str(String type_str) {
        this.type_str = type_str;
    }


    public int getWord_count() {
        return word_count;
    }

    public void setWord_count(int word_count) {
        this.word_count = word_count;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getSub_order() {
        return sub_order;
    }

    /**
     * Writes sub_order; the question's own order is changed only by setOrder.
     */
    public void setSub_order(String order) {
        this.sub_order = order;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getMarker_count() {
        return marker_count;
    }

    public void setMarker_count(String makertype) {
        this.marker_count = makertype;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }
}
