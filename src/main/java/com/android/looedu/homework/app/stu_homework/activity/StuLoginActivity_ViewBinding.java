/*
 * Connects the login screen's layout views to StuLoginActivity's fields and handlers. The
 * constructor looks up each required view by id, casts it and stores it on the target. For the
 * interactive views it attaches listeners that forward focus changes, password text changes and
 * clicks to editTextFocusChange, etPasswordChanged and onClick. It also keeps its own references
 * to those views and to the text watcher. unbind uses those references to null the target's fields
 * and detach every listener, and can run only once.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

/**
 * Typed on StuLoginActivity or a subclass so the anonymous listeners can call the target's handler
 * methods directly.
 */
public class StuLoginActivity_ViewBinding<T extends StuLoginActivity> implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call then fails.
     */
    protected T target;

    /**
     * These references exist only so unbind can detach the listeners set in the constructor, since
     * the target's own fields are cleared first.
     */
    private View etLoginSchoolNameView;
    private View ivLoginSearchSchoolView;
    private View etLoginStudentNumberView;
    private View etLoginPasswordView;
    private TextWatcher etLoginPasswordTextWatcher;
    private View btnLoginView;
    private View btnRegisterView;
    private View tvFindPasswordView;

    @UiThread
    public StuLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The lookup fails with the quoted description when the layout has no view of this id, so
        // every listed id must exist in activity_stu_login.
        target.mIvLoginSchoolName = Utils.findRequiredViewAsType(source, R.id.iv_login_school_name, "field 'mIvLoginSchoolName'", ImageView.class);
        // One lookup serves both the field assignment and the focus listener, which is why its
        // description names both.
        View view = Utils.findRequiredView(source, R.id.et_login_school_name, "field 'mEtLoginSchoolName' and method 'editTextFocusChange'");
        target.mEtLoginSchoolName = Utils.castView(view, R.id.et_login_school_name, "field 'mEtLoginSchoolName'", EditText.class);
        etLoginSchoolNameView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.editTextFocusChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_search_school, "field 'mIvLoginSearchSchool' and method 'onClick'");
        target.mIvLoginSearchSchool = Utils.castView(view, R.id.iv_login_search_school, "field 'mIvLoginSearchSchool'", ImageView.class);
        ivLoginSearchSchoolView = view;
        // Clicks go through a debouncing listener, so a quick repeated tap is dropped rather than
        // calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRlLoginSchoolName = Utils.findRequiredViewAsType(source, R.id.rl_login_school_name, "field 'mRlLoginSchoolName'", RelativeLayout.class);
        target.mIvLoginStudentNumber = Utils.findRequiredViewAsType(source, R.id.iv_login_student_number, "field 'mIvLoginStudentNumber'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_login_student_number, "field 'mEtLoginStudentNumber' and method 'editTextFocusChange'");
        target.mEtLoginStudentNumber = Utils.castView(view, R.id.et_login_student_number, "field 'mEtLoginStudentNumber'", EditText.class);
        etLoginStudentNumberView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.editTextFocusChange(p0, p1);
            }
        });
        target.mRlLoginStudentNumber = Utils.findRequiredViewAsType(source, R.id.rl_login_student_number, "field 'mRlLoginStudentNumber'", RelativeLayout.class);
        target.mIvLoginPassword = Utils.findRequiredViewAsType(source, R.id.iv_login_password, "field 'mIvLoginPassword'", ImageView.class);
        // The password field is the one view given two listeners, a focus listener and a text
        // watcher, both wired to the same view.
        view = Utils.findRequiredView(source, R.id.et_login_password, "field 'mEtLoginPassword', method 'editTextFocusChange', and method 'etPasswordChanged'");
        target.mEtLoginPassword = Utils.castView(view, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
        etLoginPasswordView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.editTextFocusChange(p0, p1);
            }
        });
        // The watcher is kept in a field because removeTextChangedListener needs this same
        // instance.
        etLoginPasswordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged forwards to the target; the before and after callbacks do
                // nothing.
                target.etPasswordChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etLoginPasswordTextWatcher);
        target.mRlLoginPassword = Utils.findRequiredViewAsType(source, R.id.rl_login_password, "field 'mRlLoginPassword'", RelativeLayout.class);
        // The login button's click and the enabling done by etPasswordChanged both act on this one
        // view.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
        target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mActivityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'mActivityLogin'", LinearLayout.class);
        target.versionTxt = Utils.findRequiredViewAsType(source, R.id.id_version_txt, "field 'versionTxt'", TextView.class);
        // The reset-password text is made clickable here and routed into the shared onClick switch
        // by its id.
        view = Utils.findRequiredView(source, R.id.tv_find_password, "field 'mTvFindPassword' and method 'onClick'");
        target.mTvFindPassword = Utils.castView(view, R.id.tv_find_password, "field 'mTvFindPassword'", TextView.class);
        tvFindPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvFindPasswordIcon = Utils.findRequiredViewAsType(source, R.id.iv_find_password_icon, "field 'mIvFindPasswordIcon'", ImageView.class);
    }

    /**
     * Clears the target's view fields first, then detaches each listener through the saved
     * references, then drops the target. The views are therefore no longer held by the activity,
     * and the listeners no longer hold the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvLoginSchoolName = null;
        target.mEtLoginSchoolName = null;
        target.mIvLoginSearchSchool = null;
        target.mRlLoginSchoolName = null;
        target.mIvLoginStudentNumber = null;
        target.mEtLoginStudentNumber = null;
        target.mRlLoginStudentNumber = null;
        target.mIvLoginPassword = null;
        target.mEtLoginPassword = null;
        target.mRlLoginPassword = null;
        target.mBtnLogin = null;
        target.mBtnRegister = null;
        target.mActivityLogin = null;
        target.versionTxt = null;
        target.mTvFindPassword = null;
        target.mIvFindPasswordIcon = null;

        // Each listener is removed before its reference is nulled, because the view itself would
        // otherwise keep a listener that points at the target.
        etLoginSchoolNameView.setOnFocusChangeListener(null);
        etLoginSchoolNameView = null;
        ivLoginSearchSchoolView.setOnClickListener(null);
        ivLoginSearchSchoolView = null;
        etLoginStudentNumberView.setOnFocusChangeListener(null);
        etLoginStudentNumberView = null;
        // The password field needs two removals, the focus listener and the text watcher, before
        // its reference is dropped.
        etLoginPasswordView.setOnFocusChangeListener(null);
        ((TextView) etLoginPasswordView).removeTextChangedListener(etLoginPasswordTextWatcher);
        etLoginPasswordTextWatcher = null;
        etLoginPasswordView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        tvFindPasswordView.setOnClickListener(null);
        tvFindPasswordView = null;

        // Cleared last, so the null check at the top reports any later call.
        this.target = null;
    }
}
