/*
 * Converts an answer-sheet recognition error code into a prefixed message and, as a side effect,
 * fills in the matching text fields on the view. Three codes are matched exactly and return at
 * once. Any other positive code is read as a bit set of four corner-marker flags, and each set
 * flag adds its own text. Zero or negative codes that match none of the exact codes yield only the
 * prefix.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.view.PagerErrorViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.Logger;

public class PagerErrorPresenter extends BasePresenter {
    private String TAG = "PagerErrorPresenter";
    private PagerErrorViewInterface view;

    public PagerErrorPresenter(PagerErrorViewInterface iface) {
        this.view = iface;
    }

    public String getErrorMsg(int errorcode) {

        String errorInput = "错误提示：";
        String errorMsg = "";

        Logger.e(TAG, "errorCode =" + errorcode);
        // These exact matches win over the bitmask checks below. The blank and no-question codes
        // produce the same text.
        if (errorcode == BaseContents.RECOGNIZE_BLANK_ERROR) {
            view.setBlankTxt("答题卡破损严重或拍照环境不佳");
            errorMsg = "答题卡破损严重或拍照环境不佳";

            return errorInput + errorMsg;
        } else if (errorcode == BaseContents.RECOGNIZE_NO_QUESTION_ERROR) {
            view.setBlankTxt("答题卡破损严重或拍照环境不佳");
            errorMsg = "答题卡破损严重或拍照环境不佳";
            return errorInput + errorMsg;
        }else if(errorcode == BaseContents.RECOGNIZE_NO_PERMISSION){
            view.setInternalTxt("程序内部错误");
            errorMsg = "程序内部错误";

            return errorInput + errorMsg;
        }
        // Example: a code with both the NO_LT and NO_RB bits set gives prefix + top-left text +
        // "," + bottom-right text, and calls both setLtTxt and setRbTxt.
        if (errorcode > 0) {
            // The test (mask & code) == mask passes only when every bit of the mask is set in the
            // code.
            if ((BaseContents.RECOGNIZE_NO_LT & errorcode) == BaseContents.RECOGNIZE_NO_LT) {
                view.setLtTxt("没有发现左上角二维码");

                // A comma is added only before the second and later entries, so the message never
                // starts with a separator.
                if (errorMsg.length() == 0) {
                    errorMsg += "没有发现左上角二维码";
                } else {
                    errorMsg += ",没有发现左上角二维码";
                }
            }

            if ((BaseContents.RECOGNIZE_NO_RT & errorcode) == BaseContents.RECOGNIZE_NO_RT) {
                view.setRtTxt("没有发现右上角二维码");
                if (errorMsg.length() == 0) {
                    errorMsg += "没有发现右上角二维码";
                } else {
                    errorMsg += ",没有发现右上角二维码";
                }
            }

            if ((BaseContents.RECOGNIZE_NO_LB & errorcode) == BaseContents.RECOGNIZE_NO_LB) {
                view.setLbTxt("没有发现左下角识别符");

                if (errorMsg.length() == 0) {
                    errorMsg += "没有发现左下角识别符";
                } else {
                    errorMsg += ",没有发现左下角识别符";
                }
            }

            if ((BaseContents.RECOGNIZE_NO_RB & errorcode) == BaseContents.RECOGNIZE_NO_RB) {
                view.setRbTxt("没有发现右下角识别符");

                if (errorMsg.length() == 0) {
                    errorMsg += "没有发现右下角识别符";
                } else {
                    errorMsg += ",没有发现右下角识别符";
                }
            }
        }

        return errorInput + errorMsg;
    }

}
