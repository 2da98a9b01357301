/*
 * Backs the oral homework detail screen with four server flows. First, a license lookup keyed by
 * the device id stores a user id and then asks whether the speech engine was bought, handing the
 * answer to view.initEngine. Second, after setAllquestions, dealSpokenHomeworkDetail builds two
 * parallel answer lists from the questions. Third, uploadSpokenToFileServer posts those lists as
 * JSON; the server's returned list is then sent to the file server with a zip of the recorded
 * audio, and the average score goes to view.setResult. Fourth, getBeforeReadInfo loads the
 * before-read info. The upload does nothing until dealSpokenHomeworkDetail has built both lists.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework.app.stu_homework.activity.SpokenDetailActivity;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.model.spoken.OtherStudentReadResult;
import com.android.looedu.homework.app.stu_homework.netService.FileServerService;
import com.android.looedu.homework.app.stu_homework.netService.SpokenServerService;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.OralAnswer;
import com.android.looedu.homework_lib.model.OralContentPojo;
import com.android.looedu.homework_lib.model.OralScoreDetail;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class SpokenDetailPresenter extends BasePresenter {

    private final String TAG = "SpokenDetailPresenter";
    private SpokenDetailActivity view;

    private String mUserId;
    private String mHomeworkId;
    private String mHomeworkClassId;
    private String mHomeworkName;

    private List<HomeworkAnswerSheetAnswerPojo> mAnswerList;
    private List<OralAnswer> mOralList;
    private ArrayList<OralContentPojo> mAllquestions;
    /**
     * Written only by the license subscriber: the returned id on success, "" on any failure, and
     * null before any license result has arrived.
     */
    private String lanvatiaUserId;


    /**
     * Runs as the second step after the license result. The boolean the server returns and the
     * given id both go to view.initEngine, and the dialog closes on completion or error.
     */
    public void checkIsBuySpokenEngine(String lanvatiaUserId) {


        addSubscription(SpokenServerService.getInstance().checkIsBuySpokenEngine(getCheckIsBuySubscriber(lanvatiaUserId)));

    }

    /**
     * The id is captured so that onNext can pass it on together with the purchase flag.
     */
    private Subscriber<Boolean> getCheckIsBuySubscriber(final String lanvatiaUserId) {

        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getCheckIsBuySubscriber onCompleted");
                view.dismissDialog();

            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getCheckIsBuySubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                view.initEngine(aBoolean,lanvatiaUserId);
            }
        };
    }

    public SpokenDetailPresenter(SpokenDetailActivity view) {
        this.view = view;
    }


    //lanvatia 获取licence
    public void getLanvatiaLicense() {
        // This dialog stays open through the license call and the engine check that follows. It is
        // closed by the check's onCompleted, or by either subscriber's onError.
        view.showDialog();
        TelephonyManager TelephonyMgr = (TelephonyManager) view.getSystemService(Context.TELEPHONY_SERVICE);
        // The identifier TelephonyManager reports for the device is the key the license request is
        // made with.
        String szImei = TelephonyMgr.getDeviceId();
        addSubscription(SpokenServerService.getInstance().getLanvatiaLicense(szImei, getLicenseSubscriber()));
    }

    /**
     * A result counts as success only when its title is "SUCCESS" in any letter case. The result
     * data is then cast to String, stored under "lanvatia_userid" and kept as lanvatiaUserId.
     */
    private Subscriber<EditResult> getLicenseSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getLicenseSubscriber onCompleted");

            }

            @Override
            public void onError(Throwable e) {
                // A failed request closes the dialog and stops here, so no engine check runs and
                // lanvatiaUserId keeps its previous value.
                Logger.e(TAG, "getLicenseSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult editResult) {
                String userId;
                SharedPreferencesUtil sp = new SharedPreferencesUtil(view);
                if (editResult != null) {
                    String title = editResult.getTitle();
                    // Example: a title of "success" becomes "SUCCESS" and passes. A null or empty
                    // title is caught by isEmpty before toUpperCase is reached.
                    if (TextUtils.isEmpty(title) || !"SUCCESS".equals(title.toUpperCase())) {
                        view.showToast("获取license失败", Toast.LENGTH_SHORT);
                        // On failure the engine check still runs, using the last stored lanvatia
                        // user id, or "" if none was stored. lanvatiaUserId itself is cleared to "".
                        userId = sp.getStringValue("lanvatia_userid", "");
                        lanvatiaUserId = "";
                    } else {
                        userId = (String) editResult.getResultData();
                        sp.putStringValue("lanvatia_userid", userId);
                        sp.commit();
                        lanvatiaUserId = userId;
                        Logger.i("lanvatia license:", userId);
                    }
                } else {
                    userId = sp.getStringValue("lanvatia_userid", "");
                    view.showToast("获取license失败", Toast.LENGTH_SHORT);
                    lanvatiaUserId = "";
                }
                // Runs on every path, so the purchase check and engine init always follow a
                // license result. That check's onCompleted is what closes the dialog opened in
                // getLanvatiaLicense.
                checkIsBuySpokenEngine(userId);

            }
        };
    }


    /**
     * Sends the answer list and the oral list as two JSON request bodies in one call. Returns
     * silently if dealSpokenHomeworkDetail has not filled both lists.
     */
    public void uploadSpokenToFileServer() {
        if (mAnswerList == null || mOralList == null) {
            return;
        }

        // Gson is set to serialise only fields marked @Expose, so unannotated fields of the answer
        // objects are left out of the JSON.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String json = gson.toJson(mAnswerList, new TypeToken<List<HomeworkAnswerSheetAnswerPojo>>() {
        }.getType());
        Logger.e(TAG, "json:" + json);
        RequestBody requestFirstBody = RequestBody.create(MediaType.parse("multipart/form-data"), json);

        String gsonJson = gson.toJson(mOralList, new TypeToken<List<OralAnswer>>() {
        }.getType());
        Logger.e(TAG, "json:" + gsonJson);
        RequestBody requestSecondBody = RequestBody.create(MediaType.parse("multipart/form-data"), gsonJson);
        //上传
        view.getLoadingDialog("正在上传...").show();
        addSubscription(SpokenServerService.getInstance().uploadSpokenAnswer(requestFirstBody, requestSecondBody, getUpLoadJsonSubscriber()));

    }

    /**
     * Handles the first upload's reply. The returned answer list is serialised again as JSON and
     * sent with a zip of the recorded audio to the file server; nothing is sent if the reply is
     * null.
     */
    private Subscriber<List<HomeworkAnswerSheetAnswerPojo>> getUpLoadJsonSubscriber() {
        return new Subscriber<List<HomeworkAnswerSheetAnswerPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getUpLoadJsonSubscriber onCompleted");

            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadJsonSubscriber onError MSG:" + e.getStackTrace());
                view.dismissLoading();

            }

            @Override
            public void onNext(List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos) {

                //组装文件服务器上传所需要的数据，包括Json answerList,attach文件
                if (null != homeworkAnswerSheetAnswerPojos) {
                    //生成zip包
                    File fileTemp = fileServerMakeZip(mAllquestions);
                    // A null zip means there were no questions or the zipping failed. Loading is
                    // closed and a toast shown, and the file server call is skipped.
                    if (homeworkAnswerSheetAnswerPojos == null || fileTemp == null) {
                        view.dismissLoading();
                        Toast.makeText(view, "上传失败，请检查您的网络后重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    RequestBody requestFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileTemp);
                    //Json
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    String json = gson.toJson(homeworkAnswerSheetAnswerPojos, new TypeToken<List<HomeworkAnswerSheetAnswerPojo>>() {
                    }.getType());
                    Logger.e(TAG, "json:" + json);
                    // The zip travels as form field "attach" under its own file name.
                    MultipartBody.Part body = MultipartBody.Part.createFormData("attach", fileTemp.getName(), requestFileBody);
                    RequestBody requestJsonBody = RequestBody.create(MediaType.parse("multipart/form-data"), json);
                    addSubscription(FileServerService.getInstance().
                            uploadOrlHomework(requestJsonBody, body, getFileServerUploadSubscriber()));

                }
            }
        };
    }

    /**
     * The uploaded flag links onNext to onCompleted. Completion always closes loading, and the
     * averaged score is reported only when the server answered true.
     */
    private Subscriber<Boolean> getFileServerUploadSubscriber() {
        return new Subscriber<Boolean>() {
            private boolean uploaded;

            @Override
            public void onCompleted() {
                Logger.i(TAG, "getFileServerUploadSubscriber onCompleted");
                view.dismissLoading();
                // Mean of getOverAll across mOralList. Example: scores 80, 90 and 100 give 270 / 3
                // = 90. A null or empty list leaves the average at 0.
                float averageScore = 0;
                if (null != mOralList && mOralList.size() > 0) {
                    float totalScore = 0;
                    for (int i = 0, size = mOralList.size(); i < size; ++i) {
                        totalScore += mOralList.get(i).getOverAll();
                    }
                    averageScore = totalScore / mOralList.size();
                }
                // The result is reported on completion only when onNext received true. It does
                // not run after onError.
                if (uploaded) {
                    view.setResult(true, averageScore);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getFileServerUploadSubscriber onError MSG -- " + e.getStackTrace());
                e.printStackTrace();
                view.dismissLoading();
                Toast.makeText(view, "上传失败，请检查您的网络后重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                uploaded = aBoolean != null && aBoolean;
                if (aBoolean) {
                    Toast.makeText(view, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(view, "上传失败，请检查您的网络后重试！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    //上传到文件服务器前 压缩包处理
    public File fileServerMakeZip(List<OralContentPojo> list) {
        File locFileZip = null;
        if (null != list && list.size() > 0) {
            List<String> files = new ArrayList<>();//只压缩已存在的录音文件
            for (int i = 0, size = list.size(); i < size; ++i) {
                File audioFile = new File(StuContents.getSpokenUploadVoiceDir(), list.get(i).getVoiceName());
                if (audioFile.exists()) {
                    files.add(audioFile.getAbsolutePath());
                }
            }
            //zip文件
            locFileZip = new File(StuContents.getSpokenUploadVoiceDir(), "attach.zip");//确定好文件夹再生成文件
            boolean isZip = FileUtil.filesToZip(files, locFileZip.getAbsolutePath());
            if (isZip) {
                return locFileZip;
            }
        }
        return null;
    }


    /**
     * Computed once and cached in mUserId while it is non-empty. A student at
     * BaseContents.childIndex is preferred when the list is long enough; otherwise the account's
     * own user id is used. Example: with 2 students, childIndex 1 picks the second student, while
     * childIndex 2 falls back to the account id.
     */
    public String getUserId() {
        if (TextUtils.isEmpty(mUserId)) {
            List<StudentPojo> students = App.userModel.getStudents();
            if (null != students && students.size() > BaseContents.childIndex) {
                StudentPojo studentPojo = students.get(BaseContents.childIndex);
                mUserId = studentPojo.getStudentId();
            } else {
                mUserId = App.userModel.getUserId();
            }
        }
        return mUserId;
    }


    /**
     * This presenter releases nothing of its own here.
     */
    @Override
    protected void destroyResource() {

    }

    /**
     * 生成答题数据
     */
    public void dealSpokenHomeworkDetail() {
        if (mAllquestions != null && mAllquestions.size() > 0) {
            mAnswerList = new ArrayList<>();
            mOralList = new ArrayList<>();
            for (int i = 0, size = mAllquestions.size(); i < size; ++i) {
                OralContentPojo qustPojo = mAllquestions.get(i);
                String voiceName = getUserId() + "_" + qustPojo.getId() + ".mp3";
                qustPojo.setVoiceName(voiceName);
                HomeworkAnswerSheetAnswerPojo answerPojo = new HomeworkAnswerSheetAnswerPojo();//答题的基础数据
                // The answer id is just the question's position as a string: "0", "1", and so on.
                answerPojo.setId(String.valueOf(i));
                answerPojo.setQuestionId(qustPojo.getId());
                answerPojo.setHomeworkId(mHomeworkId);
                answerPojo.setHomeworkClassId(mHomeworkClassId);
                answerPojo.setUserId(getUserId());
                // The content field carries the voice file name rather than text.
                answerPojo.setRight(1);//口语默认正确了
                answerPojo.setContent(voiceName);
                mAnswerList.add(answerPojo);
                OralAnswer oralAnswer = new OralAnswer();
                oralAnswer.setHaaId(String.valueOf(i));//与answerPojo的id相同，作为关联的依据
                oralAnswer.setContentUrl(voiceName);
                List<OralScoreDetail> oralScoreDetails = new ArrayList<>();
                // Score details start empty here.
                oralAnswer.setOralScoreDetails(oralScoreDetails);
                mOralList.add(oralAnswer);

            }
        }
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

    /**
     * Keeps this very list rather than a copy, so the voice names set later are visible to the
     * caller's objects too.
     */
    public void setAllquestions(ArrayList<OralContentPojo> oralPracticeSubjectPojoList) {
        this.mAllquestions = oralPracticeSubjectPojoList;
    }

    public ArrayList<OralContentPojo> getAllquestions() {
        return mAllquestions;
    }

    public List<OralAnswer> getOralList() {
        return mOralList;
    }

    public List<HomeworkAnswerSheetAnswerPojo> getAnswerList() {
        return mAnswerList;
    }

    public String getHomeworkName() {
        return mHomeworkName;
    }

    /**
     * The lookup uses mHomeworkClassId, so setHomeworkClassId must be called first. The result
     * goes to view.showBeforeReadInfo, and the dialog closes on completion or error.
     */
    public void getBeforeReadInfo(String spdId) {

        view.showDialog();
        addSubscription(SpokenServerService.getInstance().getBeforeReadInfo(mHomeworkClassId, spdId, getBeforeReadSubscriber()));
    }

    private Subscriber<OtherStudentReadResult> getBeforeReadSubscriber() {
        return new Subscriber<OtherStudentReadResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getBeforeReadSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getBeforeReadSubscriber onError MSG -- " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();

            }

            @Override
            public void onNext(OtherStudentReadResult otherStudentReadResult) {
                view.showBeforeReadInfo(otherStudentReadResult);
            }
        };
    }

    public String getLanvatiaUserId() {
        return lanvatiaUserId;
    }
}
