/*
 * Shows a vertical list of news items filtered by three tabs: area, school and class. It runs on
 * the base activity with a NewsPresenter. A tab click restyles the tabs so only the chosen one is
 * highlighted and passes that tab's code to the presenter's tabClick. updateView takes list data,
 * builds the adapter on its first call and refreshes that adapter afterwards.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.NewsAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.NewsPresenter;
import com.android.looedu.homework.app.stu_homework.view.NewsViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.EduInfoListVo;

public class NewsShowActivity extends BaseActivity<NewsPresenter> implements NewsViewInterface {
	@BindView(R.id.id_news_list)
	RecyclerView newsView;
	@BindView(R.id.id_area_txt)
	TextView areaTxt;
	@BindView(R.id.id_class_txt)
	TextView classTxt;
	@BindView(R.id.id_school_txt)
	TextView schoolTxt;
	@BindView(R.id.id_back_img)
	ImageView mIdBackImg;
	@BindView(R.id.id_title_txt)
	TextView mIdTitleTxt;

	/**
	 * Null until the first updateView call; whether it is set decides if data goes into a new
	 * adapter or into the existing one.
	 */
	private NewsAdapter adapter;

	@Override
	public void initView() {
		mIdTitleTxt.setText("资讯");
		// The vertical layout manager must be set for the RecyclerView to lay out rows once an
		// adapter is attached.
		newsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

	}

	@Override
	public int getLayout() {
		return R.layout.activity_news_show;
	}

	@Override
	public void setPresenter() {
		presenter = new NewsPresenter(this);
	}


	/**
	 * Only data.getContent() is used. The first call builds the adapter with this activity as its
	 * context, and later calls push new content through updateData so the RecyclerView keeps the
	 * same adapter.
	 */
	@Override
	public void updateView(EduInfoListVo data) {
		if (adapter == null) {
			adapter = new NewsAdapter(data.getContent(), this);
			newsView.setAdapter(adapter);
		} else {
			adapter.updateData(data.getContent());
		}
	}

	/**
	 * Each tab handler first resets all three tabs, then highlights itself as white text on green.
	 * It then passes a fixed code to the presenter: "01" for area, "02" for school, "03" for
	 * class.
	 */
	@OnClick(R.id.id_area_txt)
	public void areaClick() {
		resetText();
		areaTxt.setTextColor(getResources().getColor(R.color.white));
		areaTxt.setBackgroundColor(getResources().getColor(R.color.green));
		presenter.tabClick("01");
	}

	@OnClick(R.id.id_school_txt)
	public void schoolClick() {
		resetText();
		schoolTxt.setTextColor(getResources().getColor(R.color.white));
		schoolTxt.setBackgroundColor(getResources().getColor(R.color.green));
		presenter.tabClick("02");
	}

	@OnClick(R.id.id_class_txt)
	public void classClick() {
		resetText();
		classTxt.setTextColor(getResources().getColor(R.color.white));
		classTxt.setBackgroundColor(getResources().getColor(R.color.green));
		presenter.tabClick("03");
	}

	/**
	 * Restores the unselected look, green text on white, on all three tabs so that only the
	 * caller's tab ends up highlighted.
	 */
	private void resetText() {
		areaTxt.setBackgroundColor(getResources().getColor(R.color.white));
		schoolTxt.setBackgroundColor(getResources().getColor(R.color.white));
		classTxt.setBackgroundColor(getResources().getColor(R.color.white));

		areaTxt.setTextColor(getResources().getColor(R.color.green));
		schoolTxt.setTextColor(getResources().getColor(R.color.green));
		classTxt.setTextColor(getResources().getColor(R.color.green));
	}

	/**
	 * Handles only the back image; any other id falls through the switch without action.
	 */
	@OnClick(R.id.id_back_img)
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.id_back_img:
				onBackPressed();
				break;
		}
	}
}
