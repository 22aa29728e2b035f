/*
 * Lists MessageBean notices in a RecyclerView with one footer row for a loading spinner. Each row
 * gets a sender avatar and name chosen by resource type, the content prefixed with "@" and the
 * nickname, and a date cut from createTime; a row tap opens a screen chosen by resource type and
 * campaign type. setItems and appendItems feed the list, and setLoadingVisible toggles the footer,
 * which sits at index items.size(). The divider line is hidden on the first row only.
 */
package com.fenranex.mup004.adapter4;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.bean.myprofile.MessageBean;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.welfare.WelfExchangeActivity;
import com.fenranex.mup004.view.impl.welfare.WelfTryActivity;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Starts empty so appendItems and setLoadingVisible work before setItems; setItems replaces it
     * with the caller's own list.
     */
    List<MessageBean> items = new ArrayList<>();
    final int viewTypeItem = 0;
    final int viewTypeLoading = 1;
    boolean showLoading=false;//初始情况下不显示 loading
    /**
     * Set to the pre-append size so notifyItemRangeInserted reports just the new rows, e.g. 8 old
     * and 4 new gives 4 rows from position 8.
     */
    int oldSize=0;//loading 之前的一些数量


    public MessageAdapter(Context context){
        this.context = context;

    }
    public void setItems(List<MessageBean> data){
        this.items = data;
        notifyDataSetChanged();
    }
    public void appendItems(List<MessageBean> data){
        oldSize = items.size();
        items.addAll(data);
        notifyItemRangeInserted(oldSize,items.size()-oldSize);
    }
    public void setLoadingVisible(boolean isVisibility){
        showLoading = isVisibility;
        notifyItemChanged(items.size());
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // Only these two values come from getItemViewType, so one of the cases always runs and
        // viewHolder is never left null.
        switch (viewType){
            case viewTypeItem:
                view = LayoutInflater.from(context).inflate(R.layout.item_mymessage,parent,false);
                viewHolder = new MessageViewHolder(view);
                break;
            case viewTypeLoading:
                view = LayoutInflater.from(context).inflate(R.layout.more_loading,parent,false);
                viewHolder = new LoadingViewHolder(view);
                break;


        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
     int viewType = getItemViewType(position);
     switch (viewType){
         case viewTypeItem:
             MessageViewHolder itemHolder = (MessageViewHolder)holder;
             // Row 0 hides its divider; the VISIBLE branch is needed because a recycled holder may
             // arrive with the line hidden from an earlier row 0.
             if (position == 0){
                 itemHolder.lineView.setVisibility(View.GONE);
             }else{
                 itemHolder.lineView.setVisibility(View.VISIBLE);
             }
             final MessageBean bean = items.get(position);
             // Type 3 gets its own avatar, no verified badge and a fixed sender name; every other
             // type gets the other avatar, the badge and a different fixed name.
             if (bean.getResouceType() == 3){
                 //福利信息
                 itemHolder.avatarView.setImageResource(R.drawable.fulimess);
                 itemHolder.verifiedView.setVisibility(View.GONE);
                 itemHolder.nameView.setText("福利社");

             }else {
                 itemHolder.avatarView.setImageResource(R.drawable.meideni);
                 itemHolder.verifiedView.setVisibility(View.VISIBLE);
                 itemHolder.nameView.setText("美的你小助手");
             }
             // E.g. nickname "abc" and content "hello" display as "@abc hello".
             itemHolder.contentView.setText("@"+bean.getNickName()+" "+bean.getContent());
             itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     //根据不同类型，增加不同跳转
                     if(bean.getResouceType()==3){
                         //对于福利站类型
                         if (bean.getCampaignType()==1){
                             Intent i = new Intent(context,WelfTryActivity.class);
                             i.putExtra("param","#/majorsuit/CampaignID="+bean.getTID());
                             i.putExtra("ID",bean.getTID());
                             context.startActivity(i);

                         }else if(bean.getCampaignType()==2){
                             Intent i = new Intent(context, WelfExchangeActivity.class);
                             i.putExtra("param","#credits/CampaignID="+bean.getTID());
                             i.putExtra("ID",bean.getTID());
                             context.startActivity(i);

                         }
                     }else if (bean.getResouceType()!=1){
                         //跳转阅读栏目
                         String param = "#/infodetail/InfoID="+bean.getTID()+"&click_name=ClickInfoDetail";
                         Intent intent = new Intent(context, Information_DetailActivity.class);
                         intent.putExtra("Param",param);
                         intent.putExtra("id",bean.getTID());
                         intent.putExtra("ctype","资讯");
                         context.startActivity(intent);
                     }

                 }
             });
             //时间格式化
             try {
                 // createTime is cut by fixed offsets, assuming a value shaped like yyyy-MM-dd
                 // HH:mm: characters 0 to 3 give the year, 5 to 9 the month-day, 11 to 15 the
                 // hour-minute. A shorter string throws, which the catch below swallows, so the
                 // time text is not set for that bind.
                 String year = bean.getCreateTime().substring(0,4);
                 Calendar calendar = Calendar.getInstance();
                 // Current year as a string so it can be compared with the message's year text.
                 String cYear =calendar.get(Calendar.YEAR)+"";
                 String data = bean.getCreateTime().substring(5,10);
                 String time = bean.getCreateTime().substring(11,16);
                 //判断是否是今年消息
                 if (!year.equals(cYear)){
                     itemHolder.timeView.setText(year+"/"+data.replace("-","/")+"  "+time);

                 }else{
                     itemHolder.timeView.setText(data.replace("-","/")+"  "+time);

                 }
             }catch (Exception e){
                 e.printStackTrace();

             }
             break;
         case viewTypeLoading:
             if (showLoading){
                 ((LoadingViewHolder)holder).loadingLayout.setVisibility(View.VISIBLE);
                 Animation animation = AnimationUtils.loadAnimation(context,com.shikongmaocaizhuang.R.anim.rotate_loading);
                 LinearInterpolator lin = new LinearInterpolator();
                 animation.setInterpolator(lin);
                 ((LoadingViewHolder) holder).progressView.startAnimation(animation);
             }else{
                 ((LoadingViewHolder)holder).loadingLayout.setVisibility(View.GONE);
             }
             break;
     }
    }

    @Override
    public int getItemCount() {
        /* count+1 特别注意， 在最后一位增加一个 加载中状态*/
        return items!=null? items.size() + 1: 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is at index items.size(); with 3 messages, positions 0 to 2 are rows and 3 is
        // the footer.
        return position>=items.size()? viewTypeLoading:viewTypeItem;
    }
    /**
     * item复用的ViewHolder，Loading
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder{

        LinearLayout loadingLayout;
        ImageView progressView;
        TextView moreTextView;
        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadingLayout = (LinearLayout)itemView.findViewById(R.id.moreLayout);
            progressView = (ImageView)itemView.findViewById(R.id.progressIv);
            moreTextView = (TextView)itemView.findViewById(R.id.moreTV);

        }
    }
    class MessageViewHolder extends RecyclerView.ViewHolder{
        CircleImageView avatarView;
        View lineView;
        ImageView verifiedView;
        TextView nameView;
        TextView timeView;
        TextView contentView;

        public MessageViewHolder(View root){
            super(root);
            avatarView = root.findViewById(R.id.img_item_message);
            lineView = root.findViewById(R.id.line_item_message);
            verifiedView = root.findViewById(R.id.v_item_message);
            nameView = root.findViewById(R.id.name_item_message);
            timeView = root.findViewById(R.id.time_item_message);
            contentView = root.findViewById(R.id.content_item_message);
        }
    }
}
