/*
 * Base adapter for spinners built on StuBaseAdapter. Subclasses supply two strings per position.
 * The closed view and the drop-down rows each inflate their own layout, both holding a TextView
 * with the same id, and set the matching string. Any convertView passed in is reused instead of
 * inflating.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;

import java.util.List;

/**
 * Base of the spinner adapters: the closed spinner shows getHeaderText of the chosen item, the
 * open list shows getBodyText of each item.
 */
public abstract class BaseSpannerAdapter<T> extends StuBaseAdapter<T> {

    public BaseSpannerAdapter(List<T> data, Context context) {
        // The argument order differs from the superclass constructor, which takes the context
        // first.
        super(context, data);
    }

    public abstract String getHeaderText(int position);

    protected abstract String getBodyText(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already has the header layout, so only a null one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_header_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_spinner_text);
        textView.setText(getHeaderText(position));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows recycle separately from the closed view and use the body layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_body_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_spinner_text);
        textView.setText(getBodyText(position));
        return convertView;
    }
}
