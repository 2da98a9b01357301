package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.looedu.homework.app.stu_homework.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Banner pager of the popular micro videos: the pages are the caller's ImageViews, and the cover
 * picture at the same index of the URL list is loaded into a page when it is shown.
 */
public class PopularVideoPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<ImageView> mImageViews;
    private List<String> mUrls;

    public PopularVideoPagerAdapter(Context context, List<ImageView> imageViews, List<String> urls) {
        this.mContext = context;
        this.mImageViews = imageViews;
        this.mUrls = urls;
    }

    @Override
    public int getCount() {
        // The page count follows the image views, not the URLs, so a shorter URL list leaves some
        // pages without a loaded picture.
        return mImageViews == null ? 0 : mImageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same ImageView is reused for its page; destroyItem has to remove it first, because
        // addView fails on a view that still has a parent.
        ImageView imageView = mImageViews.get(position);
        // Without a URL at this index the page keeps whatever image it already shows.
        if (mUrls != null && mUrls.size() > position) {
            Glide.with(mContext)
                    .load(mUrls.get(position))
                    .placeholder(R.drawable.holder_img)
                    .error(R.drawable.holder_img)
                    .into(imageView);
        }
        ((ViewPager) container).addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view, so it can be added again when the page comes back.
        container.removeView((View) object);
    }
}
