/*
 * View contract for an order payment screen: besides title-bar setup, it receives Ali payment
 * parameters as one string, Wechart parameters as a string map, and a final success flag with a
 * message.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.google.gson.internal.LinkedTreeMap;

public interface OrdersPayViewInterface extends BaseViewInterface{

    void initTitlelBar();

    void payByAli(String params);

    void payByWechart(LinkedTreeMap<String, String> params);

    void showRealPayResult(boolean isSuccess,String msg);
}
