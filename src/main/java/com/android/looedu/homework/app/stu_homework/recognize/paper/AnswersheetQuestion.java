/*
 * Holds one question area of an answer sheet: its order, rectangle, image name, question id and
 * the answers attached to it, and writes them all to a Parcel. AnswersheetPaper groups questions
 * and sends each answer to the question with the matching order, and ImageSaver names each
 * question's crop after that order.
 */
package com.android.looedu.homework.app.stu_homework.recognize.paper;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnswersheetQuestion  implements Parcelable{

    private Rect rectPosition;
    /**
     * Starts empty so addAnswer works on an instance made with the no-argument constructor.
     */
    private List<AnswersheetAnswer> answersheetAnswers = new ArrayList<>();
    private int order;
    private String imageName;

    private String questionId;
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnswersheetQuestion>CREATOR = new Creator<AnswersheetQuestion>() {
        @Override
        public AnswersheetQuestion createFromParcel(Parcel parcel) {
            return new AnswersheetQuestion(parcel);
        }

        @Override
        public AnswersheetQuestion[] newArray(int i) {
            return new AnswersheetQuestion[i];
        }
    } ;
    protected AnswersheetQuestion(Parcel in) {

        // Reads fields in the order writeToParcel writes them: order, rectangle, image name,
        // question id, then the answer array.
        order = in.readInt();
        rectPosition = in.readParcelable(Rect.class.getClassLoader());
        imageName = in.readString();
        questionId = in.readString();
        Parcelable[] pars = in.readParcelableArray(AnswersheetAnswer.class.getClassLoader());
        // Arrays.asList wraps the array in a fixed-size list backed by it.
        answersheetAnswers = Arrays.asList(Arrays.asList(pars).toArray(new AnswersheetAnswer[pars.length]));

    }
    public AnswersheetQuestion(){

    }
    public Rect getRectPosition() {
        return rectPosition;
    }

    public void setRectPosition(Rect rectPosition) {
        this.rectPosition = rectPosition;
    }

    public List<AnswersheetAnswer> getAnswersheetAnswers() {
        return answersheetAnswers;
    }

    public void setAnswersheetAnswers(List<AnswersheetAnswer> answersheetAnswers) {
        this.answersheetAnswers = answersheetAnswers;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
    /**
     * Appends with no check, so adding the same answer twice keeps both copies.
     */
    public void addAnswer(AnswersheetAnswer answer){
        answersheetAnswers.add(answer);
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }


    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(order);
        parcel.writeParcelable(rectPosition, i);
        parcel.writeString(imageName);
        parcel.writeString(questionId);
        // Answers go out as an array, and each element writes itself through
        // AnswersheetAnswer.writeToParcel.
        parcel.writeParcelableArray(answersheetAnswers.toArray(new AnswersheetAnswer[answersheetAnswers.size()]), i);

    }

}
