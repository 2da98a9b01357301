/*
 * View contract for a camera screen that shows an answer string and reports whether an upload
 * succeeded.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface CameraViewInterface extends BaseViewInterface {
    void showAnswer(String answer);

    void uploadResult(boolean isSucess);
}
