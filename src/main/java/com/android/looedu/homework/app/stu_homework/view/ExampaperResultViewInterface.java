/*
 * View contract for an exam paper result screen, shaped like the corrected-result view.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.util.List;
import java.util.Map;

public interface ExampaperResultViewInterface extends BaseViewInterface {

	/**
	 * Also gets isSubmited, so the view can tell whether the paper has been submitted.
	 */
	void update(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> answersForTypes,boolean isSubmited);

	void updateAnswerCountTitle(int questionCount, int allQuestionCount, String type);

	void updateDrawPath();

	void initTitlelBar();
}
