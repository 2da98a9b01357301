/*
 * Fetches the biji pager data for a homework, identified by class id, homework id and type,
 * through HomeworkService, and gives the returned data string to the view. The view is updated
 * only when the reply title is SUCCESS. Errors and completion are ignored, and no dialog is shown.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.netService.HomeworkService;
import com.android.looedu.homework.app.stu_homework.view.QuestionKeyViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;

import rx.Subscriber;

public class QuestionKeyPresenter extends BasePresenter {

    private String TAG = "QuestionKeyPresenter";

    private QuestionKeyViewInterface view;

    
    public QuestionKeyPresenter(QuestionKeyViewInterface iface){
        this.view = iface;
    }
    
    public void loadbijipagerurl(String homeworkClassID,String homeworkId,String type){
        // The three arguments pass to the service unchanged, and the reply goes to the subscriber
        // built by getBijiPagerContentSubcriber.
        addSubscription(HomeworkService.getInstance().getBijipagerData(homeworkClassID,homeworkId,type,getBijiPagerContentSubcriber()));
    }
    
    private Subscriber<EditResult> getBijiPagerContentSubcriber(){
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(EditResult editResult) {
            if(null!=editResult){
                String title = editResult.getTitle();
                editResult.getResult();
                String data = "";
                // The title must be non-empty and equal SUCCESS ignoring case before the result
                // data is cast to String and shown; any other reply leaves the view untouched.
                if(!TextUtils.isEmpty(title)&&"SUCCESS".equals(title.toUpperCase())){
                    data = (String) editResult.getResultData();
                    view.showbijiResultData(data);
                }
              }
            }
        };
    }
}
