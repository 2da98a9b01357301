/*
 * Shows one tile per answer-sheet page in a RecyclerView. Each page is labelled as not yet
 * photographed or finished, or in correction mode as needing or not needing correction. Adapter
 * positions are 0-based but page numbers are 1-based, so every lookup, label, file name and event
 * uses position + 1. Callers report a processed page through addOkPage, which records it and
 * redraws the list; that tile then shows a thumbnail read from a per-student file in the crop
 * directory. Tapping a page that may be photographed posts an OpenCameraEventType carrying its
 * page number on RxBus.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.EventType.OpenCameraEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.util.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StuPageAdapter extends RecyclerView.Adapter<StuPageAdapter.PageHolder> {

    private Context mContext;
    private Map<Integer, AnswersheetPaper> mPagePaper = new HashMap<>();
    private int totalPage;
    /**
     * Finished 1-based page numbers, kept free of duplicates by addOkPage; membership selects the
     * green finished state in both modes.
     */
    private List<Integer> okPages = new ArrayList<>();

    /**
     * Read only when needCorrect is true; the first constructor leaves it null with needCorrect
     * false, so it is never read there.
     */
    private List<Integer> needCorrectPage;
    private boolean needCorrect = false;
    /**
     * Appended after the page number in each thumbnail file name.
     */
    private int correctType = 0;

    public StuPageAdapter(Context context, int total, int type) {
        this.mContext = context;
        this.totalPage = total;
        this.correctType = type;
    }

    /**
     * When isNeedCorrect is true, needs must be non-null, since onBindViewHolder calls contains on
     * it for every tile.
     */
    public StuPageAdapter(Context context, int total, boolean isNeedCorrect, List<Integer> needs, int type) {
        this.mContext = context;
        this.totalPage = total;
        this.needCorrect = isNeedCorrect;
        this.needCorrectPage = needs;
        this.correctType = type;
    }


    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final PageHolder holder = new PageHolder(LayoutInflater.from(mContext).inflate(R.layout.page_item_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(PageHolder holder, final int position) {
        // In normal mode the click listener is set whether or not the page is finished, so a
        // finished page still posts the camera event.
        if (!needCorrect) {
            String txt = "(未拍照)";
            int txtColor = mContext.getResources().getColor(R.color.black);
            if (okPages.contains(position + 1)) {
                //已经完成的试卷
                txt = "(已完成)";
                txtColor = mContext.getResources().getColor(R.color.green);
                //显示小图
                String url = BaseContents.getCropDir() + ((StudentPojo) App.userModel.getStudents().get(BaseContents.childIndex)).getStudentId() + "_deal_result_" + (position + 1) + "-" + correctType + ".jpg";
                holder.rightImg.setVisibility(View.VISIBLE);
                holder.pageImg.setBackgroundResource(R.drawable.page_ok_bg);
                // Skipping both caches makes a re-shot page load the newest file written to the
                // same path.
                Glide.with(mContext).load(new File(url)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.pageImg);
            } else {
                // A recycled holder may carry a finished page's check mark, background and
                // thumbnail, so each is reset.
                holder.rightImg.setVisibility(View.GONE);
                holder.pageImg.setImageResource(R.drawable.page_default_img);
                holder.pageImg.setBackground(null);
            }

            holder.pageTxt.setText("第" + (position + 1) + "页" + txt);
            holder.pageTxt.setTextColor(txtColor);

            holder.pageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxBus.getInstance().post(new OpenCameraEventType(position + 1));
                }
            });
        } else {
            String txt;
            int txtColor;
            // Clickability comes from needCorrectPage alone; okPages then overrides only the
            // label, colour and image, so a finished page that needed correction stays tappable.
            if (needCorrectPage.contains(position + 1)) {
                txt = "(待订正)";
                txtColor = mContext.getResources().getColor(R.color.black);
                holder.pageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.getInstance().post(new OpenCameraEventType(position + 1));
                    }
                });
            } else {
                //无需订正
                txt = "(无需订正)";
                txtColor = mContext.getResources().getColor(R.color.gray);
                // Clearing matters because a recycled holder may still hold a listener from a
                // tappable page.
                holder.pageLayout.setOnClickListener(null);
            }

            //订正页面已经批改过的试卷
            if (okPages.contains(position + 1)) {
                txt = "(已完成)";
                txtColor = mContext.getResources().getColor(R.color.green);
                //显示小图
                String url = BaseContents.getCropDir() + ((StudentPojo) App.userModel.getStudents().get(BaseContents.childIndex)).getStudentId() + "_deal_result_" + (position + 1) + "-" + correctType + ".jpg";
                holder.rightImg.setVisibility(View.VISIBLE);
                holder.pageImg.setBackgroundResource(R.drawable.page_ok_bg);
                Glide.with(mContext).load(new File(url)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.pageImg);
            } else {
                //1、无需订正，背景图变色，不能进行拍照；2、待订正，显示“（待订正）”，可以点击拍照。
                holder.rightImg.setVisibility(View.GONE);
                if (needCorrectPage.contains(position + 1)) {
                    holder.pageImg.setImageResource(R.drawable.page_default_img);
                    holder.pageImg.setBackground(null);
                } else {
                    holder.pageImg.setImageResource(R.drawable.page_disable_img);
                    holder.pageImg.setBackground(null);
                }
            }

            holder.pageTxt.setText("第" + (position + 1) + "页" + txt);
            holder.pageTxt.setTextColor(txtColor);
        }
    }

    /**
     * pageIndex is a 1-based page number; a repeat call keeps one okPages entry but replaces the
     * stored paper, and every tile is rebound.
     */
    public void addOkPage(int pageIndex, AnswersheetPaper paper) {
        if (!okPages.contains(pageIndex)) {
            okPages.add(pageIndex);
        }
        mPagePaper.put(pageIndex, paper);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return totalPage;
    }

    public class PageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_page_view)
        LinearLayout pageLayout;
        @BindView(R.id.id_page_img)
        ImageView pageImg;
        @BindView(R.id.id_page_txt)
        TextView pageTxt;
        @BindView(R.id.id_right_img)
        ImageView rightImg;

        public PageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
