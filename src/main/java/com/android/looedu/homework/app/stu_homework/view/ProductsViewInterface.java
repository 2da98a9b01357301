/*
 * View contract that sets up a title bar and renders the list of SaleProductPojo items passed to
 * showProductsList.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.SaleProductPojo;

import java.util.List;

public interface ProductsViewInterface extends BaseViewInterface{
    void initTitlelBar();

    void showProductsList(List<SaleProductPojo> saleProducts);
}
