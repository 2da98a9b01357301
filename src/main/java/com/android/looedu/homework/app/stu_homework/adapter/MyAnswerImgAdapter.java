/*
 * Feeds a list view with the images of one student's answer to one question, one row per
 * '|'-separated segment. The constructor picks where the rows come from. When the teacher's check
 * content holds PNG or JPG links, it merges them with the student's answer. Otherwise it maps each
 * segment to a locally drawn cache file. getView and the click listener then read the resulting
 * answerImgs and pathImgAbs lists, and a click posts the tapped image's path or URL on RxBus.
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

public class MyAnswerImgAdapter extends BaseAdapter {

    private Context context;
    private StuQuestionAnswerPojo data;
    private List<String> answerImgs;
    private String questionType;
    private String questionId;
    private String homeworkClassId;
    /**
     * Null when there is no check content. Empty when the check content is image links, or when
     * its segment count differs from the answer's. Otherwise it holds one local result file path
     * per segment, in segment order.
     */
    private List<String> pathImgAbs;

    public MyAnswerImgAdapter(Context context, StuQuestionAnswerPojo data, String questionType, String questionId, String homeworkClassId) {
        this.context = context;
        this.data = data;
        this.questionType = questionType;
        this.questionId = questionId;
        this.homeworkClassId = homeworkClassId;
        String answer = data.getAnswer();
        String checkContent = data.getCheckContent();

        if (!TextUtils.isEmpty(checkContent)) {
            // 存加载完的图片的绝对路径
            pathImgAbs = new ArrayList<>();

            if (!TextUtils.isEmpty(checkContent)) {
                if (checkContent.toUpperCase().contains(".PNG") || checkContent.toUpperCase().contains(".JPG")) {

                    // 学生的答案
                    String[] contentSplit = null;
                    // 老师批改的答案
                    String[] checkContentsplit = null;

                    if (!TextUtils.isEmpty(answer)) {
                        contentSplit = answer.split("[|]");
                    }

                    // 判断老师有没有漏批，有漏批，就用学生的答案填充
                    if (checkContent.startsWith("|")) {
                        // The padding keeps a trailing empty segment, because String.split drops
                        // trailing empty strings. "x.png||" would split into one piece, while
                        // "x.png|| " splits into three and so matches a three-part answer. The
                        // leading pad turns an empty first piece into " ".
                        checkContent = " "+ checkContent;
                    }

                    if (checkContent.endsWith("|")) {
                        checkContent = checkContent +" ";
                    }
                    checkContentsplit = checkContent.split("[|]");

                    // Merging happens only when both sides have the same segment count; otherwise
                    // the check content is used as it stands.
                    if (contentSplit != null && contentSplit.length == checkContentsplit.length) { // 都有答案

                        // 遍历，找出漏批的答案，并替换
                        for(int i=0;i<contentSplit.length;i++){
                            // Example: answer "a.png|b.png|c.png" and check "x.png|| " give the
                            // pieces [x.png, "", " "], so pieces 1 and 2 take the student's b.png
                            // and c.png.
                            if(TextUtils.isEmpty(checkContentsplit[i]) || " ".equals(checkContentsplit[i])){
                                checkContentsplit[i] = contentSplit[i];
                            }
                        }

                        // Rejoins the pieces with '|' and no trailing separator, giving
                        // "x.png|b.png|c.png" for the example above.
                        StringBuilder sb = new StringBuilder();
                        // 重新拼接
                        for (int i=0;i<contentSplit.length;i++){
                            if(i != contentSplit.length-1){
                                sb.append(checkContentsplit[i]).append("|");
                            }else{
                                sb.append(checkContentsplit[i]);
                            }
                        }
                        checkContent = sb.toString();
                    }
                    // The merged check links replace the student's answer as the row source.
                    // pathImgAbs stays empty, so the rows load these links.
                    answer = checkContent;

                }else{
                    // Non-image check content is paired segment by segment with the student's
                    // answer; a null answer yields zero segments.
                    String[] answerSplit = answer == null ? new String[0] : answer.split("[|]");
                    String[] checkContentSplit = checkContent.split("[|]");

                    // 长度一致时，在本地绘制批改后的图片
                    if (answerSplit.length == checkContentSplit.length) {
                        String userId = data.getStudentId();
                        int type = data.getType();
                        // 本地进行图片的绘制工作
                        for (int i = 0; i < answerSplit.length; i++) {
                            // The cache key per segment is student id, class id, then
                            // questionId_type_index. For example, question q1 with type 2 at
                            // segment 0 gives <cacheDir><studentId>/<classId>/q1_2_0, and the
                            // image read back is that path plus "_result.png".
                            String absPath = BaseContents.getDrawPathCacheDir() + userId + "/" + homeworkClassId + "/" + questionId + "_" + type + "_" + i;
                            File file = new File(absPath + "_result.png");
                            pathImgAbs.add(i, file.getAbsolutePath());
                            // The path is recorded before the file exists. getDrawAnswerPath is
                            // called only when the file is missing or empty, so an existing result
                            // is reused.
                            if (!file.exists() || file.length() <= 0) {
                                DrawPathUtils.getDrawAnswerPath(answerSplit[i], checkContentSplit[i], userId,
                                        homeworkClassId, questionId + "_" + type + "_" + i);
                            }
                        }
                    }
                }
            }
        }



        if (answer != null) {
            String[] split = answer.split("[|]");
            // Arrays.asList出来的list是不能移除和添加的
            answerImgs = new ArrayList<>(Arrays.asList(split));
        } else {
            answerImgs = new ArrayList<>();
        }
    }


    @Override
    public int getCount() {
        return answerImgs == null ? 0 : answerImgs.size();
    }

    @Override
    public StuQuestionAnswerPojo getItem(int position) {
        // Every position returns the same answer object; rows are not separate items.
        return data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyAnswerImgViewHolder myAnswerImgViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_answer_img_item, parent, false);
            myAnswerImgViewHolder = new MyAnswerImgViewHolder(convertView);
            // 图片显示大小设置
            ViewGroup.LayoutParams params = myAnswerImgViewHolder.mMyAnswerContent.getLayoutParams();
            // Row height is set once, at inflation. The fill-in type ("tiankong" after
            // switchQuestionType) uses FILL_ANSWER_IMG_HEIGHT dp and other types use
            // SHORT_ANSWER_IMG_HEIGHT dp, both converted to pixels. Recycled rows keep this
            // height, which holds because questionType is fixed per adapter.
            if ("tiankong".equals(StuContents.switchQuestionType(questionType))) {
                params.height = DensityUtils.dip2px(context, StuContents.FILL_ANSWER_IMG_HEIGHT);
            } else {
                params.height = DensityUtils.dip2px(context, StuContents.SHORT_ANSWER_IMG_HEIGHT);
            }
            myAnswerImgViewHolder.mMyAnswerContent.setLayoutParams(params);
            convertView.setTag(myAnswerImgViewHolder);
        } else {
            myAnswerImgViewHolder = (MyAnswerImgViewHolder) convertView.getTag();
        }

        // Prefers the locally drawn result file when pathImgAbs has an entry for this position.
        // Otherwise the answer segment is loaded as a URL after formateUrl.
        if (pathImgAbs != null && pathImgAbs.size()>0&&pathImgAbs.size()>position ) {
            // The application context ties the Glide request to the application lifecycle rather
            // than to this screen; holder_img shows if loading fails.
            Glide.with(context.getApplicationContext()).load(pathImgAbs.get(position)).asBitmap().fitCenter().error(R.drawable.holder_img).into(myAnswerImgViewHolder.mMyAnswerImg);
        } else {
            String url = answerImgs.get(position);
            url = UrlUtils.formateUrl(url);
            Glide.with(context.getApplicationContext()).load(url).asBitmap().fitCenter().error(R.drawable.holder_img).into(myAnswerImgViewHolder.mMyAnswerImg);
        }

        return convertView;
    }

    static class MyAnswerImgViewHolder {
        @BindView(R.id.my_answer_img_content)
        LinearLayout mMyAnswerContent;
        @BindView(R.id.my_answer_img)
        ImageView mMyAnswerImg;

        public MyAnswerImgViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点击我的作答的图片时发送事件
     */
    public AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Uses the same source choice as getView, checked in order. An empty pathImgAbs sends
            // the answer segment, and an indexed pathImgAbs entry sends the local file path. A
            // null pathImgAbs reaches the last branch, which sends the answer segment.
            // Out-of-range positions post nothing.
            if (pathImgAbs != null && pathImgAbs.size() == 0 && answerImgs.size() > position) {
                AnswerDetailEventType clickEventType = new AnswerDetailEventType(data, 1, position, answerImgs.get(position));
                RxBus.getInstance().post(clickEventType);
            } else if (pathImgAbs != null && pathImgAbs.size() > position) {
                AnswerDetailEventType clickEventType = new AnswerDetailEventType(data, 1, position, pathImgAbs.get(position));
                RxBus.getInstance().post(clickEventType);
            }else if (answerImgs.size() > position) {
                AnswerDetailEventType clickEventType = new AnswerDetailEventType(data, 1, position, answerImgs.get(position));
                RxBus.getInstance().post(clickEventType);
            }
        }
    };
}
