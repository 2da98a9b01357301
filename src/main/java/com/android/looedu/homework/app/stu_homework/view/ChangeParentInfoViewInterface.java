/*
 * View contract for managing a student's parents. It shows add, change and delete dialogs for one
 * parent, reports the outcome of each operation, and shows a StudentPatriarchPojo in detail.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;

public interface ChangeParentInfoViewInterface extends BaseViewInterface {

	void onChangeParentResult(boolean isSuccess);

	void showDeleteDialog(PatriarchSimpleInfo patriarch);

	void showAddDialog(PatriarchSimpleInfo patriarch);

	void showChangeDialog(PatriarchSimpleInfo patriarch);

	void onDeleteParentResult(boolean isSuccess, int changePosition);

	void showDetail(StudentPatriarchPojo patriarch);

	void onAddParentResult();

	/**
	 * Each operation reads its own phone-or-email and code pair, so the add, change and delete
	 * forms never share input fields.
	 */
	String getAddPhoneOrEmail();

	String getAddIdentyfyCode();

	String getChangePhoneOrEmail();

	String getChangeIdentifyCode();

	String getDeletePhoneOrEmail();

	String getDeleteCheckCode();

	void initTitlelBar();

}
