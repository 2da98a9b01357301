/*
 * View contract for a membership screen that sets up its title bar and shows one SaleProductPojo.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.SaleProductPojo;

public interface MemberViewInterface extends BaseViewInterface {

	 void  initTitlelBar();

	void showMemberInfo(SaleProductPojo data);
}
