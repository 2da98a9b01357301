/*
 * Holds one answer on a homework answer sheet: the question and homework it belongs to, the
 * student's content, the marking result and score, and display-only data such as title, options,
 * locations and parent/child nesting. When the Gson instance excludes unannotated fields, only
 * @Expose fields take part in JSON conversion, and those marked serialize = false are read from
 * JSON but never written back out. Instances are also Java-serializable. Two answers are equal
 * when questionId and order match, and objective() groups the three choice-style question codes.
 */
package com.android.looedu.homework_lib.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkAnswerSheetAnswerPojo implements Serializable{
	/**
	 * Fixed so a serialized instance still matches the class after fields are added or removed.
	 */
	private static final long serialVersionUID = -8305784535383023335L;
	@Expose
	private String id = "";
	/**
	 * Starts as an empty string, not null; equals calls questionId.equals, so a null stored
	 * through setQuestionId would throw there.
	 */
	@Expose
	private String questionId = "";
	@Expose
	private String content = "";
	@Expose
	private String userId = "";
	@Expose
	private String homeworkId = "";
	/**
	 * Defaults to 0 and is the second key equals compares, after questionId.
	 */
	@Expose
	private int order;
	@Expose
	private String checkUser;
	/**
	 * Starts at -1 instead of Java's 0, so a result that was never set can be told apart from an
	 * explicit 0.
	 */
	@Expose
	private int right = -1;
	@Expose
	private String checkContent;
	@Expose
	private String comment;
	@Expose
	private int type;
	@Expose
	private float score;
	/**
	 * Also starts at -1, unlike score, which keeps the 0.0f default.
	 */
	@Expose
	private float totalScore = -1;
	@Expose
	private String homeworkClassId = "";
	@Expose
	private String lessonClassId;
	/**
	 * serialize = false: Gson fills page from incoming JSON but leaves it out when writing; the
	 * same holds for every field annotated this way below.
	 */
	@Expose(serialize = false)
	private int page;
	@Expose
	private String questionType;
	@Expose
	private String key;
	@Expose
	private String luPoints;
	private String stepScore;
	@Expose(serialize = false)
	private int currentBlocks;
	@Expose(serialize = false)
	private int nextBlocks;
	@Expose(serialize = false)
	private int optionNum;
	public int getOptionNum() {
		return optionNum;
	}

	public void setOptionNum(int optionNum) {
		this.optionNum = optionNum;
	}
	/**
	 * Lists start empty rather than null, so getters return a usable list until a setter swaps in
	 * another reference, which is stored as given.
	 */
	@Expose(serialize = false)
	private List<Location> locations = new ArrayList<>();
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@Expose(serialize = false)
	private String title;

	@Expose(serialize = false)
	private List<String> files = new ArrayList<>();

	@Expose(serialize = false)
	private List<String> points = new ArrayList<>();//所考知识点

	public List<String> getFiles() {
		return files;
	}

	public void setFiles(List<String> files) {
		this.files = files;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getHomeworkId() {
		return homeworkId;
	}

	public void setHomeworkId(String homeworkId) {
		this.homeworkId = homeworkId;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getCheckUser() {
		return checkUser;
	}

	public void setCheckUser(String checkUser) {
		this.checkUser = checkUser;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public String getCheckContent() {
		return checkContent;
	}

	public void setCheckContent(String checkContent) {
		this.checkContent = checkContent;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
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

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public float getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}

	public int getCurrentBlocks() {
		return currentBlocks;
	}

	public void setCurrentBlocks(int currentBlocks) {
		this.currentBlocks = currentBlocks;
	}

	public int getNextBlocks() {
		return nextBlocks;
	}

	public void setNextBlocks(int nextBlocks) {
		this.nextBlocks = nextBlocks;
	}

	public String getLUPoints() {
		return luPoints;
	}

	public void setLUPoints(String LUPoints) {
		this.luPoints = LUPoints;
	}

	public List<String> getPoints() {
		return points;
	}

	public void setPoints(List<String> points) {
		this.points = points;
	}

	@Expose(serialize = false )
	List<OptionPojo> optionPojoList = new ArrayList<>();

	List<OptionPojo> wordQuestionPojoList = new ArrayList<>();

	public List<OptionPojo> getWordQuestionPojoList() {
		return wordQuestionPojoList;
	}

	public void setWordQuestionPojoList(List<OptionPojo> wordQuestionPojoList) {
		this.wordQuestionPojoList = wordQuestionPojoList;
	}

	/**
	 * Gson matches this field by its own name, isNest, not by the isNest()/setNest() accessor
	 * names; isLast works the same way.
	 */
	@Expose(serialize = false)
	private boolean isNest;//是否有子项

	public boolean isNest() {
		return isNest;
	}

	public void setNest(boolean nest) {
		isNest = nest;
	}

	@Expose(serialize = false)
	private boolean isLast;//是否最后一个子项

	public boolean isLast() {
		return isLast;
	}

	public void setLast(boolean last) {
		isLast = last;
	}

	@Expose(serialize = false)
	private String pId;//父项ID

	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	@Expose(serialize = false)
	private String pSubOrder;//父项子题的color

	public String getpSubOrder() {
		return pSubOrder;
	}

	public void setpSubOrder(String pSubOrder) {
		this.pSubOrder = pSubOrder;
	}

	@Expose(serialize = false)
	private String pSubTitle;//父项副标题

	public String getpSubTitle() {
		return pSubTitle;
	}

	public void setpSubTitle(String pSubTitle) {
		this.pSubTitle = pSubTitle;
	}

	public List<OptionPojo> getOptionPojoList() {
		return optionPojoList;
	}

	public void setOptionPojoList(List<OptionPojo> optionPojoList) {
		this.optionPojoList = optionPojoList;
	}

	@Expose(serialize = false)
	private int questionNo; //题号，针对“卷面得分”

	public int getQuestionNo() {
		return questionNo;
	}

	public void setQuestionNo(int questionNo) {
		this.questionNo = questionNo;
	}


	/**
	 * Compares against the three literal type codes; any other code, including an empty string,
	 * gives false. questionType starts null and must be set first, because a null makes the first
	 * equals call throw NullPointerException.
	 */
	public boolean objective(){
		return questionType.equals("xuanze") || questionType.equals("panduan") ||questionType.equals("duoxuan");
	}

	public List<Location> getLocations() {
		return locations;
	}

	public void setLocations(List<Location> locations) {
		this.locations = locations;
	}

	/**
	 * Only questionId and order decide equality, so two answers to the same question and order are
	 * equal even if content or score differ. The argument is cast without a type check: anything
	 * other than a HomeworkAnswerSheetAnswerPojo throws ClassCastException, and null throws
	 * NullPointerException.
	 */
	@Override
	public boolean equals(Object object) {
		return this.questionId.equals(((HomeworkAnswerSheetAnswerPojo)object).getQuestionId()) && this.order == ((HomeworkAnswerSheetAnswerPojo)object).getOrder();
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	@Expose(serialize = false)
	private String subTitle;

	@Expose
	private String parentQuestionId;//所属大题ID

	@Expose
	private String rightDetail;//客观题选项


	public String getParentQuestionId() {
		return parentQuestionId;
	}

	public void setParentQuestionId(String parentQuestionId) {
		this.parentQuestionId = parentQuestionId;
	}

	public String getRightDetail() {
		return rightDetail;
	}

	public void setRightDetail(String rightDetail) {
		this.rightDetail = rightDetail;
	}

	@Expose(serialize = false)
	//1 富文本   0 非富文本   小题-题目
	private int childFlag;
	//小题  if flag = 1 ,题目.else flag =0,题目.
	@Expose(serialize = false)
	private String childTitle;

	public int getChildFlag() {
		return childFlag;
	}

	public void setChildFlag(int childFlag) {
		this.childFlag = childFlag;
	}

	public String getChildTitle() {
		return childTitle;
	}

	public void setChildTitle(String childTitle) {
		this.childTitle = childTitle;
	}

	@Expose
    //解析ID
	private String remarkId;

	public String getRemarkId() {
		return remarkId;
	}

	public void setRemarkId(String remarkId) {
		this.remarkId = remarkId;
	}

	@Expose
	private int tag;//1--rate题 -1--其他答案

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	private float correctRate;

	public float getCorrectRate() {
		return correctRate;
	}

	public void setCorrectRate(float correctRate) {
		this.correctRate = correctRate;
	}

	public String getStepScore() {
		return stepScore;
	}

	public void setStepScore(String stepScore) {
		this.stepScore = stepScore;
	}
}
