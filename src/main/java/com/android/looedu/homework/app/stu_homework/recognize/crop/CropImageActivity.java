package com.android.looedu.homework.app.stu_homework.recognize.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.ImageView;

import com.android.looedu.homework.app.stu_homework.EventType.SaveImageEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.presenter.CropPresenter;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework.app.stu_homework.view.CropViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Crop screen started by Crop.start: shows the photo while each rectangle is cut out of it
 * (off the main thread) and handed to CropPresenter, which saves it to its output uri; after the
 * last one the screen closes with RESULT_OK and the outputs, homework id, recognised paper and
 * recognised regions (see Crop). If a cut fails, it closes with result code 404 and the error in
 * the "error" extra, like the presenter does when a save fails.
 */
public class CropImageActivity extends BaseActivity<CropPresenter> implements CropViewInterface {
    private String homeworkId;
    private Serializable regions;

    @Override
    public int getLayout() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void setPresenter() {
        presenter = new CropPresenter(this);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        final Uri source = intent.getData();
        final ArrayList<Uri> outputs = intent.getParcelableArrayListExtra(Crop.EXTRA_OUTPUT_LIST);
        final ArrayList<RectF> rects = intent.getParcelableArrayListExtra(Crop.EXTRA_RECT_LIST);
        AnswersheetPaper paper = intent.getParcelableExtra(Crop.EXTRA_ANSWER_PAPER);
        homeworkId = intent.getStringExtra(Crop.EXTRA_HOMEWORK_ID);
        // Kept as read and passed back unchanged in setResultData. It is null when Crop.of was
        // called without regions.
        regions = intent.getSerializableExtra(Crop.EXTRA_RESULT_ANSWERS);

        ImageView sourceImg = (ImageView) findViewById(R.id.iv_crop_source);
        Glide.with(this).load(source).into(sourceImg);

        presenter.init(false, outputs, source, paper);
        getLoadingDialog("正在处理图片...").show();

        // Decoding runs off the main thread, and each cut is handed to the presenter from this
        // worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                try {
                    in = getContentResolver().openInputStream(source);
                    // The region decoder reads only the requested part, so a large photo is never
                    // decoded whole.
                    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
                    Rect bounds = new Rect(0, 0, decoder.getWidth(), decoder.getHeight());
                    // Entries beyond the shorter list are ignored. With 3 rectangles and 2
                    // outputs, only 2 crops are made.
                    int count = Math.min(rects.size(), outputs.size());
                    for (int i = 0; i < count; i++) {
                        Rect rect = new Rect();
                        // round() turns the float rectangle into whole pixels, so an edge at 10.6
                        // becomes 11.
                        rects.get(i).round(rect);
                        // A rectangle reaching past the photo is cut at the photo's edge.
                        if (!rect.intersect(bounds)) {
                            // A rectangle with no overlap at all aborts every remaining crop and
                            // ends the screen with 404.
                            throw new IllegalArgumentException("crop rect " + rects.get(i) + " outside the picture " + bounds);
                        }
                        Bitmap cropped = decoder.decodeRegion(rect, null);
                        // i == count - 1 marks the final crop, and i keeps the output's position.
                        presenter.saveImage(new SaveImageEventType(cropped, outputs.get(i), i == count - 1, i));
                    }
                    decoder.recycle();
                } catch (final Exception e) {
                    e.printStackTrace();
                    // The dialog and the finish must run on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            setFinishResult(404, new Intent().putExtra("error", e));
                            finishActivity();
                        }
                    });
                } finally {
                    CropUtil.closeSilently(in);
                }
            }
        }).start();
    }

    @Override
    public void setFinishResult(int resultCode, Intent intent) {
        setResult(resultCode, intent);
    }

    @Override
    public void setResultData(List<Uri> uris, AnswersheetPaper paper) {
        Intent intent = new Intent();
        // Copied because the extra needs an ArrayList.
        intent.putParcelableArrayListExtra(Crop.EXTRA_OUTPUT_LIST, new ArrayList<Uri>(uris));
        intent.putExtra(Crop.EXTRA_HOMEWORK_ID, homeworkId);
        intent.putExtra(Crop.EXTRA_ANSWER_PAPER, paper);
        if (regions != null) {
            intent.putExtra(Crop.EXTRA_RESULT_ANSWERS, regions);
        }
        setResult(RESULT_OK, intent);
    }
}
