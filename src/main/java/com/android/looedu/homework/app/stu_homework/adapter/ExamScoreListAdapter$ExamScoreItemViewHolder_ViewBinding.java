/*
 * Binds the seven TextView fields of an exam score row holder to views in a row layout, and later
 * releases them. The constructor looks each view up by id in the source view and stores it on the
 * target holder; ButterKnife's required lookup throws when an id is absent or the view is not a
 * TextView. unbind nulls the same fields and then drops the target, so each binding can be cleared
 * only once.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class ExamScoreListAdapter$ExamScoreItemViewHolder_ViewBinding<T extends ExamScoreListAdapter.ExamScoreItemViewHolder> implements Unbinder {
    /**
     * Holder that receives the views; a null value means unbind has already run.
     */
    protected T target;

    @UiThread
    public ExamScoreListAdapter$ExamScoreItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text only names the field in the exception thrown when this lookup fails.
        target.mTvExamScoreDate = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_date, "field 'mTvExamScoreDate'", TextView.class);
        target.mTvExamScoreName = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_name, "field 'mTvExamScoreName'", TextView.class);
        target.mTvExamScoreScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_score, "field 'mTvExamScoreScore'", TextView.class);
        target.mTvExamScoreMaxScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_max_score, "field 'mTvExamScoreMaxScore'", TextView.class);
        target.mTvExamScoreAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_avg_score, "field 'mTvExamScoreAvgScore'", TextView.class);
        target.mTvExamScoreMinScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_min_score, "field 'mTvExamScoreMinScore'", TextView.class);
        target.mTvExamScoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_desc, "field 'mTvExamScoreDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvExamScoreDate = null;
        target.mTvExamScoreName = null;
        target.mTvExamScoreScore = null;
        target.mTvExamScoreMaxScore = null;
        target.mTvExamScoreAvgScore = null;
        target.mTvExamScoreMinScore = null;
        target.mTvExamScoreDesc = null;

        // Clearing target last is what makes a repeated unbind throw instead of silently
        // succeeding.
        this.target = null;
    }
}
