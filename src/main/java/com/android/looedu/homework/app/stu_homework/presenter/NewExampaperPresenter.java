/*
 * Presenter for a student exam-paper screen: it loads the paper's questions, keeps answers in the
 * loaded question objects, attaches photo answers that come back through the camera and crop flow,
 * and uploads the answers. Screen events arriving on an RxBus stream either pick the question the
 * next photo belongs to (types 1 and 2) or push a shared fill-in answer and refresh requests
 * (types 3 and 4). The shared list mQuestions is filled by getNewExampaperContent and then read by
 * validation, conversion and upload. setHomeworkClassId must be called before loading and
 * setHomeworkId before uploading, because both values are copied into the requests. Photo results
 * enter through onActivityResult, which starts a crop and ends in savePicture; savePicture appends
 * the file name to an answer and compresses large files in place.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.EventType.NewExampaperEventType;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.netService.HomeworkService;
import com.android.looedu.homework.app.stu_homework.repository.HomeworkRepository;
import com.android.looedu.homework.app.stu_homework.view.NewExampaperViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.StuExamPaperAndAnswer;
import com.android.looedu.homework_lib.model.StuExamPaperQuestionAndAnswer;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.google.gson.GsonBuilder;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The view is cast to Activity and Context for cropping and compression, so the object passed in
 * must be an Activity that implements the view interface.
 */
public class NewExampaperPresenter extends BasePresenter {
    private final String TAG = "NewExampaperPresenter";
    private NewExampaperViewInterface view;
    /**
     * Taken from the event's isReplace flag; when false, savePicture still compresses the photo
     * but leaves every answer unchanged.
     */
    private boolean addToPath;
    /**
     * A value of 1 writes the photo only into currentData; any other value writes it into every
     * type 04 question through changeAllFillAnswer.
     */
    private int currentType;
    /**
     * Question chosen by the last type 1 or 2 event; while it is null, savePicture skips the
     * answer update.
     */
    private StuExamPaperQuestionAndAnswer currentData;
    /**
     * The screen must start the camera with this request code so that onActivityResult goes on to
     * cropping.
     */
    public static final int OPEN_CAMERA = 100;
    private boolean isCompress = false;
    /**
     * Bare file name inside the exam paper directory; onActivityResult and savePicture both
     * rebuild the full path from it, so the camera must write to that directory under this name.
     */
    private String photoName;
    private String mHomeworkId;
    private String mHomeworkClassId;
    /**
     * Null until content loads; answer updates edit these objects in place, so notifyDataChanged
     * shows them without reloading.
     */
    private List<StuExamPaperQuestionAndAnswer> mQuestions;

    public NewExampaperPresenter(NewExampaperViewInterface view) {
        this.view = view;
        // Subscribed once, at construction; the subscription is handed to addSubscription together
        // with the network subscriptions.
        addSubscription(RxBus.getInstance().tObservable(NewExampaperEventType.class)
                .compose(RxUtil.<NewExampaperEventType>rxSchedulerHelper())
                .subscribe(getClickSubscriber()));
    }

    private Subscriber<? super NewExampaperEventType> getClickSubscriber() {
        return new Subscriber<NewExampaperEventType>() {

            @Override
            public void onCompleted() {
                Logger.i(TAG, "getClickSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getClickSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                // A subscriber that has received onError gets no further events, so a fresh one is
                // subscribed here; without this, screen events would stop being handled after the
                // first failure.
                addSubscription(RxBus.getInstance().tObservable(NewExampaperEventType.class)
                        .compose(RxUtil.<NewExampaperEventType>rxSchedulerHelper())
                        .subscribe(getClickSubscriber()));
            }

            @Override
            public void onNext(NewExampaperEventType newExampaperEventType) {
                int type = newExampaperEventType.getType();
                switch (type) {
                    // Types 1 and 2 only record where the next photo goes; nothing changes until
                    // the camera result arrives. Example: a type 1 event with isReplace true and
                    // picture "a.jpg" on a question whose answer is "x" leaves that answer as
                    // "x|a.jpg" once the photo is saved.
                    case 1:
                    case 2:
                        currentData = newExampaperEventType.getData();
                        currentType = newExampaperEventType.getType();
                        addToPath = newExampaperEventType.isReplace();
                        photoName = newExampaperEventType.getPictureName();
                        break;
                    case 3:
                        //填空题完成答案后
                        String answer = newExampaperEventType.getAnswer();
                        // Every type 04 question receives the same answer string before the list
                        // is redrawn.
                        changeAllFillAnswer(answer);
                        view.notifyDataChanged();
                        break;
                    case 4:
                        // 刷新本页面的数据
                        view.notifyDataChanged();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void getNewExampaperContent() {
        view.showDialog();
        // Questions arrive in getContentSubscriber, and the dialog shown above is closed there on
        // both completion and error.
        addSubscription(HomeworkService.getInstance().getNewExampaperContent(mHomeworkClassId, getContentSubscriber()));
    }

    private Subscriber<StuExamPaperAndAnswer> getContentSubscriber() {
        return new Subscriber<StuExamPaperAndAnswer>() {

            @Override
            public void onCompleted() {
                Logger.i(TAG, "getContentSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getContentSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(StuExamPaperAndAnswer stuExamPaperAndAnswers) {
                Logger.i(TAG, "Next");
                // A null result leaves mQuestions and the screen unchanged.
                if (stuExamPaperAndAnswers != null) {
                    mQuestions = stuExamPaperAndAnswers.getQuestions();
                    view.showQuestionContent(mQuestions);
                }
            }
        };
    }

        /* 上传答案 */

    public void upLoadExampaper() {
        // Validation stops at the first unanswered question and scrolls to it, so only one gap is
        // reported per attempt.
        boolean isAllAnswered = beforeUpload();

        if (!isAllAnswered) {
            view.showToast("当前界面有未完成题目，请完成后提交!", Toast.LENGTH_SHORT);
        } else {
            // 将答案转换为上传需要的格式
            List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos = dealQuestion();

            // 获取需要上传的照片集合
            List<String> zipFiles = dealZipFile(homeworkAnswerSheetAnswerPojos);

            // dealZipFile returns null when there are no answers and an empty list when no
            // referenced photo exists; both cases take the JSON-only upload branch.
            if (zipFiles != null && zipFiles.size() > 0) {
                // The archive is always written under the same name in the exam directory, so each
                // upload overwrites the previous one.
                File zipAttach = new File(StuContents.getExampaperDir(), "attach.zip");
                FileUtil.filesToZip(zipFiles, zipAttach.getAbsolutePath());

                // 上传答案
                RequestBody requestFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), zipAttach);

                // Only fields marked with Gson's Expose annotation are serialized, and any dates
                // use this pattern.
                String json = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").excludeFieldsWithoutExposeAnnotation().create().toJson(homeworkAnswerSheetAnswerPojos);

                Logger.e(TAG, "json:" + json);

                // The archive travels in a form part named "attach", under the file name
                // attach.zip.
                MultipartBody.Part body = MultipartBody.Part.createFormData("attach", zipAttach.getName(), requestFileBody);

                RequestBody requestJsonBody = RequestBody.create(MediaType.parse("multipart/form-data"), json);
                view.getLoadingDialog("正在上传，请稍后...").show();
                // The outcome is reported to getUploadSubscriber, which closes the loading dialog
                // on every path.
                addSubscription(HomeworkRepository.getInstance().uploadHomework(requestJsonBody, body, getUploadSubscriber()));

            } else {
                // 上传答案
                String json = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").excludeFieldsWithoutExposeAnnotation().create().toJson(homeworkAnswerSheetAnswerPojos);

                Logger.e(TAG, "json:" + json);

                RequestBody requestJsonBody = RequestBody.create(MediaType.parse("multipart/form-data"), json);
                view.getLoadingDialog("正在上传，请稍后...").show();
                addSubscription(HomeworkRepository.getInstance().uploadHomework(requestJsonBody, getUploadSubscriber()));
            }
        }
    }

    private Subscriber<Boolean> getUploadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG, "onCompleted");
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "onError faile------" + e.getStackTrace());
                e.printStackTrace();
                view.dismissLoading();
                view.showToast("上传失败，请重新上传！", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                view.dismissLoading();
                // On true the screen closes; on false it stays open with its answers intact, so
                // the student can retry.
                if (aBoolean) {
                    Logger.e(TAG, "success");
                    view.showToast("上传成功！", Toast.LENGTH_SHORT);
                    view.finishActivity();
                } else {
                    Logger.e(TAG, "faile");
                    view.showToast("上传失败，请重新上传！", Toast.LENGTH_SHORT);
                }
            }
        };
    }

    // 上传之前，检查所有题目是否全部已经回答

    private boolean beforeUpload() {
        // A null or empty question list counts as fully answered.
        boolean result = true;
        if (mQuestions != null && mQuestions.size() > 0) {
            int size = mQuestions.size();
            for (int i = 0; i < size; i++) {
                StuExamPaperQuestionAndAnswer item = mQuestions.get(i);
                String type = item.getType();
                String answer = item.getAnswer();
                // Types 10, 08 and 09 are exempt, which is the same set that dealQuestion leaves
                // out, so every question that is checked here is also uploaded.
                if (!("10".equals(type) || "08".equals(type) || "09".equals(type))) {
                    if (TextUtils.isEmpty(answer)) {
                        result = false;
                        // The index is the position in mQuestions, the same list that was handed
                        // to showQuestionContent.
                        view.scrollTo(i);
                        break;
                    }
                }
            }
        }
        return result;
    }

    private boolean beforeUpload(List<String> unAnswerList) {
        boolean result = true;
        if (mQuestions != null && mQuestions.size() > 0) {
            int size = mQuestions.size();
            for (int i = 0; i < size; i++) {
                StuExamPaperQuestionAndAnswer item = mQuestions.get(i);
                String type = item.getType();
                String answer = item.getAnswer();
                if (!("10".equals(type) || "08".equals(type) || "09".equals(type))) {
                    if (TextUtils.isEmpty(answer)) {
                        result = false;
                        view.scrollTo(i);
                        break;
                    }
                }
            }
        }
        return result;
    }

    // 根据子数据返回主题

    private String getParentTitleByPosition(int pos) {
        String result = "";
        if (mQuestions != null && mQuestions.size() >= pos) {
            for (int i = pos - 1; i >= 0; i--) {
                StuExamPaperQuestionAndAnswer item = mQuestions.get(i);
                if (item == null) {
                    continue;
                }
                String type = item.getType();
                if ("10".equals(type)) {
                    String questionContent = item.getQuestionContent();
                    if (!TextUtils.isEmpty(questionContent)) {
                        String[] split = questionContent.split("、");
                        if (split != null && split.length > 0) {
                            result = split[0];
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    private String getParentTitleById(String parentId) {
        String result = "";
        if (mQuestions != null && mQuestions.size() > 0) {
            int size = mQuestions.size();
            for (int i = 0; i < size; i++) {
                StuExamPaperQuestionAndAnswer item = mQuestions.get(i);
                if (item == null) {
                    continue;
                }
                String questionId = item.getQuestionId();
                if (parentId.equals(questionId)) {
                    String questionContent = item.getQuestionContent();
                    if (!TextUtils.isEmpty(questionContent)) {
                        String[] split = questionContent.split("、");
                        if (split != null && split.length > 0) {
                            result = split[0];
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    // 筛选出需要上传压缩包的题
    private List<String> dealZipFile(List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos) {
        // Null is returned only for a null or empty input list.
        List<String> result = null;
        if (homeworkAnswerSheetAnswerPojos != null && homeworkAnswerSheetAnswerPojos.size() > 0) {
            result = new ArrayList<>();
            int size = homeworkAnswerSheetAnswerPojos.size();
            for (int i = 0; i < size; i++) {
                HomeworkAnswerSheetAnswerPojo item = homeworkAnswerSheetAnswerPojos.get(i);
                String questionType = item.getQuestionType();
                // For each of these photo-bearing types, the content is split into pieces and each
                // piece is treated as a file name in the exam directory. Only files that exist are
                // kept, each path once. Example: "a.jpg|typed text" adds a.jpg if it is present
                // and drops "typed text", because no such file exists.
                if ("tiankong".equals(questionType)) {
                    // 填空题
                    String content = item.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        // The character class matches a literal pipe; a bare "|" would be read as
                        // an empty alternation and would split between every character.
                        String[] split = content.split("[|]");
                        int jSize = split.length;
                        for (int j = 0; j < jSize; j++) {
                            String name = split[j];
                            File answerPhoto = new File(StuContents.getExampaperDir(), name);
                            if (answerPhoto.exists()) {
                                if (!result.contains(answerPhoto.getAbsolutePath())) {
                                    result.add(answerPhoto.getAbsolutePath());
                                }
                            }
                        }
                    }
                } else if ("jianda".equals(questionType)) {
                    // 简答题
                    String content = item.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        String[] split = content.split("[|]");
                        int jSize = split.length;
                        for (int j = 0; j < jSize; j++) {
                            String name = split[j];
                            File answerPhoto = new File(StuContents.getExampaperDir(), name);
                            if (answerPhoto.exists()) {
                                if (!result.contains(answerPhoto.getAbsolutePath())) {
                                    result.add(answerPhoto.getAbsolutePath());
                                }
                            }
                        }
                    }
                } else if ("zuowen_cn".equals(questionType) || "zuowen_en".equals(questionType)) {
                    // 作文
                    String content = item.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        String[] split = content.split("[|]");
                        int jSize = split.length;
                        for (int j = 0; j < jSize; j++) {
                            String name = split[j];
                            File answerPhoto = new File(StuContents.getExampaperDir(), name);
                            if (answerPhoto.exists()) {
                                if (!result.contains(answerPhoto.getAbsolutePath())) {
                                    result.add(answerPhoto.getAbsolutePath());
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    // 将数据转换问上传需要的类型的数据
    private List<HomeworkAnswerSheetAnswerPojo> dealQuestion() {
        List<HomeworkAnswerSheetAnswerPojo> upResult = null;
        if (mQuestions != null && mQuestions.size() > 0) {
            // The student at BaseContents.childIndex supplies the user id; if the list is shorter
            // than that, every item is sent with an empty id.
            List<StudentPojo> students = App.userModel.getStudents();
            String userId = "";
            if (students != null && students.size() > BaseContents.childIndex) {
                StudentPojo studentPojo = students.get(BaseContents.childIndex);
                userId = studentPojo.getStudentId();
            }

            upResult = new ArrayList<>();
            int size = mQuestions.size();
            for (int i = 0; i < size; i++) {
                StuExamPaperQuestionAndAnswer question = mQuestions.get(i);
                String questionType = question.getType();
                if ("10".equals(questionType) || "08".equals(questionType) || "09".equals(questionType)) {
                    continue;
                }

                HomeworkAnswerSheetAnswerPojo item = new HomeworkAnswerSheetAnswerPojo();
                item.setRight(-1);
                item.setQuestionId(question.getQuestionId());
                // Two-digit type codes are mapped through eType2cType to the type names that
                // dealZipFile compares against.
                item.setQuestionType(BaseContents.eType2cType.get(question.getType()));
                item.setUserId(userId);
                item.setHomeworkClassId(mHomeworkClassId);
                item.setHomeworkId(mHomeworkId);
                String answer = question.getAnswer();
                // A single trailing separator is removed, so "a.jpg|b.jpg|" is uploaded as
                // "a.jpg|b.jpg"; an answer of only "|" becomes empty.
                if (!TextUtils.isEmpty(answer) && answer.endsWith("|")) {
                    answer = answer.substring(0, answer.length() - 1);
                }
                item.setContent(answer);
                item.setpId(question.getParentId());
                item.setOrder(question.getIndex());
                item.setScore(question.getScoreGot());
                item.setTotalScore(question.getTotalScore());
                upResult.add(item);
            }
        }
        return upResult;
    }

    public void setHomeworkId(String homeworkId) {
        this.mHomeworkId = homeworkId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.mHomeworkClassId = homeworkClassId;
    }

    /* 以下是拍照、选择照片相关代码 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch is chosen by result code first and then by request code.
        if (Activity.RESULT_OK == resultCode) {
            if (OPEN_CAMERA == requestCode) {
                // 点击拍照按钮 返回
                try {
                    // 得到拍照图片位置
                    File mCameraPicFile = new File(StuContents.getExampaperDir(), photoName);
                    Uri photoUri;
                    // Below API 24 a plain file Uri is used; from 24 a FileProvider content Uri is
                    // used instead. Its authority is a fixed prefix plus the package name, and it
                    // must match a provider declared in the manifest.
                    if (App.getInstance().getCurrentApiVersion() < 24) {
                        photoUri = Uri.fromFile(mCameraPicFile);
                    } else {
                        String packageName = ((Activity) view).getPackageName();
                        photoUri = FileProvider.getUriForFile(((Activity) view), "com.android.looedu.homework.app.fileprovider" + "." + packageName, mCameraPicFile);
                    }

                    UCrop.Options options = new UCrop.Options();
                    options.setFreeStyleCropEnabled(true);
                    options.setToolbarColor(Color.parseColor("#2EB880"));
                    options.setStatusBarColor(Color.parseColor("#2EB880"));
                    options.setCompressionQuality(80);
                    options.setAllowedGestures(0, 0, 3);

                    // Source and destination are the same Uri, so the crop overwrites the captured
                    // photo in place, limited to 1080 by 1920.
                    UCrop.of(photoUri, photoUri).withOptions(options).withMaxResultSize(1080, 1920).start(((Activity) view));
                } catch (Exception e) {
                    // If anything fails while starting the crop, the uncropped photo is kept and
                    // saved straight away.
                    savePicture();
                }

            } else if (69 == requestCode) {
                // 裁剪后照片 返回
                savePicture();
            }
        } else if (0 == resultCode) {
            // A result code of 0 is Activity.RESULT_CANCELED, so nothing is saved.
            Logger.i(TAG, "takephoto cancle");
        } else {
            // For other result codes, a return with request code 69 still saves whatever file
            // exists, while a camera failure only shows a toast.
            if (69 == requestCode) {
                savePicture();
            } else if (OPEN_CAMERA == requestCode) {
                view.showToast("拍摄失败，请重新拍摄", Toast.LENGTH_SHORT);
            }
        }
    }

    private void savePicture() {
        // The answer is edited only when a replace target, a question and a file name are all
        // present; compression below runs in every case.
        if (addToPath && currentData != null && !TextUtils.isEmpty(photoName)) {
            String answer = currentData.getAnswer();
            // The separator goes only between names: an empty answer plus "a.jpg" gives "a.jpg",
            // while "x" gives "x|a.jpg".
            if (TextUtils.isEmpty(answer)) {
                answer = "";
            } else {
                answer += "|";
            }

            if (1 == currentType) {
                currentData.setAnswer(answer + photoName);
            } else {
                changeAllFillAnswer(answer + photoName);
            }
        }

        // 压缩照片，完成功能
        final File compressFile = new File(StuContents.getExampaperDir(), photoName);

        long picLength = 0;
        if (compressFile.exists() && compressFile.isFile()) {
            // Size in kilobytes by integer division; a missing file counts as 0 and so only
            // triggers a refresh.
            picLength = compressFile.length() / 1024;
        }

        // Files smaller than MIN_COMPRESS_VALUE kilobytes are not compressed; for example, with a
        // threshold of 100, a 1,500,000 byte photo is 1464 KB and goes to compression.
        if (picLength < BaseContents.MIN_COMPRESS_VALUE) {
            view.notifyDataChanged();
        } else {
            // Luban compresses asynchronously and reports through the listener, so the refresh for
            // large photos happens in onSuccess, not here.
            Luban.get(((Context) view))
                    .load(compressFile)
                    .putGear(3)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            isCompress = true;
                            Logger.i("Exampaper---doActivityResult", " | compress：onStart");
                        }

                        @Override
                        public void onSuccess(File file) {
                            Logger.i("Exampaper---doActivityResult", " | picturePath---" + file.getAbsolutePath());

                            try {
                                // When Luban writes its output outside the exam directory, the
                                // output is copied over the original and the temporary file is
                                // deleted, so the name stored in the answer points to the
                                // compressed image.
                                if (!file.getAbsolutePath().contains(BaseContents.getExampaperDir())) {
                                    FileUtil.copyFile(file, compressFile);
                                    file.delete();
                                }
                            } catch (IOException e) {
                                Logger.i("Exampaper---doActivityResult", " | copyFileError---" + e.getStackTrace());
                                e.printStackTrace();
                            } finally {
                                isCompress = false;
                                // Runs even if the copy failed, so the list is redrawn either way.
                                view.notifyDataChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.i("Exampaper---doActivityResult", " | compressFileError---" + e.getStackTrace());
                            isCompress = false;
                        }
                    }).launch();
        }
    }

    private void changeAllFillAnswer(String answer) {
        // A null answer becomes empty, so type 04 answers are cleared rather than set to null.
        if (TextUtils.isEmpty(answer)) {
            answer = "";
        }

        if (mQuestions != null && mQuestions.size() > 0) {
            int size = mQuestions.size();
            for (int i = 0; i < size; i++) {
                StuExamPaperQuestionAndAnswer item = mQuestions.get(i);
                String type = item.getType();
                // Every type 04 question gets the identical string; they are never given separate
                // answers.
                if ("04".equals(type)) {
                    mQuestions.get(i).setAnswer(answer);
                }
            }
        }
    }
}
