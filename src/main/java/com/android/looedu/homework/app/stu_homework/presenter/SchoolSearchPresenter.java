/*
 * Shows the results of a school search and saves the school the user picks as the app's service
 * address. search and the RxBus subscription made in the constructor both feed a subscriber that
 * replaces the models list and redraws the view. A ClearEditEventType posted on the bus maps to an
 * empty list, so clearing the input empties the results. saveSelectSchool builds a base URL from
 * the chosen school's ip and port, stores the school id in shared preferences, and then resets the
 * app's service instance with that URL and the school name.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.EventType.ClearEditEventType;
import com.android.looedu.homework.app.stu_homework.model.SchoolModel;
import com.android.looedu.homework.app.stu_homework.netService.SchoolSearchService;
import com.android.looedu.homework.app.stu_homework.view.SchoolSearchViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;

public class SchoolSearchPresenter extends BasePresenter {
    private SchoolSearchViewInterface view;
    private List<SchoolModel> models;
    private String TAG = "SchoolSearchPresenter";
    public SchoolSearchPresenter(SchoolSearchViewInterface view,List<SchoolModel> models) {
        this.view = view;
        this.models = models;
        init();
    }
    public void init() {
         addSubscription(RxBus.getInstance().tObservable(ClearEditEventType.class)
                .compose(RxUtil.<ClearEditEventType>rxSchedulerHelper())
                .map(new Func1<ClearEditEventType, List<SchoolModel>>() {
                    @Override
                    public List<SchoolModel> call(ClearEditEventType clearEditEventType) {
                        return new ArrayList<SchoolModel>();
                    }
                })
                .subscribe(getSubscriber()));
    }

    public void search(String filter) {
        addSubscription(SchoolSearchService.getInstance().searchSchool(filter,0,10000,getSubscriber()));
    }

    private Subscriber<List<SchoolModel>> getSubscriber(){
        return new Subscriber<List<SchoolModel>>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG,"onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"onError");
                e.printStackTrace();
            }

            @Override
            public void onNext(List<SchoolModel> schoolModels) {
                Logger.e(TAG,"onNext");
                // Replaces the list rather than appending, so each emission shows only its own
                // results.
                models = schoolModels;
                view.updateView(models);
            }
        };
    }

    /**
     * 保存选择的学校服务地址信息
     */
    public void saveSelectSchool(SchoolModel model){
        // A null model and an empty ip both give the same toast, and nothing is saved.
        if (model == null) {
            Toast.makeText((Activity)view,"选择学校异常，请稍后再试！",Toast.LENGTH_SHORT).show();
            return;
        }
        String ip = model.getIp();
        String port = model.getPort();

        if (TextUtils.isEmpty(ip)) {
            Toast.makeText((Activity)view,"选择学校异常，请稍后再试！",Toast.LENGTH_SHORT).show();
            return;
        }
        String lowerIp = ip.toLowerCase();
        if (!lowerIp.startsWith("http://") && !lowerIp.startsWith("https://")) {
            ip = "http://".concat(ip);
        }
        // Only one trailing slash is removed.
        if (ip.endsWith("/")) {
            ip = ip.substring(0,ip.length()-1);
        }
        if (TextUtils.isEmpty(port)) {
            port = "";
        }else if("NULL".equals(port.toUpperCase())){
            port = "";
        }else{
            port = ":".concat(port);
        }
        //        保存学校ID到shareprefence
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil((Activity)view);
        // RegisterPresenter reads the same "sp_school_id" key.
        sharedPreferencesUtil.putStringValue("sp_school_id",model.getSchool_id());
        sharedPreferencesUtil.commit();
        String schoolName = model.getSchool_name();
        String url = ip.concat(port);
        // Runs after the commit, so the saved school id and the new service address are both in
        // place once this returns.
        App.resetServiceInstance(url,schoolName);
    }
}
