/*
 * Renders a subjective exam question as one row of a multi-type list. It takes items whose type
 * code is "04", "05", "06" or "07" and binds the question's HTML into a rich text view. Tapping an
 * embedded image opens a full-screen, zoomable popup of that image. Below the text it attaches a
 * new photo-answer grid adapter for the same item, so each bind rebuilds the grid from the item's
 * current answer string.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.MyGridView;
import com.android.looedu.homework_lib.component.rvhelper.base.ItemViewDelegate;
import com.android.looedu.homework_lib.component.rvhelper.base.ViewHolder;
import com.android.looedu.homework_lib.model.StuExamPaperQuestionAndAnswer;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.android.looedu.homework_lib.widget.photoView.PhotoViewAttacher;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.bumptech.glide.Glide;

public class NewExampaperSubjectiveQuestionDelegate implements ItemViewDelegate<StuExamPaperQuestionAndAnswer> {
    private final String TAG = "NewExampaperSubjectiveQuestionDelegate";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.new_exampaper_subjective_question_item;
    }

    /**
     * Only these four type codes select this layout. Any other code, including null, is left to
     * another delegate; the equals calls are made on the literals, so a null type returns false
     * instead of throwing.
     */
    @Override
    public boolean isForViewType(StuExamPaperQuestionAndAnswer item, int position) {
        String type = item.getType();
        if ("04".equals(type) || "05".equals(type) || "06".equals(type) || "07".equals(type)) {
            return true;
        }

        return false;
    }

    @Override
    public void convert(final Context context, ViewHolder holder, final StuExamPaperQuestionAndAnswer stuExamPaperQuestionAndAnswer, int position) {
        //初始化题目的内容
        RichTextView tvContent=holder.getView(R.id.tv_content);
        // The content passes through both UrlUtils transforms before the image bounds are
        // measured, so the measured bounds apply to the processed HTML.
        String questionContent=stuExamPaperQuestionAndAnswer.getQuestionContent();
        questionContent=UrlUtils.formateHtmlStr(questionContent);
        questionContent=UrlUtils.dealImageHtmlWithSize(questionContent);
        // Adding 0.5 before the int cast rounds the pixel text size to the nearest whole number,
        // so 15.6 becomes 16 rather than 15.
        int textSize = (int) (tvContent.getTextSize() + 0.5);
        // imgSize[0] is the largest allowed image width and imgSize[1] the largest height; both go
        // into setHtml along with the rounded text size.
        int[] imgSize=UrlUtils.getShowImgSize(context,questionContent);
        Logger.i(TAG,"题目的图片的最宽为："+imgSize[0]+"，最高为："+imgSize[1]);
        tvContent.setHtml(questionContent,imgSize[0],imgSize[1],textSize);
        //点击放大图片
        tvContent.setOnImageClickListener(new RichTextView.ImageClickListener() {
            @Override
            public void onImageClick(String currentImgUrl, String[] allImgUrls, int currentPosition) {
                // Each tap inflates a new popup. The fourth constructor argument makes it
                // focusable, and showAtLocation casts the context, so this needs the context to be
                // an Activity.
                View customView = LayoutInflater.from(context).inflate(R.layout.popu_image,null);
                //这里实例化一个PopupWindow，并设置宽高
                final PopupWindow popupWindow = new PopupWindow(customView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                PhotoView mPicture = (PhotoView) customView.findViewById(R.id.pv_popu_image);
                Glide.with(context)
                        .load(currentImgUrl)
                        .into(mPicture);

                // A tap on the photo itself closes the popup, in addition to touches outside it.
                mPicture.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        popupWindow.dismiss();
                    }
                });

                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // 设置弹出窗体的背景
                popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap)null));

                // 居中显示
                popupWindow.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

            }
        });

        //初始化拍照的格子
        MyGridView gridView=holder.getView(R.id.mgv_answer);
        // A new adapter on every convert means a recycled row never keeps the grid of the item it
        // showed before.
        NewExampaperTakePhotoAdapter takePhotoAdapter=new NewExampaperTakePhotoAdapter(context,stuExamPaperQuestionAndAnswer);
        gridView.setAdapter(takePhotoAdapter);
    }
}
