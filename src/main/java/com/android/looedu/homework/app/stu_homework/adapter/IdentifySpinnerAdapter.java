/*
 * Supplies a fixed list of seven family-relation labels to a BaseSpannerAdapter, and header and
 * body show the same label.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IdentifySpinnerAdapter extends BaseSpannerAdapter<String>{


    public IdentifySpinnerAdapter(List<String> data, Context context) {
        super(data, context);


        // Overwrites data after super, so the labels below replace the passed list. Positions out
        // of range give empty text.
        this.data = new ArrayList<>();

        this.data.add("父亲");
        this.data.add("母亲");
        this.data.add("祖父");
        this.data.add("祖母");
        this.data.add("外祖父");
        this.data.add("外祖母");
        this.data.add("其他");
    }


    @Override
    public String getHeaderText(int position) {
        return data!=null&&data.size()>position?data.get(position):"";
    }

    @Override
    protected String getBodyText(int position) {
        return data!=null&&data.size()>position?data.get(position):"";
    }


}
