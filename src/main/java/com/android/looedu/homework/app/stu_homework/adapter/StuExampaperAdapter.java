/*
 * Feeds a ListView with one row per map entry, where each entry is a list of answer-sheet records
 * whose first record decides how the row looks. getItemViewType sorts rows into objective,
 * subjective or parent-title types. getView then inflates or reuses the matching layout through a
 * holder kept in the view's tag, and fills in titles and visibilities. Objective and subjective
 * rows hand their whole list to a fresh nested adapter for their inner MyListView, passing the
 * isAnswerResult flag through. updateData swaps the map and triggers a redraw.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.MyListView;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;

import java.util.List;
import java.util.Map;

public class StuExampaperAdapter extends BaseAdapter {

    /**
     * Used only to inflate row layouts, build the nested adapters and convert dp sizes to pixels.
     */
    private Context mContext;

    /**
     * Maps row index to answer list. getCount takes the map's size and every lookup uses the
     * position as the key, so keys are expected to run from 0 to size-1. Each key should map to a
     * non-empty list, because its first item decides the row type.
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData;
    /**
     * Stored and returned by the accessors below; nothing else in this class reads or writes it.
     */
    private View clickView;

    public View getClickView() {
        return clickView;
    }

    public void setClickView(View clickView) {
        this.clickView = clickView;
    }

    /**
     * Keeps the caller's map itself rather than a copy, then notifyDataSetChanged makes the list
     * ask for its count and rows again.
     */
    public void updateData(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * ListView recycles views per type, so every value getItemViewType returns must lie in 0 to
     * TYPE_COUNT-1; the three type values below use exactly that range.
     */
    private int TYPE_COUNT = 3;
    private int TYPE_KEGUAN = 0;
    private int TYPE_ZHUGUAN = 1;
    private int TYPE_PARENT_TITLE = 2;

    /**
     * Passed unchanged to every nested objective and subjective adapter.
     */
    private boolean isAnswerResult;

    public StuExampaperAdapter(Context context,
                               Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> data, boolean isAnswerResult) {
        mContext = context;
        mData = data;

        this.isAnswerResult = isAnswerResult;
    }

    @Override
    public int getCount() {
        // A null map counts as an empty list.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public List<HomeworkAnswerSheetAnswerPojo> getItem(int position) {
        // Returns null for a null map or for a position at or past the size; a position under the
        // size still yields null if that key is absent from the map.
        return mData != null && mData.size() > position ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, not anything taken from the answer data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder matching this row's type gets set; the other two stay null and the
        // branches below never touch them.
        ExampaperObjectiveViewHolder objectiveViewHolder = null;
        ExampaperSubjectiveViewHolder subjectiveViewHolder = null;
        ExampaperParentTitleViewHolder parentTitleViewHolder = null;
        int viewType = getItemViewType(position);
        // Fresh row: inflate the layout for this type and keep its holder in the tag, so later
        // calls that reuse this view can skip the id lookups.
        if (convertView == null) {
            if (viewType == TYPE_KEGUAN) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.exampaper_objective_answer, parent, false);
                objectiveViewHolder = new ExampaperObjectiveViewHolder(convertView);
                convertView.setTag(objectiveViewHolder);
            } else if (viewType == TYPE_ZHUGUAN) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.exampaper_subjective_answer, parent, false);
                subjectiveViewHolder = new ExampaperSubjectiveViewHolder(convertView);
                convertView.setTag(subjectiveViewHolder);
            } else if (viewType == TYPE_PARENT_TITLE) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.exampaper_parent_title, parent, false);
                parentTitleViewHolder = new ExampaperParentTitleViewHolder(convertView);
                convertView.setTag(parentTitleViewHolder);
            }

        } else {
            // Recycled row: the holder class in the tag shows which layout this view was inflated
            // with, and since ListView hands back only views of the same type, it matches
            // viewType.
            if (convertView.getTag() instanceof ExampaperObjectiveViewHolder) {
                objectiveViewHolder = (ExampaperObjectiveViewHolder) convertView.getTag();
            } else if (convertView.getTag() instanceof ExampaperSubjectiveViewHolder) {
                subjectiveViewHolder = (ExampaperSubjectiveViewHolder) convertView.getTag();
            } else if (convertView.getTag() instanceof ExampaperParentTitleViewHolder) {
                parentTitleViewHolder = (ExampaperParentTitleViewHolder) convertView.getTag();
            }
        }
        // Read straight from the map, so a missing key or empty list binds nothing and the row
        // keeps whatever content it already had.
        List<HomeworkAnswerSheetAnswerPojo> answerSheetAnswerList = mData.get(position);
        if (viewType == TYPE_KEGUAN) {
            if (answerSheetAnswerList != null && answerSheetAnswerList.size() > 0) {
                // The first record supplies the title, nesting flags and question type for the
                // whole group.
                HomeworkAnswerSheetAnswerPojo answerPojo = answerSheetAnswerList.get(0);
                // Nested question: the first_space spacer shows, the heading joins the sub-title
                // and the title, and the wide bottom line shows only on the group's last question.
                if (answerPojo.isNest()) {
                    objectiveViewHolder.mSpace.setVisibility(View.VISIBLE);
                    String subTitle = answerPojo.getpSubTitle();
                    if (TextUtils.isEmpty(subTitle)) {
                        subTitle = "";
                    } else {
                        // The dot is added only to a non-empty sub-title. For example, "2" with
                        // title "Fill in" becomes "2.Fill in"; with no sub-title the heading is
                        // the title alone.
                        subTitle += ".";
                    }
                    String title = answerPojo.getTitle();
                    if (TextUtils.isEmpty(title)) {
                        title = "";
                    }
                    // When both parts are empty, the whole title block is hidden instead of
                    // showing a blank heading.
                    if (TextUtils.isEmpty(subTitle) && TextUtils.isEmpty(title)) {
                        objectiveViewHolder.mLlExampaperObjectiveTitleContent.setVisibility(View.GONE);
                    } else {
                        objectiveViewHolder.mTvExampaperObjectiveTitleName.setText(subTitle + title);
                        objectiveViewHolder.mLlExampaperObjectiveTitleContent.setVisibility(View.VISIBLE);
                    }

                    // 是否最后一道
                    if (answerPojo.isLast()) {
                        // Inner questions of a nested group hide the wide line; only the last one
                        // shows it.
                        objectiveViewHolder.mLlBottomWidthLine.setVisibility(View.VISIBLE);
                    } else {
                        objectiveViewHolder.mLlBottomWidthLine.setVisibility(View.GONE);
                    }
                } else {
                    // Stand-alone question: no spacer, the heading is the title alone, and the
                    // wide bottom line always shows.
                    objectiveViewHolder.mSpace.setVisibility(View.GONE);
                    String title = answerPojo.getTitle();
                    if (TextUtils.isEmpty(title)) {
                        objectiveViewHolder.mLlExampaperObjectiveTitleContent.setVisibility(View.GONE);
                    } else {
                        objectiveViewHolder.mLlExampaperObjectiveTitleContent.setVisibility(View.VISIBLE);
                        objectiveViewHolder.mTvExampaperObjectiveTitleName.setText(title);
                    }
                    objectiveViewHolder.mLlBottomWidthLine.setVisibility(View.VISIBLE);
                }
                // The answer text view is hidden on every bind, whatever isAnswerResult is.
                objectiveViewHolder.mTvExampaperObjectiveTitleResult.setVisibility(View.GONE);
                // A new nested adapter is built on each bind and replaces the holder's old one, so
                // a recycled row's inner list shows this row's answers, not the previous row's.
                objectiveViewHolder.mAdapter = new ExampaperObjectiveAdapter(mContext, answerSheetAnswerList,
                        answerPojo.getQuestionType(), isAnswerResult);
                objectiveViewHolder.mLvExampaperObjectiveContent.setAdapter(objectiveViewHolder.mAdapter);
            }
        } else if (viewType == TYPE_ZHUGUAN) {
            if (answerSheetAnswerList != null && answerSheetAnswerList.size() > 0) {
                HomeworkAnswerSheetAnswerPojo answerPojo = answerSheetAnswerList.get(0);
                // Set visible on every bind; nothing in this adapter hides it.
                subjectiveViewHolder.mAllContent.setVisibility(View.VISIBLE);
                if (answerPojo.isNest()) {
                    subjectiveViewHolder.mSpace.setVisibility(View.VISIBLE);
                    String subTitle = answerPojo.getpSubTitle();
                    if (TextUtils.isEmpty(subTitle)) {
                        subTitle = "";
                    } else {
                        subTitle += ".";
                    }
                    String title = answerPojo.getTitle();
                    if (TextUtils.isEmpty(title)) {
                        title = "";
                    }

                    if (TextUtils.isEmpty(subTitle) && TextUtils.isEmpty(title)) {
                        subjectiveViewHolder.mLlExampaperSubjectiveTitleContent.setVisibility(View.GONE);
                    } else {
                        subjectiveViewHolder.mLlExampaperSubjectiveTitleContent.setVisibility(View.VISIBLE);
                        subjectiveViewHolder.mTvExampaperSubjectiveTitleName.setText(subTitle + title);
                    }

                    // 是否最后一道
                    if (answerPojo.isLast()) {
                        subjectiveViewHolder.mLlBottomWidthLine.setVisibility(View.VISIBLE);
                    } else {
                        subjectiveViewHolder.mLlBottomWidthLine.setVisibility(View.GONE);
                    }
                } else {
                    subjectiveViewHolder.mSpace.setVisibility(View.GONE);
                    String title = answerPojo.getTitle();
                    if (TextUtils.isEmpty(title)) {
                        subjectiveViewHolder.mLlExampaperSubjectiveTitleContent.setVisibility(View.GONE);
                    } else {
                        subjectiveViewHolder.mLlExampaperSubjectiveTitleContent.setVisibility(View.VISIBLE);
                        subjectiveViewHolder.mTvExampaperSubjectiveTitleName.setText(title);
                    }
                    subjectiveViewHolder.mLlBottomWidthLine.setVisibility(View.VISIBLE);
                }
                subjectiveViewHolder.mTvExampaperSubjectiveTitleResult.setVisibility(View.GONE);
                // Unlike the objective path, the subjective adapter also receives this outer
                // adapter.
                subjectiveViewHolder.mAdapter = new ExampaperSubjectiveAdapter(mContext, answerSheetAnswerList,
                        answerPojo.getQuestionType(), this, isAnswerResult);
                subjectiveViewHolder.mLvExampaperSubjectiveContent.setAdapter(subjectiveViewHolder.mAdapter);
            }

        } else if (viewType == TYPE_PARENT_TITLE) {
            if (answerSheetAnswerList != null && answerSheetAnswerList.size() > 0) {
                HomeworkAnswerSheetAnswerPojo answerPojo = answerSheetAnswerList.get(0);
                // getItemViewType routes "qiantao" and "zhangjie" here when objectiveStrList does
                // not hold them.
                String type = answerPojo.getQuestionType();
                // Chapter: plain-text title with the divider shown and the rich-text view hidden.
                if ("zhangjie".equals(type)) {
                    parentTitleViewHolder.mTvParentTitleChapter.setVisibility(View.VISIBLE);
                    parentTitleViewHolder.mTvParentTitleChapter.setText(answerPojo.getTitle());
                    parentTitleViewHolder.mParentTitleDivider.setVisibility(View.VISIBLE);
                    parentTitleViewHolder.mRtvParentTitleQiantao.setVisibility(View.GONE);
                } else {
                    parentTitleViewHolder.mTvParentTitleChapter.setVisibility(View.GONE);
                    parentTitleViewHolder.mParentTitleDivider.setVisibility(View.GONE);
                    parentTitleViewHolder.mRtvParentTitleQiantao.setVisibility(View.VISIBLE);
                    String title = answerPojo.getTitle();
                    // Any other parent type: the title goes through UrlUtils.formateHtmlStr and is
                    // rendered as HTML in the rich-text view. The two 20dp values are converted to
                    // pixels for the current screen density.
                    title = UrlUtils.formateHtmlStr(title);
                    parentTitleViewHolder.mRtvParentTitleQiantao.setHtml(title,
                            DensityUtils.dip2px(mContext, 20), DensityUtils.dip2px(mContext, 20));
                }
            }
        }
        // Returned even when the list was null or empty, so such a row keeps its inflated or
        // earlier content.
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, here 0, 1 and 2.
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData != null && mData.size() > position) {
            // Reads the first record of the list, so each list must be non-empty.
            String type = mData.get(position).get(0).getQuestionType();
            // Types in BaseContents.objectiveStrList are checked first, so they take priority over
            // the parent-title names.
            if (BaseContents.objectiveStrList.contains(type)) {
                return TYPE_KEGUAN;
            } else {
                // Any type not matched above becomes a subjective row.
                if ("qiantao".equals(type) || "zhangjie".equals(type)) {
                    return TYPE_PARENT_TITLE;
                } else {
                    return TYPE_ZHUGUAN;
                }
            }

        }
        // A null map or a position past the map falls back to BaseAdapter's default type 0, which
        // getView treats as objective.
        return super.getItemViewType(position);
    }

    /**
     * 客观题
     */
    static class ExampaperObjectiveViewHolder {
        /**
         * 客观题题目布局
         */
        @BindView(R.id.ll_exampaper_objective_title_content)
        LinearLayout mLlExampaperObjectiveTitleContent;
        /**
         * 客观题题目名
         */
        @BindView(R.id.tv_exampaper_objective_title_name)
        TextView mTvExampaperObjectiveTitleName;
        /**
         * 客观题正确答案
         */
        @BindView(R.id.tv_exampaper_objective_title_result)
        TextView mTvExampaperObjectiveTitleResult;
        /**
         * 客观题内容列表
         */
        @BindView(R.id.lv_exampaper_objective_content)
        MyListView mLvExampaperObjectiveContent;

        /**
         * 客观题底下的宽线
         */
        @BindView(R.id.ll_bottom_width_line)
        LinearLayout mLlBottomWidthLine;

        /**
         * Top spacer, shown only for nested questions.
         */
        @BindView(R.id.first_space)
        Space mSpace;
        /**
         * 客观题adapter
         */
        ExampaperObjectiveAdapter mAdapter;

        public ExampaperObjectiveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 主观题
     */
    static class ExampaperSubjectiveViewHolder {
        /**
         * 主观题题目布局
         */
        @BindView(R.id.ll_exampaper_subjective_title_content)
        LinearLayout mLlExampaperSubjectiveTitleContent;
        /**
         * 主观题题目名
         */
        @BindView(R.id.tv_exampaper_subjective_title_name)
        TextView mTvExampaperSubjectiveTitleName;
        /**
         * 主观题正确答案
         */
        @BindView(R.id.tv_exampaper_subjective_title_result)
        TextView mTvExampaperSubjectiveTitleResult;
        /**
         * 主观题内容列表
         */
        @BindView(R.id.lv_exampaper_subjective_content)
        MyListView mLvExampaperSubjectiveContent;

        /**
         * 主观题底下的宽线
         */
        @BindView(R.id.ll_bottom_width_line)
        LinearLayout mLlBottomWidthLine;

        /**
         * Outer container of the subjective row; getView sets it visible on each bind.
         */
        @BindView(R.id.id_all_content)
        LinearLayout mAllContent;

        /**
         * Top spacer, shown only for nested questions, as in the objective holder.
         */
        @BindView(R.id.first_space)
        Space mSpace;
        /**
         * 主观题adapter
         */
        ExampaperSubjectiveAdapter mAdapter;


        /**
         * Same binding as the objective holder, plus the outer container field.
         */
        public ExampaperSubjectiveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for chapter and nested-group heading rows; getView shows either the chapter text with
     * its divider or the rich-text view, never both.
     */
    static class ExampaperParentTitleViewHolder {
        @BindView(R.id.tv_parent_title_chapter)
        TextView mTvParentTitleChapter;
        @BindView(R.id.parent_title_divider)
        View mParentTitleDivider;
        @BindView(R.id.rtv_parent_title_qiantao)
        RichTextView mRtvParentTitleQiantao;

        /**
         * Binds the three fields by id, so the row layout must contain all three.
         */
        public ExampaperParentTitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
