/*
 * Fills the five view fields of a group row holder from a source view by id, and clears them on
 * unbind. findRequiredViewAsType fails if an id is missing or its view has another type. The
 * quoted field name goes into that error message. unbind may run once; a second call throws
 * IllegalStateException because target is then null.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class ContractGroupAdapter$GroupViewHolder_ViewBinding<T extends ContractGroupAdapter.GroupViewHolder> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ContractGroupAdapter$GroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvContractGroupItemHeader = Utils.findRequiredViewAsType(source, R.id.iv_contract_group_item_header, "field 'mIvContractGroupItemHeader'", ImageView.class);
    target.mTvContractGroupItemGroupName = Utils.findRequiredViewAsType(source, R.id.tv_contract_group_item_group_name, "field 'mTvContractGroupItemGroupName'", TextView.class);
    target.mTvContractGroupItemLastChartTime = Utils.findRequiredViewAsType(source, R.id.tv_contract_group_item_last_chart_time, "field 'mTvContractGroupItemLastChartTime'", TextView.class);
    target.mTvContractGroupItemLastChartMsg = Utils.findRequiredViewAsType(source, R.id.tv_contract_group_item_last_chart_msg, "field 'mTvContractGroupItemLastChartMsg'", TextView.class);
    target.mLlContractGroupItemDescContent = Utils.findRequiredViewAsType(source, R.id.ll_contract_group_item_desc_content, "field 'mLlContractGroupItemDescContent'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvContractGroupItemHeader = null;
    target.mTvContractGroupItemGroupName = null;
    target.mTvContractGroupItemLastChartTime = null;
    target.mTvContractGroupItemLastChartMsg = null;
    target.mLlContractGroupItemDescContent = null;

    // Dropping the holder reference lets it be collected and makes a repeat unbind fail fast.
    this.target = null;
  }
}
