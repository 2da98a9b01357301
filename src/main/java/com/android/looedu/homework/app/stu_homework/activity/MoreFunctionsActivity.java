/*
 * Shows a "more functions" page: a title bar with a back button and a three-column grid of
 * function items. setPresenter creates a MoreFunctionsPresenter, and initView asks it for the item
 * list, so initView relies on setPresenter having run first. The list goes into a
 * MoreFunctionAdapter on a vertical GridLayoutManager with a grid divider. The back image is the
 * only handled click and closes the page.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.MoreFunctionAdapter;
import com.android.looedu.homework.app.stu_homework.component.RecycleGridDivider;
import com.android.looedu.homework.app.stu_homework.model.MoreFunctionItem;
import com.android.looedu.homework.app.stu_homework.presenter.MoreFunctionsPresenter;
import com.android.looedu.homework.app.stu_homework.view.MoreFunctionsViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;

import java.util.List;

public class MoreFunctionsActivity extends BaseActivity<MoreFunctionsPresenter> implements MoreFunctionsViewInterface {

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
    @BindView(R.id.rcv_more_function)
    RecyclerView mRcvMoreFunction;

    @Override
    public int getLayout() {
        return R.layout.activity_more_functions;
    }

    @Override
    public void setPresenter() {
        presenter = new MoreFunctionsPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        // Three spans per row, vertical, not reversed; for example seven items lay out as rows of
        // 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // The items come from the presenter, so it must already exist when this runs.
        List<MoreFunctionItem> moreFunctionItemList = presenter.getMoreFunctionItemList();
        MoreFunctionAdapter moreFunctionAdapter = new MoreFunctionAdapter(moreFunctionItemList);
        mRcvMoreFunction.setLayoutManager(gridLayoutManager);
        mRcvMoreFunction.setAdapter(moreFunctionAdapter);
        RecycleGridDivider recycleGridDivider = new RecycleGridDivider(this);
        // The divider is added once here; adding it again on a later initView call would stack a
        // second decoration.
        mRcvMoreFunction.addItemDecoration(recycleGridDivider);
    }

    /**
     * Only the back image is bound; any other id falls into the default branch and does nothing.
     */
    @OnClick({R.id.id_back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initTitlelBar() {
        // Only the title text is set; the right-hand title bar views bound above are left as the
        // layout defines them.
        mIdTitleTxt.setText("更多");
    }
}
