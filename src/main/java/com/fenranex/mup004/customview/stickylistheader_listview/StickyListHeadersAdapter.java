/*
 * Extends ListAdapter so that each row position can also supply a header view and a long header
 * identifier.
 */
package com.fenranex.mup004.customview.stickylistheader_listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public abstract interface StickyListHeadersAdapter extends ListAdapter {
    public abstract View getHeaderView(int position, View convertView, ViewGroup parent);

    public abstract long getHeaderId(int position);
}
