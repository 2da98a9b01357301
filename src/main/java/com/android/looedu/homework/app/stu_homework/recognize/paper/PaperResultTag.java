/*
 * Constant tag strings for the left and right QR codes, plus lengths of 3 for answers and 5 for
 * questions and QR codes.
 */
package com.android.looedu.homework.app.stu_homework.recognize.paper;

public class PaperResultTag {
    public static final int ANSWER_LENGTH = 3;
    public static final String L_QRCODE_TAG = "left_qr";
    public static final String R_QRCODE_TAG = "right_qr";
    public static final int QUESTION_LENGTH = 5;
    public static final int QRCODE_LENGTH = 5;
}
