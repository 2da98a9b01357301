/*
 * Renders the three heading-like item types of an exam paper list inside a multi-type list
 * adapter. isForViewType claims items whose type is "10", "08" or "09", and convert fills the one
 * layout that all three share. convert first hides all three views, then cleans the question HTML
 * through UrlUtils, and shows only the view that matches the type, so a reused row never keeps a
 * view from its earlier type. Type "09" is drawn as rich HTML, and tapping one of its images opens
 * that image in a full-screen zoomable popup.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.component.rvhelper.base.ItemViewDelegate;
import com.android.looedu.homework_lib.component.rvhelper.base.ViewHolder;
import com.android.looedu.homework_lib.model.StuExamPaperQuestionAndAnswer;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.android.looedu.homework_lib.widget.photoView.PhotoViewAttacher;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.bumptech.glide.Glide;

/**
 * 在试卷模块，另外类型的标题
 */

public class NewExampaperTitleDelegate implements ItemViewDelegate<StuExamPaperQuestionAndAnswer> {
    private final String TAG="NewExampaperTitleDelegate";
    @Override
    public int getItemViewLayoutId() {
        return R.layout.new_exampaper_title_item;
    }

    @Override
    public boolean isForViewType(StuExamPaperQuestionAndAnswer item, int position) {
        // The match is exact string equality with the constant on the left, so a null type matches
        // none of the three and the item is left to other delegates.
        String type = item.getType();
        if ("10".equals(type) || "08".equals(type) || "09".equals(type)) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(final Context context, ViewHolder holder, StuExamPaperQuestionAndAnswer stuExamPaperQuestionAndAnswer, int position) {
        String type = stuExamPaperQuestionAndAnswer.getType();
        TextView tvTitle =  holder.getView(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);

        TextView tvChapter = holder.getView(R.id.tv_chapter);
        tvChapter.setVisibility(View.GONE);

        RichTextView rtvQiantao = holder.getView(R.id.rtv_qiantao);
        rtvQiantao.setVisibility(View.GONE);

        // The content is formatted and has its image sizes processed once, before the switch, so
        // every branch receives the same processed string.
        String content = stuExamPaperQuestionAndAnswer.getQuestionContent();
        content = UrlUtils.formateHtmlStr(content);
        content = UrlUtils.dealImageHtmlWithSize(content);
        // The cases are the same three codes that isForViewType accepts; any other type would
        // leave all three views hidden.
        switch (type) {
            case "10":
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(content);
                break;
            case "08":
                tvChapter.setVisibility(View.VISIBLE);
                tvChapter.setText(content);
                break;
            case "09":
                rtvQiantao.setVisibility(View.VISIBLE);
                // getTextSize returns pixels as a float; adding 0.5 before the int cast rounds to
                // the nearest pixel, so 15.6 becomes 16.1 and then 16.
                int textSizePx = (int) (rtvQiantao.getTextSize() + 0.5); //全局字体

                // Returns two values, the largest image width and height for this content as the
                // log line below reads them, and setHtml uses them to size the images.
                int []size = UrlUtils.getShowImgSize(context,content);

                Logger.i(TAG,"题目的图片的最宽为："+size[0]+"，最高为："+size[1]);

                rtvQiantao.setHtml(content, size[0], size[1], textSizePx);
                rtvQiantao.setOnImageClickListener(new RichTextView.ImageClickListener() {
                    @Override
                    public void onImageClick(String resUrl, String[] allUrl, int currentNum) {
                        // Each tap inflates a new popup view and window, so nothing carries over
                        // between taps.
                        View popView = LayoutInflater.from(context).inflate(R.layout.popu_image, null);
                        PhotoView photoView = (PhotoView)popView.findViewById(R.id.pv_popu_image);
                        Glide.with(context).load(resUrl).into(photoView);
                        // The window fills the whole screen, and the final true makes it focusable
                        // so it takes input while it is shown.
                        final PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true );
                        // Tapping the photo itself closes the popup, along with outside touches
                        // enabled below.
                        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(View view, float v, float v1) {
                                popupWindow.dismiss();
                            }
                        });
                        popupWindow.setTouchable(true);
                        popupWindow.setOutsideTouchable(true);
                        // 这行代码是将背景设为透明色，否则后果很严重，setOutsideTouchable将会无效！
                        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
                        // The cast requires the context passed to convert to be an Activity; the
                        // popup is centred over that Activity's decor view.
                        popupWindow.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                });
                break;
        }
    }
}
