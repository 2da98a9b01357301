/*
 * Feeds a ListView with exam-paper result rows: one row per map entry keyed by position, each
 * entry a list of answer records of which only the first is displayed. getItemViewType sorts each
 * row into objective, subjective or parent-title by the first record's question type, and getView
 * inflates or reuses the matching layout with its ButterKnife holder and fills it. The constructor
 * builds two lookups that getView relies on: remark id to remark text, and fill-in answer content
 * to the question number whose row shows the marked images. setShowAnswer and updateData change
 * state that the next getView pass reads, and updateData also triggers that pass.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.EventType.ExampaperResultEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.MyGridView;
import com.android.looedu.homework.app.stu_homework.component.MyListView;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.model.OptionPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.ObjectiveAnswerUtils;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.android.looedu.homework_lib.widget.photoView.PhotoViewAttacher;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExampaperResultAdapter extends BaseAdapter {

    private List<Integer> showTypePosition;
    /**
     * These are the view-type ids returned by getItemViewType. ListView requires them to lie
     * between 0 and TYPE_COUNT-1, which 0, 1 and 2 with a count of 3 satisfy.
     */
    private int TYPE_COUNT = 3;
    private int TYPE_KEGUAN = 0;
    private int TYPE_ZHUGUAN = 1;
    private int TYPE_PARENT_TITLE = 2;

    /**
     * Maps a question-type code to the label shown after the question number in row titles; for
     * example, "jianda" on question 5 gives "5. 简答题". Both composition codes share one label.
     */
    private Map<String, String> questionTitle = new HashMap<>();

    private Context context;
    /**
     * Row data keyed by list position. getCount uses its size and every lookup uses the position
     * as the key, so keys are expected to run from 0 to size-1.
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData;
    /**
     * Remark id to remark text, read when joining a subjective row's remark ids into one line.
     */
    private Map<String, String> homeworkRemarkMap = new HashMap<>();
    private List<HomeworkRemarkPojo> homeworkRemarkList;
    /**
     * Read only by getView, so a change shows on the next redraw.
     */
    private boolean isShowAnswer = false;
    private boolean isPaperToCard = false;

    //填空题答案内容 -> 题号
    private Map<String, Integer> fillAnswerMap;
    //<editor-fold desc="constructor">
    public ExampaperResultAdapter(Context context, Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData, List<HomeworkRemarkPojo> homeworkRemarkList) {
        // The constructor stores the references as given and precomputes the remark and fill-in
        // lookups from them. Both maps are filled only here.
        this.context = context;
        this.mData = mData;
        this.homeworkRemarkList = homeworkRemarkList;
        // homeworkRemarkMap stays empty when the remark list is null or empty, and getView then
        // finds no remark for any id.
        if(homeworkRemarkList!=null && homeworkRemarkList.size()>0){
            homeworkRemarkMap = new HashMap<>();
            int size = homeworkRemarkList.size();
            // Duplicate remark ids keep the content of the later entry, because put overwrites.
            for(int i = 0; i<size; i++){
                HomeworkRemarkPojo homeworkRemarkPojo = homeworkRemarkList.get(i);
                homeworkRemarkMap.put(homeworkRemarkPojo.getId(), homeworkRemarkPojo.getContent());
            }
        }

        questionTitle.put("xuanze", "单选题");
        questionTitle.put("duoxuan", "多选题");
        questionTitle.put("panduan", "判断题");
        questionTitle.put("tiankong", "填空题");
        questionTitle.put("jianda", "简答题");
        questionTitle.put("zuowen_en", "作文题");
        questionTitle.put("zuowen_cn", "作文题");
        questionTitle.put("zhangjie", "章节");
        questionTitle.put("qiantao", "嵌套题");

        // For every row whose first record is a fill-in (tiankong) question, this maps that
        // record's answer content to its question number. Positions are visited from 0 upward, so
        // when two rows share the same content the later row's number wins. For example, rows
        // numbered 4 and 6 with equal content leave that content mapped to 6, and getView then
        // shows the images under question 6 and a pointer hint under question 4.
        fillAnswerMap = new HashMap<>();
        if(mData!=null && mData.size()>0){
            int size = mData.size();
            for(int i = 0; i<size; i++){
                // Reads by integer key, relying on keys running 0 to size-1. A missing key yields
                // null and that position is skipped.
                List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos = mData.get(i);
                if(homeworkAnswerSheetAnswerPojos!=null && homeworkAnswerSheetAnswerPojos.size()>0){
                    if("tiankong".equals(homeworkAnswerSheetAnswerPojos.get(0).getQuestionType())){
                        fillAnswerMap.put(homeworkAnswerSheetAnswerPojos.get(0).getContent(), homeworkAnswerSheetAnswerPojos.get(0).getQuestionNo());
                    }
                }
            }
        }
    }
    //</editor-fold>

    public void setShowAnswer(boolean isShowAnswer) {
        // Only stores the flag; the caller must refresh the list for the right-answer lines of
        // visible objective rows to change.
        this.isShowAnswer = isShowAnswer;
    }

    public void updateData(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData, List<HomeworkRemarkPojo> homeworkRemarkList){
        // Swaps in the new row data and remarks and redraws. The remark and fill-in maps built by
        // the constructor are not touched here.
        this.mData = mData;
        this.homeworkRemarkList = homeworkRemarkList;
        notifyDataSetChanged();
    }

    //<editor-fold desc="getter and setter">
    @Override
    public int getCount() {
        // A null map counts as an empty list.
        return null == mData ? 0 : mData.size();
    }

    @Override
    public List<HomeworkAnswerSheetAnswerPojo> getItem(int position) {
        // Returns null when there is no data or the position is past the end. Otherwise it returns
        // the map entry at that key, which may itself be null.
        return null == mData || mData.size() <= position ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    //</editor-fold>

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExampaperResultObjectiveHolder exampaperObjectiveHolder = null;
        ExampaperResultSubjectiveHolder exampaperSubjectiveHolder = null;
        ExampaperResultParentTitleViewHolder parentTitleViewHolder = null;
        // The row type decides both which layout is inflated and which holder branch fills it
        // below.
        final int viewType = getItemViewType(position);
        // For a fresh row, this inflates the layout for the type, binds its holder and keeps the
        // holder in the view's tag for later reuse.
        if (null == convertView) {
            if (viewType == TYPE_KEGUAN) {
                convertView = LayoutInflater.from(context).inflate(R.layout.exampaper_objective_result_item, parent, false);
                exampaperObjectiveHolder = new ExampaperResultObjectiveHolder(convertView);
                convertView.setTag(exampaperObjectiveHolder);
            }else if (viewType == TYPE_ZHUGUAN) {
                convertView = LayoutInflater.from(context).inflate(R.layout.exampaper_subjective_result_item, parent, false);
                exampaperSubjectiveHolder = new ExampaperResultSubjectiveHolder(convertView);
                convertView.setTag(exampaperSubjectiveHolder);
            }else if(viewType == TYPE_PARENT_TITLE){
                convertView = LayoutInflater.from(context).inflate(R.layout.exampaper_result_parent_title, parent, false);
                parentTitleViewHolder = new ExampaperResultParentTitleViewHolder(convertView);
                convertView.setTag(parentTitleViewHolder);
            }
        } else {
            // For a recycled row: ListView hands back only views of the same type, so the holder
            // in the tag is the one the matching branch below uses.
            if(convertView.getTag() instanceof ExampaperResultObjectiveHolder){
                exampaperObjectiveHolder = (ExampaperResultObjectiveHolder) convertView.getTag();
            }else if(convertView.getTag() instanceof ExampaperResultSubjectiveHolder){
                exampaperSubjectiveHolder = (ExampaperResultSubjectiveHolder) convertView.getTag();
            }else if(convertView.getTag() instanceof ExampaperResultParentTitleViewHolder){
                parentTitleViewHolder = (ExampaperResultParentTitleViewHolder) convertView.getTag();
            }
        }

        // Each branch below sets visibility and text on both sides of every condition, because a
        // recycled row still carries the previous row's state.
        List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos = mData.get(position);
        if(viewType == TYPE_KEGUAN){
            if(null != homeworkAnswerSheetAnswerPojos && homeworkAnswerSheetAnswerPojos.size()>0){
                HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo = homeworkAnswerSheetAnswerPojos.get(0);
                // Nested sub-questions show the spacer and divider above them; all other rows hide
                // both.
                if(homeworkAnswerSheetAnswerPojo.isNest()){
                    exampaperObjectiveHolder.mSpace.setVisibility(View.VISIBLE);
                    exampaperObjectiveHolder.mSpaceLine.setVisibility(View.VISIBLE);
                }else {
                    exampaperObjectiveHolder.mSpace.setVisibility(View.GONE);
                    exampaperObjectiveHolder.mSpaceLine.setVisibility(View.GONE);
                }

                String questionType = homeworkAnswerSheetAnswerPojo.getQuestionType();
                String content = homeworkAnswerSheetAnswerPojo.getContent();
                String key = homeworkAnswerSheetAnswerPojo.getKey();
                String answer = "";
                String rightAnswer = "";
                // content (the student's answer) and key (the right answer) are numeric strings
                // turned into display text for each choice type. A non-numeric value makes
                // Integer.valueOf throw NumberFormatException. Values rejected by the StringUtil
                // check are skipped, and objective types other than these three also leave both
                // texts empty.
                if ("xuanze".equals(questionType)) {
                    if (!StringUtil.isAllNullOrEmpty(content)) {
                        answer = ObjectiveAnswerUtils.getDanxuanAnswer(Integer.valueOf(content));
                    }
                    if (!StringUtil.isAllNullOrEmpty(key)) {
                        rightAnswer = ObjectiveAnswerUtils.getDanxuanAnswer(Integer.valueOf(key));
                    }
                } else if ("duoxuan".equals(questionType)) {
                    if (!StringUtil.isAllNullOrEmpty(content)) {
                        answer = ObjectiveAnswerUtils.getDuoxuanAnswer(Integer.valueOf(content));
                    }
                    if (!StringUtil.isAllNullOrEmpty(key)) {
                        rightAnswer = ObjectiveAnswerUtils.getDuoxuanAnswer(Integer.valueOf(key));
                    }
                } else if ("panduan".equals(questionType)) {
                    if (!StringUtil.isAllNullOrEmpty(content)) {
                        answer = ObjectiveAnswerUtils.getPanduanAnswer(Integer.valueOf(content));
                    }
                    if (!StringUtil.isAllNullOrEmpty(key)) {
                        rightAnswer = ObjectiveAnswerUtils.getPanduanAnswer(Integer.valueOf(key));
                    }
                }

                exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerMine.setText("我的答案：" + answer);
                // INVISIBLE rather than GONE keeps the right-answer line's space, so the row
                // height does not change with the flag.
                if(isShowAnswer){
                    exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerRight.setVisibility(View.VISIBLE);
                    exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerRight.setText("正确答案：" + rightAnswer);
                }else {
                    exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerRight.setVisibility(View.INVISIBLE);
                }
                // A value of 0 shows the wrong mark and 1 shows the right mark. Any other value
                // loads an empty string into the result image view.
                int homeworkRight = homeworkAnswerSheetAnswerPojo.getRight();
                if(homeworkRight == 0){
                    Glide.with(this.context).load(R.drawable.wrong_result_img).into(exampaperObjectiveHolder.mIvExampaperObjectiveResultAnswerResult);
                }else if(homeworkRight == 1){
                    Glide.with(this.context).load(R.drawable.right_result_img).into(exampaperObjectiveHolder.mIvExampaperObjectiveResultAnswerResult);
                }else {
                    Glide.with(this.context).load("").into(exampaperObjectiveHolder.mIvExampaperObjectiveResultAnswerResult);
                }

                // Type 0 is the original answer and shows the full question. Any other value n is
                // the n-th correction: for example, 2 gives "第 2 次订正", and the question body,
                // options and class accuracy are hidden.
                int type = homeworkAnswerSheetAnswerPojo.getType();
                if (type == 0) {
                    exampaperObjectiveHolder.mTvExampaperObjectiveResultTitle.setVisibility(View.VISIBLE);
                    exampaperObjectiveHolder.mTvExampaperObjectiveCorrectTitle.setVisibility(View.GONE);
                    // The title is the question number followed by the label that questionTitle
                    // gives for the type code.
                    exampaperObjectiveHolder.mTvExampaperObjectiveResultTitle.setText(homeworkAnswerSheetAnswerPojo.getQuestionNo() + ". " + questionTitle.get(homeworkAnswerSheetAnswerPojo.getQuestionType()));
                    String title = homeworkAnswerSheetAnswerPojo.getTitle();
                    title = UrlUtils.formateHtmlStr(title);
                    // The two entries are passed as the width and height limits for images in the
                    // setHtml call below.
                    int[] screenSize = UrlUtils.getShowImgSize(context, title);
                    Logger.i("GifHeaderParser","题目的图片的最宽为："+screenSize[0]+"，最高为："+screenSize[1]);
                    title = UrlUtils.dealImageHtmlWithSize(title);
                    // getTextSize returns pixels as a float; adding 0.5 before the int cast rounds
                    // to the nearest whole pixel, so 41.6 becomes 42.
                    int textSize = (int) (exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerContent.getTextSize() + 0.5);
                    exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerContent.setHtml(title, screenSize[0], screenSize[1], textSize);
                    exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerContent.setVisibility(View.VISIBLE);
                    List<OptionPojo> optionPojoList = homeworkAnswerSheetAnswerPojo.getOptionPojoList();
                    // A new option adapter is built on every bind, so a recycled row never shows
                    // the previous question's options.
                    exampaperObjectiveHolder.mAdapter = new ExampaperResultObjectiveOptionAdapter(context, optionPojoList, homeworkAnswerSheetAnswerPojo.getQuestionType());
                    exampaperObjectiveHolder.mLvChoiceResultOptions.setAdapter(exampaperObjectiveHolder.mAdapter);
                    exampaperObjectiveHolder.mLvChoiceResultOptions.setVisibility(View.VISIBLE);

                    // Copied into a final local so the anonymous listener can reach this row's
                    // content view.
                    final ExampaperResultObjectiveHolder finalExampaperObjectiveHolder1 = exampaperObjectiveHolder;
                    exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerContent.setOnImageClickListener(new RichTextView.ImageClickListener() {
                        @Override
                        public void onImageClick(String imgUrl, String[] imgs, int position) {
                            // Tapping an image in the question opens it full screen in a focusable
                            // popup, and tapping the photo dismisses the popup.
                            View contentView = LayoutInflater.from(context).inflate(R.layout.popu_image, null);
                            PhotoView imageView = (PhotoView) contentView.findViewById(R.id.pv_popu_image);
                            Glide.with(ExampaperResultAdapter.this.context).load(imgUrl).into(imageView);
                            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                                @Override
                                public void onPhotoTap(View view, float x, float y) {
                                    popupWindow.dismiss();
                                }
                            });
                            popupWindow.setTouchable(true);
                            popupWindow.setOutsideTouchable(true);
                            // Gives the popup a background drawable with no bitmap, so that
                            // outside touches can close it on platform versions that require a
                            // background for this.
                            popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
                            popupWindow.showAtLocation(finalExampaperObjectiveHolder1.mTvExampaperObjectiveResultAnswerContent, Gravity.CENTER, 0, 0);
                        }
                    });

                    // The class accuracy is shown as the raw float with a percent sign; for
                    // example, 85.5 gives "班准率：85.5%".
                    float correctRate = homeworkAnswerSheetAnswerPojo.getCorrectRate();
                    exampaperObjectiveHolder.mTvAnswerAccuracy.setVisibility(View.VISIBLE);
                    exampaperObjectiveHolder.mTvAnswerAccuracy.setText("班准率："+correctRate+"%");
                } else {
                    exampaperObjectiveHolder.mTvExampaperObjectiveResultTitle.setVisibility(View.GONE);
                    exampaperObjectiveHolder.mTvExampaperObjectiveCorrectTitle.setVisibility(View.VISIBLE);
                    exampaperObjectiveHolder.mTvExampaperObjectiveCorrectTitle.setText("第 " + type + " 次订正");
                    exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerContent.setVisibility(View.GONE);
                    exampaperObjectiveHolder.mLvChoiceResultOptions.setVisibility(View.GONE);
                    exampaperObjectiveHolder.mTvAnswerAccuracy.setVisibility(View.GONE);
                    exampaperObjectiveHolder.mTvAnswerAccuracy.setText("");
                }
            }
        }else if(viewType == TYPE_ZHUGUAN){
            if(null != homeworkAnswerSheetAnswerPojos && homeworkAnswerSheetAnswerPojos.size()>0){
                HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo = homeworkAnswerSheetAnswerPojos.get(0);
                if(homeworkAnswerSheetAnswerPojo.isNest()){
                    exampaperSubjectiveHolder.mSpace.setVisibility(View.VISIBLE);
                    exampaperSubjectiveHolder.mSpaceLine.setVisibility(View.VISIBLE);
                }else {
                    exampaperSubjectiveHolder.mSpace.setVisibility(View.GONE);
                    exampaperSubjectiveHolder.mSpaceLine.setVisibility(View.GONE);
                }

                String questionType = homeworkAnswerSheetAnswerPojo.getQuestionType();
                // Fill-in rows hide the score block entirely. Other rows choose by the right flag:
                // -1 hides the block, 0 or 1 shows the score, and any other value hides only the
                // score text while the block keeps whatever visibility it already had.
                if ("tiankong".equals(questionType)) {
                    exampaperSubjectiveHolder.mLlScoreAndAnswer.setVisibility(View.GONE);
                } else {
                    switch (homeworkAnswerSheetAnswerPojo.getRight()){
                        case -1:
                            exampaperSubjectiveHolder.mLlScoreAndAnswer.setVisibility(View.GONE);
                            break;
                        case 0:
                        case 1:
                            exampaperSubjectiveHolder.mLlScoreAndAnswer.setVisibility(View.VISIBLE);
                            exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerScore.setVisibility(View.VISIBLE);
                            float totalScore = homeworkAnswerSheetAnswerPojo.getTotalScore();
                            float score = homeworkAnswerSheetAnswerPojo.getScore();
                            if ("tiankong".equals(homeworkAnswerSheetAnswerPojo.getQuestionType())) {
                                String rightDetail = homeworkAnswerSheetAnswerPojo.getRightDetail();
                                if(!TextUtils.isEmpty(rightDetail)){
                                    String[] rightDetailInfo = rightDetail.split("[|]");
                                    if(rightDetailInfo.length>0){
                                        totalScore *= rightDetailInfo.length;
                                    }
                                }
                            }
                            // A total of 0.01 or less is replaced by a fixed default for the type.
                            // For example, a jianda answer scoring 7 with a total of 0 shows
                            // "得分：7.0/10.0". Types without a default keep their own total.
                            if(totalScore<=0.01){
                                String type = homeworkAnswerSheetAnswerPojo.getQuestionType();
                                if("tiankong".equals(type)){
                                    totalScore = 3.0f;
                                }else if("jianda".equals(type)){
                                    totalScore = 10.0f;
                                }else if("zuowen_en".equals(type)){
                                    totalScore = 15.0f;
                                }else if("zuowen_cn".equals(type)){
                                    totalScore = 60.0f;
                                }
                            }
                            exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerScore.setText("得分：" + score + "/" + (totalScore));
                            break;
                        default:
                            exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerScore.setVisibility(View.INVISIBLE);
                            break;
                    }
                }

                // Step scores are pipe-separated, and the regex [|] matches a literal pipe. For
                // example, "2|3" shows "第1步:2分  第2步:3分  ". split drops trailing empty parts, so
                // "2|3|" gives the same two steps.
                String stepScore = homeworkAnswerSheetAnswerPojo.getStepScore();
                if(TextUtils.isEmpty(stepScore)){
                    exampaperSubjectiveHolder.mTvStepScore.setVisibility(View.GONE);
                }else {
                    String[] stepScores = stepScore.split("[|]");
                    StringBuilder sb = new StringBuilder();
                    if(stepScores != null && stepScores.length>0){
                        int length = stepScores.length;
                        for(int i = 0; i<length; i++){
                            sb.append("第").append(String.valueOf(i+1)).append("步:").append(stepScores[i]).append("分  ");
                        }
                    }
                    exampaperSubjectiveHolder.mTvStepScore.setVisibility(View.VISIBLE);
                    exampaperSubjectiveHolder.mTvStepScore.setText(sb.toString());
                }


                String content = homeworkAnswerSheetAnswerPojo.getContent();
                //填空题的批改图片只在 fillAnswerMap 记录的题号下显示，其余题显示提示
                if("tiankong".equals(questionType)){
                    // The comparison is against the number the constructor stored for this exact
                    // content string.
                    if(homeworkAnswerSheetAnswerPojo.getQuestionNo() == fillAnswerMap.get(content)){
                        exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setVisibility(View.VISIBLE);

                        // Each bind builds a new sub-item adapter from the first record and takes
                        // grid clicks from that adapter's mItemClickListener, so clicks always
                        // refer to the current row's record.
                        exampaperSubjectiveHolder.madapter = new ExampaperSubjectiveSubItemAdapter(context, homeworkAnswerSheetAnswerPojos.get(0),questionType);
                        // Fill-in images are laid out in two columns; the other subjective types
                        // use one.
                        exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setNumColumns(2);
                        exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setOnItemClickListener(exampaperSubjectiveHolder.madapter.mItemClickListener);
                        exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setAdapter(exampaperSubjectiveHolder.madapter);
                        exampaperSubjectiveHolder.mFillAnswerHint.setVisibility(View.GONE);
                    }else {
                        exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setVisibility(View.GONE);
                        exampaperSubjectiveHolder.mFillAnswerHint.setVisibility(View.VISIBLE);
                        // The hint is HTML so that the target question number renders in bold red.
                        String hint = "(该填空题批改结果统一见第<font color=\"#FF0000\"><b>"+String.valueOf(fillAnswerMap.get(content))+"</b></font>题)";
                        exampaperSubjectiveHolder.mFillAnswerHint.setHtml(hint, DensityUtils.dip2px(context, 0.0f), DensityUtils.dip2px(context, 0.0f));
                    }
                }else {
                    exampaperSubjectiveHolder.mFillAnswerHint.setVisibility(View.GONE);
                    exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setVisibility(View.VISIBLE);

                    exampaperSubjectiveHolder.madapter = new ExampaperSubjectiveSubItemAdapter(context, homeworkAnswerSheetAnswerPojos.get(0),questionType);
                    exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setNumColumns(1);
                    exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setOnItemClickListener(exampaperSubjectiveHolder.madapter.mItemClickListener);
                    exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setAdapter(exampaperSubjectiveHolder.madapter);
                }

                if(isShowAnswer){
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerShow.setVisibility(View.INVISIBLE);
                }else {
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerShow.setVisibility(View.INVISIBLE);
                }
                // This follows the same convention as objective rows: 0 is the original answer,
                // and any other value is the correction count shown in the title.
                final int correctType = homeworkAnswerSheetAnswerPojo.getType();

                if (correctType==0) {
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultTitle.setVisibility(View.VISIBLE);
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveCorrectTitle.setVisibility(View.GONE);
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultTitle.setText(homeworkAnswerSheetAnswerPojo.getQuestionNo() + ". " + questionTitle.get(homeworkAnswerSheetAnswerPojo.getQuestionType()));

                    String title = homeworkAnswerSheetAnswerPojo.getTitle();
                    title = UrlUtils.formateHtmlStr(title);
                    title = UrlUtils.dealImageHtmlWithSize(title);
                    int textSize = (int) (exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerContent.getTextSize() + 0.5);

                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerContent.setVisibility(View.VISIBLE);
                    int[] screenSize = UrlUtils.getShowImgSize(context,title);
                    Logger.i("GifHeaderParser","题目的图片的最宽为："+screenSize[0]+"，最高为："+screenSize[1]);
                    // Unlike objective rows, no option list is shown; the question body is
                    // followed only by the answer images set up above.
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerContent.setHtml(title, screenSize[0],screenSize[1], textSize);

                    final ExampaperResultSubjectiveHolder finalExampaperSubjectiveHolder = exampaperSubjectiveHolder;
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerContent.setOnImageClickListener(new RichTextView.ImageClickListener() {
                        @Override
                        public void onImageClick(String imgUrl, String[] imgs, int position) {
                            View contentView = LayoutInflater.from(context).inflate(R.layout.popu_image, null);
                            PhotoView imageView = (PhotoView) contentView.findViewById(R.id.pv_popu_image);
                            Glide.with(ExampaperResultAdapter.this.context).load(imgUrl).into(imageView);
                            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                                @Override
                                public void onPhotoTap(View view, float x, float y) {
                                    popupWindow.dismiss();
                                }
                            });
                            popupWindow.setTouchable(true);
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
                            popupWindow.showAtLocation(finalExampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerContent, Gravity.CENTER, 0, 0);
                        }
                    });

                    float correctRate = homeworkAnswerSheetAnswerPojo.getCorrectRate();
                    exampaperSubjectiveHolder.mTvAccuracy.setVisibility(View.VISIBLE);
                    exampaperSubjectiveHolder.mTvAccuracy.setText("班准率：" + correctRate + "%");
                } else {
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultTitle.setVisibility(View.GONE);
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveCorrectTitle.setVisibility(View.VISIBLE);
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveCorrectTitle.setText("第 " + correctType + " 次订正");

                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerContent.setVisibility(View.GONE);
                    exampaperSubjectiveHolder.mTvAccuracy.setVisibility(View.GONE);
                    exampaperSubjectiveHolder.mTvAccuracy.setText("");
                }

                // Bit 0 of tag marks a model answer, so tag 3 shows the badge and tag 2 hides it.
                // Other bits are not read here.
                int tag = homeworkAnswerSheetAnswerPojo.getTag();
                exampaperSubjectiveHolder.mTvGoodAnswer.setVisibility((tag & 1) == 1 ? View.VISIBLE : View.GONE);

                // Remark ids are pipe-separated, and each one is looked up in homeworkRemarkMap.
                // The texts are joined with "、", so ids "a|b" give the text for a, then "、", then
                // the text for b.
                String remarkId = homeworkAnswerSheetAnswerPojo.getRemarkId();
                String remarkStr = "";
                if(!TextUtils.isEmpty(remarkId)){
                    String[] remarkIds = remarkId.split("[|]");
                    if(remarkIds.length>0){
                        int length = remarkIds.length;
                        for(int i = 0; i < length; i++){
                            if((remarkIds.length-1) == i) {
                                // homeworkRemarkMap is empty when no remarks were given.
                                remarkStr = remarkStr + homeworkRemarkMap.get(remarkIds[i]);
                            }else {
                                remarkStr = remarkStr + homeworkRemarkMap.get(remarkIds[i]) + "、";
                            }
                        }
                    }
                }
                // With no remark ids the string stays empty and the remark line is hidden.
                if (!TextUtils.isEmpty(remarkStr)) {
                    exampaperSubjectiveHolder.mTvRemark.setVisibility(View.VISIBLE);
                    exampaperSubjectiveHolder.mTvRemark.setText("评语：" + remarkStr);
                } else {
                    exampaperSubjectiveHolder.mTvRemark.setVisibility(View.GONE);
                    exampaperSubjectiveHolder.mTvRemark.setText("");
                }
            }
        }else if(viewType == TYPE_PARENT_TITLE){
            if(null != homeworkAnswerSheetAnswerPojos && homeworkAnswerSheetAnswerPojos.size()>0){
                HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo = homeworkAnswerSheetAnswerPojos.get(0);
                String questionType = homeworkAnswerSheetAnswerPojo.getQuestionType();
                // Chapter headers show the title as plain text with a divider. Any other parent
                // type renders its title as HTML, sized the same way as question bodies.
                if("zhangjie".equals(questionType)){
                    parentTitleViewHolder.mTvParentTitleChapter.setVisibility(View.VISIBLE);
                    parentTitleViewHolder.mTvParentTitleChapter.setText(homeworkAnswerSheetAnswerPojo.getTitle());
                    parentTitleViewHolder.mParentTitleDivider.setVisibility(View.VISIBLE);
                    parentTitleViewHolder.mRtvParentTitleQiantao.setVisibility(View.GONE);
                }else {
                    parentTitleViewHolder.mTvParentTitleChapter.setVisibility(View.GONE);
                    parentTitleViewHolder.mParentTitleDivider.setVisibility(View.GONE);
                    parentTitleViewHolder.mRtvParentTitleQiantao.setVisibility(View.VISIBLE);
                    String title = homeworkAnswerSheetAnswerPojo.getTitle();
                    title = UrlUtils.formateHtmlStr(title);
                    title = UrlUtils.dealImageHtmlWithSize(title);
                    int textSize = (int) (parentTitleViewHolder.mRtvParentTitleQiantao.getTextSize() + 0.5);
                    int[] screenSize = UrlUtils.getShowImgSize(context,title);
                    Logger.i("GifHeaderParser","题目的图片的最宽为："+screenSize[0]+"，最高为："+screenSize[1]);
                    parentTitleViewHolder.mRtvParentTitleQiantao.setHtml(title, screenSize[0],screenSize[1], textSize);
                }
            }
        }
        return convertView;
    }

    //<editor-fold desc="getViewTypeCount getItemViewType">
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, so that ListView
        // keeps one recycle pool per layout.
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // An existing row with an empty record list stays at 0, the objective type; getView then
        // inflates the objective layout and fills nothing in it.
        int viewType = 0;
        // Positions past the end, or a null map, fall back to BaseAdapter, which returns 0.
        if(mData!=null && mData.size()>position){
            if(mData.get(position).size() > 0){
                String type = mData.get(position).get(0).getQuestionType();
                // Objective codes come from BaseContents.objectiveStrList. Nested questions and
                // chapter headers share the parent-title layout, and every other code uses the
                // subjective layout.
                if(BaseContents.objectiveStrList.contains(type)){
                    viewType = TYPE_KEGUAN;
                }else if("qiantao".equals(type) || "zhangjie".equals(type)){
                    viewType = TYPE_PARENT_TITLE;
                }else {
                    viewType = TYPE_ZHUGUAN;
                }
            }
        }else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }
    //</editor-fold>

    static class ExampaperResultObjectiveHolder {
        /**
         * Views of one objective row, found by ButterKnife from the layout ids. mAdapter holds the
         * option-list adapter from the latest bind.
         */
        @BindView(R.id.tv_exampaper_objective_result_title)
        TextView mTvExampaperObjectiveResultTitle;
        @BindView(R.id.tv_exampaper_objective_result_answer_content)
        RichTextView mTvExampaperObjectiveResultAnswerContent;
        @BindView(R.id.tv_exampaper_objective_result_answer_mine)
        TextView mTvExampaperObjectiveResultAnswerMine;
        @BindView(R.id.iv_exampaper_objective_result_answer_result)
        ImageView mIvExampaperObjectiveResultAnswerResult;
        @BindView(R.id.tv_exampaper_objective_result_answer_right)
        TextView mTvExampaperObjectiveResultAnswerRight;
        @BindView(R.id.tv_exampaper_objective_correct_title)
        TextView mTvExampaperObjectiveCorrectTitle;
        @BindView(R.id.first_space)
        Space mSpace;
        @BindView(R.id.first_space_line)
        View mSpaceLine;
        @BindView(R.id.lv_choice_result_options)
        MyListView mLvChoiceResultOptions;
        @BindView(R.id.tv_exampaper_objective_result_answer_accuracy)
        TextView mTvAnswerAccuracy;

        /**
         * Set by getView on each bind, not bound from the layout.
         */
        ExampaperResultObjectiveOptionAdapter mAdapter;

        public ExampaperResultObjectiveHolder(View view) {
            // Fills the @BindView fields from the row view; a missing id fails here, when the row
            // is first inflated.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one subjective row: question text, answer-image grid, score, step scores, remark,
     * model-answer badge, class accuracy and the fill-in hint.
     */
    static class ExampaperResultSubjectiveHolder {
        @BindView(R.id.tv_exampaper_subjective_result_title)
        TextView mTvExampaperSubjectiveResultTitle;
        @BindView(R.id.tv_exampaper_subjective_result_answer_content)
        RichTextView mTvExampaperSubjectiveResultAnswerContent;
        @BindView(R.id.gv_exampaper_subjective_result_answer_img)
        MyGridView mGvExampaperSubjectiveResultAnswerImg;
        @BindView(R.id.tv_exampaper_subjective_result_answer_score)
        TextView mTvExampaperSubjectiveResultAnswerScore;
        @BindView(R.id.tv_exampaper_subjective_result_answer_show)
        TextView mTvExampaperSubjectiveResultAnswerShow;
        @BindView(R.id.tv_exampaper_subjective_correct_title)
        TextView mTvExampaperSubjectiveCorrectTitle;
        @BindView(R.id.rtv_exampaper_subjective_answer_hint)
        RichTextView mFillAnswerHint;
        @BindView(R.id.ll_exampaper_subjective_result_content)
        LinearLayout mQuestionContent;
        @BindView(R.id.first_space)
        Space mSpace;
        @BindView(R.id.first_space_line)
        View mSpaceLine;
        @BindView(R.id.ll_score_answer)
        LinearLayout mLlScoreAndAnswer;
        @BindView(R.id.tv_good_answer)
        TextView mTvGoodAnswer;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;
        @BindView(R.id.tv_stepScore)
        TextView mTvStepScore;
        @BindView(R.id.tv_accuracy)
        TextView mTvAccuracy;

        /**
         *主观题内容图片的adapter
         *
         */
        ExampaperSubjectiveSubItemAdapter madapter;

        public ExampaperResultSubjectiveHolder(View view) {
            // Fills the @BindView fields; madapter stays null until getView builds one.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Views for a chapter header or a nested question's stem. getView shows either the chapter
     * text with its divider, or the rich-text stem.
     */
    static class ExampaperResultParentTitleViewHolder {
        @BindView(R.id.tv_parent_title_chapter)
        TextView mTvParentTitleChapter;
        @BindView(R.id.parent_title_divider)
        View mParentTitleDivider;
        @BindView(R.id.rtv_parent_title_qiantao)
        RichTextView mRtvParentTitleQiantao;

        public ExampaperResultParentTitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Posts an ExampaperResultEventType to the RxBus, carrying the clicked view's tagged record
     * and the code 2. The view's tag must be a HomeworkAnswerSheetAnswerPojo, or the cast throws
     * ClassCastException.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo = (HomeworkAnswerSheetAnswerPojo) v.getTag();
            ExampaperResultEventType clickEventType = new ExampaperResultEventType(homeworkAnswerSheetAnswerPojo, 2);
            RxBus.getInstance().post(clickEventType);
        }
    };

    public void setPaperToCard(boolean isPaperToCard) {
        this.isPaperToCard = isPaperToCard;
    }
}
