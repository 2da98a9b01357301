/*
 * Lets the user pick a school. The text typed into the search box is passed to the presenter, and
 * the results it hands to updateView replace the list's contents. Tapping a row hands that school
 * to the presenter to save and then closes the screen. The models list is created here and passed
 * by reference to both the presenter and the SchoolAdapter, so both start from the same list
 * object. A search starts on every non-blank text change and again when Enter is pressed, which
 * also hides the keyboard; the back image and cancel button both just close the screen.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.SchoolAdapter;
import com.android.looedu.homework.app.stu_homework.component.DeleteEditText;
import com.android.looedu.homework.app.stu_homework.model.SchoolModel;
import com.android.looedu.homework.app.stu_homework.presenter.SchoolSearchPresenter;
import com.android.looedu.homework.app.stu_homework.view.SchoolSearchViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 描    述：选择学校控制类
 * ================================================
 */

public class SchoolSearchActivity extends BaseActivity<SchoolSearchPresenter> implements SchoolSearchViewInterface {

    @BindView(R.id.id_search_edit)
    DeleteEditText searchEdit;
    @BindView(R.id.id_cancle_btn)
    Button cancleBtn;
    @BindView(R.id.id_school_list)
    ListView listView;
    @BindView(R.id.id_back_img)
    ImageView backImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;

    /**
     * Created in initView; updateView and itemClick both use it, so initView must have run before
     * they are called.
     */
    private SchoolAdapter schoolAdapter;
    /**
     * The same list instance is given to the presenter in setPresenter and to the adapter in
     * initView.
     */
    private List<SchoolModel> models = new ArrayList<>();
    private String TAG = "SchoolSearchActivity";

    @Override
    public int getLayout() {
        return R.layout.school_search_layout;
    }

    @Override
    public void setPresenter() {
        presenter = new SchoolSearchPresenter(this, models);
    }

    @Override
    public void initView() {
        mIdTitleTxt.setText("选择学校");
        // Turns the keyboard's action key into a search key; keyListener below still reacts to
        // KEYCODE_ENTER.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnKeyListener(keyListener);
        // Every edit goes through textWatcher, so typing "abc" one letter at a time can start
        // three presenter searches, one per character.
        searchEdit.addTextChangedListener(textWatcher);
        schoolAdapter = new SchoolAdapter(this, models);
        listView.setAdapter(schoolAdapter);
    }

    @Override
    public void updateView(List<SchoolModel> data) {
        // New results go through the existing adapter's updateData, so the ListView keeps the
        // adapter set in initView.
        schoolAdapter.updateData(data);
    }

    @OnClick({R.id.id_cancle_btn, R.id.id_back_img})
    public void onClick(View view) {
        // Both ids close the screen the same way; they stay as separate cases.
        switch (view.getId()) {
            case R.id.id_cancle_btn:
                finish();
                break;
            case R.id.id_back_img:
                finish();
                break;
        }
    }

    @OnItemClick(R.id.id_school_list)
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem(position) takes the row's SchoolModel from the adapter's current data, and the
        // screen finishes straight after handing it to the presenter.
        presenter.saveSelectSchool(schoolAdapter.getItem(position));
        finish();
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Returns true only for Enter, so only that key is consumed and every other key goes
            // on to the search box.
            boolean isEnter = false;
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Relies on a focused view, normally the search box, to supply the window token
                // for hiding the keyboard.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String fliter = searchEdit.getText().toString();
                // A query that StringUtil.isAllNullOrEmpty rejects sends no search, but Enter is
                // still consumed.
                if (!StringUtil.isAllNullOrEmpty(fliter)) {
                    presenter.search(searchEdit.getText().toString());
                }
                isEnter = true;
            }
            return isEnter;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Logger.i(TAG, "beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Logger.i(TAG, "onTextChanged");
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Logger.i(TAG, "afterTextChanged");
            // When the box is emptied no search runs, so the list keeps showing the previous
            // results.
            if (editable != null && editable.length() > 0) {
                String fliter = editable.toString();
                if (!StringUtil.isAllNullOrEmpty(fliter)) {
                    // Reads the text back from searchEdit, which at this point holds the same
                    // content as editable.
                    presenter.search(searchEdit.getText().toString());
                }
            }
        }
    };
}
