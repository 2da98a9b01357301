/*
 * Loads the oral homework detail for one homework class and hands it to a view. getSpokenDetail
 * shows a dialog and requests the detail using mHomeworkClassId, which must already be set through
 * setHomeworkClassId. On arrival the detail's content list replaces mOralList, and its read count
 * is forced to READ_COUNT. The view always receives a call to showOralDetail, with null on error
 * or when no detail came back.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.netService.SpokenServerService;
import com.android.looedu.homework.app.stu_homework.view.SpokenViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.OralContentPojo;
import com.android.looedu.homework_lib.model.OralHomeworkDetail;
import com.android.looedu.homework_lib.util.Logger;

import java.util.ArrayList;

import rx.Subscriber;

public class SpokenPresenter extends BasePresenter {
    private final String TAG = "SpokenPresenter";
    private SpokenViewInterface view;
    private OralHomeworkDetail mOralHomeworkDetail;
    private ArrayList<OralContentPojo> mOralList;
    private String mHomeworkId;
    private String mHomeworkClassId;
    private String mHomeworkName;
    /**
     * Each question is read aloud this many times. The value is written into every loaded detail.
     */
    public static final int READ_COUNT = 1;//默认一题朗读一次

    public SpokenPresenter(SpokenViewInterface view) {
        this.view = view;
        // Starting with an empty list means getOralList returns a list, not null, until a detail
        // is loaded.
        mOralList = new ArrayList<>();
    }

    //获取口语作业详情
    public void getSpokenDetail() {
        view.showDialog();
        addSubscription(SpokenServerService.getInstance().getSpokenDetail(mHomeworkClassId, getSpokenDetailSubscriber()));
    }

    private Subscriber<OralHomeworkDetail> getSpokenDetailSubscriber() {
        return new Subscriber<OralHomeworkDetail>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getSpokenDetailSubscriber -- onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getSpokenDetailSubscriber -- onError MSG:" + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                // Passing null here matches the null-detail case in onNext, so the view treats
                // both as a failed load.
                view.showOralDetail(null);
            }

            @Override
            public void onNext(OralHomeworkDetail oralHomeworkDetail) {
                mOralHomeworkDetail = oralHomeworkDetail;
                if (null != mOralHomeworkDetail) {
                    // A null detail leaves the previous list in place. The cast needs the runtime
                    // list to be an ArrayList.
                    mOralList = (ArrayList<OralContentPojo>) mOralHomeworkDetail.getOralContentPojos();
                    mOralHomeworkDetail.setReadCount(READ_COUNT);//每题朗读次数
                }
                view.showOralDetail(mOralHomeworkDetail);
            }
        };
    }


    public void setHomeworkId(String homeworkId) {
        this.mHomeworkId = homeworkId;
    }

    public String getHomeworkId() {
        return mHomeworkId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.mHomeworkClassId = homeworkClassId;
    }

    public String getHomeworkClassId() {
        return mHomeworkClassId;
    }

    public void setHomeworkName(String mHomeworkName) {
        this.mHomeworkName = mHomeworkName;
    }

    public String getHomeworkName() {
        return mHomeworkName;
    }

    public ArrayList<OralContentPojo> getOralList() {
        return mOralList;
    }

}
