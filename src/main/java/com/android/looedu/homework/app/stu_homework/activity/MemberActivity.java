/*
 * Shows the membership product and lets the user buy it. initView hides the buy button, opens a
 * loading dialog and asks MemberPresenter for member info. The product comes back through
 * showMemberInfo, the view-interface method. That method loads the product's background with Glide
 * and sets the buy button's text, colour, clickability and visibility from the price and from
 * whether the product is already bought. Every branch dismisses the dialog. Tapping the button
 * hands the presenter's current product to OrdersPayActivity and closes this screen, so payment
 * relies on the presenter still holding that product.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.presenter.MemberPresenter;
import com.android.looedu.homework.app.stu_homework.view.MemberViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.SaleProductPojo;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class MemberActivity extends BaseActivity<MemberPresenter> implements MemberViewInterface {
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
    @BindView(R.id.iv_pay_bg)
    ImageView mIvPayBg;
    @BindView(R.id.tv_buy_member)
    TextView mTvBuyMember;

    @Override
    public int getLayout() {
        return R.layout.activity_member;
    }

    @Override
    public void setPresenter() {
        // Must be set before initView runs, because initView calls presenter.getMemberInfo() and
        // would throw on a null presenter.
        presenter = new MemberPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        // The button stays hidden until showMemberInfo decides its state; a null product or a free
        // product leaves it hidden for good.
        mTvBuyMember.setVisibility(View.GONE);
        // Each path through showMemberInfo calls dismissDialog, so this dialog closes whatever the
        // presenter reports.
        showDialog();
        presenter.getMemberInfo();
    }

    /**
     * ButterKnife's setOnClickListener makes the buy view clickable at bind time; the later
     * setClickable(false) calls in showMemberInfo are what block buying when the product is free
     * or already bought.
     */
    @OnClick({R.id.id_back_img, R.id.tv_buy_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.tv_buy_member:
                Intent payIntent = new Intent(this, OrdersPayActivity.class);
                payIntent.putExtra("extra_product", presenter.getProduct());
                startActivity(payIntent);
                // Finishing here removes this screen from the back stack, so backing out of
                // payment does not return to it.
                finish();
                break;
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("会员服务");
    }

    @Override
    public void showMemberInfo(final SaleProductPojo product) {
        // A null product means the presenter found no membership: a toast is shown and the button
        // keeps the GONE state from initView.
        if (product == null) {
            dismissDialog();
            Toast.makeText(this, "没有会员服务", Toast.LENGTH_SHORT).show();
        } else {
            //设置背景
            String imgUrl = product.getImgUrl();
            // The emptiness test below sees the formatted URL, not the raw value from the product.
            imgUrl = UrlUtils.formateUrl(imgUrl);

            if (!TextUtils.isEmpty(imgUrl)) {
                // Both Glide caches are skipped, so the background is fetched again on every
                // visit. The callbacks run when the load ends, while the button-state block after
                // this call runs at once.
                Glide.with(this)
                        .load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<GlideDrawable>() {
                                                                                                               @Override
                                                                                                               public void onResourceReady(
                                                                                                                       GlideDrawable resource,
                        GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                                                                                   // The button was hidden in initView and only becomes
                                                                                                                   // visible here or in a failure path, so it never
                                                                                                                   // appears before the background does.
                                                                                                                   mIvPayBg.setImageDrawable(resource);

                                                                                                                   // Prices under 0.00001 count as free: with 0.0 the
                                                                                                                   // button is hidden; with 0.01 it is shown.
                                                                                                                   if (product.getPrice() < 0.00001) {
                                                                                                                       mTvBuyMember.setClickable(false);
                                                                                                                       mTvBuyMember.setVisibility(View.GONE);
                                                                                                                   } else{
                                                                                                                       // A bought product still shows its button, but it
                                                                                                                       // cannot be tapped. Its text and colour were already
                                                                                                                       // set by the block that follows the Glide call.
                                                                                                                       if (product.isAlreadyBuy()) {
                                                                                                                           mTvBuyMember.setClickable(false);
                                                                                                                       }else{
                                                                                                                           mTvBuyMember.setClickable(true);
                                                                                                                       }
                                                                                                                       mTvBuyMember.setVisibility(View.VISIBLE);
                                                                                                                   }

                                                                                                                   dismissDialog();
                                                                                                               }

                                                                                                               @Override
                                                                                                               public void onLoadFailed(
                                                                                                                       Exception e,
                                                                                                                       Drawable errorDrawable) {
                                                                                                                   super.onLoadFailed(
                                                                                                                           e, errorDrawable);
                                                                                                                   // A failed image load is handled like a missing URL:
                                                                                                                   // a gray, untappable button and an error toast. This
                                                                                                                   // replaces the text and colour already set after the
                                                                                                                   // Glide call.
                                                                                                                   if (product.getPrice() < 0.00001) {
                                                                                                                       mTvBuyMember.setClickable(false);
                                                                                                                       mTvBuyMember.setVisibility(View.GONE);
                                                                                                                   } else{
                                                                                                                       mTvBuyMember.setClickable(false);
                                                                                                                       mTvBuyMember.setBackgroundResource(R.drawable.gray_fill_rect_bg);
                                                                                                                       mTvBuyMember.setText("我要成为会员");
                                                                                                                       mTvBuyMember.setVisibility(View.VISIBLE);
                                                                                                                       Toast.makeText(MemberActivity.this, "获会员值服务失败！", Toast.LENGTH_SHORT).show();
                                                                                                                   }
                                                                                                                   dismissDialog();
                                                                                                               }
                                                                                                           }
                        );

                //设置按钮状态
                if (product.isAlreadyBuy()) {
                    if (product.getPrice() < 0.00001){
                        mTvBuyMember.setClickable(false);
                    }else{
                        mTvBuyMember.setBackgroundResource(R.drawable.orange_fill_rect_bg);
                        mTvBuyMember.setClickable(false);
                        mTvBuyMember.setText("您已是会员");
                    }
                } else {
                    if (product.getPrice() < 0.00001){
                        mTvBuyMember.setClickable(false);
                    }else{
                        mTvBuyMember.setBackgroundResource(R.drawable.green_fill_rect_bg);
                        mTvBuyMember.setClickable(true);
                        mTvBuyMember.setText("我要成为会员");
                    }
                }
            } else {    //获取会员信息有问题
                // No usable image URL: a free product keeps the button hidden; otherwise a gray,
                // disabled button and an error toast are shown. The dialog then closes directly,
                // because no Glide callback will run.
                if (product.getPrice() < 0.00001) {
                    mTvBuyMember.setClickable(false);
                    mTvBuyMember.setVisibility(View.GONE);
                } else {
                    mTvBuyMember.setClickable(false);
                    mTvBuyMember.setBackgroundResource(R.drawable.gray_fill_rect_bg);
                    mTvBuyMember.setText("我要成为会员");
                    mTvBuyMember.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "获会员值服务失败！", Toast.LENGTH_SHORT).show();
                }
                dismissDialog();
            }
        }
    }
}
