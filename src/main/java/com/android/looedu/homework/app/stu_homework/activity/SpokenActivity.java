/*
 * Shows the summary of an oral reading assignment and launches the reading screen. setPresenter
 * hands the homework ids and name from the Intent to the presenter. initView then asks the
 * presenter for the detail, and showOralDetail fills in per-type item counts and the required read
 * count. Each read tap opens SpokenDetailActivity for a result. A result reporting a completed
 * read raises readedCount, updates the score text and leaves this screen.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.presenter.SpokenPresenter;
import com.android.looedu.homework.app.stu_homework.view.SpokenViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.OralContentPojo;
import com.android.looedu.homework_lib.model.OralHomeworkDetail;

import java.util.List;

public class SpokenActivity extends BaseActivity<SpokenPresenter> implements SpokenViewInterface {
	
	@BindView(R.id.id_back_img)
	ImageView mIdBackImg;
	@BindView(R.id.id_title_txt)
	TextView mIdTitleTxt;
	@BindView(R.id.id_title_right_desc)
	TextView mIdTitleRightDesc;
	@BindView(R.id.id_title_right_btn)
	Button mIdTitleRightBtn;
	@BindView(R.id.id_title_right_function_img)
	ImageView mIdTitleRightFunctionImg;
	@BindView(R.id.id_title_right_function_desc)
	TextView mIdTitleRightFunctionDesc;
	@BindView(R.id.ll_title_right_function)
	LinearLayout mLlTitleRightFunction;
	@BindView(R.id.ll_title_bar_content)
	LinearLayout mLlTitleBarContent;
	@BindView(R.id.tv_speak_name)
	TextView mTvSpeakName;
	@BindView(R.id.tv_content_desc)
	TextView mTvContentDesc;
	@BindView(R.id.tv_word_count)
	TextView mTvWordCount;
	@BindView(R.id.tv_centence_count)
	TextView mTvCentenceCount;
	@BindView(R.id.tv_block_count)
	TextView mTvBlockCount;
	@BindView(R.id.tv_all_read_count_pre)
	TextView mTvAllReadCountPre;
	@BindView(R.id.tv_all_read_count)
	TextView mTvAllReadCount;
	@BindView(R.id.tv_all_read_count_suf)
	TextView mTvAllReadCountSuf;
	@BindView(R.id.tv_readed_count_pre)
	TextView mTvReadedCountPre;
	@BindView(R.id.tv_readed_count)
	TextView mTvReadedCount;
	@BindView(R.id.tv_readed_count_suf)
	TextView mTvReadedCountSuf;
	@BindView(R.id.tv_readed_score)
	TextView mTvReadedScore;
	@BindView(R.id.tv_readed_score_suf)
	TextView mTvReadedScoreSuf;
	@BindView(R.id.iv_read_icon)
	ImageView mIvReadIcon;
	@BindView(R.id.tv_read_btn)
	TextView mTvReadBtn;
	
	private final String TAG = SpokenActivity.class.getSimpleName();
	/**
	 * Request code that onActivityResult matches to recognise the reading screen's result.
	 */
	private static final int READ_REQUEST = 0x1000;
	/**
	 * Reads finished since this activity instance was created; starts at zero.
	 */
	private int readedCount = 0;
	/**
	 * Required number of reads; stays 1 until showOralDetail replaces it with the detail's read
	 * count.
	 */
	private int allReadedCount = 1;
	/**
	 * Set true once a detail with at least one content item arrives and never cleared; the read
	 * views refuse to launch while it is false.
	 */
	private boolean hasCentent = false;
	
	@Override
	public int getLayout() {
		return R.layout.activity_spoken;
	}
	
	@Override
	public void setPresenter() {
		presenter = new SpokenPresenter(this);
		// The presenter keeps these three values; the title, the detail request and the launch
		// Intent all read them back from it.
		String homeworkId = getIntent().getStringExtra("extra_homework_id");
		presenter.setHomeworkId(homeworkId);
		String homeworkClassId = getIntent().getStringExtra("extra_homework_class_id");
		presenter.setHomeworkClassId(homeworkClassId);
		String homeworkName = getIntent().getStringExtra("extra_homework_name");
		presenter.setHomeworkName(homeworkName);
	}
	
	@Override
	public void initView() {
		initTitleBar();
		presenter.getSpokenDetail();
	}
	
	@Override
	public void initTitleBar() {
		String homeworkName = presenter.getHomeworkName();
		mIdTitleTxt.setText(homeworkName);
	}
	
	@Override
	public void showOralDetail(OralHomeworkDetail oralDetail) {
		if (oralDetail != null) {
			String homeworkName = presenter.getHomeworkName();
			if (TextUtils.isEmpty(homeworkName)) {
				homeworkName = "口语作业";
			}
			mTvSpeakName.setText(homeworkName);
			// allReadedCount is replaced even when the content list is empty or missing.
			allReadedCount = oralDetail.getReadCount();
			List<OralContentPojo> oralContentPojos = oralDetail.getOralContentPojos();
			int wordCount = 0;
			int centenceCount = 0;
			int blockCount = 0;
			if (oralContentPojos != null && oralContentPojos.size() > 0) {
				hasCentent = true;
				int size = oralContentPojos.size();
				// Entries are tallied by contentType: '1' as words, '2' as sentences, '3' as
				// blocks. Nulls and other types are skipped, so types 1,2,2,3,4 give 1, 2 and 1.
				for (int i = 0; i < size; i++) {
					OralContentPojo oralContentPojo = oralContentPojos.get(i);
					if (oralContentPojo != null) {
						String contentType = oralContentPojo.getContentType();
						if ("1".equals(contentType)) {
							wordCount++;
						} else if ("2".equals(contentType)) {
							centenceCount++;
						} else if ("3".equals(contentType)) {
							blockCount++;
						}
					}
				}
			}
			mTvWordCount.setText(String.valueOf(wordCount));
			mTvCentenceCount.setText(String.valueOf(centenceCount));
			mTvBlockCount.setText(String.valueOf(blockCount));
			mTvAllReadCount.setText(String.valueOf(oralDetail.getReadCount()));
			mTvReadedCount.setText(String.valueOf(readedCount));
			// The score starts at 0.0. String.format uses the default locale, so some locales show
			// a decimal comma.
			mTvReadedScore.setText(String.format("%.1f", 0f));
		} else {
			Toast.makeText(this, "获取口语作业详情失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			// A null detail counts as a load failure and closes the screen.
			onBackPressed();
		}
	}
	
	@OnClick({R.id.id_back_img, R.id.iv_read_icon, R.id.tv_read_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.id_back_img:
				onBackPressed();
				break;
			case R.id.tv_read_btn:
			case R.id.iv_read_icon:
				// Both read views share this path. Because readedCount starts at 0, a read count
				// of zero or less blocks every launch with the completion toast.
				if (!hasCentent) {
					Toast.makeText(this, "没有需要阅读的内容！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (readedCount < allReadedCount) {
					Intent intent = new Intent(this, SpokenDetailActivity.class);
					intent.putExtra("extra_homework_id", presenter.getHomeworkId());
					intent.putExtra("extra_homework_class_id", presenter.getHomeworkClassId());
					intent.putExtra("extra_homework_name", presenter.getHomeworkName());
					intent.putExtra("extra_spoken_detail", ((SpokenPresenter) presenter).getOralList());
					startActivityForResult(intent, READ_REQUEST);
				} else {
					Toast.makeText(this, "你已完成了本次阅读作业", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (READ_REQUEST == requestCode) {
				// Data is read only after RESULT_OK for READ_REQUEST. Missing extras default to
				// false and 0, so a result without the readed flag changes nothing.
				boolean readed = data.getBooleanExtra("extra_oral_readed", false);
				float score = data.getFloatExtra("extra_oral_score", 0);
				if (readed) {
					readedCount++;
					upDateCountAndScore(score);
					// The updated texts are set just before onBackPressed leaves this screen.
					onBackPressed();
				}
			}
		}
	}
	
	/**
	 * Shows readedCount and the score to one decimal place, so 87.25 becomes 87.3.
	 */
	private void upDateCountAndScore(float score) {
		mTvReadedCount.setText(String.valueOf(readedCount));
		mTvReadedScore.setText(String.format("%.1f", score));
	}
}
