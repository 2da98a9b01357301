/*
 * Feeds a RecyclerView of homework rows and groups consecutive items of the same day under one
 * date header. It turns each item's status and kind strings into status text, colours and button
 * states. update swaps in a new list and rebinds everything, and onBindViewHolder reads each item
 * and its neighbours from mData. It also tags every clickable view with its position. One shared
 * listener reads that tag back, looks the item up again and posts a HomeworkClickEventType with an
 * action code on RxBus, so subscribers of the bus decide what each click does.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.EventType.HomeworkClickEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkListAdapter extends RecyclerView.Adapter<HomeworkListAdapter.HomeworkHolder> {
    /**
     * Held by reference: getData hands out this same list, and the click listener indexes it with
     * the position tagged at bind time.
     */
    List<HomeworkModel> mData;
    /**
     * Keys "0" to "4" are the status codes this adapter knows. onBindViewHolder treats any status
     * missing from the map, null included, as unknown and disables all three buttons.
     */
    private Map<String, String> statusStr = null;
    private Context mContext;
    /**
     * Resolved once in the constructor from colour resources and reused on every bind for status
     * text, button text and the day label.
     */
    private final int mOrangeColor;
    private final int mGreenColor;

    public HomeworkListAdapter(List<HomeworkModel> data, Context mContext) {
        mData = data;
        this.mContext = mContext;

        statusStr = new HashMap<>();
        statusStr.put("0", "未提交");
        statusStr.put("1", "已提交");
        statusStr.put("2", "待订正");
        statusStr.put("3", "已完成");
        statusStr.put("4", "订正未批改");


        mOrangeColor = ContextCompat.getColor(mContext, R.color.orange);
        mGreenColor = ContextCompat.getColor(mContext, R.color.green);
    }

    public List<HomeworkModel> getData() {
        return mData;
    }

    /**
     * Replaces the list reference and rebinds every row. A null list is accepted and shows
     * nothing, because getItemCount then returns 0.
     */
    public void update(List<HomeworkModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public HomeworkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent gives the row its layout params; attachToRoot false leaves the
        // attaching to RecyclerView.
        return new HomeworkHolder(LayoutInflater.from(mContext).inflate(R.layout.homework_list_item,
                parent, false));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(HomeworkHolder holder, final int position) {
        // Only called for positions below getItemCount, so mData is non-null and the index is in
        // range here.
        HomeworkModel model = mData.get(position);
        // These are the live params of the timeline line, and the addRule calls below edit them in
        // place. addRule replaces an earlier rule of the same verb, so a recycled holder's old
        // alignment is overwritten on each bind.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mIdLine
                .getLayoutParams();
        // Rows are grouped by the day string from TimeUtil.formatToNetDay, so two items share a
        // group when these strings are equal, whatever their time of day. A missing neighbour,
        // before the first row or after the last, is compared as an empty string.
        String currentTimeStamp = TimeUtil.formatToNetDay(model.getTimeStamp());
        String preTimeStamp = "";
        String nextTimeStamp = "";
        if (position > 0) {
            preTimeStamp = TimeUtil.formatToNetDay(mData.get(position - 1).getTimeStamp());
        }

        if (position < mData.size() - 1) {
            nextTimeStamp = TimeUtil.formatToNetDay(mData.get(position + 1).getTimeStamp());
        }
        // Example with days A, A, B. Row 0 shows its header. Row 1 equals row 0, so its header is
        // GONE and the line spans only the detail layout. Row 2 differs from row 1, so it shows
        // its header and the line runs from the header's top to the detail's bottom.
        if (position == 0) {
            //第一条一定显示时间布局
            holder.mIdTitleLayout.setVisibility(View.VISIBLE);
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.id_title_layout);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.id_detail_layout);
        } else {
            if (currentTimeStamp.equals(preTimeStamp)) {
                //与上一条时间一致，隐藏时间布局，时间分割线指定到详细布局
                holder.mIdTitleLayout.setVisibility(View.GONE);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.id_detail_layout);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.id_detail_layout);
            } else {
                //与上一条时间不一致，显示时间布局，时间分割线指定到时间布局
                holder.mIdTitleLayout.setVisibility(View.VISIBLE);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.id_title_layout);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.id_detail_layout);
            }
        }
        // Continuing A, A, B: row 0 hides its wide bottom separator because row 1 has the same
        // day. Row 1 shows it because row 2 starts a new day. The last row is compared against an
        // empty string.
        if (currentTimeStamp.equals(nextTimeStamp)) {
            //下一条与当前条时间一致 隐藏底部宽分割线
            holder.mIdBottomWidthLine.setVisibility(View.GONE);
        } else {
            //下一条与当前条时间不一致 显示底部宽分割线
            holder.mIdBottomWidthLine.setVisibility(View.VISIBLE);
        }
        // formateDate returns the literal checked here only for today's date, so this picks orange
        // for today and green for any other day.
        String timeDesc = formateDate(model.getTimeStamp());
        if ("今天".equals(timeDesc)) {
            holder.mIdTimeDescTxt.setTextColor(mOrangeColor);
        } else {
            holder.mIdTimeDescTxt.setTextColor(mGreenColor);
        }
        holder.mIdTimeDescTxt.setText(timeDesc);
        holder.mIdTimeTxt.setText(TimeUtil.formatToNetDay(model.getTimeStamp()));
        holder.mIdNameTxt.setText(model.getHomework_name());
        holder.mIdSubjectName.setText(model.getSubject());
        String status = model.getStatus();
        // Icon chosen by homework kind; kind "2", null and any unknown value all get the same card
        // icon.
        if ("3".equals(model.getHomeworkKind())) {
            holder.mIvHomeworkIcon.setImageResource(R.drawable
                    .spoken_homewrok_icon);
        } else if ("1".equals(model.getHomeworkKind())) {
            holder.mIvHomeworkIcon.setImageResource(R.drawable
                    .epaper_homewrok_icon);
        } else if ("2".equals(model.getHomeworkKind())) {
            holder.mIvHomeworkIcon.setImageResource(R.drawable
                    .card_homewrok_icon);
        } else {
            holder.mIvHomeworkIcon.setImageResource(R.drawable
                    .card_homewrok_icon);
        }
        if (statusStr.containsKey(status)) {
            // Clickability and the answer button are restored here since the unknown-status
            // branches and the kind "3"/"1" block below turn them off on a holder that may be reused.
            holder.mIdBtnAnswer.setClickable(true);
            holder.mIdBtnAnswer.setEnabled(true);
            holder.mIdBtnResult.setClickable(true);
            holder.mIdBtnContent.setClickable(true);
            // Statuses "0" to "4" each set label, colour and enabled state on the buttons they
            // use, because a recycled holder still carries the previous row's settings. A
            // greyed-out button gets setEnabled(false) plus the grey text colour. Status "0"
            // enables only the answer button.
            if ("0".equals(status)) {
                //未提交
                holder.mIdStatusTxtValue.setTextColor(mOrangeColor);
                holder.mIdStatusTxtValue.setText(statusStr.get("0"));

                holder.mIdBtnAnswer.setEnabled(true);
                holder.mIdBtnAnswer.setText("答题");
                holder.mIdBtnAnswer.setTextColor(Color.WHITE);
                holder.mIdBtnAnswer.setBackgroundResource(R.drawable
                        .homework_item_answer_bg);
                holder.mIdBtnResult.setEnabled(false);
                holder.mIdBtnResult.setTextColor(0xffaaaaaa);
                holder.mIdBtnContent.setEnabled(false);
                holder.mIdBtnContent.setTextColor(0xffaaaaaa);

            } else if ("1".equals(model.getStatus())) {
                //已提交
                holder.mIdStatusTxtValue.setTextColor(mGreenColor);
                holder.mIdStatusTxtValue.setText(statusStr.get("1"));

                // The answer button stays enabled from the reset at the top of this branch; only
                // its label, colour and background switch to the answer-content style. Result is
                // enabled and content greyed, as for statuses "3" and "4".
                holder.mIdBtnAnswer.setText("答卷内容");
                holder.mIdBtnAnswer.setTextColor(mGreenColor);
                holder.mIdBtnAnswer.setBackgroundResource(R.drawable
                        .homework_item_answer_content_bg);
                holder.mIdBtnResult.setEnabled(true);
                holder.mIdBtnResult.setTextColor(mOrangeColor);
                holder.mIdBtnContent.setEnabled(false);
                holder.mIdBtnContent.setTextColor(0xffaaaaaa);

            } else if ("2".equals(model.getStatus())) {
                //待订正
                holder.mIdStatusTxtValue.setTextColor(mOrangeColor);
                holder.mIdStatusTxtValue.setText(statusStr.get("2"));

                holder.mIdBtnAnswer.setText("答卷内容");
                holder.mIdBtnAnswer.setTextColor(mGreenColor);
                holder.mIdBtnAnswer.setBackgroundResource(R.drawable
                        .homework_item_answer_content_bg);
                holder.mIdBtnResult.setEnabled(true);
                holder.mIdBtnResult.setTextColor(mOrangeColor);
                // Status "2" is the only status that enables the content button, whose click posts
                // code 5.
                holder.mIdBtnContent.setEnabled(true);
                holder.mIdBtnContent.setTextColor(mOrangeColor);

            } else if ("3".equals(model.getStatus())) {
                //已完成
                holder.mIdStatusTxtValue.setTextColor(mGreenColor);
                holder.mIdStatusTxtValue.setText(statusStr.get("3"));

                holder.mIdBtnAnswer.setText("答卷内容");
                holder.mIdBtnAnswer.setTextColor(mGreenColor);
                holder.mIdBtnAnswer.setBackgroundResource(R.drawable
                        .homework_item_answer_content_bg);
                holder.mIdBtnResult.setEnabled(true);
                holder.mIdBtnResult.setTextColor(mOrangeColor);
                holder.mIdBtnContent.setEnabled(false);
                holder.mIdBtnContent.setTextColor(0xffaaaaaa);

            } else if ("4".equals(model.getStatus())) {
                //订正未批改
                holder.mIdStatusTxtValue.setTextColor(mGreenColor);
                holder.mIdStatusTxtValue.setText(statusStr.get("4"));

                holder.mIdBtnAnswer.setText("答卷内容");
                holder.mIdBtnAnswer.setTextColor(mGreenColor);
                holder.mIdBtnAnswer.setBackgroundResource(R.drawable
                        .homework_item_answer_content_bg);
                holder.mIdBtnResult.setEnabled(true);
                holder.mIdBtnResult.setTextColor(mOrangeColor);
                holder.mIdBtnContent.setEnabled(false);
                holder.mIdBtnContent.setTextColor(0xffaaaaaa);

            } else {
                //未知
                holder.mIdStatusTxtValue.setTextColor(mOrangeColor);
                holder.mIdStatusTxtValue.setText("未知状态");
                holder.mIdBtnAnswer.setClickable(false);
                holder.mIdBtnResult.setClickable(false);
                holder.mIdBtnContent.setClickable(false);
                holder.mIdBtnAnswer.setEnabled(false);
                holder.mIdBtnResult.setEnabled(false);
                holder.mIdBtnContent.setEnabled(false);
            }

            // For kinds "3" and "1" the content button is always greyed out. Any status of 2 or
            // more is shown with the label and green colour of status "3", so status "4" on kind
            // "1" reads as the "3" label rather than its own.
            if ("3".equals(model.getHomeworkKind()) || "1".equals
                    (model.getHomeworkKind())) {
                holder.mIdBtnContent.setEnabled(false);
                holder.mIdBtnContent.setTextColor(0xffaaaaaa);
                try {
                    // status is one of the map's keys here, so it parses to a value from 0 to 4.
                    if (Integer.parseInt(status) >= 2) {
                        holder.mIdStatusTxtValue.setTextColor(mGreenColor);
                        holder.mIdStatusTxtValue.setText(statusStr.get
                                ("3"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // For kinds "3" and "1", any status but "0" leaves the answer button disabled and grey
            // with the answer-content label, so only status "0" keeps it usable for these kinds.
            if (("3".equals(model.getHomeworkKind()) || "1".equals
                    (model.getHomeworkKind())) && !"0".equals(status)) {
                holder.mIdBtnAnswer.setText("答卷内容");
                holder.mIdBtnAnswer.setEnabled(false);
                holder.mIdBtnAnswer.setTextColor(0xffaaaaaa);
            }
        } else {
            //未知
            holder.mIdStatusTxtValue.setTextColor(mOrangeColor);
            holder.mIdStatusTxtValue.setText("未知状态");
            holder.mIdBtnAnswer.setClickable(false);
            holder.mIdBtnResult.setClickable(false);
            holder.mIdBtnContent.setClickable(false);
            holder.mIdBtnAnswer.setEnabled(false);
            holder.mIdBtnResult.setEnabled(false);
            holder.mIdBtnContent.setEnabled(false);
        }
        String finish_time = model.getFinish_time();
        // Drops everything after the last ':', e.g. "2018-03-05 18:30:00" becomes "2018-03-05
        // 18:30". A missing value, or one with no ':', is shown as it is.
        if (finish_time != null && finish_time.lastIndexOf(":") != -1) {
            finish_time = finish_time.substring(0, finish_time.lastIndexOf(":"));
        }
        holder.mIdFinishTimeValue.setText(finish_time);

        // One listener instance serves these four views. Each tag holds the bind-time position
        // that onClick reads back, and it is rewritten on every bind, so a recycled view never
        // keeps an old row's index.
        holder.mLlHomeworkTitleContiner.setOnClickListener(clickListener);
        holder.mLlHomeworkTitleContiner.setTag(position);

        holder.mIdBtnAnswer.setOnClickListener(clickListener);
        holder.mIdBtnAnswer.setTag(position);

        holder.mIdBtnResult.setOnClickListener(clickListener);
        holder.mIdBtnResult.setTag(position);

        holder.mIdBtnContent.setOnClickListener(clickListener);
        holder.mIdBtnContent.setTag(position);
    }

    /**
     * Returns the today literal for a date on the current calendar day. Otherwise it returns the
     * day-of-week name from pattern "E" in the default locale, so a Monday date gives that
     * locale's short name for Monday.
     */
    private String formateDate(Date data) {
        String formateDate;
        if (isToday(data)) {
            formateDate = "今天";
        } else {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat formate = new SimpleDateFormat("E");
            formateDate = formate.format(data);
        }
        return formateDate;
    }

    /**
     * Compares year, month and day of month of both dates in the default time zone, so 23:59
     * yesterday gives false and 00:01 today gives true. Adding 1 to both months leaves the
     * comparison unchanged.
     */
    private boolean isToday(Date data) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(data);
        int year1 = cal1.get(Calendar.YEAR);
        int month1 = cal1.get(Calendar.MONTH) + 1;
        int day1 = cal1.get(Calendar.DAY_OF_MONTH);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date());
        int year2 = cal2.get(Calendar.YEAR);
        int month2 = cal2.get(Calendar.MONTH) + 1;
        int day2 = cal2.get(Calendar.DAY_OF_MONTH);

        if (year1 == year2 && month1 == month2 && day1 == day2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tells its views apart by id. It posts only while the tagged position is still inside the
     * current list, so a tag left over from before update shrank the list is ignored. Disabled
     * buttons deliver no clicks, so the enabled states set in onBindViewHolder decide which cases
     * can run.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Unboxes the Integer set by setTag in onBindViewHolder; every view wired to this
            // listener gets that tag first.
            int pos = (int) v.getTag();
            if (mData != null && mData.size() > pos) {
                final HomeworkModel model = mData.get(pos);
                switch (id) {
                    // Answer clicks depend on kind. Kind "1" posts code 1 only for status "0".
                    // Kind "2" posts 1 for status "0" and 4 for statuses "1" to "4". Kind "3"
                    // posts 1 whatever the status. Any other kind posts nothing.
                    case R.id.id_btn_answer://点击答题

                        if ("1".equals(model.getHomeworkKind())) //电子提卷
                        {
                            if ("0".equals(model.getStatus())) {
                                HomeworkClickEventType clickEventType = new HomeworkClickEventType(model, 1);
                                //发送点击事件
                                RxBus
                                        .getInstance().post
                                        (clickEventType);
                            }
                        } else if ("2".equals(model.getHomeworkKind())) //纸质作业
                        {
                            if ("0".equals(model.getStatus())) {
                                HomeworkClickEventType clickEventType = new HomeworkClickEventType(model, 1);
                                //发送点击事件
                                RxBus
                                        .getInstance().post
                                        (clickEventType);
                            } else if ("1".equals(model.getStatus())) {
                                HomeworkClickEventType clickEventType = new HomeworkClickEventType(model, 4);
                                //发送点击事件
                                RxBus
                                        .getInstance().post
                                        (clickEventType);
                            } else if ("2".equals(model.getStatus())) {
                                HomeworkClickEventType clickEventType = new HomeworkClickEventType(model, 4);
                                //发送点击事件
                                RxBus
                                        .getInstance().post
                                        (clickEventType);
                            } else if ("3".equals(model.getStatus())) {
                                HomeworkClickEventType clickEventType = new HomeworkClickEventType(model, 4);
                                //发送点击事件
                                RxBus
                                        .getInstance().post
                                        (clickEventType);
                            } else if ("4".equals(model.getStatus())) {
                                HomeworkClickEventType clickEventType = new HomeworkClickEventType(model, 4);
                                //发送点击事件
                                RxBus
                                        .getInstance().post
                                        (clickEventType);
                            }

                        } else if ("3".equals(model.getHomeworkKind())) //口语作业
                        {

                                HomeworkClickEventType clickEventType = new HomeworkClickEventType(model, 1);
                                //发送点击事件
                                RxBus
                                        .getInstance().post
                                        (clickEventType);

                        }
                        break;
                    // Result and content clicks post codes 2 and 5 for any kind and status;
                    // whether they can fire depends on the enabled states set at bind.
                    case R.id.id_btn_result://点击成绩单
                        HomeworkClickEventType clickEventType = new HomeworkClickEventType(model, 2);
                        //发送点击事件
                        RxBus.getInstance().post(clickEventType);
                        break;
                    case R.id.id_btn_content://点击错题库
                        HomeworkClickEventType contentType = new HomeworkClickEventType(model, 5);
                        //发送点击事件
                        RxBus.getInstance().post(contentType);
                        break;
                    // This adapter never disables the title container, so code 3 can be posted for
                    // every row, unknown status included.
                    case R.id.ll_homework_title_continer:
                        HomeworkClickEventType clickEventType1 = new HomeworkClickEventType(model, 3);
                        //发送点击事件
                        RxBus.getInstance().post(clickEventType1);

                        break;
                }
            }
        }
    };

    /**
     * Fields are package-private so the binding class can assign them, and ButterKnife.bind fills
     * them all from itemView in the constructor before onBindViewHolder reads any of them.
     */
    public static class HomeworkHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.id_name_txt)
        TextView mIdNameTxt;
        @BindView(R.id.id_subject_name)
        TextView mIdSubjectName;
        @BindView(R.id.id_status_txt_desc)
        TextView mIdStatusTxtDesc;
        @BindView(R.id.id_status_txt_value)
        TextView mIdStatusTxtValue;
        @BindView(R.id.id_finish_time_desc)
        TextView mIdFinishTimeDesc;
        @BindView(R.id.id_finish_time_value)
        TextView mIdFinishTimeValue;
        @BindView(R.id.id_btn_answer)
        Button mIdBtnAnswer;
        @BindView(R.id.id_btn_result)
        Button mIdBtnResult;
        @BindView(R.id.id_btn_content)
        Button mIdBtnContent;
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
        @BindView(R.id.ll_homework_title_continer)
        LinearLayout mLlHomeworkTitleContiner;
        @BindView(R.id.iv_homework_icon)
        ImageView mIvHomeworkIcon;

        public HomeworkHolder(View itemView) {
            super(itemView);
            // The returned Unbinder is not kept, so these view references last as long as the
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
