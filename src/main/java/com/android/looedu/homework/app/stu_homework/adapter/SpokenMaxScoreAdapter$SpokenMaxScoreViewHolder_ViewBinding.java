/*
 * Looks up the two views of a SpokenMaxScoreViewHolder by id when constructed and clears them on
 * unbind. findRequiredViewAsType fails when a view is missing or has the wrong type. A second
 * unbind throws IllegalStateException, because target is nulled the first time.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class SpokenMaxScoreAdapter$SpokenMaxScoreViewHolder_ViewBinding<T extends SpokenMaxScoreAdapter.SpokenMaxScoreViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public SpokenMaxScoreAdapter$SpokenMaxScoreViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the holder's references to the row's views.
        target.mTvStuName = null;
        target.mIvPlay = null;

        this.target = null;
    }
}
