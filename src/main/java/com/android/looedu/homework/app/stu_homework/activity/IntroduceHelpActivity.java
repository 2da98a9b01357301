/*
 * Help screen whose entries each open HelpActivity with an ordered list of drawable ids to page
 * through. The back arrow closes the screen. Every other bound click builds its own image list and
 * hands it to startHelpActivity, which passes the list as the "imageIds" extra. There is no other
 * state, and the presenter is only created, never called.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.presenter.IntroduceHelpPresenter;
import com.android.looedu.homework.app.stu_homework.view.IntroduceHelpViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;

import java.util.ArrayList;

/**
 * 功能:使用帮助
 */

public class IntroduceHelpActivity extends BaseActivity<IntroduceHelpPresenter> implements IntroduceHelpViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.activity_introduce_help)
    LinearLayout mActivityIntroduceHelp;
    @BindView(R.id.tv_use_guide)
    TextView mTvUseGuide;

    @BindView(R.id.card_take_photo)
    TextView mCardTakePhoto;
    @BindView(R.id.card_right)
    TextView mCardRight;
    @BindView(R.id.card_error)
    TextView mCardError;
    @BindView(R.id.paper_take_photo)
    TextView mPaperTakePhoto;
    @BindView(R.id.paper_right)
    TextView mPaperRight;
    @BindView(R.id.paper_error)
    TextView mPaperError;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;

    @Override
    public int getLayout() {
        return R.layout.activity_introduce_help;
    }

    @Override
    public void setPresenter() {
        // The presenter gets this view but is not used anywhere else on this screen.
        presenter = new IntroduceHelpPresenter(this);
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("使用说明");
    }

    @Override
    public void initView() {
        initTitlelBar();
    }

    @OnClick({R.id.id_back_img, R.id.tv_use_guide, R.id.card_take_photo, R.id.card_right, R.id.card_error, R.id.paper_take_photo, R.id.paper_right, R.id.paper_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.tv_use_guide:
                // Each list holds drawable ids in display order. Adding at indexes 0, 1, 2 and so
                // on in sequence is the same as appending, so list position is page position.
                ArrayList<Integer> paperUseGuide = new ArrayList<>();
                paperUseGuide.add(0,R.drawable.paper_help_guide_img_1);
                paperUseGuide.add(1,R.drawable.paper_help_guide_img_2);
                paperUseGuide.add(2,R.drawable.paper_help_guide_img_3);
                paperUseGuide.add(3,R.drawable.paper_help_guide_img_4);
                paperUseGuide.add(4,R.drawable.paper_help_guide_img_5);
                startHelpActivity(paperUseGuide);
                break;
            case R.id.card_take_photo:
                // Card photo help has two pages, the card correct example one, and the card error
                // examples five.
                ArrayList<Integer> help = new ArrayList<>();
                help.add(0,R.drawable.help_img_1);
                help.add(1,R.drawable.help_img_2);
                startHelpActivity(help);
                break;
            case R.id.card_right:
                ArrayList<Integer> helpRight = new ArrayList<>();
                helpRight.add(0,R.drawable.help_right_img_1);
                startHelpActivity(helpRight);
                break;
            case R.id.card_error:
                ArrayList<Integer> helpFalse = new ArrayList<>();
                helpFalse.add(0,R.drawable.help_false_img_1);
                helpFalse.add(1,R.drawable.help_false_img_2);
                helpFalse.add(2,R.drawable.help_false_img_3);
                helpFalse.add(3,R.drawable.help_false_img_4);
                helpFalse.add(4,R.drawable.help_false_img_5);
                startHelpActivity(helpFalse);
                break;
            case R.id.paper_take_photo:
                // The paper lists follow the same pattern: five photo pages, three correct
                // examples and four error examples.
                ArrayList<Integer> paperHelp = new ArrayList<>();
                paperHelp.add(0,R.drawable.paper_help_img_1);
                paperHelp.add(1,R.drawable.paper_help_img_2);
                paperHelp.add(2,R.drawable.paper_help_img_3);
                paperHelp.add(3,R.drawable.paper_help_img_4);
                paperHelp.add(4,R.drawable.paper_help_img_5);
                startHelpActivity(paperHelp);
                break;
            case R.id.paper_right:
                ArrayList<Integer> paperHelpRight = new ArrayList<>();
                paperHelpRight.add(0,R.drawable.paper_help_right_img_1);
                paperHelpRight.add(1,R.drawable.paper_help_right_img_2);
                paperHelpRight.add(2,R.drawable.paper_help_right_img_3);
                startHelpActivity(paperHelpRight);
                break;
            case R.id.paper_error:
                ArrayList<Integer> paperHelpError = new ArrayList<>();
                paperHelpError.add(0,R.drawable.paper_help_error_img_1);
                paperHelpError.add(1,R.drawable.paper_help_error_img_2);
                paperHelpError.add(2,R.drawable.paper_help_error_img_3);
                paperHelpError.add(3,R.drawable.paper_help_error_img_4);
                startHelpActivity(paperHelpError);
                break;
        }
    }

    /**
     * The list is sent as one extra; ArrayList<Integer> is Serializable, so putExtra takes the
     * Serializable overload. The receiving activity must read the same key, "imageIds".
     */
    private void startHelpActivity(ArrayList<Integer> helpIds) {
        Intent intentHelpFalse = new Intent(this,HelpActivity.class);
        intentHelpFalse.putExtra("imageIds",helpIds);
        startActivity(intentHelpFalse);
    }

    @OnClick(R.id.tv_use_guide)
    public void onClick() {
    }
}
