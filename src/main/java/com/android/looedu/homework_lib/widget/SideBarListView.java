/*
 * Combines a ListView, a side letter bar and a centred letter overlay, all inflated from one
 * layout, into a single RelativeLayout. Touching a letter on the bar shows it in the overlay. If
 * the caller has supplied a letter-to-position map that contains the letter, the list also scrolls
 * to that position. Releasing the bar hides the overlay. Most public setters forward to one of the
 * three child views, and getListView exposes the list itself.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.R;

import java.util.Map;

/**
 * 列表控件，包含有字母索引和侧边栏字母列表
 *
 */
public class SideBarListView extends RelativeLayout {

    /**
     * The three child views are assigned once in initView, which every constructor calls, so they
     * are non-null after construction as long as the layout holds the expected ids.
     */
    private ListView listView;
    private SideBar alphabetView;
    private TextView centerTextView;
    /**
     * Maps a bar letter to a list position. It is null until setAlphaIndexMap is called, and while
     * it is null, touching the bar only updates the overlay.
     */
    private Map<String, Integer> alphaIndexMap;

    public ListView getListView() {
        return listView;
    }

    public SideBarListView(Context context) {
        super(context);
        initView(context);
    }

    public SideBarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SideBarListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated children become children of this layout and
        // findViewById below can find them. The layout must contain these ids with these view
        // types, or the casts fail.
        LayoutInflater.from(context).inflate(R.layout.side_bar_listview, this, true);
        listView = (ListView)findViewById(R.id.custom_list_view);
        alphabetView = (SideBar)findViewById(R.id.side_bar);
        centerTextView = (TextView)findViewById(R.id.center_char);

        alphabetView.setOnTouchLetterChangedListener(new SideBar.OnTouchLetterChangedListener() {

            @Override
            public void onTouchLetterChangedListener(int s, String key) {

                centerTextView.setText(key);
                // The overlay is made visible on every letter change, so it stays shown while the
                // finger moves across letters.
                if (centerTextView.getVisibility() == View.GONE || centerTextView.getVisibility() == View.INVISIBLE) {
                    centerTextView.setVisibility(View.VISIBLE);
                }

                if (alphaIndexMap == null) {
                    return;
                }

                // Example: with the map {B=5}, touching B shows B and selects row 5. Touching Q,
                // which is absent from the map, shows Q but leaves the list where it is.
                if (alphaIndexMap.containsKey(key)) {
                    Integer index = alphaIndexMap.get(key);
                    listView.setSelection(index);
                }
            }
        });

        alphabetView.setOnTouchLetterReleasedListener(new SideBar.OnTouchLetterReleasedListener() {

            @Override
            public void onTouchLetterReleasedListener() {
                // GONE rather than INVISIBLE, so the overlay takes no layout space until the next
                // touch.
                centerTextView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 对应listView段表符的字母索引Map
     *
     * @param alphaIndexMap
     */
    public void setAlphaIndexMap(Map<String, Integer> alphaIndexMap) {
        // Stored by reference, not copied, so later changes to the caller's map affect the next
        // lookup.
        this.alphaIndexMap = alphaIndexMap;
    }

    /** 为listView设置数据源 */
    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /** 为listView设置item点击监听回调 */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener onItemClickListener) {
        // A null listener is ignored, leaving any previously set click listener in place.
        if (onItemClickListener != null) {
            listView.setOnItemClickListener(new ListView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            });
        }
    }

    /** 为listView设置item长按监听回调 */
    public void setOnItemLongClickListenter(final OnItemLongClickListener onItemLongClickListenter) {
        if (onItemLongClickListenter != null) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemLongClickListenter.onItemLongClick(parent, view, position, id);
                    // The delegate's boolean is discarded and false is returned, so the list
                    // treats the long click as not consumed.
                    return false;
                }

            });
        }
    }

    /** 为listView设置背景 */
    @Override
    @SuppressWarnings("deprecation")
    public void setBackgroundDrawable(Drawable drawable) {
        // Applies the drawable to the inner list, not to this layout.
        listView.setBackgroundDrawable(drawable);
    }

    /** 为listView设置一个背景图片 */
    public void setBackResource(int resid) {
        listView.setBackgroundResource(resid);
    }

    /** 为字母列表设置默认文字颜色 */
    public void setAlphabetDefaultColor(int color) {
        alphabetView.setDefaultColor(color);
    }

    /** 为字母列表设置被选择的颜色 */
    public void setAlphabetSelectedColor(int color) {
        alphabetView.setSelectColor(color);
    }

    /** 为listview设置分割线高度 */
    public void setDivider(int height) {
        listView.setDividerHeight(height);
    }

    /** 为中间显示的文字设置颜色 */
    public void setCenterLetterColor(int color) {
        centerTextView.setTextColor(color);
    }

    /** 为中间显示的文字设置背景图片 */
    public void setCenterLetterBackgroundResource(int resid) {
        centerTextView.setBackgroundResource(resid);
    }

    /** 为中间显示的文字设置字体大小 */
    public void setCenterLetterTextSize(float size) {
        centerTextView.setTextSize(size);
    }

    /** 为listview对选定的item进行定位 */
    public void setPosition(int index) {
        listView.setSelection(index);
    }

    public interface OnItemLongClickListener {
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemClickListenter {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

}
