/*
 * Shows a student's graded spoken-homework results and reacts to taps on single results. The
 * constructor subscribes to SpokenScoreEventType events on RxBus. getSpokenResult fetches the
 * result list for mHomeworkClassId, caches it in mOralResultList, and passes the list, per-type
 * counts and the average score to the view. A type-0 tap asks the server for the top-scoring
 * students of that content and opens a voice dialog, while a type-1 tap shows the locally cached
 * student answer. setHomeworkClassId must be called before getSpokenResult or any type-0 tap,
 * because both send that id.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.EventType.SpokenScoreEventType;
import com.android.looedu.homework.app.stu_homework.netService.SpokenServerService;
import com.android.looedu.homework.app.stu_homework.view.SpokenResultViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.OralHomeworkCorrectResult;
import com.android.looedu.homework_lib.model.SpokenMaxScorePojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SpokenResultPresenter extends BasePresenter {

    private final String TAG = "SpokenResultPresenter";

    private SpokenResultViewInterface view;

    /**
     * Cache of the latest fetched results. It is refilled in place on each successful fetch and is
     * what the view receives.
     */
    private List<OralHomeworkCorrectResult> mOralResultList;

    private String mHomeworkClassId;
    private String mHomeworkName;

    public SpokenResultPresenter(SpokenResultViewInterface view) {
        this.view = view;
        mOralResultList = new ArrayList<>();
        init();
    }

    private void init() {
        // This is also called again from the click subscriber's onError, because an Rx stream that
        // has errored delivers no further events. Each call registers a new subscription through
        // addSubscription.
        addSubscription(RxBus.getInstance().tObservable(SpokenScoreEventType.class)
                .compose(RxUtil.<SpokenScoreEventType>rxSchedulerHelper())
                .subscribe(getSpokenResultClickSubscriber()));
    }

    /**
     * 后台拉去评分数据
     */
    public void getSpokenResult() {
        // The dialog shown here is dismissed in the subscriber's onCompleted on success or in
        // onError on failure.
        view.showDialog();
        // mHomeworkClassId is read at call time, so it must already be set through
        // setHomeworkClassId.
        addSubscription(SpokenServerService.getInstance().getSpokenResult(mHomeworkClassId, getSpokenResultSubscriber()));
    }

    private Subscriber<List<OralHomeworkCorrectResult>> getSpokenResultSubscriber() {
        return new Subscriber<List<OralHomeworkCorrectResult>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getSpokenResultSubscriber -- onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getSpokenResultSubscriber -- onError MSG : "+e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                // Passing null rather than an empty list lets the view tell a failed request apart
                // from a homework with no results.
                view.showResult(null);
            }

            @Override
            public void onNext(List<OralHomeworkCorrectResult> oralHomeworkCorrectResults) {
                // count, countOne and countTwo tally results whose oralType is "1", "2" and "3".
                // Results of any other type still add to totalScore but to no tally.
                int count = 0;
                int countOne = 0;
                int countTwo = 0;
                float totalScore = 0.0f;
                if (oralHomeworkCorrectResults != null) {
                    // The list is cleared and refilled rather than replaced, so the same list
                    // object is handed to the view on every reload.
                    if (mOralResultList == null) {
                        mOralResultList = new ArrayList<OralHomeworkCorrectResult>();
                    } else {
                        mOralResultList.clear();
                    }
                    mOralResultList.addAll(oralHomeworkCorrectResults);
                    int size = oralHomeworkCorrectResults.size();
                    for (int i=0; i<size; i++) {
                        OralHomeworkCorrectResult result = oralHomeworkCorrectResults.get(i);
                        totalScore += result.getScore();
                        String oralType = result.getOralType();
                        if ("1".equals(oralType)) {
                            count++;
                        } else if ("2".equals(oralType)) {
                            countOne++;
                        } else if ("3".equals(oralType)) {
                            countTwo++;
                        }
                    }
                }
                // If the response is null, the previously cached list is shown again unchanged,
                // while the header gets zero counts and a 0.0 average.
                view.showResult(mOralResultList);
                int total = oralHomeworkCorrectResults == null ? 0 : oralHomeworkCorrectResults.size();
                // The average is totalScore divided by the number of results. For example, scores
                // 80, 90 and 70 give 240 / 3 = 80.0. An empty or null list gives total 0, so 0.0f
                // is used instead of dividing by zero.
                view.initHeader(count, countOne, countTwo, total > 0 ? totalScore / total : 0.0f);
            }
        };
    }

    private Subscriber<? super SpokenScoreEventType> getSpokenResultClickSubscriber() {
        return new Subscriber<SpokenScoreEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getSpokenResultClickSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getSpokenResultClickSubscriber onError -- MSG : "+e.getStackTrace());
                e.printStackTrace();
                //出错后重新订阅事件
                init();
            }

            @Override
            public void onNext(SpokenScoreEventType spokenScoreEventType) {
                // The event carries a tap type and the result that was tapped. Type 0 fetches the
                // top readings for that content, and type 1 shows the student's own answer.
                if (spokenScoreEventType != null) {
                    int type = spokenScoreEventType.getType();
                    OralHomeworkCorrectResult result = spokenScoreEventType.getOralResult();
                    switch (type) {
                        //查看优秀朗读细节
                        case 0:
                            String OralContentId  = result.getOralContentId();
                            float maxScore = result.getMaxScore();
                            // The max score is sent as text with one decimal place, so 87.25
                            // becomes "87.3" and 90.0 becomes "90.0".
                            String averageScore = String.format("%.1f", maxScore);
                            addSubscription(SpokenServerService.getInstance().getMaxScoreStudents(OralContentId, mHomeworkClassId
                                    , averageScore, getMaxScoreSubscriber()));
                            break;
                        //查看我的朗读细节
                        case 1:
                            //直接使用本地结果
                            String stuAnswer = result.getStuAnswer();
                            Logger.i(TAG, ""+stuAnswer);
                            // No request is made here; the answer stored in the already fetched
                            // result is shown directly.
                            view.showMyScoreDialog(stuAnswer);
                            break;
                    }
                }
            }
        };
    }

    private Subscriber<List<SpokenMaxScorePojo>> getMaxScoreSubscriber() {
        return new Subscriber<List<SpokenMaxScorePojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getMaxScoreSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getMaxScoreSubscriber onError MSG : "+e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(List<SpokenMaxScorePojo> spokenMaxScoreList) {
                // A null or empty list of top scorers opens no dialog at all.
                if (spokenMaxScoreList != null && spokenMaxScoreList.size() > 0) {
                    view.showVoiceDialog(spokenMaxScoreList, "优秀阅读");
                }
            }
        };
    }

    @Override
    protected void destroyResource() {
        // The view reference is dropped when the presenter is torn down.
        if (view != null) {
            view = null;
        }
    }

    public void setHomeworkClassId(String homeworkClassId) {
        mHomeworkClassId = homeworkClassId;
    }

    public void setHomeworkName(String homeworkName) {
        mHomeworkName = homeworkName;
    }

    public String getHomeworkName() {
        return mHomeworkName;
    }
}
