/*
 * Shows a list of notifications with a keyword search box, a back button and an empty-state text.
 * The activity holds only the views. Loading and searching go to a NotificationPresenter created
 * in setPresenter, which reports back through updateNotificationList, showEmptyNotification and
 * getSearchStr. The list adapter is created once and then refreshed in place, and each resume
 * re-runs the query using whatever text is currently in the search box.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.NotificationAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.NotificationPresenter;
import com.android.looedu.homework.app.stu_homework.view.NotificationViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.NotificationContentForWx;

import java.util.List;

/**
 * 最新通知（全部通知）列表界面
 * a.搜索
 * b.显示全部，添加列表刷新
 */

public class NotificationActivity extends BaseActivity<NotificationPresenter> implements NotificationViewInterface {


    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.et_notification_search)
    EditText mEtNotificationSearch;
    @BindView(R.id.tv_notification_search)
    TextView mTvNotificationSearch;
    @BindView(R.id.ll_notification_search_container)
    LinearLayout mLlNotificationSearchContainer;
    @BindView(R.id.lv_notification_list)
    ListView mLvNotificationList;
    @BindView(R.id.activity_notification)
    LinearLayout mActivityNotification;
    @BindView(R.id.tv_empty_desc)
    TextView mTvEmptyDesc;

    /**
     * Created lazily on the first non-null data set and reused afterwards; null until then.
     */
    private NotificationAdapter mNotificationAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_notification;
    }

    @Override
    public void setPresenter() {
        presenter = new NotificationPresenter(this);
    }

    @Override
    public void initView() {
        // This unfiltered load does not read the search box; onResume separately re-queries using
        // the box's text.
        initTitlelBar();
        //显示列表
        presenter.getNotifications();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying here keeps a filtered list after returning from another screen: text in the
        // box, e.g. "exam", goes to the filtered overload, while an empty box loads everything.
        String searchStr = mEtNotificationSearch.getText().toString();
        if (!TextUtils.isEmpty(searchStr)) {
            presenter.getNotifications(searchStr);
        } else {
            presenter.getNotifications();
        }
    }

    @OnClick({R.id.id_back_img, R.id.tv_notification_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.tv_notification_search:
                // The keyword is not passed here; the view exposes it through getSearchStr
                // instead.
                presenter.search();
                break;

        }
    }


    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("\u901a\u77e5");
    }

    /**
     * 显示数据
     *
     * @param data
     */
    @Override
    public void updateNotificationList(List<NotificationContentForWx> data) {
        // Only a null list switches to the empty text; a non-null but empty list still shows the
        // ListView, with no rows.
        if (data == null) {
            //设置空话
            showEmptyNotification(true);
        } else {
            showEmptyNotification(false);

            // Updating through the existing adapter keeps the same adapter on the ListView instead
            // of setting a new one on each load.
            if (mNotificationAdapter == null) {
                mNotificationAdapter = new NotificationAdapter(this, data);
                mLvNotificationList.setAdapter(mNotificationAdapter);
            } else {
                mNotificationAdapter.update(data);
            }
        }
    }

    @Override
    public String getSearchStr() {
        // Returns null rather than an empty string when the box is blank, after showing a short
        // toast, so callers must check for null before searching.
        String searchStr = mEtNotificationSearch.getText().toString();
        if (TextUtils.isEmpty(searchStr)) {
            Toast.makeText(this, "\u8bf7\u8f93\u5165\u641c\u7d22\u7684\u5173\u952e\u8bcd", Toast.LENGTH_SHORT).show();
            searchStr = null;
        }
        return searchStr;
    }

    @Override
    public void showEmptyNotification(boolean isEmpty) {
        // The empty text and the list are toggled as a pair: exactly one is VISIBLE and the other
        // is GONE.
        if (isEmpty) {
            mTvEmptyDesc.setVisibility(View.VISIBLE);
            mLvNotificationList.setVisibility(View.GONE);
        } else {
            mTvEmptyDesc.setVisibility(View.GONE);
            mLvNotificationList.setVisibility(View.VISIBLE);
        }
    }
}
