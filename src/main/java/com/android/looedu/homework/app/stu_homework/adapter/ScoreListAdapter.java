/*
 * Feeds an ExpandableListView in which each element of the data list is one group, and every group
 * has six child rows. Group and child rows are inflated once and reused through view holders kept
 * in each row's tag. Group clicks are handled by the adapter's own listener, which keeps at most
 * one group expanded by collapsing the previous one and records the open group in lastItem and
 * currentOpenItem. The isShowDetail flag decides, at bind time, whether each child row shows its
 * detail block.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.StudentScoreComponent;

import java.util.List;

public class ScoreListAdapter<T> extends BaseExpandableListAdapter {
    private Context contex;
    private List<T> data;
    private ExpandableListView listView;
    /**
     * Read on every child bind, so changing it through setShowDetail affects only rows bound
     * afterwards, which in practice means after the list refreshes.
     */
    private boolean isShowDetail;

    public void setShowDetail(boolean showDetail) {
        isShowDetail = showDetail;
    }

    /**
     * The listView passed in must not be null, because its group-click listener is replaced here
     * with the adapter's own, which is initialised before this body runs. A null data list still
     * yields zero groups, but openItemGroup would throw on it.
     */
    public ScoreListAdapter(Context contex, List<T> data, ExpandableListView listView, boolean isShowDetail) {
        this.contex = contex;
        this.data = data;
        this.listView = listView;
        this.listView.setOnGroupClickListener(mOnGroupClickListener);
        this.isShowDetail = isShowDetail;
    }


    public int getCurrentOpenItem() {
        return currentOpenItem;
    }

    /**
     * Positions outside 0..size-1 are ignored. This expands a group without collapsing the one
     * recorded in lastItem, and it then records the new position as both the last and current open
     * group.
     */
    public void openItemGroup(int position) {
        if (position >= 0 && position < data.size()) {
            listView.expandGroup(position);
            lastItem = position;
            currentOpenItem = position;
        }
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each existing group reports a fixed count of six children, whatever its element holds; a
        // position at or past the list size gives zero.
        return (data != null && data.size() > groupPosition) ? 6 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return (data != null && data.size() > groupPosition) ? data.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return (data != null && data.size() > groupPosition) ? null : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list view can't rely on
        // ids surviving data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ScoreItemParentViewHolde parentViewHolde = null;
        // On first use the row is inflated and its holder is stored in the tag; a recycled row
        // gets its holder back from that tag instead of repeating the view lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(contex).inflate(R.layout.score_list_parent_item, parent, false);
            parentViewHolde = new ScoreItemParentViewHolde(convertView);
            convertView.setTag(parentViewHolde);
        } else {
            parentViewHolde = (ScoreItemParentViewHolde) convertView.getTag();
        }

        parentViewHolde.mTvScoreParentData.setText("2017年2月");
        // The arrow icon follows the list view's own expanded state for this position, so it
        // changes only after the group is expanded or collapsed and redrawn.
        if (listView.isGroupExpanded(groupPosition)) {
            parentViewHolde.mIvScoreParentArrow.setImageResource(R.drawable.arrow_pre);
        } else {
            parentViewHolde.mIvScoreParentArrow.setImageResource(R.drawable.arrow_next);
        }
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ScoreItemChildViewHolder childViewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(contex).inflate(R.layout.score_list_child_item, parent, false);
            childViewHolder = new ScoreItemChildViewHolder(convertView);
            childViewHolder.isConvert = false;
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ScoreItemChildViewHolder) convertView.getTag();
            childViewHolder.isConvert = true;
            childViewHolder.isConvert = false;
            convertView.setTag(childViewHolder);
        }
        // Math.random()*10 falls in [0, 10), halving gives [0, 5), and the int cast truncates this
        // to 0..4, so levelInt is 1 to 5; for example 7.3 becomes 3.65, then 3, then 4.
        int levelInt = (int) ((Math.random() * 10) / 2) + 1;
        // A recycled row still carries the listener from its previous bind. That listener is
        // removed from the observer saved then, if that observer is still alive, and from the
        // row's current observer, because the two may differ.
        if (childViewHolder.mLayoutListener != null) {
            if (childViewHolder.mViewTreeObserver.isAlive()) {
                childViewHolder.mViewTreeObserver.removeGlobalOnLayoutListener(childViewHolder.mLayoutListener);
            }
            convertView.getViewTreeObserver().removeGlobalOnLayoutListener(childViewHolder.mLayoutListener);
        }
        // The observer is saved so the next bind of this row can remove the listener from the same
        // object it was added to.
        childViewHolder.mViewTreeObserver = convertView.getViewTreeObserver();
        final ScoreItemChildViewHolder finalChildViewHolder = childViewHolder;
        final ScoreItemChildViewHolder finalChildViewHolder1 = childViewHolder;
        final View finalConvertView = convertView;
        childViewHolder.mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                 // On every global layout pass this stretches mIdLine to the row's measured
                 // height, so the line always spans the whole row, including when the detail block
                 // is shown or hidden.
                 ViewGroup.LayoutParams layoutParams = finalChildViewHolder1.mIdLine.getLayoutParams();
                int measuredHeight = finalConvertView.getMeasuredHeight();
                layoutParams.height = measuredHeight;
                finalChildViewHolder.mIdLine.setLayoutParams(layoutParams);
            }
        };
        // A new listener is added on each bind after the row's previous one has been removed, so
        // each row keeps a single listener resizing its line.
        childViewHolder.mViewTreeObserver.addOnGlobalLayoutListener(childViewHolder.mLayoutListener);
        childViewHolder.mIdTitleLayout.setVisibility(View.VISIBLE);
        childViewHolder.mIdTimeTxt.setText("2017-02-28");
        childViewHolder.mIdTimeDescTxt.setText("星期二");
        //填充数据
        childViewHolder.mTvScoreChildItemHomeworkName.setText("作业名称" + levelInt);
        // With detail off the whole detail container is GONE, so the six text fields keep whatever
        // text they had but take up no space.
        if (isShowDetail) {
            childViewHolder.mLlScoreDetailMessage.setVisibility(View.VISIBLE);
            childViewHolder.mTvScoreChildItemTotalScore.setText("满分：100分");
            childViewHolder.mTvScoreChildItemScoreType.setText("评分方式：逐题评分");
            childViewHolder.mTvScoreChildItemSubmitDesc.setText("交卷情况：20人/40");
            childViewHolder.mTvScoreChildItemSubmitRatio.setText("交卷率：50%");
            childViewHolder.mTvScoreChildItemCorrectDesc.setText("批改情况：20人/40");
            childViewHolder.mTvScoreChildItemCorrectRatio.setText("批改率：50%");
        } else {
            childViewHolder.mLlScoreDetailMessage.setVisibility(View.GONE);
        }
        childViewHolder.mSscStudentScoreLevel.setShowDetail(isShowDetail);
        // A level of 4, for example, passes 4, 80 and 80: the second and third arguments are the
        // level times twenty.
        childViewHolder.mSscStudentScoreLevel.setStudentScoreLevel(levelInt, levelInt * 20, levelInt * 20);
        childViewHolder.mDashedDivider.setVisibility(View.VISIBLE);
        childViewHolder.mIdBottomWidthLine.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive item clicks and selection.
        return true;
    }

    static class ScoreItemParentViewHolde {
        @BindView(R.id.tv_score_parent_data)
        TextView mTvScoreParentData;
        @BindView(R.id.iv_score_parent_arrow)
        ImageView mIvScoreParentArrow;

        public ScoreItemParentViewHolde(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Alongside the bound views, each holder keeps the ViewTreeObserver and layout listener from
     * its last bind, so getChildView can detach the old listener before it attaches a new one.
     */
    static class ScoreItemChildViewHolder {
        @BindView(R.id.id_dot_img)
        ImageView mIdDotImg;
        @BindView(R.id.id_dot_line)
        View mIdDotLine;
        @BindView(R.id.id_time_txt)
        TextView mIdTimeTxt;
        @BindView(R.id.id_time_desc_txt)
        TextView mIdTimeDescTxt;
        @BindView(R.id.id_title_layout)
        RelativeLayout mIdTitleLayout;
        @BindView(R.id.tv_score_child_item_homework_name)
        TextView mTvScoreChildItemHomeworkName;
        @BindView(R.id.tv_score_child_item_total_score)
        TextView mTvScoreChildItemTotalScore;
        @BindView(R.id.tv_score_child_item_score_type)
        TextView mTvScoreChildItemScoreType;
        @BindView(R.id.tv_score_child_item_submit_desc)
        TextView mTvScoreChildItemSubmitDesc;
        @BindView(R.id.tv_score_child_item_submit_ratio)
        TextView mTvScoreChildItemSubmitRatio;
        @BindView(R.id.tv_score_child_item_correct_desc)
        TextView mTvScoreChildItemCorrectDesc;
        @BindView(R.id.tv_score_child_item_correct_ratio)
        TextView mTvScoreChildItemCorrectRatio;
        @BindView(R.id.ll_score_detail_message)
        LinearLayout mLlScoreDetailMessage;
        @BindView(R.id.ssc_student_score_level)
        StudentScoreComponent mSscStudentScoreLevel;
        @BindView(R.id.dashed_divider)
        View mDashedDivider;
        @BindView(R.id.id_horizontal_line)
        View mIdHorizontalLine;
        @BindView(R.id.id_horizontal_width_line)
        View mIdHorizontalWidthLine;
        @BindView(R.id.id_horizontal_bottom_line)
        View mIdHorizontalBottomLine;
        @BindView(R.id.id_bottom_width_line)
        LinearLayout mIdBottomWidthLine;
        @BindView(R.id.id_detail_layout)
        LinearLayout mIdDetailLayout;
        @BindView(R.id.id_line)
        View mIdLine;
        @BindView(R.id.rl_all_content)
        RelativeLayout mRlAllContent;
        boolean isConvert;
        int mHeight;
        ViewTreeObserver mViewTreeObserver;
        ViewTreeObserver.OnGlobalLayoutListener mLayoutListener ;

        public ScoreItemChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * lastItem starts at -1, meaning no group has been opened, so the first click collapses
     * nothing; currentOpenItem starts at 1.
     */
    int lastItem = -1;
    int currentOpenItem = 1;

    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Expanding a closed group first collapses the group recorded in lastItem, if that is
            // a real position other than the clicked one, so at most one group stays expanded
            // through clicks.
            if (!listView.isGroupExpanded(groupPosition)) {
                if (lastItem >= 0 && lastItem != groupPosition) {
                    listView.collapseGroup(lastItem);
                }
                lastItem = groupPosition;
                currentOpenItem = groupPosition;
                listView.smoothScrollToPosition(groupPosition);
                // The false argument expands the group without the expand animation.
                listView.expandGroup(groupPosition, false);
            } else {
                listView.collapseGroup(groupPosition);
                // After a collapse both trackers are set to 0, so the next expand of any group
                // other than 0 calls collapseGroup(0), which has no visible effect when group 0 is
                // already closed.
                lastItem = 0;
                currentOpenItem = 0;
            }
            // Returning true marks the click as handled, so ExpandableListView skips its own
            // toggle and only the expand or collapse done above takes place.
            return true;
        }
    };
}
