/*
 * Shows the class timetable. initView sets the title and asks the presenter for the timetable of
 * type CLASS_TYPE, and the presenter answers through updateUi. updateUi fills in the school, class
 * and update time, then loads the timetable image into a PhotoView with Glide. When no timetable
 * arrives, it shows a placeholder text and hides the image.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.presenter.CurriculumSchedulePresenter;
import com.android.looedu.homework.app.stu_homework.view.CurriculumScheduleViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.SyllabusPojo;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;

/**
 * 课表
 */
public class CurriculumScheduleActivity extends BaseActivity<CurriculumSchedulePresenter>
        implements CurriculumScheduleViewInterface {


    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.tv_curriculum_schedule_school_name)
    TextView mTvCurriculumScheduleSchoolName;
    @BindView(R.id.tv_curriculum_schedule_class_name)
    TextView mTvCurriculumScheduleClassName;
    @BindView(R.id.tv_curriculum_schedule_update_time)
    TextView mTvCurriculumScheduleUpdateTime;
    @BindView(R.id.pv_curriculum_schedule_img)
    PhotoView mPvCurriculumScheduleImg;
    /**
     * Type codes passed to the presenter's getCurriculumScheduleByType. "1" selects the class
     * timetable and "2" a personal one.
     */
    private String CLASS_TYPE = "1";//公共课表
    private String SELF_TYPE = "2";//个人课表
    @Override
    public int getLayout() {
        return R.layout.activity_curriculum_schedule;
    }

    @Override
    public void setPresenter() {
        presenter = new CurriculumSchedulePresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        //初始化
        presenter.getCurriculumScheduleByType(CLASS_TYPE);
    }


    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("课程表");
    }

    @Override
    public void updateUi(SyllabusPojo syllabusPojo) {
        // With null, only the school-name field is reused for the "暂无课表" text and the image is
        // hidden. The class and time fields keep their layout text.
        if (syllabusPojo!=null){
            // The school name comes from the App user model's student at BaseContents.childIndex,
            // not from the timetable record.
            mTvCurriculumScheduleSchoolName.setText("学校：" + App.userModel.getStudents()
                    .get(BaseContents.childIndex).getSchoolName());
            mTvCurriculumScheduleClassName.setText("班级：" + syllabusPojo.getClass_name());
            mTvCurriculumScheduleUpdateTime.setText("最后更新时间："
                    + syllabusPojo.getUpdate_time_Str());
            String syllabusUrl = syllabusPojo.getSyllabus_img();
            // The raw address is passed through UrlUtils.formateUrl before Glide loads it.
            syllabusUrl = UrlUtils.formateUrl(syllabusUrl);
            // holder_img shows while loading and again if loading fails.
            Glide.with(this).load(syllabusUrl).error(R.drawable.holder_img)
                    .placeholder(R.drawable.holder_img)
                    .into(mPvCurriculumScheduleImg);
        } else {
            mTvCurriculumScheduleSchoolName.setText("暂无课表");
            mPvCurriculumScheduleImg.setVisibility(View.GONE);
        }

    }

    /**
     * Only the back image is wired to this method, and it closes the screen.
     */
    @OnClick(R.id.id_back_img) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
        }
    }
}
