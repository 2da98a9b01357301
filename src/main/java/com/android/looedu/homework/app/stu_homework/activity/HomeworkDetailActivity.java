/*
 * Shows the details of one homework that arrives in the launching intent. setPresenter reads the
 * serialized HomeworkModel stored under "extra_homework_model" and passes it to a new presenter.
 * initView needs that presenter to exist already, because it reads the model back from it. It then
 * prepares the audio suffix list, the focus handling and the two expandable text views, and either
 * renders the model through showHomeworkDetail or shows a toast and finishes. Rendering fills the
 * text fields, drops seconds from timestamps and, for English homework, splits attachments into a
 * normal list and a listening list, each shown in its own RecyclerView.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.ListenerAttachmentAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.NomalAttachmentAdapter;
import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;
import com.android.looedu.homework.app.stu_homework.presenter.HomeWorkDetailPresenter;
import com.android.looedu.homework.app.stu_homework.view.HomeworkDetailViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.widget.ExpandableTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情页
 */
public class HomeworkDetailActivity extends BaseActivity<HomeWorkDetailPresenter> implements HomeworkDetailViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.tv_homework_detail_title)
    TextView mTvHomeworkDetailTitle;
    @BindView(R.id.iv_homework_detail_teacher_header)
    ImageView mIvHomeworkDetailTeacherHeader;
    @BindView(R.id.tv_homework_detail_teacher_name)
    TextView mTvHomeworkDetailTeacherName;
    @BindView(R.id.tv_homework_detail_create_time)
    TextView mTvHomeworkDetailCreateTime;
    @BindView(R.id.tv_homework_detail_subject)
    TextView mTvHomeworkDetailSubject;
    @BindView(R.id.tv_homework_detail_konwledge)
    TextView mTvHomeworkDetailKonwledge;
    @BindView(R.id.tv_homework_detail_finish_time)
    TextView mTvHomeworkDetailFinishTime;
    @BindView(R.id.ll_homework_detail_content)
    LinearLayout mLlHomeworkDetailContent;
    @BindView(R.id.ll_homework_detail_zyjl)
    LinearLayout mLlHomeworkDetailZyjl;
    @BindView(R.id.activity_homework_detail)
    LinearLayout mActivityHomeworkDetail;
    @BindView(R.id.sv_homework_detail_scrollview)
    ScrollView mSvHomeworkDetailScrollview;
    @BindView(R.id.tv_homework_detail_require_desc)
    TextView mTvHomeworkDetailRequireDesc;
    @BindView(R.id.tv_homework_detail_attachment_desc)
    TextView mTvHomeworkDetailAttachmentDesc;
    @BindView(R.id.rev_homework_detail_attachment)
    RecyclerView mRevHomeworkDetailAttachment;
    @BindView(R.id.ll_homework_detail_require_content)
    LinearLayout mLlHomeworkDetailRequireContent;
    @BindView(R.id.tv_homework_detail_listener_attachment_desc)
    TextView mTvHomeworkDetailListenerAttachmentDesc;
    @BindView(R.id.rev_homework_detail_listener_attachment)
    RecyclerView mRevHomeworkDetailListenerAttachment;
    @BindView(R.id.tv_download_pdf)
    TextView mTvDownloadPdf;

    private String TAG = "HomeworkDetailActivity";

    private ExpandableTextView mExpTvDescribed;
    private ExpandableTextView mExpTvRequire;
    /**
     * Upper-cased file suffixes with the leading dot. In the English branch, an attachment whose
     * upper-cased suffix is in this list goes to the listening list. The list is filled in
     * initView, so showHomeworkDetail must not run before initView.
     */
    private List<String> mVoiceFile;

    @Override
    public int getLayout() {
        return R.layout.activity_homework_detail;
    }

    /**
     * Binds the presenter to this view and stores the intent's model in it. getSerializableExtra
     * gives null when the extra is absent, and initView handles that case by finishing the screen.
     */
    @Override
    public void setPresenter() {
        presenter = new HomeWorkDetailPresenter(this);
        HomeworkModel homeworkModel = (HomeworkModel) getIntent().getSerializableExtra("extra_homework_model");
        presenter.setHomeworkModle(homeworkModel);
    }

    @Override
    public void initView() {
        //初始化语音文件后缀
        mVoiceFile = new ArrayList<>();
        mVoiceFile.add(".MP3");
        mVoiceFile.add(".WAV");
        mVoiceFile.add(".WMA");

        // Runs before the expandable text and the attachment lists are filled, so the ScrollView
        // is already set up to take focus ahead of the children added later.
        disableAutoScrollToBottom();

        initTitlelBar();

        //可伸缩的文本加载
        mExpTvDescribed = (ExpandableTextView) findViewById(R.id.exp_detail_described).findViewById(R.id.expand_text_view);
        // Both ExpandableTextViews carry the same id, expand_text_view, so each one is looked up
        // inside its own container (exp_detail_described and exp_detail_require). A direct lookup
        // on the activity would not tell the two apart.
        mExpTvRequire = (ExpandableTextView) findViewById(R.id.exp_detail_require).findViewById(R.id.expand_text_view);

        // 获取intent中的作业详情
        HomeworkModel homeworkModle = presenter.getHomeworkModle();
        // A null model means the intent carried no homework, so nothing is rendered and the screen
        // closes right after the toast.
        if (null != homeworkModle) {
            showHomeworkDetail(homeworkModle);
        } else {
            Toast.makeText(HomeworkDetailActivity.this, "获取作业详情失败，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Single handler for the views that the binding class wires to onClick. The action is chosen
     * by the clicked view's id, and the PDF download is handed to the presenter.
     */
    @OnClick({R.id.id_back_img, R.id.tv_download_pdf, R.id.ll_homework_detail_zyjl})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.id_back_img:
                finish();
                break;
            case R.id.tv_download_pdf:       //下载pdf
                presenter.downloadHomeworkPdf();
                break;
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("作业详情");
    }

    /**
     * 显示作业详情
     * @param homeworkModel
     */
    @Override
    public void showHomeworkDetail(HomeworkModel homeworkModel) {
        // With a null model, every view keeps the state it was given in the layout.
        if (null != homeworkModel) {
            //作业类型
            String homeworkKind = homeworkModel.getHomeworkKind();
            // Kinds "3" and "1" hide the PDF link and stop it from taking clicks. Every other kind
            // shows it, including a null kind, because the comparisons are written as
            // constant.equals(value).
            if ("3".equals(homeworkKind) || "1".equals(homeworkKind)) {
                mTvDownloadPdf.setVisibility(View.GONE);
                mTvDownloadPdf.setClickable(false);
            } else {
                mTvDownloadPdf.setVisibility(View.VISIBLE);
                mTvDownloadPdf.setClickable(true);

            }

            //作业标题
            mTvHomeworkDetailTitle.setText(homeworkModel.getHomework_name());

            //老师头像
            String teacher_header = "";
            Glide.with(this).load(teacher_header).error(R.drawable.avater).into(mIvHomeworkDetailTeacherHeader);

            //老师姓名
            mTvHomeworkDetailTeacherName.setText(homeworkModel.getCreate_user_name() + " 老师");

            //作业创建时间. 时间格式处理
            String create_time = homeworkModel.getCreate_time();
            //去除秒
            if (create_time != null && create_time.lastIndexOf(":") != -1) {
                // Keeps everything before the last colon. For example, "12:30:15" becomes "12:30".
                // A value that has no seconds part is still cut at its last colon, so "12:30"
                // becomes "12". A value with no colon is shown unchanged.
                create_time = create_time.substring(0, create_time.lastIndexOf(":"));
            }
            mTvHomeworkDetailCreateTime.setText(create_time);

            //作业科目
            String subject = homeworkModel.getSubject();
            mTvHomeworkDetailSubject.setText(TextUtils.isEmpty(subject) ? "未知" : subject);

            //知识点  单元 课程
            String konwledge = homeworkModel.getUnit() + " " + homeworkModel.getCourse();
            mTvHomeworkDetailKonwledge.setText(konwledge);

            //作业完成时间
            String finish_time = homeworkModel.getFinish_time();
            //去除秒的显示
            if (finish_time != null && finish_time.lastIndexOf(":") != -1) {
                // Uses the same last-colon trimming as the creation time above, so the same worked
                // values apply.
                finish_time = finish_time.substring(0, finish_time.lastIndexOf(":"));
            }
            mTvHomeworkDetailFinishTime.setText(finish_time);

            //作业说明
            String homeworkDesc = homeworkModel.getHomework_desc();
            if (TextUtils.isEmpty(homeworkDesc)) {
                homeworkDesc = "暂无作业说明。";
            }
            // Two full-width spaces are added in front as a paragraph indent. A null or empty
            // description has already been replaced by the fixed placeholder text.
            mExpTvDescribed.setText("　　" + homeworkDesc);

            //作业要求
            String requirement = homeworkModel.getRequirement();
            if (TextUtils.isEmpty(requirement)) {
                requirement = "暂无作业要求。";
            }
            mExpTvRequire.setText("　　" + requirement);

            //作业附件
            //全部的附件
            List<MediaPojo> allAttaches = homeworkModel.getAttachMedias();
            // Stays null unless the subject is English. The listening section below therefore
            // stays hidden for every other subject.
            List<MediaPojo> listenerAttaches = null;//听力附件
            if (null != allAttaches && allAttaches.size() > 0) {
                List<MediaPojo> nomalAttaches = new ArrayList<>();//普通附件
                // Only the exact subject string 英语 triggers the split. Any other subject, null
                // included, sends all attachments to the normal list without looking at their
                // names.
                if ("英语".equals(subject)) {
                    //如果是英语科目,则把附件分类，听力在下面一项显示
                    listenerAttaches = new ArrayList<>();
                    for (MediaPojo item : allAttaches) {
                        String suXi = "";
                        String mediaName = item.getMediaName();
                        // In the English branch, an attachment with a null or empty name is added
                        // to neither list, so it is not shown at all.
                        if (! TextUtils.isEmpty(mediaName)) {
                            //截取后缀
                            int dotIndex = mediaName.lastIndexOf(".");
                            // The suffix includes the dot and is upper-cased. For example,
                            // "unit1.mp3" gives ".MP3", which is in mVoiceFile, so that file goes
                            // to the listening list. A name with no dot leaves suXi empty, which
                            // matches no entry, so the file counts as a normal attachment.
                            if (- 1 != dotIndex) {
                                suXi = mediaName.substring(dotIndex).toUpperCase();
                            }

                            //是否是听力附件
                            if (mVoiceFile.contains(suXi)) {
                                listenerAttaches.add(item);
                            } else {
                                nomalAttaches.add(item);
                            }
                        }
                    }
                } else {
                    nomalAttaches.addAll(allAttaches);
                }

                //显示普通附件
                if (null != nomalAttaches && nomalAttaches.size() > 0) {
                    mTvHomeworkDetailAttachmentDesc.setVisibility(View.VISIBLE);
                    mRevHomeworkDetailAttachment.setVisibility(View.VISIBLE);
                    // Each section gets its own vertical LinearLayoutManager. Its adapter receives
                    // the filtered list together with the homework id.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    mRevHomeworkDetailAttachment.setLayoutManager(layoutManager);
                    NomalAttachmentAdapter nomalAttachmentAdapter = new NomalAttachmentAdapter(this, nomalAttaches, homeworkModel.getHomework_id());
                    mRevHomeworkDetailAttachment.setAdapter(nomalAttachmentAdapter);
                } else {
                    mTvHomeworkDetailAttachmentDesc.setVisibility(View.GONE);
                    mRevHomeworkDetailAttachment.setVisibility(View.GONE);
                }


                //显示听力附件
                if (null != listenerAttaches && listenerAttaches.size() > 0) {
                    mTvHomeworkDetailListenerAttachmentDesc.setVisibility(View.VISIBLE);
                    mRevHomeworkDetailListenerAttachment.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    mRevHomeworkDetailListenerAttachment.setLayoutManager(layoutManager);
                    // The listening adapter gets only the audio-suffixed items. This list is
                    // non-empty only in the English branch.
                    ListenerAttachmentAdapter listenerAttachmentAdapter = new ListenerAttachmentAdapter(this, listenerAttaches, homeworkModel.getHomework_id());
                    mRevHomeworkDetailListenerAttachment.setAdapter(listenerAttachmentAdapter);
                } else {
                    mTvHomeworkDetailListenerAttachmentDesc.setVisibility(View.GONE);
                    mRevHomeworkDetailListenerAttachment.setVisibility(View.GONE);
                }
            } else {
                // With a null or empty attachment list, both attachment titles and both
                // RecyclerViews are hidden.
                mTvHomeworkDetailAttachmentDesc.setVisibility(View.GONE);
                mRevHomeworkDetailAttachment.setVisibility(View.GONE);
                mTvHomeworkDetailListenerAttachmentDesc.setVisibility(View.GONE);
                mRevHomeworkDetailListenerAttachment.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Makes the ScrollView itself focusable and moves focus to it on every touch. A focusable
     * child therefore does not keep focus and pull the page down when content loads or when the
     * user touches the page.
     */
    private void disableAutoScrollToBottom () {
        // FOCUS_BEFORE_DESCENDANTS offers focus to the ScrollView before any of its children.
        mSvHomeworkDetailScrollview.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);

        //让ScrollView自身先获取焦点，避免子控件获取焦点后自动滚动
        mSvHomeworkDetailScrollview.setFocusable(true);
        mSvHomeworkDetailScrollview.setFocusableInTouchMode(true);

        //触摸时请求焦点，事件不消耗
        mSvHomeworkDetailScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }
}
