/*
 * Shows the pipe-separated answer images of one answer-sheet entry as list rows, each with a
 * grading mark. The constructor does all the parsing: when checkContent names .png/.jpg files it
 * is merged into content slot by slot; otherwise each checkContent part is paired with its content
 * part and rendered through DrawPathUtils into a per-student cache file whose path goes into
 * pathImgAbs. It then builds answerImgs (one per row) and answerResults (one mark per row).
 * getView loads the cached files when pathImgAbs is non-empty, else remote URLs, and picks a
 * right, wrong or half-right mark. An item click posts an ExampaperResultEventType with code 3 on
 * RxBus.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.EventType.ExampaperResultEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.utils.DrawPathUtils;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExampaperSubjectiveSubItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The whole entry: getItem returns it for every position, and getView reads its scores and
     * question type.
     */
    private HomeworkAnswerSheetAnswerPojo mData;
    /**
     * "tiankong" selects per-slot results from rightDetail and the shorter row height; any other
     * value uses the single right flag and the score-based half-right mark.
     */
    private String questionType;

    /**
     * One entry per pipe-separated part of the final content; its size is the row count.
     */
    private List<String> answerImgs;
    /**
     * Per-row grading string: "-1" ungraded, "0" wrong, anything else right.
     */
    private List<String> answerResults;
    /**
     * Filled only in the drawing-data branch; when non-empty, getView loads rows from these local
     * files instead of answerImgs.
     */
    private List<String> pathImgAbs;

    public ExampaperSubjectiveSubItemAdapter(Context context, HomeworkAnswerSheetAnswerPojo data, String questionType) {
        mContext = context;
        mData = data;
        this.questionType = questionType;
        pathImgAbs = new ArrayList<>();
        if (data != null) {
            String content = data.getContent();
            String checkContent = data.getCheckContent();
            if (!TextUtils.isEmpty(checkContent)) {
                // Case-insensitive check for an image extension anywhere in the string.
                if (checkContent.toUpperCase().contains(".PNG") || checkContent.toUpperCase().contains(".JPG")) {
                    String[] split = null;
                    if (!TextUtils.isEmpty(content)) {
                        split = content.split("[|]");
                    }
                    // String.split drops trailing empty strings, so "a.png|" would give one part
                    // instead of two; padding with a space keeps each edge slot as a " " token,
                    // which the loop below treats as blank. Example: "|b.png|" becomes " |b.png| "
                    // and splits into three parts.
                    if (checkContent.startsWith("|")) {
                        checkContent = " " + checkContent;
                    }
                    if (checkContent.endsWith("|")) {
                        checkContent = checkContent + " ";
                    }
                    String[] checkContentsplit = checkContent.split("[|]");
                    // Merging happens only when part counts match; otherwise checkContent replaces
                    // content whole. Example: content "a.jpg|b.jpg|c.jpg" with checkContent "
                    // |x.png| " gives "a.jpg|x.png|c.jpg".
                    if (split != null && split.length == checkContentsplit.length) {
                        for (int i = 0; i < split.length; i++) {
                            if (TextUtils.isEmpty(checkContentsplit[i]) || " ".equals(checkContentsplit[i])) {
                                checkContentsplit[i] = split[i];
                            }
                        }
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < split.length; i++) {
                            if (i != split.length - 1) {
                                sb.append(checkContentsplit[i]).append("|");
                            } else {
                                sb.append(checkContentsplit[i]);
                            }
                        }
                        checkContent = sb.toString();
                    }
                    content = checkContent;
                } else {
                    String questionId = data.getQuestionId();
                    int type = data.getType();
                    String homeworkClassId = data.getHomeworkClassId();
                    // Null content gives zero parts, so the counts below must still match before
                    // anything is rendered.
                    String[] contentSplit = content == null ? new String[0] : content.split("[|]");
                    String[] checkContentSplit = checkContent.split("[|]");

                    // On a count mismatch pathImgAbs stays empty and rows fall back to the content
                    // URLs.
                    if (contentSplit.length == checkContentSplit.length) {
                        String userId = "";
                        // The user id comes from the student at BaseContents.childIndex; with no
                        // students it stays empty and the path has no user segment.
                        List<StudentPojo> students = App.userModel.getStudents();
                        if (students != null && students.size() > 0) {
                            StudentPojo studentPojo = students.get(BaseContents.childIndex);
                            userId = studentPojo.getStudentId();
                        }
                        for (int i = 0; i < contentSplit.length; i++) {
                            // Example: question "q1", type 2, part 0 gives
                            // "<cacheDir><user>/<homeworkClassId>/q1_2_0", and the file checked is
                            // that plus "_result.png".
                            String path = BaseContents.getDrawPathCacheDir() + userId + "/" + homeworkClassId + "/" + questionId + "_" + type + "_" + i;
                            File answerImgPath = new File(path + "_result.png");
                            // Recorded even when the file does not exist yet; Glide shows
                            // holder_img if it cannot load.
                            pathImgAbs.add(i, answerImgPath.getAbsolutePath());
                            // Renders only when the file is missing or empty, passing the same
                            // name suffix so DrawPathUtils works on the same key.
                            if (!answerImgPath.exists() || answerImgPath.length() <= 0) {
                                DrawPathUtils.getDrawAnswerPath(contentSplit[i], checkContentSplit[i], userId, homeworkClassId, questionId + "_" + type + "_" + i);
                            }
                        }
                    }

                }
            }
            // In the drawing-data branch content is unchanged, so answerImgs has the same length
            // as pathImgAbs there.
            if(content != null) {
                String split[] = content.split("[|]");
                answerImgs = new ArrayList<>(Arrays.asList(split));
            } else {
                answerImgs = new ArrayList<>();
            }
            int right = data.getRight();
            String rightDetail = data.getRightDetail();
            answerResults = new ArrayList<>();
            // Non-tiankong rows all share the single right flag; both branches yield one copy per
            // answer image.
            if (!"tiankong".equals(questionType)) {
                if (answerImgs.size() == 1) {
                    answerResults.add(String.valueOf(right));
                } else {
                    for (int i = 0; i < answerImgs.size(); i++) {
                        answerResults.add(String.valueOf(right));
                    }
                }
            } else {
                // rightDetail holds one result per blank; its count may differ from the row count,
                // and getView hides marks for rows beyond it.
                if (!TextUtils.isEmpty(rightDetail)) {
                    String[] answerResultTemp = rightDetail.split("[|]");
                    answerResults.addAll(Arrays.asList(answerResultTemp));
                } else {
                    if (answerImgs.size() == 1) {
                        answerResults.add(String.valueOf(right));
                    } else {
                        for (int i = 0; i < answerImgs.size(); i++) {
                            answerResults.add(String.valueOf(right));
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return answerImgs.size();
    }

    @Override
    public HomeworkAnswerSheetAnswerPojo getItem(int position) {
        return mData;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExampaperSubjectiveSubItemHolder holder = null;
        // The row height is set only at inflate time, which holds because questionType is fixed
        // for the adapter's lifetime.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.exampaper_subjective_show_result_item, parent, false);

            holder = new ExampaperSubjectiveSubItemHolder();
            holder.mIvAnswer = (ImageView) convertView.findViewById(R.id.short_answer_result_img);
            holder.mRlAnswerContent = (RelativeLayout) convertView.findViewById(R.id.rl_short_answer_result_content);
            ViewGroup.LayoutParams layoutParams = holder.mRlAnswerContent.getLayoutParams();
            if ("tiankong".equals(questionType)) {
                layoutParams.height = DensityUtils.dip2px(mContext, StuContents.FILL_ANSWER_IMG_HEIGHT);
                holder.mRlAnswerContent.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = DensityUtils.dip2px(mContext, StuContents.SHORT_ANSWER_IMG_HEIGHT);
                holder.mRlAnswerContent.setLayoutParams(layoutParams);
            }
            holder.mIvResult = (ImageView) convertView.findViewById(R.id.short_answer_result_result);
            holder.mTvDesc = (TextView) convertView.findViewById(R.id.short_answer_result_desc);
            convertView.setTag(holder);
        } else {
            holder = (ExampaperSubjectiveSubItemHolder) convertView.getTag();
        }
        String url = null;

        // Indexed by position, relying on pathImgAbs and answerImgs having equal length in that
        // branch.
        if(pathImgAbs != null && pathImgAbs.size() > 0) {
            Glide.with(mContext).load(pathImgAbs.get(position))
                    .asBitmap()
                    .fitCenter()
                    .error(R.drawable.holder_img)
                    .into(holder.mIvAnswer);
        } else {
            // The stored value goes through UrlUtils.formateUrl before Glide loads it.
            url = answerImgs.get(position);
            url = UrlUtils.formateUrl(url);
            Glide.with(mContext).load(url)
                    .asBitmap()
                    .fitCenter()
                    .error(R.drawable.holder_img)
                    .into(holder.mIvAnswer);
        }
        // Visibility is set on both paths so a recycled row never keeps a mark from an earlier
        // position.
        if (position < answerResults.size()) {
            String rightStr = answerResults.get(position);
            holder.mIvResult.setVisibility(View.VISIBLE);
            holder.mTvDesc.setVisibility(View.VISIBLE);
            if ("tiankong".equals(questionType)) {
                // "-1" shows the ungraded text; otherwise the text is cleared and "0" loads the
                // wrong image, any other value the right image.
                if ("-1".equals(rightStr)) {
                    holder.mTvDesc.setText("未批改");
                } else {
                    holder.mTvDesc.setText("");
                    Glide.with( mContext ).load("0".equals(rightStr)?R.drawable.wrong_result_img:R.drawable.right_result_img).into(holder.mIvResult);
                }
            } else {
                float score = mData.getTotalScore();
                float sc = mData.getScore();
                // A total of at most 0.01 counts as unset and falls back by the entry's own type:
                // tiankong 3, jianda 10, zuowen_en 15, zuowen_cn 60; other types keep the stored
                // total.
                if(score <= 0.01) {
                    String qstType = mData.getQuestionType();
                    if("tiankong".equals(qstType)) {
                        score = 3;
                    }else if("jianda".equals(qstType)) {
                        score = 10;
                    }else if("zuowen_en".equals(qstType)) {
                        score = 15;
                    }else if("zuowen_cn".equals(qstType)) {
                        score = 60;
                    }
                }

                if ("-1".equals(rightStr)) {
                    holder.mTvDesc.setText("未批改");
                } else {
                    holder.mTvDesc.setText("");
                    if("0".equals(rightStr)) {
                        // A "0" flag with a partial score strictly between 0 and the total shows
                        // half-right. Example: total 10, score 4 gives half-right; score 0 or 10
                        // gives wrong.
                        if(sc > 0 && sc < score) {
                            Glide.with(mContext).load(R.drawable.half_right_result_img).into( holder.mIvResult );
                        }else {
                            Glide.with(mContext).load(R.drawable.wrong_result_img).into( holder.mIvResult );
                        }
                    }else {
                        Glide.with(mContext).load(R.drawable.right_result_img).into( holder.mIvResult );
                    }

                }

            }
        } else {
            holder.mIvResult.setVisibility(View.GONE);
            holder.mTvDesc.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches row views in the convertView tag so findViewById runs only when a row is inflated.
     */
    static class ExampaperSubjectiveSubItemHolder {
        public ImageView mIvAnswer;
        public ImageView mIvResult;
        public TextView mTvDesc;
        public RelativeLayout mRlAnswerContent;
    }

    /**
     * Public for the host list to attach; every click, whatever the position, posts the whole
     * entry with code 3.
     */
    public AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ExampaperResultEventType clickEventType = new ExampaperResultEventType(mData, 3);
            RxBus.getInstance().post(clickEventType);
        }

    };
}
