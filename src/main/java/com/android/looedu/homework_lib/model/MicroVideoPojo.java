/*
 * Serializable record of one micro video: ids and names for uploader, subject, grade, textbook,
 * school and version, plus counters, review codes and flags. Two methods derive text from the
 * fields. getTextBookMenuName joins the three textbook menu parts. getCheckStatus picks a review
 * label by testing the school, area and self flags in that order. All other members are plain
 * accessors, and no setter validates or links fields; for example, setLiked does not change
 * likeCount.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class MicroVideoPojo implements Serializable {
	/**
	 * 未审核
	 */
	public static final int UNCHECKED = 0;

	/**
	 * 审核通过
	 */
	public static final int CHECK_PASS = 1;

	/**
	 * 审核不通过
	 */
	public static final int CHECK_FAIL = -1;
	private String id;
	private String name;
	private String url;
	private String uploaderId;
	private String uploaderName;
	private String coverUrl;
	private String subjectId;
	private String gradeId;
	private String subjectName;
	private String gradeName;
	private String textbookId;
	private String textbookMenuId;
	private String textbookMenuTerm;
	private String textbookMenuUnit;
	private String textbookMenuCourse;
	private String schoolId;
	private String schoolName;
	private String versionName;
	/**
	 * A separate string from createdAt; setting one never updates the other.
	 */
	private String createdAtStr;

	/**
	 * School-level review code, read by getCheckStatus only when schoolFlag is '1'. Defaults to 0,
	 * which equals UNCHECKED.
	 */
	private int checked;
	/**
	 * Area-level review code, read by getCheckStatus only when schoolFlag is not '1' and areaFlag
	 * is '1'.
	 */
	private int areaChecked;
	/**
	 * Counters hold whatever was set; toggling liked or collected does not adjust them.
	 */
	private int likeCount;
	private int playCount;
	private int collectionCount;
	/**
	 * Flags are chars compared against '1'. Any other value, including the default '0', counts as
	 * unset.
	 */
	private char selfFlag = '0';
	private char schoolFlag = '0';
	private char areaFlag = '0';

	private boolean liked;
	private boolean collected;
	/**
	 * Starts true, unlike the other booleans, so a freshly built instance reports available until
	 * told otherwise.
	 */
	private boolean available = true;

	private String createdAt;
	private String description;
	private String duobangVideoUUID;
	private String versionId;

	/**
	 * Only id is set; every other field keeps its default, so getCheckStatus on this instance
	 * returns the unknown-status label.
	 */
	public MicroVideoPojo(String id) {
		this.id = id;
	}

	public MicroVideoPojo() {
	}

	/**
	 * Joins term, unit and course with single spaces. For example, "T", "U", "C" gives "T U C". A
	 * null part is rendered as the text "null" rather than skipped.
	 */
	public String getTextBookMenuName() {
		return textbookMenuTerm + " " + textbookMenuUnit + " "
				+ textbookMenuCourse;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * Only the first flag equal to '1' decides the label. For example, schoolFlag '1' with checked
	 * 0 yields the pending label even if areaFlag is '1' and areaChecked is 1.
	 */
	public String getCheckStatus() {
		String statusStr;
		// The char literal comes first in the comparison, but since the operands are primitive
		// chars this only affects reading, not null handling.
		if ('1' == schoolFlag) {
			switch (checked) {
			case MicroVideoPojo.CHECK_PASS:
				statusStr = "通过审核";
				break;
			case MicroVideoPojo.UNCHECKED:
				statusStr = "待审核";
				break;
			case MicroVideoPojo.CHECK_FAIL:
				statusStr = "未通过审核";
				break;
			// Any code outside -1, 0 and 1, such as 2, falls through to the unknown-status label.
			default:
				statusStr = "未知状态";
			}
		} else if ('1' == areaFlag) {
			switch (areaChecked) {
			case MicroVideoPojo.CHECK_PASS:
				statusStr = "通过审核";
				break;
			case MicroVideoPojo.UNCHECKED:
				statusStr = "待审核";
				break;
			case MicroVideoPojo.CHECK_FAIL:
				statusStr = "未通过审核";
				break;
			default:
				statusStr = "未知状态";
			}
		} else if ('1' == selfFlag) {
			statusStr = "个人微课";
		} else {
			statusStr = "未知状态";
		}
		return statusStr;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUploaderId() {
		return uploaderId;
	}

	public void setUploaderId(String uploaderId) {
		this.uploaderId = uploaderId;
	}

	public String getUploaderName() {
		return uploaderName;
	}

	public void setUploaderName(String uploaderName) {
		this.uploaderName = uploaderName;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getTextbookMenuId() {
		return textbookMenuId;
	}

	public void setTextbookMenuId(String textbookMenuId) {
		this.textbookMenuId = textbookMenuId;
	}

	public String getTextbookMenuTerm() {
		return textbookMenuTerm;
	}

	public void setTextbookMenuTerm(String textbookMenuTerm) {
		this.textbookMenuTerm = textbookMenuTerm;
	}

	public String getTextbookMenuUnit() {
		return textbookMenuUnit;
	}

	public void setTextbookMenuUnit(String textbookMenuUnit) {
		this.textbookMenuUnit = textbookMenuUnit;
	}

	public String getTextbookMenuCourse() {
		return textbookMenuCourse;
	}

	public void setTextbookMenuCourse(String textbookMenuCourse) {
		this.textbookMenuCourse = textbookMenuCourse;
	}

	public String getTextbookId() {
		return textbookId;
	}

	public void setTextbookId(String textbookId) {
		this.textbookId = textbookId;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public boolean isCollected() {
		return collected;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public int getChecked() {
		return checked;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public String getCreatedAt() {
		return createdAt;
	}
	
	public int getCollectionCount() {
		return collectionCount;
	}

	public void setCollectionCount(int collectionCount) {
		this.collectionCount = collectionCount;
	}
	
	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public int getAreaChecked() {
		return areaChecked;
	}

	public void setAreaChecked(int areaChecked) {
		this.areaChecked = areaChecked;
	}

	public char getSelfFlag() {
		return selfFlag;
	}

	public void setSelfFlag(char selfFlag) {
		this.selfFlag = selfFlag;
	}

	public char getSchoolFlag() {
		return schoolFlag;
	}

	public void setSchoolFlag(char schoolFlag) {
		this.schoolFlag = schoolFlag;
	}

	public char getAreaFlag() {
		return areaFlag;
	}

	public void setAreaFlag(char areaFlag) {
		this.areaFlag = areaFlag;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public String getDuobangVideoUUID() {
		return duobangVideoUUID;
	}

	public void setDuobangVideoUUID(String duobangVideoUUID) {
		this.duobangVideoUUID = duobangVideoUUID;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getCreatedAtStr() {
		return createdAtStr;
	}

	public void setCreatedAtStr(String createdAtStr) {
		this.createdAtStr = createdAtStr;
	}

}
