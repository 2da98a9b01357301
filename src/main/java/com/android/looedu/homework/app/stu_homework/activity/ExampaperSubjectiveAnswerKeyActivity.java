/*
 * Shows the reference answer to a subjective question. It reads an HTML string from the intent and
 * renders it in a rich text view, with two size arguments each given as 100 dp converted to
 * pixels. If the string is null or empty, only the title is set and the content stays blank. The
 * back image closes the screen.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.presenter.ExampaperSubjectiveAnswerKeyPresenter;
import com.android.looedu.homework.app.stu_homework.view.ExampaperSubjectiveAnswerKeyViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;

/**
 * 功能描述：主观题题目参考答案
 */
public class ExampaperSubjectiveAnswerKeyActivity extends BaseActivity<ExampaperSubjectiveAnswerKeyPresenter> implements ExampaperSubjectiveAnswerKeyViewInterface {
    private String TAG = "ExampaperSubjectiveAnswerKeyActivity";

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.activity_exampaper_subjective_answer_key)
    LinearLayout mActivityExampaperSubjectiveAnswerKey;
    @BindView(R.id.rtv_exampaper_subjective_answer_key_content)
    RichTextView mRtvExampaperSubjectiveAnswerKeyContent;

    @Override
    public int getLayout() {
        return R.layout.activity_exampaper_subjective_answer_key;
    }

    @Override
    public void setPresenter() {
        presenter = new ExampaperSubjectiveAnswerKeyPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        // The extra holds the answer as HTML markup, which setHtml renders.
        String subjectiveKey = getIntent().getStringExtra("extra_exampaper_subjective_key");
        // TextUtils.isEmpty is true for both null and "", so neither is rendered.
        if (!TextUtils.isEmpty(subjectiveKey)) {
            mRtvExampaperSubjectiveAnswerKeyContent.setHtml(subjectiveKey,
                    DensityUtils.dip2px(ExampaperSubjectiveAnswerKeyActivity.this, 100),
                    DensityUtils.dip2px(ExampaperSubjectiveAnswerKeyActivity.this, 100));

            mRtvExampaperSubjectiveAnswerKeyContent.setOnImageClickListener(new RichTextView.ImageClickListener() {
                @Override
                public void onImageClick(String url, String[] urlList, int position) {

                }
            });
        }
    }

    /**
     * The binder wires this handler to the back image only. It takes no view, because that is its
     * only click target.
     */
    @OnClick(R.id.id_back_img)
    public void onClick() {
        finish();
    }

    @Override
    public void initTitlelBar() {
        // Only the title text is set here. The right button and description keep their layout
        // defaults.
        mIdTitleTxt.setText("参考答案");
    }
}
