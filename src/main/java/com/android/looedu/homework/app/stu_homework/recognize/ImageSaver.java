/*
 * Runs once for each captured camera image. It writes the JPEG bytes to a file and hands that file
 * to Camera2BasicFragment.shootingProcess2V2, which writes a processed image and a text result for
 * the page, and it reports the outcome as RxBus events. When that call returns 0, the text result
 * is parsed into an AnswersheetPaper. Crop targets are then built for both QR codes and each
 * question, and Crop is started on the owning Activity before a paper-parsed event is posted. The
 * Image is closed on every path.
 */
package com.android.looedu.homework.app.stu_homework.recognize;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.media.Image;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.EventType.ErrorFileEventType;
import com.android.looedu.homework.app.stu_homework.EventType.PaperParseEventType;
import com.android.looedu.homework.app.stu_homework.EventType.RecognizeResultEventType;
import com.android.looedu.homework.app.stu_homework.recognize.crop.Crop;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetQuestion;
import com.android.looedu.homework.app.stu_homework.recognize.paper.parser.AnswersheetResultFileParser;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.util.RxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves a JPEG from a Image into the specified File.
 */
public class ImageSaver implements Runnable {

    private static final String TAG = ImageSaver.class.getName();
    private static int index = 0;
    /**
     * The JPEG image
     */
    private final Image mImage;

    private int page;
    /**
     * The file we save the image into.
     */
    private final File mFile;
    private TextView textView;

    private Context context;
    private String homeworkId;

    /**
     * ctx must be an Activity, since it is cast to read the homework id; page numbers the output
     * files.
     */
    public ImageSaver(Image image, File file, TextView view, Context ctx, int page) {
        mImage = image;
        this.page = page;
        mFile = file;
        textView = view;
        context = ctx;
        // The camera page's own homework, which the crop goes on with.
        homeworkId = ((Activity) ctx).getIntent().getStringExtra("extra_homework_id");
    }

    @Override
    public void run() {

        // For a JPEG Image the first plane holds the whole compressed file, so its remaining bytes
        // are copied out as they are.
        ByteBuffer buffer = mImage.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(mFile);
            output.write(bytes);

            output.close();

            // Stays -1 unless shootingProcess2V2 returns normally, so a thrown error never reaches
            // the parse step.
            int ret = -1;

                String srcPath = new String(mFile.getAbsolutePath().getBytes("UTF-8"));

                // The processed image goes next to the photo and is named by the current student's
                // id and the page; page 2 gives <studentId>_result_2.jpg.
                String destPath = mFile.getParentFile().getAbsolutePath() + "/" + App.userModel.getStudents().get(BaseContents.childIndex).getStudentId() + "_result_" + page + ".jpg";
                String destPathUtf8 = new String(destPath.getBytes("UTF-8"));
                // There is one text result per page in the crop directory; page 2 gives
                // result_2.txt.
                String txtFile = BaseContents.getCropDir() + "result_" + page + ".txt";

                File file = new File(txtFile);
                // Removes a result left from an earlier shot of the same page, so the parse below
                // reads only what this run writes.
                if(file.exists()){
                    file.delete();
                }
                try {
                    ret = Camera2BasicFragment.shootingProcess2V2(srcPath, destPathUtf8, txtFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    RxBus.getInstance().post(new ErrorFileEventType(mFile.getAbsolutePath(), page, e));
                }

                // Posted whenever recognition was attempted, whether it worked or not, with the
                // return code and the raw photo path.
                RxBus.getInstance().post(new RecognizeResultEventType(ret, mFile.getAbsolutePath(), page));


            // 0 is the only return value treated as success.
            if (0 == ret) {
                AnswersheetPaper paper = new AnswersheetResultFileParser(new File(txtFile)).parse();

                List<RectF> rectList = new ArrayList<>();
                List<Uri> uriList = new ArrayList<>();
                Uri uri;
                // rectList holds only the two QR code boxes, matching the first two URIs; uriList
                // then gains one entry for each question.
                rectList.add(paper.getLeftQRCode());

                uri = Uri.fromFile(new File(BaseContents.getCropDir() + "/" +"LQRCode"+ ".jpg"));
                uriList.add(uri);

                rectList.add(paper.getRightQRCode());
                uri = Uri.fromFile(new File(BaseContents.getCropDir() + "/" +"RQRCode"+ ".jpg"));

                uriList.add(uri);

                for (AnswersheetQuestion q : paper.getAnswersheetQuestionList()) {

                    // Question crops are named by question order, so order 3 becomes 3.jpg in
                    // getCropedDir().
                    uri = Uri.fromFile(new File(BaseContents.getCropedDir() + q.getOrder() + ".jpg"));
                    uriList.add(uri);
                }
                Uri uri2 = Uri.fromFile(new File(destPath));
                // Crop works from the processed image at destPath, not from the raw photo.
                Crop.of(uri2, uriList, rectList,homeworkId, paper).start((Activity) context);

                PaperParseEventType paperParseEventType = new PaperParseEventType(true, paper);
                RxBus.getInstance().post(paperParseEventType);
                Log.d(TAG, "paper questionSize: " + paper.getAnswersheetQuestionList().size());
                index++;
            }

        } catch (Exception e) {
            e.printStackTrace();
            RxBus.getInstance().post(new ErrorFileEventType(mFile.getAbsolutePath(), page, e));
        } finally {
            // Releases the Image's buffer on every path, including failures.
            mImage.close();
        }
    }

}
