/*
 * Shows the teacher's explanation for a question: optional text in a scroll view, plus a list of
 * media items, both read from the host AnswerDetailActivity's show data.
 * AnswerDetailTeaAnswerAdapter holds the playback state: whether audio or video is playing, which
 * item is playing, and the MediaPlayer. When the fragment pauses, this class resets that state
 * through the adapter. On detach it asks the presenter to release its media player.
 */
package com.android.looedu.homework.app.stu_homework.fragment;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.activity.AnswerDetailActivity;
import com.android.looedu.homework.app.stu_homework.adapter.AnswerDetailTeaAnswerAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.TeaAnswerFragmentPresenter;
import com.android.looedu.homework.app.stu_homework.view.TeaAnswerFragmentViewInterface;
import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.model.QuestionExplanationShowPojo;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class TeaAnswerFragment extends BaseFragment<TeaAnswerFragmentPresenter> implements
		TeaAnswerFragmentViewInterface {

	@BindView(R.id.ll_tea_answer_content) LinearLayout mLlTeaAnswerContent;
	@BindView(R.id.sclv_explanation_content) ScrollView mSclvExplanationContent;
	@BindView(R.id.tv_explanation) TextView mTvExplanation;
	@BindView(R.id.lv_explanation_media) ListView mLvExplanationMedia;
	@BindView(R.id.rcv_explanation_media) RecyclerView mRcvExplanationMedia;
	@BindView(R.id.tv_tea_answer_empty) TextView mTvContentEmpty;
	private AnswerDetailTeaAnswerAdapter mTeaAnswerAdapter;

	@Override public int getLayout() {
		return R.layout.fragment_tea_answer;
	}

	@Override public void setPresenter() {
		presenter = new TeaAnswerFragmentPresenter(this);
	}

	@Override public void initData() {

	}

	@Override public void initView() {

		// The cast assumes the host is an AnswerDetailActivity; any other host throws
		// ClassCastException.
		QuestionExplanationShowPojo showData =
				((AnswerDetailActivity) getActivity()).getShowData();
		if (showData != null) {
			TeacherExplanationPojo teacherExplanationPojo = showData.getExplanationPojos();
			// A missing explanation hides the whole content block and shows only the empty-state
			// text, the same as when there is no show data at all.
			if (teacherExplanationPojo == null) {
				mLlTeaAnswerContent.setVisibility(View.GONE);
				mTvContentEmpty.setVisibility(View.VISIBLE);
			} else {

				String explanationContent = teacherExplanationPojo.getExplanationContent();
				// TextUtils.isEmpty treats null and "" alike, so either one hides the explanation
				// scroll view.
				if (!TextUtils.isEmpty(explanationContent)) {
					mSclvExplanationContent.setVisibility(View.VISIBLE);
					mTvExplanation.setText(explanationContent);
				} else {
					mSclvExplanationContent.setVisibility(View.GONE);
				}

				List<MediaPojo> medias = teacherExplanationPojo.getMedias();
				// Here the empty-state text's visibility is decided by the media list alone: a
				// null or empty list hides the media ListView and shows the empty text.
				if (medias != null && medias.size() > 0) {
					// The adapter is created only when media exist; otherwise it stays null and
					// onFragmentPause skips all playback handling.
					mTeaAnswerAdapter = new AnswerDetailTeaAnswerAdapter(context, medias);
					mLvExplanationMedia.setAdapter(mTeaAnswerAdapter);
					mLvExplanationMedia.setVisibility(View.VISIBLE);
					mTvContentEmpty.setVisibility(View.GONE);
				} else {
					mLvExplanationMedia.setVisibility(View.GONE);
					mTvContentEmpty.setVisibility(View.VISIBLE);
				}
			}
		} else {
			mLlTeaAnswerContent.setVisibility(View.GONE);
			mTvContentEmpty.setVisibility(View.VISIBLE);
		}
	}

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (mTeaAnswerAdapter != null) {
				if (mTeaAnswerAdapter.getCurrentPlayVideo() + 1 == firstVisibleItem
						&& mTeaAnswerAdapter.isVideoIsPlay()) {
					JCVideoPlayer.releaseAllVideos();
					mTeaAnswerAdapter.setVideoIsPlay(false);
					mTeaAnswerAdapter.setCurrentPlayVideo(-1);
				}
				if (mTeaAnswerAdapter.getCurrentPlayVideo() - 1 == view.getLastVisiblePosition()
						&& mTeaAnswerAdapter.isVideoIsPlay()) {
					JCVideoPlayer.releaseAllVideos();
					mTeaAnswerAdapter.setVideoIsPlay(false);
					mTeaAnswerAdapter.setCurrentPlayVideo(-1);
				}
			}
		}
	};

	@Override public void onDetach() {

		// The presenter releases its player before the base class detaches the fragment.
		presenter.releaseMediaPlayer();
		super.onDetach();
	}

	@Override protected void onFragmentPause() {

		// Only playback that is running gets reset. For audio, the flag is cleared and the current
		// index is set to -1, meaning no item. MediaPlayer.reset returns the player to its idle
		// state, stopping sound. notifyDataSetChanged then redraws the rows as idle.
		if (mTeaAnswerAdapter != null) {
			if (mTeaAnswerAdapter.isAudioIsPlay()) {
				mTeaAnswerAdapter.setAudioIsPlay(false);
				mTeaAnswerAdapter.setCurrentPlayAudio(-1);
				MediaPlayer mediaPlayer = mTeaAnswerAdapter.getMediaPlayer();
				if (mediaPlayer != null) {
					mediaPlayer.reset();
				}
				mTeaAnswerAdapter.notifyDataSetChanged();
			}
			// Video gets the same flag and index reset. JCVideoPlayer.releaseAllVideos then
			// releases whichever video player is active.
			if (mTeaAnswerAdapter.isVideoIsPlay()) {
				mTeaAnswerAdapter.setVideoIsPlay(false);
				mTeaAnswerAdapter.setCurrentPlayVideo(-1);
				mTeaAnswerAdapter.notifyDataSetChanged();
				JCVideoPlayer.releaseAllVideos();
			}
		}
	}
}
