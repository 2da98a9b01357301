/*
 * Holds one recognized answer mark: its option text, its column order and the order of the
 * question it belongs to. It also writes them to a Parcel and reads them back.
 * AnswersheetPaper.addAnswer uses questionOrder to attach it to the question whose order matches.
 */
package com.android.looedu.homework.app.stu_homework.recognize.paper;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswersheetAnswer implements Parcelable{
    /**
     * 选项的值（A，B，C,D,,,,,
     */
    private String content;
    /**
     *列号order
     */
    private int order;
    /**
     *对应的题号
     */
    private int questionOrder;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes order, questionOrder, then content, and the Parcel constructor reads them back in
        // that same order; a new field has to go at the same position in both.
        parcel.writeInt(order);
        parcel.writeInt(questionOrder);
        parcel.writeString(content);
    }

    /**
     * Rebuilds instances from a Parcel, as when AnswersheetQuestion reads back its answer array.
     */
    public static final Creator<AnswersheetAnswer>CREATOR = new Creator<AnswersheetAnswer>() {
        @Override
        public AnswersheetAnswer createFromParcel(Parcel parcel) {
            return new AnswersheetAnswer(parcel);
        }

        @Override
        public AnswersheetAnswer[] newArray(int i) {
            return new AnswersheetAnswer[i];
        }
    } ;
    protected AnswersheetAnswer(Parcel in) {

        order = in.readInt();
        questionOrder = in.readInt();
        content = in.readString();
    }
    public AnswersheetAnswer(){}

    public int getQuestionOrder() {
        return questionOrder;
    }

    public void setQuestionOrder(int questionOrder) {
        this.questionOrder = questionOrder;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
