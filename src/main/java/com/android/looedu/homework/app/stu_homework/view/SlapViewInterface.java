/*
 * Declares no methods of its own; it only extends BaseViewInterface.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface SlapViewInterface extends BaseViewInterface{
}
