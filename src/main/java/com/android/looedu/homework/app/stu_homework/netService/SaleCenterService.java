/*
 * Calls the sale-centre endpoints of SaleCenterApi for the currently selected child through a
 * lazily created singleton. Every public method reads the student id from App.userModel's student
 * list at BaseContents.childIndex, sends it with the current token, runs the request on the io
 * scheduler and delivers the result to the caller's Subscriber on the Android main thread. The
 * product list, free policy, payment-sign, payment-result and member-info calls follow this same
 * shape and differ only in the API method and extra arguments. setNull clears the singleton.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.netService.api.SaleCenterApi;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.Page;
import com.android.looedu.homework_lib.model.SaleProductPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaleCenterService {
    private static SaleCenterService instance = null;
    /**
     * Field initializer, so the proxy is built when the single instance is constructed and shared
     * by all methods.
     */
    private SaleCenterApi mSaleCenterApi = ServiceBuilder.getInstance().build(SaleCenterApi.class);

    private SaleCenterService() {
    }

    /**
     * Double-checked locking on the class monitor: only the first caller to pass the inner null
     * test creates the instance.
     */
    public static SaleCenterService getInstance() {
        if (instance == null) {
            synchronized (SaleCenterService.class) {
                if (instance == null) {
                    instance = new SaleCenterService();
                }
            }
        }
        return instance;
    }

    /**
     * Requests the product list for the selected child, passing the fixed strings "1" and "1000"
     * as the last two API arguments.
     */
    public Subscription getProductList(Subscriber<Page<SaleProductPojo>> subscriber) {
        List<StudentPojo> students = App.userModel.getStudents();
        String studentId ="";
        // Only an index below the list size is read; with no list or an index past the end the id
        // stays empty. Unlike the other services, the fetched StudentPojo is used without a null
        // test.
        if(null !=students &&students.size()>BaseContents.childIndex) {
            StudentPojo studentPojo  = students.get(BaseContents.childIndex);
            studentId =studentPojo.getStudentId();
        }
        return mSaleCenterApi
                .getProductList(App.userModel.getToken(),studentId, "1", "1000")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the price-policy id with the selected child's id to the free-policy endpoint.
     */
    public Subscription getFreeSalePolicy(String salePolicyPriceId, Subscriber<EditResult> subscriber) {
        List<StudentPojo> students = App.userModel.getStudents();
        String studentId ="";
        if(null !=students &&students.size()>BaseContents.childIndex) {
            StudentPojo studentPojo  = students.get(BaseContents.childIndex);
            studentId =studentPojo.getStudentId();
        }
        return mSaleCenterApi
                .getFreeSalePolicy(App.userModel.getToken(),studentId, salePolicyPriceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Requests an Alipay sign for the given price-policy id; the EditResult is passed to the
     * subscriber unchanged.
     */
    public Subscription getAlipaySign(String salePolicyPriceId, Subscriber<EditResult> subscriber) {
        List<StudentPojo> students = App.userModel.getStudents();
        String studentId ="";
        if(null !=students &&students.size()>BaseContents.childIndex) {
            StudentPojo studentPojo  = students.get(BaseContents.childIndex);
            studentId =studentPojo.getStudentId();
        }
        return mSaleCenterApi
                .getAlipaySign(App.userModel.getToken(),studentId, salePolicyPriceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same request shape as getAlipaySign, sent to the WeChat pay sign endpoint.
     */
    public Subscription getWechartpaySign(String salePolicyPriceId, Subscriber<EditResult> subscriber) {
        List<StudentPojo> students = App.userModel.getStudents();
        String studentId ="";
        if(null !=students &&students.size()>BaseContents.childIndex) {
            StudentPojo studentPojo  = students.get(BaseContents.childIndex);
            studentId =studentPojo.getStudentId();
        }
        return mSaleCenterApi
                .getWechartpaySign(App.userModel.getToken(),studentId, salePolicyPriceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Queries the payment result for the given price-policy id and selected child.
     */
    public Subscription getRealPayResult(String salePolicyPriceId, Subscriber<EditResult> subscriber) {
        List<StudentPojo> students = App.userModel.getStudents();
        String studentId ="";
        if(null !=students &&students.size()>BaseContents.childIndex) {
            StudentPojo studentPojo  = students.get(BaseContents.childIndex);
            studentId =studentPojo.getStudentId();
        }
        return mSaleCenterApi
                .getRealPayResult(App.userModel.getToken(),studentId, salePolicyPriceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fetches member information using only the token and the selected child's id.
     */
    public Subscription getMemberInfo( Subscriber<SaleProductPojo> subscriber) {
        List<StudentPojo> students = App.userModel.getStudents();
        String studentId ="";
        if(null !=students &&students.size()>BaseContents.childIndex) {
            StudentPojo studentPojo  = students.get(BaseContents.childIndex);
            studentId =studentPojo.getStudentId();
        }
        return mSaleCenterApi
                .getMemberInfo(App.userModel.getToken(),studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * The null test is not needed for correctness; the effect is the same as assigning null
     * directly.
     */
    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }

}
