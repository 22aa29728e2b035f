/*
 * Stand-in for com.pngfi.banner.adapter.ViewHolder (the pngfi banner library, published only on
 * JitPack): makes the view of one banner page from its data.
 */
package com.pngfi.banner.adapter;

import android.content.Context;
import android.view.View;

public interface ViewHolder<T> {

    View getView(Context context, int position, T data);
}
