/*
 * View contract for showing corrected answers grouped by an integer key.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.util.List;
import java.util.Map;

public interface CorrectResultViewInterface extends BaseViewInterface {

	void update(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> answersForTypes);

	/**
	 * Titles a group of type type with questionCount out of allQuestionCount questions.
	 */
	void updateAnswerCountTitle(int questionCount, int allQuestionCount, String type);

	/**
	 * Redraws the drawn paths.
	 */
	void updateDrawPath();

    void initTitlelBar();
}
