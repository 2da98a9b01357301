/*
 * Shows a swipeable pager of full-screen help images. The intent extra "imageIds" supplies the
 * drawable ids, and the optional extra "title" supplies the title. The title bar is hidden when no
 * title is given. Tapping any image or the back button finishes the activity.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.HelpPagerAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.HelpPresenter;
import com.android.looedu.homework.app.stu_homework.view.HelpViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity<HelpPresenter> implements HelpViewInterface {
    @BindView(R.id.vp_help_content)
    ViewPager mVpHelpContent;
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

    /**
     * Read from the intent in initView and used by initTitlelBar; it can be null when the extra is
     * absent.
     */
    private String mTitle;

    /**
     * 应当传入图片的id集合
     */
    private List<Integer> imageIds = null;

    /***********************************************************************************************
     * 基类方法实现
     ***********************************************************************************************/
    @Override
    public int getLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void setPresenter() {
        presenter = new HelpPresenter(this);
    }

    @Override
    public void initView() {
        imageIds = new ArrayList<>();
        // Unchecked cast of the intent extra; the result is null when "imageIds" is missing, and
        // the pager setup below is then skipped.
        imageIds = (List<Integer>) getIntent().getSerializableExtra("imageIds");
        mTitle = getIntent().getStringExtra("title");

        // Called after mTitle is read, because the title bar's visibility depends on it.
        initTitlelBar();

        List<ImageView> images = new ArrayList<>();
        // A null list leaves the pager without an adapter; an empty list gives an adapter with
        // zero pages.
        if (imageIds != null) {
            for (int i = 0; i < imageIds.size(); i++) {
                ImageView img = buildImageView(imageIds.get(i));
                // Every page shares the one listener, so tapping any image closes the screen.
                img.setOnClickListener(clickListener);
                images.add(img);
            }
            HelpPagerAdapter adapter = new HelpPagerAdapter(images);
            mVpHelpContent.setAdapter(adapter);
        }

    }

    /**
     * 创建图片
     *
     * @param id
     * @return
     */
    private ImageView buildImageView(int id) {
        // Builds one full-size page: MATCH_PARENT in both directions, with FIT_XY stretching the
        // drawable to fill it regardless of aspect ratio.
        ImageView iv = new ImageView(this);
        iv.setImageResource(id);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        return iv;
    }

    /***********************************************************************************************
     * 内部类
     ***********************************************************************************************/
    private View.OnClickListener clickListener = new View.OnClickListener() {
        // Closes the screen on a tap anywhere on a help image.
        @Override
        public void onClick(View v) {
            finish();
        }
    };


    /***********************************************************************************************
     * 基类方法重写
     ***********************************************************************************************/
    /**
     * 初始化标题栏
     */
    @Override
    public void initTitlelBar() {
        // A null or empty title hides the whole title bar container; otherwise the container is
        // shown with the title text.
        if (TextUtils.isEmpty(mTitle)) {
            mLlTitleBarContent.setVisibility(View.GONE);
        } else {
            mLlTitleBarContent.setVisibility(View.VISIBLE);
            mIdTitleTxt.setText(mTitle);
        }
    }

    /***********************************************************************************************
     * 自定义点击
     ***********************************************************************************************/
    @OnClick(R.id.id_back_img)
    public void onClick() {
        // Back image handler, bound by the view binding; it takes no view argument.
        finish();
    }
}
