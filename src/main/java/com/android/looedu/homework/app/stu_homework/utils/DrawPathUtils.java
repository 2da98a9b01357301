/*
 * Builds an answer image with the handwriting strokes drawn on it. It downloads the answer
 * picture, then a stroke-path text file, and only after both succeed renders the strokes in red
 * onto a copy of the picture on an RxJava io worker. The result is written as "<name>_result.png"
 * in a per-user, per-homework cache folder. A DrawPathEventType(0) is posted on RxBus when
 * rendering finishes and the two downloaded inputs are then deleted. If a download fails or
 * returns false, the chain stops with only a log line and no event.
 */
package com.android.looedu.homework.app.stu_homework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.EventType.DrawPathEventType;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class DrawPathUtils {

    /**
     * The cache folder is the cache dir, userID and homeworkID joined by plain concatenation, so
     * the cache dir string must end with a path separator.
     */
    public static void getDrawAnswerPath(String urlString, String pathUrl, String userID, String homeworkID, String drawPathName) {
        // With either URL empty, the same event as a finished render is posted right away, so a
        // waiting listener is released without any result file being written.
        if (TextUtils.isEmpty(urlString) || TextUtils.isEmpty(pathUrl)) {
            DrawPathEventType eventType = new DrawPathEventType(0);
            RxBus.getInstance().post(eventType);
        } else {
            urlString = UrlUtils.formateUrl(urlString);
            pathUrl = UrlUtils.formateUrl(pathUrl);
            String drawPathCacheDir = BaseContents.getDrawPathCacheDir();
            final File file = new File(drawPathCacheDir + userID + "/" + homeworkID);
            if (!file.exists()) {
                file.mkdirs();
            }
            // All three files share the drawPathName prefix. The picture and path files are
            // intermediate and are deleted after a successful render.
            final File drawPicFile = new File(file, drawPathName + "_pic.png");
            final File drawPathFile = new File(file, drawPathName + "_path.txt");
            final File resultFile = new File(file, drawPathName + "_result.png");
            // pathUrl is reassigned above, so it is copied into a final local that the anonymous
            // subscriber can capture.
            final String finalPathUrl = pathUrl;
            DownloadHelper.getInstance().downloadWithUrl(urlString, App.userModel.getToken(), drawPicFile, new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                    Logger.i("downLoad pic", "onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    Logger.e("downLoad pic", "onError");
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    Logger.i("downLoad pic", "onNext");
                    // The path download begins only after the picture download reports true,
                    // because rendering needs both files.
                    if (aBoolean) {
                        DownloadHelper.getInstance().downloadWithUrl(finalPathUrl, App.userModel.getToken(), drawPathFile, new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                Logger.i("downLoad path", "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.i("downLoad path", "onError");
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                Logger.i("downLoad path", "onNext");
                                final String picFileDir = drawPicFile.getAbsolutePath();
                                final String pathFileDir = drawPathFile.getAbsolutePath();
                                if (aBoolean) {
                                    // Decoding, drawing and writing run on an io worker, not on
                                    // the download callback's thread.
                                    Scheduler.Worker worker = Schedulers.io().createWorker();
                                    worker.schedule(new Action0() {
                                        @Override
                                        public void call() {
                                            try {
                                                Bitmap bitmap = BitmapFactory.decodeFile(drawPicFile.getAbsolutePath());
                                                // BitmapFactory returns an immutable bitmap, so the
                                                // picture is copied onto a new mutable RGB_565
                                                // bitmap, with no alpha channel, that the canvas can
                                                // draw on.
                                                Bitmap newb = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
                                                Canvas canvas = new Canvas(newb);
                                                Paint paint = new Paint();
                                                canvas.drawBitmap(bitmap, 0, 0, paint);
                                                paint.setStyle(Paint.Style.STROKE);//不填充
                                                paint.setColor(Color.RED);
                                                paint.setStrokeWidth((float) 2.0);//线的宽度
                                                paint.setAntiAlias(true);
                                                FileInputStream is = new FileInputStream(drawPathFile);
                                                // The buffer is sized by available() and filled with
                                                // a single read, so the file is taken as one block
                                                // of text.
                                                int length = is.available();
                                                byte[] buffer = new byte[length];
                                                is.read(buffer);
                                                String path = new String(buffer);
                                                // The path text is strokes separated by spaces, each
                                                // stroke is points separated by '|', and each point
                                                // is "x,y". For example, "0,0|10,0|10,10" draws
                                                // (0,0)→(10,0) and (10,0)→(10,10).
                                                String[] pathCount = path.split(" ");
                                                String[] pathArray;
                                                String[] start;
                                                String[] end;
                                                Logger.i("str", path);
                                                for (String item : pathCount) {
                                                    // The pipe is wrapped in a character class because a
                                                    // bare '|' is regex alternation.
                                                    pathArray = item.split("[|]");
                                                    int pathCount2 = pathArray.length;
                                                    // Only strokes with more than two points are drawn,
                                                    // so a two-point stroke like "0,0|5,5" produces no
                                                    // line.
                                                    if (pathCount2 > 2) {
                                                        for (int i = 1; i < pathCount2; i++) {
                                                            start = pathArray[i - 1].split(",");
                                                            end = pathArray[i].split(",");
                                                            canvas.drawLine(Float.parseFloat(start[0]), Float.parseFloat(start[1])
                                                                    , Float.parseFloat(end[0]), Float.parseFloat(end[1]), paint);
                                                        }
                                                    }
                                                }
                                                FileOutputStream os = new FileOutputStream(resultFile);
                                                // PNG is lossless, so the quality value 100 has no
                                                // effect on the output.
                                                newb.compress(Bitmap.CompressFormat.PNG /* FileType */, 100 /* Ratio */, os);
                                                os.flush();
                                                // The bitmaps are recycled only after compress has
                                                // finished reading newb.
                                                if (null != bitmap) bitmap.recycle();
                                                if (null != newb) newb.recycle();
                                                os.close();
                                                is.close();
                                                // The event is posted before the inputs are deleted.
                                                // Any exception above skips both, leaving the
                                                // downloaded files in place and posting nothing.
                                                DrawPathEventType eventType = new DrawPathEventType(0);
                                                RxBus.getInstance().post(eventType);
                                                FileUtil.isFileExistOnDelete(picFileDir);
                                                FileUtil.isFileExistOnDelete(pathFileDir);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                }
                            }
                        });
                    }
                }
            });
        }

    }
}
