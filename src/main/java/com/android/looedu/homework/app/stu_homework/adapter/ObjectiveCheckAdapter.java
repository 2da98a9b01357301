/*
 * Shows the student's objective-question answers as list rows, each with an order number, the
 * decoded answer on a button and a change button, and tints the rows that need attention. getView
 * parses each pojo's content string as an int and decodes it by questionType: bit masks become
 * letters A to O, codes 1 to 3 become fixed strings, and -1 or -2 become marker strings. The
 * change button carries its row position as a tag, and clicking it binds one shared
 * EditAnswerDialog to that row's pojo and shows it. Confirming the dialog calls
 * notifyDataSetChanged, so visible rows are rebuilt from the current data.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.EditAnswerDialog;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.StringUtil;

import java.util.List;

/**
 * Rows are built straight from mData on every getView call, so the row text always matches the
 * pojo contents at the moment the list redraws.
 */
public class ObjectiveCheckAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeworkAnswerSheetAnswerPojo> mData;
    /**
     * Compared against the literals "xuanze", "duoxuan" and "panduan". Any other value, or null,
     * leaves every row showing the unrecognized marker.
     */
    private String questionType;
    private HomeworkAnswerSheetAnswerPojo currentAnswerPojo;

    public List<HomeworkAnswerSheetAnswerPojo> getData() {
        return mData;
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged before the list shows
     * the new rows.
     */
    public void setData(List<HomeworkAnswerSheetAnswerPojo> data) {
        mData = data;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public ObjectiveCheckAdapter(Context context, List<HomeworkAnswerSheetAnswerPojo> data, String questionType) {
        mContext = context;
        mData = data;
        this.questionType = questionType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows and never calls getView.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public HomeworkAnswerSheetAnswerPojo getItem(int position) {
        // Returns null rather than throwing when the position is at or past the end, or when there
        // is no data.
        return mData != null && mData.size() > position ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ObjectiveItemHolder holder;
        // This is the view-holder pattern. Child views are looked up once per inflated row and
        // cached in the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.objective_check_list_item, parent, false);
            holder = new ObjectiveItemHolder();
            holder.mIdTvObjectiveCheckItemNumber = (TextView) convertView
                    .findViewById(R.id.id_tv_objective_check_item_number);
            holder.mIdBtnObjectiveCheck = (Button) convertView.findViewById(R.id.id_btn_objective_check);
            holder.mIdBtnObjectiveChangeAnswer = (Button) convertView.findViewById(R.id.id_btn_objective_change_answer);
            holder.mLlObjectiveCheckItemContent = (LinearLayout) convertView.findViewById(R.id.ll_objective_check_item_content);

            convertView.setTag(holder);
        } else {
            holder = (ObjectiveItemHolder) convertView.getTag();
        }
        // The order is concatenated with an empty string because setText(int) would treat a bare
        // int as a string resource id.
        holder.mIdTvObjectiveCheckItemNumber.setText(mData.get(position).getOrder() + "");
        HomeworkAnswerSheetAnswerPojo pojo = mData.get(position);
        String content = pojo.getContent();
        String answerStr = "";
        // A null or empty content skips decoding and leaves answerStr empty. A non-numeric content
        // makes Integer.valueOf throw NumberFormatException. "xuanze" decodes through the same
        // bit-mask method as "duoxuan", so several set bits still produce several letters.
        if ("xuanze".equals(questionType)) {
            if (!StringUtil.isAllNullOrEmpty(content)) {
                answerStr = getDuoxuanAnswer(Integer.valueOf(content));
            }
        } else if ("duoxuan".equals(questionType)) {
            if (!StringUtil.isAllNullOrEmpty(content)) {
                answerStr = getDuoxuanAnswer(Integer.valueOf(content));
            }
        } else if ("panduan".equals(questionType)) {
            if (!StringUtil.isAllNullOrEmpty(content)) {
                answerStr = getPanduanAnswer(Integer.valueOf(content));
            }
        }

        // A decoder returns an empty string for a code it doesn't map, for example panduan 4 or a
        // mask of 0. Those rows then share the unrecognized marker and its highlight.
        if ("".equals(answerStr)) {
            answerStr = "未识别到答案";
        }

        holder.mIdBtnObjectiveCheck.setText(answerStr);
        // Highlight unrecognized, flagged, or multi-answer (for non-multiple-choice) items
        if ("未识别到答案".equals(answerStr)) {
            holder.mLlObjectiveCheckItemContent.setBackgroundColor(0xaaf9aa55);
        } else if ("请订正此题".equals(answerStr)) {
            holder.mLlObjectiveCheckItemContent.setBackgroundColor(0xaaf9aa55);
        } else if (!"duoxuan".equals(questionType) && answerStr.length() > 1) {
            holder.mLlObjectiveCheckItemContent.setBackgroundColor(0xaaf9aa55);
        } else {
            holder.mLlObjectiveCheckItemContent.setBackgroundColor(0xffffffff);
        }

        // The listener is shared by all rows. The tag is rewritten on every bind, because a
        // recycled button would otherwise report the position of the item it last showed.
        holder.mIdBtnObjectiveChangeAnswer.setOnClickListener(clickListener);
        holder.mIdBtnObjectiveChangeAnswer.setTag(position);
        return convertView;
    }

    /**
     * Caches the four child views of one inflated row. It is stored as that row's view tag.
     */
    static class ObjectiveItemHolder {
        public TextView mIdTvObjectiveCheckItemNumber;
        public Button mIdBtnObjectiveCheck;
        public Button mIdBtnObjectiveChangeAnswer;
        public LinearLayout mLlObjectiveCheckItemContent;

    }

    // content is a bit mask: bit 0 = A, bit 1 = B, ... bit 14 = O
    public String getDanxuanAnswer(int content) {
        String answer = "";
        // The sentinels are checked before the mask is read. -1 has every bit set and would
        // otherwise decode as all fifteen letters.
        if (content == -1) {
            answer = "未识别到答案";
        } else if (content == -2) {
            answer = "请订正此题";
        } else {
            if ((content & 0x0001) == 0x0001) {
                answer += "A";
            }
            if ((content & 0x0002) == 0x0002) {
                answer += "B";
            }
            if ((content & 0x0004) == 0x0004) {
                answer += "C";
            }
            if ((content & 0x0008) == 0x0008) {
                answer += "D";
            }
            if ((content & 0x0010) == 0x0010) {
                answer += "E";
            }
            if ((content & 0x0020) == 0x0020) {
                answer += "F";
            }
            if ((content & 0x0040) == 0x0040) {
                answer += "G";
            }
            if ((content & 0x0080) == 0x0080) {
                answer += "H";
            }
            if ((content & 0x0100) == 0x0100) {
                answer += "I";
            }
            if ((content & 0x0200) == 0x0200) {
                answer += "J";
            }
            if ((content & 0x0400) == 0x0400) {
                answer += "K";
            }
            if ((content & 0x0800) == 0x0800) {
                answer += "L";
            }
            if ((content & 0x1000) == 0x1000) {
                answer += "M";
            }
            if ((content & 0x2000) == 0x2000) {
                answer += "N";
            }
            if ((content & 0x4000) == 0x4000) {
                answer += "O";
            }
        }

        return answer;
    }

    /**
     * Letters are appended in bit order from A upward, so the result is always alphabetical,
     * whatever order the answers were chosen in. Bits above bit 14 are ignored.
     */
    public String getDuoxuanAnswer(int content) {
        String answer = "";
        if (content == -1) {
            answer = "未识别到答案";
        } else if (content == -2) {
            answer = "请订正此题";
        } else {
            if ((content & 0x0001) == 0x0001) {
                answer += "A";
            }
            if ((content & 0x0002) == 0x0002) {
                answer += "B";
            }
            if ((content & 0x0004) == 0x0004) {
                answer += "C";
            }
            if ((content & 0x0008) == 0x0008) {
                answer += "D";
            }
            if ((content & 0x0010) == 0x0010) {
                answer += "E";
            }
            if ((content & 0x0020) == 0x0020) {
                answer += "F";
            }
            if ((content & 0x0040) == 0x0040) {
                answer += "G";
            }
            if ((content & 0x0080) == 0x0080) {
                answer += "H";
            }
            if ((content & 0x0100) == 0x0100) {
                answer += "I";
            }
            if ((content & 0x0200) == 0x0200) {
                answer += "J";
            }
            if ((content & 0x0400) == 0x0400) {
                answer += "K";
            }
            if ((content & 0x0800) == 0x0800) {
                answer += "L";
            }
            if ((content & 0x1000) == 0x1000) {
                answer += "M";
            }
            if ((content & 0x2000) == 0x2000) {
                answer += "N";
            }
            if ((content & 0x4000) == 0x4000) {
                answer += "O";
            }
        }

        return answer;
    }

    /**
     * Unlike the letter decoders, content is matched as a whole code rather than as bits. 3 yields
     * the two strings joined together.
     */
    public String getPanduanAnswer(int content) {
        String answer = "";
        if (content == -1) {
            answer = "未识别到答案";
        } else if (content == -2) {
            answer = "请订正此题";
        } else if (1 == content) {
            answer = "对";
        } else if (2 == content) {
            answer = "错";
        } else if (3 == content) {
            answer = "对错";
        }
        return answer;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tag that getView set on this button, so it indexes the
            // same mData the row was drawn from.
            int pos = (Integer) v.getTag();
            HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo = mData.get(pos);
            EditAnswerDialog dialog = getDialog(homeworkAnswerSheetAnswerPojo);
            // The dialog is one reused instance, so tags left from the previous row are cleared
            // before it is shown for this pojo.
            dialog.cleanAllTag();
            getDialog(homeworkAnswerSheetAnswerPojo).show();
        }
    };

    /**
     * Created on first use and kept for the adapter's lifetime. All rows share it.
     */
    private EditAnswerDialog dialog;

    /**
     * The pojo and listener are rebound and the view is reinitialised on every call. This lets the
     * single dialog reflect whichever row was clicked last.
     */
    private EditAnswerDialog getDialog(HomeworkAnswerSheetAnswerPojo pojo) {
        if (dialog == null) {
            dialog = new EditAnswerDialog(mContext);
        }
        dialog.setListener(dialogClickListener);
        dialog.setHomeworkAnswerSheetAnswerPojo(pojo);
        dialog.initView();
        return dialog;
    }

    private EditAnswerDialog.ClickListener dialogClickListener = new EditAnswerDialog.ClickListener() {

        @Override
        public void okClick() {
            // Redraws every visible row from mData, so any change made to the bound pojo appears
            // in its row's text and tint.
            ObjectiveCheckAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void cancelClick() {
        }
    };
}
