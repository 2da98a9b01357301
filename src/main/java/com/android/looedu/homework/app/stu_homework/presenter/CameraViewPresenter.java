/*
 * Runs the answer-sheet photo workflow for one homework: it obtains the answer-sheet XML,
 * downloading it once into the homework directory or else reading the cached copy, and splits the
 * server's answer slots by page. Each recognized page returned from the camera activity has its
 * answers or image names copied into that page's slots, and pages that match are recorded in
 * okPages. Once every page is recorded, uploadAnswer zips the referenced images plus the crop
 * directory's result images and sends them with the answers as JSON. setHomeworkId and
 * setHomeworkClassId must be called before download. The view is also cast to Activity, so it must
 * be one.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.EventType.PaperParseEventType;
import com.android.looedu.homework.app.stu_homework.EventType.RecognizeResultEventType;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.recognize.CameraActivity;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetAnswer;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetQuestion;
import com.android.looedu.homework.app.stu_homework.repository.HomeworkRepository;
import com.android.looedu.homework.app.stu_homework.view.CameraViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.util.xmlUtil.PullHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class CameraViewPresenter extends BasePresenter {
    private String TAG = "CameraViewPresenter";
    private AnswerSheet answerSheet;
    private int totalPages; //总页数
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> pageHomeworkAnswerMap; //将服务端的返回结果按页数进行划分
    /**
     * Last paper accepted for each page, keyed by the same 1-based page number as
     * pageHomeworkAnswerMap.
     */
    private Map<Integer,AnswersheetPaper> pagePaper=new HashMap<>();
    /**
     * Page numbers whose recognized answers matched the server slots; handleAnswerPaper adds a
     * page at most once, and uploadAnswer requires the count to equal totalPages.
     */
    private List<Integer> okPages=new ArrayList<>();
    private String homeworkId;
    private String  homeworkClassId;
    private File xmlFile;
    /**
     * Results of isAnswerMatch: MORE means the photographed page has more answer areas than server
     * slots, LESS means fewer.
     */
    private static final int MATCH_TYPE_EQUAL=1;
    private static final int MATCH_TYPE_MORE=2;
    private static final int MATCH_TYPE_LESS=3;
    private CameraViewInterface view;

    public CameraViewPresenter(CameraViewInterface view) {
        this.view = view;
        init();
    }

    private void init() {
        addSubscription(RxBus.getInstance().tObservable(PaperParseEventType.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getPaperParseSubscriber()));
        addSubscription(RxBus.getInstance().tObservable(RecognizeResultEventType.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getRecognizeSubscriber()));
    }

    /**
     * 下载 xml文件
     */
    public void download(){
        try {
            // When homeworkId is null or empty the method returns without touching the file or the
            // loading view.
            if (!StringUtil.isAllNullOrEmpty(homeworkId)) {
                xmlFile = new File(BaseContents.getHomeworkDir() + homeworkId + "/" + homeworkId + ".xml");
                if (!xmlFile.getParentFile().exists())
                    xmlFile.getParentFile().mkdirs();
                if (!xmlFile.exists()) {
                    // The empty file is created before the download starts, so the next call takes
                    // the read branch. A failed download deletes it again in onNext or onError, so
                    // a later call can retry.
                    xmlFile.createNewFile();
                    String url = BaseContents.getBaseUrl() + BaseContents.XML_DOWNLOAD_URL + homeworkId;
                    addSubscription(DownloadHelper.getInstance().downloadWithUrl(url, App.userModel.getToken(), xmlFile, getDownloadSubscriber()));
                }else{
                    // On the cached path the sheet is parsed synchronously and loading is
                    // dismissed here; on the download path the download subscriber does both.
                    answerSheet = PullHelper.getInstance().read(xmlFile, homeworkId, homeworkClassId);
                    pageHomeworkAnswerMap = PullHelper.getInstance().convertFromAnswerSheet(answerSheet, homeworkId, homeworkClassId);
                    totalPages=answerSheet.getPages();
                    view.dismissLoading();

                }
            }
        }catch (Exception e){
            // Any failure creating the file or parsing the XML ends in the same error dialog.
            e.printStackTrace();
            view.dismissLoading();
            view.getErrorDialog("答题纸读取失败").show();
        }
    }

    /**
     * 拍照activity 结束后调用此函数
     */
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK is ignored without feedback.
        if (resultCode == Activity.RESULT_OK) {
            data.getParcelableArrayListExtra("output_list");
            // The result is only used when it belongs to the homework this presenter was set up
            // for; a different id brings up the camera's homework-id error.
            final String currentHomeworkId=data.getStringExtra("extra_homework_id");
            final int page=data.getIntExtra("extra_current_page",-1);
            final AnswersheetPaper currentPaper=data.getParcelableExtra("extra_answer_paper");
            if (currentHomeworkId != null && currentHomeworkId.equals(homeworkId)) {
                // A page already accepted, or one numbered beyond totalPages, first needs the user
                // to confirm overwriting; confirming runs the same handling as the direct branch
                // below. A missing page extra yields -1, which fails with the page-mismatch dialog
                // when the map holds no list for it.
                if(okPages.contains(page) || page>totalPages)
                {
                    view.getAlertDialog("该页已有，是否覆盖？", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            view.dismissAlert();
                            if (handleAnswerPaper(page,currentPaper)) {
                                // Example with totalPages 3: after pages 1 and 2 are accepted the
                                // user is told to shoot the next page, and after page 3 to upload.
                                if (okPages.size() < totalPages)
                                    Toast.makeText((Activity)view, "拍下一页", Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText((Activity)view, "完成拍照，请上传!", Toast.LENGTH_SHORT).show();
                                pagePaper.put(page,currentPaper);
                            }
                        }
                    }).show();
                }else {
                    if (handleAnswerPaper(page,currentPaper)) {
                        if (okPages.size() < totalPages)
                            Toast.makeText((Activity)view, "拍下一页", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText((Activity)view, "完成拍照，请上传!", Toast.LENGTH_SHORT).show();
                        pagePaper.put(page, currentPaper);
                    }
                    // Returning here means the log below is only reached after the confirmation
                    // dialog is shown or after an id mismatch.
                    return;
                }
            } else {
                view.getErrorDialog(CameraActivity.ERROR_HOMEWORK_ID).show();
            }
            Logger.e(TAG, "onActivityResult:");
        }
    }

    /**
     * 根据答题纸的类型，将识别的结果填写至服务端的homeworkAnswer中
     * @param currentPage  当前页 1...n
     * @param paper        答题纸
     */
    private boolean handleAnswerPaper(int currentPage,AnswersheetPaper paper){
        // No server slots for this page number means the photographed page does not belong to the
        // sheet.
        List<HomeworkAnswerSheetAnswerPojo> listAnswer=pageHomeworkAnswerMap.get(currentPage);
        if (listAnswer == null) {
            view.getErrorDialog("页码不匹配，请重拍").show();
            return false;
        }
        // Every question with no recognized answers is treated as a handwritten image named
        // page_index.jpg, where index counts all questions on the page. Example: on page 2 the
        // third question (index 2) becomes "2_2.jpg". Naming happens before matching, so
        // isAnswerMatch counts such a question as one answer.
        int index=0;
        for(AnswersheetQuestion question:paper.getAnswersheetQuestionList()){
            if(question.getAnswersheetAnswers()==null || question.getAnswersheetAnswers().size()==0)
                question.setImageName(currentPage+"_"+index+".jpg");
            index++;
        }

        //答题的匹配
        boolean result=true;
        // On a mismatch the server slots are left untouched and the page is not recorded, so the
        // user must shoot it again.
        int matchType=isAnswerMatch(paper,listAnswer);
        if(matchType==MATCH_TYPE_EQUAL){
            String imageName;
            int positon=0;
            // Slots are filled in order: an image question fills one slot with its image name, any
            // other question fills one slot per recognized answer. Example: questions [image, two
            // answers] on page 2 give slot 0 "2_0.jpg" and slots 1 and 2 the two answer contents.
            // The EQUAL result keeps positon within the list.
            for(AnswersheetQuestion question:paper.getAnswersheetQuestionList()){
                if(!StringUtil.isAllNullOrEmpty(question.getImageName()))
                {
                    imageName=question.getImageName();
                    listAnswer.get(positon).setContent(imageName);
                    positon++;
                }else{
                    List<AnswersheetAnswer> answersheetAnswerList=question.getAnswersheetAnswers();
                    for(AnswersheetAnswer answer:answersheetAnswerList){
                        listAnswer.get(positon).setContent(answer.getContent());
                        positon++;
                    }
                }
            }
            // 覆盖已有页时不重复计数
            if (!okPages.contains(currentPage))
                okPages.add(currentPage);
        }else if (matchType==MATCH_TYPE_LESS) {
            view.getErrorDialog("答题区缺少，请重拍").show();
            result=false;
        }
        else if (matchType==MATCH_TYPE_MORE)
        {
            view.getErrorDialog("答题区增多，请重拍").show();
            result=false;
        }
        return result;
    }

    /**
     * 下载答题纸回调
     */
    private Subscriber<Boolean> getDownloadSubscriber(){
        // Deleting the file on failure matters because download() parses any existing file instead
        // of fetching it again.
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "onError download failed");
                xmlFile.delete();
                view.dismissLoading();
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A true emission means the file is complete, so it is parsed exactly as on the
                // cached path.
                if(aBoolean){
                    Logger.e(TAG, "onNext download Susccess");
                    answerSheet = PullHelper.getInstance().read(xmlFile, homeworkId, homeworkClassId);
                    pageHomeworkAnswerMap = PullHelper.getInstance().convertFromAnswerSheet(answerSheet, homeworkId,homeworkClassId);
                    totalPages=answerSheet.getPages();
                }else{
                    Logger.e(TAG, "onNext download failed");
                    xmlFile.delete();
                    view.finishActivity();//如果xml文件下载是失败的，则相机activity的生命周期就应该结束了。因为没有办法上传作业的。
                }
                view.dismissLoading();
            }
        };
    }

    /**
     * 最后上传
     */
    public void uploadAnswer(){
       // Only an upload with every page accepted goes ahead; otherwise loading is dismissed and an
       // error dialog is shown.
       if(okPages.size()!=totalPages){
           view.dismissLoading(); // 取消悬浮窗
           view.getErrorDialog("题数不匹配！").show();
       }else {
           List<String> pathList = new ArrayList<>();
           List<HomeworkAnswerSheetAnswerPojo> pojoList=new ArrayList<>();
           // Pages are walked 1..totalPages, so pojoList keeps page order and slot order within
           // each page, and each page's list must exist in the map.
           for(int page=1;page<=totalPages;page++){
               for(HomeworkAnswerSheetAnswerPojo pojo:pageHomeworkAnswerMap.get(page)) {
                   if (pojo.getContent() != null) {
                       if (pojo.getContent().contains(".jpg")) // 如果content包含jpg则认为是改后的图片文件.
                       {
                           // Image answers hold only a file name; the image itself is expected in
                           // the cropped directory under that name.
                           String path = BaseContents.getCropedDir() + pojo.getContent();
                           pathList.add(path);
                       }
                   }
                   // Every answer is stamped with the student id of the currently selected child
                   // before serialization.
                   pojo.setUserId(((StudentPojo) App.userModel.getStudents().get(BaseContents.childIndex)).getStudentId());
                   pojoList.add(pojo);
               }
           }

           //将裁剪目录中名称含_result的图片添加到pathList中
           File cropDir = new File(BaseContents.getCropDir());
           // Result images in the crop directory are added by name alone, whether or not an answer
           // refers to them.
           for (File file : cropDir.listFiles()) {
               if (file.getName().contains("_result"))
                   pathList.add(file.getAbsolutePath());
           }
           //将所有文件打包成zip
           File fileToZip = new File(BaseContents.getHomeworkDir() + homeworkId +"/"+ "attach.zip");
           // The archive is written to attach.zip inside this homework's directory, and the
           // request is only built when zipping succeeds.
           boolean isZip = FileUtil.filesToZip(pathList, fileToZip.getAbsolutePath());

           for (String url:pathList){
               Logger.e(TAG,"url ="+url);
           }

           if (isZip) {
               RequestBody requestFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileToZip);
               // Gson writes only fields marked with @Expose, and dates use the given pattern.
               Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").excludeFieldsWithoutExposeAnnotation().create();
               String json = gson.toJson(pojoList);
               Logger.e(TAG, "json:" + json);

               // The zip goes in the "attach" form field and the answer JSON travels as the
               // separate request body.
               MultipartBody.Part body = MultipartBody.Part.createFormData("attach", fileToZip.getName(), requestFileBody);
               RequestBody requestJsonBody = RequestBody.create(MediaType.parse("multipart/form-data"), json);
               HomeworkRepository.getInstance().uploadHomework(requestJsonBody, body, new Subscriber<Boolean>() {
                   @Override
                   public void onCompleted() {
                       Logger.e(TAG, "onCompleted");
                   }

                   @Override
                   public void onError(Throwable e) {
                       Logger.e(TAG, "onError faile");
                       e.printStackTrace();
                       view.dismissLoading();
                       Toast.makeText((Activity)view, "上传失败，重新上传！", Toast.LENGTH_SHORT).show();
                   }

                   @Override
                   public void onNext(Boolean aBoolean) {
                       // Only a true result finishes the activity; false or an error leaves it
                       // open so uploadAnswer can be called again.
                       if (aBoolean) {
                           Logger.e(TAG, "success");
                           view.dismissLoading();
                           Toast.makeText((Activity)view, "上传成功！", Toast.LENGTH_SHORT).show();
                           view.finishActivity(); // 如果上传成功则结束当前activity.
                       } else {
                           Logger.e(TAG, "faile");
                           view.dismissLoading();
                           Toast.makeText((Activity)view, "上传失败，重新上传！", Toast.LENGTH_SHORT).show();
                       }
                   }
               });
           }

       }
    }

    /**
     * 从RxBus中获取答题纸解题
     */
    private Subscriber<PaperParseEventType> getPaperParseSubscriber(){
        // A terminated Rx subscriber receives no further events, so on completion or error a fresh
        // subscriber from the same factory is registered to keep listening.
        return new Subscriber<PaperParseEventType>() {
            @Override
            public void onCompleted() {
                addSubscription(RxBus.getInstance().tObservable(PaperParseEventType.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getPaperParseSubscriber()));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                addSubscription(RxBus.getInstance().tObservable(PaperParseEventType.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getPaperParseSubscriber()));
            }

            @Override
            public void onNext(PaperParseEventType paperParseEventType) {
                // Only a successful parse dismisses loading; a failed one leaves it showing.
                if (paperParseEventType.isSuccess())
                    view.dismissLoading();
            }
        };
    }

    /**
     * 从RxBus中获取识别结果
     */
    private Subscriber<RecognizeResultEventType> getRecognizeSubscriber(){
        return new Subscriber<RecognizeResultEventType>() {
            @Override
            public void onCompleted() {
                addSubscription(RxBus.getInstance().tObservable(RecognizeResultEventType.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getRecognizeSubscriber()));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.dismissLoading();
                addSubscription(RxBus.getInstance().tObservable(RecognizeResultEventType.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getRecognizeSubscriber()));
            }

            @Override
            public void onNext(RecognizeResultEventType recognizeResultEventType) {
                // A result of 0 leaves loading showing; any other value dismisses it.
                int result = recognizeResultEventType.getResult();
                if (result != 0)
                    view.dismissLoading();
            }
        };
    }

    /**
     * Read together with homeworkClassId when parsing the sheet; doActivityResult compares each
     * returned id against it.
     */
    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    /**
     * 判断试题的数目和答题是否匹配
     */
    private int isAnswerMatch(AnswersheetPaper paper, List<HomeworkAnswerSheetAnswerPojo> serverAnswerList) {
        // An image-named question counts as one answer and any other question counts its
        // recognized answers. Example with 3 server slots: [image, two answers] totals 3 and gives
        // EQUAL; [two answers] totals 2 and gives LESS; [image, three answers] totals 4 and gives
        // MORE. The three comparisons cover every pair of counts, so -1 is never returned.
        int totalAnswer = serverAnswerList.size();
        int totalQuestion=0;
        for(AnswersheetQuestion question:paper.getAnswersheetQuestionList()){
            if(StringUtil.isAllNullOrEmpty(question.getImageName()))
                totalQuestion+=question.getAnswersheetAnswers().size();
            else
                totalQuestion+=1;
        }
        int type=-1;
        if (totalAnswer == totalQuestion) {
            type=MATCH_TYPE_EQUAL;
        } else if (totalAnswer < totalQuestion) {
            type=MATCH_TYPE_MORE;
        } else if (totalAnswer > totalQuestion) {
            type=MATCH_TYPE_LESS;
        }
        return type;
    }

    @Override
    public void onDestroy() {
        // Releases the view so the presenter no longer holds the Activity after it is destroyed.
        if (view != null) {
            view = null;
        }
    }

}
