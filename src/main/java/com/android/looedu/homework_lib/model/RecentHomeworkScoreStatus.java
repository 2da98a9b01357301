package com.android.looedu.homework_lib.model;

import java.util.List;

/**
 * The student's recent homework scores in one subject.
 */
public class RecentHomeworkScoreStatus {
	private List<HomeworkScoreStatus> homeworkScoreStatusList;

	/**
	 * The list as received, neither copied nor sorted here.
	 */
	public List<HomeworkScoreStatus> getHomeworkScoreStatusList() {
		return homeworkScoreStatusList;
	}
}
