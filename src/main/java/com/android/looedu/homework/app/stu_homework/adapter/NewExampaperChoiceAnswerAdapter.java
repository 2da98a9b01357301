package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.ExamPaperQuestionOption;
import com.android.looedu.homework_lib.model.StuExamPaperQuestionAndAnswer;

import java.util.List;

/**
 * Answer buttons of one objective question of the exam paper: "对" and "错" for a true/false
 * question, otherwise one letter (A, B, C ...) per shown option. The answer is kept in the
 * question itself as an option bit mask in decimal, bit i standing for button i, the form in
 * which answers are uploaded and read back (ObjectiveAnswerUtils): "4" is C, "5" is A and C, for
 * true/false "1" is 对 and "2" is 错; "" means no answer. A single-choice or true/false question
 * keeps one button chosen (tapping it again clears it); a multiple-choice question toggles each.
 */
public class NewExampaperChoiceAnswerAdapter extends BaseAdapter {
    /**
     * Fifteen letters, so at most fifteen buttons.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O"};

    private Context context;
    private StuExamPaperQuestionAndAnswer item;
    private boolean isDetermine;
    private boolean isMulitChoice;
    private int count;

    public NewExampaperChoiceAnswerAdapter(Context context, StuExamPaperQuestionAndAnswer item, boolean isDetermine, boolean isMulitChoice) {
        this.context = context;
        this.item = item;
        this.isDetermine = isDetermine;
        this.isMulitChoice = isMulitChoice;
        if (isDetermine) {
            // A true/false question always has two buttons, whatever options it carries.
            count = 2;
        } else {
            // Counted like the option list above the buttons, which skips null options and
            // options without an ID.
            List<ExamPaperQuestionOption> options = item.getOptions();
            if (options != null) {
                for (ExamPaperQuestionOption option : options) {
                    if (option != null && !TextUtils.isEmpty(option.getOptionId())) {
                        count++;
                    }
                }
            }
            // Options past the fifteenth get no button, so getItem and 1 << position stay in
            // range.
            count = Math.min(count, LETTERS.length);
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public String getItem(int position) {
        if (isDetermine) {
            return position == 0 ? "对" : "错";
        }
        // position is below count, which is at most 15, so it stays inside LETTERS.
        return LETTERS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int getAnswerMask() {
        String answer = item.getAnswer();
        if (TextUtils.isEmpty(answer)) {
            return 0;
        }
        try {
            // Surrounding spaces are allowed; text that is not a decimal integer counts as no
            // answer, so every button shows unchecked.
            return Integer.parseInt(answer.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChoiceHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_exampaper_choice_answer_item, parent, false);
            holder = new ChoiceHolder();
            holder.choiceTxt = (TextView) convertView.findViewById(R.id.tv_choice);
            convertView.setTag(holder);
        } else {
            holder = (ChoiceHolder) convertView.getTag();
        }
        holder.choiceTxt.setText(getItem(position));
        // The mask is read from the question on each bind, so outside changes to the answer show
        // after the next redraw.
        boolean checked = (getAnswerMask() & (1 << position)) != 0;
        holder.choiceTxt.setSelected(checked);
        holder.choiceTxt.setTextColor(checked ? ContextCompat.getColor(context, R.color.white)
                : 0xFF333333);
        holder.choiceTxt.setBackgroundResource(checked ? R.drawable.green_fill_rect_bg : R.drawable.gray_fill_rect_bg);
        holder.choiceTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int bit = 1 << position;
                int mask = getAnswerMask();
                if (isMulitChoice) {
                    // XOR flips only this button; e.g. mask 5 (A and C), tapping B (bit 2) gives
                    // 7.
                    mask ^= bit;
                } else {
                    // Tapping the chosen button clears the answer; tapping another replaces it;
                    // e.g. mask 4 (C), tapping B gives 2.
                    mask = (mask & bit) != 0 ? 0 : bit;
                }
                // No choice is stored as an empty string, never as "0".
                item.setAnswer(mask == 0 ? "" : String.valueOf(mask));
                // Redraws every button, since one tap can uncheck another in single choice.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ChoiceHolder {
        TextView choiceTxt;
    }
}
