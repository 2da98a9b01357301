/*
 * Feeds a ListView in a student's exam result screen with the options of one objective question,
 * one row per OptionPojo. getView reuses rows through a view holder and then prepares the option's
 * HTML. It strips one leading and one trailing paragraph tag and adds a letter label by position
 * unless the type is "panduan". It then sizes the content's image against the text size and screen
 * width before passing everything to RichTextView.setHtml.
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
import com.android.looedu.homework_lib.model.OptionPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学生端考试结果的选项列表
 */
public class ExampaperResultObjectiveOptionAdapter extends BaseAdapter{

    private Context context;
    private List<OptionPojo> datas;
    /**
     * Maps row positions 0 to 12 to the labels "A. " to "M. ". It is built only when the list
     * given to the constructor is non-empty.
     */
    private Map<Integer, String> optionStrMap;
    private String type;

    public ExampaperResultObjectiveOptionAdapter(Context context, List<OptionPojo> data, String type) {
        this.context = context;
        this.datas = data;
        this.type = type;
        if (data != null && data.size() > 0) {
            optionStrMap = new HashMap<>();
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
        return (datas == null) ? 0 : datas.size();
    }

    @Override
    public OptionPojo getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is past its end.
        return (datas != null && datas.size() > position) ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExampaperObjectiveOptionViewHolder holder;
        // A null convertView means a new row, so the layout is inflated and its holder is kept in
        // the tag. Reused rows then skip the view lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.exampaper_objective_result_option_item, parent, false);
            holder = new ExampaperObjectiveOptionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExampaperObjectiveOptionViewHolder) convertView.getTag();
        }
        OptionPojo option = datas.get(position);
        if(option.isAnswer()) {
        }

        String optionContennt = option.getContent();
        if(TextUtils.isEmpty(optionContennt)) {
            optionContennt = "" ;
        }

        optionContennt = UrlUtils.formateHtmlStr(optionContennt);
        // Only one opening tag is removed: everything up to and including the first '>' is
        // dropped, so "<p>x</p>" becomes "x</p>" here.
        if(optionContennt.startsWith("</p>")){
            optionContennt = optionContennt.substring(optionContennt.indexOf(">")+1, optionContennt.length());
        }else if(optionContennt.startsWith("<p>")) {
            optionContennt = optionContennt.substring(optionContennt.indexOf(">")+1, optionContennt.length());
        }

        // Drops everything from the last '<' to the end, so "x</p>" becomes "x".
        if(optionContennt.endsWith("</p>")) {
            optionContennt = optionContennt.substring(0, optionContennt.lastIndexOf("<"));
        } else if(optionContennt.endsWith("<p>")) {
            optionContennt = optionContennt.substring(0, optionContennt.lastIndexOf("<"));
        }

        // For type "panduan" no letter is added; for other types, position 1 turns "x" into "B.
        // x".
        if (!"panduan".equals(type)) {
            optionContennt =  optionStrMap.get(position) + optionContennt;
        }

        float textsize = holder.mOptionContent.getTextSize();
        int width = UrlUtils.getMaxValue(optionContennt, "width");
        int height = UrlUtils.getMaxValue(optionContennt, "height");

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        //处理的图片
        if (height > textsize) {
            // Images taller than the text keep their height, and their width is capped at 70% of
            // the screen width. On a 1080 px screen the cap is 756.
            if (width > screenWidth * 0.7) {
                width = (int) (screenWidth * 0.7);
            }
        } else {
            // Shorter images are scaled to twice the text height. With textsize 40, height 20 and
            // width 100, scal is 0.25, width becomes 400 and height becomes 80.
            float scal = (float) (1.0 * height / (2 * textsize));
            // A zero height gives scal 0, and this check keeps the width from being divided by it.
            if (scal != 0) {
                width = (int) (1.0 * width / scal);
                if (width > screenWidth * 0.7) {
                    width = (int) (screenWidth * 0.7);
                }

                height = (int) (2 * textsize);
                Logger.i("GifHeaderParser", "题目的图片的最宽为：" + width + "，最高为：" + height);
            }
        }

        // Any non-positive size, such as content with no size values, reaches setHtml as 1 by 1.
        if (width <= 0 || height <= 0) {
            width = 1;
            height = 1;
        }

        optionContennt = UrlUtils.dealImageHtmlWithSize(optionContennt);
        // The text size is rounded to the nearest pixel, so 40.6 becomes 41.
        holder.mOptionContent.setHtml(optionContennt, width, height, (int)(textsize+0.5));
        return convertView;
    }

    static class ExampaperObjectiveOptionViewHolder {
        @BindView(R.id.exampaper_objective_result_option_item_layout)
        LinearLayout mExampaperObjectiveResultOptionItemLayout;
        @BindView(R.id.option_content)
        RichTextView mOptionContent;

        public ExampaperObjectiveOptionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
