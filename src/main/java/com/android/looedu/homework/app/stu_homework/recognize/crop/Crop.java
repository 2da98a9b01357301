package com.android.looedu.homework.app.stu_homework.recognize.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;

import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework_lib.model.Region;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the crop step of a recognised answer-sheet photo: CropImageActivity cuts the rectangle
 * at index i of the rectangle list out of the source picture and saves it to the uri at index i
 * of the output list (outputs without a rectangle are left alone), then returns to the caller's
 * onActivityResult (request code REQUEST_CROP) with the outputs, the recognised paper and the
 * recognised regions.
 */
public class Crop {
    /**
     * Callers match this request code in onActivityResult to pick out the crop result.
     */
    public static final int REQUEST_CROP = 6709;

    static final String EXTRA_OUTPUT_LIST = "output_list";
    static final String EXTRA_RECT_LIST = "extra_rect_list";
    static final String EXTRA_HOMEWORK_ID = "extra_homework_id";
    static final String EXTRA_ANSWER_PAPER = "extra_answer_paper";
    static final String EXTRA_RESULT_ANSWERS = "extra_result_answers";

    private Intent cropIntent;

    private Crop(Uri source, List<Uri> outputs, List<RectF> rects, String homeworkId, AnswersheetPaper paper, List<Region> regions) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        // Both lists are copied into ArrayLists because the parcelable-list extra takes only an
        // ArrayList. Index i of one list pairs with index i of the other.
        cropIntent.putParcelableArrayListExtra(EXTRA_OUTPUT_LIST, new ArrayList<Uri>(outputs));
        cropIntent.putParcelableArrayListExtra(EXTRA_RECT_LIST, new ArrayList<RectF>(rects));
        cropIntent.putExtra(EXTRA_HOMEWORK_ID, homeworkId);
        cropIntent.putExtra(EXTRA_ANSWER_PAPER, paper);
        if (regions != null) {
            // This goes in as a Serializable ArrayList, so each Region must be Serializable too or
            // writing the intent fails. Without regions the extra is absent, and the result
            // carries none either.
            cropIntent.putExtra(EXTRA_RESULT_ANSWERS, (Serializable) new ArrayList<Region>(regions));
        }
    }

    public static Crop of(Uri source, List<Uri> outputs, List<RectF> rects, String homeworkId, AnswersheetPaper paper) {
        return new Crop(source, outputs, rects, homeworkId, paper, null);
    }

    public static Crop of(Uri source, List<Uri> outputs, List<RectF> rects, String homeworkId, AnswersheetPaper paper, List<Region> regions) {
        return new Crop(source, outputs, rects, homeworkId, paper, regions);
    }

    public void start(Activity activity) {
        // The target class is set only here because it needs the starting activity as context.
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }
}
