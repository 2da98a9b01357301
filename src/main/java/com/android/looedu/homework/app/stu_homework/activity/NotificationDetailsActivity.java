/*
 * Shows the full detail of either a notification or a news item, chosen by an integer type (1 or
 * 2) from the launching intent. setPresenter stores that type on the NotificationDetailsPresenter,
 * and initView reads it back to pick which id extra to load. The result arrives in
 * showInformationDetails, which fills the header, renders the HTML body in a WebView, lists
 * attachments and, for notifications only, shows the group footer. Toggling the favourite goes
 * through presenter.collectionNotification, and showIsCollection repaints the favourite control
 * from the presenter's state.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.NotificationAttachmentAdapter;
import com.android.looedu.homework.app.stu_homework.component.MyListView;
import com.android.looedu.homework.app.stu_homework.presenter.NotificationDetailsPresenter;
import com.android.looedu.homework.app.stu_homework.view.NotificationDetailsViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.BaseGroupPojo;
import com.android.looedu.homework_lib.model.InformationAttachment;
import com.android.looedu.homework_lib.model.InformationDetails;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.List;

public class NotificationDetailsActivity extends BaseActivity<NotificationDetailsPresenter> implements NotificationDetailsViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.tv_notification_details_title)
    TextView mTvNotificationDetailsTitle;
    @BindView(R.id.civ_publisher_header)
    CircleImageView mCivPublisherHeader;
    @BindView(R.id.tv_publisher_name)
    TextView mTvPublisherName;
    @BindView(R.id.tv_publisher_date)
    TextView mTvPublisherDate;
    @BindView(R.id.tv_notification_readcount_txt)
    TextView mTvNotificationReadcountTxt;
    @BindView(R.id.iv_notification_readcount_img)
    ImageView mIvNotificationReadcountImg;
    @BindView(R.id.ll_notification_readcount)
    LinearLayout mLlNotificationReadcount;
    @BindView(R.id.iv_notification_collection_img)
    ImageView mIvNotificationCollectionImg;
    @BindView(R.id.tv_notification_collection_txt)
    TextView mTvNotificationCollectionTxt;
    @BindView(R.id.ll_notification_collection)
    LinearLayout mLlNotificationCollection;
    @BindView(R.id.rtv_notification_detail_content)
    RichTextView mRtvNotificationDetailContent;
    @BindView(R.id.lv_notification_attachment_list)
    MyListView mLvNotificationAttachmentList;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.tv_group_title)
    TextView mTvGroupTitle;
    @BindView(R.id.tv_group_names)
    TextView mTvGroupNames;
    @BindView(R.id.ll_notification_footer)
    LinearLayout mLlNotificationFooter;
    @BindView(R.id.activity_notification_details)
    LinearLayout mActivityNotificationDetails;
    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Log tag used when setting the title-bar icon fails.
     */
    private String TAG = "NotificationDetailsActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_notification_details;
    }

    @Override
    public void setPresenter() {
        presenter = new NotificationDetailsPresenter(this);
        //获取类别   1:通知  2：资讯
        int type = getIntent().getIntExtra("extra_information_type", 1);
        // With no extra the type defaults to 1, so a launch without a type is stored as a
        // notification.
        presenter.setInformationType(type);
    }

    @Override
    public void initView() {
        initTitlelBar();
        initWebView();

        // The type must already be set by setPresenter; any value other than 1 or 2 loads nothing
        // and leaves the screen open with empty views.
        int informationType = presenter.getInformationType();
        if (informationType == 1) {
            String notificationId = getIntent().getStringExtra("extra_notification_id");
            // A missing or empty id cannot be requested, so the screen shows a toast and closes
            // instead of waiting for data that never comes.
            if (!TextUtils.isEmpty(notificationId)) {
                presenter.getNotificationDetails(notificationId);
            } else {
                Toast.makeText(this, "\u83b7\u53d6\u901a\u77e5\u8be6\u60c5\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (informationType == 2) {
            String newId = getIntent().getStringExtra("extra_news_id");
            if (!TextUtils.isEmpty(newId)) {
                presenter.getEduInfoDetail(newId);
            } else {
                Toast.makeText(this, "\u83b7\u53d6\u8d44\u8baf\u8be6\u60c5\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

    }


    @OnClick({R.id.id_back_img, R.id.ll_notification_collection})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            //收藏or取消收藏
            case R.id.ll_notification_collection:
                // The displayed favourite state is not changed here; showIsCollection repaints it
                // from the presenter.
                presenter.collectionNotification();
                break;
        }
    }

    /**
     * 初始化顶部标题栏
     */
    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("\u901a\u77e5\u8be6\u60c5");
    }

    /**
     * 显示数据
     *
     * @param detailPojo
     */
    @Override
    public void showInformationDetails(InformationDetails detailPojo) {
        // A null result is treated as a load failure: the screen shows a toast and closes.
        if (detailPojo == null) {
            Toast.makeText(this, "\u83b7\u53d6\u8be6\u60c5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u6216\u7a0d\u540e\u518d\u8bd5\uff01", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            mTvNotificationDetailsTitle.setText(detailPojo.getTitle());
            String headerUrl = detailPojo.getCreateUserImageUrl();
            // UrlUtils normalises the raw header URL before Glide loads it; if the load fails,
            // Glide shows the default avatar drawable.
            headerUrl = UrlUtils.dealHeaderUrl(headerUrl);
            Glide.with(this).load(headerUrl).error(R.drawable.avater).into(mCivPublisherHeader);  //加载头像
            mTvPublisherName.setText(detailPojo.getCreateUserName());
            // The pattern uses a 24-hour clock down to the minute, with no seconds.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            mTvPublisherDate.setText(format.format(detailPojo.getCreateDate()));

            //阅读数量
            mTvNotificationReadcountTxt.setText("\u9605\u8bfb " + detailPojo.getReadCount());
            //收藏
            boolean isCollection = detailPojo.getFavoriteFlag() == 0 ? true : false;
            // A favoriteFlag of 0 sets isCollection true, which selects the first value of each
            // pair, including the normal icon. Despite its name, true here means not favourited,
            // the opposite of the polarity used in showIsCollection.
            mTvNotificationCollectionTxt.setText(isCollection ? "\u6211\u8981\u6536\u85cf" : "\u5df2\u6536\u85cf");
            mTvNotificationCollectionTxt.setTextColor(isCollection ? 0x88000000 : 0xffff9ba5);
            mIvNotificationCollectionImg.setImageResource(isCollection ? R.drawable.collection_icon_nomal : R.drawable.collection_icon_select);

            //内容
            String content = detailPojo.getContent();
            // A null or empty body is replaced by an empty string, so formateHtmlStr never
            // receives null.
            if(TextUtils.isEmpty(content)){
                content = "";
            }
            content = UrlUtils.formateHtmlStr(content);
            // With a null base URL, relative links and images in the body have no base to resolve
            // against.
            mWebView.loadDataWithBaseURL(null, content, "text/html; charset=UTF-8", null, null);

            //附件
            List<InformationAttachment> attachments = detailPojo.getAttachments();
            // The list is hidden when attachments are null and when they are empty; the adapter
            // also receives the item id.
            if (attachments != null && attachments.size() > 0) {
                mLvNotificationAttachmentList.setVisibility(View.VISIBLE);
                NotificationAttachmentAdapter attachmentAdapter = new NotificationAttachmentAdapter(this, attachments, detailPojo.getId());
                mLvNotificationAttachmentList.setAdapter(attachmentAdapter);
            } else {
                mLvNotificationAttachmentList.setVisibility(View.GONE);
            }

            //底部的组名
            int informationType = presenter.getInformationType();
            // Only notifications (type 1) show the footer with their target groups; news items
            // (type 2) hide it, and other types leave its visibility unchanged.
            if (informationType == 1) {
                mLlNotificationFooter.setVisibility(View.VISIBLE);
                //底部的组名
                List<BaseGroupPojo> groups = detailPojo.getGroups();
                String groupNames = "";
                if (groups != null) {
                    for (BaseGroupPojo item : groups) {
                        groupNames = groupNames + item.getGroupName() + " | ";
                    }
                    // The loop appends " | " after every name, so the last one is trimmed: groups
                    // A and B build "A | B | " and become "A | B"; with no groups the text stays
                    // empty.
                    if (groupNames.endsWith(" | ")) {
                        groupNames = groupNames.substring(0, groupNames.length() - 3);
                    }
                }
                mTvGroupNames.setText(groupNames);
            }else if (informationType == 2) {
                mLlNotificationFooter.setVisibility(View.GONE);
            }


            //标题右侧小图标
            int titleRightImgId = detailPojo.getTitleRightImgId();
            // An id of 0 means there is no icon, so the view is hidden.
            if (titleRightImgId != 0) {
                mIvTitleRight.setVisibility(View.VISIBLE);
                // A bad resource id is logged instead of crashing the screen, but the view stays
                // VISIBLE.
                try {
                    mIvTitleRight.setImageResource(titleRightImgId);
                } catch (Exception e) {
                    Logger.e(TAG, "设置标题右侧图片异常！请检查资源ID！");
                }
            } else {
                mIvTitleRight.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void initWebView() {
        // Zoom is enabled while the on-screen zoom buttons are hidden, so pinch zoom still works;
        // overview mode fits wide content to the screen width.
        WebSettings webSettings = mWebView.getSettings();
        //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        //其他细节操作
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        //设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置Web编码为utf-8
        webSettings.setDefaultTextEncodingName("utf-8");
        //点击链接继续在当前的webView中加载
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps every link click inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // showDialog and dismissDialog bracket each page load, including the initial HTML
                // body and every followed link.
                showDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissDialog();
            }
        });
    }

    @Override
    public void showIsCollection() {
        // Reads the current state from the presenter: false selects the normal icon and the first
        // text, true selects the selected icon.
        boolean isCollection = presenter.isCollection();
        mTvNotificationCollectionTxt.setText(!isCollection ? "\u6211\u8981\u6536\u85cf" : "\u5df2\u6536\u85cf");
        mTvNotificationCollectionTxt.setTextColor(!isCollection ? 0x88000000 : 0xffff9ba5);
        mIvNotificationCollectionImg.setImageResource(!isCollection ? R.drawable.collection_icon_nomal : R.drawable.collection_icon_select);

    }


}
