/*
 * Lists a student's wrong-question books and opens a chosen book's PDF, either from an earlier
 * download or by downloading it with progress shown in the view. Click events arrive on the RxBus
 * subscription made in the constructor; for an open click the handler sets pdfFile, which the two
 * download listeners read later to rename, open or delete the file. checkWQBIsAvaliable asks the
 * server about the purchase first, and only on true loads the list through
 * getWrongQuestionBooksBySubject. The view is cast to Activity for toasts and file opening, so it
 * must be one.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.EventType.WrongQuestionBookEventType;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.model.SubjectPojo;
import com.android.looedu.homework.app.stu_homework.netService.WrongQuestionBookService;
import com.android.looedu.homework.app.stu_homework.view.WrongQuestionBookViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.WrongQuestionBookPojo;
import com.android.looedu.homework_lib.netBase.ProgressDownloadListener;
import com.android.looedu.homework_lib.netBase.ProgressDownloader;
import com.android.looedu.homework_lib.netBase.ProgressResponseBody;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.OpenFileUtils;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscriber;

public class WrongQuestionBookPresenter extends BasePresenter {
    private final String TAG = "WrongQuestionBookPresen";
    /**
     * A single list instance is cleared, refilled and passed to the view on each load, so the view
     * always holds the same reference.
     */
    private List<WrongQuestionBookPojo> wrongQuestionBooks;
    private WrongQuestionBookViewInterface view;
    /**
     * Names the folder below the per-user directory where a book's PDF is stored; the click
     * handler fills it with a random number when it is empty.
     */
    private String mCurrentSubjectId;

    /*-----------------------------------下载PDF-------------------------------------------*/
    /**
     * 下载的PDF对应的文件
     */
    private File pdfFile;

    /**
     * 下载内容的总长度，用于计算下载进度
     */
    private long totalLength;
    /**
     * The callbacks read pdfFile when they run, not when this listener is created, so they act on
     * the file of the latest open click.
     */
    private ProgressResponseBody.ProgressListener progressListener = new ProgressResponseBody.ProgressListener() {
        @Override
        public void onPreExecute(long contentLength) {
            // The length is kept so that update can turn received bytes into a percentage.
            totalLength = contentLength;
            view.preProgress(0.f);
        }

        @Override
        public void update(long totalBytes, boolean done) {
            if (totalLength != 0) {
                // The zero check avoids dividing by zero; for example 512 of 2048 bytes gives 512
                // * 100.0 / 2048 = 25.0.
                view.updateProgress((float) (totalBytes * 100.0 / totalLength), done);
            }

            // The download goes to name.pdf.part and takes the PDF's own name only once it is done,
            // so the cached-file check in the click handler never sees a partial file. The file
            // opens once it is done and non-empty.
            if (done) {
                new File(pdfFile.getPath() + ".part").renameTo(pdfFile);
            }
            if (done && pdfFile.exists() && pdfFile.length() > 0) {
                OpenFileUtils.openFileWithNoMsg((Activity) view, pdfFile);
            }
        }
    };

    /**
     * 下载失败时提示并删除未完成的文件
     */
    private ProgressDownloadListener progressDownloadListener = new ProgressDownloadListener() {

        @Override
        public void onFailure(IOException e) {
            // Only a toast and removal of the .part file happen here, so the next open click finds
            // no file and downloads again.
            Toast.makeText((Activity) view, "下载失败！", Toast.LENGTH_SHORT).show();
            File partFile = new File(pdfFile.getPath() + ".part");
            if (partFile.exists())
                partFile.delete();
        }
    };


    public WrongQuestionBookPresenter(WrongQuestionBookViewInterface view) {
        this.view = view;
        wrongQuestionBooks = new ArrayList<>();

        // From construction on, every WrongQuestionBookEventType posted on the bus reaches the
        // subscriber from getClickSubscriber.
        addSubscription(RxBus.getInstance().tObservable(WrongQuestionBookEventType.class)
                .compose(RxUtil.<WrongQuestionBookEventType>rxSchedulerHelper())
                .subscribe(getClickSubscriber()));
    }

    private Observer<? super WrongQuestionBookEventType> getClickSubscriber() {
        return new Subscriber<WrongQuestionBookEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getClickSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getClickSubscriber onError -- MSG : " + e
                        .getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(WrongQuestionBookEventType wrongQuestionBookEventType) {
                // A null event is ignored; a type other than 1, 2 or 3 falls through the switch
                // and does nothing.
                if (wrongQuestionBookEventType == null)
                    return;
                int type = wrongQuestionBookEventType.getType();
                WrongQuestionBookPojo book = wrongQuestionBookEventType.getBook();
                switch (type) {
                    case 1: // 打开错题本
                        String pdfUrl = book.getPdfUrl();
                        String fileName = book.getName() + ".pdf";
                        // userId stays empty when there is no student at childIndex, so the path
                        // then has an empty user segment.
                        String userId = "";

                        List<StudentPojo> students = App.userModel.getStudents();
                        if (students != null && students.size() > BaseContents.childIndex) {
                            userId = students.get(BaseContents.childIndex).getStudentId();
                        }
                        if (TextUtils.isEmpty(mCurrentSubjectId))
                            mCurrentSubjectId = String.valueOf((int) (Math.random() * 1000000));

                        // The path is wrong-book dir / userId / subject id / name.pdf, e.g. user
                        // "s1", subject "42", book "Week 3" gives .../s1/42/Week 3.pdf.
                        pdfFile = new File(StuContents.getWrongQuestionBookDir() + File.separator + userId +
                                File.separator + mCurrentSubjectId, fileName);

                        // The folder must exist before the downloader writes the .part file into
                        // it.
                        if (!pdfFile.getParentFile().exists())
                            pdfFile.getParentFile().mkdirs();

                        // A non-empty existing file is opened without downloading; a download
                        // only gets this name once it is complete.
                        if (pdfFile.exists() && pdfFile.length() > 0) {
                            OpenFileUtils.openFileWithNoMsg((Activity) view, pdfFile);
                        } else {
                            // With no cached file and no URL the click only logs, and the view
                            // gets no message.
                            if (TextUtils.isEmpty(pdfUrl)) {
                                Logger.e(TAG, "getClickSubscriber pdf download url is empty!");
                                return;
                            }
                            Map<String, String> headers = new HashMap<>();
                            headers.put("token", App.userModel.getToken());
                            // The target is the .part file; the rename in progressListener gives
                            // it the final name.
                            ProgressDownloader downloader = new ProgressDownloader(headers, pdfUrl, new File(pdfFile.getPath() + ".part"), progressListener);
                            downloader.download(0, progressDownloadListener);
                        }

                        break;
                    case 2: // 提示购买
                        view.showBuyDialog();
                        break;
                    case 3: // 提示本周暂无错题本
                        view.showToast("本周暂无错题本", Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
    }

    /**
     * 根据科目ID，显示选定的错题本
     *
     * @param subjectId
     */
    public void getWrongQuestionBooksBySubject(String subjectId) {
        // The dialog shown here is dismissed by the list subscriber in onCompleted or onError.
        view.showDialog();
        addSubscription(WrongQuestionBookService.getInstance()
                .getWrongQuestionBookList(subjectId, getWrongBookSubscriber()));

    }

    private Subscriber<List<WrongQuestionBookPojo>> getWrongBookSubscriber() {
        return new Subscriber<List<WrongQuestionBookPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getWrongBookSubscriber onCompleted");
                // The dialog is closed on completion rather than in onNext.
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getWrongBookSubscriber onError -- MSG : " + e
                        .getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                // On error the view gets null instead of the kept list, and that list is left
                // unchanged.
                view.showWrongQuestionBooks(null);
            }

            @Override
            public void onNext(List<WrongQuestionBookPojo> wrongQuestionBookPojos) {
                // An empty or null result clears the previous list and shows it empty.
                if (wrongQuestionBookPojos == null || wrongQuestionBookPojos.size() <= 0) {//没有
                    wrongQuestionBooks.clear();
                    view.showWrongQuestionBooks(wrongQuestionBooks);
                    return;
                }
                // Clearing before addAll replaces rather than appends to the previous subject's
                // books.
                wrongQuestionBooks.clear();
                wrongQuestionBooks.addAll(wrongQuestionBookPojos);
                view.showWrongQuestionBooks(wrongQuestionBooks);
            }
        };
    }

    /**
     * 获取当前学生的所有科目
     *
     * @return
     */
    public List<SubjectPojo> getStuSubjects() {
        // Returns a new list holding the selected student's subjects, so the caller can change it
        // without changing the student's own list; with no students or a null subject list it is
        // empty.
        List<StudentPojo> students = App.userModel.getStudents();
        List<SubjectPojo> subjects = new ArrayList<>();
        List<SubjectPojo> subjectsCopy = new ArrayList<>();
        if (students != null && students.size() > 0) {
            subjectsCopy = students.get(BaseContents.childIndex).getSubjects();
        }
        // A null subject list adds nothing.
        if (subjectsCopy != null) {
            subjects.addAll(subjectsCopy);
        }
        return subjects;
    }

    /**
     * 检查是否可以获取错题本
     * 需要购买
     */
    public void checkWQBIsAvaliable() {
        // The dialog is dismissed by the purchase subscriber in onNext or onError.
        view.showDialog();
        addSubscription(WrongQuestionBookService.getInstance().checkIsBuyWrongQuestionBook(getIsBuyWrongQuestionBook()));
    }

    /**
     * 检查是否购买错题本
     *
     * @return
     */
    private Subscriber<Boolean> getIsBuyWrongQuestionBook() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getIsBuyWrongQuestionBook onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getIsBuyWrongQuestionBook onError -- MSG : " + e
                        .getStackTrace());
                e.printStackTrace();
                // An error only closes the dialog; the user sees no message and no list is loaded.
                view.dismissDialog();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                view.dismissDialog();
                // True loads the list with an empty subject id; false only shows a toast.
                if (aBoolean) {
                    getWrongQuestionBooksBySubject("");
                } else {
                    view.showToast("没有购买", Toast.LENGTH_SHORT);
                }
            }
        };
    }

    /**
     * The value set here picks the storage folder used by the next open click.
     */
    public void setCurrentSubjectId(String mCurrentSubjectId) {
        this.mCurrentSubjectId = mCurrentSubjectId;
    }

    public String getCurrentSubjectId() {
        return mCurrentSubjectId;
    }
}
