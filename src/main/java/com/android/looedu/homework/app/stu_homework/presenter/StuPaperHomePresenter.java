/*
 * Runs a student's paper-homework session. It loads the homework's answer-sheet XML from the local
 * cache or downloads it, and turns the sheet into per-page regions. In correction mode it narrows
 * those regions to the questions that need correcting. It then opens the camera one page at a
 * time, enforces the shooting order, stores recognized regions per page, builds a flat answer list
 * and uploads the answers with the cropped images as a zip. Control arrives through RxBus events
 * (camera requests, recognition results, error files) and activity results, and all of them share
 * the page state kept in the fields. Callers set homeworkId, homeworkClassId, needCorrect and
 * optionally the XML path before calling download(), because download reads them.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.EventType.ErrorFileEventType;
import com.android.looedu.homework.app.stu_homework.EventType.OpenCameraEventType;
import com.android.looedu.homework.app.stu_homework.EventType.RecognizeResultEventType;
import com.android.looedu.homework.app.stu_homework.activity.ObjectiveCheckActivity;
import com.android.looedu.homework.app.stu_homework.activity.PaperErrorActivity;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.netService.HomeworkService;
import com.android.looedu.homework.app.stu_homework.recognize.RecognizeRunner;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework.app.stu_homework.repository.HomeworkRepository;
import com.android.looedu.homework.app.stu_homework.view.StuPaperHomeViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.QuestionIndexPojo;
import com.android.looedu.homework_lib.model.Region;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ErrorUploadService;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.util.xmlUtil.PullHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class StuPaperHomePresenter extends BasePresenter {
    /**
     * Request code passed to startActivityForResult in gotoCamera and matched again in
     * doActivityResult to start recognition.
     */
    public static final int OPEN_CAMERA = 1009;
    private StuPaperHomeViewInterface view;
    /**
     * Page count taken from the parsed answer sheet. It bounds the page checks and is the
     * completion target in normal mode.
     */
    private int totalPages;
    private String TAG = "StuPaperHomePresenter";
    /**
     * Maps 1-based page numbers to regions parsed from the XML. In normal mode, recognized regions
     * replace a page's entry, and beforeUpload reads pages 1..totalPages from it.
     */
    private Map<Integer, List<Region>> pageRegionMap;
    /**
     * Used only in correction mode: page to the regions of questions that need correcting. It
     * stays null until the need-correct list is received and processed.
     */
    private Map<Integer, List<Region>> correctRegionMap;

    /**
     * Pages holding at least one region to correct. Its size is the completion target for okPages
     * in correction mode, and its order decides which page must be shot next.
     */
    private List<Integer> needCorrectPages;
    private List<QuestionIndexPojo> needCorrectQuestions;
    /**
     * Stays 0 in normal mode; in correction mode it is the first listed question's type plus one.
     * It is passed to the recognizer and stamped as the type of every answer built for correction.
     */
    private int correctType = 0;

    private String homeworkId, homeworkClassId, homeworkName;

    private AnswerSheet answerSheet;
    /**
     * Page of the latest gotoCamera call. Camera and recognition results are applied to this page,
     * so a new gotoCamera before a result arrives redirects that result.
     */
    private int currentPage;
    /**
     * Photo target for the current shot. The name depends only on student and page, so retaking a
     * page reuses the same file.
     */
    private File cameraPicFile;
    /**
     * Local answer-sheet XML. Its absolute path is also handed to the recognizer.
     */
    private File xmlFile;
    /**
     * Gate read by uploadAnswer. It is initialized true and has no setter, so uploadAnswer always
     * reaches uploadAnswerNew.
     */
    private boolean debug = true;

    /**
     * Flattened answers. beforeUpload builds them, or they are replaced by the checked list
     * returned from ObjectiveCheckActivity.
     */
    private List<HomeworkAnswerSheetAnswerPojo> answerList = new ArrayList<>();

    /**
     * Latest accepted paper object per page, written whenever a page's result is applied.
     */
    private Map<Integer, AnswersheetPaper> pagePaper = new HashMap<>();

    /**
     * Pages whose recognition result has been accepted, each listed once. Its size is compared
     * with totalPages or with needCorrectPages to decide when upload is allowed.
     */
    private List<Integer> okPages = new ArrayList<>();
    /**
     * Answers carried by a type-2 recognition result with code 0.
     */
    private List<HomeworkAnswerSheetAnswerPojo> currentRecognizeAnswers;
    /**
     * True once answerList has been built for checking. It is reset when a page is overwritten so
     * that the next toJson or upload rebuilds the list from the new regions.
     */
    private boolean isChecked = false;
    private boolean needCorrect = false;
    /**
     * Zip of the XML and a photo built for a code-3 recognition result. It is deleted in every
     * callback of getUpNgDataSubscriber.
     */
    private File mFilezip;
    private static final int MATCH_TYPE_EQUAL = 1;
    private static final int MATCH_TYPE_MORE = 2;
    private static final int MATCH_TYPE_LESS = 3;
    private static final int MATCH_TYPE_HAVE_PRE = 4;
    /**
     * Optional base URL for the XML download. When it is empty, download falls back to the default
     * service URL.
     */
    private String mXmlPath;

    public StuPaperHomePresenter(StuPaperHomeViewInterface view) {

        this.view = view;
        init();
    }

    private void init() {
        // Camera and recognition events go through registerEvent. Their subscribers register a
        // fresh copy when they complete or fail, so later events are still handled.
        registerEvent(OpenCameraEventType.class, getCameraSubscriber());
        registerEvent(RecognizeResultEventType.class, getRecognizeSubscriber());
        // Error-file events are subscribed on the bus directly. Both subscription and observation
        // run on the io scheduler, so copying and uploading the file happen off the main thread.
        RxBus.getInstance().tObservable(ErrorFileEventType.class).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(getErrorFileSubscriber());
    }

    /**
     * Shows the loading dialog, then either parses a cached XML or downloads it first; both paths
     * end in the same parse step. With a null or empty homeworkId only the dialog is shown.
     */
    public void download() {

        try {
            view.getLoadingDialog("请稍后......").show();
            if (!StringUtil.isAllNullOrEmpty(homeworkId)) {
                // Path is homework dir + id + "/" + id + ".xml"; for example, id "h1" gives
                // <homeworkDir>h1/h1.xml.
                xmlFile = new File(BaseContents.getHomeworkDir() + homeworkId + "/" + homeworkId + ".xml");

                // Creates the per-homework directory first, because createNewFile and the download
                // both need the parent to exist.
                if (!xmlFile.getParentFile().exists()) {
                    xmlFile.getParentFile().mkdirs();
                }

                // A zero-length file counts as missing. The empty file that createNewFile leaves
                // before a download finishes is therefore fetched again next time.
                if (xmlFile.exists() && xmlFile.length() > 0) {

                    answerSheet = PullHelper.getInstance().read(xmlFile, homeworkId, homeworkClassId);
                    totalPages = answerSheet.getPages();
                    pageRegionMap = PullHelper.getInstance().transformToRegion(answerSheet);
                    // In correction mode the loading dialog stays up until the need-correct
                    // questions are processed.
                    if (needCorrect) {
                        getCorrectQuestions();
                    } else {
                        correctType = 0;
                        view.dismissLoading();
                        view.initPaperData();
                    }
                } else {
                    // Creates the empty target file that the download helper writes into.
                    xmlFile.createNewFile();
                    String url;
                    // A custom XML path gets the file name as the n query parameter, for example
                    // "?n=h1.xml". Otherwise the homework id is appended to the default download
                    // URL.
                    if (TextUtils.isEmpty(mXmlPath)) {
                        url = BaseContents.getBaseUrl() + BaseContents.XML_DOWNLOAD_URL + homeworkId;
                    } else {
                        url = mXmlPath + "?n=" + homeworkId + ".xml";
                    }

                    addSubscription(DownloadHelper.getInstance().downloadWithUrl(url, App.userModel.getToken(), xmlFile, getDownloadSubscriber()));
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or creating files ends the screen with a toast, because
            // the session cannot continue without the sheet.
            e.printStackTrace();
            view.dismissLoading();
            Toast.makeText((Activity) view, "下载作业失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            view.finishActivity();
        }
    }

    /**
     * Requests the questions to correct for this class homework. The subscriber builds
     * correctRegionMap and needCorrectPages from pageRegionMap, so the sheet must be parsed before
     * this call.
     */
    private void getCorrectQuestions() {

        addSubscription(HomeworkService.getInstance().getNeedCorrectQuestions(homeworkClassId, getNeedCorrectQuestionsSubscriber()));

    }

    /**
     * onNext derives the correction pages and regions. onCompleted then either starts the paper
     * view or finishes when nothing needs correcting.
     */
    private Subscriber<List<QuestionIndexPojo>> getNeedCorrectQuestionsSubscriber() {
        return new Subscriber<List<QuestionIndexPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getNeedCorrectQuestionsSubscriber onCompleted");
                view.dismissLoading();
                // Finishes the screen if any of the three collections exists but is empty. An
                // empty response leaves needCorrectPages empty, so that case always finishes.
                if ((needCorrectPages != null && needCorrectPages.size() <= 0) || (needCorrectQuestions != null && needCorrectQuestions.size() <= 0) || (correctRegionMap != null && correctRegionMap.size() <= 0)) {
                    Toast.makeText((Activity) view, "无需要订正的题目！", Toast.LENGTH_SHORT).show();
                    view.finishActivity();
                } else {
                    view.initPaperData();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Any failure to fetch the list ends the screen, because correction mode cannot
                // proceed without it.
                Logger.e(TAG, "getNeedCorrectQuestionsSubscriber onError--->" + e.getStackTrace());
                e.printStackTrace();
                view.dismissLoading();
                Toast.makeText((Activity) view, "获取待订正题目失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                view.finishActivity();
            }

            @Override
            public void onNext(List<QuestionIndexPojo> questionIndexPojos) {

                if (questionIndexPojos != null && questionIndexPojos.size() > 0) {
                    Logger.e(TAG, "onNext getNeedCorrectQuestionsSubscriber Susccess");
                    needCorrectQuestions = questionIndexPojos;
                    // Only the first question's type is used. For example, a first entry of type 0
                    // gives correctType 1, which keeps it distinct from the normal-mode value 0.
                    correctType = (questionIndexPojos.get(0).getType()) + 1;
                    // Distinct question ids, used as a quick filter before the stricter
                    // id-and-order match below.
                    ArrayList<String> needCorrectIds = new ArrayList<>();
                    for (QuestionIndexPojo item : questionIndexPojos) {

                        if (!needCorrectIds.contains(item.getQuestionId())) {
                            needCorrectIds.add(item.getQuestionId());
                        }
                    }

                    correctRegionMap = new HashMap<>();//需要订正题目的区域
                    needCorrectPages = new ArrayList<>();
                    if (pageRegionMap != null && pageRegionMap.size() > 0) {
                        // Walks page keys 1 through the map's size, in ascending order, so
                        // needCorrectPages is built already sorted.
                        for (int page = 1; page <= pageRegionMap.size(); page++) {
                            List<Region> regions = pageRegionMap.get(page);
                            List<Region> needCorrectRegion = new ArrayList<>();
                            for (Region item : regions) {
                                String questionId = item.getQuestionId();
                                String parentQuestionId = item.getParentQuestionId();
                                int order = item.getOrder();
                                // A region whose own id is shorter than 15 characters is matched
                                // by its parent question id instead.
                                if (questionId.length() < 15) {
                                    questionId = parentQuestionId;
                                }
                                if (needCorrectIds.contains(questionId)) {
                                    for (QuestionIndexPojo questionIndexPojo : needCorrectQuestions) {
                                        // A region is kept only when its effective id and its
                                        // order both match the same listed question. If question Q
                                        // is listed only with order 2, its order-2 region is kept
                                        // and its order-1 region is not.
                                        if (questionId.equals(questionIndexPojo.getQuestionId()) && order == questionIndexPojo.getOrder()) {
                                            needCorrectRegion.add(item);
                                            break;
                                        }
                                    }
                                }
                            }

                            // Pages without a matching region are left out of both
                            // needCorrectPages and correctRegionMap.
                            if (needCorrectRegion != null && needCorrectRegion.size() > 0) {
                                needCorrectPages.add(page);
                                correctRegionMap.put(page, needCorrectRegion);
                            }
                        }

                    }
                    Logger.d(TAG, "needCorrectPages  size :" + needCorrectPages.size());
                    Logger.d(TAG, "needCorrectRegionMap  size :" + correctRegionMap.size());
                } else {
                    // An empty or null response leaves empty lists, so onCompleted sees size 0 and
                    // finishes the screen.
                    needCorrectQuestions = new ArrayList<>();
                    needCorrectPages = new ArrayList<>();
                    Logger.e(TAG, "onNext getNeedCorrectQuestionsSubscriber Susccess");
                }
            }
        };
    }


    /**
     * 打开相机
     *
     * @param pager
     */
    public void gotoCamera(int pager) {
        // Stored before the file is set up, so the result handlers know which page the photo
        // belongs to.
        currentPage = pager;
        try {

            // File name is <studentId>_result_<page>.jpg in the crop dir; for example, student
            // "s7" on page 2 gives s7_result_2.jpg. Any exception here is only printed, so the
            // camera simply does not open.
            cameraPicFile = new File(BaseContents.getCropDir() +
                    (App.userModel.getStudents().get(BaseContents.childIndex)).getStudentId() + "_result_" + pager + ".jpg");
            if (!cameraPicFile.exists()) {
                cameraPicFile.createNewFile();
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (App.getInstance().getCurrentApiVersion() < 24) {
                Uri photoUri = Uri.fromFile(cameraPicFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                ((Activity) view).startActivityForResult(intent, OPEN_CAMERA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.ImageColumns.DATA, cameraPicFile.getAbsolutePath());
                String packageName = ((Activity) view).getPackageName();
                // The authority must match a FileProvider declared in the manifest, and here it is
                // built from a fixed prefix plus the package name.
                final Uri uri = FileProvider.getUriForFile(((Activity) view),
                        "com.android.looedu.homework.app.fileprovider." + packageName,
                        cameraPicFile);// 通过FileProvider创建一个content类型的Uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                ((Activity) view).startActivityForResult(intent, OPEN_CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 识别完成后设置页面的数据模型
     *
     * @param regions
     * @param pager
     */
    public void convertFromRecognize(List<Region> regions, int pager) {
        // Replaces the page's regions in whichever map the current mode uses. okPages gains the
        // page only once, so a retake does not raise the count.
        if (!needCorrect) {
            pageRegionMap.put(pager, regions);

            if (!okPages.contains(pager)) {
                okPages.add(pager);
            }
        } else {
            correctRegionMap.put(pager, regions);

            if (!okPages.contains(pager)) {
                okPages.add(pager);
            }
        }

    }

    /**
     * handler ActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void doActivityResult(int requestCode, int resultCode, Intent data) {

        // 1001 is the request code used by toJson. The checked answer list returned from that
        // screen replaces answerList, and the upload starts from it.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            answerList = (List<HomeworkAnswerSheetAnswerPojo>) data.getSerializableExtra("model");
            view.getLoadingDialog("正在上传作业，请稍后...").show();
            uploadAnswer();

        } else if (requestCode == OPEN_CAMERA && resultCode == Activity.RESULT_OK) {
            view.getLoadingDialog("请稍候......").show();
            // RecognizeRunner is a single shared instance, so mode and question list are set
            // before every recognition. Correction mode with no questions falls back to the normal
            // settings.
            if (needCorrect) {
                if (needCorrectQuestions != null && needCorrectQuestions.size() > 0) {
                    RecognizeRunner.getInstance().setNeedCorrect(true);
                    RecognizeRunner.getInstance().setCorrectQuestions(needCorrectQuestions);
                } else {
                    RecognizeRunner.getInstance().setNeedCorrect(false);
                    RecognizeRunner.getInstance().setCorrectQuestions(new ArrayList<QuestionIndexPojo>());
                }
            } else {
                RecognizeRunner.getInstance().setNeedCorrect(false);
                RecognizeRunner.getInstance().setCorrectQuestions(new ArrayList<QuestionIndexPojo>());
            }
            // Passes the photo, page, XML path and correctType to the recognizer. Its outcomes are
            // handled in the recognize subscriber below.
            RecognizeRunner.getInstance().recognizeNew(cameraPicFile, (Activity) view, currentPage, homeworkId, xmlFile.getAbsolutePath(), homeworkClassId, correctType);
        } else {
            // Any other request code returning RESULT_OK is treated as carrying a region list and
            // a paper object in its extras.
            if (resultCode == Activity.RESULT_OK) {
                final List<Region> regions = (List<Region>) data.getSerializableExtra("extra_result_answers");
                final AnswersheetPaper currentPaper = (AnswersheetPaper) data.getParcelableExtra("extra_answer_paper");

                dealReturnData(regions, currentPaper);

            }
        }

    }

    /**
     * Applies a recognized page. A new page is applied at once; a page already done, or one past
     * totalPages, first asks whether to overwrite. The two modes differ only in the completion
     * target: totalPages or the needCorrectPages count.
     */
    private void dealReturnData(final List<Region> regions, final AnswersheetPaper currentPaper) {
        if (!needCorrect) {//非订正

            // A page beyond totalPages also falls through to the overwrite prompt rather than
            // being applied.
            if (!okPages.contains(currentPage) && currentPage <= totalPages) {
                convertFromRecognize(regions, currentPage);
                view.updateView(currentPage, currentPaper);
                // For example, with totalPages 3, adding page 2 gives okPages size 2, which is
                // below 3, so the user is told to shoot the next page. After page 3 the upload
                // button is enabled.
                if (okPages.size() < totalPages) {

                    Toast.makeText((Activity) view, "拍下一页", Toast.LENGTH_SHORT).show();
                    view.setPageTxt();
                } else {
                    view.setPageTxt();
                    view.enableUpload();

                }
                pagePaper.put(currentPage, currentPaper);
            } else {
                view.dismissCameraView();
                view.getAlertDialog("第" + currentPage + "页已存在，是否覆盖？", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        view.dismissAlert();
                        convertFromRecognize(regions, currentPage);
                        view.updateView(currentPage, currentPaper);
                        // The answers must be rebuilt from the replaced regions before the next
                        // check or upload.
                        isChecked = false;
                        if (okPages.size() < totalPages) {
                            Toast.makeText((Activity) view, "拍下一页", Toast.LENGTH_SHORT).show();
                            view.setPageTxt();
                        } else {
                            view.setPageTxt();
                            view.enableUpload();

                        }
                        pagePaper.put(currentPage, currentPaper);
                    }
                }).show();
            }
        } else {//需要订正
            // The page bound in correction mode is still totalPages, not the correction page list.
            if (!okPages.contains(currentPage) && currentPage <= totalPages) {
                convertFromRecognize(regions, currentPage);
                view.updateView(currentPage, currentPaper);
                // For example, with needCorrectPages [2,4], page 2 gives size 1, below 2, so the
                // user is prompted for the next page. After page 4 the upload button is enabled.
                if (okPages.size() < needCorrectPages.size()) {

                    Toast.makeText((Activity) view, "拍下一页", Toast.LENGTH_SHORT).show();
                    view.setPageTxt();
                } else {
                    view.setPageTxt();
                    view.enableUpload();

                }
                pagePaper.put(currentPage, currentPaper);
            } else {
                view.dismissCameraView();
                view.getAlertDialog("第" + currentPage + "页已存在，是否覆盖？", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        view.dismissAlert();
                        convertFromRecognize(regions, currentPage);
                        view.updateView(currentPage, currentPaper);
                        isChecked = false;
                        if (okPages.size() < needCorrectPages.size()) {
                            Toast.makeText((Activity) view, "拍下一页", Toast.LENGTH_SHORT).show();
                            view.setPageTxt();
                        } else {
                            view.setPageTxt();
                            view.enableUpload();

                        }
                        pagePaper.put(currentPage, currentPaper);
                    }
                }).show();
            }
        }
    }


    /**
     * 校对json
     */
    public void toJson() {
        // Builds the answers only on the first check. Later calls resend answerList, including
        // edits returned from the checking screen, until an overwrite clears isChecked.
        if (!isChecked) {
            beforeUpload();
        }
        Intent intent = new Intent((Context) view, ObjectiveCheckActivity.class);
        intent.putExtra("model", (Serializable) answerList);
        ((Activity) view).startActivityForResult(intent, 1001);
        isChecked = true;
    }


    /**
     * Refuses to upload until every required page is done. It then builds the answers if needed,
     * zips the referenced images, and posts the JSON and the zip as one multipart upload.
     */
    public void uploadAnswerNew() {

        if (!needCorrect) {
            // For example, with totalPages 2 and only page 1 done, an error dialog is shown and
            // nothing is uploaded.
            if (okPages.size() != totalPages) {
                view.dismissLoading();
                view.getErrorDialog("有未拍照的答题卡！").show();
                return;
            }
        } else {
            if (okPages.size() != needCorrectPages.size()) {
                view.dismissLoading();
                view.getErrorDialog("有未订正的答题卡！").show();
                return;
            }
        }


        // File listing, zipping and JSON building run on an io worker thread instead of the
        // calling thread.
        Schedulers.io().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                if (!isChecked) {
                    beforeUpload();
                }


                List<String> imageList = new ArrayList<>();
                if (answerList != null || answerList.size() != 0) {

                    for (HomeworkAnswerSheetAnswerPojo pojo : answerList) {

                        // Content containing ".jpg" holds pipe-joined image names from
                        // beforeUpload, each resolved against the cropped dir; "a.jpg|b.jpg"
                        // becomes two paths.
                        if (pojo.getContent() != null && pojo.getContent().contains(".jpg")) {
                            // The pipe is wrapped in a character class because a bare "|" in a
                            // regex means alternation, not a literal pipe.
                            String[] split = pojo.getContent().split("[|]");
                            for (int i = 0; i < split.length; i++) {
                                String url = BaseContents.getCropedDir() + split[i];
                                imageList.add(url);
                            }
                        }
                        // Each answer is stamped with the currently selected child's student id
                        // before serialization.
                        pojo.setUserId((App.userModel.getStudents().get(BaseContents.childIndex)).getStudentId());
                    }

                    File resultDir = new File(BaseContents.getCropDir());
                    // Every file in the crop dir whose name contains "_deal_result" is added to
                    // the zip as well.
                    for (File file : resultDir.listFiles()) {
                        if (file.getName().contains("_deal_result")) {
                            imageList.add(file.getAbsolutePath());
                        }
                    }
                    File attach = new File(BaseContents.getHomeworkDir() + homeworkId + "/attach.zip");

                    boolean result = FileUtil.filesToZip(imageList, attach.getAbsolutePath());


                    for (String url : imageList) {
                        Logger.e(TAG, "url =" + url);

                    }

                    // Nothing is sent unless every image was zipped successfully.
                    if (result) {

                        RequestBody requestFileBody = RequestBody.create(
                                MediaType.parse("multipart/form-data"), attach);

                        // Only fields marked @Expose are serialized, and dates use the given
                        // pattern.
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").excludeFieldsWithoutExposeAnnotation().create();
                        String json = gson.toJson(answerList);
                        Logger.e(TAG, "json:" + json);
                        // The zip goes in the "attach" part and the answer JSON in a separate body
                        // part.
                        MultipartBody.Part body = MultipartBody.Part.createFormData("attach", attach.getName(), requestFileBody);
                        RequestBody requestJsonBody = RequestBody.create(MediaType.parse("multipart/form-data"), json);

                        addSubscription(HomeworkRepository.getInstance().uploadHomework(requestJsonBody, body, new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                Logger.e(TAG, "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.e(TAG, "onError faile");
                                e.printStackTrace();
                                view.dismissLoading();
                                Toast.makeText((Activity) view, "上传失败，重新上传！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // The dialog is dismissed on both outcomes. Only a true response
                                // finishes the screen; false leaves it open so the user can retry.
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
                        }));

                    }

                }
            }
        });
    }


    /**
     * UploadAnswer
     */
    public void uploadAnswer() {

        // debug is always true, so every call goes straight to uploadAnswerNew.
        if (debug) {
            uploadAnswerNew();
        }
    }


    /**
     * Handles the XML download result. Success parses the file exactly as the cached path in
     * download does.
     */
    private Subscriber<Boolean> getDownloadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

                Logger.e(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "onError download failed");
                e.printStackTrace();
                view.dismissLoading();
                Toast.makeText((Activity) view, "下载作业失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                view.finishActivity();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    answerSheet = PullHelper.getInstance().read(xmlFile, homeworkId, homeworkClassId);
                    totalPages = answerSheet.getPages();
                    pageRegionMap = PullHelper.getInstance().transformToRegion(answerSheet);
                    if (needCorrect) {
                        getCorrectQuestions();
                    } else {
                        correctType = 0;
                        Logger.e(TAG, "onNext download Susccess");
                        view.dismissLoading();
                        view.initPaperData();
                    }
                } else {
                    Logger.e(TAG, "onNext download failed");
                    // Deletes the file so a partial or empty download is not later treated as a
                    // cached sheet.
                    xmlFile.delete();
                    view.dismissLoading();
                    view.finishActivity();
                }
            }
        };
    }


    /**
     * Checks that the requested page is the one expected next before opening the camera.
     */
    private Subscriber<OpenCameraEventType> getCameraSubscriber() {
        return new Subscriber<OpenCameraEventType>() {
            @Override
            public void onCompleted() {
                // Registers a fresh subscriber so camera requests keep being handled after this
                // one ends.
                registerEvent(OpenCameraEventType.class, getCameraSubscriber());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                registerEvent(OpenCameraEventType.class, getCameraSubscriber());
            }

            @Override
            public void onNext(OpenCameraEventType openCameraEventType) {
                int page = openCameraEventType.getPage();
                if (!needCorrect) {
                    // Normal mode: the first shot must be page 1. After that, a page beyond the
                    // highest done must be exactly max+1, while retakes of earlier pages are
                    // allowed. For example, with okPages [1,2], a request for page 4 is rejected
                    // and page 3 is asked for instead.
                    if (okPages.size() == 0) {
                        if (page != 1) {
                            Toast.makeText((Activity) view, "请从第1页按顺序拍摄答题卡！", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        int max = Collections.max(okPages);

                        if (page > max && page <= totalPages && page != (max + 1)) {
                            Toast.makeText((Activity) view, "请拍摄第" + (max + 1) + "张答题卡！", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                } else {//需要订正
                    // Sorted so that index 0 is the first correction page and index okPages.size()
                    // is the next one due. For example, with [2,5,7] and okPages [2], a request
                    // for 7 is rejected and page 5 is asked for.
                    Collections.sort(needCorrectPages);
                    if (okPages.size() == 0) {
                        if (page != needCorrectPages.get(0)) {
                            Toast.makeText((Activity) view, "请从第" + needCorrectPages.get(0) + "页按顺订正！", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        int max = Collections.max(okPages);

                        if (page > max && page <= totalPages && page != needCorrectPages.get(okPages.size())) {
                            Toast.makeText((Activity) view, "请订正第" + needCorrectPages.get(okPages.size()) + "张答题卡！", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }

                gotoCamera(page);
            }
        };
    }

    /**
     * Registers a new subscriber on completion or error so later recognition results still arrive.
     */
    private Subscriber<RecognizeResultEventType> getRecognizeSubscriber() {
        return new Subscriber<RecognizeResultEventType>() {
            @Override
            public void onCompleted() {
                registerEvent(RecognizeResultEventType.class, getRecognizeSubscriber());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.dismissLoading();
                registerEvent(RecognizeResultEventType.class, getRecognizeSubscriber());
            }

            @Override
            public void onNext(RecognizeResultEventType recognizeResultEventType) {

                Logger.e(TAG, "result = " + recognizeResultEventType.getResult());
                view.dismissLoading();
                // Type 1 carries a positive or negative status code; type 2 carries answers or a
                // follow-up action chosen by its code.
                int recognitionType = recognizeResultEventType.getRecognitionType();
                if (1 == recognitionType) {
                    int result = recognizeResultEventType.getResult();

                    Logger.e("识别结果", "result1 = " + result);
                    // A positive code opens the error screen with the photo and the code. Without
                    // a photo file, a generic dialog is shown instead.
                    if (result > 0) {
                        Intent intent = new Intent((Context) view, PaperErrorActivity.class);
                        if (cameraPicFile != null && cameraPicFile.exists()) {
                            intent.putExtra("extra_error_photo_path", cameraPicFile.getAbsolutePath());
                            intent.putExtra("extra_error_msg", result);
                            ((Context) view).startActivity(intent);
                        } else {
                            view.getErrorDialog("答题卡的定位符不在指定区域，请按照提示重新拍照").show();
                        }
                    } else if (result < 0) {

                        if (result == -10) {//匹配的是两张不同类型的答题卡
                            // errorType 1 chooses the wrong-sheet message; any other value chooses
                            // the wrong-page message.
                            if (recognizeResultEventType.getErrorType() == 1) {
                                view.getErrorDialog("该答题卡不是本次作业使用的答题卡，请使用正确的答题卡重新拍照").show();
                            } else {
                                view.getErrorDialog("页码错误，请拍摄正确页码的答题卡").show();
                            }

                        } else if (result == -3) {//光线过暗
                            view.getErrorDialog("照片拍摄太模糊，请在光线较好的地方聚焦后重新拍摄！").show();
                        } else if (result == -1000) {

                        } else if (result == -1001) {
                            Toast.makeText((Activity) view, "识别二维码出现异常！", Toast.LENGTH_SHORT).show();
                        } else {
                            // Every other negative code not handled above, -1000 excepted, gets
                            // the same positioning-mark dialog.
                            view.getErrorDialog("答题卡的定位符不在指定区域，请按照提示重新拍照").show();
                        }
                    }
                } else if (2 == recognitionType) {
                    int result = recognizeResultEventType.getResult();
                    Logger.e("识别结果", "result2 = " + result);
                    // Code 0 only stores the answers. Code 48 applies the carried regions and
                    // paper through dealReturnData, exactly like an activity result.
                    if (result == 0) {
                        currentRecognizeAnswers = recognizeResultEventType.getRecognizeAnswers();
                    } else if (result == 48) {
                        dealReturnData(recognizeResultEventType.getDelRegion(), recognizeResultEventType.getDelPaper());
                    } else if (result == -1000) {

                    } else if (result == 3) {
                        // Code 3 zips the given XML and image and posts them.
                        // getUpNgDataSubscriber deletes the zip afterward.
                        File file = recognizeResultEventType.getFile();
                        String xmlPath = recognizeResultEventType.getXmlPath();
                        List<String> files = new ArrayList<>();
                        files.add(xmlPath);
                        files.add(file.getAbsolutePath());
                        // The name is <userId>_<homeworkId>_<time>.zip. If no student exists at
                        // childIndex, userId stays "" and the name starts with "_".
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
                        String time = sDateFormat.format(new Date());
                        List<StudentPojo> students = App.userModel.getStudents();
                        String userId = "";
                        if (students != null && students.size() > BaseContents.childIndex) {
                            userId = students.get(BaseContents.childIndex).getStudentId();
                        }
                        mFilezip = new File(BaseContents.getNgZipDir() + userId + "_" + getHomeworkId() + "_" + time + ".zip");
                        if (!mFilezip.exists()) {
                            try {
                                mFilezip.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        boolean zipresult = FileUtil.filesToZip(files, mFilezip.getAbsolutePath());
                        if (zipresult) {
                            RequestBody requestFileBody = RequestBody.create(
                                    MediaType.parse("multipart/form-data"), mFilezip);
                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", mFilezip.getName(), requestFileBody);
                            addSubscription(HomeworkService.getInstance().getUpfaileImage(body, "0", getUpNgDataSubscriber()));
                        }
                    } else {
                        // Any other type-2 code is reported as a recognition failure with both a
                        // toast and a dialog.
                        Toast.makeText((Context) view, "图像识别失败", Toast.LENGTH_SHORT).show();
                        view.getErrorDialog("答卷内容识别有误，请确保答题区域边框及黑色标记符完整且未被涂改！").show();
                    }

                } else {
                    if (recognizeResultEventType.getResult() == -1000) {
                    }
                }
            }
        };
    }

    /**
     * Removes the temporary zip whatever the outcome of the upload.
     */
    private Subscriber<EditResult> getUpNgDataSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                if (mFilezip.exists()) {
                    mFilezip.delete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mFilezip.exists()) {
                    mFilezip.delete();
                }
            }

            @Override
            public void onNext(EditResult editResult) {
                // The title is compared case-insensitively. The zip is deleted whether or not it
                // matches.
                if (editResult != null && "SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                    //上传zip包成功
                }
                if (mFilezip.exists()) {
                    mFilezip.delete();
                }
            }
        };
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getOkPagesCount() {

        return okPages.size();
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public void setNeedCorrect(boolean needCorrect) {
        this.needCorrect = needCorrect;
    }

    public List<QuestionIndexPojo> getNeedCorrectQuestions() {
        return needCorrectQuestions;
    }

    /**
     * 拍照识别结束后提交前设置数据格式
     */
    public void beforeUpload() {
        // Cleared first, so repeated calls do not duplicate answers.
        answerList.clear();
        int i;
        if (!needCorrect) {
            // Expects pageRegionMap to hold an entry for every page from 1 to totalPages.
            for (i = 1; i <= totalPages; i++) {
                List<Region> regions = pageRegionMap.get(i);
                for (Region region : regions) {
                    HomeworkAnswerSheetAnswerPojo pojo = new HomeworkAnswerSheetAnswerPojo();
                    pojo.setParentQuestionId(region.getParentQuestionId());
                    pojo.setQuestionId(region.getQuestionId());
                    pojo.setHomeworkId(homeworkId);
                    pojo.setHomeworkClassId(homeworkClassId);
                    pojo.setQuestionType(region.getQuestionType());
                    pojo.setOrder(region.getOrder());
                    pojo.setSubTitle(region.getSubTitle());
                    pojo.setPage(region.getPage());
                    pojo.setTitle(region.getTitle());
                    pojo.setOptionNum(region.getOptionNum());
                    pojo.setType(0);
                    // Text content with no image url is taken as the answer itself, and no merging
                    // is attempted.
                    if (!StringUtil.isAllNullOrEmpty(region.getContent()) && StringUtil.isAllNullOrEmpty(region.getImageUrl())) {
                        pojo.setContent(region.getContent());
                        answerList.add(pojo);
                    } else {
                        boolean isAdded = false;
                        // Searches backward for an existing answer equal to this one, as judged by
                        // the pojo's equals. A match receives this region's image and point
                        // instead of a new entry being added.
                        for (int j = answerList.size() - 1; j >= 0; j--) {
                            if (answerList.get(j) != null && answerList.get(j).equals(pojo)) {
                                isAdded = true;
                                answerList.get(j).getFiles().add(region.getImageUrl());
                                answerList.get(j).getPoints().add(region.getAnswerRect().getLeft() + "," + region.getAnswerRect().getTop()+ "," +region.getPage());
                                break;
                            }
                        }
                        if (!isAdded){
                            pojo.getFiles().add(region.getImageUrl());
                            pojo.getPoints().add(region.getAnswerRect().getLeft() + "," + region.getAnswerRect().getTop()+ "," +region.getPage());
                            answerList.add(pojo);
                        }

                    }
                }
            }

            for (HomeworkAnswerSheetAnswerPojo pojo : answerList) {
                // Only answers without text content are joined. With zero files, content stays
                // empty.
                if (StringUtil.isAllNullOrEmpty(pojo.getContent())) {
                    int size = pojo.getFiles().size();
                    if (size > 1) {
                        String imageContent = "";
                        String pointLu = "";
                        for (int j = 0; j < size; j++) {
                            // Adds the separator between items but not after the last one, so the
                            // result has no trailing pipe.
                            if (j == size - 1) {
                                imageContent += pojo.getFiles().get(j);
                                pointLu += pojo.getPoints().get(j);
                            } else {
                                imageContent = imageContent + pojo.getFiles().get(j) + "|";
                                pointLu = pointLu + pojo.getPoints().get(j) + "|";
                            }
                        }
                        pojo.setContent(imageContent);
                        pojo.setLUPoints(pointLu);
                    } else if (size == 1) {
                        pojo.setContent(pojo.getFiles().get(0));
                        pojo.setLUPoints(pojo.getPoints().get(0));
                    }
                }
            }

            Logger.e(TAG, "answerList created success!");
        } else {
            // Correction mode reads only needCorrectPages, takes regions from correctRegionMap and
            // stamps correctType. With no correction pages, answerList stays empty.
            if (needCorrectPages != null && needCorrectPages.size() > 0) {
                for (int j = 0; j < needCorrectPages.size(); j++) {
                    i = needCorrectPages.get(j);
                    List<Region> regions = correctRegionMap.get(i);
                    for (Region region : regions) {
                        HomeworkAnswerSheetAnswerPojo pojo = new HomeworkAnswerSheetAnswerPojo();
                        pojo.setParentQuestionId(region.getParentQuestionId());
                        pojo.setQuestionId(region.getQuestionId());
                        pojo.setHomeworkId(homeworkId);
                        pojo.setHomeworkClassId(homeworkClassId);
                        pojo.setQuestionType(region.getQuestionType());
                        pojo.setOrder(region.getOrder());
                        pojo.setSubTitle(region.getSubTitle());
                        pojo.setPage(region.getPage());
                        pojo.setTitle(region.getTitle());
                        pojo.setOptionNum(region.getOptionNum());
                        pojo.setType(correctType);
                        if (!StringUtil.isAllNullOrEmpty(region.getContent()) && StringUtil.isAllNullOrEmpty(region.getImageUrl())) {
                            pojo.setContent(region.getContent());
                            answerList.add(pojo);
                        } else {
                            boolean isAdded = false;
                            for (int k = answerList.size() - 1; k >= 0; k--) {
                                if (answerList.get(k) != null && answerList.get(k).equals(pojo)) {
                                    isAdded = true;
                                    answerList.get(k).getFiles().add(region.getImageUrl());
                                    answerList.get(k).getPoints().add(region.getAnswerRect().getLeft() + "," + region.getAnswerRect().getTop()+ "," +region.getPage());
                                    break;
                                }
                            }
                            if (!isAdded){
                                pojo.getFiles().add(region.getImageUrl());
                                pojo.getPoints().add(region.getAnswerRect().getLeft() + "," + region.getAnswerRect().getTop()+ "," +region.getPage());
                                answerList.add(pojo);
                            }
                        }
                    }
                }

                for (HomeworkAnswerSheetAnswerPojo pojo : answerList) {
                    if (StringUtil.isAllNullOrEmpty(pojo.getContent())) {
                        int size = pojo.getFiles().size();
                        if (size > 1) {
                            String imageContent = "";
                            String pointLu = "";
                            for (int k = 0; k < size; k++) {
                                if (k == size - 1) {
                                    imageContent += pojo.getFiles().get(k);
                                    pointLu += pojo.getPoints().get(k);
                                } else {
                                    imageContent = imageContent + pojo.getFiles().get(k) + "|";
                                    pointLu = pointLu + pojo.getPoints().get(k) + "|";
                                }
                            }
                            pojo.setContent(imageContent);
                            pojo.setLUPoints(pointLu);
                        } else if (size == 1) {
                            pojo.setContent(pojo.getFiles().get(0));
                            pojo.setLUPoints(pojo.getPoints().get(0));
                        }
                    }
                }

                Logger.e(TAG, "answerList created success!");
            }
        }
    }


    /**
     * Keeps a copy of a reported photo under a per-student name, then uploads it with the error
     * message. Any failure is only printed.
     */
    private Subscriber<ErrorFileEventType> getErrorFileSubscriber() {
        return new Subscriber<ErrorFileEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

            }

            @Override
            public void onNext(ErrorFileEventType errorFileEventType) {

                File errorFile = new File(errorFileEventType.getErrorFilePath());
                String userId = (App.userModel.getStudents().get(BaseContents.childIndex)).getStudentId();
                // The name is <userId>_<homeworkName>_<userId>_<page> in the error-file directory,
                // with no extension.
                File targetFile = new File(BaseContents.getErrorFilePath() + userId + "_" + homeworkName + "_" + userId + "_" + errorFileEventType.getPage());

                // The error info is saved before the file check, so it is kept even when the photo
                // is missing.
                FileUtil.saveCrashInfoToFile(errorFileEventType.getErrorMsg());
                if (errorFile.exists()) {
                    try {
                        // Creates the target, then copies into it and sends it as the "attach"
                        // part with the token and message.
                        if (!targetFile.exists()) {
                            targetFile.createNewFile();
                        }
                        FileUtil.copyFile(errorFile, targetFile);
                        RequestBody requestFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), targetFile);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("attach", targetFile.getName(), requestFileBody);
                        ErrorUploadService.getInstance().uploadErrorMsg(App.userModel.getToken(), body, errorFileEventType.getErrorMsg().getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        };

    }

    @Override
    protected void destroyResource() {
        // Drops the view reference when the presenter's resources are released.
        if (view != null) {
            view = null;
        }
    }

    public boolean isNeedCorrect() {
        return needCorrect;
    }

    /**
     * Returns the live map, not a copy, so callers see later updates from convertFromRecognize.
     */
    public Map<Integer, List<Region>> getCorrectRegionMap() {
        return correctRegionMap;
    }

    /**
     * Returns the live list; the camera subscriber sorts it in place.
     */
    public List<Integer> getNeedCorrectPages() {
        return needCorrectPages;
    }

    /**
     * 0 in normal mode; otherwise the first correction question's type plus one.
     */
    public int getCorrectType() {
        return correctType;
    }

    /**
     * A non-empty path makes download use it instead of the default service URL.
     */
    public void setXmlPath(String xmlPath) {
        mXmlPath = xmlPath;
    }

    public String getXmlPath() {
        return mXmlPath;
    }

}
