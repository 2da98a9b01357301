/*
 * View contract for paging through answer sheets: updateView receives the current page index with
 * its AnswersheetPaper, alongside callbacks for page text, paper data, enabling upload, and
 * showing or dismissing the camera.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface StuPaperHomeViewInterface extends BaseViewInterface {
    void setPageTxt();

    void initPaperData();

    void enableUpload();

    void updateView(int curPage, AnswersheetPaper curPager);

    void showCameraView();

    void dismissCameraView();
}
