/*
 * Runs photo recognition of one answer sheet page on background threads and reports every outcome
 * by posting RecognizeResultEventType events on RxBus, never by return values. recognizeNew first
 * runs the QR and calibration step, sorts the files it writes, and scores the left and then the
 * right QR image with the bitmask from checkQrResult. Depending on that score it continues, posts
 * an ID or page error, or asks the user whether to force submission. The two page handlers then
 * run answer-sheet processing and turn the regions read from the output XML into crop jobs or a
 * direct result event. needCorrect and correctQuestions must be set before recognizeNew runs,
 * because they pick the handler and its filter.
 */
package com.android.looedu.homework.app.stu_homework.recognize;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.EventType.RecognizeResultEventType;
import com.android.looedu.homework.app.stu_homework.activity.StuPaperHomeActivity;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.recognize.crop.Crop;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework.app.stu_homework.recognize.paper.parser.AnswersheetResultFileParser;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.Location;
import com.android.looedu.homework_lib.model.QuestionIndexPojo;
import com.android.looedu.homework_lib.model.Region;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.util.xmlUtil.PullHelper;
import com.android.looedu.homework_lib.util.zxing.ZxingUtil;
import com.google.zxing.Result;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 拍照识别类（线程执行）
 */
public class RecognizeRunner {
    /**
     * Single shared runner, created lazily by getInstance; the public constructor also lets
     * callers make separate instances with their own state.
     */
    private static RecognizeRunner instance;

    /**
     * Values of the optional third underscore-separated part of the QR text; checkQrResult maps
     * "1" to "4" onto the bits cardType, ePaperType, togetherType and penType.
     */
    private final String CARDTYPE = "1";
    private final String EPAPERTYPE = "2";
    private final String TOGETHERTYPE = "3";
    private final String PENTYPE = "4";

    private final int NOT_FOUND_QR = 0;
    private final int NOT_RECOGNITION_QR = 1;
    private final int QR_TYPE_ERROR = 2;

    private final int HOMEWORK_ID_COUNT_RIGHT = 3;
    private final int HOMEWORK_ID_COUNT_ERROR = 4;
    private final int HOMEWORK_ID_NUMBER_ERROR = 5;
    private final int HOMEWORK_PAGE_COUNT_ERROR = 6;
    private final int HOMEWORK_PAGE_NUMBER_ERROR = 7;


    private int leftQrResult = -1;
    private List<Integer> leftQrResultList = null;
    private int rightQrResult = -1;
    private List<Integer> rightQrResultList = null;
    private boolean isFinish = false;


    /**
     * When true, both page handlers add the gray/blur/iter lines of the result text file to
     * debugStr and show it in a long Toast.
     */
    private boolean cardDebug = false;

    /**
     * Timing and result lines from each native step; it is only appended to, so on the shared
     * instance it grows across calls.
     */
    private String debugStr = "";

    /**
     * Read-only view of the flag that makes recognizeNew use the correction handler.
     */
    public boolean isNeedCorrect() {
        return needCorrect;
    }

    /**
     * Must be set before recognizeNew is scheduled, because the worker reads the field when it
     * decides which handler to call.
     */
    public void setNeedCorrect(boolean needCorrect) {
        this.needCorrect = needCorrect;
    }

    /**
     * True selects dealWithCorrectPhotoPager, false selects dealWithPhotoPager, on every path that
     * reaches page processing, including the forced submit from the dialog.
     */
    private boolean needCorrect;

    public List<QuestionIndexPojo> getCorrectQuestions() {
        return correctQuestions;
    }

    /**
     * The list is stored by reference and read later on the worker thread during correction.
     */
    public void setCorrectQuestions(List<QuestionIndexPojo> correctQuestions) {
        this.correctQuestions = correctQuestions;
    }

    /**
     * Questions to correct, matched on both question ID and order; when it is null or empty the
     * correction handler keeps no region and posts event 48 with an empty list.
     */
    private List<QuestionIndexPojo> correctQuestions;

    /**
     * Bit positions used by checkQrResult; for example a matching ID and page set bit allRight, 1
     * << 5 = 32, and bit penType adds 1 << 9 = 512.
     */
    private int penType = 9;
    private int togetherType = 8;
    private int ePaperType = 7;
    private int cardType = 6;
    private int allRight = 5;
    private int homewoIdRight = 4;
    private int homewoIdCountRight = 3;
    private int homewoIdCountWrong = 2;
    private int typeWrong = 1;
    private int noneQr = 0;

    public RecognizeRunner() {
    }

    /**
     * Double-checked lazy creation: the outer test avoids locking once the instance exists, and
     * the inner test stops two threads that both saw null from creating two runners.
     */
    public static RecognizeRunner getInstance() {
        if (instance == null) {
            synchronized (RecognizeRunner.class) {
                if (instance == null) {
                    instance = new RecognizeRunner();
                }
            }
        }
        return instance;
    }


    /**
     * Parameters: mFile is the photo, page the expected page number, and correctType a suffix
     * added to the file names of the result image and the crops. The method returns at once, and
     * all results arrive as events, with recognitionType 1 for this QR stage and 2 for the page
     * stage.
     */
    public void recognizeNew(final File mFile, final Context context, final int page,
                             final String homeworkId, final String xmlInPath,
                             final String homeworkClassId, final int correctType) {

        // All the work below runs on an Rx computation worker, so it must not touch views
        // directly; the UI steps are posted back to the main thread.
        Schedulers.computation().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                try {
                    // The student comes from App.userModel at BaseContents.childIndex; if this
                    // lookup throws, for example on a bad index, the catch at the end posts -1001.
                    final String studentId = ((StudentPojo) App.userModel.getStudents().get(BaseContents.childIndex)).getStudentId();
                    // Encodes the path to UTF-8 bytes and decodes it with the platform default
                    // charset; on Android that charset is UTF-8, so the string comes back equal.
                    String filePathUtf = new String(mFile.getAbsolutePath().getBytes("UTF-8"));

                    // Example: student S1, page 2 and correctType 0 give <photo
                    // dir>/S1_deal_result_2-0.jpg, the name the calibrated image is renamed to.
                    String resultImagePath = mFile.getParentFile().getAbsolutePath()
                            + "/" + ((StudentPojo) App.userModel.getStudents().get(BaseContents.childIndex)).getStudentId()
                            + "_deal_result_" + page + "-" + correctType + ".jpg";
                    final String resultImagePathUtf8 = new String(resultImagePath.getBytes("UTF-8"));
                    // Paths are keyed by page under the crop directory, so pages processed one
                    // after another do not clash; delTxtFilePath is only a default until a native
                    // output file replaces it.
                    String txtFilePath = BaseContents.getCropDir() + "result_" + page + ".txt";
                    String delTxtFilePath = BaseContents.getCropDir() + "del_result_" + page + ".txt";
                    String xmlOutPath = BaseContents.getCropDir() + "outXml_" + page + ".xml";
                    String rightQR = "";
                    String leftQR = "";
                    // processQR2 writes its outputs into result_<page>/, which the loop below
                    // sorts by name.
                    File outDir = new File(BaseContents.getCropDir()
                            + "result_" + page + "/");
                    if (!outDir.exists()) {
                        outDir.mkdirs();
                    }

                    // Removes a result_<page>.txt left from an earlier run, before processing
                    // starts.
                    File fileTxt = new File(txtFilePath);
                    if (fileTxt.exists()) {
                        fileTxt.delete();
                    }

                    long start1 = System.currentTimeMillis();
                    // Only 0 leads on to QR checking and page processing; any other code is posted
                    // unchanged as the event result.
                    final int result1 = StuPaperHomeActivity.processQR2(filePathUtf, outDir.getAbsolutePath());
                    long end1 = System.currentTimeMillis();
                    final long t1 = end1 - start1;
                    Logger.e("RecognizeRunner", "result1=" + result1);

                    // T1 is the wall-clock time of processQR2 in milliseconds.
                    debugStr += "result1=" + result1 + ",T1=" + t1 + "\n";
                    if (result1 == 0) {
                        // Sorts the files by substring, tested in the order shown, so a name
                        // holding both "calib" and "result" counts as the calibrated image; the
                        // calibrated image is moved to resultImagePathUtf8, which the later steps
                        // read.
                        File[] files = outDir.listFiles();
                        for (File f : files
                                ) {
                            if (f.getName().contains("calib")) {
                                f.renameTo(new File(resultImagePathUtf8));
                            } else if (f.getName().contains("result")) {
                                delTxtFilePath = f.getAbsolutePath();
                            } else if (f.getName().contains("Right_QRimg")) {
                                rightQR = f.getAbsolutePath();
                            } else if (f.getName().contains("Left_QRimg")) {
                                leftQR = f.getAbsolutePath();
                            }
                        }

                        // This local shadows the field of the same name; it starts at 1, the bit
                        // that checkQrResult always sets, so a missing left QR image scores as
                        // "nothing matched".
                        int leftQrResult = 1;
                        String pageStr = String.valueOf(page);
                        if (!StringUtil.isAllNullOrEmpty(leftQR)) {
                            leftQrResult = checkQrResult(leftQR, homeworkId, pageStr);
                        }
                        // Passes when bit allRight (32) is set, meaning the QR text had this
                        // homework ID and this page; the right QR image is then not examined.
                        if (((1 << allRight) & leftQrResult) == (1 << allRight)) {
                            //左边二维码中有"all right"
                            if (needCorrect) {
                                dealWithCorrectPhotoPager(context, resultImagePathUtf8, delTxtFilePath,
                                        xmlInPath, xmlOutPath, page, homeworkId, homeworkClassId, studentId, correctType);
                            } else {
                                dealWithPhotoPager(context, resultImagePathUtf8, delTxtFilePath,
                                        xmlInPath, xmlOutPath, page, homeworkId, homeworkClassId, studentId, correctType);
                            }
                        } else {
                            //左边二维码中无"all right"
                            int rightQrResult = 1;
                            // The right QR image is decoded only when the left one did not fully
                            // match.
                            if (!StringUtil.isAllNullOrEmpty(rightQR)) {
                                rightQrResult = checkQrResult(rightQR, homeworkId, pageStr);
                            }
                            if (((1 << allRight) & rightQrResult) == (1 << allRight)) {
                                //右边二维码中有"all right"
                                if (needCorrect) {
                                    dealWithCorrectPhotoPager(context, resultImagePathUtf8, delTxtFilePath,
                                            xmlInPath, xmlOutPath, page, homeworkId, homeworkClassId, studentId, correctType);
                                } else {
                                    dealWithPhotoPager(context, resultImagePathUtf8, delTxtFilePath,
                                            xmlInPath, xmlOutPath, page, homeworkId, homeworkClassId, studentId, correctType);
                                }
                            } else {
                                int result = 0;
                                // Falls back to the numerically larger mask: left 17 (1|16, ID
                                // right and page wrong) beats right 9 (1|8, 18-character ID), so
                                // the page error is reported. Type bits 6 to 9 also raise the
                                // value, so a three-part code can outrank a two-part one.
                                if (leftQrResult >= rightQrResult) {
                                    result = leftQrResult;
                                } else {
                                    result = rightQrResult;
                                }

                                // Bit homewoIdRight means the homework ID matched but the page did
                                // not; errorType 2 with result -10 reports this, and no page
                                // processing runs.
                                if (((1 << homewoIdRight) & result) == (1 << homewoIdRight)) {
                                    //作业ID正确但页码错误
                                    RecognizeResultEventType eventType = new RecognizeResultEventType();
                                    eventType.setErrorType(2);
                                    eventType.setResult(-10);
                                    eventType.setRecognitionType(1);
                                    RxBus.getInstance().post(eventType);
                                    return;
                                } else if (((1 << homewoIdCountRight) & result) == (1 << homewoIdCountRight)) {
                                    //作业ID位数正确
                                    RecognizeResultEventType eventType = new RecognizeResultEventType();
                                    // errorType 1: the QR held an 18-character ID that is not this
                                    // homework's.
                                    eventType.setErrorType(1);
                                    eventType.setResult(-10);
                                    eventType.setRecognitionType(1);
                                    RxBus.getInstance().post(eventType);
                                    return;
                                }
                                // A final copy is needed because the inner classes capture it, and
                                // delTxtFilePath is reassigned in the loop above.
                                final String finalDelTxtFilePath = delTxtFilePath;
                                // Dialogs must be built on the main thread, so the prompt is
                                // posted there; the worker returns at once after this.
                                AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                                    @Override
                                    public void call() {
                                        //左右均未识别或识别错误
                                        new AlertDialog.Builder(context)
                                                .setTitle("提示").setMessage("上方两个二维码程序均无法识别，如您确定该试卷为本次需提交的试卷，请点击“确定”强制提交")
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                //取消
                                                RecognizeResultEventType recognizeResultEventType = new RecognizeResultEventType(-1000);
                                                recognizeResultEventType.setRecognitionType(1);
                                                RxBus.getInstance().post(recognizeResultEventType);
                                            }
                                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // onClick runs on the main thread, so the heavy page
                                                // processing is moved to an IO worker.
                                                Schedulers.io().createWorker().schedule(new Action0() {
                                                    @Override
                                                    public void call() {
                                                        //确定
                                                        if (needCorrect) {
                                                            dealWithCorrectPhotoPager(context, resultImagePathUtf8, finalDelTxtFilePath,
                                                                    xmlInPath, xmlOutPath, page, homeworkId, homeworkClassId, studentId, correctType);
                                                        } else {
                                                            dealWithPhotoPager(context, resultImagePathUtf8, finalDelTxtFilePath,
                                                                    xmlInPath, xmlOutPath, page, homeworkId, homeworkClassId, studentId, correctType);
                                                        }
                                                    }
                                                });
                                            }
                                        }).setCancelable(false).show();
                                    }
                                });
                            }
                        }
                    } else if (result1 == 1) {
                        RecognizeResultEventType recognizeResultEventType = new RecognizeResultEventType(result1);
                        recognizeResultEventType.setRecognitionType(1);
                        RxBus.getInstance().post(recognizeResultEventType);
                    } else {
                        RecognizeResultEventType recognizeResultEventType = new RecognizeResultEventType(result1);
                        recognizeResultEventType.setRecognitionType(1);
                        RxBus.getInstance().post(recognizeResultEventType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    RecognizeResultEventType recognizeResultEventType = new RecognizeResultEventType(-1001);
                    recognizeResultEventType.setRecognitionType(1);
                    RxBus.getInstance().post(recognizeResultEventType);
                }
            }
        });

    }

    /**
     * 处理识别失败图片
     *
     * @param mFile
     * @param xmlInPath
     */
    private void dealFailPhoto(File mFile, String xmlInPath) {
        // Copies the image to a sibling whose name has ".jpg" replaced by "-fail.jpg" (x_2-0.jpg
        // becomes x_2-0-fail.jpg). It then posts event 3 with that file and xmlInPath under
        // recognitionType 2. If the copy throws, nothing is posted.
        if (mFile != null && mFile.exists()) {
            String path = mFile.getAbsolutePath().replace(".jpg", "-fail.jpg");
            File file = new File(path);
            if (!file.exists()) {
                try {
                    // Creates the empty target file first; the copy below then writes into it.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                copyFile(mFile.getAbsolutePath(), path);
                RecognizeResultEventType recognizeResultEventType = new RecognizeResultEventType(3, file, xmlInPath);
                recognizeResultEventType.setRecognitionType(2);
                RxBus.getInstance().post(recognizeResultEventType);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the file in 4 KiB chunks until read returns -1; an existing file at destPath is
     * overwritten from the start.
     */
    public static void copyFile(String srcPath, String destPath) throws IOException {

        FileInputStream fis = new FileInputStream(srcPath);
        FileOutputStream fos = new FileOutputStream(destPath);
        byte[] b = new byte[4 * 1024];
        int len;
        while ((len = fis.read(b)) != -1) {
            fos.write(b, 0, len);
        }
        fos.close();
        fis.close();
    }

    /**
     * 检查二维码识别结果
     *
     * @param qrPath
     * @param homeworkId
     * @param page
     * @return
     */
    private int checkQrResult(String qrPath, String homeworkId, String page) {
        // Decodes the QR image with ZxingUtil and returns a bitmask that starts at 1, so bit
        // noneQr is set in every result. Example: homeworkId H, page "2" and text "H_2_1" give
        // 1|32|64 = 97.
        int resultNum = 1;

        Result result = ZxingUtil.handleQRCodeFormPhoto(qrPath);
        if (result != null) {
            Logger.i("QR_Result--->", result.getText());
            String text = result.getText();
            // An empty decoded text sets only the bit that is already set, so the method returns
            // 1, the same as when no code is found.
            if (TextUtils.isEmpty(text)) {
                resultNum |= 1 << noneQr;
            } else {
                // Expects "id_page" or "id_page_type"; String.split drops trailing empty parts, so
                // "H_2_" yields two parts.
                String[] strs = result.getText().split("_");
                if (strs.length == 2 || strs.length == 3) {
                    if (strs.length == 2) {
                        String first = strs[0];
                        String second = strs[1];
                        try {
                            // The result is ignored; the call only checks that the page part is
                            // numeric. "H_x" throws here and returns 1|2 = 3.
                            Integer.parseInt(second);
                            if (first.equals(homeworkId) && second.equals(page)) {
                                //作业ID和页码均正确
                                resultNum |= (1 << allRight);
                            } else if (first.equals(homeworkId)) {
                                if (!second.equals(page)) {
                                    //作业ID正确页码错误
                                    resultNum |= (1 << homewoIdRight);
                                }
                            } else if (first.length() == 18) {
                                //作业ID位数正确
                                resultNum |= (1 << homewoIdCountRight);
                            } else {
                                resultNum |= (1 << homewoIdCountWrong);
                            }
                        } catch (Exception e) {
                            resultNum |= (1 << typeWrong);
                        }
                    } else {
                        String first = strs[0];
                        String second = strs[1];
                        String third = strs[2];
                        try {
                            // Same ID and page checks as the two-part form; a non-numeric page
                            // skips the type switch and sets only typeWrong.
                            Integer.parseInt(second);
                            if (first.equals(homeworkId) && second.equals(page)) {
                                //作业ID和页码均正确
                                resultNum |= (1 << allRight);
                            } else if (first.equals(homeworkId)) {
                                if (!second.equals(page)) {
                                    //作业ID正确页码错误
                                    resultNum |= (1 << homewoIdRight);
                                }
                            } else if (first.length() == 18) {
                                //作业ID位数正确
                                resultNum |= (1 << homewoIdCountRight);
                            } else {
                                resultNum |= (1 << homewoIdCountWrong);
                            }
                            // Adds one bit for a known type; an unknown third part adds nothing.
                            switch (third) {
                                case CARDTYPE:
                                    resultNum |= (1 << cardType);
                                    break;
                                case EPAPERTYPE:
                                    resultNum |= (1 << ePaperType);
                                    break;
                                case TOGETHERTYPE:
                                    resultNum |= (1 << togetherType);
                                    break;
                                case PENTYPE:
                                    resultNum |= (1 << penType);
                                    break;
                                default:
                                    break;
                            }

                        } catch (Exception e) {
                            resultNum |= (1 << typeWrong);
                        }
                    }
                } else {
                    // One part, or more than three, counts as a wrong format: 1|2 = 3.
                    resultNum |= (1 << typeWrong);
                }
            }
        } else {
            // No decodable QR code at all returns 1.
            resultNum |= 1 << noneQr;
        }

        return resultNum;
    }

    /**
     * 拍纸
     *
     * @param resultImagePathUtf8
     * @param delTxtFilePath
     * @param xmlInPath
     * @param xmlOutPath
     * @param page
     * @param homeworkId
     * @param homeworkClassId
     * @param studentId
     */
    private void dealWithPhotoPager(Context context, String resultImagePathUtf8,
                                    String delTxtFilePath, String xmlInPath,
                                    String xmlOutPath, int page, String homeworkId,
                                    String homeworkClassId, String studentId, int correctType) {
        // Runs answer-sheet processing on the calibrated image and reads the page's regions. It
        // turns choice answers into bitmask strings and queues a crop for each region that is
        // neither a choice question nor type 6. It then starts the Crop activity, or posts event
        // 48 when nothing needs cropping, with recognitionType 2.
        Logger.i("RecognizeRunner", "resultImagePathUtf8=" + resultImagePathUtf8
                + " delTxtFilePath=" + delTxtFilePath
                + " xmlInPath=" + xmlInPath
                + " xmlOutPath=" + xmlOutPath
                + " page=" + page
                + " result=");
        // Makes sure at most one failure image is posted per call, however many choice regions
        // come back empty.
        boolean hasPostNG = true;
        long start2 = System.currentTimeMillis();
        // The call runs synchronously on the caller's worker thread; 0 means success, and the same
        // file paths are then read back below.
        final int result2 = StuPaperHomeActivity.processAnswersheetPageV2(resultImagePathUtf8, delTxtFilePath, xmlInPath, xmlOutPath, page);
        long end2 = System.currentTimeMillis();
        final long t2 = end2 - start2;
        Logger.e("RecognizeRunner", "result2=" + result2);

        debugStr += "result2=" + result2 + ",T2=" + t2 + "\n";
        // In debug mode, lines with "_qr" are skipped, and lines with "gray", "blur" or "iter" are
        // added to debugStr, in that order of testing.
        if (cardDebug) {
            //调试
            File locationResult = new File(delTxtFilePath);
            if (locationResult.exists() && locationResult.isFile() && locationResult.length() > 0) {
                try {
                    BufferedReader bf = new BufferedReader(new FileReader(locationResult));
                    String s = null;
                    while ((s = bf.readLine()) != null) {
                        if (s.contains("_qr")) {
                        } else if (s.contains("gray")) {
                            debugStr += "gray=" + s + "\n";

                        } else if (s.contains("blur")) {
                            debugStr += "blur=" + s + "\n";

                        } else if (s.contains("iter")) {
                            debugStr += "iter=" + s + "\n";
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A Toast needs the main thread, so it is posted there with the text collected so far.
            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    Toast.makeText(context, debugStr, Toast.LENGTH_LONG).show();
                }
            });
        }

        if (result2 == 0) {
            // 数据返回成功
            AnswersheetPaper paper =
                    new AnswersheetResultFileParser(new File(delTxtFilePath)).parse();
            List<RectF> rectList = new ArrayList<>();
            List<Uri> uriList = new ArrayList<>();
            File xmlOut = new File(xmlOutPath);
            AnswerSheet answerSheet = PullHelper.getInstance().read(xmlOut, homeworkId, homeworkClassId);
            // Regions of this page for this student and homework; if the list is empty, the method
            // returns without posting an event.
            List<Region> pojos =
                    PullHelper.getInstance().getRegionFromAnswerSheetByPage(answerSheet, studentId, homeworkId, homeworkClassId, page);
            if (pojos.size() > 0) {
                for (Region pojo : pojos
                        ) {
                    // Prefixing "" turns the type into a string for the comparison; types 1, 3 and
                    // 5 are choice questions answered by marks, with no crop.
                    if ("1".equals("" + pojo.getType()) ||
                            "3".equals("" + pojo.getType()) ||
                            "5".equals("" + pojo.getType())) {
                        //单选题或多选题
                        pojo.setContent(getRealAnswer(pojo.getContent()));

                        String content = pojo.getContent();
                        // "-1" means no mark was read (or the one token was unknown); the image is
                        // saved once as a failure, but the region stays in the list.
                        if ("-1".equals(content) && hasPostNG) {
                            //识别结果错误，保存识别失败的图片
                            File file = new File(resultImagePathUtf8);
                            dealFailPhoto(file, xmlInPath);
                            hasPostNG = false;
                        }
                    } else if ("6".equals("" + pojo.getType())) {

                    } else {
                        //判断题、填空题、大题题
                        Location location = pojo.getAnswerRect();
                        // The answer rectangle from the XML becomes the crop area, in the
                        // coordinates of the calibrated image.
                        RectF rect = new RectF(location.getLeft(),
                                location.getTop(), location.getRight(),
                                location.getBottom());
                        rectList.add(rect);
                        // Crop target questionId_order_locationOrder-correctType.jpg in the
                        // cropped directory; the region keeps the same name without the directory,
                        // so the two stay matched. rectList and uriList grow together, one pair
                        // per crop.
                        Uri destination = Uri.fromFile(new File(BaseContents.getCropedDir()
                                + pojo.getQuestionId() + "_" + pojo.getOrder() + "_" + pojo.getLocationOrder() + "-" + correctType + ".jpg"));
                        uriList.add(destination);
                        pojo.setImageUrl(pojo.getQuestionId()
                                + "_" + pojo.getOrder() + "_" + pojo.getLocationOrder() + "-" + correctType + ".jpg");

                    }
                }

                Uri src = Uri.fromFile(new File(resultImagePathUtf8));
                if (rectList.size() > 0) {
                    //去裁剪
                    Crop.of(src, uriList, rectList, homeworkId, paper, pojos).start(((Activity) context));
                    RecognizeResultEventType recognizeResultEventType = new RecognizeResultEventType(0);
                    recognizeResultEventType.setRecognitionType(2);
                    RxBus.getInstance().post(recognizeResultEventType);
                } else {
                    //判断、填空、作文均不需要裁剪
                    RecognizeResultEventType recognizeResultEventType = new RecognizeResultEventType(48, pojos, paper);
                    recognizeResultEventType.setRecognitionType(2);
                    RxBus.getInstance().post(recognizeResultEventType);
                }
            }
        } else {
            // 数据返回失败
            //识别结果错误，保存识别失败的图片
            File file = new File(resultImagePathUtf8);
            dealFailPhoto(file, xmlInPath);
            RecognizeResultEventType recognizeResultEventType = new RecognizeResultEventType(result2);
            recognizeResultEventType.setRecognitionType(2);
            RxBus.getInstance().post(recognizeResultEventType);
        }
    }

    /**
     * 拍照订正
     *
     * @param context
     * @param resultImagePathUtf8
     * @param delTxtFilePath
     * @param xmlInPath
     * @param xmlOutPath
     * @param page
     * @param homeworkId
     * @param homeworkClassId
     * @param studentId
     * @param correctType
     */
    private void dealWithCorrectPhotoPager(Context context, String resultImagePathUtf8,
                                           String delTxtFilePath, String xmlInPath,
                                           String xmlOutPath, int page, String homeworkId,
                                           String homeworkClassId, String studentId, int correctType) {
        // Same flow as dealWithPhotoPager, but the region list is rebuilt to keep only the regions
        // whose question ID and order match an entry in correctQuestions. Type 6 regions are
        // dropped rather than passed through. Crop and the events therefore see only the questions
        // being corrected.
        Logger.i("RecognizeRunner", "resultImagePathUtf8=" + resultImagePathUtf8
                + " delTxtFilePath=" + delTxtFilePath
                + " xmlInPath=" + xmlInPath
                + " xmlOutPath=" + xmlOutPath
                + " page=" + page
                + " result=");
        boolean hasPostNG = true;
        long start2 = System.currentTimeMillis();
        final int result2 = StuPaperHomeActivity.processAnswersheetPageV2(resultImagePathUtf8, delTxtFilePath, xmlInPath, xmlOutPath, page);
        long end2 = System.currentTimeMillis();
        final long t2 = end2 - start2;
        Logger.e("RecognizeRunner", "result2=" + result2);

        debugStr += "result2=" + result2 + ",T2=" + t2 + "\n";
        if (cardDebug) {
            //调试
            File locationResult = new File(delTxtFilePath);
            if (locationResult.exists() && locationResult.isFile() && locationResult.length() > 0) {
                try {
                    BufferedReader bf = new BufferedReader(new FileReader(locationResult));
                    String s = null;
                    while ((s = bf.readLine()) != null) {
                        if (s.contains("_qr")) {
                        } else if (s.contains("gray")) {
                            debugStr += "gray=" + s + "\n";

                        } else if (s.contains("blur")) {
                            debugStr += "blur=" + s + "\n";
                        } else if (s.contains("iter")) {
                            debugStr += "iter=" + s + "\n";
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    Toast.makeText(context, debugStr, Toast.LENGTH_LONG).show();
                }
            });
        }

        if (result2 == 0) {
            // 数据返回成功
            AnswersheetPaper paper =
                    new AnswersheetResultFileParser(new File(delTxtFilePath)).parse();
            List<RectF> rectList = new ArrayList<>();
            List<Uri> uriList = new ArrayList<>();
            File xmlOut = new File(xmlOutPath);
            AnswerSheet answerSheet = PullHelper.getInstance().read(xmlOut, homeworkId, homeworkClassId);
            List<Region> pojos =
                    PullHelper.getInstance().getRegionFromAnswerSheetByPage(answerSheet, studentId, homeworkId, homeworkClassId, page);
            if (pojos.size() > 0) {

                // Distinct question IDs, used as a quick test before the inner search by ID and
                // order.
                List<String> correctQuestionIds = new ArrayList<>();
                if (correctQuestions != null && correctQuestions.size() > 0) {
                    for (QuestionIndexPojo item : correctQuestions) {
                        if (!correctQuestionIds.contains(item.getQuestionId())) {
                            correctQuestionIds.add(item.getQuestionId());
                        }
                    }
                }

                // pojos is emptied and refilled from the copy, so the same list object that goes
                // to Crop or the event holds only the kept regions.
                List<Region> pojosCopy = new ArrayList<>();
                pojosCopy.addAll(pojos);
                pojos.clear();
                for (Region pojo : pojosCopy
                        ) {
                    String questionId = pojo.getQuestionId();
                    int order = pojo.getOrder();
                    if ("1".equals("" + pojo.getType()) ||
                            "3".equals("" + pojo.getType()) ||
                            "5".equals("" + pojo.getType())) {
                        //单选题或多选题
                        if (correctQuestionIds.contains(questionId)) {
                            // A region is kept on the first entry that matches both ID and order;
                            // the break stops it from being added twice when entries repeat.
                            for (QuestionIndexPojo item : correctQuestions) {
                                if (questionId.equals(item.getQuestionId()) && order == item.getOrder()) {
                                    pojo.setContent(getRealAnswer(pojo.getContent()));
                                    pojos.add(pojo);
                                    break;
                                }
                            }
                        }
                        // This check runs for every choice region, kept or not; for one that was
                        // not kept, the content is the raw value and was never converted.
                        String content = pojo.getContent();
                        if ("-1".equals(content) && hasPostNG) {
                            //识别结果错误，保存识别失败的图片
                            File file = new File(resultImagePathUtf8);
                            dealFailPhoto(file, xmlInPath);
                            hasPostNG = false;
                        }
                    } else if ("6".equals("" + pojo.getType())) {

                    } else {
                        //判断题、填空题、大题题
                        if (correctQuestionIds.contains(questionId)) {
                            // Matched regions get their crop rectangle, target file and image name
                            // as in the uncorrected flow; regions that do not match get none.
                            for (QuestionIndexPojo item : correctQuestions) {
                                if (questionId.equals(item.getQuestionId()) && order == item.getOrder()) {
                                    Location location = pojo.getAnswerRect();
                                    RectF rect = new RectF(location.getLeft(),
                                            location.getTop(), location.getRight(),
                                            location.getBottom());
                                    rectList.add(rect);
                                    Uri destination = Uri.fromFile(new File(BaseContents.getCropedDir()
                                            + pojo.getQuestionId() + "_" + pojo.getOrder() + "_" + pojo.getLocationOrder() + "-" + correctType + ".jpg"));
                                    uriList.add(destination);
                                    pojo.setImageUrl(pojo.getQuestionId()
                                            + "_" + pojo.getOrder() + "_" + pojo.getLocationOrder() + "-" + correctType + ".jpg");
                                    pojos.add(pojo);
                                    break;
                                }
                            }
                        }
                    }
                }

                Uri src = Uri.fromFile(new File(resultImagePathUtf8));
                // With nothing to crop, for example when only choice questions are being
                // corrected, event 48 carries the filtered regions.
                if (rectList.size() > 0) {
                    //去裁剪
                    Crop.of(src, uriList, rectList, homeworkId, paper, pojos).start(((Activity) context));
                    RecognizeResultEventType recognizeResultEventType = new RecognizeResultEventType(0);
                    recognizeResultEventType.setRecognitionType(2);
                    RxBus.getInstance().post(recognizeResultEventType);
                } else {
                    //判断、填空、作文均不需要裁剪
                    RecognizeResultEventType recognizeResultEventType = new RecognizeResultEventType(48, pojos, paper);
                    recognizeResultEventType.setRecognitionType(2);
                    RxBus.getInstance().post(recognizeResultEventType);
                }
            }
        } else {
            // 数据返回失败
            //识别结果错误，保存识别失败的图片
            File file = new File(resultImagePathUtf8);
            dealFailPhoto(file, xmlInPath);
            RecognizeResultEventType recognizeResultEventType = new RecognizeResultEventType(result2);
            recognizeResultEventType.setRecognitionType(2);
            RxBus.getInstance().post(recognizeResultEventType);
        }
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    /**
     * 获得最终结果串
     *
     * @param answer
     * @return
     */
    public String getRealAnswer(String answer, int type) {
        // Types 1 and 5 take the whole answer as one token: "1" gives "2", and "0,3" gives "-1".
        // Other types add up comma-separated tokens: "0,3" gives "9". A null answer throws,
        // because split is called on it.
        int newAnswer = 0;
        if (type == 1 || type == 5) {
            newAnswer = getRightAnswer(answer);
        } else {
            String[] singles = answer.split(",");
            for (String single : singles
                    ) {
                newAnswer += getRightAnswer(single);
            }
        }

        return "" + newAnswer;
    }

    /**
     * Empty or null input returns "-1" at once, and the split would fail on null. Otherwise the
     * token values are added, so "1,x" gives 2 + (-1) = 1, and the repeated token in "1,1" gives
     * 4, the same value as "2".
     */
    public String getRealAnswer(String answer) {
        int newAnswer = 0;
        if (TextUtils.isEmpty(answer)){
            return "-1";
        }else {
            String[] singles = answer.split(",");
            for (String single : singles
                    ) {
                newAnswer += getRightAnswer(single);
            }
        }
        return "" + newAnswer;
    }

    /**
     * 根据答案返回答案二进制数
     *
     * @param answer
     * @return
     */
    public int getRightAnswer(String answer) {
        // Maps "0" to "10" onto single bits 1 << n and anything else to -1; a null argument throws
        // NullPointerException from the string switch.
        int newAnswer = -1;
        switch (answer) {
            case "0":
                newAnswer = 1;
                break;
            case "1":
                newAnswer = 1 << 1;
                break;
            case "2":
                newAnswer = 1 << 2;
                break;
            case "3":
                newAnswer = 1 << 3;
                break;
            case "4":
                newAnswer = 1 << 4;
                break;
            case "5":
                newAnswer = 1 << 5;
                break;
            case "6":
                newAnswer = 1 << 6;
                break;
            case "7":
                newAnswer = 1 << 7;
                break;
            case "8":
                newAnswer = 1 << 8;
                break;
            case "9":
                newAnswer = 1 << 9;
                break;
            case "10":
                newAnswer = 1 << 10;
                break;
        }
        return newAnswer;
    }

}
