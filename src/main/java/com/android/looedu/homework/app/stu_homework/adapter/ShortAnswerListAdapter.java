/*
 * Binds each answer-sheet entry of a marked question to a list row showing its number, class rate,
 * per-step scores, mark icon, answer image, good-answer badge and remarks. The constructor picks a
 * fallback full score from the question-type string. getView uses that fallback only when an
 * entry's own total is -1 or below 0.01. Answer images come from one of two sources: image paths
 * in the check content, merged slot by slot with the answer content, or stroke data drawn into
 * cached PNG files, with the first file's path remembered per row position in pathImgAbs. A row
 * tap posts the entry on RxBus as a CorrectResultEventType with code 5.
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
import com.android.looedu.homework.app.stu_homework.EventType.CorrectResultEventType;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortAnswerListAdapter extends BaseAdapter {
    /**
     * Rows in display order. When null, getCount reports zero, but getItem and getView index it
     * directly.
     */
    private List<HomeworkAnswerSheetAnswerPojo> mData;
    private Context mContext;
    /**
     * Fallback full score, used only for the half-right test when an entry's total is missing. It
     * stays 0 for any questionType not matched in the constructor.
     */
    private float mTotalScore;
    /**
     * 题型
     */
    private String questionType;

    /**
     * Maps a remark id to its text. A missing id makes StringBuilder append the string "null" for
     * that remark.
     */
    private Map<String,String> homeworkRemarkMap;

    /**
     * Stores the list and map references and fixes the fallback full score from questionType. For
     * example, "jianda" gives 10, so an entry with no total of its own that scores 6 gets the
     * half-right icon.
     */
    public ShortAnswerListAdapter(List<HomeworkAnswerSheetAnswerPojo> homeWorkAnswerList,
                                  Context context,String questionType,Map<String,String> homeworkRemarkMap) {
        mData=homeWorkAnswerList;
        mContext=context;
        this.questionType=questionType;
        this.homeworkRemarkMap=homeworkRemarkMap;
        // Created here because getView reads it for every row, including rows without stroke data.
        pathImgAbs=new HashMap<>();
        if("tiankong".equals(questionType)){//填空题
            mTotalScore=3.0f;
        }else if("jianda".equals(questionType)){//简答题
            mTotalScore=10.0f;
        }else if("zuowen_en".equals(questionType)){//英文作文
            mTotalScore=15.0f;
        }else if("zuowen_cn".equals(questionType)){//中文作文
            mTotalScore=60.0f;
        }
    }
    @Override
    public int getCount() {
        return mData == null?0:mData.size();
    }

    @Override
    public HomeworkAnswerSheetAnswerPojo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Maps a row position to the absolute path of that row's first drawn result PNG. Entries are
     * only ever added, so every later getView for the same position loads that file.
     */
    private HashMap<Integer,String> pathImgAbs;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null) {
            convertView=LayoutInflater.from(mContext).inflate(R.layout.short_answer_item_result_item,parent,false);
            holder=new Holder();
            holder.mRlAnswerContent=(RelativeLayout)convertView.findViewById(R.id.rl_short_answer_result_content);
            //按题型调整答案区域高度
            ViewGroup.LayoutParams layoutParams=holder.mRlAnswerContent.getLayoutParams();
            // The answer area height is set only when a row is first inflated. Recycled rows keep
            // it, which works because questionType is fixed for the whole adapter.
            if("tiankong".equals(questionType)) {
                layoutParams.height=DensityUtils.dip2px(mContext,StuContents.FILL_ANSWER_IMG_HEIGHT);
                holder.mRlAnswerContent.setLayoutParams(layoutParams);
            }else{
                layoutParams.height=DensityUtils.dip2px(mContext,StuContents.SHORT_ANSWER_IMG_HEIGHT);
                holder.mRlAnswerContent.setLayoutParams(layoutParams);
            }
            holder.mIvAnswer = (ImageView) convertView.findViewById(R.id.short_answer_result_img);
            holder.mIvResult = (ImageView) convertView.findViewById(R.id.short_answer_result_result);
            holder.mTvDesc = (TextView) convertView.findViewById(R.id.short_answer_result_desc);
            holder.mTvScore = (TextView) convertView.findViewById(R.id.short_answer_result_score);
            holder.mIvMore=(ImageView)convertView.findViewById(R.id.iv_short_answer_result_more);
            holder.mTvQuestionNo=(TextView)convertView.findViewById(R.id.tv_question_number);
            holder.mTvGoodAnswer=(TextView)convertView.findViewById(R.id.tv_good_answer);
            holder.mTvFillAccuracy=(TextView)convertView.findViewById(R.id.tv_short_answer_accuracy);
            holder.mTvAccuracy=(TextView)convertView.findViewById(R.id.tv_accuracy);
            holder.mTvStepScore=(TextView)convertView.findViewById(R.id.tv_stepScore);
            holder.mTvRemark=(TextView)convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
        }else{
            holder=(Holder)convertView.getTag();
        }

        //设置每一步的得分
        HomeworkAnswerSheetAnswerPojo pojo=mData.get(position);
        String stepSocre=pojo.getStepScore();
        if(TextUtils.isEmpty(stepSocre)){
            holder.mTvStepScore.setVisibility(View.GONE);
        }else{
            // split takes a regex, so the bar is bracketed to match a literal '|'. For example,
            // "2|3" yields two parts, labelled as step 1 and step 2.
            String[] stepSocreSplit=stepSocre.split("[|]");
            StringBuilder stepScoreStr=new StringBuilder();
            if(stepSocreSplit!=null&&stepSocreSplit.length>0){
                for(int i=0;i<stepSocreSplit.length;i++){
                    stepScoreStr.append("第").append(String.valueOf(i+1)).append("步:").append(stepSocreSplit[i]).append("分  ");
                }
            }
            holder.mTvStepScore.setVisibility(View.VISIBLE);
            holder.mTvStepScore.setText(stepScoreStr.toString());
        }

        //填入班准率
        int type=pojo.getType();
        holder.mTvQuestionNo.setVisibility(View.VISIBLE);
        int questionNo=pojo.getQuestionNo();
        // Type 0 shows the plain number plus the class rate, in one of two views chosen by
        // questionType. Any other type appends the type value in parentheses and blanks both rate
        // views.
        if(type==0){
            holder.mTvQuestionNo.setText(new StringBuilder().append("第").append(questionNo).append("题").toString());
            float correctRate=pojo.getCorrectRate();
            if("tiankong".equals(questionType)){//填空题
                holder.mTvAccuracy.setVisibility(View.VISIBLE);
                holder.mTvAccuracy.setText(new StringBuilder().append("班准率：").append(correctRate).append("%").toString());
                holder.mTvFillAccuracy.setVisibility(View.GONE);
            }else{//简答题
                holder.mTvAccuracy.setVisibility(View.GONE);
                holder.mTvFillAccuracy.setText(new StringBuilder().append("班准率：").append(correctRate).append("%").toString());
                holder.mTvFillAccuracy.setVisibility(View.VISIBLE);
            }

        }else{
            holder.mTvQuestionNo.setText(new StringBuilder().append("第").append(questionNo).append("题")
                    .append("(订").append(type).append(")").toString());
            if("tiankong".equals(questionType)){//填空题
                // INVISIBLE keeps the rate view's space in the layout, unlike GONE.
                holder.mTvAccuracy.setVisibility(View.INVISIBLE);
                holder.mTvAccuracy.setText("");
                holder.mTvFillAccuracy.setVisibility(View.GONE);
            }else{//简答题
                holder.mTvAccuracy.setVisibility(View.GONE);
                holder.mTvFillAccuracy.setText("");
                holder.mTvFillAccuracy.setVisibility(View.GONE);
            }
        }



        //判断对错情况
        float totalSocre=pojo.getTotalScore();
        float score=pojo.getScore();
        // This test uses the entry's own question type, not the adapter's. For a tiankong entry,
        // the total is multiplied by the number of '|'-separated parts in rightDetail, so total 3
        // with "a|b|c" becomes 9.
        if("tiankong".equals(pojo.getQuestionType())){
            String qustionDetail=pojo.getRightDetail();
            if(!TextUtils.isEmpty(qustionDetail)){
                String[] qustionDetailSplit=qustionDetail.split("[|]");
                int count=qustionDetailSplit.length;
                if(count>0){
                    totalSocre=totalSocre*count;
                }
            }
        }
        // A right value of -1 means unmarked: a text label replaces the score and the icon.
        if(-1 == pojo.getRight()) {//未批改
            holder.mTvDesc.setText("未批改");
            holder.mTvScore.setVisibility(View.GONE);
            holder.mIvResult.setVisibility(View.GONE);
        }else{
            holder.mTvDesc.setText("");
            holder.mTvScore.setVisibility(View.VISIBLE);
            holder.mIvResult.setVisibility(View.VISIBLE);
            // The score text is set before the fallback below, so it shows the entry's own total
            // even when that total is -1.
            holder.mTvScore.setText(new StringBuilder().append("得分：").append(score).append("/").append(totalSocre).toString());
            // A total of -1 or under 0.01 is swapped for mTotalScore, and only the half-right test
            // below uses the swapped value.
            if(-1 == totalSocre || 0.01 > totalSocre) {
                totalSocre=mTotalScore;
            }
            if(pojo.getRight() == 1) {//全对
                Glide.with(mContext).load(R.drawable.right_result_img).into(holder.mIvResult);
            } else if(pojo.getRight() == 0) {
                // With right 0, a score strictly between 0 and the total gives the half-right
                // icon. For example, 4 of 10 is half-right, while 0 or 10 gets the wrong icon.
                if(score>0&&score<totalSocre){
                    Glide.with(mContext).load(R.drawable.half_right_result_img).into(holder.mIvResult);
                }else{
                    Glide.with(mContext).load(R.drawable.wrong_result_img).into(holder.mIvResult);
                }
            }else{
                Glide.with(mContext).load("").into(holder.mIvResult);
            }
        }

        //图片的加载
        String answerSrc=pojo.getContent();
        String correctResultSrc=pojo.getCheckContent();
        // The check content decides the image source. If it mentions PNG or JPG in any case, it is
        // a '|'-separated list of image paths; otherwise it is handled as stroke data below.
        if(!TextUtils.isEmpty(correctResultSrc)){
            if(correctResultSrc.toUpperCase().contains(".PNG")||correctResultSrc.toUpperCase().contains(".JPG")){
                String[] answerSplit = null;
                if (!TextUtils.isEmpty(answerSrc)) {
                    answerSplit = answerSrc.split("[|]");
                }
                String[] correctResultSplit;
                // A leading or trailing bar is padded with a space so split yields a slot there,
                // since trailing empty strings are dropped. This lets the slot count match the
                // answer's.
                if(correctResultSrc.startsWith("|")){
                    correctResultSrc=" "+correctResultSrc;
                }
                if (correctResultSrc.endsWith("|")){
                    correctResultSrc=correctResultSrc+" ";
                }
                correctResultSplit=correctResultSrc.split("[|]");
                // When the counts match, blank checked slots fall back to the student's own image.
                // For example, answer "a|b" and check "|x" become " |x", then "a|x".
                if (answerSplit != null && answerSplit.length == correctResultSplit.length) {
                    for (int i = 0; i < answerSplit.length; i++) {
                        if (TextUtils.isEmpty(correctResultSplit[i])||" ".equals(correctResultSplit[i])) {
                            correctResultSplit[i] = answerSplit[i];
                        }
                    }
                    StringBuilder answerSb = new StringBuilder();
                    for (int i = 0; i < answerSplit.length; i++) {
                        if (i == answerSplit.length - 1) {
                            answerSb.append(correctResultSplit[i]);
                        } else {
                            answerSb.append(correctResultSplit[i]).append("|");
                        }
                    }
                    correctResultSrc = answerSb.toString();
                }
                // From here on, the checked list, merged or not, is the source the display step
                // uses.
                answerSrc = correctResultSrc;
            }else if(!TextUtils.isEmpty(answerSrc)){

                // Otherwise the check content is stroke data, matched slot by slot with the
                // answer. The result images are drawn into a per-user cache directory. This
                // runs only when answerSrc is non-empty, since split is called on it directly.
                String questionId=pojo.getQuestionId();
                int srcType=pojo.getType();
                String homeworkClassId=pojo.getHomeworkClassId();
                String[] answerSplit=answerSrc.split("[|]");
                String[] correctResultSplit=correctResultSrc.split("[|]");
                // Slots are paired by index, so when the counts differ nothing is drawn and no
                // path is recorded.
                if(answerSplit.length==correctResultSplit.length){
                    //设置图片路径
                    String userId="";
                    // The user id comes from the student at BaseContents.childIndex. With no
                    // students it stays empty, leaving that path segment blank.
                    List<StudentPojo> students=App.userModel.getStudents();
                    if(students!=null&&students.size()>0){
                        StudentPojo studentPojo = students.get(BaseContents.childIndex);
                        userId= studentPojo.getStudentId();
                    }
                    File pathImg;
                    for(int i=0;i<answerSplit.length;i++){
                        //当有多个的时候 本地存放的就不在是一个对象 有好几个 image
                        String path=BaseContents.getDrawPathCacheDir()+new StringBuilder().append(userId).append("/").append(homeworkClassId)
                                .append("/").append(questionId).append("_").append(srcType).append("_").append(i).toString();

                        // Each slot's file is named from the cache dir, user id, homework class
                        // id, question id, type and slot index, plus "_result.png". Only slot 0's
                        // path is recorded for the row.
                        pathImg=new File(new StringBuilder().append(path).append("_result.png").toString());
                        if(i==0){
                            pathImgAbs.put(position,pathImg.getAbsolutePath());
                        }
                        // Draws again when the file is absent or empty. DrawPathUtils receives the
                        // same name stem, without the "_result.png" suffix.
                        if(!pathImg.exists()||pathImg.length()<=0){
                            //本地没有批改结果图时重新绘制
                            DrawPathUtils.getDrawAnswerPath(answerSplit[i], correctResultSplit[i], userId, homeworkClassId,
                                    new StringBuilder().append(questionId).append("_").append(srcType).append("_").append(i).toString());
                        }
                    }

                }
            }

        }

        //展示图片
        String showMsg="";
        // Rows with no recorded drawn image load the first answer path through
        // UrlUtils.formateUrl. The more icon shows when there are several slots, and an empty
        // answer shows the placeholder image.
        if(TextUtils.isEmpty(pathImgAbs.get(position))){
            if(!TextUtils.isEmpty(answerSrc)){
                String[] answerSrcSplit=answerSrc.split("[|]");
                if(answerSrcSplit.length>1){
                    showMsg=answerSrcSplit[0];
                    String url= UrlUtils.formateUrl(showMsg);
                    Glide.with(mContext).load(url).asBitmap().fitCenter().error(R.drawable.holder_img).into(holder.mIvAnswer);
                    holder.mIvMore.setVisibility(View.VISIBLE);
                }else{
                    showMsg=answerSrc;
                    String url=UrlUtils.formateUrl(showMsg);
                    Glide.with(mContext).load(url).asBitmap().fitCenter().error(R.drawable.holder_img).into(holder.mIvAnswer);
                    holder.mIvMore.setVisibility(View.GONE);
                }
            }else{
                Glide.with(mContext).load(R.drawable.holder_img).into(holder.mIvAnswer);
            }
        }else{
            // Rows with a recorded drawn image load that local file instead of a URL. The more
            // icon still follows the slot count of answerSrc.
            if(!TextUtils.isEmpty(answerSrc)){
                String[] answerSrcSplit=answerSrc.split("[|]");
                if(answerSrcSplit.length>1){
                    holder.mIvMore.setVisibility(View.VISIBLE);
                }else{
                    holder.mIvMore.setVisibility(View.GONE);
                }
                Glide.with(mContext).load(pathImgAbs.get(position)).asBitmap().fitCenter().error(R.drawable.holder_img).into(holder.mIvAnswer);
            }
        }

        //判断是否需要设置tag
        int tag=pojo.getTag();
        // Bit 0 of tag marks a good answer. For example, tag 3 shows the badge and tag 2 hides it.
        boolean isGoodAnswer=(tag&1)==1;
        if(isGoodAnswer){
            holder.mTvGoodAnswer.setVisibility(View.VISIBLE);
        }else{
            holder.mTvGoodAnswer.setVisibility(View.GONE);
        }
        String remarkIds=pojo.getRemarkId();
        String remarkMsg="";
        String remarkPreStr="";
        if(!TextUtils.isEmpty(remarkIds)){
            String[] remarkIdsSplit=remarkIds.split("[|]");
            if(remarkIdsSplit.length>0){
                // For tiankong with more than two remark ids, only the label prefix is left out.
                // The remark texts are still joined and shown.
                if("tiankong".equals(questionType)&&remarkIdsSplit.length>2){
                    //答案数>2 属于多个答案 不呼出评语
                    remarkPreStr="";
                }else{
                    remarkPreStr="评语：";
                }
                // Joins each id's text with the enumeration comma, so ids "1|2" give text1、text2.
                for(int i=0;i<remarkIdsSplit.length;i++){
                    if(remarkIdsSplit.length-1==i){
                        remarkMsg=new StringBuilder().append(remarkMsg).append(homeworkRemarkMap.get(remarkIdsSplit[i])).toString();
                    }else{
                        remarkMsg=new StringBuilder().append(remarkMsg).append(homeworkRemarkMap.get(remarkIdsSplit[i])).append("、").toString();
                    }
                }
            }
        }
        if(!TextUtils.isEmpty(remarkMsg)){
            holder.mTvRemark.setVisibility(View.VISIBLE);
            holder.mTvRemark.setText(new StringBuilder().append(remarkPreStr).append(remarkMsg).toString());
        }else{
            // INVISIBLE keeps the remark line's space when there is no remark text.
            holder.mTvRemark.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Holds a row's views so a recycled row skips the findViewById lookups.
     */
    static class Holder {
        public RelativeLayout mRlAnswerContent;
        public ImageView mIvAnswer;
        public ImageView mIvResult;
        public TextView mTvDesc;
        public TextView mTvScore;
        public ImageView mIvMore;
        public TextView mTvQuestionNo;
        public TextView mTvGoodAnswer;
        public TextView mTvFillAccuracy;
        public TextView mTvAccuracy;
        public TextView mTvStepScore;
        public TextView mTvRemark;
    }


    /**
     * Public so the hosting list can register it. Each tap posts the tapped entry with code 5 to
     * every RxBus subscriber.
     */
    public AdapterView.OnItemClickListener mItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CorrectResultEventType cer=new CorrectResultEventType(mData.get(position),5);
            RxBus.getInstance().post(cer);
        }
    };

}
