/*
 * Writes cropped bitmaps to their target Uris on an IO thread, then returns the result to the view
 * on the main thread. init must be called before saveImage, because saving reads saveUriList,
 * saveAsPng and sourceUri. Each saveImage call handles one SaveImageEventType: it compresses the
 * bitmap to PNG or JPEG at quality 90, copies the EXIF rotation from the source image, emits the
 * event's index, and completes only for the last event. Completion gives the view saveUriList and
 * paper and finishes the activity; an error finishes it with result code 404 and the exception
 * under "error".
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.looedu.homework.app.stu_homework.EventType.SaveImageEventType;
import com.android.looedu.homework.app.stu_homework.recognize.crop.CropUtil;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework.app.stu_homework.view.CropViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CropPresenter extends BasePresenter {
    private String TAG = "CropPresenter";
    private CropViewInterface view;
    private List<Uri> saveUriList;
    private AnswersheetPaper paper;
    private boolean saveAsPng = false;
    private Uri sourceUri;
    private String homeworkId;

    public CropPresenter(CropViewInterface view) {
        this.view = view;
    }

    /**
     * Must run before saveImage. saveAsPng picks the output format, sourceUri supplies the EXIF
     * rotation, and saveUriList and paper are returned to the view on completion.
     */
    public void init(boolean saveAsPng, List<Uri> saveUriList, Uri sourceUri, AnswersheetPaper paper) {
        this.saveAsPng = saveAsPng;
        this.paper = paper;
        this.saveUriList = saveUriList;
        this.sourceUri = sourceUri;
    }
    /**
     * 保存切分的图片
     */
    public void saveImage(SaveImageEventType eventType) {

        // Each call builds its own Observable and subscriber. Only the call whose event is the
        // last one completes, and that completion is what closes the view.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // With an empty saveUriList nothing is written or emitted, and the subscriber is
                // never called.
                if (!saveUriList.isEmpty()) {
                    OutputStream outputStream = null;
                    try {
                        outputStream = ((Activity) view).getContentResolver().openOutputStream(eventType.getSaveUri());
                        if (outputStream != null) {
                            // Quality 90 applies to JPEG; Bitmap.compress ignores the quality
                            // value for PNG.
                            eventType.getCroppedImage().compress(
                                    saveAsPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, outputStream);
                        }
                    } catch (IOException e) {
                        subscriber.onError(e);
                    } finally {
                        // Closes the stream in finally, so it is closed even when opening or
                        // writing fails.
                        CropUtil.closeSilently(outputStream);
                    }
                    // Copies the rotation tag from the original image onto the saved file, so the
                    // cropped image keeps the source orientation.
                    CropUtil.copyExifRotation(
                            CropUtil.getFromMediaUri((Activity) view, ((Activity) view).getContentResolver(), sourceUri),
                            CropUtil.getFromMediaUri((Activity) view, ((Activity) view).getContentResolver(), eventType.getSaveUri()));

                    subscriber.onNext(eventType.getIndex());
                    if (eventType.isLastOne())
                        subscriber.onCompleted();
                    Bitmap b = eventType.getCroppedImage();
                    // The bitmap is recycled after writing, so the event's bitmap must not be used
                    // once saveImage has run.
                    b.recycle();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSaveSubscriber());
    }

    private Subscriber<Integer> getSaveSubscriber() {
        return new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                view.dismissLoading();
                view.setResultData(saveUriList, paper);
                view.finishActivity();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.dismissLoading();
                // Result code 404 marks a failed save, and the Throwable travels as a Serializable
                // extra.
                view.setFinishResult(404,new Intent().putExtra("error", e));
                view.finishActivity();
            }

            @Override
            public void onNext(Integer integer) {
                // Progress is only logged; the view is updated on completion or error.
                Logger.e(TAG, "index = " + integer);
            }
        };
    }
}
