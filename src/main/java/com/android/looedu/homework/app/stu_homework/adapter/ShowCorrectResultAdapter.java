/*
 * Pages a fixed list of PhotoView instances in a ViewPager. A view is added when the pager asks
 * for its position and removed when that page is dropped. Each page object is the PhotoView
 * itself, so isViewFromObject is an identity check.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.android.looedu.homework_lib.widget.photoView.PhotoView;

import java.util.List;

public class ShowCorrectResultAdapter extends PagerAdapter {
    private Context mContext;
    private List<PhotoView> views;
    public ShowCorrectResultAdapter(Context context, List<PhotoView> views) {
        this.mContext=context;
        this.views=views;
    }

    @Override
    public int getCount() {
        return views==null?0:views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A position past the end of the list returns null instead of throwing.
        if(views!=null&&views.size()>position){
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // PhotoView pages are removed by looking them up in views by position, so the list must
        // not change while pages are attached. Other objects are removed directly.
        if(object instanceof PhotoView){
            PhotoView photoView=views.get(position);
            ((ViewPager) container).removeView(photoView);
        }else{
            container.removeView((View) object);
        }
    }
}
