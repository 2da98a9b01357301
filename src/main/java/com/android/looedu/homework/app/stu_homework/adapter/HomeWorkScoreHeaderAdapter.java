/*
 * Feeds a sticky-header list of homework score records whose groups can be expanded and collapsed.
 * When data arrives, each record is grouped by the first eight characters of its creation time
 * text. Each group's header id is the position of the first record that opened it, and these ids
 * are also kept in group order. Rows are drawn as a day timeline showing submission and marking
 * figures plus the student's own result state. Header views and clicks read the list view's
 * collapse state and record it per header id. collapseAllExpOne and updateExpandStatus use that
 * record to collapse groups or restore earlier states.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.StudentScoreComponent;
import com.android.looedu.homework_lib.model.HomeworkScoreStatus;
import com.android.looedu.homework_lib.util.TimeUtil;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Acts as the row adapter and as the header click listener of the same expandable list view it
 * drives.
 */
public class HomeWorkScoreHeaderAdapter extends BaseAdapter implements StickyListHeadersAdapter,StickyListHeadersListView.OnHeaderClickListener {

    private Context context;
    /**
     * Records in display order; every position-keyed map below is built from this list and must be
     * rebuilt whenever it changes.
     */
    private List<HomeworkScoreStatus> data;
    private boolean isShowDetail;
    private ExpandableStickyListHeadersListView listView;
    /**
     * Last known expanded state per header id; written by header drawing, clicks and
     * collapseAllExpOne, and read by updateExpandStatus.
     */
    private Map<Long, Boolean> expandStatusMap;
    private Map<Integer, Long> headerPositionId;//每个条目对应的HeaderId
    private Map<Integer, Long> headerIds;//Header的Id值，按顺序排列
    private Map<Integer,String> headerPosStr;//每个位置对应的组名

    /**
     * Replaces the records and rebuilds the grouping maps, then refreshes the list. For an empty
     * or null list the maps are left as they were and only the count drops.
     */
    public void update(List<HomeworkScoreStatus> data, boolean isShowDetail){
        this.data = data;
        this.isShowDetail = isShowDetail;
        if (null != data && data.size() > 0) {
            expandStatusMap = new HashMap<>();
            headerPositionId = new HashMap<>();
            headerIds = new HashMap<>();
            headerPosStr = new HashMap<>();
            long headerPos = 0;
            for (int i = 0, size = data.size(); i < size; i++) {
                // The group key is the first eight characters of the creation time text, so that
                // text must be at least eight characters long or substring throws.
                String yearAndMonth = data.get(i).getCreateTimeStr().substring(0, 8);
                // A new key starts a group headed at the current position. A key seen before
                // leaves headerPos unchanged. Example prefixes A,A,B,B,C give ids 0,0,2,2,4, while
                // A,B,A gives 0,1,1.
                if (!(headerPosStr.containsValue(yearAndMonth))) {
                    headerPos = i;
                }
                headerPosStr.put(i, yearAndMonth);//放的是每个条目的组名
                headerPositionId.put(i, headerPos);//headerPositionId的条目个数与总个数保持一致,value是标题的条目
            }
            int index = 0;
            // Collects the distinct header ids in first-seen order, keyed 0,1,2…; for ids
            // 0,0,2,2,4 this yields {0:0, 1:2, 2:4}.
            for (int i = 0, size = headerPositionId.size(); i < size; i++) {
                if (!headerIds.containsValue(headerPositionId.get(i))) {
                    headerIds.put(index, headerPositionId.get(i));
                    index++;
                }
            }
        }
        // Runs even when the maps were not rebuilt, so a cleared list still redraws as empty.
        notifyDataSetChanged();
    }

    /**
     * Builds the same grouping as update but without a refresh, and registers itself for header
     * clicks before any header is drawn.
     */
    public HomeWorkScoreHeaderAdapter(Context context, List<HomeworkScoreStatus> data, boolean isShowDetail, ExpandableStickyListHeadersListView listView) {
        this.context = context;
        this.data = data;
        this.isShowDetail = isShowDetail;
        this.listView = listView;
        this.listView.setOnHeaderClickListener(this);
        if (null != data && data.size() > 0) {
            expandStatusMap = new HashMap<>();
            headerPositionId = new HashMap<>();
            headerIds = new HashMap<>();
            headerPosStr = new HashMap<>();
            long headerPos = 0;
            for (int i = 0, size = data.size(); i < size; i++) {
                String yearAndMonth = data.get(i).getCreateTimeStr().substring(0, 8);
                if (!(headerPosStr.containsValue(yearAndMonth))) {
                    headerPos = i;
                }
                headerPosStr.put(i, yearAndMonth);//放的是每个条目的组名
                headerPositionId.put(i, headerPos);//headerPositionId的条目个数与总个数保持一致,value是标题的条目
            }
            int index = 0;
            for (int i = 0, size = headerPositionId.size(); i < size; i++) {
                if (!headerIds.containsValue(headerPositionId.get(i))) {
                    headerIds.put(index, headerPositionId.get(i));
                    index++;
                }
            }
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ScoreItemHeaderViewHolde parentViewHolde = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.score_list_parent_item, parent, false);
            parentViewHolde = new ScoreItemHeaderViewHolde(convertView);
            convertView.setTag(parentViewHolde);
        } else {
            parentViewHolde = (ScoreItemHeaderViewHolde) convertView.getTag();
        }
        // position is a row position, so the label is that row's group key, which is shared by
        // every row of the group.
        parentViewHolde.mTvScoreParentData.setText(headerPosStr.get(position));
        // Shows the arrow from the list view's current state and copies that state into
        // expandStatusMap, so drawing a header also refreshes the stored record.
        if (listView.isHeaderCollapsed(getHeaderId(position))) {
            parentViewHolde.mIvScoreParentArrow.setImageResource(R.drawable.arrow_down);
            expandStatusMap.put(getHeaderId(position), false);
        } else {
            parentViewHolde.mIvScoreParentArrow.setImageResource(R.drawable.arrow_up);
            expandStatusMap.put(getHeaderId(position), true);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Unboxes the stored id; the position must lie within the data used to build the map.
        return headerPositionId.get(position);//按位置获取所在的ID值
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions past the end instead of throwing.
        return data != null && data.size() > position ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Draws one record as a timeline entry. It reuses the row's holder when one exists, then sets
     * the date title, the separators, the detail figures, the result state and the vertical line.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ScoreItemSubViewHolder childViewHolder;
        if(convertView==null){

            convertView = LayoutInflater.from(context).inflate(R.layout.score_list_child_item, parent, false);
            childViewHolder = new ScoreItemSubViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }else{
            childViewHolder = (ScoreItemSubViewHolder)convertView.getTag();
            convertView.setTag(childViewHolder);
        }
        HomeworkScoreStatus homeworkScoreStatus = data.get(position);
        // Each row's day is compared as formatted text with its neighbours; the empty defaults
        // ensure the first row never matches a previous day and the last row never matches a next
        // one.
        String currentTimeStamp = TimeUtil.formatToNetDay(new Date(homeworkScoreStatus.getCreateTime()));
        String preTimeStamp ="";
        String nextTimeStamp ="";
        if(position>0){
            preTimeStamp = TimeUtil.formatToNetDay(new Date(data.get(position - 1).getCreateTime()));
        }
        if(position<data.size()-1){
            nextTimeStamp = TimeUtil.formatToNetDay(new Date(data.get(position+1).getCreateTime()));
        }
        // The date title appears only on the first row of each run of same-day records: for days
        // D,D,E the titles show on rows 0 and 2.
        if(position==0){
            childViewHolder.mIdTitleLayout.setVisibility(View.VISIBLE);
        }else{
            if(currentTimeStamp.equals(preTimeStamp)){
                childViewHolder.mIdTitleLayout.setVisibility(View.GONE);
            }else{
                //时间显示
                childViewHolder.mIdTitleLayout.setVisibility(View.VISIBLE);
            }
        }
        // A row followed by the same day gets the dashed divider; the last row of a day gets the
        // wide bottom line instead.
        if(currentTimeStamp.equals(nextTimeStamp)){
            childViewHolder.mDashedDivider.setVisibility(View.VISIBLE);
            childViewHolder.mIdBottomWidthLine.setVisibility(View.GONE);
        }else{
            childViewHolder.mDashedDivider.setVisibility(View.GONE);
            childViewHolder.mIdBottomWidthLine.setVisibility(View.VISIBLE);
        }
        String timeDesc = formateDate(new Date(homeworkScoreStatus.getCreateTime()));
        // Today's label gets the orange colour and any weekday label gets the green one.
        if("今天".equals(timeDesc)) {
            childViewHolder.mIdTimeDescTxt.setTextColor(0xFFF9AA55);
        }else{
            childViewHolder.mIdTimeDescTxt.setTextColor(0xFF2EB880);
        }
        childViewHolder.mIdTimeTxt.setText(TimeUtil.formatToNetDay(new Date(homeworkScoreStatus.getCreateTime())));
        childViewHolder.mIdTimeDescTxt.setText(timeDesc);
        childViewHolder.mTvScoreChildItemHomeworkName.setText(homeworkScoreStatus.getHomeworkName());
        // Detail figures are shown only when isShowDetail is set; otherwise the whole block is
        // hidden and its texts are left unchanged.
        if(isShowDetail){
            childViewHolder.mLlScoreDetailMessage.setVisibility(View.VISIBLE);
            childViewHolder.mTvScoreChildItemTotalScore.setText("满分：100分");//TODO 设置满分
            //交卷率
            String uploadStr = homeworkScoreStatus.getUploadStuNum()+"人"+"/"+homeworkScoreStatus.getTotalStuNum()+"人";
            String uploadPit ="0.0";
            if(homeworkScoreStatus.getTotalStuNum()!=0){
                // Computed in double and then narrowed to float: 3 uploads out of 4 students gives
                // 75.0%. With zero students the text stays "0.0" with no percent sign.
                float upload = (float)(homeworkScoreStatus.getUploadStuNum()*1.0/homeworkScoreStatus.getTotalStuNum()*100);
                uploadPit = String.format("%.1f%%",upload);
            }
            //批改率
            String correctStr = homeworkScoreStatus.getCorrectCount()+"人"+"/"+homeworkScoreStatus.getUploadStuNum()+"人";
            String correctPit = "0.0";
            if(homeworkScoreStatus.getUploadStuNum()!=0) {
                // The marking rate uses uploads as the base: 9 marked of 12 uploaded gives 75.0%.
                // With zero uploads it also stays "0.0".
                float correct = (float)(homeworkScoreStatus.getCorrectCount() * 1.0 / homeworkScoreStatus.getUploadStuNum() * 100);
                correctPit =String.format("%.1f%%",correct);
            }
            childViewHolder.mTvScoreChildItemScoreType.setText("评分方式：逐题评分");
            childViewHolder.mTvScoreChildItemSubmitDesc.setText("交卷情况："+uploadStr);
            childViewHolder.mTvScoreChildItemSubmitRatio.setText("交卷率："+uploadPit);
            childViewHolder.mTvScoreChildItemCorrectDesc.setText("批改情况："+correctStr);
            childViewHolder.mTvScoreChildItemCorrectRatio.setText("批改率："+correctPit);
        }else{
            childViewHolder.mLlScoreDetailMessage.setVisibility(View.GONE);
        }

        int mySubmitStatus = homeworkScoreStatus.getMySubmitStatus();
        // A status of 2 or more means the work has been marked. Analysis is shown only when at
        // least 10 students were marked; with 9 or fewer a notice appears instead.
        if (2<= mySubmitStatus) {
            if(homeworkScoreStatus.getCorrectCount()<10){
                childViewHolder.noResultTxt.setVisibility(View.VISIBLE);
                childViewHolder.noResultTxt.setText("批改人数较少，暂不提供分析信息");
                childViewHolder.mSscStudentScoreLevel.setVisibility(View.GONE);
            }else {
                //完成
                childViewHolder.noResultTxt.setVisibility(View.GONE);
                childViewHolder.mSscStudentScoreLevel.setVisibility(View.VISIBLE);
                //等级评定
                childViewHolder.mSscStudentScoreLevel.setShowDetail(isShowDetail);
                childViewHolder.mSscStudentScoreLevel.setStudentScoreLevel(homeworkScoreStatus.getStage(), homeworkScoreStatus.getMyScore(), homeworkScoreStatus.getMaxScore());
            }
        } else if (1 == mySubmitStatus) {
            //未批改
            childViewHolder.noResultTxt.setVisibility(View.VISIBLE);
            childViewHolder.noResultTxt.setText("你的作业尚未批改，请耐心等待");
            childViewHolder.mSscStudentScoreLevel.setVisibility(View.GONE);
        } else if (0 == mySubmitStatus) {
            //未提交
            childViewHolder.noResultTxt.setVisibility(View.VISIBLE);
            childViewHolder.noResultTxt.setText("你尚未交卷，请尽快完成作业");
            childViewHolder.mSscStudentScoreLevel.setVisibility(View.GONE);
        } else {
            childViewHolder.noResultTxt.setVisibility(View.GONE);
            childViewHolder.mSscStudentScoreLevel.setVisibility(View.GONE);
        }

        //获取当前视图高度，设置分割线长度
        ViewGroup.LayoutParams layoutParams = childViewHolder.mIdLine.getLayoutParams();
        // Resets the vertical line before layout so the row is measured without a height left over
        // from the record it showed before.
        layoutParams.height = 0;
        childViewHolder.mIdLine.setLayoutParams(layoutParams);
        if (childViewHolder.mLayoutListener != null) {
            convertView.getViewTreeObserver().removeGlobalOnLayoutListener(childViewHolder.mLayoutListener);
        }
        // The observer is stored so the next bind of this holder can remove the listener before
        // adding a new one.
        childViewHolder.mViewTreeObserver = convertView.getViewTreeObserver();
        final ScoreItemSubViewHolder finalChildViewHolder = childViewHolder;
        final View finalConvertView = convertView;
        childViewHolder.mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = finalChildViewHolder.mIdLine.getLayoutParams();
                int measuredHeight = finalConvertView.getMeasuredHeight();
                layoutParams.height = measuredHeight;
                finalChildViewHolder.mIdLine.setLayoutParams(layoutParams);
                // After the first layout pass the line takes the row's measured height; removing
                // the listener stops it from resizing again on later layouts.
                finalConvertView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        };
        // A new listener is added on every bind. The previous one is removed first, and each
        // listener removes itself after resizing the line once.
        childViewHolder.mViewTreeObserver.addOnGlobalLayoutListener(childViewHolder.mLayoutListener);
        return convertView;
    }

    /**
     * Toggles the clicked group through the list view, flips the arrow on the header's holder and
     * records the new state by header id.
     */
    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        ScoreItemHeaderViewHolde holder = (ScoreItemHeaderViewHolde) header.getTag();
        if (listView.isHeaderCollapsed(headerId)) {
            listView.expand(headerId);
            holder.mIvScoreParentArrow.setImageResource(R.drawable.arrow_up);
            expandStatusMap.put(headerId, true);
        } else {
            listView.collapse(headerId);
            holder.mIvScoreParentArrow.setImageResource(R.drawable.arrow_down);
            expandStatusMap.put(headerId, false);
        }
    }
    /**
     * Holds the views of one record row; ButterKnife fills the annotated fields from the inflated
     * row.
     */
    static class ScoreItemSubViewHolder {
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

        @BindView(R.id.id_no_result)
        TextView noResultTxt;

        @BindView(R.id.rl_all_content)
        RelativeLayout mRlAllContent;

        /**
         * Kept per holder so getView can detach the previous bind's layout listener from a reused
         * row.
         */
        ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
        ViewTreeObserver mViewTreeObserver;

        public ScoreItemSubViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }


    /**
     * Holds the group label and the expand arrow of one sticky header.
     */
    static class ScoreItemHeaderViewHolde {
        @BindView(R.id.tv_score_parent_data)
        TextView mTvScoreParentData;
        @BindView(R.id.iv_score_parent_arrow)
        ImageView mIvScoreParentArrow;

        public ScoreItemHeaderViewHolde(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Returns the text for today when the date falls on the current day, otherwise the weekday
     * name in the default locale, for example a short name for Monday.
     */
    private String formateDate(Date date) {
        String s;
        if (isToday(date)) {
            s = "今天";
        } else {
            Calendar.getInstance();
            Format f = new SimpleDateFormat("E");
            s = f.format(date);
        }
        return s;
    }

    /**
     * Compares year, month and day in the default calendar and time zone, so any time on the same
     * calendar day counts as today.
     */
    private static boolean isToday(Date date) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);
        int year1 = c1.get(Calendar.YEAR);
        int month1 = c1.get(Calendar.MONTH) + 1;
        int day1 = c1.get(Calendar.DAY_OF_MONTH);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date());
        int year2 = c2.get(Calendar.YEAR);
        int month2 = c2.get(Calendar.MONTH) + 1;
        int day2 = c2.get(Calendar.DAY_OF_MONTH);

        return (year1 == year2) && (month1 == month2) && (day1 == day2);
    }

    /**
     * position is a group index into headerIds, not a row position. Every other group is collapsed
     * in the list view; the chosen group is only marked expanded, and no expand call is made for
     * it.
     */
    public void collapseAllExpOne(int position) {
        for (int i = 0; i < headerIds.size(); i++) {
            if (i != position) {
                if (headerIds.get(i) != null) {
                    listView.collapse(headerIds.get(i));
                    expandStatusMap.put(headerIds.get(i), false);
                } else {
                    expandStatusMap.put(headerIds.get(i), true);
                }
            }else {
                expandStatusMap.put(headerIds.get(i), true);
            }
        }
    }

    /**
     * Re-applies the recorded states to the list view in group order; groups with no recorded
     * state are skipped.
     */
    public void updateExpandStatus() {
        for (int i = 0; i < headerIds.size(); i++) {
            if(expandStatusMap.get(headerIds.get(i))!=null ){
                if (expandStatusMap.get(headerIds.get(i))) {
                    listView.expand(headerIds.get(i));
                } else {
                    listView.collapse(headerIds.get(i));
                }
            }

        }
    }

}
