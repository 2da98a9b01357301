/*
 * Shows the result of an objective question set, one row per answer-sheet entry, with question
 * number, the student's answer, the answer key, a right or wrong icon and an accuracy figure. The
 * question type string given to the constructor picks which ObjectiveAnswerUtils converter turns
 * the stored integer content and key into display text. setShowAnswer only changes a flag that
 * getView reads, so the key column changes on the next bind. Rows are recycled through a
 * ChoiceHolder kept in the view tag.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.ObjectiveAnswerUtils;
import com.android.looedu.homework_lib.util.StringUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class ChoiceListAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeworkAnswerSheetAnswerPojo> mData;
    private String questionType;
    /**
     * Starts false, so the answer key stays hidden until setShowAnswer(true) is called and the
     * rows are bound again.
     */
    private boolean isShowAnswer = false;

    public ChoiceListAdapter(List<HomeworkAnswerSheetAnswerPojo> mData, Context mContext, String questionType) {
        this.mData = mData;
        this.mContext = mContext;
        this.questionType = questionType;
    }

    public void setShowAnswer(boolean showAnswer) {
        isShowAnswer = showAnswer;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are never asked for a position.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceHolder holder = null;
        // A new row is inflated and its views looked up once; a recycled row reuses the holder
        // stored in its tag.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choice_item_result_item, parent, false);
            holder = new ChoiceHolder();
            holder.numTxt = convertView.findViewById(R.id.id_tv_choice_item_number);
            holder.answerTxt = convertView.findViewById(R.id.id_tv_choice_item_my_answer);
            holder.resultImg = convertView.findViewById(R.id.id_tv_choice_result);
            holder.rightTxt = convertView.findViewById(R.id.id_iv_choice_item_right_answer);
            holder.accuracy = convertView.findViewById(R.id.id_tv_choice_item_accuracy);
            convertView.setTag(holder);
        }else{
            holder = (ChoiceHolder)convertView.getTag();
        }

        HomeworkAnswerSheetAnswerPojo pojo = (HomeworkAnswerSheetAnswerPojo)getItem(position);
        int type = pojo.getType();
        int questionNo = pojo.getQuestionNo();
        // Type 0 rows show the bare number and the correct rate, for example 85.0 becomes "85.0%".
        // Other rows add the type, so question 3 with type 2 shows "3(订2)".
        if(type == 0) {
            holder.numTxt.setText(questionNo + "");
            float correctRate = pojo.getCorrectRate();
            holder.accuracy.setText(correctRate + "%");
        }else{
            holder.numTxt.setText(questionNo + "(订" + type+ ")");
            // Cleared because a recycled row may still show the rate of an earlier type 0 entry.
            holder.accuracy.setText("");
        }

        String temp = pojo.getContent();
        String rightAnswerTemp = pojo.getKey();

        String myAnswer = "";
        String rightAnswer = "";
        // Only these three type strings convert answers; any other type leaves both answers empty.
        // Non-numeric content or key makes Integer.valueOf throw NumberFormatException.
        if("xuanze".equals(questionType)){
            if(!StringUtil.isAllNullOrEmpty(temp)){
                myAnswer = ObjectiveAnswerUtils.getDanxuanAnswer(Integer.valueOf(temp));
            }
            if(!StringUtil.isAllNullOrEmpty(rightAnswerTemp)){
                rightAnswer = ObjectiveAnswerUtils.getDanxuanAnswer(Integer.valueOf(rightAnswerTemp));
            }
        }else if("duoxuan".equals(questionType)){
            if(!StringUtil.isAllNullOrEmpty(temp)){
                myAnswer = ObjectiveAnswerUtils.getDuoxuanAnswer(Integer.valueOf(temp));
            }
            if(!StringUtil.isAllNullOrEmpty(rightAnswerTemp)){
                rightAnswer = ObjectiveAnswerUtils.getDuoxuanAnswer(Integer.valueOf(rightAnswerTemp));
            }
        }else if("panduan".equals(questionType)){
            if(!StringUtil.isAllNullOrEmpty(temp)){
                myAnswer = ObjectiveAnswerUtils.getPanduanAnswer(Integer.valueOf(temp));
            }
            if(!StringUtil.isAllNullOrEmpty(rightAnswerTemp)){
                rightAnswer = ObjectiveAnswerUtils.getPanduanAnswer(Integer.valueOf(rightAnswerTemp));
            }
        }

        holder.answerTxt.setText(myAnswer);

        // INVISIBLE keeps the key column's space, so rows line up whether or not the key is shown.
        if(isShowAnswer){
            holder.rightTxt.setVisibility(View.VISIBLE);
        }else{
            holder.rightTxt.setVisibility(View.INVISIBLE);
        }
        // The key text is set even when hidden, so turning the flag on shows it with no other
        // change.
        holder.rightTxt.setText(rightAnswer);

        // 0 shows the wrong icon and 1 the right icon; any other value requests no result icon.
        if (pojo.getRight() == 0) {
            Glide.with(mContext).load(R.drawable.wrong_result_img).into(holder.resultImg);
        } else if (pojo.getRight() == 1) {
            Glide.with(mContext).load(R.drawable.right_result_img).into(holder.resultImg);
        } else {
            Glide.with(mContext).load("").into(holder.resultImg);
        }
        return convertView;
    }

    /**
     * Caches the five row views so findViewById runs only when a row is first inflated.
     */
    public static class ChoiceHolder{
        public TextView numTxt;
        public TextView answerTxt;
        public ImageView resultImg;
        public TextView rightTxt;
        public TextView accuracy;
    }

}
