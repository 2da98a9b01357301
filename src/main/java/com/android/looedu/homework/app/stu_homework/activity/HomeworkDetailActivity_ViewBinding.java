/*
 * Connects HomeworkDetailActivity's fields to its layout. The constructor looks up each required
 * view by id in source, checks it against the field's type and assigns it into the target; a
 * missing view or a wrong type fails with the given field description. Three views (the back
 * image, the ll_homework_detail_zyjl container and the PDF text) also get a click listener that
 * forwards to target.onClick. These three are kept in fields so that unbind can detach their
 * listeners. unbind clears every field and listener, and a second call throws.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

/**
 * Holds its target only between construction and unbind. All other state is the three clickable
 * views whose listeners have to be removed later.
 */
public class HomeworkDetailActivity_ViewBinding<T extends HomeworkDetailActivity> implements Unbinder {
  /**
   * Assigned in the constructor and set back to null by unbind. A null value marks bindings that
   * are already cleared.
   */
  protected T target;

  /**
   * The back image view, kept so that unbind can remove its click listener.
   */
  private View view2131755243;

  /**
   * The ll_homework_detail_zyjl container, kept so that unbind can remove its click listener.
   */
  private View view2131755287;

  /**
   * The PDF text view, kept so that unbind can remove its click listener.
   */
  private View view2131755907;

  /**
   * Must be called on the UI thread. source is the root view that contains every id looked up
   * below.
   */
  @UiThread
  public HomeworkDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that also need a listener are fetched untyped and then cast separately, so the plain
    // View can be stored in a field for unbind.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // A DebouncingOnClickListener ignores rapid repeated clicks. doClick passes the clicked view
    // on, so onClick can choose its action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mTvHomeworkDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_title, "field 'mTvHomeworkDetailTitle'", TextView.class);
    target.mIvHomeworkDetailTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_homework_detail_teacher_header, "field 'mIvHomeworkDetailTeacherHeader'", ImageView.class);
    target.mTvHomeworkDetailTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_teacher_name, "field 'mTvHomeworkDetailTeacherName'", TextView.class);
    target.mTvHomeworkDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_create_time, "field 'mTvHomeworkDetailCreateTime'", TextView.class);
    target.mTvHomeworkDetailSubject = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_subject, "field 'mTvHomeworkDetailSubject'", TextView.class);
    target.mTvHomeworkDetailKonwledge = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_konwledge, "field 'mTvHomeworkDetailKonwledge'", TextView.class);
    target.mTvHomeworkDetailFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_finish_time, "field 'mTvHomeworkDetailFinishTime'", TextView.class);
    target.mLlHomeworkDetailContent = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_content, "field 'mLlHomeworkDetailContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_homework_detail_zyjl, "field 'mLlHomeworkDetailZyjl' and method 'onClick'");
    target.mLlHomeworkDetailZyjl = Utils.castView(view, R.id.ll_homework_detail_zyjl, "field 'mLlHomeworkDetailZyjl'", LinearLayout.class);
    view2131755287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.activity_homework_detail, "field 'mActivityHomeworkDetail'", LinearLayout.class);
    target.mSvHomeworkDetailScrollview = Utils.findRequiredViewAsType(source, R.id.sv_homework_detail_scrollview, "field 'mSvHomeworkDetailScrollview'", ScrollView.class);
    target.mTvHomeworkDetailRequireDesc = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_require_desc, "field 'mTvHomeworkDetailRequireDesc'", TextView.class);
    target.mTvHomeworkDetailAttachmentDesc = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_attachment_desc, "field 'mTvHomeworkDetailAttachmentDesc'", TextView.class);
    target.mRevHomeworkDetailAttachment = Utils.findRequiredViewAsType(source, R.id.rev_homework_detail_attachment, "field 'mRevHomeworkDetailAttachment'", RecyclerView.class);
    target.mLlHomeworkDetailRequireContent = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_require_content, "field 'mLlHomeworkDetailRequireContent'", LinearLayout.class);
    target.mTvHomeworkDetailListenerAttachmentDesc = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_listener_attachment_desc, "field 'mTvHomeworkDetailListenerAttachmentDesc'", TextView.class);
    target.mRevHomeworkDetailListenerAttachment = Utils.findRequiredViewAsType(source, R.id.rev_homework_detail_listener_attachment, "field 'mRevHomeworkDetailListenerAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_download_pdf, "field 'mTvDownloadPdf' and method 'onClick'");
    target.mTvDownloadPdf = Utils.castView(view, R.id.tv_download_pdf, "field 'mTvDownloadPdf'", TextView.class);
    view2131755907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, instead of failing later on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTvHomeworkDetailTitle = null;
    target.mIvHomeworkDetailTeacherHeader = null;
    target.mTvHomeworkDetailTeacherName = null;
    target.mTvHomeworkDetailCreateTime = null;
    target.mTvHomeworkDetailSubject = null;
    target.mTvHomeworkDetailKonwledge = null;
    target.mTvHomeworkDetailFinishTime = null;
    target.mLlHomeworkDetailContent = null;
    target.mLlHomeworkDetailZyjl = null;
    target.mActivityHomeworkDetail = null;
    target.mSvHomeworkDetailScrollview = null;
    target.mTvHomeworkDetailRequireDesc = null;
    target.mTvHomeworkDetailAttachmentDesc = null;
    target.mRevHomeworkDetailAttachment = null;
    target.mLlHomeworkDetailRequireContent = null;
    target.mTvHomeworkDetailListenerAttachmentDesc = null;
    target.mRevHomeworkDetailListenerAttachment = null;
    target.mTvDownloadPdf = null;

    // Removing the listeners drops the anonymous classes, which hold the captured target, so the
    // views no longer reference the activity.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755287.setOnClickListener(null);
    view2131755287 = null;
    view2131755907.setOnClickListener(null);
    view2131755907 = null;

    // Setting target to null last makes any later unbind call hit the check above.
    this.target = null;
  }
}
