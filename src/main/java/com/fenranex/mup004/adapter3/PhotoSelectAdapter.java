/*
 * Lists strings as rows, each with a selectable icon. The row at selectedPosition gets the
 * chose_pic_show background and every other row gets item_unchose. Tapping an icon only reports
 * its position to the OnItemSelectListener; the highlight moves only when setSelectedPosition is
 * called, and that call redraws every row.
 */
package com.fenranex.mup004.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;

import java.util.List;

public class PhotoSelectAdapter extends RecyclerView.Adapter {
    /**
     * -1 matches no position, so no row starts highlighted.
     */
    int selectedPosition = -1;
    private Context context;
    List<String> paths;
    OnItemSelectListener listener;

    /**
     * Leaves paths null, so getItemCount reports zero rows until a list is supplied.
     */
    public PhotoSelectAdapter(Context mContext) {
        this.context = mContext;
    }

    public PhotoSelectAdapter(Context mContext, List<String> mList) {
        this.context = mContext;
        this.paths = mList;
    }

    public void setSelectedPosition(int selectPosition) {
        this.selectedPosition = selectPosition;
        // Redraws the whole list so that both the old and the new highlighted rows update.
        notifyDataSetChanged();
    }

    public  PhotoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(view);
        return viewHolder;
    }

    public void bindItem(final PhotoViewHolder holder, final int position) {
        if (position == selectedPosition) {
            holder.iconView.setBackgroundResource(R.drawable.chose_pic_show);
        } else {
            holder.iconView.setBackgroundResource(R.drawable.item_unchose);
        }
        // The divider line is hidden on the first row only, so lines sit between rows but not
        // above the top one.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.contentView.setText(paths.get(position));
        // A tap needs a listener set through setOnItemSelectListener beforehand. The position
        // passed on is the one captured when this row was bound.
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the slot, not the string in it.
        return position;
    }

    @Override
    public int getItemCount() {
        return paths == null ? 0 : paths.size();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView contentView;
        View lineView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            lineView= itemView.findViewById(R.id.item_report_line);
            iconView = (ImageView) itemView.findViewById(R.id.item_report_icon);
            contentView = (TextView) itemView.findViewById(R.id.item_report_content);
        }
    }

    public interface OnItemSelectListener {
        public abstract void onItemSelected(int position);
    }

    /**
     * Delegates to createItemViewHolder and bindItem, which work with the concrete PhotoViewHolder
     * type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((PhotoViewHolder) viewHolder,i);
    }
}
