/*
 * Shows graded answer-sheet results in a ListView, one row per map entry, where each entry is a
 * list of answers. The question type of the first answer picks one of three layouts. Objective
 * types fill a nested ObjectiveCheckAdapter list. Chapter and nested titles get a title row. Every
 * other type fills a SubjectiveCheckAdapter grid. Rows are recycled through view holders kept in
 * each row view's tag. The map is read by row position, so its keys must run from 0 to size minus
 * one.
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
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批改结果的adapter
 */
public class CheckAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Keyed by row position. getCount uses only the map's size, so every key from 0 to size minus
     * one must be present for getView to find a list.
     */
    private Map<Integer,List<HomeworkAnswerSheetAnswerPojo>> mData;
    /**
     * The three type constants must stay distinct and below TYPE_COUNT, because ListView uses the
     * values returned by getItemViewType as indexes into its recycling pools.
     */
    private int TYPE_COUNT = 3;
    private int TYPE_KEGUAN = 0;
    private int TYPE_ZHUGUAN = 1;
    private int TYPE_PARENT_TITLE = 2;

    private Map<String, String> questionTitle = new HashMap<>();

    public CheckAdapter(Context context, Map<Integer,List<HomeworkAnswerSheetAnswerPojo>> data) {
        this.mContext = context;
        this.mData = data;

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
     * updateData swaps the map and refreshes the list at once. setData swaps it silently, so new
     * rows appear only after the caller notifies the adapter or the list redraws.
     */
    public void updateData(Map<Integer,List<HomeworkAnswerSheetAnswerPojo>> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public Map<Integer,List<HomeworkAnswerSheetAnswerPojo>> getData() {
        return mData;
    }

    public void setData(Map<Integer,List<HomeworkAnswerSheetAnswerPojo>> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public List<HomeworkAnswerSheetAnswerPojo> getItem(int position) {
        // The int position is boxed to an Integer key for the map lookup. A position at or beyond
        // the map size gives null.
        return (mData != null && mData.size() > position) ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ObjectiveHolder objectiveHolder = null;
        SubjectiveHolder subjectiveHolder = null;
        ParentTitleHolder parentTitleHolder = null;
        // The type is worked out before inflating or reusing a view. ListView hands back a
        // convertView only from the pool of the same type, so the holder found in its tag matches
        // viewType.
        final int viewType = getItemViewType(position);
        if (convertView == null) {
            if (viewType == TYPE_KEGUAN) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.objective_check_list, parent, false);
                objectiveHolder = new ObjectiveHolder();
                objectiveHolder.mLlTitle = (LinearLayout) convertView.findViewById(R.id.ll_objective_check_title);
                objectiveHolder.mTvTitleName = (TextView) convertView.findViewById(R.id.tv_objective_check_title_name);
                objectiveHolder.mTvTitleResult = (TextView) convertView.findViewById(R.id.tv_objective_check_title_result);

                objectiveHolder.mLlListTitle = (LinearLayout) convertView.findViewById(R.id.ll_objective_check_list_title_content);
                objectiveHolder.mResultContent = (MyListView) convertView.findViewById(R.id.lv_objective_check_result_content);
                objectiveHolder.mLlBottomWidthLine = (LinearLayout) convertView.findViewById(R.id.ll_bottom_width_line);
                convertView.setTag(objectiveHolder);
            } else if (viewType == TYPE_ZHUGUAN) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.correct_result_short_answer_item, parent, false);
                subjectiveHolder = new SubjectiveHolder();
                subjectiveHolder.mLlTitle = (LinearLayout) convertView.findViewById(R.id.ll_short_answer_title);
                subjectiveHolder.mTvTitleName = (TextView) convertView.findViewById(R.id.tv_choice_title_name);
                subjectiveHolder.mTvTitleResult = (TextView) convertView.findViewById(R.id.tv_choice_title_result);
                subjectiveHolder.mResultContent = (MyGridView) convertView.findViewById(R.id.gv_short_answer_result_content);
                subjectiveHolder.mLlBottomWidthLine = (LinearLayout) convertView.findViewById(R.id.ll_bottom_width_line);
                convertView.setTag(subjectiveHolder);
            } else if (viewType == TYPE_PARENT_TITLE) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.correct_result_parent_title, parent, false);
                parentTitleHolder = new CheckAdapter.ParentTitleHolder();

                parentTitleHolder.mTitleChapter = (TextView) convertView.findViewById(R.id.tv_parent_title_chapter);
                parentTitleHolder.mTitleDivider =  convertView.findViewById(R.id.parent_title_divider);
                parentTitleHolder.mTitleQiantao = (RichTextView) convertView.findViewById(R.id.rtv_parent_title_qiantao);
                convertView.setTag(parentTitleHolder);
            }
        } else {
            // A recycled view reuses the holder stored when it was inflated. The instanceof chain
            // picks whichever holder class this view carries.
            if (convertView.getTag() instanceof ObjectiveHolder) {
                objectiveHolder = (ObjectiveHolder) convertView.getTag();
            } else if (convertView.getTag() instanceof SubjectiveHolder) {
                subjectiveHolder = (SubjectiveHolder) convertView.getTag();
            } else if (convertView.getTag() instanceof ParentTitleHolder) {
                parentTitleHolder = (ParentTitleHolder) convertView.getTag();
            }
        }


        // Every layout decision below is based on the first answer of the group. The other answers
        // only feed the nested adapters.
        List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos = mData.get(position);
        if(viewType == TYPE_KEGUAN){
            if (homeworkAnswerSheetAnswerPojos.size() > 0) {
                HomeworkAnswerSheetAnswerPojo pojoItem = homeworkAnswerSheetAnswerPojos.get(0);

                String title = pojoItem.getTitle();
                if(TextUtils.isEmpty(title))
                    title = "";
                String subTitle = pojoItem.getSubTitle();
                if(TextUtils.isEmpty(subTitle))
                    subTitle = "";

                objectiveHolder.mLlTitle.setVisibility(View.VISIBLE);
                // Title and subtitle are joined with a space after null or empty parts become
                // empty strings. For example, title "A" with no subtitle shows "A ".
                objectiveHolder.mTvTitleName.setText(title + " " + subTitle);
                objectiveHolder.mLlListTitle.setVisibility(View.VISIBLE);
                objectiveHolder.mResultContent.setVisibility(View.VISIBLE);

                // A new nested adapter is built on every bind, so the inner list shows the current
                // group and not the one the recycled view last held.
                objectiveHolder.mAdapter = new ObjectiveCheckAdapter(mContext, homeworkAnswerSheetAnswerPojos,
                        homeworkAnswerSheetAnswerPojos.get(0).getQuestionType());
                objectiveHolder.mResultContent.setAdapter(objectiveHolder.mAdapter);
                objectiveHolder.mLlBottomWidthLine.setVisibility(View.VISIBLE);
            }else{
                objectiveHolder.mLlTitle.setVisibility(View.GONE);
                objectiveHolder.mLlListTitle.setVisibility(View.GONE);
                objectiveHolder.mResultContent.setVisibility(View.GONE);
                objectiveHolder.mLlBottomWidthLine.setVisibility(View.GONE);
            }

        }else if(viewType == TYPE_ZHUGUAN){
            if (homeworkAnswerSheetAnswerPojos.size() > 0) {
                HomeworkAnswerSheetAnswerPojo pojoItem = homeworkAnswerSheetAnswerPojos.get(0);

                String title = pojoItem.getTitle();
                if(TextUtils.isEmpty(title))
                    title = "";
                String subTitle = pojoItem.getSubTitle();
                if(TextUtils.isEmpty(subTitle))
                    subTitle = "";

                subjectiveHolder.mTvTitleName.setVisibility(View.VISIBLE);
                subjectiveHolder.mTvTitleName.setText(title + " " + subTitle);
                subjectiveHolder.mResultContent.setVisibility(View.VISIBLE);

                String questionType = homeworkAnswerSheetAnswerPojos.get(0).getQuestionType();
                subjectiveHolder.mAdapter = new SubjectiveCheckAdapter(mContext, homeworkAnswerSheetAnswerPojos,
                        questionType);
                // Fill-in-the-blank groups are laid out in two columns. Every other subjective
                // type uses one.
                if ("tiankong".equals(questionType)) {
                    subjectiveHolder.mResultContent.setNumColumns(2);
                } else {
                    subjectiveHolder.mResultContent.setNumColumns(1);
                }

                subjectiveHolder.mResultContent.setAdapter(subjectiveHolder.mAdapter);
                // The result summary view is always hidden for subjective groups.
                subjectiveHolder.mTvTitleResult.setVisibility(View.GONE);
                // Taps on single answers in the grid go to the nested adapter's own listener, so
                // per-answer handling lives in SubjectiveCheckAdapter.
                subjectiveHolder.mResultContent.setOnItemClickListener(subjectiveHolder.mAdapter.mItemClickListener);
                subjectiveHolder.mLlBottomWidthLine.setVisibility(View.VISIBLE);
            }else{
                subjectiveHolder.mLlTitle.setVisibility(View.GONE);
                subjectiveHolder.mResultContent.setVisibility(View.GONE);
                subjectiveHolder.mLlBottomWidthLine.setVisibility(View.GONE);
            }

        }else if(viewType == TYPE_PARENT_TITLE){
            if (homeworkAnswerSheetAnswerPojos.size() > 0) {
                HomeworkAnswerSheetAnswerPojo answerPojo = homeworkAnswerSheetAnswerPojos.get(0);
                String type = answerPojo.getQuestionType();
                // A chapter row shows its title with a divider. A nested row shows its stem in
                // the rich-text view instead.
                if ("zhangjie".equals(type)) {
                    parentTitleHolder.mTitleChapter.setVisibility(View.VISIBLE);
                    parentTitleHolder.mTitleDivider.setVisibility(View.VISIBLE);
                    parentTitleHolder.mTitleChapter.setText(answerPojo.getTitle());
                    parentTitleHolder.mTitleQiantao.setVisibility(View.GONE);
                }else{
                    parentTitleHolder.mTitleChapter.setVisibility(View.GONE);
                    parentTitleHolder.mTitleDivider.setVisibility(View.GONE);
                    parentTitleHolder.mTitleQiantao.setVisibility(View.VISIBLE);
                    // The title passes through UrlUtils.formateHtmlStr before it is rendered as
                    // rich text. Both size arguments are 20dp converted to pixels for the current
                    // screen density.
                    parentTitleHolder.mTitleQiantao.setHtml(UrlUtils.formateHtmlStr(answerPojo.getTitle()),
                            DensityUtils.dip2px(mContext, 20), DensityUtils.dip2px(mContext, 20));
                }
            } else {
                // An empty group leaves the title row with all three views hidden.
                parentTitleHolder.mTitleChapter.setVisibility(View.GONE);
                parentTitleHolder.mTitleDivider.setVisibility(View.GONE);
                parentTitleHolder.mTitleQiantao.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The first answer's question type decides the layout. Types in
        // BaseContents.objectiveStrList get the objective layout. zhangjie and qiantao get the
        // parent title layout. Any other type gets the subjective layout.
        if (mData != null && mData.size() > position) {
            if(mData.get(position).size() > 0){
                String questionType = mData.get(position).get(0).getQuestionType();
                if (BaseContents.objectiveStrList.contains(questionType)) {
                    return TYPE_KEGUAN;
                } else {
                    // chapter and nested titles use the parent title layout
                    if("zhangjie".equals(questionType) || "qiantao".equals(questionType)){
                        return TYPE_PARENT_TITLE;
                    }
                    else{
                        return TYPE_ZHUGUAN;
                    }

                }
            }else{
                // BaseAdapter returns 0 here, which equals TYPE_KEGUAN. Empty groups and positions
                // outside the map therefore get the objective layout, and getView hides its parts
                // when the group is empty.
                return super.getItemViewType(position);
            }
        }
        return super.getItemViewType(position);
    }


    /**
     * Title and bottom-line fields shared by the objective and subjective holders.
     * ParentTitleHolder does not extend it because its row has none of these views.
     */
    static class Holder {
        protected TextView mTvTitleName;
        protected TextView mTvTitleResult;
        protected LinearLayout mLlBottomWidthLine;
    }

    static class ObjectiveHolder extends Holder {
        LinearLayout mLlTitle;
        LinearLayout mLlListTitle;
        MyListView mResultContent;
        /**
         * Replaced on every bind, so it always refers to the adapter of the group currently shown
         * in this row.
         */
        ObjectiveCheckAdapter mAdapter;
    }

    static class SubjectiveHolder extends Holder {
        LinearLayout mLlTitle;
        MyGridView mResultContent;
        SubjectiveCheckAdapter mAdapter;
    }

    static class ParentTitleHolder {
        TextView mTitleChapter;
        View  mTitleDivider;
        RichTextView mTitleQiantao;
    }

}
