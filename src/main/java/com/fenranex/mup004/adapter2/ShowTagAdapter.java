/*
 * A ListView-style adapter that turns a list of ShowTagBean into text rows reading " # " followed
 * by the tag. setData stores the list and a flag, and getView builds a fresh row from
 * label_show_item for every position it is asked for.
 */
package com.fenranex.mup004.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenranex.mup004.bean.home.ShowTagBean;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class ShowTagAdapter extends BaseAdapter {
    private final ArrayList<String> tagNames = new ArrayList<String>();
    private boolean showImg;
    private List<ShowTagBean> tags;
    @Override
    public int getCount() {
       // A null list, the state before setData is called, yields no rows.
       return tags!=null?tags.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, and getItemId returns 0, so callers must read tag data
        // from their own list rather than from the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Ignores convertView and inflates a new view on every call. The TagViewHolder is used
        // only as a local holder for the text view and is not attached to the row.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.label_show_item, null);
        TagViewHolder holder=new TagViewHolder();
        holder.tagView = (TextView) inflate.findViewById(R.id.tv_tag);
        holder.tagView.setText(" # "+tags.get(position).getTag());
        return inflate;
    }


    /**
     * Does not call notifyDataSetChanged, so the caller must do so for a list already on screen to
     * pick up the new data.
     */
    public void setData(List<ShowTagBean> list, boolean showImage)
    {
        tags=list;
        showImg=showImage;
    }
    private class TagViewHolder {
        private TextView tagView;
    }

}
