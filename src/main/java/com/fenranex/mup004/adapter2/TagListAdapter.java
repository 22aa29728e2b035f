/*
 * Supplies tag labels to a list-style view: each call to getView inflates a fresh label for one
 * TagListBean and sets its title. The tag titled 换一换 also gets a leading icon. Label clicks pass
 * the tag's index to the registered OnTagClickListener.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.bean.home.TagListBean;
import com.fenranex.mup004.util.Logger;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class TagListAdapter extends BaseAdapter {

    private final Context context;
    private List<TagListBean> tags;
    private OnTagClickListener listener;


    public TagListAdapter(Context context, List<TagListBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null tag list gives no labels.
        return tags != null ? tags.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        // convertView is not reused; each call inflates a new view.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tag_home_choice, null);

        TagHolder holder=new TagHolder();
        holder.label = ((TextView) inflate.findViewById(R.id.tv_tag));
        holder.label.setText(tags.get(i).getTitle());

        // getTitle must not be null here, since equals is called on it.
        if(tags.get(i).getTitle().equals("换一换")){
            Drawable img =viewGroup.getContext().getResources().getDrawable(R.drawable.change);
            // setCompoundDrawables draws nothing without bounds, so the icon is given a 30 by 25
            // pixel size first.
            img.setBounds (0, 0, 30, 25);
            holder.label.setCompoundDrawables (img, null, null, null);
            holder.label.setCompoundDrawablePadding(5);

        }

        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.getInstance().debug("11111tag_layout::"+i);
                // The listener is read at click time, so it can be set after the views are built.
                if (listener != null) {
                    listener.onTagClick(i);
                }
            }
        });

        return inflate;
    }

    public void setOnTagClickListener(OnTagClickListener callBack){
        this.listener = callBack;
    }

    public interface OnTagClickListener{
        void onTagClick(int tagPosition);
    }

    /**
     * Built fresh for each view and only used inside getView.
     */
    private class TagHolder {
        private TextView label ;
        private LinearLayout tagLayout;

    }
}
