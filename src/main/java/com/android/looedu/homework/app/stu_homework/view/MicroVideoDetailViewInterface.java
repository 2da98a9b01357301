/*
 * View contract for a micro-video detail screen that lists videos and refreshes the like state.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;

import java.util.List;

public interface MicroVideoDetailViewInterface extends BaseViewInterface {

	void  initTitlelBar();

	void updateLike();

	void showModlVideo(List<MicroVideoPojo> data);


	/**
	 * The menu is built from a MicroVideoSelectPojo, and selectMenuTogle opens or closes it.
	 */
	void showSelectMenu(MicroVideoSelectPojo data);

	void selectMenuTogle();
}
