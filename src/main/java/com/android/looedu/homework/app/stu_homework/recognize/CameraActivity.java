/*
 * Hosts the camera page for uploading homework answers: it places the camera fragment, passes
 * shutter taps to that fragment and passes upload taps to the presenter. initView reads the
 * homework and class ids from the launching intent and hands them to the presenter, which runs the
 * upload and reports back through uploadResult. A loading dialog is shown before the upload starts
 * and dismissed when the result arrives, and the page closes only when the upload succeeds.
 */
package com.android.looedu.homework.app.stu_homework.recognize;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.presenter.CameraViewPresenter;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework.app.stu_homework.utils.LoadingDialog;
import com.android.looedu.homework.app.stu_homework.view.CameraViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.Logger;

import java.io.File;
import java.util.List;

/**
 * 拍照页面，拍照后对照片进行识别，并上传答案
 */

public class CameraActivity extends BaseActivity<CameraViewPresenter> implements CameraViewInterface, View.OnClickListener {

    @Override
    public int getLayout() {
        return R.layout.activity_camera;
    }

    private static final int MY_WRITE_PERMISSION = 1;

    private String TAG = "CameraActivity";

    List<HomeworkAnswerSheetAnswerPojo> list;

    @BindView(R.id.id_title_txt)
    TextView titleTxt;

    private Camera2BasicFragment fragment;
    private File xmlFile;

    private String homeworkId;
    private String homeworkClassId;
    private ImageView takeImg;
    private LoadingDialog loadingDialog;
    private int currentPage;
    private int totalPage;

    AnswersheetPaper paper;
    /**
     * Text of the loading dialog that onClick shows while an upload runs.
     */
    public static String LOADING_MSG = "请稍候......";
    public static String ERROR_HOMEWORK_ID = "您上传的不是本次作业的答题卡！";
    public static String NOTIFY_PAGE_SAME = "该答题页面已拍照，是否覆盖";

    private boolean isUpload = false;

    public CameraActivity() {
    }

    @Override
    public void setPresenter() {
        // Creates the presenter with this activity as its view; initView calls setters on it, so
        // it has to exist before then.
        presenter = new CameraViewPresenter(this);
    }

    @Override
    public void initView() {

        // Reuses an existing fragment instance rather than building a second one, and replace then
        // puts it in the container in place of whatever was there.
        if (null == fragment)
            fragment = Camera2BasicFragment.newInstance();

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        takeImg = (ImageView) findViewById(R.id.id_photo_img);
        takeImg.setOnClickListener(this);
        Intent intent = getIntent();
        // ImageSaver reads this same "extra_homework_id" extra from its Activity's intent; a
        // missing extra gives null, which is passed on to the presenter unchanged.
        homeworkId = intent.getStringExtra("extra_homework_id");
        homeworkClassId = intent.getStringExtra("extra_homework_class_id");
        presenter.setHomeworkId(homeworkId);
        presenter.setHomeworkClassId(homeworkClassId);
        titleTxt.setText("上传答案");


    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the presenter first, before the base class handles it.
        presenter.doActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void uploadResult(boolean success) {
        // Dismisses the dialog shown in onClick on both outcomes; on failure the page stays open
        // and only a log line is written.
        dismissLoading();

        if (success) {
            finish();
        } else {
            Logger.e("uploadResult", "failed");
        }

    }

    @Override
    public void showAnswer(String msg) {

    }


    @Override
    public void onClick(View view) {
        // The shutter image takes a photo through the camera fragment; only the upload button
        // starts an upload.
        if (view.getId() == R.id.id_photo_img) {
            fragment.onClick(view);
        } else if (view.getId() == R.id.id_upload_btn) {
            getLoadingDialog(LOADING_MSG).show();
            presenter.uploadAnswer();
        }

    }


}
