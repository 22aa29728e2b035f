/*
 * Shows a list of address records, each a map of string fields, followed by one extra footer row
 * that can show a spinning loading indicator. Callers fill the list with setAddresses or
 * appendAddresses and toggle the footer with setLoadingVisible. Each map's "Default" entry ("1" or
 * "0") decides how its row is drawn and which action label its check icon reports. Check-icon,
 * delete and whole-row taps go to a single AddressActionListener as a position plus an action
 * string. The edit button opens NewAddress directly, passing the row's fields as intent extras.
 */
package com.fenranex.mup004.adapter3;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.view.impl.myprofile.NewAddress;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every index below the address count is an address row; the single index after it is the
     * loading footer.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOADING = 1;

    private Context context;

    /**
     * Holds -1 until setDefaultAddress is first called.
     */
    int selectedPosition = -1;

    private List<Map<String, String>> addresses;
    /**
     * Size of the list before the latest append; it is the index where the inserted range starts.
     */
    int oldSize;

    /**
     * Read on each footer bind to decide whether the spinner is shown and animated.
     */
    boolean loadingVisible = false;

    /**
     * Leaves addresses null, so getItemCount reports 0 and no rows, not even the footer, appear
     * until setAddresses is called.
     */
    public AddressAdapter(Context mContext) {
        context = mContext;
    }

    public AddressAdapter(Context mContext, List<Map<String, String>> mList) {
        context = mContext;
        addresses = mList;
    }

    /**
     * Stores the caller's list object itself, so later appends and removals through this adapter
     * change that same list.
     */
    public void setAddresses(List<Map<String, String>> list) {
        addresses = list;
        notifyDataSetChanged();
    }

    /**
     * Grows the list in place and announces only the new range. For example, 5 existing and 3 new
     * give an insertion at 5 to 7, and the footer moves to 8. This does nothing while no list has
     * been set.
     */
    public void appendAddresses(List<Map<String, String>> list) {
        if(addresses != null) {
            oldSize = addresses.size();
            addresses.addAll(list);
            notifyItemRangeInserted(oldSize, list.size());
        }
    }

    /**
     * Leaves exactly one map with Default "1" and sets all others to "0", then rebinds every row
     * so labels and icons follow. An index of -1 or one past the end clears every default.
     */
    public void setDefaultAddress(int selectPosition) {
        selectedPosition = selectPosition;
        for (int i = 0; i < addresses.size(); i++) {
            if (i == selectPosition) {
                addresses.get(i).put("Default", "1");
            } else {
                addresses.get(i).put("Default", "0");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A full rebind, rather than a single removal notice, also refreshes the positions captured by
     * every row's click handlers.
     */
    public void removeAddress(int position) {
        addresses.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The footer sits at index addresses.size() because getItemCount adds one. For example, with 4
     * addresses the footer is position 4. With no list there is no footer, so a full refresh is
     * requested instead.
     */
    public void setLoadingVisible(boolean isVisibility) {
        loadingVisible = isVisibility;
        if(addresses != null) {
            notifyItemChanged(addresses.size());
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Expects addresses to be non-null, which holds whenever getItemCount is above zero.
        return position >= addresses.size() ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.more_loading, parent, false); //加载的view
            viewHolder = new LoadingHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.myaddress_item, parent, false); //地址的view
            viewHolder = new AddressHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LoadingHolder) { //加载------------------------------------
            // The rotation is loaded and restarted on every bind while the footer is visible.
            if (loadingVisible) {
                ((LoadingHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(context, com.shikongmaocaizhuang.R.anim.rotate_loading);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                ((LoadingHolder) holder).progressView.startAnimation(animation);
            } else {
                ((LoadingHolder) holder).loadingLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof AddressHolder) { // 地址----------------------------
            // Label reported for a non-default row; it is switched to the cancel-default label
            // below when the row is already the default.
            String action = "设默认";
            final String isdefault = addresses.get(position).get("Default");
            // A missing "Default" key counts as not default.
            if (isdefault != null && isdefault.equals("1")) {
                ((AddressHolder) holder).checkIcon.setBackgroundResource(R.drawable.chose_pic_show);
                ((AddressHolder) holder).typeText.setText("默认地址");
                ((AddressHolder) holder).defaultText.setVisibility(View.VISIBLE);
                action = "取消默认";
            } else {
                ((AddressHolder) holder).checkIcon.setBackgroundResource(R.drawable.unchose);
                ((AddressHolder) holder).typeText.setText("选择地址");
                ((AddressHolder) holder).defaultText.setVisibility(View.GONE);
            }

            final String AddressNickName = addresses.get(position).get("AddressNickName");
            final String AddressMobile = addresses.get(position).get("AddressMobile");
            ((AddressHolder) holder).nameText.setText(AddressNickName + "  " + AddressMobile);
            final String sheng = addresses.get(position).get("AddressProvince");
            final String shi = addresses.get(position).get("AddressCity");
            String AddressDetail = "";
            // When province and city are the same string, the province is left out so it is not
            // printed twice. equals is called on the province value, so every map needs an
            // "AddressProvince" entry.
            if (sheng.equals(shi)) {
                AddressDetail = shi + addresses.get(position).get("AddressArea") + addresses.get(position).get("AddressDetail");
            } else {
                AddressDetail = sheng + shi + addresses.get(position).get("AddressArea") + addresses.get(position).get("AddressDetail");
            }
            ((AddressHolder) holder).addressText.setText(AddressDetail);
            ((AddressHolder) holder).lineText.setVisibility(View.VISIBLE);

            //事件 ------------------------------
            final String action2 = action;
            ((AddressHolder) holder).checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label was fixed at bind time, so it matches the default state shown
                    // since this row was last bound.
                    listener.onAddressAction(position, action2);
                }
            });

            //修改 ------------------------
            ((AddressHolder) holder).editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes every field of the row, plus a type label that marks edit mode, to
                    // NewAddress. This adapter does not update its own data when that screen
                    // returns.
                    Intent i = new Intent(context, NewAddress.class);
                    i.putExtra("name", AddressNickName);
                    i.putExtra("number", AddressMobile);
                    i.putExtra("sheng", addresses.get(position).get("AddressProvince"));
                    i.putExtra("shi", addresses.get(position).get("AddressCity"));
                    i.putExtra("qu", addresses.get(position).get("AddressArea"));
                    i.putExtra("detail", addresses.get(position).get("AddressDetail"));
                    i.putExtra("id", addresses.get(position).get("ID"));
                    i.putExtra("Default", addresses.get(position).get("Default"));
                    i.putExtra("type", "修改");
                    context.startActivity(i);
                }
            });

            //删除 ------------------------------
            ((AddressHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is only reported; removing the row is left to the listener, for
                    // example through removeAddress.
                    listener.onAddressAction(position, "删除");
                }
            });

            //item事件------------------------------
            ((AddressHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whole-row taps report the fixed action "item".
                    listener.onAddressAction(position, "item");
                }
            });
        }
    }

    /**
     * Returns the stored map itself, so edits to it show up at the row's next bind.
     */
    public Map<String, String> getAddress(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows are inserted or removed above
        // it.
        return position;
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, which also exists when the list is empty but non-null.
        return addresses == null ? 0 : addresses.size() + 1;
    }

//--------------------------------------------- 自定义的view --------------------------------------------------------

    static class AddressHolder extends RecyclerView.ViewHolder {

        Button editButton;
        Button deleteButton;
        ImageView checkIcon;
        TextView typeText;
        TextView defaultText;
        TextView nameText;
        TextView addressText;
        TextView lineText;

        public AddressHolder(View itemView) {
            super(itemView);
            // All of these ids come from the myaddress_item layout inflated for address rows.
            editButton = (Button) itemView.findViewById(R.id.editAddress);
            deleteButton = (Button) itemView.findViewById(R.id.deleteAddress);
            checkIcon = (ImageView) itemView.findViewById(R.id.ischose);
            typeText = (TextView) itemView.findViewById(R.id.showtype);
            defaultText = (TextView) itemView.findViewById(R.id.morenTv);
            nameText = (TextView) itemView.findViewById(R.id.name_num);
            addressText = (TextView) itemView.findViewById(R.id.addressTv);
            lineText = (TextView) itemView.findViewById(R.id.lineTv);
        }

    }

    static class LoadingHolder extends RecyclerView.ViewHolder {

        LinearLayout loadingLayout;
        ImageView progressView;

        public LoadingHolder(View itemView) {
            super(itemView);
            // Ids from the more_loading layout shared with other footers.
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.moreLayout);
            progressView = (ImageView) itemView.findViewById(R.id.progressIv);
        }

    }

    /**
     * Every click handler calls the listener without a null check, so it must be set before any
     * row can be tapped.
     */
    public void setOnAddressActionListener(AddressActionListener listener) {
        this.listener = listener;
    }

    public interface AddressActionListener {

        void onAddressAction(int position, String action);

    }

    AddressActionListener listener;

}
