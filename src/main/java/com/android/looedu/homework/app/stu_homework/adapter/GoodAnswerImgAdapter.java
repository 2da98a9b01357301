/*
 * Shows one student answer as a list of images, one row for each "|"-separated slot of the answer.
 * The constructor works out each slot's image source once. When the check content names image
 * files, checked images replace the answer images slot by slot. Otherwise the check content is
 * treated as drawing data, and a cached "_result.png" path is recorded for each slot. getView
 * loads a cached path when one exists for the row and otherwise a formatted answer URL. The click
 * listener posts the same choice of image on the RxBus.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.EventType.AnswerDetailEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework.app.stu_homework.utils.DrawPathUtils;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.StuQuestionAnswerPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodAnswerImgAdapter extends BaseAdapter {

    private Context context;
    private StuQuestionAnswerPojo data;
    /**
     * One entry for each row, taken from the answer after any merge in the constructor, so
     * getCount follows this list.
     */
    private List<String> answerImgs;
    /**
     * Stays null when check content is empty and stays empty in the image branch; only the drawing
     * branch fills it, one path for each slot.
     */
    private List<String> pathImgAbs;
    private String questionType;
    private String questionId;
    private String homeworkClassId;

    public GoodAnswerImgAdapter(Context context, StuQuestionAnswerPojo data, String questionType,String questionId,String homeworkClassId){
        this.context = context;
        this.data = data;
        this.questionType = questionType;
        this.questionId = questionId;
        this.homeworkClassId = homeworkClassId;

        String answer = data.getAnswer();
        String checkContent = data.getCheckContent();

        //找到上传的画图文件的绝对路径
        if(!TextUtils.isEmpty(checkContent)){
            pathImgAbs = new ArrayList<>();

            if(!TextUtils.isEmpty(checkContent)){
                // The image branch is chosen by a case-insensitive ".png" or ".jpg" anywhere in
                // the check content; any other non-empty check content goes to the drawing branch.
                if(checkContent.toUpperCase().contains(".PNG") || checkContent.toUpperCase().contains(".JPG")){
                   String[] contentSplit = null;
                    if (!TextUtils.isEmpty(answer)) {
                         contentSplit = answer.split("[|]");
                    }

                    // String.split drops trailing empty strings, so "x.png|" would give one slot
                    // instead of two. Padding both ends with a space keeps every edge slot, and it
                    // reads as " ", which the merge treats as empty.
                    if (checkContent.startsWith("|")) {
                        checkContent = " " + checkContent;
                    }
                    if (checkContent.endsWith("|")) {
                        checkContent = checkContent + " ";
                    }

                    String[] checkContentsplit = checkContent.split("[|]");
                    if (contentSplit != null){
                        // Slots are merged only when the counts match. For example, answer
                        // "a.png|b.png" with check "|x.png" is padded to " |x.png" and split to ["
                        // ", "x.png"]. Slot 0 falls back to "a.png", giving "a.png|x.png".
                        if (contentSplit.length == checkContentsplit.length) {
                            for (int i = 0; i < contentSplit.length; i++) {
                                if (TextUtils.isEmpty(checkContentsplit[i]) || " ".equals(checkContentsplit[i])) {
                                    checkContentsplit[i] = contentSplit[i];
                                }
                            }
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < contentSplit.length; i++) {
                                if (i != contentSplit.length - 1) {
                                    sb.append(checkContentsplit[i]).append("|");
                                } else {
                                    sb.append(checkContentsplit[i]);
                                }
                            }
                            checkContent = sb.toString();
                        }
                    }
                    // Whether merged or not, the check content replaces the answer as the source
                    // of the rows.
                    answer = checkContent;
                }else {

                    // Reached only with non-empty check content; a null answer gives no slots.
                    String[] contentSplit = answer == null ? new String[0] : answer.split("[|]");

                    String[] checkContentSplit = checkContent.split("[|]");
                    // If the counts differ, no paths are recorded and the rows come from the
                    // original answer.
                    if (contentSplit.length == checkContentSplit.length) {
                        String userId = data.getStudentId();
                        int type = data.getType();
                        for (int i = 0; i< contentSplit.length; i++) {
                            // The cache path is keyed by student, homework class, question, answer
                            // type and slot index, so each slot maps to its own file.
                            String absPath = BaseContents.getDrawPathCacheDir() + userId + "/" + homeworkClassId + "/" + questionId + "_" + type + "_" + i;
                            File pathImg = new File(absPath + "_result.png");
                            pathImgAbs.add(i, pathImg.getAbsolutePath());


                            // A missing or zero-length result file makes DrawPathUtils get called
                            // with that slot's answer and check segments. An existing file is
                            // reused.
                            if (!pathImg.exists() || pathImg.length() <= 0) {
                                DrawPathUtils.getDrawAnswerPath(contentSplit[i], checkContentSplit[i], userId, homeworkClassId, questionId + "_" + type + "_" + i);
                            }
                        }
                    }
                }
            }
        }

        // A null answer, possible when there is no check content, gives no rows at all.
        if(answer!=null) {
            String[] split = answer.split("[|]");
            answerImgs = new ArrayList<>(Arrays.asList(split));
        }else {
            answerImgs = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return answerImgs == null ? 0 : answerImgs.size();
    }

    @Override
    public StuQuestionAnswerPojo getItem(int position) {
        // Every row returns the same answer object; rows differ only by image.
        return data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodAnswerImgAdapter.GoodAnswerImgViewHolder holder;
        if(convertView==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.good_answer_img_item, parent, false);
            holder = new GoodAnswerImgAdapter.GoodAnswerImgViewHolder(convertView);

            ViewGroup.LayoutParams layoutParams = holder.mGoodAnswerContent.getLayoutParams();

            // The height is set only when a row is first inflated. Recycled rows keep it, and the
            // question type is fixed for the whole adapter.
            if ("tiankong".equals(StuContents.switchQuestionType(questionType))) {
                layoutParams.height = DensityUtils.dip2px(context, StuContents.FILL_ANSWER_IMG_HEIGHT);
            }else {
                layoutParams.height = DensityUtils.dip2px(context, StuContents.SHORT_ANSWER_IMG_HEIGHT);
            }

            holder.mGoodAnswerContent.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        }else {
            holder = (GoodAnswerImgAdapter.GoodAnswerImgViewHolder) convertView.getTag();
        }

        // The cached drawing result wins whenever a path exists for this row; otherwise the answer
        // slot is formatted into a URL.
        if (pathImgAbs!= null && pathImgAbs.size()>0  && pathImgAbs.size()> position){
            Glide.with(context.getApplicationContext())
                    .load(pathImgAbs.get(position))
                    .asBitmap()
                    .fitCenter()
                    .error(R.drawable.holder_img)
                    .into(holder.mGoodAnswerImg);
        }else {

             String url = answerImgs.get(position);
             url = UrlUtils.formateUrl(url);
             Glide.with(context.getApplicationContext())
                     .load(url)
                     .asBitmap()//强制Glide返回一个Bitmap对象
                     .fitCenter()
                     .error(R.drawable.holder_img)
                     .into(holder.mGoodAnswerImg);
        }

        return convertView;


    }

    public AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            AnswerDetailEventType clickEventType;

            // When no paths were recorded (an empty, non-null list), the raw answer slot is posted
            // without URL formatting. The last branch covers a null list. Positions beyond both
            // lists post nothing.
            if (pathImgAbs!= null && pathImgAbs.size() ==0 && answerImgs.size() > position) {
                clickEventType = new AnswerDetailEventType(data , 1, position,answerImgs.get(position));
                RxBus.getInstance().post(clickEventType);
            }else if (pathImgAbs!= null && pathImgAbs.size()>position) {
                clickEventType = new AnswerDetailEventType(data , 1, position,pathImgAbs.get(position));
                RxBus.getInstance().post(clickEventType);
            } else   if (answerImgs.size() > position) {
                clickEventType = new AnswerDetailEventType(data, 1, position,answerImgs.get(position));
                RxBus.getInstance().post(clickEventType);
            }

        }
    };

    /**
     * Fields are filled by the generated binding class through ButterKnife.bind; getView keeps one
     * instance in each row's tag.
     */
    static class GoodAnswerImgViewHolder{

        @BindView(R.id.good_answer_img)
        ImageView mGoodAnswerImg;
        @BindView(R.id.good_answer_img_content)
        LinearLayout mGoodAnswerContent;

        public GoodAnswerImgViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }

}
