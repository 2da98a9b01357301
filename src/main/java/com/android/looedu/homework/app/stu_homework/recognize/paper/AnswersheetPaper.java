/*
 * Holds a parsed answer sheet: the boxes of the left and right QR codes, two float values named
 * gray and blur, and the list of questions, each holding its answers. ImageSaver takes the two QR
 * code boxes and one crop target for each question from it. It can be written to a Parcel, which
 * nests AnswersheetQuestion and, inside that, AnswersheetAnswer.
 */
package com.android.looedu.homework.app.stu_homework.recognize.paper;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnswersheetPaper implements Parcelable{

    private RectF leftQRCode;
    private RectF rightQRCode;
    private float gray;
    private float blur;
    /**
     * Starts empty, so addQuestion and addAnswer work on a paper made with the no-argument
     * constructor.
     */
    List<AnswersheetQuestion> answersheetQuestionList = new ArrayList<>();
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the Parcel constructor: both QR boxes, gray, blur, then the
        // question array.
        parcel.writeParcelable(leftQRCode, i);
        parcel.writeParcelable(rightQRCode, i);
        parcel.writeFloat(gray);
        parcel.writeFloat(blur);
        parcel.writeParcelableArray(answersheetQuestionList.toArray(new AnswersheetQuestion[answersheetQuestionList.size()]), i);
    }

    public static final Creator<AnswersheetPaper>CREATOR = new Creator<AnswersheetPaper>() {
        @Override
        public AnswersheetPaper createFromParcel(Parcel parcel) {
            return new AnswersheetPaper(parcel);
        }

        @Override
        public AnswersheetPaper[] newArray(int i) {
            return new AnswersheetPaper[i];
        }
    } ;
    protected AnswersheetPaper(Parcel in) {
        leftQRCode = in.readParcelable(Rect.class.getClassLoader());
        rightQRCode = in.readParcelable(Rect.class.getClassLoader());
        gray = in.readFloat();
        blur = in.readFloat();
        Parcelable[] pars = in.readParcelableArray(AnswersheetQuestion.class.getClassLoader());
        // Arrays.asList wraps the array in a fixed-size list, so after unparceling the list's size
        // is set by the Parcel contents.
        answersheetQuestionList = Arrays.asList(Arrays.asList(pars).toArray(new AnswersheetQuestion[pars.length]));
    }
    public AnswersheetPaper(){}

    public RectF getLeftQRCode() {
        return leftQRCode;
    }

    public void setLeftQRCode(RectF leftQRCode) {
        this.leftQRCode = leftQRCode;
    }

    public RectF getRightQRCode() {
        return rightQRCode;
    }

    public void setRightQRCode(RectF rightQRCode) {
        this.rightQRCode = rightQRCode;
    }

    public float getGray() {
        return gray;
    }

    public void setGray(float gray) {
        this.gray = gray;
    }

    public float getBlur() {
        return blur;
    }

    public void setBlur(float blur) {
        this.blur = blur;
    }

    public List<AnswersheetQuestion> getAnswersheetQuestionList() {
        return answersheetQuestionList;
    }

    public void setAnswersheetQuestionList(List<AnswersheetQuestion> answersheetQuestionList) {
        this.answersheetQuestionList = answersheetQuestionList;
    }

    public void addQuestion(AnswersheetQuestion question){
        this.answersheetQuestionList.add(question);
    }

    /**
     * Attaches the answer to the first question whose order equals its questionOrder; an answer
     * with questionOrder 4 goes to the question with order 4, and with no match it is dropped.
     */
    public void addAnswer(AnswersheetAnswer answer){
        for(AnswersheetQuestion q : answersheetQuestionList){
            if(answer.getQuestionOrder() == q.getOrder()){
                q.addAnswer(answer);
                break;
            }
        }
    }
}
