/*
 * Runs the product list screen by loading one page of sale products from the sale-center service
 * and passing its result list to the view. The constructor also listens on RxBus for product
 * events. A buy event opens the order payment screen for that product and closes this one. The
 * view is cast to Context and Activity, so it has to be an Activity.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.looedu.homework.app.stu_homework.EventType.SaleProductEventType;
import com.android.looedu.homework.app.stu_homework.activity.OrdersPayActivity;
import com.android.looedu.homework.app.stu_homework.netService.SaleCenterService;
import com.android.looedu.homework.app.stu_homework.view.ProductsViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.Page;
import com.android.looedu.homework_lib.model.SaleProductPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import java.util.List;

import rx.Subscriber;

public class ProductsPresenter extends BasePresenter {
    private final String TAG = "ProductsPresenter";

    private ProductsViewInterface view;

    public ProductsPresenter(ProductsViewInterface listener){
        this.view = listener;
        // Held for the presenter's life, so a buy event posted from anywhere, such as a list item,
        // is handled here.
        addSubscription(RxBus.getInstance().tObservable(SaleProductEventType.class)
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribe(getSaleSubscriber()));
    }

    private Subscriber<? super SaleProductEventType> getSaleSubscriber() {
        return new Subscriber<SaleProductEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getSaleSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getSaleSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(SaleProductEventType saleProductEventType) {
                int type = saleProductEventType.getType();
                SaleProductPojo pojo = saleProductEventType.getData();
                // Only type 1 (buy) is handled; other types are ignored.
                switch (type){
                    // buy
                    case 1:
                        Logger.i(TAG, "buy");
                        // The casts throw ClassCastException if the view implementation is not an
                        // Activity.
                        Intent intent = new Intent((Context) view, OrdersPayActivity.class);
                        // OrdersPayActivity has to read the product under this same
                        // "extra_product" key. putExtra accepts the pojo, so SaleProductPojo is
                        // Serializable or Parcelable.
                        intent.putExtra("extra_product", pojo);
                        ((Activity)view).startActivity(intent);
                        // The list screen is finished right after the payment screen starts.
                        view.finishActivity();
                        break;
                }
            }
        };
    }

    public void getProductsList(){
        // The dialog is dismissed in onCompleted or onError.
        view.showDialog();
        addSubscription(SaleCenterService.getInstance().getProductList(getProductsListSubscriber()));
    }

    private Subscriber<Page<SaleProductPojo>> getProductsListSubscriber() {
        return new Subscriber<Page<SaleProductPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getProductsListSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getProductsListSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(Page<SaleProductPojo> pojoPage) {
                if(null != pojoPage){
                    // Only the page's result list reaches the view. A null page shows nothing, and
                    // the dialog still closes in onCompleted.
                    List<SaleProductPojo> list = pojoPage.getResult();
                    view.showProductsList(list);
                }
            }
        };
    }
}
