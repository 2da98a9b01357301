/*
 * View contract that sets up a title bar, initialises an engine from a test flag and preceding
 * text, reports a result flag with a float progress, and shows an OtherStudentReadResult.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework.app.stu_homework.model.spoken.OtherStudentReadResult;
import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface SpokenDetailViewInterface extends BaseViewInterface{

    void initTitleBar();

    void initEngine(boolean mIsTest,String documentPreText);

    void setResult(boolean isResult,float progress);

    void showBeforeReadInfo(OtherStudentReadResult result);
}
