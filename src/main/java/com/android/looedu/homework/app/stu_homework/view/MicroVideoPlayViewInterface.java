/*
 * View contract for a video player screen that shows a video's details.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.MicroVideoPojo;

public interface MicroVideoPlayViewInterface extends BaseViewInterface {
	/**
	 * Gets the like flag together with the new like count, so both update at once.
	 */
	void updateLike(boolean flag, int likeNum);

	void updateCollected(boolean collectFlag);

	void initTitlelBar();

	void showVideoDetail(MicroVideoPojo data);

	/**
	 * Takes the whole MicroVideoPojo rather than a bare count.
	 */
	void  updatePlayCount(MicroVideoPojo microVideoPojo);

}
