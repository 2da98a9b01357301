/*
 * Draws one objective exam question in a multi-type list. The question stem is rendered as HTML,
 * with images sized from its content, and tapping a stem image opens a full-screen zoomable popup.
 * Two nested adapters fill the option list and the answer grid. The options reach
 * NewExampaperOptionAdapter only after filtering, and the answer grid adapter receives the whole
 * item plus flags taken from the question type.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.MyGridView;
import com.android.looedu.homework.app.stu_homework.component.MyListView;
import com.android.looedu.homework_lib.component.rvhelper.base.ItemViewDelegate;
import com.android.looedu.homework_lib.component.rvhelper.base.ViewHolder;
import com.android.looedu.homework_lib.model.ExamPaperQuestionOption;
import com.android.looedu.homework_lib.model.StuExamPaperQuestionAndAnswer;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.android.looedu.homework_lib.widget.photoView.PhotoViewAttacher;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class NewExampaperObjectiveQuestionDelegate implements ItemViewDelegate<StuExamPaperQuestionAndAnswer> {

    private final String TAG = "NewExampaperObjectiveQuestionDelegate";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.new_exampaper_objective_question_item;
    }

    @Override
    public boolean isForViewType(StuExamPaperQuestionAndAnswer item, int position) {
        // Accepts exactly the type codes "01", "02" and "03"; a null type matches none of them.
        String type = item.getType();
        return "01".equals(type) || "02".equals(type) || "03".equals(type);
    }

    @Override
    public void convert(final Context context, ViewHolder holder, StuExamPaperQuestionAndAnswer item, int position) {

        RichTextView mTvContent = holder.getView(R.id.tv_content);
        String content = item.getQuestionContent();
        // The stem passes through formateHtmlStr and then dealImageHtmlWithSize before sizing, so
        // getShowImgSize reads the rewritten HTML.
        content = UrlUtils.formateHtmlStr(content);
        content = UrlUtils.dealImageHtmlWithSize(content);

        // The font size is rounded to the nearest pixel and passed to setHtml as the text height;
        // for example, 30.6 becomes 31.
        int textHeight = (int) (mTvContent.getTextSize()+0.5);
        // Index 0 is the largest shown image width and index 1 the height, as the log line below
        // prints.
        int[] showImgSize = UrlUtils.getShowImgSize(context, content);
        Logger.i(TAG, "题目的图片的最宽为：" + showImgSize[0] + "，最高为：" + showImgSize[1]);
        mTvContent.setHtml(content, showImgSize[0], showImgSize[1], textHeight);

        // 显示可选项内容
        List<ExamPaperQuestionOption> showOptions = new ArrayList<ExamPaperQuestionOption>();
        List<ExamPaperQuestionOption> options = item.getOptions();
        if (options != null && options.size() > 0) {
            int size = options.size();
            for (int i=0;i<size;i++) {
                ExamPaperQuestionOption examPaperQuestionOption = options.get(i);
                // Null options and options without an id are dropped. Positions in the option
                // list, and the A, B, C labels built from them, therefore count only the kept
                // options.
                if (examPaperQuestionOption == null || TextUtils.isEmpty(examPaperQuestionOption.getOptionId())) {
                    continue;
                } else {
                    showOptions.add(examPaperQuestionOption);
                }
            }
        }

        // 设置图片监听事件
        mTvContent.setOnImageClickListener(new RichTextView.ImageClickListener() {
            @Override
            public void onImageClick(String imageUrl, String[] imageUrls, int position) {
                View popuView = LayoutInflater.from(context).inflate(R.layout.popu_image, null);
                PhotoView photoView = (PhotoView) popuView.findViewById(R.id.pv_popu_image);
                Glide.with(context).load(imageUrl).into(photoView);
                // The popup is full-screen and focusable, so it takes key and touch input until
                // dismissed; a tap on the photo dismisses it.
                final PopupWindow popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // On older platform versions, PopupWindow dismisses on outside touches and back
                // presses only when a background is set, so an empty bitmap drawable is supplied.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
                // 设置好参数之后再show
                popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });

        // New option and answer adapters are created on every bind, so nothing from a recycled
        // holder's previous item carries over.
        NewExampaperOptionAdapter newExampaperOptionAdapter = new NewExampaperOptionAdapter(context, showOptions);
        MyListView mlv_options = holder.getView(R.id.mlv_options);
        mlv_options.setAdapter(newExampaperOptionAdapter);

        String type = item.getType();
        // "02" sets isDetermine and "03" sets isMulitChoice; "01" leaves both false.
        boolean isDetermine = "02".equals(type);
        boolean isMulitChoice = "03".equals(type);
        NewExampaperChoiceAnswerAdapter newExampaperChoiceAnswerAdapter = new NewExampaperChoiceAnswerAdapter(context, item, isDetermine, isMulitChoice);
        MyGridView mgv_answer = holder.getView(R.id.mgv_answer);
        mgv_answer.setAdapter(newExampaperChoiceAnswerAdapter);
    }

}
