/*
 * Presenter behind the student exam-paper answer screen. It loads the paper's answer-sheet XML,
 * either from a local copy or by downloading it, and turns it into per-page answer lists that the
 * view shows and edits. Photos taken for subjective answers are cropped, appended to the answer's
 * content and compressed in the background. Before upload, fill-in pages are synced and unanswered
 * questions block submission. Answers are then sent as JSON, with a zip of the photos when there
 * are any. The view must be the ExampaperActivity itself, because it is cast to Activity, Context
 * and ExampaperActivity throughout.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.activity.ExampaperActivity;
import com.android.looedu.homework.app.stu_homework.adapter.ExampaperSubjectiveItemAdapter;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.repository.HomeworkRepository;
import com.android.looedu.homework.app.stu_homework.view.ExampaperViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.util.xmlUtil.PullHelper;
import com.google.gson.GsonBuilder;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Call setHomeworkId, setHomeworkClassId and optionally setXmlPath before
 * downloadStudentExampaperXml; upload only works once pageHomeworkAnswerMap has been filled by a
 * load.
 */
public class ExampaperPresenter extends BasePresenter {

    private String TAG = "ExampaperPresenter";
    private Map<String, String> kindMap;
    private ExampaperViewInterface view;
    private String mHomeworkId;
    private AnswerSheet answerSheet;
    /**
     * Page index to the answers on that page. The first item's question type decides how the whole
     * page is treated, and the methods here visit keys 0 to size-1 only.
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> pageHomeworkAnswerMap;
    private List<String> imageList;
    /**
     * True while Luban is compressing a photo; upload refuses to submit during that window so the
     * zip never picks up a half-written image.
     */
    private boolean isCompress = false;
    /**
     * Request code that doActivityResult treats as a returned camera shot.
     */
    public final static int OPEN_CAMERA = 1010;
    public final static int PICTURE_CROP = 1011;
    /**
     * Rebuilt on each submit with the answers that go into the upload JSON.
     */
    private List<HomeworkAnswerSheetAnswerPojo> answerList = new ArrayList<>();
    /**
     * Absolute paths of answer images to zip, each path listed once.
     */
    private List<String> allImageList = new ArrayList<>();
    private boolean debug = false;
    private String mHomeworkClassId;
    /**
     * Optional download base; when set it replaces the default server URL.
     */
    private String mXmlPath;
    /**
     * Local cache of the answer-sheet XML, kept so the download subscriber can parse the same file
     * it wrote.
     */
    private File xmlFile;

    public ExampaperPresenter(ExampaperViewInterface view) {
        this.view = view;
        // question kind code -> question type
        kindMap = new HashMap<>();
        kindMap.put("01", "xuanze");
        kindMap.put("02", "panduan");
        kindMap.put("03", "duoxuan");
        kindMap.put("04", "tiankong");
        kindMap.put("05", "jianda");
        kindMap.put("06", "zuowen_cn");
        kindMap.put("07", "zuowen_en");
    }

    public String getHomeworkId() {
        return mHomeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.mHomeworkId = homeworkId;
    }

    public String getHomeworkClassId() {
        return mHomeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.mHomeworkClassId = homeworkClassId;
    }

    /**
     * Does nothing when the homework id is empty. A cached XML is parsed at once; otherwise an
     * empty file is created and the download fills it, with parsing done later in
     * getDownloadSubscriber.
     */
    public void downloadStudentExampaperXml() {
        try {
            if (!StringUtil.isAllNullOrEmpty(mHomeworkId)) {

                view.showDialog();
                // Cache path is <exampaper dir><id>/<id>.xml; the same folder later holds the
                // photos and attach.zip.
                xmlFile = new File(BaseContents.getExampaperDir() + mHomeworkId + "/" + mHomeworkId + ".xml");
                if (!xmlFile.getParentFile().exists()) {
                    xmlFile.getParentFile().mkdirs();
                }
                // A zero-length file is treated as missing, so an empty file left by an earlier
                // interrupted download is downloaded again.
                if (xmlFile.exists() && xmlFile.length() != 0) {
                    answerSheet = PullHelper.getInstance().read(xmlFile, mHomeworkId, mHomeworkClassId);
                    String userId = "";
                    // The answers are tied to the student at BaseContents.childIndex; with no
                    // students the user id stays empty.
                    List<StudentPojo> students = App.userModel.getStudents();
                    if (students != null && students.size() > 0) {
                        StudentPojo studentPojo = students.get(BaseContents.childIndex);
                        userId = studentPojo.getStudentId();
                    }
                    pageHomeworkAnswerMap = PullHelper.getInstance().convertFromAnswerSheetToExampaper(answerSheet, userId, mHomeworkId, mHomeworkClassId);
                    ((ExampaperActivity) view).setChapterCount();
                    view.updateStuExampaper(pageHomeworkAnswerMap);
                    // Only this cached branch closes the dialog here; on the download branch the
                    // subscriber closes it.
                    view.dismissDialog();
                } else {
                    xmlFile.createNewFile();
                    String url;
                    if (TextUtils.isEmpty(mXmlPath)) {
                        url = BaseContents.getBaseUrl() + BaseContents.XML_DOWNLOAD_URL + mHomeworkId;

                    } else {
                        url = mXmlPath+"?n="+mHomeworkId+".xml";

                    }
                    addSubscription(DownloadHelper.getInstance()
                            .downloadWithUrl(url, App.userModel.getToken(), xmlFile, getDownloadSubscriber()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText((Activity) view, "下载答题卡出错，请稍后再试！", Toast.LENGTH_SHORT).show();
            view.dismissDialog();
            view.finishActivity();
        }
    }

    /**
     * Entry point for the submit action; it waits out any running photo compression.
     */
    public void upload() {
        if (isCompress) {
            Toast.makeText((Activity) view, "正在处理图片，请稍后提交！", Toast.LENGTH_SHORT).show();
        } else {
            uploadExampaper();
        }
    }

    /**
     * Flow: sync fill-in pages, refuse if anything is unanswered, collect answers and image paths,
     * then upload JSON alone or JSON plus a zip of images.
     */
    public void uploadExampaper() {
        Logger.i(TAG, "数据的Map---" + String.valueOf(pageHomeworkAnswerMap));

        // Must run before the unanswered check so blanks that share the first blank's answer count
        // as answered.
        handleFillAnswerSheet();
        if (pageHomeworkAnswerMap != null) {
            if (hasNoFinishedAnswer()) {
                Toast.makeText((Activity) view, "有未作答题目，请全部作答后进行提交！", Toast.LENGTH_SHORT).show();
            } else {
                answerList.clear();
                for (int i = 0; i < pageHomeworkAnswerMap.size(); i++) {

                    List<HomeworkAnswerSheetAnswerPojo> answerSheetList = pageHomeworkAnswerMap.get(i);
                    if (answerSheetList != null && answerSheetList.size() > 0) {
                        for (HomeworkAnswerSheetAnswerPojo answerSheet : answerSheetList) {
                            // Objective answers are sent as they are, with right set to -1.
                            if (BaseContents.objectiveStrList.contains(answerSheet.getQuestionType())) {
                                answerSheet.setRight(-1);
                                answerList.add(answerSheet);

                            } else {
                                // Chapter and nested entries are headings, not answers, so they
                                // are left out of the upload.
                                if ("qiantao".equals(answerSheet.getQuestionType())
                                        || "zhangjie".equals(answerSheet.getQuestionType())) {
                                    continue;
                                }
                                answerSheet.setRight(-1);
                                String content = answerSheet.getContent();
                                // Photo answers are stored as "a.jpg|b.jpg|"; the trailing
                                // separator is dropped from the uploaded content. Example:
                                // "a.jpg|b.jpg|" becomes "a.jpg|b.jpg".
                                if (content.contains(".jpg") && content.endsWith("|")) {
                                    answerSheet.setContent(content.substring(0, content.length() - 1));
                                }
                                // Splits the content as read before trimming; Java's split drops
                                // the trailing empty piece, so "a.jpg|b.jpg|" still yields two
                                // names.
                                String[] split = content.split("[|]");
                                imageList = new ArrayList<>(Arrays.asList(split));
                                answerList.add(answerSheet);
                                // Each piece is taken as a file name under the exampaper
                                // directory, so "a.jpg" becomes <exampaper dir>a.jpg.
                                for (int j = 0; j < imageList.size(); j++) {
                                    if (!allImageList.contains(BaseContents.getExampaperDir() + imageList.get(j))) {
                                        allImageList.add(BaseContents.getExampaperDir() + imageList.get(j));
                                    }
                                }
                            }
                        }
                    }
                }

                if (allImageList != null && allImageList.size() > 0) {

                    // Creates the homework folder so attach.zip has a place to be written.
                    File attach = new File(BaseContents.getExampaperDir() + mHomeworkId);
                    if (!attach.exists()) {
                        attach.mkdirs();
                    }

                    for (String url : allImageList) {
                        Logger.e(TAG, "url =" + url);
                    }

                    File attach1 = new File(BaseContents.getExampaperDir() + mHomeworkId, "attach.zip");
                    // Zipping fails if a listed photo is missing, and then nothing is uploaded.
                    boolean result = FileUtil.filesToZip(allImageList, attach1.getAbsolutePath());
                    if (result) {
                        RequestBody requestFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), attach1);
                        // Only @Expose fields go into the JSON, with dates as yyyy-MM-dd HH:mm:ss.
                        String json = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").excludeFieldsWithoutExposeAnnotation().create().toJson(answerList);
                        Logger.e(TAG, "json:" + json);
                        // The zip goes in form part "attach", alongside the JSON body.
                        MultipartBody.Part body = MultipartBody.Part.createFormData("attach", attach1.getName(), requestFileBody);
                        RequestBody requestJsonBody = RequestBody.create(MediaType.parse("multipart/form-data"), json);
                        if (debug) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText((Activity) view, "测试结束，通过", Toast.LENGTH_SHORT).show();
                                    view.finishActivity();
                                }
                            }, 2000);
                        } else {
                            view.getLoadingDialog("正在上传试卷，请稍后...").show();
                            addSubscription(HomeworkRepository.getInstance().uploadHomework(requestJsonBody, body, getUploadSubscriber()));

                        }
                    } else {
                        Toast.makeText((Activity) view, "试卷打包失败，请确认拍摄的照片存在！", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    String json = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").excludeFieldsWithoutExposeAnnotation().create().toJson(answerList);
                    Logger.e(TAG, "json:" + json);
                    RequestBody requestJsonBody = RequestBody.create(MediaType.parse("multipart/form-data"), json);
                    if (debug) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText((Activity) view, "测试结束，通过", Toast.LENGTH_SHORT).show();
                                view.finishActivity();
                            }
                        }, 2000);
                    } else {
                        view.getLoadingDialog("正在上传试卷，请稍后...").show();
                        addSubscription(HomeworkRepository.getInstance().uploadHomework(requestJsonBody, getUploadSubscriber()));
                    }
                }
            }
        } else {
            // Reached when no paper has been loaded yet, for example when the download has not
            // finished.
            Logger.i(TAG, "上传的电子试卷题目为空");
            Toast.makeText((Activity) view, "上传的电子试卷题目为空!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * On a fill-in page every item gets the first item's content, so the blanks on a page share
     * one answer. If the first is empty the others are set to "", which hasNoFinishedAnswer then
     * reports.
     */
    private void handleFillAnswerSheet() {
        if (pageHomeworkAnswerMap != null && pageHomeworkAnswerMap.size() > 0) {
            for (int i = 0; i < pageHomeworkAnswerMap.size(); i++) {
                List<HomeworkAnswerSheetAnswerPojo> answerSheetList = pageHomeworkAnswerMap.get(i);
                if (answerSheetList != null && answerSheetList.size() > 0) {
                    String fillAnswerContent = "";
                    if ("tiankong".equals(answerSheetList.get(0).getQuestionType())) {
                        if (!TextUtils.isEmpty(answerSheetList.get(0).getContent())) {
                            fillAnswerContent = answerSheetList.get(0).getContent();
                        }
                        for (int j = 1; j < answerSheetList.size(); j++) {
                            answerSheetList.get(j).setContent(fillAnswerContent);
                        }
                    }
                }
            }
        }
    }

    /**
     * 按照类型，获取顺序章节的题目总数
     *
     * @param count 写入 客观题， 主观题   题目数量
     */
    public void getChapterCount(int[] count) {

        int objectiveCount = 0;
        int subjectiveCount = 0;
        if (pageHomeworkAnswerMap != null && pageHomeworkAnswerMap.size() > 0) {
            int size = pageHomeworkAnswerMap.size();
            for (int i = 0; i < size; i++) {
                if (pageHomeworkAnswerMap.get(i) != null && pageHomeworkAnswerMap.get(i).size() > 0) {
                    List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos = pageHomeworkAnswerMap.get(i);
                    if (homeworkAnswerSheetAnswerPojos != null && homeworkAnswerSheetAnswerPojos.size() > 0) {
                        String questionType = homeworkAnswerSheetAnswerPojos.get(0).getQuestionType();
                        if (BaseContents.objectiveStrList.contains(questionType)) {
                            objectiveCount = objectiveCount + homeworkAnswerSheetAnswerPojos.size();
                        } else if (!"zhangjie".equals(questionType) && !"qiantao".equals(questionType)) {
                            subjectiveCount = subjectiveCount + homeworkAnswerSheetAnswerPojos.size();
                        }
                    }
                }
            }
        }

        count[0] = objectiveCount;
        count[1] = subjectiveCount;
    }


    /**
     * 判断作答卡中是否有题目未作答
     *
     * @return true表示有题目未作答，false表示题目全部已作答
     */
    public boolean hasNoFinishedAnswer() {
        boolean hasNoFinishedAnswer = false;

        if (pageHomeworkAnswerMap != null && pageHomeworkAnswerMap.size() > 0) {
            for (int i = 0; i < pageHomeworkAnswerMap.size(); i++) {
                if (pageHomeworkAnswerMap.get(i) != null && pageHomeworkAnswerMap.get(i).size() > 0) {
                    HomeworkAnswerSheetAnswerPojo answerPojo = pageHomeworkAnswerMap.get(i).get(0);
                    if ("zhangjie".equals(answerPojo.getQuestionType()) || "qiantao".equals(answerPojo.getQuestionType())) {
                        continue;
                    }
                    for (int j = 0; j < pageHomeworkAnswerMap.get(i).size(); j++) {
                        if (TextUtils.isEmpty(pageHomeworkAnswerMap.get(i).get(j).getContent())) {
                            hasNoFinishedAnswer = true;
                            return hasNoFinishedAnswer;
                        }
                    }
                }
            }
        }
        return hasNoFinishedAnswer;
    }

    /**
     * Handles the XML download. A true result parses the file just written and shows the paper. A
     * false result or an error shows a toast and closes the screen.
     */
    private Subscriber<Boolean> getDownloadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // The loading dialog from downloadStudentExampaperXml is closed here on success.
                view.dismissDialog();
                Logger.e(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "onError download failed");
                view.dismissDialog();
                Toast.makeText((Activity) view, "下载电子试卷失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                view.finishActivity();
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Logger.e(TAG, "onNext download Susccess");
                    answerSheet = PullHelper.getInstance().read(xmlFile, mHomeworkId, mHomeworkClassId);
                    String userId = "";
                    List<StudentPojo> students = App.userModel.getStudents();
                    if (students != null && students.size() > 0) {
                        StudentPojo studentPojo = students.get(BaseContents.childIndex);
                        userId = studentPojo.getStudentId();
                    }
                    pageHomeworkAnswerMap = PullHelper.getInstance().convertFromAnswerSheetToExampaper(answerSheet, userId, mHomeworkId, mHomeworkClassId);
                    ((ExampaperActivity) view).setChapterCount();
                    view.updateStuExampaper(pageHomeworkAnswerMap);
                } else {
                    Logger.e(TAG, "onNext download failed");
                    // Removes the empty or partial file so the next open downloads it again
                    // instead of parsing it.
                    xmlFile.delete();
                    Toast.makeText((Activity) view, "下载电子试卷失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                    view.dismissDialog();
                    view.finishActivity();
                }
            }
        };
    }


    /**
     * The question that took the photo comes from the tag of the last clicked view in the
     * activity's adapter. The photo's path on disk is <exampaper dir> plus the adapter's current
     * path.
     */
    public void doActivityResult(int requestCode, int resultCode, Intent data) {

        ExampaperSubjectiveItemAdapter adapter = (ExampaperSubjectiveItemAdapter) ((ExampaperActivity) view).getAdapter().getClickView().getTag();
        HomeworkAnswerSheetAnswerPojo question = adapter.getQuestion();
        boolean addToPath = adapter.isAddToPath();
        String oldAnswer = question.getContent();
        String path = adapter.getCurrentPath();

        // A confirmed camera shot opens UCrop; a crop result, confirmed or cancelled, is saved; a
        // cancelled camera shot is ignored.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == OPEN_CAMERA) {
                File mCameraPicFile;
                try {
                    mCameraPicFile = new File(BaseContents.getExampaperDir() + path);
                    Uri sourceUri = Uri.fromFile(mCameraPicFile);
                    UCrop.Options options = new UCrop.Options();
                    options.setFreeStyleCropEnabled(true);
                    options.setToolbarColor(0xff2eb880);
                    options.setStatusBarColor(0xff2eb880);
                    // Source and destination are the same URI, so the cropped image overwrites the
                    // photo at the same path.
                    UCrop.of(sourceUri, sourceUri)
                            .withOptions(options)
                            .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight)
                            .start((Activity) view);
                } catch (Exception e) {
                    // If the cropper cannot be started, the uncropped photo is kept.
                    savePicture(path, question, addToPath, oldAnswer, path);
                }

            } else if (requestCode == UCrop.REQUEST_CROP) {

                savePicture(path, question, addToPath, oldAnswer, path);

            }
        } else {

            if (requestCode == OPEN_CAMERA) {

            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Cancelling the crop still keeps the uncropped photo as the answer.
                savePicture(path, question, addToPath, oldAnswer, path);

            }
        }
    }

    /**
     * When addToPath is set, the photo's path is appended to the answer with a trailing "|".
     * Example: "a.jpg|" plus "b.jpg" gives "a.jpg|b.jpg|". Photos below
     * BaseContents.MIN_COMPRESS_VALUE KB are shown as they are; larger ones are compressed by
     * Luban.
     */
    private void savePicture(String currentPath, HomeworkAnswerSheetAnswerPojo question, boolean addToPath, String oldAnswer, String path) {
        if (addToPath) {
            String newAnswer;
            if (!TextUtils.isEmpty(oldAnswer)) {

                newAnswer = oldAnswer + path + "|";
            } else {
                newAnswer = (TextUtils.isEmpty(oldAnswer) ? "" : oldAnswer) + path + "|";
            }

            question.setContent(newAnswer);
        }
        long length = 0;
        final File compressFile = new File(BaseContents.getExampaperDir() + currentPath);
        if (compressFile.exists() && compressFile.isFile()) {
            // Size in whole kilobytes; a missing file counts as 0 and so skips compression.
            length = compressFile.length() / 1024;
        }
        if (length < BaseContents.MIN_COMPRESS_VALUE) {

            ((ExampaperActivity) view).updateStuExampaper(pageHomeworkAnswerMap);

        } else {

            Luban.get((Context) view).load(compressFile)
                    .putGear(Luban.THIRD_GEAR)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // Blocks upload until onSuccess or onError clears the flag.
                            isCompress = true;
                            Logger.i("Exampaper---doActivityResult", " | compress：onStart");
                        }

                        @Override
                        public void onSuccess(File file) {
                            Logger.i("Exampaper---doActivityResult", " | picturePath---" + file.getAbsolutePath());
                            try {
                                // A result written outside the exampaper directory is copied over
                                // the original photo and removed, so the answer's path keeps
                                // pointing at the smaller image.
                                if (!file.getAbsolutePath().contains(BaseContents.getExampaperDir())) {
                                    FileUtil.copyFile(file, compressFile);
                                    file.delete();

                                }
                            } catch (IOException e) {
                                Logger.i("Exampaper---doActivityResult", " | copyFileError---" + e.getStackTrace());
                                e.printStackTrace();
                            } finally {
                                // Cleared even if the copy fails, so upload is not blocked for
                                // good.
                                isCompress = false;
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.i("Exampaper---doActivityResult", " | compressFileError---" + e.getStackTrace());
                            isCompress = false;
                        }
                    }).launch();

            ((ExampaperActivity) view).updateStuExampaper(pageHomeworkAnswerMap);

        }

    }

    /**
     * Handles the upload response. Only onNext(true) closes the screen; onNext(false) and onError
     * leave it open with a retry toast, so the student can submit again.
     */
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
                Toast.makeText((Activity) view, "上传失败，重新上传！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                view.dismissLoading();
                if (aBoolean) {
                    Logger.e(TAG, "success");
                    Toast.makeText((Activity) view, "上传成功！", Toast.LENGTH_SHORT).show();
                    view.finishActivity();
                } else {
                    Logger.e(TAG, "faile");
                    Toast.makeText((Activity) view, "上传失败，重新上传！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }


    /**
     * Set before downloadStudentExampaperXml to fetch the XML from this location instead of the
     * default server URL.
     */
    public void setXmlPath(String xmlPath) {
        mXmlPath = xmlPath;
    }

    public String getXmlPath() {
        return mXmlPath;
    }
}
