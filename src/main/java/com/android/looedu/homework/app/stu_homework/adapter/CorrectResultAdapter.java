/*
 * Shows graded homework answers in a ListView, with one row per entry of a map from list position
 * to the answers of that group. getItemViewType reads the question type of each group's first
 * answer and picks one of three row layouts: a list of objective answers, a grid of subjective
 * answers, or a header for a zhangjie or qiantao entry. getView reuses rows through the holder
 * stored in each view's tag, counts right and wrong answers for the result line, and builds a new
 * child adapter for the group on every bind. Remark ids are turned into an id-to-content map once
 * in the constructor, and that map is handed to each subjective grid.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.MyGridView;
import com.android.looedu.homework.app.stu_homework.component.MyListView;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorrectResultAdapter extends BaseAdapter {
    /**
     * These are view type ids. ListView needs every value returned by getItemViewType to lie
     * between 0 and TYPE_COUNT - 1, and these three fill that range.
     */
    private int TYPE_COUNT = 3;
    private int TYPE_KEGUAN = 0;
    private int TYPE_ZHUGUAN = 1;
    private int TYPE_PARENT_TITLE = 2;
    private List<HomeworkRemarkPojo> homeworkRemarkList;
    private Context context;
    private Map<String, String> questionTitle = new HashMap<>();
    /**
     * Groups are keyed by list position. getCount uses the map size and getView looks up the key
     * equal to the position, so the keys are expected to run from 0 to size - 1.
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData;
    /**
     * This map stays null when the remark list is null or empty, and it is passed to each
     * ShortAnswerListAdapter as it is.
     */
    private Map<String, String> homeworkRemarkMap;//评价map key id .value content
    /**
     * Passed to each ChoiceListAdapter when a choice row is bound.
     */
    private boolean isShowAnswer = false;

    public CorrectResultAdapter(Context context, Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> data, List<HomeworkRemarkPojo> homeworkRemarkList) {
        this.context = context;
        this.mData = data;
        this.homeworkRemarkList = homeworkRemarkList;
        // Builds the id-to-content lookup; when an id repeats, the content of its last occurrence
        // wins.
        if (homeworkRemarkList != null && homeworkRemarkList.size() > 0) {
            homeworkRemarkMap = new HashMap<>();
            int size = homeworkRemarkList.size();
            for (int i = 0; i < size; i++) {
                HomeworkRemarkPojo item = homeworkRemarkList.get(i);
                homeworkRemarkMap.put(item.getId(), item.getContent());
            }
        }
        // Display label for each question type key; zuowen_en and zuowen_cn share one label.
        questionTitle.put("xuanze", "单选题");
        questionTitle.put("duoxuan", "多选题");
        questionTitle.put("panduan", "判断题");
        questionTitle.put("tiankong", "填空题");
        questionTitle.put("jianda", "简答题");
        questionTitle.put("zuowen_en", "作文题");
        questionTitle.put("zuowen_cn", "作文题");
        questionTitle.put("zhangjie", "章节");
    }

    /**
     * Only stores the flag and does not notify the list, so rows already on screen keep the old
     * value until they are bound again, for example after updateData.
     */
    public void setShowAnswer(boolean showAnswer) {
        isShowAnswer = showAnswer;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public List<HomeworkAnswerSheetAnswerPojo> getItem(int position) {
        // Looks up the map by the key equal to position. Returns null when position is at or past
        // the map size, or when no entry has that key.
        return mData != null && mData.size() > position ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the given map reference and asks the list to rebind every visible row, which also
     * picks up the current isShowAnswer.
     */
    public void updateData(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Only one of the three holders is set per call, chosen by viewType. ListView hands back
     * recycled views by their view type, so the tag's class matches the branch used below.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceHolder choiceHolder = null;
        ShortAnswerHolder shortAnswerHolder = null;
        ParentTitleHolder parentTitleHolder = null;
        int viewType = getItemViewType(position);
        if (convertView == null) {
            if (viewType == TYPE_KEGUAN) {
                convertView = LayoutInflater.from(context).inflate(R.layout.correct_result_choice_item, parent, false);
                choiceHolder = new ChoiceHolder();
                choiceHolder.mTvTitleName = (TextView) convertView.findViewById(R.id.tv_choice_title_name);
                choiceHolder.mTvTitleResult = (TextView) convertView.findViewById(R.id.tv_choice_title_result);
                choiceHolder.mResultContent = (MyListView) convertView.findViewById(R.id.lv_choice_result_content);
                convertView.setTag(choiceHolder);
            } else if (viewType == TYPE_ZHUGUAN) {
                convertView = LayoutInflater.from(context).inflate(R.layout.correct_result_short_answer_item, parent, false);
                shortAnswerHolder = new ShortAnswerHolder();
                shortAnswerHolder.mTvTitleName = (TextView) convertView.findViewById(R.id.tv_choice_title_name);
                shortAnswerHolder.mTvTitleResult = (TextView) convertView.findViewById(R.id.tv_choice_title_result);
                shortAnswerHolder.mResultContent = (MyGridView) convertView.findViewById(R.id.gv_short_answer_result_content);
                convertView.setTag(shortAnswerHolder);
            } else if (viewType == TYPE_PARENT_TITLE) {
                convertView = LayoutInflater.from(context).inflate(R.layout.correct_result_parent_title, parent, false);
                parentTitleHolder = new ParentTitleHolder();
                parentTitleHolder.mTitleChapter = (TextView) convertView.findViewById(R.id.tv_parent_title_chapter);
                parentTitleHolder.mTitleDivider = convertView.findViewById(R.id.parent_title_divider);
                parentTitleHolder.mTitleQiantao = (RichTextView) convertView.findViewById(R.id.rtv_parent_title_qiantao);
                convertView.setTag(parentTitleHolder);
            }
        } else {
            if (convertView.getTag() instanceof ChoiceHolder) {
                choiceHolder = (ChoiceHolder) convertView.getTag();
            } else if (convertView.getTag() instanceof ShortAnswerHolder) {
                shortAnswerHolder = (ShortAnswerHolder) convertView.getTag();
            } else if (convertView.getTag() instanceof ParentTitleHolder) {
                parentTitleHolder = (ParentTitleHolder) convertView.getTag();
            }
        }
        // Counts only answers whose type is 0: a right value of 1 is correct, 0 is wrong, and any
        // other value is neither. For example, right values 1, 0, 1, -1 give 2 correct and 1
        // wrong; answers of other types add nothing.
        List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos = mData.get(position);
        int rightCount = 0;
        int errorCount = 0;
        int unkonwCount = 0;
        for (HomeworkAnswerSheetAnswerPojo item : homeworkAnswerSheetAnswerPojos) {
            if (item.getType() == 0) {
                if (item.getRight() == 1) {
                    rightCount++;
                } else if (item.getRight() == 0) {
                    errorCount++;
                } else {
                    unkonwCount++;
                }
            }
        }
        if (viewType == TYPE_KEGUAN) {
            if (homeworkAnswerSheetAnswerPojos.size() > 0) {
                HomeworkAnswerSheetAnswerPojo pojoItem = homeworkAnswerSheetAnswerPojos.get(0);
                String title = pojoItem.getTitle();
                if (TextUtils.isEmpty(title)) title = "";
                String childTitle = pojoItem.getChildTitle();
                if (TextUtils.isEmpty(childTitle)) childTitle = "";
                // With childFlag 0 the row shows title with childTitle on the next line, so "Part
                // A" and "Q1" show on two lines. Any other flag shows childTitle alone, and a null
                // or empty part becomes "".
                String showTitle = (pojoItem.getChildFlag() == 0) ? title + "\n" + childTitle : childTitle;
                choiceHolder.mTvTitleName.setText(showTitle);
            }
            // A new ChoiceListAdapter is built on each bind, so it reflects this group and the
            // current isShowAnswer; the question type comes from the first answer.
            choiceHolder.mAdapter = new ChoiceListAdapter(homeworkAnswerSheetAnswerPojos, context, homeworkAnswerSheetAnswerPojos.get(0).getQuestionType());
            choiceHolder.mAdapter.setShowAnswer(isShowAnswer);
            choiceHolder.mResultContent.setAdapter(choiceHolder.mAdapter);
            String result = "批改结果：" + "正确" + rightCount + "题，" + "错误" + errorCount + "题";
            choiceHolder.mTvTitleResult.setText(result);
        } else if (viewType == TYPE_ZHUGUAN) {
            if (homeworkAnswerSheetAnswerPojos.size() > 0) {
                HomeworkAnswerSheetAnswerPojo pojoItem = homeworkAnswerSheetAnswerPojos.get(0);
                String title = pojoItem.getTitle();
                if (TextUtils.isEmpty(title)) title = "";
                String childTitle = pojoItem.getChildTitle();
                if (TextUtils.isEmpty(childTitle)) childTitle = "";
                String showTitle = (pojoItem.getChildFlag() == 0) ? title + "\n" + childTitle : childTitle;
                shortAnswerHolder.mTvTitleName.setText(showTitle);
            }
            String questionType = homeworkAnswerSheetAnswerPojos.get(0).getQuestionType();
            shortAnswerHolder.mAdapter = new ShortAnswerListAdapter(homeworkAnswerSheetAnswerPojos, context, homeworkAnswerSheetAnswerPojos.get(0).getQuestionType(), homeworkRemarkMap);
            // Fill-in groups (tiankong) lay out two answers per grid row, and every other
            // subjective type uses one.
            if ("tiankong".equals(questionType)) {
                shortAnswerHolder.mResultContent.setNumColumns(2);
            } else {
                shortAnswerHolder.mResultContent.setNumColumns(1);
            }
            shortAnswerHolder.mResultContent.setAdapter(shortAnswerHolder.mAdapter);
            // Grid cell clicks go to the listener exposed by the new child adapter, replacing the
            // one set on the row's previous bind.
            shortAnswerHolder.mResultContent.setOnItemClickListener(shortAnswerHolder.mAdapter.mItemClickListener);
            String result = "批改结果：" + "正确" + rightCount + "题，" + "错误" + errorCount + "题";
            shortAnswerHolder.mTvTitleResult.setText(result);
        } else if (viewType == TYPE_PARENT_TITLE) {
            // Same as above: an empty group throws. A "qiantao" row shows its stem in the rich
            // text view.
            HomeworkAnswerSheetAnswerPojo answerPojo = homeworkAnswerSheetAnswerPojos.get(0);
            String type = answerPojo.getQuestionType();
            // zhangjie shows the chapter title and divider as plain text. Any other type that
            // reaches here is qiantao (see getItemViewType) and shows its title as HTML with two
            // 20dp values converted to pixels.
            if ("zhangjie".equals(type)) {
                parentTitleHolder.mTitleChapter.setVisibility(View.VISIBLE);
                parentTitleHolder.mTitleDivider.setVisibility(View.VISIBLE);
                parentTitleHolder.mTitleChapter.setText(answerPojo.getTitle());
                parentTitleHolder.mTitleQiantao.setVisibility(View.GONE);
            } else {
                parentTitleHolder.mTitleChapter.setVisibility(View.GONE);
                parentTitleHolder.mTitleDivider.setVisibility(View.GONE);
                parentTitleHolder.mTitleQiantao.setVisibility(View.VISIBLE);
                parentTitleHolder.mTitleQiantao.setHtml(UrlUtils.formateHtmlStr(answerPojo.getTitle()),
                        DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
            }
        }
        return convertView;
    }

    /**
     * Three layouts, so ListView keeps a separate pool of recycled views for each type.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * The type comes from the first answer of the group. A type listed in
     * BaseContents.objectiveStrList gives TYPE_KEGUAN, zhangjie or qiantao gives
     * TYPE_PARENT_TITLE, and anything else gives TYPE_ZHUGUAN. A missing or empty group falls back
     * to BaseAdapter's default of 0, which is TYPE_KEGUAN.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = TYPE_KEGUAN;
        if (mData != null && mData.size() > position && mData.get(position).size() > 0) {
            String type = mData.get(position).get(0).getQuestionType();
            if (BaseContents.objectiveStrList.contains(type)) {
                itemViewType = TYPE_KEGUAN;
            } else if ("zhangjie".equals(type) || "qiantao".equals(type)) {
                itemViewType = TYPE_PARENT_TITLE;
            } else {
                itemViewType = TYPE_ZHUGUAN;
            }
        } else {
            itemViewType = super.getItemViewType(position);
        }
        return itemViewType;
    }

    /**
     * Title and result views shared by the choice and short-answer row holders.
     */
    static class Holder {
        protected TextView mTvTitleName;
        protected TextView mTvTitleResult;
        protected LinearLayout mLlBottomWidthLine;
    }

    static class ChoiceHolder extends Holder {
        ChoiceListAdapter mAdapter;
        MyListView mResultContent;
    }

    static class ShortAnswerHolder extends Holder {
        ShortAnswerListAdapter mAdapter;
        MyGridView mResultContent;
    }

    /**
     * Kept apart from Holder because the header layout has no title or result line.
     */
    static class ParentTitleHolder {
        TextView mTitleChapter;
        View mTitleDivider;
        RichTextView mTitleQiantao;
    }
}
