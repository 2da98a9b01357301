/*
 * Abstract base for turning the text lines of an answer-sheet result into an AnswersheetPaper.
 * Subclasses supply the reading loop and the per-line parsers. The shared predicates sort a line
 * by how many comma-separated fields it has, or by a keyword it contains.
 */
package com.android.looedu.homework.app.stu_homework.recognize.paper.parser;

import android.graphics.RectF;

import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetAnswer;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetQuestion;
import com.android.looedu.homework_lib.util.StringUtil;

public abstract class AnswersheetPapreParse {

    abstract AnswersheetPaper parse();

    abstract RectF parseQrcode(String qrcodeline);

    abstract AnswersheetQuestion parseQuestion(String line);

    abstract AnswersheetAnswer parseAnswer(String line);

    /**
     * A line with exactly five comma fields counts as a question line. String.split drops trailing
     * empty fields, so "1,2,3,4," splits into four fields and does not match.
     */
    boolean isQuestionLine(String line) {
        if (!StringUtil.isAllNullOrEmpty(line)) {
            String[] strs = line.split(",");
            if (strs.length == 5)
                return true;
        }
        return false;
    }

    /**
     * A line with exactly three comma fields counts as an answer line, so an answer's content can
     * never contain a comma.
     */
    boolean isAnswerLine(String line) {
        if (!StringUtil.isAllNullOrEmpty(line)) {
            String[] strs = line.split(",");
            if (strs.length == 3)
                return true;
        }
        return false;
    }

    /**
     * This is a plain substring test, so any line containing "gray" anywhere matches, whatever its
     * field count.
     */
    boolean isGray(String line) {
        if (!StringUtil.isAllNullOrEmpty(line)) {
            if (line.contains("gray"))
                return true;
        }
        return false;
    }

    boolean isBlur(String line) {
        if (!StringUtil.isAllNullOrEmpty(line)) {
            if (line.contains("blur"))
                return true;
        }
        return false;
    }
}
