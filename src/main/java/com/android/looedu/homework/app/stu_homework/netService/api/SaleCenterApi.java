/*
 * Declares the Retrofit calls of the purchase center: requesting a payment signature for Alipay or
 * WeChat Pay, opening a free sale policy, querying the payment status, paging through products,
 * and reading membership and product details. The signature, free-policy and status calls all take
 * the same pair of userId and salePolicyPriceId. Every method sends the login token as a header
 * and returns an RxJava Observable.
 */
package com.android.looedu.homework.app.stu_homework.netService.api;

import com.android.looedu.homework_lib.model.Page;
import com.android.looedu.homework_lib.model.SaleProductPojo;
import com.android.looedu.homework_lib.netBase.EditResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Only getFreeSalePolicy is a form POST; the rest are GETs whose arguments go into the query
 * string. currentPage and pageShow are strings, so the caller formats those numbers itself, and
 * getProductDetail yields a raw String whose parsing depends on the converter the Retrofit
 * instance uses.
 */
public interface SaleCenterApi {

    /**
     * 获取支付宝支付的购买签名
     */
    @GET("/buy_center/alipay_app")
    Observable<EditResult> getAlipaySign(@Header("token") String token,
                                         @Query("userId") String userId,
                                         @Query("salePolicyPriceId") String salePolicyPriceId);

    /**
     * 获取微信支付的购买签名
     */
    @GET("/buy_center/wxpay_app")
    Observable<EditResult> getWechartpaySign(@Header("token") String token,
                                             @Query("userId") String userId,
                                             @Query("salePolicyPriceId") String salePolicyPriceId);

    /**
     * 开通免费的销售策略
     */
    @FormUrlEncoded
    @POST("/buy_center/free_sale_policy")
    Observable<EditResult> getFreeSalePolicy(@Header("token") String token,
                                             @Field("userId") String userId,
                                             @Field("salePolicyPriceId") String salePolicyPriceId);

    /**
     * 获取充值好的支付结果
     */
    @GET("/buy_center/get_pay_status")
    Observable<EditResult> getRealPayResult(@Header("token") String token,
                                            @Query("userId") String userId,
                                            @Query("salePolicyPriceId") String salePolicyPriceId);
    /**
     * 获取产品列表
     */
    @GET("/buy_center/show_buy_page")
    Observable<Page<SaleProductPojo>> getProductList(@Header("token") String token,
                                                     @Query("userId") String userId,
                                                     @Query("currentPage") String currentPage,
                                                     @Query("pageShow") String pageShow);

    /**
     * 获取会员信息
     */
    @GET("/buy_center/get_member_info")
    Observable<SaleProductPojo> getMemberInfo(@Header("token") String token,
                                              @Query("userId") String userId);

    /**
     * 获取产品信息详情
     */
    @GET("/buy_center/get_product_detail")
    Observable<String> getProductDetail(@Header("token") String token,
                                              @Query("productId") String productId);
}
