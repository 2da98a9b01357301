/*
 * Lists the options of an objective question as rich-text rows, each prefixed with a label and
 * rendered as HTML with images sized relative to the font. getView strips one outer paragraph tag
 * from each end of the option text and adds the label. It then works out image bounds from the
 * text and the screen width and hands everything to setHtml.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.ExamPaperQuestionOption;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewExampaperOptionAdapter extends BaseAdapter {

    private String type;
    private final String TAG = "NewExampaperOptionAdapt";

    private Context context;
    private List<ExamPaperQuestionOption> datas;
    /**
     * Holds labels for positions 0 to 12 (A to M). It is built only when there are options;
     * otherwise getCount is 0, so getView never reads it while it is null.
     */
    private Map<Integer,String> optionStrMap;

    public NewExampaperOptionAdapter(Context context, List<ExamPaperQuestionOption> datas) {
        this.context = context;
        this.datas = datas;
        if (datas != null && datas.size() > 0) {
            optionStrMap = new HashMap<Integer, String>();
            optionStrMap.put(0, "A. ");
            optionStrMap.put(1, "B. ");
            optionStrMap.put(2, "C. ");
            optionStrMap.put(3, "D. ");
            optionStrMap.put(4, "E. ");
            optionStrMap.put(5, "F. ");
            optionStrMap.put(6, "G. ");
            optionStrMap.put(7, "H. ");
            optionStrMap.put(8, "I. ");
            optionStrMap.put(9, "J. ");
            optionStrMap.put(10, "K. ");
            optionStrMap.put(11, "L. ");
            optionStrMap.put(12, "M. ");
        }
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public ExamPaperQuestionOption getItem(int position) {
        // Out-of-range positions return null rather than throwing.
        return datas != null && datas.size() > position ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ExampaperObjectiveOptionViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exampaper_objective_result_option_item, parent, false);
            holder = new ExampaperObjectiveOptionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExampaperObjectiveOptionViewHolder) convertView.getTag();
        }
        ExamPaperQuestionOption optionPojo = datas.get(position);
        String content = optionPojo.getOptionContent();
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // 过滤HTML标签
        content = UrlUtils.formateHtmlStr(content);
        // Removes one leading tag up to and including its first '>', and one trailing tag from its
        // last '<'. For example, "<p>x</p>" becomes "x".
        if (content.startsWith("</p>")) {
            content = content.substring((content.indexOf(">")+1), content.length());
        } else if (content.startsWith("<p>")) {
            content = content.substring((content.indexOf(">")+1), content.length());
        }

        if (content.endsWith("</p>")) {
            content = content.substring(0, content.lastIndexOf("<"));
        } else if (content.endsWith("<p>")) {
            content = content.substring(0, content.lastIndexOf("<"));
        }
        // 设置内容
        if ("02".equals(type)) {
            // A type of "02" numbers the options from 1, giving "1.x". Any other value, including
            // null, uses the letter label, so position 2 gives "C. x".
            content = (position+1)+"."+content;
        } else {
            content = optionStrMap.get(position)+content;
        }

        // 字体大小
        float textHeight = holder.mOptionContent.getTextSize();

        // These are the largest width and height values found in the option HTML, read before
        // dealImageHtmlWithSize rewrites it.
        int width = UrlUtils.getMaxValue(content, "width");
        int height = UrlUtils.getMaxValue(content, "height");

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        // Images taller than the text keep their size, except that width is capped at 70% of the
        // screen; height is left as it is.
        if (height > textHeight) {
            if (width > screenWidth * 0.7) {
                width = (int) (screenWidth * 0.7);
            }
        } else {
            // Shorter images are scaled to twice the text height. With text of 40 px, width 60 and
            // height 20, scal is 20/80 = 0.25, so width becomes 240 and height 80, and then the
            // 70% cap applies.
            float scal = (float) ((1.0 * height)/ (2 * textHeight) );
            // A height of 0 gives a scal of 0, which skips the scaling and avoids dividing by
            // zero; the values then fall through to the default below.
            if (scal != 0) {
                width = (int) (width * 1.0 / scal);
                height = (int) (2 * textHeight);
                if (width > screenWidth * 0.7) {
                    width = (int) (screenWidth * 0.7);
                }

                Logger.i(TAG, "题目的图片的最宽为：" + width + "，最高为：" + height);

            }
        }

        // Missing or non-positive sizes fall back to the default that getShowImgSize returns for
        // empty content.
        if (width <= 0 || height <= 0) {

            int[] showImgSize = UrlUtils.getShowImgSize(context, "");
            width = showImgSize[0];
            height = showImgSize[1];

        }

        // 设置图片大小规则
        content = UrlUtils.dealImageHtmlWithSize(content);

        // The text size is rounded to the nearest pixel for the text-height argument.
        holder.mOptionContent.setHtml(content, width, height, (int) (textHeight+0.5));

        return convertView;
    }

    static class ExampaperObjectiveOptionViewHolder {
        @BindView(R.id.exampaper_objective_result_option_item_layout)
        LinearLayout mExampaperObjectiveResultOptionItemLayout;
        @BindView(R.id.option_content)
        RichTextView mOptionContent;

        public ExampaperObjectiveOptionViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
