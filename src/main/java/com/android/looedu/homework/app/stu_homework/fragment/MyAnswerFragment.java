/*
 * Shows two lists for one question: the student's own answers and the good answers. Both come from
 * the show data held by the host AnswerDetailActivity. For each list, initView either attaches an
 * adapter and shows the list, or hides the list and shows its empty-state text. The adapters are
 * kept in fields so that updateDrawPath can ask them to redraw when doodle paths change.
 */
package com.android.looedu.homework.app.stu_homework.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.activity.AnswerDetailActivity;
import com.android.looedu.homework.app.stu_homework.adapter.AnswerDetailGoodAnswerAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.AnswerDetailMyAnswerAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.MyAnswerFragmentPresenter;
import com.android.looedu.homework.app.stu_homework.view.MyAnswerFragmentViewInterface;
import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.model.QuestionExplanationShowPojo;
import com.android.looedu.homework_lib.model.StuQuestionAnswerPojo;

import java.util.List;

public class MyAnswerFragment extends BaseFragment<MyAnswerFragmentPresenter> implements
		MyAnswerFragmentViewInterface {

	/**
	 * These four views are filled in by MyAnswerFragment_ViewBinding from
	 * R.layout.fragment_my_answer.
	 */
	@BindView(R.id.lv_my_answer) ListView mLvMyAnswer;
	@BindView(R.id.tv_my_answer_empty) TextView mTvMyAnswerEmpty;
	@BindView(R.id.lv_good_answer) ListView mLvGoodAnswer;
	@BindView(R.id.tv_good_answer_empty) TextView mTvGoodAnswerEmpty;
	private AnswerDetailMyAnswerAdapter mMyAnswerAdapter;
	private AnswerDetailGoodAnswerAdapter mGoodAnswerAdapter;

	@Override public int getLayout() {
		return R.layout.fragment_my_answer;
	}

	@Override public void setPresenter() {
		presenter = new MyAnswerFragmentPresenter(this);
	}

	@Override public void initData() {

	}

	@Override public void initView() {

		// The cast assumes the host is an AnswerDetailActivity; any other host throws
		// ClassCastException here.
		QuestionExplanationShowPojo showData = ((AnswerDetailActivity) getActivity()).getShowData();
		// Without show data neither list is touched, so both pairs of views keep the visibility
		// they have in the layout.
		if (showData != null) {
			String questionType = showData.getQuestionType();
			String questionId = showData.getQuestionId();
			String homeworkClassId = showData.getHomeworkClassId();
			List<StuQuestionAnswerPojo> myAnswers = showData.getStuAnswers();
			// A null list and an empty list are treated alike: for example, zero answers hides
			// mLvMyAnswer and shows mTvMyAnswerEmpty instead.
			if (myAnswers != null && myAnswers.size() > 0) {
				// Each adapter gets the question type, question id and homework class id along
				// with its answer list.
				mMyAnswerAdapter = new AnswerDetailMyAnswerAdapter(context, myAnswers,
						questionType, questionId, homeworkClassId);
				mLvMyAnswer.setAdapter(mMyAnswerAdapter);
				mTvMyAnswerEmpty.setVisibility(View.GONE);
				mLvMyAnswer.setVisibility(View.VISIBLE);
			} else {
				mTvMyAnswerEmpty.setVisibility(View.VISIBLE);
				mLvMyAnswer.setVisibility(View.GONE);
			}
			List<StuQuestionAnswerPojo> goodAnswers = showData.getAnswerPojos();
			// The good-answer list follows the same rule: a null or empty list shows only
			// mTvGoodAnswerEmpty.
			if (goodAnswers != null && goodAnswers.size() > 0) {
				mGoodAnswerAdapter = new AnswerDetailGoodAnswerAdapter(context, goodAnswers,
						questionType, questionId, homeworkClassId);
				mLvGoodAnswer.setAdapter(mGoodAnswerAdapter);
				mTvGoodAnswerEmpty.setVisibility(View.GONE);
				mLvGoodAnswer.setVisibility(View.VISIBLE);
			} else {
				mTvGoodAnswerEmpty.setVisibility(View.VISIBLE);
				mLvGoodAnswer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 更新涂鸦路径
	 */
	@Override
	public void updateDrawPath() {
		// An adapter stays null unless initView found a non-empty list for it, so only lists that
		// were shown get refreshed.
		if (mMyAnswerAdapter != null) {
			mMyAnswerAdapter.notifyDataSetChanged();
		}
		if (mGoodAnswerAdapter != null) {
			mGoodAnswerAdapter.notifyDataSetChanged();
		}
	}
}
