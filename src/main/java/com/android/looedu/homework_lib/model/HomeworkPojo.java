/*
 * Holds one homework record as a serializable bean covering exam-paper and answer-sheet homework,
 * joint-exam flags, textbook placement, media and class statistics. Most members are plain
 * getter/setter pairs with no validation or copying. Three getters derive display text instead:
 * getStatus, getSubmitStatus and getScoreStatus each return the explicitly set string when it is
 * non-empty, and otherwise compute a label or percentage from the student and question counters.
 * Those counters must be set before these getters are read for the computed text to reflect them.
 */
package com.android.looedu.homework_lib.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable, so every field's runtime object must be serializable too, including
 * whatever concrete List and Map instances are stored in the collection fields; otherwise writing
 * an instance throws NotSerializableException.
 */
public class HomeworkPojo implements Serializable{
	/**
	 * Fixed so that previously serialized instances still deserialize after compatible field
	 * changes; altering it makes those stored forms unreadable.
	 */
	private static final long serialVersionUID = 6213252093560498302L;
	
	private String homework_id;
	private String knowledge_point_id;
	private String knowledge_point_name;
	private String create_user_id;
	private String create_user_name;
	private String subject_id;
	private String subject;
	private String lesson_class_id;
	private String homework_name;
	private String homework_desc;
	private String from;
	private String finish_time;
	private String create_dt;
	private String available;
	private String homework_class_id;
	private String target_type;
	private String target_id;
	private String target_name;
	private String textbook_menu_id;
	private String textbook_menu_name;
	/**
	 * Primitive, so it starts at 0.0 and an unset score cannot be told apart from a real zero.
	 */
	private double score;
	public double getScore() {
		return score;
	}
	public void setScore(double score) {
		this.score = score;
	}
	private int correctQuestionNumber;//做对题目总数
	private int needRevisedQuestionNumber;//需要批改的题目总数
	private String create_user_school_name;
	private String examPaperName;

	/**
	 * Kind codes for homeworkKind: 1 for exam paper, 2 for answer sheet; no setter checks that
	 * homeworkKind holds one of them.
	 */
	public static int HOMEWORK_KIND_EXAMPAPER=1;//作业类型--试卷
	public static int HOMEWORK_KIND_ANSWERSHEETS=2;//作业类型--答题卡
	private int homeworkKind=1;//默认是试卷类型
	
	/** 答题卡作业信息 */
	private String answersheet_flag;
	private String answersheet_id;
	private String answersheet_name;
	private String create_time;//答题卡创建时间
	/**
	 * Added to correctQuestionNumber in getScoreStatus to form the denominator of the accuracy
	 * rate.
	 */
	private int wrongQuestionNumber;//做错的题目总数
	private String requirement;//批改要求
	private String pdfPath;//pdf地址
	private String xmlPath;//xml地址
	private List<MediaPojo> attachMedias;//作业批改要求里面添加的
	private int revisedQuestionNumber;//已批改题目总数
	/**
	 * getStatus adds this to moreRevisedStuNumber for the completion test and also compares it
	 * alone with submitNum for the not-graded test.
	 */
	private int answerNeedRevisedStuNumber;//答题卡待批改的学生数
	private int enCompositionNum;//英语作文批改总数量
	
	/**试卷区域联考信息   */
	private char self_flag='0';
	private char school_flag='0';
	private char area_flag='0';
	private int school_check=0;//联考查看条件值设定
	private int area_check=0;//联考查看条件值设定
	private String school_id;
	
	private String examPaperId;//试卷作业试卷的id
	private String examPaperId2;//试卷有批改的id
	/** 试卷作业信息*/
	private boolean show_answer;//是否可查看答案
	/**
	 * Exam-paper counterpart of answerNeedRevisedStuNumber; getStatus reports completion only when
	 * the two sum to zero.
	 */
	private int moreRevisedStuNumber;//试卷待批改的学生数
	
	/**基础服务*/
	private List<BaseGroupPojo> baseGroups;
	private String type;
	
	private List<MediaPojo> listMedias;
	private String textbook_version_id;
	private String textbook_version;
	
	private String textbook_unit;
	private String textbook_course;
	
	/*--------拍清错题小助手--------*/
	private String term;
	/*--------------------舞台ibox-----------------*/
	private String availability;
	private String create_week;
	/*-------------------共用属性--------------------*/
	private String material_id;
	private String material_name;
	/**
	 * Boxed Float, so it starts null and getTotalScore can return null; unboxing that into a float
	 * in a caller throws NullPointerException.
	 */
	private Float totalScore;
	/**
	 * Starts as an empty list, so getAttachments is non-null until setAttachments stores null; the
	 * getter returns the live list, so a caller adding to it changes this object.
	 */
	private List<String> attachments = new ArrayList<String>();//作业附件
	/**
	 * Unlike attachments this map starts null.
	 */
	private Map<String,Double> attachmentInfos;//作业附件信息
	private String initialScore;//答题卡初始赋分
	
	private double minScore;
	private double maxScore;
	private double avgScore;
	/**
	 * Explicit status text; while it is null or empty, getStatus derives a label from the
	 * counters.
	 */
	private String status;
	// 学生提交比例
	private String submitStatus;
	private String submitTime;
	// 正确率
	private String scoreStatus;
	private int style;//九宫格显示样式
	private int scoreLevel;//分数展示等级
	
	private int scantronCount;
	private List<String> resultUrls;
	/**
	 * Class size: denominator of getSubmitStatus and compared with submitNum in getStatus.
	 */
	private int studentNum;
	
	/**
	 * Number of students who submitted; numerator of getSubmitStatus and one side of both
	 * getStatus tests.
	 */
	private int submitNum;
	private int finishNum;
	private int stuTotalScore;
	//-------------------舞台ibox homework_mobileV2 ------------------
	private int boxCount;
	private int correctBox;
	private int cvsCount;//评论数
	//-------------------定制化点子作业ibox homework_mobileV2 ------------------
	private String unitName;
	private String chapterName;
	private String chapterId;
	private String unitId;
	private String repository;
	//-------------------解三反小助手
	private String voice;//老师语音评语
	private String gradeId;//年纪ID
	private String gradeName;//年级名称
	private Map<String,String> classNames;//解三反 小助手老师下布置 同一群发作业的所有班级班级名称，key：班级姐
	private double voiceLengh;//语音长度
	private String rejectReason;//内部用，驳回原因
	/*---------------------------*/
	private long dealTime;//如果作业有批阅结果，返回的值是 批阅时间，用来区分作业是否完成
	private String voiceAttachment;  //作业音频路径（英语）
	
	//作文
	public int getEnCompositionNum() {
		return enCompositionNum;
	}
	public String getVoiceAttachment() {
		return voiceAttachment;
	}
	public void setVoiceAttachment(String voiceAttachment) {
		this.voiceAttachment = voiceAttachment;
	}
	public String getAvailability() {
		return availability;
	}
	public void setAvailability(String availability) {
		this.availability = availability;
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
	public String getFinish_time() {
		return finish_time;
	}
	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}
	public String getCreate_dt() {
		return create_dt;
	}
	public void setCreate_dt(String create_dt) {
		this.create_dt = create_dt;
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
	public List<String> getAttachments() {
		return attachments;
	}
	public void setAttachments(List<String> attachments) {
		this.attachments = attachments;
	}
	
	
	public Map<String, Double> getAttachmentInfos() {
		return attachmentInfos;
	}
	public void setAttachmentInfos(Map<String, Double> attachmentInfos) {
		this.attachmentInfos = attachmentInfos;
	}
	public String getTextbook_version() {
		return textbook_version;
	}
	public void setTextbook_version(String textbook_version) {
		this.textbook_version = textbook_version;
	}
	public Float getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(Float totalScore) {
		this.totalScore = totalScore;
	}
	public List<BaseGroupPojo> getBaseGroups() {
		return baseGroups;
	}
	public void setBaseGroups(List<BaseGroupPojo> baseGroups) {
		this.baseGroups = baseGroups;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setMaterial_id(String material_id) {
		this.material_id = material_id;
	}
	public String getMaterial_id() {
		return material_id;
	}
	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}
	public String getMaterial_name() {
		return material_name;
	}

	public double getMinScore() {
		return minScore;
	}
	public void setMinScore(double minScore) {
		this.minScore = minScore;
	}
	public double getMaxScore() {
		return maxScore;
	}
	public void setMaxScore(double maxScore) {
		this.maxScore = maxScore;
	}
	public double getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}
	/**
	 * Returns the explicit status if non-empty, otherwise picks one of three labels: finished
	 * grading, not graded, or grading in progress, from submitNum, studentNum and the two
	 * pending-student counters.
	 */
	public String getStatus() {
		if (!TextUtils.isEmpty(status)) {
			return status;
		}
		// Tested before the zero-submission case, so studentNum 0, submitNum 0 and no pending
		// students yields 批改完成 rather than 未批改.
		if (submitNum==studentNum && (answerNeedRevisedStuNumber+moreRevisedStuNumber)==0) {
			return "批改完成";
		}
		// Reached only when not everyone submitted or someone is still pending; with 40 students
		// and 30 submitted, 30 pending answer sheets gives 未批改 while 10 pending gives 批改中.
		if (submitNum==0 || answerNeedRevisedStuNumber==submitNum) {
			return "未批改";
		}
		return "批改中";
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Returns the explicit text if non-empty, otherwise the submitted share of the class as a
	 * whole-number percentage string.
	 */
	public String getSubmitStatus() {
		if (!TextUtils.isEmpty(submitStatus)) {
			return submitStatus;
		}
		// An empty class yields an empty string, so the division below never runs with a zero
		// denominator.
		if (0==studentNum) {
			return "";
		}
		// Divides in floating point, then truncates toward zero: 29 of 40 gives 72.5, shown as
		// 72%.
		int rate = (int)(submitNum*100.0/studentNum);
		return String.valueOf(rate+"%");
	}
	public void setSubmitStatus(String submitStatus) {
		this.submitStatus = submitStatus;
	}
	public String getSubmitTime() {
		return submitTime;
	}
	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}
	/**
	 * Returns the explicit text if non-empty, otherwise the share of correct questions among
	 * correct plus wrong as a whole-number percentage string.
	 */
	public String getScoreStatus() {
		if (!TextUtils.isEmpty(scoreStatus)) {
			return scoreStatus;
		}
		int totalQuestionNum = correctQuestionNumber + wrongQuestionNumber;
		// No counted questions gives a literal 0% instead of dividing by zero.
		if (totalQuestionNum==0) {
			return "0%";
		}
		// Multiplies before dividing so the fraction is not lost, then truncates: 7 correct and 2
		// wrong give 700/9 ≈ 77.8, reported as 77%.
		int rate = (int)((float)(correctQuestionNumber*100.0)/totalQuestionNum);
		return String.valueOf(rate+"%");
	}
	public void setScoreStatus(String scoreStatus) {
		this.scoreStatus = scoreStatus;
	}
	public int getStyle() {
		return style;
	}
	public void setStyle(int style) {
		this.style = style;
	}
	public int getScoreLevel() {
		return scoreLevel;
	}
	public void setScoreLevel(int scoreLevel) {
		this.scoreLevel = scoreLevel;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getCreateUserUrl() {
		return createUserUrl;
	}
	public void setCreateUserUrl(String createUserUrl) {
		this.createUserUrl = createUserUrl;
	}
	/**
	 * Declared among the accessors; Java serialization matches fields by name, so its position
	 * does not matter.
	 */
	private String createUserUrl;
	public List<MediaPojo> getListMedias() {
		return listMedias;
	}
	public void setListMedias(List<MediaPojo> listMedias) {
		this.listMedias = listMedias;
	}
	public int getScantronCount() {
		return scantronCount;
	}
	public void setScantronCount(int scantronCount) {
		this.scantronCount = scantronCount;
	}
	public List<String> getResultUrls() {
		return resultUrls;
	}
	public void setResultUrls(List<String> resultUrls) {
		this.resultUrls = resultUrls;
	}
	public int getStudentNum() {
		return studentNum;
	}
	/**
	 * Changing studentNum or submitNum changes what getStatus and getSubmitStatus compute, unless
	 * an explicit string is set for them.
	 */
	public void setStudentNum(int studentNum) {
		this.studentNum = studentNum;
	}
	public int getSubmitNum() {
		return submitNum;
	}
	public void setSubmitNum(int submitNum) {
		this.submitNum = submitNum;
	}
	public int getFinishNum() {
		return finishNum;
	}
	public void setFinishNum(int finishNum) {
		this.finishNum = finishNum;
	}
	public int getStuTotalScore() {
		return stuTotalScore;
	}
	public void setStuTotalScore(int stuTotalScore) {
		this.stuTotalScore = stuTotalScore;
	}
	public int getBoxCount() {
		return boxCount;
	}
	public void setBoxCount(int boxCount) {
		this.boxCount = boxCount;
	}
	public int getCorrectBox() {
		return correctBox;
	}
	public void setCorrectBox(int correctBox) {
		this.correctBox = correctBox;
	}
	public int getCvsCount() {
		return cvsCount;
	}
	public void setCvsCount(int cvsCount) {
		this.cvsCount = cvsCount;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public String getChapterName() {
		return chapterName;
	}
	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}
	public String getChapterId() {
		return chapterId;
	}
	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}
	public String getUnitId() {
		return unitId;
	}
	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
	public String getRepository() {
		return repository;
	}
	public void setRepository(String repository) {
		this.repository = repository;
	}
	public String getVoice() {
		return voice;
	}
	public void setVoice(String voice) {
		this.voice = voice;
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
	public Map<String, String> getClassNames() {
		return classNames;
	}
	public void setClassNames(Map<String, String> classNames) {
		this.classNames = classNames;
	}
	public double getVoiceLengh() {
		return voiceLengh;
	}
	public void setVoiceLengh(double voiceLengh) {
		this.voiceLengh = voiceLengh;
	}
	public long getDealTime() {
		return dealTime;
	}
	public void setDealTime(long dealTime) {
		this.dealTime = dealTime;
	}
	
	public String getTerm() {
		return term;
	}
	public void setTerm(String term) {
		this.term = term;
	}
	
	public String getAnswersheet_id() {
		return answersheet_id;
	}
	public void setAnswersheet_id(String answersheet_id) {
		this.answersheet_id = answersheet_id;
	}
	public String getRejectReason() {
		return rejectReason;
	}
	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}
	public String getCreate_week() {
		return create_week;
	}
	public void setCreate_week(String create_week) {
		this.create_week = create_week;
	}
	public String getInitialScore() {
		return initialScore;
	}
	public void setInitialScore(String initialScore) {
		this.initialScore = initialScore;
	}
	/**
	 * Lists only identity, target, answer-sheet and material fields; scores, counters and media
	 * are left out, so this text does not show grading progress.
	 */
	@Override
	public String toString() {
		return "HomeworkPojo [homework_id=" + homework_id
				+ ", knowledge_point_id=" + knowledge_point_id
				+ ", knowledge_point_name=" + knowledge_point_name
				+ ", create_user_id=" + create_user_id + ", create_user_name="
				+ create_user_name + ", subject=" + subject
				+ ", homework_name=" + homework_name + ", homework_desc="
				+ homework_desc + ", finish_time=" + finish_time
				+ ", create_dt=" + create_dt + ", available=" + available
				+ ", homework_class_id=" + homework_class_id
				+ ", target_type=" + target_type + ", target_id=" + target_id
				+ ", target_name=" + target_name + ", answershet_id="
				+ answersheet_id + ", material_id=" + material_id
				+ ",material_name=" + material_name + "]";
	}
	public String getExamPaperId() {
		return examPaperId;
	}
	public void setExamPaperId(String examPaperId) {
		this.examPaperId = examPaperId;
	}

	public String getSchool_id() {
		return school_id;
	}
	public void setSchool_id(String school_id) {
		this.school_id = school_id;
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
	public String getCreate_user_school_name() {
		return create_user_school_name;
	}
	public void setCreate_user_school_name(String create_user_school_name) {
		this.create_user_school_name = create_user_school_name;
	}
	public String getExamPaperName() {
		return examPaperName;
	}
	public void setExamPaperName(String examPaperName) {
		this.examPaperName = examPaperName;
	}
	public String getLesson_class_id() {
		return lesson_class_id;
	}
	public void setLesson_class_id(String lesson_class_id) {
		this.lesson_class_id = lesson_class_id;
	}
	public String getAnswersheet_name() {
		return answersheet_name;
	}
	public void setAnswersheet_name(String answersheet_name) {
		this.answersheet_name = answersheet_name;
	}
	/**
	 * Returns the raw code; values other than the two kind constants pass through unchanged.
	 */
	public int getHomeworkKind() {
		return homeworkKind;
	}
	public void setHomeworkKind(int homeworkKind) {
		this.homeworkKind = homeworkKind;
	}
	/**
	 * Numerator of getScoreStatus; getCorrectQuestionNumber returns it as stored.
	 */
	public void setCorrectQuestionNumber(int correctQuestionNumber) {
		this.correctQuestionNumber = correctQuestionNumber;
	}
	public void setNeedRevisedQuestionNumber(int needRevisedQuestionNumber) {
		this.needRevisedQuestionNumber = needRevisedQuestionNumber;
	}
	public void setEnCompositionNum(int enCompositionNum) {
		this.enCompositionNum = enCompositionNum;
	}
	public int getCorrectQuestionNumber() {
		return correctQuestionNumber;
	}
	public int getNeedRevisedQuestionNumber() {
		return needRevisedQuestionNumber;
	}
	public String getTextbook_unit() {
		return textbook_unit;
	}
	public void setTextbook_unit(String textbook_unit) {
		this.textbook_unit = textbook_unit;
	}
	public String getTextbook_course() {
		return textbook_course;
	}
	public void setTextbook_course(String textbook_course) {
		this.textbook_course = textbook_course;
	}
	public String getTextbook_version_id() {
		return textbook_version_id;
	}
	public void setTextbook_version_id(String textbook_version_id) {
		this.textbook_version_id = textbook_version_id;
	}
	/**
	 * Defaults to false until setShow_answer stores true.
	 */
	public boolean isShow_answer() {
		return show_answer;
	}
	public void setShow_answer(boolean show_answer) {
		this.show_answer = show_answer;
	}
	public String getAnswersheet_flag() {
		return answersheet_flag;
	}
	public void setAnswersheet_flag(String answersheet_flag) {
		this.answersheet_flag = answersheet_flag;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public int getWrongQuestionNumber() {
		return wrongQuestionNumber;
	}
	/**
	 * Changing this alters getScoreStatus only while no explicit scoreStatus is set.
	 */
	public void setWrongQuestionNumber(int wrongQuestionNumber) {
		this.wrongQuestionNumber = wrongQuestionNumber;
	}
	public String getRequirement() {
		return requirement;
	}
	public void setRequirement(String requirement) {
		this.requirement = requirement;
	}
	public int getRevisedQuestionNumber() {
		return revisedQuestionNumber;
	}
	public void setRevisedQuestionNumber(int revisedQuestionNumber) {
		this.revisedQuestionNumber = revisedQuestionNumber;
	}
	/**
	 * Read directly by getStatus, so updating it changes the derived label on the next call.
	 */
	public int getAnswerNeedRevisedStuNumber() {
		return answerNeedRevisedStuNumber;
	}
	public void setAnswerNeedRevisedStuNumber(int answerNeedRevisedStuNumber) {
		this.answerNeedRevisedStuNumber = answerNeedRevisedStuNumber;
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
	public List<MediaPojo> getAttachMedias() {
		return attachMedias;
	}
	public void setAttachMedias(List<MediaPojo> attachMedias) {
		this.attachMedias = attachMedias;
	}
	public int getMoreRevisedStuNumber() {
		return moreRevisedStuNumber;
	}
	/**
	 * Also read by getStatus; leaving it nonzero keeps the label away from 批改完成.
	 */
	public void setMoreRevisedStuNumber(int moreRevisedStuNumber) {
		this.moreRevisedStuNumber = moreRevisedStuNumber;
	}
	public String getExamPaperId2() {
		return examPaperId2;
	}
	/**
	 * Stored apart from examPaperId; nothing here keeps the two in step.
	 */
	public void setExamPaperId2(String examPaperId2) {
		this.examPaperId2 = examPaperId2;
	}
}
