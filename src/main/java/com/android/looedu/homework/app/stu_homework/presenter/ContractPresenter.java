/*
 * Loads a student's teacher contacts and the group contacts through ContractService, and hands
 * each result to the view. It also turns click events posted on RxBus into chat or phone actions
 * on the view. The constructor subscribes to both click event types at once, so clicks are handled
 * from creation on. getTeaList and getGroupList must be called separately to fetch data. Each
 * fetched list is stored in teaDatas or groupDatas before the view gets it, and a failed fetch
 * hands the view null instead.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.EventType.ContractGroupEventType;
import com.android.looedu.homework.app.stu_homework.EventType.ContractTeaEventType;
import com.android.looedu.homework.app.stu_homework.model.ClassTeacherContactsJson;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.netService.ContractService;
import com.android.looedu.homework.app.stu_homework.view.ContracViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.BaseGroupPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import java.util.List;

import rx.Subscriber;

public class ContractPresenter extends BasePresenter{
    private String TAG = "ContractPresenter";
    private ContracViewInterface view;
    /**
     * Last teacher list delivered by a successful fetch; it is null until the first success, and
     * an error leaves the previous list in place.
     */
    private List<ClassTeacherContactsJson> teaDatas;
    /**
     * Last group list from a successful fetch; an error leaves the previous value in place, just
     * as it does for teaDatas.
     */
    private List<BaseGroupPojo> groupDatas;

    public List<ClassTeacherContactsJson> getTeaDatas() {
        return teaDatas;
    }

    public void setTeaDatas(List<ClassTeacherContactsJson> teaDatas) {
        this.teaDatas = teaDatas;
    }

    public List<BaseGroupPojo> getGroupDatas() {
        return groupDatas;
    }

    public void setGroupDatas(List<BaseGroupPojo> groupDatas) {
        this.groupDatas = groupDatas;
    }

    public ContractPresenter(ContracViewInterface view){
        this.view = view;
        // Subscribes to the click events here, so taps are routed to the view even before any
        // contact list is fetched.
        init();
    }

    private void init(){
        // Both event streams pass through RxUtil.rxSchedulerHelper before subscribing, and
        // addSubscription hands each subscription to BasePresenter to hold.
        addSubscription(RxBus.getInstance().tObservable(ContractTeaEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getTeaClickSubscriber()));
        addSubscription(RxBus.getInstance().tObservable(ContractGroupEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getgroupClickSubscriber()));
    }

    public void getTeaList(){
        // The student is chosen by BaseContents.childIndex from App.userModel's students. Its
        // student id and class id go in with the user id, so a student must exist at that index
        // when this is called.
        addSubscription(ContractService.getInstance()
                .getTeaContacts(((StudentPojo) App.userModel.getStudents().get(BaseContents.childIndex)).getStudentId(),
                        App.userModel.getUserId(),
                        ((StudentPojo) App.userModel.getStudents().get(BaseContents.childIndex)).getClassId(),
                        getTeaSubscriber()));
    }

    public void getGroupList(){
        // Group contacts need no parameters here, unlike the teacher request.
        addSubscription(ContractService.getInstance().getGroupContacts((getGroupSubscriber())));
    }

    private Subscriber<List<ClassTeacherContactsJson>> getTeaSubscriber(){
        return new Subscriber<List<ClassTeacherContactsJson>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getTeaSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"getTeaSubscriber onError---"+e.getStackTrace());
                e.printStackTrace();
                // Failure is reported to the view as a null list rather than an empty one.
                view.updateTeaList(null);
            }

            @Override
            public void onNext(List<ClassTeacherContactsJson> classTeacherContactsJsons) {
                // Stored before the view is updated, so getTeaDatas returns the same list the view
                // is showing.
                setTeaDatas(classTeacherContactsJsons);
                view.updateTeaList(classTeacherContactsJsons);
            }
        };
    }

    private Subscriber<List<BaseGroupPojo>> getGroupSubscriber(){
        return new Subscriber<List<BaseGroupPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getGroupSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"getGroupSubscriber onError---"+e.getStackTrace());
                e.printStackTrace();
                view.updateGroupList(null);
            }

            @Override
            public void onNext(List<BaseGroupPojo> baseGroupPojos) {
                // Stored first for the same reason as the teacher list, so getGroupDatas matches
                // what the view shows.
                setGroupDatas(baseGroupPojos);
                view.updateGroupList(baseGroupPojos);
            }
        };
    }

    private Subscriber<ContractTeaEventType> getTeaClickSubscriber(){
        return new Subscriber<ContractTeaEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getTeaClickSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"getTeaClickSubscriber onError:"+e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(ContractTeaEventType contractTeaEventType) {
                Logger.i(TAG,"getTeaClickSubscriber onNext");
                // Type 1 opens a chat and type 2 places a call; any other type is ignored.
                int type = contractTeaEventType.getType();
                ClassTeacherContactsJson teacher = contractTeaEventType.getTeacher();
                switch (type){
                    case 1:
                        //chat
                        view.gotoChatActivity(0,teacher.getUser_id(),teacher.getTeacher_name());
                        break;
                    case 2:
                        //call
                        String phone = teacher.getPhone1();
                        // Phone1 is preferred, and phone2 is used when phone1 is null or empty.
                        // Phone2 is passed on as it is, even if it is empty too.
                        if(TextUtils.isEmpty(phone))
                            phone = teacher.getPhone2();
                        view.callPhone(teacher.getTeacher_name(),phone);
                        break;
                }
            }
        };
    }

    /**
     * Group clicks are handled the same way as teacher clicks, but only chat exists for groups.
     */
    public Subscriber<ContractGroupEventType> getgroupClickSubscriber(){
        return new Subscriber<ContractGroupEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getgroupClickSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"getgroupClickSubscriber onError:"+e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(ContractGroupEventType contractGroupEventType) {
                Logger.i(TAG,"getgroupClickSubscriber onNext");
                int type = contractGroupEventType.getType();
                BaseGroupPojo group = contractGroupEventType.getGroup();
                // Only type 1 (chat) is handled; other types do nothing.
                switch (type){
                    case 1:
                        //chat
                        view.gotoChatActivity(1,group.getGroupId(),group.getGroupName());
                        break;
                }
            }
        };
    }
}
