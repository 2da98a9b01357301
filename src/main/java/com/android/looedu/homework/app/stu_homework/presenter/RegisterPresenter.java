/*
 * Drives a student registration flow in steps. First a class code is resolved to class info. Then
 * the student number and name are checked locally and against that class on the server. Next a
 * verification code is requested for a phone number or email, and finally the account is
 * submitted. Each public step reads input from the view and stops with a toast at the first failed
 * check; otherwise it adds an Rx subscription whose subscriber reports back to the view. The
 * fields carry state between steps, and register sends all of it, so getClassInfo and
 * checkStudentInfo must have succeeded before register is called.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.netService.FindPasswordAndRegisteService;
import com.android.looedu.homework.app.stu_homework.view.RegisterViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.ClassPojo;
import com.android.looedu.homework_lib.model.EditObjectResult;
import com.android.looedu.homework_lib.model.NetResult;
import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.util.Validator;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;

public class RegisterPresenter extends BasePresenter {
    private final String TAG = "RegisterPresenter";
    private RegisterViewInterface view;
    private StudentPatriarchPojo mStudentPatriarchPojo;//学生及对应家长信息
    private ClassPojo mClassPojo;//班级信息
    private String mIdentify;//身份
    /**
     * User id of the matched student, set only when the server check succeeds with result data;
     * register sends it.
     */
    private String mStuId;
    private String mStuName;//姓名
    private String mStuNumber;//学号
    private String mPhoneOrEmail;//手机号或邮箱
    private String identifyToken;//获取验证码返回的验证串
    private List<PatriarchSimpleInfo> mPatriarchSimpleInfos;//家长信息
    public RegisterPresenter(RegisterViewInterface view) {
        this.view = view;
    }

    /**
     * 查询班级信息
     */
    public void getClassInfo(String code) {
        // The result arrives in getClassInfoSubscriber, which stores the class in mClassPojo;
        // checkStudentInfo and register both read that field.
        addSubscription(FindPasswordAndRegisteService.getInstance().getClassInfoByCode(code,getClassInfoSubscriber()));
    }

    private Subscriber<ClassPojo> getClassInfoSubscriber() {
        return new Subscriber<ClassPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getClassInfoSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so mClassPojo keeps whatever an earlier successful
                // lookup stored.
                Logger.i(TAG, "getClassInfoSubscriber onError -- MSG : " +e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(ClassPojo classPojo) {
                // Overwrites any earlier class, so the latest successful lookup is the one later
                // steps use.
                mClassPojo = classPojo;
                view.showClassInfo(mClassPojo);
            }
        };
    }

    /**
     * 验证学生信息
     */
    public void checkStudentInfo() {
        // Checks run in the order class code, student number, student name, and stop at the first
        // failure, so only one toast shows per attempt.
        String classCode = view.getClassCode();
        if (TextUtils.isEmpty(classCode)) {
            view.showToast("请首先输入班级编码并确认班级信息后进行下一步操作",Toast.LENGTH_SHORT);
            return;
        }
        String stuNum = view.getStudentNum();
        if (TextUtils.isEmpty(stuNum)) {
            view.showToast("请输入学生学号",Toast.LENGTH_SHORT);
            return;
        }else if(!iStuNumAvailable(stuNum)){
            view.showToast("学号必须为5-20位的数字或字母",Toast.LENGTH_LONG);
            return;
        }
        String stuName = view.getStudentName();
        if (TextUtils.isEmpty(stuName)) {
            view.showToast("请输入学生姓名",Toast.LENGTH_SHORT);
            return;
        }else if(isNameAvailable(stuName)){
            view.showToast("学生姓名不能包含特殊字符",Toast.LENGTH_LONG);
            return;
        }else if(stuName.length()<2||stuName.length()>36){
            view.showToast("学生姓名为2到36个字符",Toast.LENGTH_LONG);
            return;
        }
        // The typed code is only checked for being non-empty; the server check needs mClassPojo,
        // which exists only after getClassInfo has returned a class.
        if (mClassPojo == null) {
            view.showToast("班级编码错误",Toast.LENGTH_SHORT);
            return;
        }
//        查询学生信息
        view.showDialog();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil((Activity)view);
        String mSchoolId = sharedPreferencesUtil.getStringValue("sp_school_id", "");
        // Name and number are stored before the request, so they hold the last submitted values
        // even if the check fails; getStuName and getStuNumber return them.
        mStuName = stuName;
        mStuNumber = stuNum;
        // School and class ids come from the looked-up class, not from the typed code.
        addSubscription(FindPasswordAndRegisteService.getInstance().checkRegisterStuInfo(mClassPojo.getSchoolId(),mClassPojo.getClassId(), mStuNumber, mStuName, getCheckStuInfoSubscriber()));
    }

    private Subscriber<EditObjectResult<StudentPatriarchPojo>> getCheckStuInfoSubscriber() {
        return new Subscriber<EditObjectResult<StudentPatriarchPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getCheckStuInfoSubscriber onCompleted");
                // The dialog is dismissed by whichever terminal event arrives, completion or
                // error.
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getCheckStuInfoSubscriber onError -- MSG : " +e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(EditObjectResult<StudentPatriarchPojo> studentPatriarPojoEditObjectResult) {
                if (studentPatriarPojoEditObjectResult != null) {
                    Logger.i(TAG, studentPatriarPojoEditObjectResult.getTitle());
                    String title = studentPatriarPojoEditObjectResult.getTitle();
                    // An empty title ends handling with no toast and no next step.
                    if (TextUtils.isEmpty(title))
                        return;
                    // The comparison ignores case, so "success" and "Success" both count.
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        if (studentPatriarPojoEditObjectResult.getResultData() != null) {
                            // Only a success that carries data records the student id and advances
                            // the view; a success without data shows a failure toast instead.
                            mStuId = studentPatriarPojoEditObjectResult.getResultData().getUserId();
                            view.nextStep();
                        } else {
                            view.showToast("校验学生信息失败！",Toast.LENGTH_SHORT);
                        }
                    } else {
                        // On any other title the server message is shown. If the result carries at
                        // least one parent entry, that list is stored and passed to the view.
                        StudentPatriarchPojo studentPatriarchPojo = studentPatriarPojoEditObjectResult.getResultData();
                        view.showToast(studentPatriarPojoEditObjectResult.getResult(),Toast.LENGTH_SHORT);
                        if (studentPatriarchPojo == null) {
                            return;
                        }
                        mStudentPatriarchPojo = studentPatriarchPojo;
                        // A null or empty parent list leaves mPatriarchSimpleInfos as an earlier
                        // call set it.
                        if (mStudentPatriarchPojo.getPatriarchSimpleInfos() == null ||
                                mStudentPatriarchPojo.getPatriarchSimpleInfos().size() <=0 ) {
                            return;
                        }
                        mPatriarchSimpleInfos = mStudentPatriarchPojo.getPatriarchSimpleInfos();
                        view.showParentInfo(mPatriarchSimpleInfos);
                        return;
                    }
                }
            }
        };
    }

    /**
     * 获取注册验证码
     */
    public void getRegisterCheckCode(){
        String phoneOrEmail = view.getPhoneOrEmail();
        if (TextUtils.isEmpty(phoneOrEmail)) {
            view.showToast("请输入手机号或邮箱",Toast.LENGTH_SHORT);
            return;
        }else if(!Validator.isMobile(phoneOrEmail)&&!Validator.isEmail(phoneOrEmail)){
            view.showToast("请输入正确的手机号或邮箱",Toast.LENGTH_SHORT);
            return;
        }
        mPhoneOrEmail = phoneOrEmail;
        // A countdown of 60,000 ms with 1,000 ms ticks (60 ticks) starts before the request, so it
        // runs whether or not the request succeeds.
        view.startDownTimer(60*1000,1000);
        // Cleared first, so a failed request leaves no token from an earlier request for register
        // to send.
        identifyToken = "";
        addSubscription(FindPasswordAndRegisteService.getInstance().getRegisterCheckCode(mPhoneOrEmail,getRegisterCodeSubscriber()));
    }

    private Subscriber<NetResult> getRegisterCodeSubscriber() {
        return new Subscriber<NetResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getRegisterCodeSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getRegisterCodeSubscriber onError -- MSG : " +e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(NetResult netResult) {
                if (netResult != null) {
                    if ("SUCCESS".equals(netResult.getTitle().toUpperCase())) {
                        view.showToast(netResult.getResult(),Toast.LENGTH_SHORT);
                        // register sends this token together with the code the user types.
                        identifyToken = netResult.getResultData();
                        // Registration becomes available only after a code request succeeds.
                        view.enableRegister();
                    } else {
                        view.showToast(netResult.getResult(),Toast.LENGTH_SHORT);
                    }
                }  else {
                    view.showToast("获取验证码失败，请稍后再试",Toast.LENGTH_SHORT);
                }
            }
        };
    }

    /**
     * 注册
     */
    public void register(){
        // The phone or email is read again from the view rather than taken from mPhoneOrEmail, so
        // register sends whatever is typed now.
        String phoneOrEmail = view.getPhoneOrEmail();
        if (TextUtils.isEmpty(phoneOrEmail)) {
            view.showToast("请输入手机号或邮箱",Toast.LENGTH_SHORT);
            return;
        }
        String checkCode = view.getIdentifyCode();
        if (TextUtils.isEmpty(checkCode)) {
            view.showToast("请输入验证码",Toast.LENGTH_SHORT);
            return;
        }
        String pwd = view.getPassword();
        if (TextUtils.isEmpty(pwd)) {
            view.showToast("请输入密码",Toast.LENGTH_SHORT);
            return;
        }else if(pwd.length()<6||pwd.length()>20){
            view.showToast("密码必须为6到20位字符",Toast.LENGTH_SHORT);
            return;
        }
        String surePwd = view.getSurePassword();
        if (TextUtils.isEmpty(surePwd)) {
            view.showToast("请再次输入密码",Toast.LENGTH_SHORT);
            return;
        }else if(surePwd.length()<6||surePwd.length()>20){
            view.showToast("密码必须大于6位小于20位",Toast.LENGTH_SHORT);
            return;
        }
        if (!pwd.equals(surePwd)) {
            view.showToast("两次密码不一致，请重新输入",Toast.LENGTH_SHORT);
            return;
        }
        // Rejects the library's default password even when every other rule passes.
        if (BaseContents.DEFAULT_PASSWORD.equals(pwd)) {
            view.showToast("密码太简单了，换一个吧",Toast.LENGTH_SHORT);
            return;
        }
//        注册
        view.showDialog();
        // Combines state from every earlier step: class ids, mStuId, number, name, identity and
        // token; both password fields are sent.
        addSubscription(FindPasswordAndRegisteService.getInstance().register(mClassPojo.getSchoolId(),mClassPojo.getClassId(),
                mStuId,mStuNumber,mStuName,mIdentify,phoneOrEmail,checkCode,pwd,surePwd,identifyToken,getRegisterSubscriber()));
    }

    private Subscriber<NetResult> getRegisterSubscriber() {
        return new Subscriber<NetResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getRegisterSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getRegisterSubscriber onError -- MSG : " +e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(NetResult netResult) {
                if (netResult != null) {
                    if ("SUCCESS".equals(netResult.getTitle().toUpperCase())) {
                        view.showToast(netResult.getResult(),Toast.LENGTH_SHORT);
                        // On success the screen is closed; on any other title the server message
                        // is only shown.
                        view.finishActivity();
                    } else {
                        view.showToast(netResult.getResult(),Toast.LENGTH_SHORT);
                    }
                } else {
                    view.showToast("注册失败，请稍后再试",Toast.LENGTH_SHORT);
                }
            }
        };
    }

    /**
     * 判断学号是否由字母数字组成，并且只能是5--20位
     */
    private boolean iStuNumAvailable(String pwd){
        // Pattern.matches needs the whole string to match, not just a part of it.
        String rex = "[0-9a-zA-Z]{5,20}";
        return Pattern.matches(rex,pwd);
    }

    /**
     * 是否包含特殊字符
     */
    private boolean isNameAvailable(String name){
        // find() rejects on a single occurrence anywhere. The set covers space, underscore, ASCII
        // punctuation, full-width Chinese punctuation, newline, carriage return and tab, so "张 三"
        // is rejected for its space.
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(name);
        return m.find();
    }


    /**
     * Stored as given and passed unchanged to register.
     */
    public void setIdentify(String identify) {
        mIdentify = identify;
    }

    public List<PatriarchSimpleInfo> getPatriarchSimpleInfos() {

        return mPatriarchSimpleInfos;
    }

    public String getStuNumber() {
        return mStuNumber;
    }
    public String getStuName() {
        return mStuName;
    }
}
