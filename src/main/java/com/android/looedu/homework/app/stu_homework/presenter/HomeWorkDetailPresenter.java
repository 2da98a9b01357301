/*
 * Opens a homework's PDF, downloading it first when no usable cached copy exists. setHomeworkModle
 * must be called before downloadHomeworkPdf; while the model is null the download method does
 * nothing. The target file is kept in mFile so the download subscriber can open it once the
 * transfer reports success. Files are opened by casting the view to Activity, so the view must be
 * one.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;
import com.android.looedu.homework.app.stu_homework.view.HomeworkDetailViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.OpenFileUtils;

import android.widget.Toast;

import java.io.File;

import rx.Subscriber;

public class HomeWorkDetailPresenter extends BasePresenter {

    private String TAG = "HomeWorkDetailPresenter";
    private HomeworkDetailViewInterface view;

    private HomeworkModel mHomeworkModel;

    private File mFile;

    public HomeWorkDetailPresenter(HomeworkDetailViewInterface view) {
        this.view = view;
    }

    /**
     * The file name is the homework name, or the class id when the name is empty, with slashes
     * replaced. For example, "Unit 3/Quiz" becomes "Unit 3_Quiz.pdf" in the PDF directory. mFile
     * is set even when there is no PDF path to fetch.
     */
    public void downloadHomeworkPdf(){
        if(mHomeworkModel!=null){
            String homework_name = mHomeworkModel.getHomework_name();
            if(TextUtils.isEmpty(homework_name)){
                homework_name = mHomeworkModel.getHomework_class_id();
            }
            mFile = new File(StuContents.getHomeworkPdfDir(),
                    toFileName(homework_name)+".pdf");
            String pdf_path = mHomeworkModel.getPdfPath();
            if(TextUtils.isEmpty(pdf_path)){
                return;
            }
            // open the cached copy if it was downloaded before
            if(mFile.exists()&&mFile.length()>0){
                OpenFileUtils.openFileWithNoMsg((Activity)view, mFile);
            } else {
                view.showDialog();
                // The request carries the logged-in user's token. The progress dialog shown above
                // is closed by the subscriber.
                addSubscription(DownloadHelper.getInstance().downloadWithUrl(
                        pdf_path, App.userModel.getToken(),
                        mFile,getDownloadSubscriber()));
            }
        }

    }

    /**
     * The dialog is dismissed in both onCompleted and onError. A false result, or any error, shows
     * the same failure toast and opens nothing.
     */
    private Subscriber<Boolean> getDownloadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getDownloadSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getDownloadSubscriber onError -- MSG : "+e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                view.showToast("下载失败，请稍后再试！",Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(Boolean s) {
                if(s){
                    OpenFileUtils.openFileWithNoMsg((Activity)view, mFile);
                } else {
                    view.showToast("下载失败，请稍后再试！",Toast.LENGTH_SHORT);
                }
            }
        };
    }

    /**
     * Both kinds of slash become underscores so the name cannot add directory levels.
     * String.valueOf turns null into "null", giving "null.pdf".
     */
    private static String toFileName(String name){
        return String.valueOf(name).replace('/', '_').replace('\\', '_');
    }

    public void setHomeworkModle(HomeworkModel homeworkModle){
        mHomeworkModel = homeworkModle;
    }
    public HomeworkModel getHomeworkModle(){
        return mHomeworkModel;
    }
}
