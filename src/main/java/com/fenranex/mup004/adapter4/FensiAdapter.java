/*
 * Shows a list of FensiBean rows in a RecyclerView, followed by one footer row that shows or hides
 * a loading spinner. Data comes in through setItems or appendItems; onBindViewHolder fills avatar,
 * name and formatted time, and wires two clicks. The follow button hands the row position, bean,
 * UID and an operation code to the FensiClickListener, while a tap on the whole row opens
 * HtmlMyselfActivity for that UID. The follow button appears only when two static fields of
 * MyFensiActivity are equal, and tapping it calls the listener directly, so setClickListener must
 * have been called first.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.bean.myprofile.FensiBean;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.view.impl.myprofile.newmy.MyFensiActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.HtmlMyselfActivity;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class FensiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so appendItems and setLoadingVisible work before setItems; setItems then keeps
     * the caller's list object itself, and later appends add to that same list.
     */
    List<FensiBean> items = new ArrayList<>();
    final int viewTypeItem = 0;
    final int viewTypeLoading = 1;
    boolean showLoading=false;//初始情况下不显示 loading
    /**
     * Holds the pre-append size; e.g. 20 rows plus 10 new reports 10 insertions starting at
     * position 20.
     */
    int oldSize=0;//loading 之前的一些数量
    FensiClickListener listener;
    Context context;

    public FensiAdapter(Context context){
        this.context = context;
    }

    /**
     * 待加载真实数据
     */
    public void setItems(List<FensiBean> data){
        this.items = data;
        this.notifyDataSetChanged();
    }

    /**
     * 在后面添加数据
     */
    public void appendItems(List<FensiBean> data){

        // Needs items non-null, which holds unless setItems was given null.
        oldSize = this.items.size();
        this.items.addAll(data);
       notifyItemRangeInserted(oldSize,items.size()-oldSize);

    }

    /**
     * 设置加载图标是否显示，加载项位于 items.size() 位置
     */
    public void setLoadingVisible(boolean isVisibility){
        showLoading = isVisibility;
            // Refreshes only the footer at index items.size(); data rows are not rebound.
            notifyItemChanged(items.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == viewTypeLoading){
            View view = LayoutInflater.from(context).inflate(R.layout.more_loading,parent,false);
            viewHolder = new LoadingViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_myfensi,parent,false);
            viewHolder = new FensiViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType){
            case viewTypeItem:
                final FensiViewHolder myViewholder =(FensiViewHolder) holder;
                // Positions reaching this branch are below items.size(), as getItemViewType sends
                // the rest to the footer.
                final FensiBean bean = items.get(position);
                // Shows a placeholder avatar until the image arrives, caches the source data on
                // disk and cross-fades the result in.
                com.bumptech.glide.Glide.with(context).load(bean.getAvatar()).placeholder(com.shikongmaocaizhuang.R.drawable.placeholder_avatar).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(myViewholder.avatarView);
                myViewholder.nameView.setText(bean.getUsername());
                try {
                    // Parses createTime and reformats it through AppInfoUtils; if either step
                    // throws, the raw createTime string is shown instead.
                    String time = AppInfoUtils.formatTime(AppInfoUtils.parseTime(bean.getCreateTime()));
                    myViewholder.timeView.setText(time);
                }catch (Exception ex){
                    ex.printStackTrace();
                    myViewholder.timeView.setText(bean.getCreateTime());

                }
                //只有本人才能操作
                if (MyFensiActivity.staffId.equals(MyFensiActivity.uid)){
                    myViewholder.careView.setVisibility(View.VISIBLE);
                    // The icon mirrors the bean's current isFollow state at bind time.
                    if (bean.isFollow()){
                        myViewholder.careView.setImageResource(R.drawable.huguan);
                    }else{
                        myViewholder.careView.setImageResource(R.drawable.guanzhu);
                    }
                    myViewholder.careView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Operation code is "0" when the bean is already followed and "1"
                            // otherwise, so each tap asks for the opposite of the shown state.
                            String operateVal ="0";
                            if (bean.isFollow()){
                                operateVal ="0";//取消关注
                            }else{
                                operateVal="1";//关注
                            }
                            // Passes the position captured at bind time, the bean and its UID
                            // along with the code.
                            listener.onFollowClick(position,bean,bean.getUID(),operateVal);
                        }
                    });
                }else{
                    myViewholder.careView.setVisibility(View.GONE);

                }
                // A tap anywhere on the row opens HtmlMyselfActivity with the bean's UID under the
                // "UserUID" extra.
                myViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //这里传入个人信息中心  UID
                        Intent intent = new Intent(context, HtmlMyselfActivity.class);
                        intent.putExtra("UserUID",bean.getUID());
                        context.startActivity(intent);
                    }
                });

                break;
            case viewTypeLoading:
                if (showLoading){
                    ((LoadingViewHolder)holder).loadingLayout.setVisibility(View.VISIBLE);
                    // A new rotation animation is loaded and started with linear interpolation on
                    // every bind while loading is shown.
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
    public int getItemViewType(int position) {
        // With 5 items, positions 0 to 4 are rows and position 5 is the footer.
        return position>=items.size()? viewTypeLoading:viewTypeItem;
    }

    @Override
    public int getItemCount() {
        /* count+1 特别注意， 在最后一位增加一个 加载中状态*/
        return items!=null? items.size() + 1: 0;
    }
    public void setClickListener( FensiClickListener itemClick){
        this.listener = itemClick;
    }

    static class FensiViewHolder extends RecyclerView.ViewHolder{
        CircleImageView avatarView;
        TextView nameView;
        TextView timeView;
        ImageView careView;
        /**
         * Child views are looked up once per holder, so rebinding a recycled holder needs no
         * further findViewById calls.
         */
        public FensiViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.img_item_fensi);
            nameView = itemView.findViewById(R.id.name_item_fensi);
            timeView = itemView.findViewById(R.id.time_item_fensi);
            careView = itemView.findViewById(R.id.care_item_fensi);
        }
    }

    /**
     * item复用的ViewHolder，Loading
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder{

        LinearLayout loadingLayout;
        ImageView progressView;
        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadingLayout = (LinearLayout)itemView.findViewById(R.id.moreLayout);
            progressView = (ImageView)itemView.findViewById(R.id.progressIv);

        }
    }
    public interface FensiClickListener{
        /**
         * Operate carries "0" or "1" as chosen in the follow click handler, and Seller_Uid is the
         * bean's UID.
         */
        void onFollowClick(int position,FensiBean bean,String Seller_Uid,String Operate);
    }
}
