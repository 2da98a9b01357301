/*
 * Describes one homework as the client sees it: identity, creator, subject, grade and textbook
 * placement, target class, times, status codes, scores, attachments and file paths. Status and
 * kind values are kept as short string codes, with the expected codes gathered as constants at the
 * top. Apart from getters and setters, the only logic is equals, which treats two models as the
 * same homework when their homework_id values match. Instances are Java-serializable with a fixed
 * serialVersionUID.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeworkModel implements Serializable{
	
	private static final long serialVersionUID = -1940418394325010843L;
	
	/**
	 * Several constants share one value: SUBMITTED and E_PAPER are both "1", and COMPLETE and
	 * SPOKEN are both "3", so a stored code only has meaning relative to the field it is compared
	 * against.
	 */
	public static final String SUBMITTED = "1";//已提交
	public static final String UNSUBMIT = "0";//未提交
	public static final String COMPLETE = "3";//批改完成
	public static final String E_PAPER = "1";//电子版作业
	public static final String SPOKEN = "3";//口语作业

	/**
	 * These values match the 0 and 1 codes noted on answersheetFlag, with CARD adding 2.
	 */
	public static final String PAPER2CARD = "0";//智能纸卡
	public static final String CARD2CARD = "1";//答案卡
	public static final String CARD = "2";//电子答案卡

	/**
	 * Together with the submit codes above, these give the labelled sequence 0 unsubmitted, 1
	 * submitted, 2 being corrected, 3 complete, 4 corrected.
	 */
	public static final String CHANGEING = "2";//批改中
	public static final String CHANGED = "4";//批改过

	private String xmlPath;
	private String pdfPath;
	/**
	 * The only field equals reads; it has no default, so it must be set before equals is called on
	 * this object.
	 */
	private String homework_id;
	private String knowledge_point_id;
	private String knowledge_point_name;
	private String create_user_id;
	private String create_user_name;
	private String subject_id;
	private String subject;
	private String homework_name;
	private String homework_desc;
	private String create_dt;
	/**
	 * The three flags are chars defaulting to '0' and the two check fields are ints defaulting to
	 * 0, so a fresh model reports those values without any setter call.
	 */
	private char self_flag = '0';
	private char school_flag = '0';
	private char area_flag = '0';
	private int school_check = 0;
	private int area_check = 0;
	private String textbook_menu_id;
	private String textbook_menu_name;
	private String term;
	private String gradeId;
	private String gradeName;
	/**
	 * A count held as a string, so it has to be parsed before any arithmetic.
	 */
	private String available;//布置班级个数
	private String homework_class_id;
	private String target_type;
	private String target_id;
	private String target_name;
	private String type;
	private String create_time;
	/**
	 * Creation and finish times are strings, while timeStamp below is a Date, so comparing them
	 * with it means parsing these first.
	 */
	private String finish_time;
	private String homeworkKind;
	private String status = "0";//0-未布置；1-已布置，默认为未布置
	/**
	 * An int, so a fractional total cannot be stored here.
	 */
	private int stuTotalScore;
	private String unit;
	private String course;
	/**
	 * Unlike status, this has no default and stays null until set; SUBMITTED.equals(submitStatus)
	 * then returns false rather than throwing.
	 */
	private String submitStatus;//提交状态
	private String scoreStatus;//批改状态

	/**
	 * Starts as an empty list, whereas attachMedias stays null until its setter runs.
	 */
	private List<String> attaches = new ArrayList<>();

	public String getStepScore() {
		return stepScore;
	}

	public void setStepScore(String stepScore) {
		this.stepScore = stepScore;
	}

	private String stepScore;
	// 作业的阅读时间戳
	private Date timeStamp;

	private int useCount;

	public Date getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}

	public int getUseCount() {
		return useCount;
	}

	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}

	public String getHomework_id() {
		return homework_id;
	}

	public void setHomework_id(String homework_id) {
		this.homework_id = homework_id;
	}

	public String getKnowledge_point_id() {
		return knowledge_point_id;
	}

	public void setKnowledge_point_id(String knowledge_point_id) {
		this.knowledge_point_id = knowledge_point_id;
	}

	public String getKnowledge_point_name() {
		return knowledge_point_name;
	}

	public void setKnowledge_point_name(String knowledge_point_name) {
		this.knowledge_point_name = knowledge_point_name;
	}

	public String getCreate_user_id() {
		return create_user_id;
	}

	public void setCreate_user_id(String create_user_id) {
		this.create_user_id = create_user_id;
	}

	public String getCreate_user_name() {
		return create_user_name;
	}

	public void setCreate_user_name(String create_user_name) {
		this.create_user_name = create_user_name;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getHomework_name() {
		return homework_name;
	}

	public void setHomework_name(String homework_name) {
		this.homework_name = homework_name;
	}

	public String getHomework_desc() {
		return homework_desc;
	}

	public void setHomework_desc(String homework_desc) {
		this.homework_desc = homework_desc;
	}

	public String getCreate_dt() {
		return create_dt;
	}

	public void setCreate_dt(String create_dt) {
		this.create_dt = create_dt;
	}

	public char getSelf_flag() {
		return self_flag;
	}

	public void setSelf_flag(char self_flag) {
		this.self_flag = self_flag;
	}

	public char getSchool_flag() {
		return school_flag;
	}

	public void setSchool_flag(char school_flag) {
		this.school_flag = school_flag;
	}

	public char getArea_flag() {
		return area_flag;
	}

	public void setArea_flag(char area_flag) {
		this.area_flag = area_flag;
	}

	public int getSchool_check() {
		return school_check;
	}

	public void setSchool_check(int school_check) {
		this.school_check = school_check;
	}

	public int getArea_check() {
		return area_check;
	}

	public void setArea_check(int area_check) {
		this.area_check = area_check;
	}

	public String getTextbook_menu_id() {
		return textbook_menu_id;
	}

	public void setTextbook_menu_id(String textbook_menu_id) {
		this.textbook_menu_id = textbook_menu_id;
	}

	public String getTextbook_menu_name() {
		return textbook_menu_name;
	}

	public void setTextbook_menu_name(String textbook_menu_name) {
		this.textbook_menu_name = textbook_menu_name;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getAvailable() {
		return available;
	}

	public void setAvailable(String available) {
		this.available = available;
	}

	public String getHomework_class_id() {
		return homework_class_id;
	}

	public void setHomework_class_id(String homework_class_id) {
		this.homework_class_id = homework_class_id;
	}

	public String getTarget_type() {
		return target_type;
	}

	public void setTarget_type(String target_type) {
		this.target_type = target_type;
	}

	public String getTarget_id() {
		return target_id;
	}

	public void setTarget_id(String target_id) {
		this.target_id = target_id;
	}

	public String getTarget_name() {
		return target_name;
	}

	public void setTarget_name(String target_name) {
		this.target_name = target_name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getFinish_time() {
		return finish_time;
	}

	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}

	public String getHomeworkKind() {
		return homeworkKind;
	}

	public void setHomeworkKind(String homeworkKind) {
		this.homeworkKind = homeworkKind;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getStuTotalScore() {
		return stuTotalScore;
	}

	public void setStuTotalScore(int stuTotalScore) {
		this.stuTotalScore = stuTotalScore;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getCourse() {
		return course;
	}

	public void setCourse(String course) {
		this.course = course;
	}

	public String getSubmitStatus() {
		return submitStatus;
	}

	public void setSubmitStatus(String submitStatus) {
		this.submitStatus = submitStatus;
	}

	public String getScoreStatus() {
		return scoreStatus;
	}

	public void setScoreStatus(String scoreStatus) {
		this.scoreStatus = scoreStatus;
	}

	public List<String> getAttaches() {
		return attaches;
	}

	public void setAttaches(List<String> attaches) {
		this.attaches = attaches;
	}

	/**
	 * Only homework_id decides equality, so the same homework loaded twice with different status
	 * or scores compares equal. The argument is cast without a type check: a non-HomeworkModel
	 * throws ClassCastException, and null throws NullPointerException, as does a null homework_id
	 * on this object.
	 */
	@Override
	public boolean equals(Object object) {
		return this.homework_id.equals(((HomeworkModel)object).getHomework_id());
	}
	private boolean show_answer;

	public boolean isShow_answer() {
		return show_answer;
	}

	public void setShow_answer(boolean show_answer) {
		this.show_answer = show_answer;
	}
	private String requirement;

	public String getRequirement() {
		return requirement;
	}

	public void setRequirement(String requirement) {
		this.requirement = requirement;
	}
	private String textbook_version;//教材版本

	public String getTextbook_version() {
		return textbook_version;
	}

	public void setTextbook_version(String textbook_version) {
		this.textbook_version = textbook_version;
	}
	//作业 flag       0表示智能纸卡  1表示答案卡
	private String answersheetFlag;
	//多媒体附件
	private List<MediaPojo> attachMedias;


	public String getAnswersheetFlag() {
		return answersheetFlag;
	}

	public void setAnswersheetFlag(String answersheetFlag) {
		this.answersheetFlag = answersheetFlag;
	}

	public List<MediaPojo> getAttachMedias() {
		return attachMedias;
	}

	public void setAttachMedias(List<MediaPojo> attachMedias) {
		this.attachMedias = attachMedias;
	}

	public String getPdfPath() {
		return pdfPath;
	}

	public void setPdfPath(String pdfPath) {
		this.pdfPath = pdfPath;
	}

	public String getXmlPath() {
		return xmlPath;
	}

	public void setXmlPath(String xmlPath) {
		this.xmlPath = xmlPath;
	}

	private String comment_type;

	public String getComment_type() {
		return comment_type;
	}

	public void setComment_type(String comment_type) {
		this.comment_type = comment_type;
	}
}
