/*
 * Shows a row of text labels from a list of strings. Every label except the first gets a leading
 * spacer. When the adapter is built clickable, every label opens ShowLabelActivity. Otherwise
 * every label view is disabled.
 */
package com.fenranex.mup004.adapter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenranex.mup004.view.impl.home.show.ShowLabelActivity;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class ShowLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final android.content.Context context;
	private final List<String> labels;
	 /**
	  * Fixed at construction, so every row of one adapter gets the same click behaviour.
	  */
	 boolean clickable;
	
	public ShowLabelAdapter(Context context, List<String> list, boolean isClick) {
		this.context = context;
		this.labels = list;
		this.clickable=isClick;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated through DataBindingUtil, but only the binding's root view is used; the holder
		// finds its children by id.
		ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.show_label_item, parent, false);
		RecyclerView.ViewHolder viewHolder = new LabelViewHolder(binding.getRoot());
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		LabelViewHolder itemHolder = (LabelViewHolder) holder;
		
		//如果第一个隐藏左间距
		if(position==0)
		{
			// Setting both branches explicitly matters because holders are recycled, and a spacer
			// hidden for position 0 would otherwise stay hidden when the holder is reused further
			// down.
			itemHolder.spaceView.setVisibility(View.GONE);
		}
		else
		{
			itemHolder.spaceView.setVisibility(View.VISIBLE);
		}
		itemHolder.textView.setText(labels.get(position));
		
		//点击效果
		if(clickable)
		{
			itemHolder.itemView.setEnabled(true);
			itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent=new Intent(context, ShowLabelActivity.class);
					((Activity) context).startActivity(intent);
				}
			});
		}else
		{
			itemHolder.itemView.setEnabled(false);
		}
		
	}

	@Override
	public int getItemCount() {
		// A null list yields no rows.
		return labels != null ? labels.size() : 0;
	}

	/**
	 * 自定RecyclerViewHolder
	 */
	private class LabelViewHolder extends RecyclerView.ViewHolder {
		private final TextView textView;
		private final TextView spaceView;

        public LabelViewHolder(View root) {
            super(root);
            spaceView = (TextView)root.findViewById(R.id.space_label_item);
            textView = (TextView) root.findViewById(R.id.text_label_item);
        }
    }
}
