/*
 * Inflates a list item layout once and caches its child views for an adapter's getView. get
 * creates a holder for a new row, or reuses the one stored as the row view's tag. The setters look
 * up children through findView and return the holder, so calls can be chained.
 */
package com.fenranex.mup004.util.graphic;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	private final SparseArray<View> views;
	private View itemView;
	private int position;

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {

		this.position = position;
		this.views = new SparseArray<View>();
		itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag is how get finds this holder again when the row view is recycled.
		itemView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(context, parent, layoutId, position);
		} else {
			// convertView must come from getItemView of an earlier holder; any other tag makes
			// this cast throw ClassCastException.
			holder = (ViewHolder) convertView.getTag();
			// Only the position is updated, and layoutId is ignored on reuse, so a recycled view
			// keeps the layout it was first inflated with.
			holder.position = position;
		}
		return holder;
	}

	public View getItemView() {
		return itemView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
		View view = views.get(viewId);
		// The first lookup of an id searches the view tree; later lookups are served from the
		// SparseArray.
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		// The cast is unchecked, so asking for the wrong view type fails with ClassCastException
		// at the caller's assignment.
		return (T) view;
	}

	public ViewHolder setText(int viewId, final String text) {
		TextView view = findView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int resId)

	{
		ImageView view = findView(viewId);
		view.setImageResource(resId);
		return this;
	}

	public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
		ImageView view = findView(viewId);
		view.setImageBitmap(bm);
		return this;
	}

	public ViewHolder displayImage(int viewId, String url) {
		// The loader is fetched with 3 and LIFO on every call, and the URL and target ImageView
		// are handed to it as given.
		CurImageLoader.getInstance(3, CurImageLoader.Type.LIFO).loadImage(url, (ImageView) findView(viewId));
		return this;
	}

	public int getPosition() {
		return position;
	}
}
