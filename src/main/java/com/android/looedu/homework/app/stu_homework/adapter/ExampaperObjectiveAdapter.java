/*
 * Shows each objective question of an answer sheet as a row of up to ten choice buttons and
 * records the student's picks in each question's answer content. The constructor builds lookup
 * tables between option index and letter, and one flag map per question. getView binds a recycled
 * row. It shows the option buttons, then either attaches click listeners or, in result mode, locks
 * them and shows a result panel, and then paints the current answer. The click listeners update
 * the flag map and write the answer content as a decimal bitmask of the chosen option indexes. The
 * holder decodes that bitmask to highlight the chosen buttons. The kind string selects single-pick
 * ("xuanze", "panduan") or multi-pick ("duoxuan") handling for the whole adapter.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExampaperObjectiveAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeworkAnswerSheetAnswerPojo> mData;

    /**
     * Inverse of optionsStr, so a click handler can turn a button label back into its option
     * index, for example "C" becomes 2.
     */
    private Map<String,Integer> answerStr;
    private Map<Integer,String> optionsStr;
    /**
     * One flag map per question, in the same order as mData; a flag is true when that option is
     * currently picked. It stays null when the data is null or empty.
     */
    private List<Map<Integer,Boolean>> resultList;

    /**
     * When true, rows are shown read-only with the result panel instead of taking clicks.
     */
    private boolean isAnswerResult;
    private String kind;


    public ExampaperObjectiveAdapter(Context context, List<HomeworkAnswerSheetAnswerPojo> data,String kind,boolean isAnswerResult) {
        mContext = context;
        mData = data;
        this.kind = kind;
        this.isAnswerResult = isAnswerResult;

        // Maps option indexes 0 to 9 to the letter labels shown on the buttons; ten entries match
        // the ten buttons in each row.
        optionsStr = new HashMap<>();
        optionsStr.put(0,"A");
        optionsStr.put(1,"B");
        optionsStr.put(2,"C");
        optionsStr.put(3,"D");
        optionsStr.put(4,"E");
        optionsStr.put(5,"F");
        optionsStr.put(6,"G");
        optionsStr.put(7,"H");
        optionsStr.put(8,"I");
        optionsStr.put(9,"J");

        answerStr = new HashMap<>();
        answerStr.put("A", 0);
        answerStr.put("B", 1);
        answerStr.put("C", 2);
        answerStr.put("D", 3);
        answerStr.put("E", 4);
        answerStr.put("F", 5);
        answerStr.put("G", 6);
        answerStr.put("H", 7);
        answerStr.put("I", 8);
        answerStr.put("J", 9);

        // Builds one selection map per question, with keys 0..optionNum-1 all set to false. An
        // item is appended for every question, empty when optionNum is 0, so
        // resultList.get(position) matches the question at that position.
        if(mData != null && mData.size() > 0){
            resultList = new ArrayList<>();
            Map<Integer,Boolean> map;
            for(int i = 0; i < mData.size(); i++){
                map = new HashMap<>();
                int optionNum = mData.get(i).getOptionNum();
                if(optionNum > 0){
                    for (int j = 0; j < optionNum; j++) {
                        map.put(j, false);
                    }
                }
                resultList.add(i,map);
            }
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public HomeworkAnswerSheetAnswerPojo getItem(int position) {
        // Returns null instead of throwing when position is at or past the end of the data or the
        // data is null.
        return mData != null && mData.size() > position ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExampaperObjectiveItemHolder holder;
        // Inflates and binds the row only once; recycled rows get their holder back from the view
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.exampaper_objective_answer_item, parent, false);
            holder = new ExampaperObjectiveItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExampaperObjectiveItemHolder) convertView.getTag();
        }

        HomeworkAnswerSheetAnswerPojo answerPojo = mData.get(position);
        // Question number followed by a period, for example order 3 shows "3.".
        holder.mTvExampaperObjectiveAnswerItemNum.setText(answerPojo.getOrder() + ".");
        showOptions(holder,kind,answerPojo.getOptionNum());
        if(!isAnswerResult){
            // Listeners and their tags are set again on every bind, so a recycled row's buttons
            // point at the current position and holder, not at the row they showed before.
            setOptionsListener(holder,kind,answerPojo.getOptionNum(),position);
        }else{
            setUnclickAble(holder,kind,answerPojo.getOptionNum(),position);
            holder.mLlExampaperObjectiveAnswerItemResult.setVisibility(View.VISIBLE);
            int resultDrawableId = R.drawable.right_result_img;
            holder.mIvExampaperObjectiveAnswerItemResultImg.setImageResource(resultDrawableId);
            holder.mTvExampaperObjectiveAnswerItemResultRight.setText("正确答案：A");
        }
        // Any other kind leaves the buttons in the style that showOptions and cleanAllStatus left
        // them.
        if("xuanze".equals(kind) || "panduan".equals(kind)){
            holder.updateStatus(resultList.get(position),mData.get(position));
        }else if("duoxuan".equals(kind)){
            holder.updateMulStatus(resultList.get(position),mData.get(position));
        }
        return convertView;
    }

    /**
     * Hides every button first, then shows only the first count of them. For "panduan" only
     * indexes 0 and 1 get the two judgement labels, and every other kind gets letter labels.
     */
    private void showOptions(ExampaperObjectiveItemHolder holder,String kind,int count) {
        holder.hideAll(count);
        for (int i = 0; i < count; i++) {
            holder.options.get(i).setVisibility(View.VISIBLE);
            if("panduan".equals(kind)){
                if(i == 0){
                    holder.options.get(i).setText("对");
                }else if(i ==1){
                    holder.options.get(i).setText("错");
                }
            }else{
                holder.options.get(i).setText(optionsStr.get(i));
            }
        }
    }

    /**
     * Resource ids used as keys for View.setTag(int, Object), so several values can be stored on
     * one button.
     */
    private int POSITION = R.id.exampaper_position_id;
    private int STATUS = R.id.exampaper_status_id;
    private int HOLDER = R.id.exampaper_holder_id;

    /**
     * Buttons for kinds other than the three listed get no listener here.
     */
    private void setOptionsListener(ExampaperObjectiveItemHolder holder,String kind,int count,int position){
        if("xuanze".equals(kind) || "panduan".equals(kind)) {
            for (int i = 0; i < count; i++) {
                holder.options.get(i).setTag(POSITION, position);
                holder.options.get(i).setTag(HOLDER, holder);
                holder.options.get(i).setOnClickListener(choiceListener);
            }
        }else if("duoxuan".equals(kind)){
            for (int i = 0; i < count; i++) {
                holder.options.get(i).setTag(POSITION, position);
                holder.options.get(i).setTag(HOLDER, holder);
                holder.options.get(i).setOnClickListener(mulChoiceListener);
            }
        }
    }

    /**
     * Only the first count buttons are made non-clickable.
     */
    private void setUnclickAble(ExampaperObjectiveItemHolder holder,String kind,int count,int position){
        for (int i = 0; i < count; i++) {
            holder.options.get(i).setClickable(false);
        }
    }


    /**
     * Single-pick handler. It clears every pick of the question and then either leaves it empty,
     * if the clicked option was already picked, or picks only the clicked option.
     */
    private View.OnClickListener choiceListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(POSITION);
            ExampaperObjectiveItemHolder holder = (ExampaperObjectiveItemHolder) v.getTag(HOLDER);
            HomeworkAnswerSheetAnswerPojo answerPojo = mData.get(pos);
            Map<Integer,Boolean> choiceResult = resultList.get(pos);
            String text = ((CheckedTextView) v).getText().toString();
            // The two judgement labels are mapped to "A" and "B", so the answerStr lookup gives
            // index 0 or 1.
            if("对".equals(text)){
                text = "A";
            }else if("错".equals(text)){
                text = "B";
            }
            int index = answerStr.get(text);
            // The old flag must be read before the loop below resets all flags, otherwise every
            // click would look like a new pick and could never clear an answer.
            boolean isChecked = choiceResult.get(index);

            holder.setAllUnChecked();
            // Relies on the map keys being exactly 0 to size-1, as the constructor builds them.
            for(int i = 0;i < choiceResult.size();i++){
                choiceResult.put(i,false);
            }
            holder.cleanAllStatus();
            // Clicking the picked option again clears the answer to an empty string. Otherwise the
            // content becomes a single bit, for example picking C (index 2) stores "4".
            if(isChecked){
                choiceResult.put(answerStr.get(text),false);
                answerPojo.setContent("");
            }else{
                ((CheckedTextView) v).setChecked(true);
                choiceResult.put(answerStr.get(text),true);
                // the answer is stored as a bitmask of the selected option indexes
                int newContent = 1<<answerStr.get(text);
                answerPojo.setContent(""+newContent);
            }
            holder.updateStatus(resultList.get(pos),answerPojo);
        }
    };

    /**
     * Multi-pick handler. It flips the clicked button, records its flag, then rebuilds the whole
     * bitmask from all flags of the question.
     */
    private View.OnClickListener mulChoiceListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(POSITION);
            ExampaperObjectiveItemHolder holder = (ExampaperObjectiveItemHolder) v.getTag(HOLDER);
            HomeworkAnswerSheetAnswerPojo answerPojo = mData.get(pos);
            Map<Integer,Boolean> choiceResult = resultList.get(pos);

            ((CheckedTextView)v).toggle();
            if(((CheckedTextView)v).isChecked()){
                choiceResult.put(answerStr.get(((CheckedTextView)v).getText()),true);
            }else{
                choiceResult.put(answerStr.get(((CheckedTextView)v).getText()),false);
            }
            // Each picked index adds its bit, for example A and C picked give 1 + 4 = 5, stored as
            // "5". When nothing is picked, the content is empty instead of "0".
            int newContent = 0;
            for (int i = 0; i < choiceResult.size(); i++) {
                if (choiceResult.get(i)) {
                    newContent += 1 << i;
                }
            }
            if(newContent == 0){
                answerPojo.setContent("");
            }else {
                answerPojo.setContent("" + newContent);
            }
            holder.updateMulStatus(resultList.get(pos),answerPojo);
        }
    };

    /**
     * Holds the bound views of one row; the same holder is reused as the row is recycled for other
     * positions.
     */
    static class ExampaperObjectiveItemHolder {
        @BindView(R.id.tv_exampaper_objective_answer_item_num)
        TextView mTvExampaperObjectiveAnswerItemNum;
        @BindView(R.id.tv_choice_0)
        CheckedTextView mTvChoice0;
        @BindView(R.id.tv_choice_1)
        CheckedTextView mTvChoice1;
        @BindView(R.id.tv_choice_2)
        CheckedTextView mTvChoice2;
        @BindView(R.id.tv_choice_3)
        CheckedTextView mTvChoice3;
        @BindView(R.id.tv_choice_4)
        CheckedTextView mTvChoice4;
        @BindView(R.id.ll_exampaper_objective_answer_item_choice_line1)
        LinearLayout mLlExampaperObjectiveAnswerItemChoiceLine1;
        @BindView(R.id.tv_choice_5)
        CheckedTextView mTvChoice5;
        @BindView(R.id.tv_choice_6)
        CheckedTextView mTvChoice6;
        @BindView(R.id.tv_choice_7)
        CheckedTextView mTvChoice7;
        @BindView(R.id.tv_choice_8)
        CheckedTextView mTvChoice8;
        @BindView(R.id.tv_choice_9)
        CheckedTextView mTvChoice9;
        @BindView(R.id.ll_exampaper_objective_answer_item_choice_line2)
        LinearLayout mLlExampaperObjectiveAnswerItemChoiceLine2;
        @BindView(R.id.iv_exampaper_objective_answer_item_result_img)
        ImageView mIvExampaperObjectiveAnswerItemResultImg;
        @BindView(R.id.tv_exampaper_objective_answer_item_result_right)
        TextView mTvExampaperObjectiveAnswerItemResultRight;
        @BindView(R.id.ll_exampaper_objective_answer_item_result)
        LinearLayout mLlExampaperObjectiveAnswerItemResult;
        @BindView(R.id.ll_exampaper_objective_answer_item_layout)
        LinearLayout mLlExampaperObjectiveAnswerItemLayout;

        /**
         * Buttons in index order, so options.get(i) is the button for option i and for bit i of
         * the answer.
         */
        private List<CheckedTextView> options = new ArrayList<>();

        public ExampaperObjectiveItemHolder(View view) {
            ButterKnife.bind(this, view);
            options.add(mTvChoice0);
            options.add(mTvChoice1);
            options.add(mTvChoice2);
            options.add(mTvChoice3);
            options.add(mTvChoice4);
            options.add(mTvChoice5);
            options.add(mTvChoice6);
            options.add(mTvChoice7);
            options.add(mTvChoice8);
            options.add(mTvChoice9);
        }

        /**
         * With five or fewer options only the first five buttons are hidden and the second line is
         * collapsed. With more, all ten are hidden and the second line is shown. INVISIBLE keeps
         * each button's space, so the shown buttons stay in their columns. Example: count 4
         * collapses the second line, and showOptions then reveals buttons 0 to 3.
         */
        public void hideAll(int count){
            if(count <= 5){
                mTvChoice0.setVisibility(View.INVISIBLE);
                mTvChoice1.setVisibility(View.INVISIBLE);
                mTvChoice2.setVisibility(View.INVISIBLE);
                mTvChoice3.setVisibility(View.INVISIBLE);
                mTvChoice4.setVisibility(View.INVISIBLE);
                mLlExampaperObjectiveAnswerItemChoiceLine2.setVisibility(View.GONE);
            }else{
                for(TextView item : options){
                    item.setVisibility(View.INVISIBLE);
                }
                mLlExampaperObjectiveAnswerItemChoiceLine2.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Treats the content as a single-bit mask and recovers the bit position with a base-2
         * logarithm, for example "4" gives log(4)/log(2) = 2, so button C is highlighted. Empty
         * content leaves the first statusList.size() buttons in the normal style.
         */
        public void updateStatus(Map<Integer, Boolean> statusList, HomeworkAnswerSheetAnswerPojo answerPojo) {
            cleanAllStatus();
            String answer = answerPojo.getContent();
            if(!TextUtils.isEmpty(answer)){
                int num = Integer.parseInt(answer);
                int index = (int) (Math.log(num) / Math.log(2));
                options.get(index).setBackgroundResource(R.drawable.exampaper_objective_item_select_bg);
                options.get(index).setTextColor(Color.WHITE);
            }else{
                for (int i = 0; i < statusList.size(); i++) {
                    options.get(i).setBackgroundResource(R.drawable.exampaper_objective_item_nomal_bg);
                    options.get(i).setTextColor(0xFF7D7D7D);
                }
            }
        }

        /**
         * Tests each bit below statusList.size() separately, so content "5" highlights buttons 0
         * and 2 and gives the others the normal style.
         */
        public void updateMulStatus(Map<Integer, Boolean> statusList, HomeworkAnswerSheetAnswerPojo answerPojo) {
            cleanAllStatus();
            String answer = answerPojo.getContent();
            if(!TextUtils.isEmpty(answer)){
                int num = Integer.parseInt(answer);
                for (int i = 0; i < statusList.size(); i++) {
                    if((1<<i&num) == (1<<i)){
                        options.get(i).setBackgroundResource(R.drawable.exampaper_objective_item_select_bg);
                        options.get(i).setTextColor(Color.WHITE);
                    }else{
                        options.get(i).setBackgroundResource(R.drawable.exampaper_objective_item_nomal_bg);
                        options.get(i).setTextColor(0xFF7D7D7D);
                    }
                }
            }else{
                for (int i = 0; i < statusList.size(); i++) {
                    options.get(i).setBackgroundResource(R.drawable.exampaper_objective_item_nomal_bg);
                    options.get(i).setTextColor(0xFF7D7D7D);
                }
            }
        }

        /**
         * Resets all ten buttons, not just the visible ones, to the normal background and grey
         * text, so no highlight from a recycled row is left behind.
         */
        public void cleanAllStatus(){
            for(int i = 0;i < options.size();i++){
                options.get(i).setBackgroundResource(R.drawable.exampaper_objective_item_nomal_bg);
                options.get(i).setTextColor(0xFF7D7D7D);
            }
        }

        /**
         * Clears only the checked state; the background and text colour are reset separately by
         * cleanAllStatus.
         */
        public void setAllUnChecked(){
            for(int i = 0;i < options.size();i++){
                options.get(i).setChecked(false);
            }
        }
    }
}
