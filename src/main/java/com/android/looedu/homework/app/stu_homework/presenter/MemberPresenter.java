/*
 * Fetches membership product info through SaleCenterService and shows it on the view. A successful
 * response is kept in mProduct, which getProduct returns afterwards. An error passes null to the
 * view and leaves mProduct as it was. Callers must therefore handle null both in the view callback
 * and from getProduct before any response arrives.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.netService.SaleCenterService;
import com.android.looedu.homework.app.stu_homework.view.MemberViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.SaleProductPojo;
import com.android.looedu.homework_lib.util.Logger;

import rx.Subscriber;

public class MemberPresenter extends BasePresenter {

    private final String TAG = "MemberPresenter";
    private MemberViewInterface view;
    /**
     * Null until the first successful response; each later success replaces it.
     */
    private SaleProductPojo mProduct;

    public MemberPresenter(MemberViewInterface view){
        this.view = view;
    }

    public void getMemberInfo(){
        addSubscription(SaleCenterService.getInstance().getMemberInfo(getMemberSubscriber()));
    }

    private Subscriber<SaleProductPojo> getMemberSubscriber() {
        return new Subscriber<SaleProductPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getMemberSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"getMemberSubscriber onError -- MSG : "+e.getStackTrace());
                e.printStackTrace();
                view.showMemberInfo(null);
            }

            @Override
            public void onNext(SaleProductPojo product) {
                mProduct =product;
                view.showMemberInfo(mProduct);
            }
        };
    }

    public SaleProductPojo getProduct(){
        return mProduct;
    }
}
