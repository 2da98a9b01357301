/*
 * Shows the answer-sheet pages of one homework, lets the student photograph them, and hands upload
 * to a presenter. A static initializer loads the native recognition library once; if that fails, a
 * shared flag makes initView show a toast and finish. setPresenter reads the homework details from
 * the launching intent, deletes leftover crop files and any old attach.zip, then configures the
 * presenter. initView relies on that presenter to start the download, and the presenter reports
 * back through the view-interface methods that build the page grid, update counts, toggle the
 * camera and enable upload. The crop directory is deleted again in onDestroy.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.StuPageAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.StuPaperHomePresenter;
import com.android.looedu.homework.app.stu_homework.recognize.Camera2BasicFragment;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework.app.stu_homework.view.StuPaperHomeViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;

import java.io.File;

public class StuPaperHomeActivity extends BaseActivity<StuPaperHomePresenter> implements StuPaperHomeViewInterface {

    /**
     * Static, so it is shared by every instance; it becomes false once when the library fails to
     * load and stays false for the rest of the process, because a class's static block runs only
     * once per class load.
     */
    private static boolean isSoAvaliable = true;

    static {
        Logger.e("jni", "load library");

        try {
            System.loadLibrary("homework_shooting_apis");
        } catch (Throwable e) {
            // a missing or incompatible native library throws UnsatisfiedLinkError
            e.printStackTrace();
            isSoAvaliable = false;
        }
    }

    /**
     * These native entry points are backed by the library loaded above; calling any of them when
     * loading failed throws UnsatisfiedLinkError.
     */
    public static native int processAnswersheetPage(String imageBase64, String xmlPath, String cropPaper, String paperID, int scale);

    public static native int processAnswersheetPageV2(String imageBase64, String xmlPath, String cropPaper, String paperID, int scale);

    public static native int releaseXml();

    public static native int processGesture(String iamge);

    public static native int processQR2(String iamge, String qrFile);

    public static native int processQR(String iamge, String qrFile, String paperId);


    @BindView(R.id.id_title_txt)
    TextView titleTxt;
    @BindView(R.id.id_page_grid)
    RecyclerView pageGrid;
    /**
     * Null until initPaperData runs; updateView writes into it, so the presenter must deliver
     * paper data before reporting any captured page.
     */
    private StuPageAdapter pageAdapter;
    @BindView(R.id.id_camera_view)
    FrameLayout cameraView;
    @BindView(R.id.id_upload_btn)
    TextView uploadBtn;
    @BindView(R.id.id_photo_btn)
    ImageButton photoBtn;
    @BindView(R.id.id_photo_layout)
    LinearLayout photoLayout;
    @BindView(R.id.id_page_layout)
    LinearLayout paperLayout;
    @BindView(R.id.id_paper_title_txt)
    TextView paperTitleTxt;
    @BindView(R.id.id_paper_page_txt)
    TextView paperPageTxt;
    private Camera2BasicFragment fragment;

    /**
     * Kept as a field because it is used to build the per-homework attach.zip path.
     */
    private String homeworkId;

    @OnClick(R.id.id_back_img)
    public void backClick() {
        onBackPressed();
    }

    @Override
    public int getLayout() {
        return R.layout.stu_paper_home_layout;
    }

    @Override
    public void setPresenter() {
        Intent intent = getIntent();
        String xml = intent.getStringExtra("extra_homework_xml_path");
        homeworkId = intent.getStringExtra("extra_homework_id");
        String classId = intent.getStringExtra("extra_homework_class_id");
        String homeworkName = intent.getStringExtra("extra_homework_name");
        // Defaults to false when the extra is absent, which selects the mode where every page is
        // expected rather than only the pages to correct.
        boolean isNeedOrder = intent.getBooleanExtra("extra_homework_need_correct", false);
        paperTitleTxt.setText(homeworkName);
        String cropDir = BaseContents.getCropDir();
        File cropFile = new File(cropDir);
        // Clears crop output from an earlier session so this session starts with an empty crop
        // directory.
        if (cropFile.exists()) {
            FileUtil.getInstance();
            FileUtil.deleteFile(cropFile);
        }
        // The id is concatenated directly onto the homework dir, so that dir string must end with
        // a separator; for example with a dir of "/hw/" and id "42" the file is
        // "/hw/42/attach.zip".
        File attachZip = new File(BaseContents.getHomeworkDir() + homeworkId + "/attach.zip");
        if (attachZip.exists()) {
            attachZip.delete();
        }

        presenter = new StuPaperHomePresenter(this);
        presenter.setXmlPath(xml);
        presenter.setHomeworkId(homeworkId);
        presenter.setHomeworkName(homeworkName);
        presenter.setHomeworkClassId(classId);
        presenter.setNeedCorrect(isNeedOrder);
    }

    @Override
    public void initView() {
        if (!isSoAvaliable) {
            Toast.makeText(StuPaperHomeActivity.this, "暂不支持您的手机", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Two columns, scrolling vertically, for the page thumbnails.
        pageGrid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        titleTxt.setText("拍照答题");
        // Starts the presenter's loading flow; the page grid is built later, when the presenter
        // calls initPaperData.
        presenter.download();
    }


    @OnClick(R.id.id_upload_btn)
    public void uploadClick() {
        presenter.toJson();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter handles the result before the base class does.
        presenter.doActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initPaperData() {
        // In correction mode the adapter also receives the flag and the list of pages that need
        // correcting; otherwise it gets only the total page count and the correction type.
        if (presenter.isNeedCorrect()) {
            pageAdapter = new StuPageAdapter(this, presenter.getTotalPages(), true, presenter.getNeedCorrectPages(), presenter.getCorrectType());
            pageGrid.setAdapter(pageAdapter);
            setPageTxt();
            return;
        }
        pageAdapter = new StuPageAdapter(this, presenter.getTotalPages(), presenter.getCorrectType());
        pageGrid.setAdapter(pageAdapter);
        setPageTxt();
    }

    @Override
    public void setPageTxt() {
        if (!presenter.isNeedCorrect()) {
            // For example, with 4 pages and 1 captured, the text reports 4 and 1. In correction
            // mode the first number is the size of the correction list, not the total.
            String pages = "本次作业共有答题卡" + presenter.getTotalPages() + "页，已经拍摄" + presenter.getOkPagesCount() + "页";
            paperPageTxt.setText(pages);
        } else {
            String pages = "本次作业共有" + presenter.getNeedCorrectPages().size() + "页需要订正，已经拍摄" + presenter.getOkPagesCount() + "页";
            paperPageTxt.setText(pages);
        }
    }

    @Override
    public void enableUpload() {
        uploadBtn.setEnabled(true);
        uploadBtn.setTextColor(getResources().getColor(R.color.orange));
    }

    @Override
    public void showCameraView() {
        // showCameraView and dismissCameraView set the same four views to opposite states, so the
        // camera area replaces the page list and upload button, and the reverse.
        paperLayout.setVisibility(View.GONE);
        uploadBtn.setVisibility(View.GONE);
        cameraView.setVisibility(View.VISIBLE);
        photoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissCameraView() {
        paperLayout.setVisibility(View.VISIBLE);
        uploadBtn.setVisibility(View.VISIBLE);
        cameraView.setVisibility(View.GONE);
        photoLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateView(int page, AnswersheetPaper paper) {
        // Only the adapter is updated here; the count text changes only when the presenter also
        // calls setPageTxt.
        pageAdapter.addOkPage(page, paper);
    }

    @Override
    protected void onDestroy() {
        String cropDir = BaseContents.getCropDir();
        File cropFile = new File(cropDir);
        if (cropFile.exists()) {
            FileUtil.getInstance();
            FileUtil.deleteFile(cropFile);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when at least one page has been captured; with zero captured,
        // the screen closes at once.
        if (presenter.getOkPagesCount() > 0) {
            SweetAlertDialog qrDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
            qrDialog.setTitleText("提示");
            qrDialog.setContentText("您尚未完成作答，退出后将不保留拍摄内容，是否退出？");
            qrDialog.setCancelText("取消");
            qrDialog.setConfirmText("退出");
            qrDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    StuPaperHomeActivity.this.finish();
                }
            });
            qrDialog.show();
        } else {
            StuPaperHomeActivity.this.finish();
        }


    }
}
