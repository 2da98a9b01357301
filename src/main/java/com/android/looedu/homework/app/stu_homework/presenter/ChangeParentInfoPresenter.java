/*
 * Runs the screen that lists the parents linked to the selected student and lets the user add,
 * change or delete one through a verification-code flow. The row events posted on RxBus open the
 * matching dialog, and getParentInfo loads the list and records every bound phone and email. Each
 * operation has two steps. First getCheckCode sends the entered address and stores the token from
 * the server's reply. Then addParent, changeParent or deleteParent sends that stored address, the
 * typed code and the token, so the code must be requested before submitting. Results reach the
 * view through its callbacks, and the loading dialog shown before each submit is closed on
 * completion or error.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.EventType.ChangeParentEventType;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.netService.ChangeParentInfoService;
import com.android.looedu.homework.app.stu_homework.view.ChangeParentInfoViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.NetResult;
import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Every network or event subscription is registered through addSubscription, so BasePresenter
 * holds the subscriptions made here.
 */
public class ChangeParentInfoPresenter extends BasePresenter {
    private final String TAG = "ChangeParentInfoPresent";

    private ChangeParentInfoViewInterface view;

    /**
     * Each operation keeps its own address, typed code and server token, so a token fetched in one
     * dialog is never sent by another operation.
     */
    private String mChangePhoneOrEmail;
    private String mChangeIdentifyCode;
    private String mChangeIdentifyCodeToken;
    private String mDeletePhoneOrEmail;
    private String mDeleteIdentifyCode;
    private String mDeleteIdentifyCodeToken;
    private String mAddPhoneOrEmail;
    private String mAddIdentifyCode;
    private String mAddIdentifyCodeToken;

    /**
     * Stays null unless setAddIdentifyStr is called, and is passed as is to addPatriarchInfo.
     */
    private String mAddIdentifyStr;

    private StudentPatriarchPojo mStudentPatriarchPojo;

    /**
     * These values are matched against ChangeParentEventType.getType() and against the type given
     * to getCheckCode. Because they are final ints with constant initializers, they can serve as
     * case labels.
     */
    public final int CHANGE_TYPE = 1;
    public final int DELETE_TYPE = 2;
    public final int ADD_TYPE = 3;

    /**
     * Stays -1 until the first delete event arrives. It is handed back to the view on a successful
     * delete, so the view knows which row was removed.
     */
    private int deletePosition = -1;

    /**
     * Holds every non-empty email and phone of the loaded parents, and isPhoneOrEmailBinded checks
     * against it.
     */
    private List<String> alreadyRelationList;

    public ChangeParentInfoPresenter(ChangeParentInfoViewInterface view) {
        this.view = view;
        alreadyRelationList = new ArrayList<>();
        // Listens for row taps posted on the RxBus, with the library's scheduler setup applied
        // before delivery.
        addSubscription(RxBus.getInstance().tObservable(ChangeParentEventType.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getClickSubscriber()));

    }

    private Subscriber<? super ChangeParentEventType> getClickSubscriber() {
        return new Subscriber<ChangeParentEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getClickSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getClickSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(ChangeParentEventType changeParentEventType) {
                // A null event is ignored, and a type other than 1, 2 or 3 matches no case and
                // does nothing.
                if (null != changeParentEventType) {
                    int type = changeParentEventType.getType();
                    PatriarchSimpleInfo data = changeParentEventType.getData();
                    switch (type){
                        case CHANGE_TYPE:
                            view.showChangeDialog(data);
                            break;
                        case DELETE_TYPE:
                            // Only a delete event records the row position, which is read later by
                            // getDeleteSubscriber.
                            deletePosition = changeParentEventType.getPosition();
                            view.showDeleteDialog(data);
                            break;
                        case ADD_TYPE:
                            view.showAddDialog(data);
                            break;
                    }
                }
            }
        };

    }

    public void getParentInfo(){
        List<StudentPojo> list = App.userModel.getStudents();
        String studentId = "";
        // BaseContents.childIndex picks the current child. If the list is null or too short,
        // studentId stays "" and the request is still sent.
        if(null != list && list.size() > BaseContents.childIndex){
            StudentPojo studentPojo = list.get(BaseContents.childIndex);
            studentId = studentPojo.getStudentId();
        }
        // The dialog shown here is closed in onCompleted or in onError of the detail subscriber.
        view.showDialog();
        addSubscription(ChangeParentInfoService.getInstance().getDetailInfo(studentId,getDetailSubscriber()));
    }

    private Subscriber<StudentPatriarchPojo> getDetailSubscriber(){
        return new Subscriber<StudentPatriarchPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getDetailSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getDetailSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                // An error gives the view the same null it would get from an empty response.
                view.showDetail(null);
                view.dismissDialog();
            }

            @Override
            public void onNext(StudentPatriarchPojo studentPatriarchPojo) {
                if(null != studentPatriarchPojo){
                    // The list is rebuilt only for a non-null response. For example, a parent with
                    // both an email and a phone adds two entries, and a parent with neither adds
                    // none.
                    alreadyRelationList.clear();
                    List<PatriarchSimpleInfo> patriarchSimpleInfos = studentPatriarchPojo.getPatriarchSimpleInfos();
                    if(null != patriarchSimpleInfos && patriarchSimpleInfos.size() > 0){
                        int size = patriarchSimpleInfos.size();
                        for(int i = 0; i < size; i++){
                            PatriarchSimpleInfo patriarchSimpleInfo = patriarchSimpleInfos.get(i);
                            String email = patriarchSimpleInfo.getEmail();
                            if(!TextUtils.isEmpty(email)){
                                alreadyRelationList.add(email);
                            }
                            String phone = patriarchSimpleInfo.getPhone();
                            if(!TextUtils.isEmpty(phone)){
                                alreadyRelationList.add(phone);
                            }
                        }
                    }
                }
                // Stored and shown even when null, which replaces any earlier details.
                mStudentPatriarchPojo = studentPatriarchPojo;
                view.showDetail(mStudentPatriarchPojo);
            }
        };
    }


    /**
     * The address is read from the dialog for this type and saved before the request. The later
     * submit compares the current input with this saved value, so editing the address after
     * requesting a code gets rejected. An unknown type sends nothing.
     */
    public void getCheckCode(int type) {
        switch (type){
            case CHANGE_TYPE:
                String phone = view.getChangePhoneOrEmail();
                mChangePhoneOrEmail = phone;
                addSubscription(ChangeParentInfoService.getInstance().getCheckCode(mChangePhoneOrEmail,getCheckSubscriber(CHANGE_TYPE)));
                break;
            case DELETE_TYPE:
                String phoneOrEmail = view.getDeletePhoneOrEmail();
                mDeletePhoneOrEmail = phoneOrEmail;
                addSubscription(ChangeParentInfoService.getInstance().getCheckCode(mDeletePhoneOrEmail,getCheckSubscriber(DELETE_TYPE)));
                break;
            case ADD_TYPE:
                String addPhoneOrEmail = view.getAddPhoneOrEmail();
                mAddPhoneOrEmail = addPhoneOrEmail;
                addSubscription(ChangeParentInfoService.getInstance().getCheckCode(mAddPhoneOrEmail,getCheckSubscriber(ADD_TYPE)));
                break;
        }

    }

    /**
     * The type is captured by the subscriber so the returned token lands in the field of the
     * operation that asked for it.
     */
    private Subscriber<NetResult> getCheckSubscriber(int type) {
        return new Subscriber<NetResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getCheckSubscriber onCompleted -- type:" + type);
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getCheckSubscriber onError -- type:" + type);
                view.showToast("获取验证码失败，请稍后再试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(NetResult netResult) {
                if(null != netResult){
                    // The title is upper-cased before comparing, so "success" and "Success" both
                    // count as success. On success, getResultData holds the token used later in
                    // the submit call.
                    if ("SUCCESS".equals(netResult.getTitle().toUpperCase())){
                        view.showToast(netResult.getResult(),Toast.LENGTH_SHORT);
                        switch (type) {
                            case CHANGE_TYPE:
                                //变更
                                mChangeIdentifyCodeToken = netResult.getResultData();
                                break;
                            case DELETE_TYPE:
                                //删除
                                mDeleteIdentifyCodeToken = netResult.getResultData();
                                break;


                            case ADD_TYPE:
                                mAddIdentifyCodeToken = netResult.getResultData();
                                break;
                        }
                    }else{
                        // On failure the server's own message is shown, and the stored token is
                        // left unchanged.
                        view.showToast(netResult.getResult(),Toast.LENGTH_SHORT);
                    }
                }else{
                    view.showToast("获取验证码失败，请稍后再试", Toast.LENGTH_SHORT);
                }
            }
        };
    }


    /**
     * The checks run in order: the address must not be empty, it must equal the address the code
     * was requested for, and the code must not be empty. For example, if the code was requested
     * for A and the input now reads B, no request is sent.
     */
    public void addParent() {
        String phoneOrEmail = view.getAddPhoneOrEmail();
        if(TextUtils.isEmpty(phoneOrEmail)){
            view.showToast("请输入手机号或邮箱",Toast.LENGTH_SHORT);
            return;
        }
        if(!phoneOrEmail.equals(mAddPhoneOrEmail)){
            view.showToast("请输入获取验证码的手机号或邮箱",Toast.LENGTH_SHORT);
            return;
        }
        String code = view.getAddIdentyfyCode();
        if(TextUtils.isEmpty(code)){
            // An empty code stops here with a prompt, and no request is made.
            view.showToast("请输入验证码",Toast.LENGTH_SHORT);
        }else{
            List<StudentPojo> list = App.userModel.getStudents();
            String studentId = "";
            String studentName = "";
            String schoolId = "";
            // Same child lookup as getParentInfo, and each value defaults to "" when the student
            // is missing.
            if(null != list && list.size() > BaseContents.childIndex){
                StudentPojo studentPojo = list.get(BaseContents.childIndex);
                if(null != studentPojo){
                    studentId = studentPojo.getStudentId();
                    studentName = studentPojo.getStuName();
                    schoolId = studentPojo.getSchoolId();
                }
            }
            mAddIdentifyCode = code;
            view.showDialog();
            // This sends the label from setAddIdentifyStr together with the address and token
            // saved by getCheckCode.
            addSubscription(ChangeParentInfoService.getInstance().addPatriarchInfo(studentId,studentName,mAddIdentifyStr,mAddPhoneOrEmail,mAddIdentifyCode,mAddIdentifyCodeToken,schoolId,getAddParentSubscriber()));

        }
    }

    private Subscriber<NetResult> getAddParentSubscriber(){
        return new Subscriber<NetResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getAddParentSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getAddParentSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(NetResult netResult) {
                if(null != netResult){
                    if ("SUCCESS".equals(netResult.getTitle().toUpperCase())){
                        view.showToast(netResult.getResult(),Toast.LENGTH_SHORT);
                        // The view is told to refresh only when the add succeeded; a failure just
                        // shows the server message.
                        view.onAddParentResult();
                    }else{
                        view.showToast(netResult.getResult(),Toast.LENGTH_SHORT);
                    }
                }else{
                    view.showToast("添加家长失败，请重试",Toast.LENGTH_SHORT);
                }
            }
        };
    }

    /**
     * userId names the parent account being changed. It follows the same address-and-code checks
     * as addParent.
     */
    public void changeParent(String userId) {
        String phone = view.getChangePhoneOrEmail();
        if(TextUtils.isEmpty(phone)){
            view.showToast("请输入手机号或邮箱",Toast.LENGTH_SHORT);
            return;
        }
        if(!phone.equals(mChangePhoneOrEmail)){
            view.showToast("请输入获取验证码的手机号或邮箱",Toast.LENGTH_SHORT);
            return;
        }
        String code = view.getChangeIdentifyCode();
        if(TextUtils.isEmpty(code)){
            view.showToast("请输入验证码",Toast.LENGTH_SHORT);
        }else{


            boolean isSelf = false;
            String loginUserId = App.userModel.getUserId();
            // When the parent being changed is the logged-in account, the subscriber gets true,
            // which the view receives through onChangeParentResult.
            if(loginUserId.equals(userId)){
                isSelf = true;
            }




            mChangeIdentifyCode = code;
            view.showDialog();
            // This sends the address saved by getCheckCode with the token from that request.
            addSubscription(ChangeParentInfoService.getInstance().changePatriarchInfo(mChangePhoneOrEmail,mChangeIdentifyCode,mChangeIdentifyCodeToken,userId,getChangeSubscriber(isSelf)));
        }
    }
    private Subscriber<NetResult> getChangeSubscriber(boolean isLogOut){
        return new Subscriber<NetResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getChangeSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getChangeSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(NetResult netResult) {
                if(null != netResult){
                    if ("SUCCESS".equals(netResult.getTitle().toUpperCase())){
                        view.showToast(netResult.getResult(),Toast.LENGTH_SHORT);
                        view.onChangeParentResult(isLogOut);
                    }else{
                        view.showToast(netResult.getResult(),Toast.LENGTH_SHORT);
                    }
                }else{
                    view.showToast("变更家长信息失败，请重试",Toast.LENGTH_SHORT);
                }
            }
        };
    }

    /**
     * Only the code is checked here. The current address input replaces the one saved by
     * getCheckCode and is sent with that request's token.
     */
    public void deleteParent(String userId) {
        String phoneOrEmail = view.getDeletePhoneOrEmail();
        String code = view.getDeleteCheckCode();
        if(TextUtils.isEmpty(code)){
            view.showToast("请输入验证码",Toast.LENGTH_SHORT);
        }else{
            mDeleteIdentifyCode = code;
            List<StudentPojo> list = App.userModel.getStudents();
            String studentId = "";
            String studentName = "";
            String schoolId = "";

            if(null != list && list.size() > BaseContents.childIndex){
                StudentPojo studentPojo = list.get(BaseContents.childIndex);
                if(null != studentPojo){
                    studentId = studentPojo.getStudentId();
                    studentName = studentPojo.getStuName();
                    schoolId = studentPojo.getSchoolId();
                }
            }


            mDeletePhoneOrEmail = phoneOrEmail;
            view.showDialog();

            // isOut is true when the logged-in user deletes their own parent entry, and it is
            // passed to the view with the row position.
            boolean isOut = false;
            String loginUserId = App.userModel.getUserId();
            if(loginUserId.equals(userId)){
                isOut = true;
            }


            addSubscription(ChangeParentInfoService.getInstance().deletePatriarchInfo(studentId,mDeletePhoneOrEmail,mDeleteIdentifyCode,mDeleteIdentifyCodeToken,userId,getDeleteSubscriber(isOut)));
        }
    }

    private Subscriber<NetResult> getDeleteSubscriber(boolean isLogOut){
        return new Subscriber<NetResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getDeleteSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getDeleteSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(NetResult netResult) {
                if(null != netResult){
                    if ("SUCCESS".equals(netResult.getTitle().toUpperCase())){
                        view.showToast(netResult.getResult(),Toast.LENGTH_SHORT);
                        // deletePosition is the position from the most recent delete event.
                        view.onDeleteParentResult(isLogOut,deletePosition);
                    }else{
                        view.showToast(netResult.getResult(),Toast.LENGTH_SHORT);
                    }
                }else{
                    view.showToast("删除家长失败，请重试",Toast.LENGTH_SHORT);
                }
            }
        };
    }

    public void onBackPresed() {

    }

    /**
     * Uses List.contains, so the match is exact. An address that differs from a loaded phone or
     * email only in case or spaces counts as not bound.
     */
    public boolean isPhoneOrEmailBinded(String phoneOemail){
        if(alreadyRelationList.contains(phoneOemail))
            return true;
        else
            return false;
    }

    public void setAddIdentifyStr(String addIdentifyStr) {
        mAddIdentifyStr = addIdentifyStr;
    }
}
