/*
 * View contract for a news screen that refreshes from one EduInfoListVo.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.EduInfoListVo;

public interface NewsViewInterface extends BaseViewInterface {

    void updateView(EduInfoListVo eduInfoList);
}
