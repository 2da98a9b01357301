/*
 * Displays homework pages as zoomable images. It shows either the reference answer or the
 * student's own answer sheet, chosen by the isQuestionKey intent extra. initView reads the extras
 * and builds the title bar, then onResume splits a URL string into mUrlArray and loads the page at
 * rightAnswerIndex. The previous and next handlers move that shared index and reload. A drop-down
 * menu switches between the first attempt and each correction, with or without handwriting. Plain
 * versions load from their stored URL, while handwriting versions are fetched through the
 * presenter, which hands the URL string back via showbijiResultData.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.CorrectPaperListAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.QuestionKeyPresenter;
import com.android.looedu.homework.app.stu_homework.view.QuestionKeyViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.PaperType;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 查看试卷
 */
public class QuestionKeyActivity extends BaseActivity<QuestionKeyPresenter> implements QuestionKeyViewInterface {
    @BindView(R.id.activity_question_key)
    LinearLayout mActivityQuestionKey;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.pv_question_key_right_answer)
    PhotoView mPvQuestionKeyRightAnswer;
    @BindView(R.id.tv_question_key_title)
    TextView mTvQuestionKeytitle;
    @BindView(R.id.ll_question_key_time_content)
    LinearLayout mLlQuestionKeyTimeContent;
    @BindView(R.id.tv_question_key_subject_name)
    TextView mTvQuestionKeySubjectName;
    @BindView(R.id.tv_question_key_submit_time)
    TextView mTvQuestionKeySubmitTime;
    @BindView(R.id.tv_question_key_finish_time)
    TextView mTvQuestionKeyFinishTime;
    @BindView(R.id.tv_question_key_pre_page)
    TextView mTvQuestionKeyPrePage;
    @BindView(R.id.tv_question_key_page_desc)
    TextView mTvQuestionKeyPageDesc;
    @BindView(R.id.tv_question_key_next_page)
    TextView mTvQuestionKeyNextPage;

    private String TAG = "QuestionKeyActivity";
    private String mRightAnswerUrl;//标准答案图片地址
    private String mAnswerContentUrl;//答卷图片地址
    /**
     * Pages of whichever URL string is on screen, filled by updateKeyPaper or updatePaperShow;
     * prePage and nextPage index into it without splitting again, so one of those methods must
     * have run first.
     */
    private String[] mUrlArray;

    /**
     * Read once in initView; it decides the title, which URL extra is read, the page-text wording
     * and which update method onResume calls.
     */
    private boolean isQuestionKey = false;
    private String mHomeworkTitle;
    private String mSubmitTime;
    private String mFinishTime;
    //作业ID
    private String mHomeworkId;
    private String mHomeworkClassID;
    //订正原图和带笔迹图片地址
    private List<PaperType> mAnswerCorrectPaperUrl;
    //年级学科
    private String mSubject;

    //标准答案页号
    private int rightAnswerIndex = 0;
    /**
     * Page count of mUrlArray, set together with it; nextPage stops at rightAnswerCount - 1. This
     * count and rightAnswerIndex serve answer-sheet mode as well as key mode.
     */
    private int rightAnswerCount = 0;

    /**
     * Created on the first tap of the title right button and reused afterwards, so its list is
     * mAnswerCorrectPaperUrl as built by initTitleBar.
     */
    private PopupWindow mPopupWindow;
    private ListView mPopList;
    private View mPopView;
    private CorrectPaperListAdapter mCorrectPaperListAdapter;


    @Override
    public int getLayout() {
        return R.layout.activity_question_key;
    }

    @Override
    public void setPresenter() {
        presenter = new QuestionKeyPresenter(this);
    }

    @Override
    public void initView() {
        isQuestionKey = getIntent().getBooleanExtra("isQuestionKey", false);
        // Cast to ArrayList; when the extra is absent this is null, and initTitleBar then starts a
        // new list instead.
        mAnswerCorrectPaperUrl = (ArrayList<PaperType>) getIntent().getSerializableExtra("answerCorrectPaperUrl");
        mHomeworkTitle = getIntent().getStringExtra("homeworkTitle");
        mHomeworkId = getIntent().getStringExtra("extra_homework_id");
        mHomeworkClassID = getIntent().getStringExtra("extra_homework_class_id");
        mSubject = getIntent().getStringExtra("subject");

        mTvQuestionKeytitle.setText("作业名称：" + mHomeworkTitle);
        mTvQuestionKeySubjectName.setText(mSubject != null ? mSubject : "");

        // Key mode reads only rightAnswerUrl and hides the time row; sheet mode reads
        // answerContentUrl plus the submit and finish times.
        if (isQuestionKey) {
            //参考答案
            mLlQuestionKeyTimeContent.setVisibility(View.GONE);
            mRightAnswerUrl = getIntent().getStringExtra("rightAnswerUrl");
        } else {
            //我作答的试卷
            mLlQuestionKeyTimeContent.setVisibility(View.VISIBLE);
            mAnswerContentUrl = getIntent().getStringExtra("answerContentUrl");
            mSubmitTime = getIntent().getStringExtra("submitTime");
            // The submit time is trimmed with indexOf("-") + 1 and lastIndexOf(":"); for a
            // yyyy-MM-dd HH:mm:ss value that is the range 5 to 16, keeping MM-dd HH:mm.
            mFinishTime = getIntent().getStringExtra("finishTime");

            //mSubmitTime 2018-08-06 08:21:46格式转化为08-06 08:21
            mSubmitTime = mSubmitTime.substring(mSubmitTime.indexOf("-") + 1, mSubmitTime.lastIndexOf(":"));
            mTvQuestionKeySubmitTime.setText("提交时间：" + mSubmitTime);

            // The finish time gets the same trim only when it is non-null and holds a colon;
            // otherwise it is shown as received.
            if (mFinishTime != null && mFinishTime.lastIndexOf(":") != -1) {
                mFinishTime = mFinishTime.substring(mFinishTime.indexOf("-") + 1, mFinishTime.lastIndexOf(":"));
            }
            mTvQuestionKeyFinishTime.setText("完成期限：" + mFinishTime);
        }

        // Runs after mAnswerContentUrl is read because the two first-attempt menu entries added in
        // initTitleBar copy that URL.
        initTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and reloads the page at the current index rather than going back to
        // the first page.
        if (isQuestionKey) {
            updateKeyPaper();
        } else {
            updatePaperShow();
        }
    }

    /**
     * Shows the answer key. The page text and the image both use the current rightAnswerIndex.
     */
    private void updateKeyPaper() {
        // A null or empty URL string falls through to the placeholder branch.
        if (!TextUtils.isEmpty(mRightAnswerUrl)) {
            // Semicolons separate key pages, so "a;b;c" gives three pages.
            mUrlArray = mRightAnswerUrl.split(";");
            rightAnswerCount = mUrlArray.length;
            // The shown page number is 1-based: index 0 of 3 pages reads as page 1 of 3.
            mTvQuestionKeyPageDesc.setText("共" + rightAnswerCount + "张答案，当前第" + (rightAnswerIndex + 1) + "张");

            Logger.i(TAG, "图片地址：" + mRightAnswerUrl);

            // A custom target receives the drawable instead of Glide filling the view directly, so
            // the loading dialog is dismissed on success and on failure alike; both callbacks post
            // their work with runOnUiThread.
            final SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPvQuestionKeyRightAnswer.setImageDrawable(resource);
                            dismissLoading();
                            Logger.e("GlidePic:", "onResourceReady");
                        }
                    });
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            mPvQuestionKeyRightAnswer.setImageResource(R.drawable.holder_img);
                            Logger.e("GlidePic:", "onLoadFailed");
                        }
                    });
                }
            };
            // Shown before the request starts; each target callback dismisses it.
            getLoadingDialog("加载中...").show();
            // Uses the shared index, so a resume after paging reloads the same page.
            String url = mUrlArray[rightAnswerIndex];
            //处理图片地址
            url = UrlUtils.dealHeaderUrl(url);

            // The request is made with the application context, so it is not tied to this
            // activity's lifecycle.
            Glide.with(getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.holder_img)
                    .error(R.drawable.holder_img)
                    .into(target);

        } else {
            //无标准答案
            Glide.with(getApplicationContext())
                    .load(R.drawable.holder_img)
                    .into(mPvQuestionKeyRightAnswer);
            // Nothing is split in this branch, so mUrlArray and rightAnswerCount keep their
            // earlier values.
            mTvQuestionKeyPageDesc.setText("暂无标准答案");
        }
    }

    /**
     * Shows the answer sheet from mAnswerContentUrl. A menu pick or the handwriting result sets
     * this first. As in updateKeyPaper, the URL at rightAnswerIndex is loaded.
     */
    private void updatePaperShow() {
        // Same flow as updateKeyPaper except for the separator and the wording. A menu pick resets
        // rightAnswerIndex to 0 before this runs.
        if (!TextUtils.isEmpty(mAnswerContentUrl)) {
            // The regex "[|]" matches a literal pipe; a bare "|" would be an empty alternation and
            // split between every character.
            mUrlArray = mAnswerContentUrl.split("[|]");
            rightAnswerCount = mUrlArray.length;
            mTvQuestionKeyPageDesc.setText("共" + rightAnswerCount + "张答卷，当前第" + (rightAnswerIndex + 1) + "张");

            Logger.i(TAG, "图片地址：" + mRightAnswerUrl);

            final SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPvQuestionKeyRightAnswer.setImageDrawable(resource);
                            dismissLoading();
                        }
                    });
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            mPvQuestionKeyRightAnswer.setImageResource(R.drawable.holder_img);
                            Logger.e("GlidePic:", "onLoadFailed");
                        }
                    });
                }
            };
            getLoadingDialog("加载中...").show();
            String url = mUrlArray[rightAnswerIndex];
            //处理图片地址
            url = UrlUtils.dealHeaderUrl(url);

            Glide.with(getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.holder_img)
                    .error(R.drawable.holder_img)
                    .into(target);
        } else {
            Glide.with(getApplicationContext())
                    .load(R.drawable.holder_img)
                    .into(mPvQuestionKeyRightAnswer);
            // With no sheet URL, the placeholder is shown and the counters keep their earlier
            // values.
            mTvQuestionKeyPageDesc.setText("暂无答卷");
        }
    }


    @OnClick({R.id.id_back_img, R.id.id_title_right_btn, R.id.tv_question_key_pre_page, R.id.tv_question_key_next_page})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.id_title_right_btn:
                // Lazily built on the first tap from the list prepared in initTitleBar.
                if (mPopupWindow == null) {
                    createPopWindow(mAnswerCorrectPaperUrl);
                }
                // A tap while the window is open does nothing here; the window itself closes on
                // outside touches.
                if (!mPopupWindow.isShowing()) {
                    mPopupWindow.showAsDropDown(view);
                }
                break;
            case R.id.tv_question_key_pre_page:
                // Both paging handlers pass the current index, and the called methods also read
                // rightAnswerIndex directly for their bounds test.
                prePage(rightAnswerIndex);
                break;
            case R.id.tv_question_key_next_page:
                nextPage(rightAnswerIndex);
                break;
            default:
                break;
        }
    }

    @Override
    public void initTitleBar() {
        mIdTitleTxt.setVisibility(View.VISIBLE);
        if (isQuestionKey) {
            //参考答案
            mIdTitleTxt.setText("参考答案");
        } else {
            //答卷内容
            mIdTitleTxt.setText("答卷内容");
            // Correction entries exist only when some were passed in; otherwise the list starts
            // empty and gets only the two first-attempt entries.
            if (mAnswerCorrectPaperUrl != null && mAnswerCorrectPaperUrl.size() > 0) {
                mIdTitleRightBtn.setText("首次作答");
                mIdTitleRightBtn.setBackgroundResource(R.drawable.upload_btn_bg);
                mIdTitleRightBtn.setVisibility(View.VISIBLE);

                // Each incoming correction becomes its no-handwriting entry; the next loop appends
                // a handwriting twin with the same type and URL.
                for (PaperType item : mAnswerCorrectPaperUrl) {
                    item.setContent("第 " + item.getType() + " 次订正(无笔迹)");
                    item.setHasWrited(false);
                }

                //遍历副本，避免边遍历边添加
                for (PaperType item : new ArrayList<>(mAnswerCorrectPaperUrl)) {
                    // Adding to an ArrayList inside a for-each over that same list throws
                    // ConcurrentModificationException, hence the copy. For corrections of type 1
                    // and 2, after the inserts below the menu reads: first original, first
                    // handwriting, 1 plain, 2 plain, 1 handwriting, 2 handwriting.
                    PaperType paperType = new PaperType(item.getType(), item.getPaperUrl());
                    paperType.setType(item.getType());
                    paperType.setHasWrited(true);
                    paperType.setContent("第 " + item.getType() + " 次订正(带笔迹)");
                    mAnswerCorrectPaperUrl.add(paperType);

                }
            } else {
                mIdTitleRightBtn.setText("首次作答(原图)");
                mIdTitleRightBtn.setBackgroundResource(R.drawable.upload_btn_bg);
                mIdTitleRightBtn.setVisibility(View.VISIBLE);
                mAnswerCorrectPaperUrl = new ArrayList();
            }

            //首次作答
            mAnswerCorrectPaperUrl.add(0, new PaperType("0", mAnswerContentUrl, false, "首次作答(原图)"));
            // Inserting at 0 and then at 1 puts the first-attempt pair ahead of all corrections,
            // original first. Their type "0" is what the presenter receives if the handwriting one
            // is chosen.
            mAnswerCorrectPaperUrl.add(1, new PaperType("0", mAnswerContentUrl, true, "首次作答(带笔迹)"));
        }
    }

    @Override
    public void prePage(int currentPageIndex) {
        // The test reads the field, but the new value comes from the parameter; onClick passes the
        // field, so they agree. Example: index 1 becomes 0, and at index 0 a toast is shown
        // instead.
        if (rightAnswerIndex > 0) {
            rightAnswerIndex = currentPageIndex - 1;
            if (isQuestionKey) {
                mTvQuestionKeyPageDesc.setText("共" + rightAnswerCount + "张答案，当前第" + (rightAnswerIndex + 1) + "张");
            } else {
                mTvQuestionKeyPageDesc.setText("共" + rightAnswerCount + "张答卷，当前第" + (rightAnswerIndex + 1) + "张");
            }
            // Same target pattern as the update methods, so the loading dialog closes whichever
            // way the load ends.
            final SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPvQuestionKeyRightAnswer.setImageDrawable(resource);
                            dismissLoading();
                        }
                    });
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            mPvQuestionKeyRightAnswer.setImageResource(R.drawable.holder_img);
                            Logger.e("GlidePic:", "onLoadFailed");
                        }
                    });
                }
            };
            getLoadingDialog("加载中...").show();
            // Reads the array from the last update call; paging never re-splits the URL string.
            String url = mUrlArray[rightAnswerIndex];
            //处理图片地址
            url = UrlUtils.dealHeaderUrl(url);

            Glide.with(getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.holder_img)
                    .error(R.drawable.holder_img)
                    .into(target);


        } else {
            Toast.makeText(this, "已经在第一页了！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void nextPage(int currentPageIndex) {
        // Example: with 3 pages, index 1 becomes 2, and at index 2 a toast is shown. If nothing
        // was ever split the count is 0, the test 0 < -1 fails, and only the toast appears.
        if (rightAnswerIndex < rightAnswerCount - 1) {
            rightAnswerIndex = currentPageIndex + 1;
            if (isQuestionKey) {
                mTvQuestionKeyPageDesc.setText("共" + rightAnswerCount + "张答案，当前第" + (rightAnswerIndex + 1) + "张");
            } else {
                mTvQuestionKeyPageDesc.setText("共" + rightAnswerCount + "张答卷，当前第" + (rightAnswerIndex + 1) + "张");
            }
            final SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPvQuestionKeyRightAnswer.setImageDrawable(resource);
                            dismissLoading();
                        }
                    });
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            mPvQuestionKeyRightAnswer.setImageResource(R.drawable.holder_img);
                            Logger.e("GlidePic:", "onLoadFailed");
                        }
                    });
                }
            };
            getLoadingDialog("加载中...").show();
            String url = mUrlArray[rightAnswerIndex];
            //处理图片地址
            url = UrlUtils.dealHeaderUrl(url);

            Glide.with(getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.holder_img)
                    .error(R.drawable.holder_img)
                    .into(target);
        } else {
            Toast.makeText(this, "已经在最后一页了！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the menu over the given list. The adapter keeps that list, and popItemClickListener
     * reads entries back through getData by position.
     */
    private void createPopWindow(List<PaperType> paperTypes) {
        //确认弹出popwindow的view
        mPopView = View.inflate(this, R.layout.home_child_pop, null);
        //绑定listview
        mPopList = (ListView) mPopView.findViewById(R.id.lv_home_child_pop);
        //给listview设置条目点击事件
        mPopList.setOnItemClickListener(popItemClickListener);
        //给listview设置数据适配器
        mCorrectPaperListAdapter = new CorrectPaperListAdapter(paperTypes);
        mPopList.setAdapter(mCorrectPaperListAdapter);

        //定义弹出窗口的宽高
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置弹出窗口可触摸，点击外部可关闭
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty BitmapDrawable background is what lets outside touches dismiss the window on
        // older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    /**
     * listview的条目点击事件监听
     */
    private AdapterView.OnItemClickListener popItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // No adapter means the window was never built, and then only the dismiss check below
            // runs.
            if (mCorrectPaperListAdapter != null) {
                List<PaperType> paperTypes = mCorrectPaperListAdapter.getData();
                PaperType paperType = paperTypes.get(position);

                mIdTitleRightBtn.setText(paperType.getContent());
                // Every pick restarts at the first page of the chosen version.
                rightAnswerIndex = 0;
                // Handwriting versions need a fresh URL from the presenter, keyed by class ID,
                // homework ID and the entry's type; the result arrives in showbijiResultData.
                // Plain versions already carry their URL.
                boolean hasWrited = paperType.isHasWrited();
                //是否带笔迹
                if(hasWrited){
                    //获取笔迹答卷
                    presenter.loadbijipagerurl(mHomeworkClassID, mHomeworkId,paperType.getType());
                } else{
                    //底片答卷
                    mAnswerContentUrl = paperType.getPaperUrl();
                    updatePaperShow();
                }
            }

            // Closes the menu after every pick.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    };

    @Override
    public void showbijiResultData(String resultData) {
        // Replaces the sheet URL string. The menu pick has already reset rightAnswerIndex, so the
        // first page of the handwriting version loads.
        mAnswerContentUrl = resultData;
        updatePaperShow();
    }
}
