/*
 * RecyclerView adapter over a list of products on sale. Each bind loads the product's picture
 * through Glide from the URL rewritten by UrlUtils.formateUrl, showing the placeholder while
 * loading and on error. It then fills in the name and both prices and sets the buy button's state.
 * Bought products get a grey, unclickable button; others get a green one whose tap posts an event
 * on RxBus, so the adapter never handles the purchase itself.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.EventType.SaleProductEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.SaleProductPojo;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Products on sale: picture, name, price and (struck through) original price. Tapping "buy" on a
 * product not yet bought posts a SaleProductEventType of type 1 (buy) on RxBus; the products
 * screen's presenter then opens the payment screen.
 */
public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {
    private List<SaleProductPojo> data;

    public ProductsAdapter(List<SaleProductPojo> data) {
        this.data = data;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_item, parent, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Declared final so the click listener below can capture this bind's product.
        final SaleProductPojo item = data.get(position);
        Glide.with(holder.itemView.getContext())
                .load(UrlUtils.formateUrl(item.getImgUrl()))
                .placeholder(R.drawable.holder_img)
                .error(R.drawable.holder_img)
                .into(holder.productImg);
        holder.nameTxt.setText(item.getProductName());
        // Prices are formatted to two decimals with the yuan sign, e.g. 12.5 shows as 12.50元.
        // String.format uses the default locale, so the decimal separator follows it.
        holder.priceTxt.setText(String.format("%.2f元", item.getPrice()));
        // setFlags replaces all of the paint's flags, so anti-aliasing must be set again alongside
        // the strike-through.
        holder.originalPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.originalPriceTxt.setText(String.format("%.2f元", item.getOriginalPrice()));
        // Both branches reset the text, background and listener because holders are recycled.
        // Otherwise a bought product could keep the active buy listener of an earlier row.
        if (item.isAlreadyBuy()) {
            holder.buyTxt.setText("已购买");
            holder.buyTxt.setBackgroundResource(R.drawable.gray_fill_rect_bg);
            holder.buyTxt.setOnClickListener(null);
            // setOnClickListener in the other branch makes the view clickable again, so a recycled
            // holder becomes tappable once it binds an unbought product.
            holder.buyTxt.setClickable(false);
        } else {
            holder.buyTxt.setText("购买");
            holder.buyTxt.setBackgroundResource(R.drawable.green_fill_rect_bg);
            holder.buyTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the captured product, not a position, so later list changes cannot
                    // redirect the purchase.
                    RxBus.getInstance().post(new SaleProductEventType(1, item));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the five views once per holder, so binding does no view searches.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView productImg;
        TextView nameTxt;
        TextView priceTxt;
        TextView originalPriceTxt;
        TextView buyTxt;

        ProductViewHolder(View itemView) {
            super(itemView);
            productImg = (ImageView) itemView.findViewById(R.id.iv_product_img);
            nameTxt = (TextView) itemView.findViewById(R.id.tv_product_name);
            priceTxt = (TextView) itemView.findViewById(R.id.tv_product_price);
            originalPriceTxt = (TextView) itemView.findViewById(R.id.tv_product_original_price);
            buyTxt = (TextView) itemView.findViewById(R.id.tv_product_buy);
        }
    }
}
