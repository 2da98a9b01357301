/*
 * Shows full-screen images for a subjective answer, choosing the source from the launching Intent.
 * If an answer object arrives, its content, or an image-valued check content, is split on '|' into
 * one PhotoView per image inside a swipeable pager. A card-result answer instead loads locally
 * drawn result images from the draw cache. If only a plain image string arrives, one zoomable
 * PhotoView shows it and the pager is hidden. Tapping any image closes the screen; with neither
 * extra present, the screen shows a failure toast and finishes.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.ShowCorrectResultAdapter;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.presenter.ShowCorrectResultPresenter;
import com.android.looedu.homework.app.stu_homework.view.ShowCorrectResultViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.HackyViewPager;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.android.looedu.homework_lib.widget.photoView.PhotoViewAttacher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**************************************************************************************************
 * 显示主观题批改结果
 *************************************************************************************************/
public class ShowCorrectResultActivity extends BaseActivity<ShowCorrectResultPresenter> implements ShowCorrectResultViewInterface {
    
    /**
     * Single-image view, used only when no answer object is passed and hidden whenever the pager
     * is shown.
     */
    @BindView(R.id.pv_show_correct_result_img)
    PhotoView mPvShowCorrectResultImg;
    /**
     * Pager for both multi-image paths, holding one PhotoView per '|'-separated part.
     */
    @BindView(R.id.vp_show_correct_result_content)
    HackyViewPager mVpShowCorrectResultContent;
    @BindView(R.id.activity_show_correct_result)
    LinearLayout mActivityShowCorrectResult;
    @BindView(R.id.tv_show_correct_result_desc)
    TextView mTvshowCorrectResultDesc;
    
    @Override
    public int getLayout() {
        return R.layout.activity_show_correct_result;
    }
    
    @Override
    public void setPresenter() {
        presenter = new ShowCorrectResultPresenter(this);
    }
    
    @Override
    public void initView() {
        // A tap on the single image goes back through onBackPressed, while the pager pages built
        // below call finish directly.
        mPvShowCorrectResultImg.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                onBackPressed();
            }
        });
        // All inputs come from Intent extras: the answer object is read as a Serializable, and an
        // absent extra yields null or false.
        HomeworkAnswerSheetAnswerPojo answerSheetAnswerPojo = (HomeworkAnswerSheetAnswerPojo) getIntent().getSerializableExtra("intent_show_correct_result");
        String imgUrl = getIntent().getStringExtra("intent_show_picture");
        boolean isFromLocal = getIntent().getBooleanExtra("extra_subjective_is_from_local", false);
        boolean isCardResult = getIntent().getBooleanExtra(BaseContents.EXTRA_SUBJECTIVE_IS_CARD_RESULT, false);
        // There is nothing to show only when both the answer object and the image string are
        // absent, so the toast is queued and the screen ends.
        if (answerSheetAnswerPojo == null && TextUtils.isEmpty(imgUrl)) {
            Toast.makeText(this, "打开预览失败，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            String showUrl;
            if (answerSheetAnswerPojo != null) {
                //如果是点选格子作业过来的，不管是批改结果还是没有批改结果显示的都是点选的那张图片
                if (isCardResult) {
                    // The card path does not treat the content parts as URLs. It uses only how
                    // many '|'-separated parts there are to index cached result files.
                    String id = answerSheetAnswerPojo.getQuestionId();
                    int questionType = answerSheetAnswerPojo.getType();
                    String homeworkClassId = answerSheetAnswerPojo.getHomeworkClassId();
                    
                    // childIndex picks the current child from the user's students; with no
                    // students, childId stays empty and the path has no child segment before the
                    // next '/'.
                    String childId = "";
                    List<StudentPojo> students = App.userModel.getStudents();
                    if (students != null && students.size() > 0) {
                        childId = students.get(BaseContents.childIndex).getStudentId();
                    }
                    //如果是点选的题
                    String resultUrl = BaseContents.getDrawPathCacheDir() + childId + "/" + homeworkClassId + "/" +
                            id + "_" + questionType +
                            "_";
                    // With content 'a|b|c', question id Q and type 2, three views load drawDir +
                    // child/class/Q_2_0_result.png, then _1_ and _2_. The regex [|] matches a
                    // literal pipe, where a bare | would mean alternation of empty patterns.
                    String content = answerSheetAnswerPojo.getContent();
                    String[] split = content.split("[|]");
                    List<PhotoView> photoViews = new ArrayList<>();
                    for (int i = 0; i < split.length; i++) {
                        String url = resultUrl + i + "_result.png";
                        PhotoView photoView = new PhotoView(this);
                        // This path keeps Glide's default caching, and a failed load shows
                        // holder_img.
                        Glide.with(this)
                                .load(url)
                                .error(R.drawable.holder_img)
                                .into(photoView);
                        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(View view, float x, float y) {
                                finish();
                            }
                        });
                        photoViews.add(photoView);
                        // The adapter is rebuilt over the growing list on each pass, so after the
                        // last pass the pager shows every part in split order.
                        ShowCorrectResultAdapter adapter = new ShowCorrectResultAdapter(this, photoViews);
                        mVpShowCorrectResultContent.setAdapter(adapter);
                        mPvShowCorrectResultImg.setVisibility(View.GONE);
                        mVpShowCorrectResultContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The non-card path starts from the answer content. A check content whose
                    // upper-cased name ends in .PNG or .JPG replaces it, so 'mark.jpg' wins but
                    // 'mark.jpeg' or plain text does not.
                    showUrl = answerSheetAnswerPojo.getContent();
                    //如果check内容不为空且是图片，那么显示check的图片！
                    String checkContent = answerSheetAnswerPojo.getCheckContent();
                    if (!TextUtils.isEmpty(checkContent) && (checkContent.toUpperCase().endsWith(".PNG") || checkContent.toUpperCase().endsWith(".JPG"))) {
                        showUrl = checkContent;
                    }
                    //Content有多张图片
                    if (!TextUtils.isEmpty(showUrl)) {
                        // Each part becomes a page: local answers prefix the cropped-image
                        // directory to the bare name, and other answers go through
                        // UrlUtils.formateUrl.
                        String[] urlS = showUrl.split("[|]");
                        List<PhotoView> photoViews = new ArrayList<>();
                        for (int i = 0; i < urlS.length; i++) {
                            String url = urlS[i];
                            if (isFromLocal) {
                                url = BaseContents.getCropedDir() + urlS[i];
                            } else {
                                url = UrlUtils.formateUrl(urlS[i]);
                            }
                            PhotoView photoView = new PhotoView(this);
                            // Disk and memory caches are both bypassed, so each visit reloads the
                            // image and a file rewritten under the same name is not shown from
                            // cache.
                            Glide.with(this)
                                    .load(url)
                                    .error(R.drawable.holder_img)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(photoView);
                            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                                @Override
                                public void onPhotoTap(View view, float x, float y) {
                                    finish();
                                }
                            });
                            photoViews.add(photoView);
                            ShowCorrectResultAdapter adapter = new ShowCorrectResultAdapter(this, photoViews);
                            mVpShowCorrectResultContent.setAdapter(adapter);
                            mPvShowCorrectResultImg.setVisibility(View.GONE);
                            mVpShowCorrectResultContent.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Strings that already start with BaseContents.preDir are used as they are;
                // anything else is passed through UrlUtils.formateUrl first.
                if (!imgUrl.startsWith(BaseContents.preDir)) {
                    showUrl = UrlUtils.formateUrl(imgUrl);
                } else {
                    showUrl = imgUrl;
                }
                // Single-image mode hides the pager and loads with both caches skipped, as the
                // non-card pager path does.
                mPvShowCorrectResultImg.setVisibility(View.VISIBLE);
                mVpShowCorrectResultContent.setVisibility(View.GONE);
                Glide.with(this)
                        .load(showUrl)
                        .error(R.drawable.holder_img)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(mPvShowCorrectResultImg);
            }
        }
        
    }
}
