/*
 * Wires the help screen's views for Butter Knife. Each required view is found in the source
 * hierarchy and cast into the activity's field. The eight clickable ones get debouncing listeners
 * that call the activity's onClick(View) with the tapped view. Those eight views are also held
 * here, so unbind can remove their listeners once it has nulled the activity's fields. Unbind
 * works once only; target doubles as the already-cleared flag.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

/**
 * Binds the user-manual screen. The back image and the guide entries go to onClick(View); the
 * use-guide entry is also bound to the empty onClick(), which runs after it.
 */
public class IntroduceHelpActivity_ViewBinding<T extends IntroduceHelpActivity> implements Unbinder {
  protected T target;

  private View idBackImgView;

  private View tvUseGuideView;

  private View cardTakePhotoView;

  private View cardRightView;

  private View cardErrorView;

  private View paperTakePhotoView;

  private View paperRightView;

  private View paperErrorView;

  @UiThread
  public IntroduceHelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the string only describes the binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    // castView throws if the view found is not an ImageView, so the layout and the field type must
    // agree.
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Three title-bar views and the root layout are bound without listeners.
    // findRequiredViewAsType does the lookup and the type check in one call.
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mActivityIntroduceHelp = Utils.findRequiredViewAsType(source, R.id.activity_introduce_help, "field 'mActivityIntroduceHelp'", LinearLayout.class);
    // The description names two onClick methods because this one view is bound to both overloads.
    view = Utils.findRequiredView(source, R.id.tv_use_guide, "field 'mTvUseGuide', method 'onClick', and method 'onClick'");
    target.mTvUseGuide = Utils.castView(view, R.id.tv_use_guide, "field 'mTvUseGuide'", TextView.class);
    tvUseGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The View overload runs first, with the tapped view. If it throws, the no-argument
        // overload is skipped.
        target.onClick(p0);
        target.onClick();
      }
    });
    // Both card entries and paper entries go to the shared onClick(View) with themselves as the
    // argument, so the handler has only the view to tell them apart.
    view = Utils.findRequiredView(source, R.id.card_take_photo, "field 'mCardTakePhoto' and method 'onClick'");
    target.mCardTakePhoto = Utils.castView(view, R.id.card_take_photo, "field 'mCardTakePhoto'", TextView.class);
    cardTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_right, "field 'mCardRight' and method 'onClick'");
    target.mCardRight = Utils.castView(view, R.id.card_right, "field 'mCardRight'", TextView.class);
    cardRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_error, "field 'mCardError' and method 'onClick'");
    target.mCardError = Utils.castView(view, R.id.card_error, "field 'mCardError'", TextView.class);
    cardErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paper_take_photo, "field 'mPaperTakePhoto' and method 'onClick'");
    target.mPaperTakePhoto = Utils.castView(view, R.id.paper_take_photo, "field 'mPaperTakePhoto'", TextView.class);
    paperTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paper_right, "field 'mPaperRight' and method 'onClick'");
    target.mPaperRight = Utils.castView(view, R.id.paper_right, "field 'mPaperRight'", TextView.class);
    paperRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paper_error, "field 'mPaperError' and method 'onClick'");
    target.mPaperError = Utils.castView(view, R.id.paper_error, "field 'mPaperError'", TextView.class);
    paperErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last, but like the other listener-free views only the activity's field refers to it.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first call nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are cleared first, so from here on its code sees null views rather
    // than detached ones.
    target.mIdBackImg = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mActivityIntroduceHelp = null;
    target.mTvUseGuide = null;
    target.mCardTakePhoto = null;
    target.mCardRight = null;
    target.mCardError = null;
    target.mPaperTakePhoto = null;
    target.mPaperRight = null;
    target.mPaperError = null;
    target.mIdTitleTxt = null;

    // Each stored view loses its listener, breaking that listener's reference to the target.
    idBackImgView.setOnClickListener(null);
    idBackImgView = null;
    tvUseGuideView.setOnClickListener(null);
    tvUseGuideView = null;
    cardTakePhotoView.setOnClickListener(null);
    cardTakePhotoView = null;
    cardRightView.setOnClickListener(null);
    cardRightView = null;
    cardErrorView.setOnClickListener(null);
    cardErrorView = null;
    paperTakePhotoView.setOnClickListener(null);
    paperTakePhotoView = null;
    paperRightView.setOnClickListener(null);
    paperRightView = null;
    paperErrorView.setOnClickListener(null);
    paperErrorView = null;

    // Nulling target last arms the guard at the top of unbind.
    this.target = null;
  }
}
