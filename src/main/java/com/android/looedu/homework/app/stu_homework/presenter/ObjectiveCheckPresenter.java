/*
 * Listens on RxBus for answer-click and correction-result events, and groups a flat answer list by
 * question. The constructor subscribes to both event types. The click handler only reacts to the
 * "xuanze" type with a toast. The result handler opens ShowCorrectResultActivity for type 2,
 * passing the answer as a Serializable extra. delwithHomeworkAnswerResult keeps no state between
 * calls. The view must be a Context because both handlers cast it.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.EventType.AnswerCheckEventType;
import com.android.looedu.homework.app.stu_homework.EventType.CorrectResultEventType;
import com.android.looedu.homework.app.stu_homework.activity.ShowCorrectResultActivity;
import com.android.looedu.homework.app.stu_homework.view.ObjectiveCheckViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ObjectiveCheckPresenter extends BasePresenter{
    private String TAG = "ObjectiveCheckPresenter";
    private ObjectiveCheckViewInterface view;

    public ObjectiveCheckPresenter(ObjectiveCheckViewInterface view) {
        this.view = view;
        init();
    }

    private void init(){
        addSubscription(RxBus.getInstance().tObservable(AnswerCheckEventType.class)
                .compose(RxUtil.<AnswerCheckEventType>rxSchedulerHelper()).subscribe(getClickSubscriber()));

        addSubscription(RxBus.getInstance().tObservable(CorrectResultEventType.class)
                .compose(RxUtil.<CorrectResultEventType>rxSchedulerHelper()).subscribe(getShowSubscriber()));
    }

    private Subscriber<AnswerCheckEventType> getClickSubscriber() {
        return new Subscriber<AnswerCheckEventType>(){
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(AnswerCheckEventType type) {
                // The answer is read but unused; only the event type decides what happens.
                HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo = type.getHomeworkAnswerSheetAnswerPojo();
                String type1 = type.getType();
                if ("xuanze".equals(type1)){
                    Toast.makeText(((Context) view), "点击了答案", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * 处理选择题或填空题答题结果数据
     * @param homeworkAnswerSheetAnswerPojoList 未经处理的数据
     * @return 处理过的数据
     */
    public Map<Integer,List<HomeworkAnswerSheetAnswerPojo>> delwithHomeworkAnswerResult(List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList){
        // Null or empty input returns null, not an empty map, so callers must check for null.
        if (homeworkAnswerSheetAnswerPojoList == null || homeworkAnswerSheetAnswerPojoList.size() == 0){
            return null;
        }
        // A LinkedHashMap keyed 0, 1, 2… in order of each group's first appearance, so iteration
        // follows the input order.
        Map<Integer,List<HomeworkAnswerSheetAnswerPojo>> homeworkAnswerResultlist = new LinkedHashMap<>();
        List<String> questionIdlist = new ArrayList<>();
        int size = homeworkAnswerSheetAnswerPojoList.size();
        List<HomeworkAnswerSheetAnswerPojo> answerPojoList = null;
        int j = 0;
        for (int i = 0; i < size; i++) {
            //题目ID超过15位时按父题ID归组
            String questionId;
            questionId = homeworkAnswerSheetAnswerPojoList.get(i).getQuestionId();
            // Ids longer than 15 characters are grouped under their parent id, so their
            // sub-answers share the parent's group.
            if (questionId.length()>15){
                questionId = homeworkAnswerSheetAnswerPojoList.get(i).getParentQuestionId();
            }
            // A repeated id is appended to the most recently opened group, not looked up, so
            // answers of one question must be adjacent: ids A, A, B give {0:[A,A], 1:[B]}.
            if (!questionIdlist.contains(questionId)){
                questionIdlist.add(questionId);
                answerPojoList = new ArrayList<>();
                homeworkAnswerResultlist.put(j,answerPojoList);
                answerPojoList.add(homeworkAnswerSheetAnswerPojoList.get(i));
                j++;
            }else{
                answerPojoList.add(homeworkAnswerSheetAnswerPojoList.get(i));
            }
        }
        return homeworkAnswerResultlist;
    }

    private Subscriber<CorrectResultEventType> getShowSubscriber() {
        return new Subscriber<CorrectResultEventType>(){
            @Override
            public void onCompleted() {
                Logger.i(TAG, "CorrectReslt ClickEvent onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "CorrectReslt ClickEvent onError");
            }

            @Override
            public void onNext(CorrectResultEventType type) {
                // Only type 2 is handled; any other type is ignored.
                int type1 = type.getType();
                switch (type1) {
                    case 2://查看批改结果
                        Intent intent = new Intent(((Context)view), ShowCorrectResultActivity.class);
                        // Tells ShowCorrectResultActivity that the result comes from local data.
                        intent.putExtra("extra_subjective_is_from_local",true);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("intent_show_correct_result",type.getHomeworkAnswerSheetAnswerPojo());
                        intent.putExtras(bundle);
                        ((Context)view).startActivity(intent);
                        break;
                }

            }
        };
    }
}
