/*
 * Pages a ViewPager through a fixed list of ImageViews, using each view itself as its page object,
 * which is why isViewFromObject compares by identity. Pages are added to and removed from the
 * container as the pager asks.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class HelpPagerAdapter extends PagerAdapter {

    private List<ImageView> datas;

    public HelpPagerAdapter(List<ImageView> datas){
        this.datas = datas;
    }

    //获取当前有图片集合的长度
    @Override
    public int getCount() {
        return datas == null?0:datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Object pageObject = null;

        //添加布局
        if (datas != null && datas.size() > position) {
            ((ViewPager)container).addView(datas.get(position));
            pageObject = datas.get(position);
        }
        // A position past the list, or a null list, adds nothing and returns null.
        return pageObject;
    }

    //移除布局
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if(object instanceof ImageView){
            // The view removed is looked up again by position in the list rather than taken from
            // the passed object.
            ImageView imageView = datas.get(position);
            ((ViewPager)container).removeView(imageView);
        }else {
            container.removeView((View)object);
        }

    }

}
