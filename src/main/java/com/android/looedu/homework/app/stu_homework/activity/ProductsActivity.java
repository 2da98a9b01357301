/*
 * Shows the list of sale products, or an empty-state text when there are none. The presenter is
 * built with this activity as its view and reports results back through showProductsList. initView
 * sets the title and a vertical RecyclerView with a one-dp gray divider, then asks the presenter
 * for the list. onResume asks again, so the list is fetched anew whenever the screen comes back to
 * the front. View fields are filled by ProductsActivity_ViewBinding through the @BindView ids.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.ProductsAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.ProductsPresenter;
import com.android.looedu.homework.app.stu_homework.view.ProductsViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.SaleProductPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 *    增值业务列表页
 */

public class ProductsActivity extends BaseActivity<ProductsPresenter> implements ProductsViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.id_title_right_function_img)
    ImageView mIdTitleRightFunctionImg;
    @BindView(R.id.id_title_right_function_desc)
    TextView mIdTitleRightFunctionDesc;
    @BindView(R.id.ll_title_right_function)
    LinearLayout mLlTitleRightFunction;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.rcv_product_list)
    RecyclerView mRcvProductList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @Override
    public int getLayout() {
        return R.layout.activity_products;
    }

    @Override
    public void setPresenter() {
        // Passing this lets the presenter call showProductsList when its request finishes.
        presenter = new ProductsPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvProductList.setLayoutManager(layoutManager);

        // DensityUtils.dip2px turns 1 dp into pixels for this screen, so the divider line keeps
        // the same physical thickness on every display density.
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.gray))
                .size(DensityUtils.dip2px(this, 1.0f))
                .build();

        mRcvProductList.addItemDecoration(divider);

        presenter.getProductsList();
    }

    /**
     * The binding sends clicks on the back image here through ButterKnife's debouncing listener.
     */
    @OnClick(R.id.id_back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("增值购买");
    }

    @Override
    public void showProductsList(List<SaleProductPojo> result) {
        // Treats null and an empty list the same way: the empty text is shown and the list is
        // hidden.
        if (result != null && result.size() > 0) {
            mTvEmpty.setVisibility(View.GONE);
            mRcvProductList.setVisibility(View.VISIBLE);

            // A new adapter is made for every result and replaces the one before it, instead of
            // updating the old adapter's data.
            ProductsAdapter adapter = new ProductsAdapter(result);
            mRcvProductList.setAdapter(adapter);
        } else {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRcvProductList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the products.
        presenter.getProductsList();
    }
}
