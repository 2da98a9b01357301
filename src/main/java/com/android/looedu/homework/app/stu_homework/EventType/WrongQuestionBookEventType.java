/*
 * Pairs a wrong-question book with an action code for download, buy, or the empty case.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework_lib.model.WrongQuestionBookPojo;

import java.io.Serializable;

public class WrongQuestionBookEventType implements Serializable {
    private int type;
    private WrongQuestionBookPojo book;

    /**
     * Codes 1 to 3 for the type field. The constructor stores any int, and a book may accompany
     * any of the codes.
     */
    public static final int DOWNLOAD_TYPE = 1;
    public static final int BUY_TYPE = 2;
    public static final int EMPTY_TYPE = 3;

    public WrongQuestionBookEventType(int type, WrongQuestionBookPojo book) {
        this.type = type;
        this.book = book;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WrongQuestionBookPojo getBook() {
        return book;
    }

    public void setBook(WrongQuestionBookPojo book) {
        this.book = book;
    }
}
