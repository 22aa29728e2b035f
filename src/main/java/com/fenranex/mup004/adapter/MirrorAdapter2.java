/*
 * Feeds a RecyclerView with one row per mirror item, each showing a colored ring and a draggable
 * proportion control. Binding picks a row's look from the shared chosen-state array, draws the
 * ring, and tags each control with its position and holder so the shared listener classes can find
 * the row again. Button clicks, touches and proportion-drag callbacks change the row's views,
 * write the proportion back into the item and the application-wide location, and report an action
 * code through OnItemActionListener. The pressing flag and pressedPosition carry state from a
 * center click to the next touch on that row.
 */
package com.fenranex.mup004.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.SingleMirrorBean;
import com.fenranex.mup004.customview.RingView;
import com.fenranex.mup004.customview.VDHlayout;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ScreenAdapter;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Action codes sent to OnItemActionListener: typeDefault on touch down, typeCenter on touch up,
 * typeCancel with a nonzero proportion, typeHidden when a row drops back to zero or is cancelled.
 */
public class MirrorAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int typeDefault = 0;
    private final int typeCenter = 1;
    private final int typeCancel = 2;
    private final int typeHidden = 3;
    private List<SingleMirrorBean> items;
    private SparseBooleanArray chosenStates;
    private Context context;
    /**
     * Written by showCentered and cleared by showSelected and showUnselected; nothing shown here
     * reads them.
     */
    private int centeredPosition;
    private boolean centering = false;
    private OnItemActionListener actionListener;

    /**
     * The context must be an Activity, or the cast on the next line throws ClassCastException; the
     * same context inflates every row.
     */
    public MirrorAdapter2(Context context, List<SingleMirrorBean> items, SparseBooleanArray chosedSparse) {
        ScreenAdapter.adapt((Activity) context, "width");
        this.context = context;
        this.items = items;
        this.chosenStates = chosedSparse;
    }

    /**
     * Only swaps the reference and issues no notify call, so rows change on their next bind.
     */
    public void setChosen(SparseBooleanArray chose) {
        chosenStates = chose;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout whatever viewType is, and the listeners below cast each holder
        // to ItemHolder.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_ring_mpmirror, parent, false);
        RecyclerView.ViewHolder holder = new ItemHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // SparseBooleanArray returns false for positions it does not hold, so any position never
        // marked starts in the unselected look.
        if (chosenStates.get(position)) {
            itemHolder.btnCenter.setVisibility(View.GONE);
            showSelected(itemHolder, position);
        } else {
            itemHolder.vdhLayout.setBackgroundResource(com.shikongmaocaizhuang.R.drawable.proportion_bg_normal);
            showUnselected(itemHolder, position);
        }

        // A category id of 14 draws a multi-segment ring from the item's color floors; any other
        // id draws one full ring from its single RGB string. A bad color string or missing floor
        // list is caught and only logged, leaving the ring as it was.
        try {
            if (14 == MyApplication.getInstance().getCateId()) {
                applyColorFloors(itemHolder, items.get(position));
            } else {
                applyRgbRing(itemHolder, items.get(position).getRGB());
            }
        } catch (Exception e) {
            Logger.getInstance().debug("e::" + e.getMessage());
        }
        // Position and holder are stored as tags because the listener objects are shared classes,
        // not closures over this bind.
        itemHolder.btnCenter.setTag(R.id.position, position);
        itemHolder.btnCenter.setTag(R.id.mirror_itemHolder, itemHolder);
        itemHolder.btnCenter.setOnClickListener(new ItemClickListener());

        // The position tag must be set before setCallBack, since the ProportionCallback
        // constructor reads it back from vdhLayout.
        itemHolder.vdhLayout.setTag(R.id.position, position);
        itemHolder.vdhLayout.setTag(R.id.mirror_itemHolder, itemHolder);
        // A new touch listener and callback per bind replace those left from an earlier position
        // when the view is recycled.
        itemHolder.vdhLayout.setOnTouchListener(new ItemTouchListener());
        itemHolder.vdhLayout.setCallBack(new ProportionCallback(itemHolder));

        itemHolder.btnCancel.setTag(R.id.position, position);
        itemHolder.btnCancel.setTag(R.id.mirror_itemHolder, itemHolder);
        itemHolder.btnCancel.setOnClickListener(new ItemClickListener());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * One 360-degree segment in the given color string, drawn at stroke width 5 with no animation.
     */
    private void applyRgbRing(ItemHolder itemHolder, String RGB) {
        itemHolder.ringView.setAngles(new int[]{360});
        itemHolder.ringView.initPaint(new String[]{RGB});
        itemHolder.ringView.setRingStrokeWidth(5);
        itemHolder.ringView.showViewWithoutAnimation();
    }

    /**
     * Each floor gets an equal whole-number share of the circle: 3 floors give 120 degrees each,
     * while 7 give 51 each, 357 in total, because of integer division. An empty list skips the
     * loop and passes empty lists on.
     */
    private void applyColorFloors(ItemHolder itemHolder, SingleMirrorBean bean) {
        List<SingleMirrorBean.ColorFloorsEntity> list = bean.getColorFloors();
        ArrayList<Integer> angles = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            angles.add(360 / list.size());
            int color = Color.parseColor(list.get(i).getRGB());
            colors.add(color);
        }
        itemHolder.ringView.setAngles(angles);
        itemHolder.ringView.initPaint(colors);
        itemHolder.ringView.setRingStrokeWidth(5);
        itemHolder.ringView.showViewWithoutAnimation();
    }

    /**
     * Restores a chosen row: the stored proportion such as "35%" has its percent sign removed, is
     * parsed to 35 and moves the control there. A null proportion falls back to the
     * application-wide location instead.
     */
    private void showSelected(final ItemHolder itemHolder, final int position) {
        try {
            centering = false;
            // The move is posted, so it runs from the view's message queue after this bind returns
            // rather than inside it.
            itemHolder.vdhLayout.post(new Runnable() {

                @Override
                public void run() {
                    String pro = items.get(position).getProportion();
                    if (pro != null) {
                        String prop = pro.replace("%", "");
                        int location = Integer.parseInt(prop);
                        itemHolder.vdhLayout.toLocation(location);
                        itemHolder.tvProportion.setText(pro);
                    } else {
                        int location = MyApplication.getInstance().getMpmLocation();
                        itemHolder.vdhLayout.toLocation(location);
                    }
                }
            });
            itemHolder.ringView.setVisibility(View.VISIBLE);
            itemHolder.btnCenter.setVisibility(View.GONE);
            itemHolder.tvCancel.setVisibility(View.VISIBLE);
            itemHolder.btnCancel.setVisibility(View.VISIBLE);
            itemHolder.vdhLayout.setBackgroundResource(com.shikongmaocaizhuang.R.drawable.proportion_bg_active);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Entered from the center button: puts the control at the middle, stores "50%" on the item and
     * 50 as the shared location, then reports typeCancel with 50 as if the user had dragged there.
     */
    private void showCentered(final ItemHolder itemHolder, final int position) {
        centering = true;
        centeredPosition = position;
        itemHolder.ringView.setVisibility(View.VISIBLE);
        itemHolder.btnCenter.setVisibility(View.GONE);
        itemHolder.tvCancel.setVisibility(View.VISIBLE);
        itemHolder.btnCancel.setVisibility(View.VISIBLE);
        itemHolder.vdhLayout.setBackgroundResource(com.shikongmaocaizhuang.R.drawable.proportion_bg_active);
        itemHolder.vdhLayout.post(new Runnable() {
            @Override
            public void run() {
                itemHolder.vdhLayout.toCenter();
            }
        });
        itemHolder.tvProportion.setVisibility(View.VISIBLE);
        itemHolder.tvProportion.setText("50%");

        // The bounds check skips the write-back when the position no longer has an item, for
        // example after the list shrank.
        if (position < items.size()) {
            items.get(position).setProportion("50%");
        }
        MyApplication.getInstance().setMpmLocation(50);

        if (actionListener != null) {
            actionListener.onItemAction(typeCancel, position, 50);
        }
    }

    /**
     * Resets a row to its empty look and records "0%" on its item, so a later showSelected of the
     * same item restores the bottom position, not the old value.
     */
    private void showUnselected(final ItemHolder itemHolder, final int position) {
        centering = false;

        // Moving to the bottom and showing layoutItem are posted together, so both happen after
        // the current pass.
        itemHolder.vdhLayout.post(new Runnable() {
            @Override
            public void run() {
                itemHolder.vdhLayout.toBottom();
                itemHolder.layoutItem.setVisibility(View.VISIBLE);
            }
        });

        if (position < items.size()) {
            items.get(position).setProportion("0%");
        }
        itemHolder.vdhLayout.setBackgroundResource(com.shikongmaocaizhuang.R.drawable.proportion_bg_normal);
        itemHolder.btnCenter.setVisibility(View.VISIBLE);
        itemHolder.tvCancel.setVisibility(View.GONE);
        itemHolder.btnCancel.setVisibility(View.GONE);
        itemHolder.tvProportion.setVisibility(View.INVISIBLE);
    }

    /**
     * Always grows scaleX from 1.0 to 1.1 over 200 ms; only when auto is true does scaleY grow
     * too, and when that ends animateScaleDown returns both axes to 1.0. The caller here always
     * passes true.
     */
    private void animateScaleUp(final boolean auto, final RingView ringView) {
        int animDuration = 200;
        ObjectAnimator animator = ObjectAnimator.ofFloat(ringView, "scaleX", 1.0f, 1.1f);
        animator.setDuration(animDuration).start();

        if (auto) {
            animator = ObjectAnimator.ofFloat(ringView, "scaleY", 1.0f, 1.1f);
            animator.setDuration(animDuration);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animateScaleDown(ringView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Starts both axes shrinking from 1.1 to 1.0 at the same moment; touch-up also calls it
     * whether or not a scale-up ran.
     */
    private void animateScaleDown(final RingView ringView) {
        int animDuration = 200;
        ObjectAnimator animator = ObjectAnimator.ofFloat(ringView, "scaleX", 1.1f, 1.0f);
        animator.setDuration(animDuration).start();
        animator = ObjectAnimator.ofFloat(ringView, "scaleY", 1.1f, 1.0f);
        animator.setDuration(animDuration).start();
    }

    /**
     * Set by a center click and cleared by cancel, the next touch down on that same row, or any
     * touch up; pressedPosition remembers which row the click was on.
     */
    boolean pressing = false;
    int pressedPosition = -1;

    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The holder and position come from the tags written in onBindViewHolder, so they
            // match the last bind of that view.
            switch (v.getId()) {
                case R.id.btn_center_mpmirror_item:
                    ItemHolder itemHolder_ring = (ItemHolder) v.getTag(R.id.mirror_itemHolder);
                    int position_ring = (int) v.getTag(R.id.position);
                    pressedPosition = position_ring;
                    showCentered(itemHolder_ring, position_ring);
                    // The ring pulses after the row is centered, and pressing is armed so the next
                    // touch on this row can show the proportion text.
                    animateScaleUp(true, itemHolder_ring.ringView);
                    pressing = true;
                    break;
                // Cancel resets the row first and then reports typeHidden with proportion 0.
                case R.id.btn_cancle_mpmirror_item:
                    pressing = false;
                    ItemHolder itemHolder_cancle = (ItemHolder) v.getTag(R.id.mirror_itemHolder);
                    int position_cancle = (int) v.getTag(R.id.position);
                    showUnselected(itemHolder_cancle, position_cancle);
                    if (actionListener != null)
                        actionListener.onItemAction(typeHidden, position_cancle, 0);
                    break;
            }
        }
    }

    private class ItemTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.vdh_mpmirror_item:
                    final int position = (int) v.getTag(R.id.position);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Logger.getInstance().debug("11111" + "mpmirror_" + "ACTION_DOWN::");
                            final ItemHolder itemHolder_down = (ItemHolder) v.getTag(R.id.mirror_itemHolder);
                            // The proportion text appears only for the row that was just centered,
                            // and only on the first touch after that click.
                            if (pressing && pressedPosition == position) {
                                itemHolder_down.tvProportion.setVisibility(View.VISIBLE);
                                pressing = false;
                            }
                            if (actionListener != null) {
                                actionListener.onItemAction(typeDefault, position, 0);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            pressing = false;
                            Logger.getInstance().debug("11111" + "mpmirror_" + "ACTION_UP::");
                            if (actionListener != null) {
                                actionListener.onItemAction(typeCenter, position, 0);
                            }
                            final ItemHolder itemHolder_up = (ItemHolder) v.getTag(R.id.mirror_itemHolder);
                            // Lifting the finger hides the proportion text again and brings the
                            // ring back to normal size.
                            itemHolder_up.tvProportion.setVisibility(View.INVISIBLE);
                            animateScaleDown(itemHolder_up.ringView);
                            break;
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the VDHlayout's own touch handling
            // still runs and can drag the control.
            return false;
        }
    }

    /**
     * Receives proportion changes from a row's VDHlayout, stores them as a percent string on the
     * item and as the shared location, and keeps the row's background and buttons in step.
     */
    private class ProportionCallback implements VDHlayout.VDHCallBack {
        private final ItemHolder itemHolder;
        private final int position;

        public ProportionCallback(ItemHolder itemHolder) {
            this.itemHolder = itemHolder;
            // The position is captured once here, so a holder rebound to another position must get
            // a new callback, which onBindViewHolder provides.
            this.position = (Integer) itemHolder.vdhLayout.getTag(R.id.position);
        }

        @Override
        public void callBack(boolean isVisibility, int proportion) {
            if (position < items.size()) {
                items.get(position).setProportion(proportion + "%");
                MyApplication.getInstance().setMpmLocation(proportion);
            }

            itemHolder.tvProportion.setText(proportion + "%");
            // A proportion of 0 counts as unchosen and reports typeHidden; any other value, for
            // example 40, sets the active background and reports typeCancel with 40.
            if (proportion == 0) { // reset the status of chosen
                itemHolder.vdhLayout.setBackgroundResource(com.shikongmaocaizhuang.R.drawable.proportion_bg_normal);
                if (actionListener != null)
                    actionListener.onItemAction(typeHidden, position, proportion);
            } else { // set selected status
                itemHolder.vdhLayout.setBackgroundResource(com.shikongmaocaizhuang.R.drawable.proportion_bg_active);
                if (actionListener != null)
                    actionListener.onItemAction(typeCancel, position, proportion);
            }

            // The visibility flag from the layout decides which button shows: cancel when true,
            // center when false.
            if (isVisibility) {
                itemHolder.tvCancel.setVisibility(View.VISIBLE);
                itemHolder.btnCancel.setVisibility(View.VISIBLE);
                itemHolder.btnCenter.setVisibility(View.GONE);
            } else {
                itemHolder.tvCancel.setVisibility(View.GONE);
                itemHolder.btnCancel.setVisibility(View.GONE);
                itemHolder.btnCenter.setVisibility(View.VISIBLE);
            }
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        private final TextView btnCancel;
        private final TextView btnCenter;
        private final RingView ringView;
        private final VDHlayout vdhLayout;
        private final LinearLayout layoutItem;
        private final TextView tvCancel;
        private final TextView tvProportion;
        private final TextView tvSpaceLeft;

        /**
         * Looks up each control once per inflated row so binds reuse them.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_mpmirror_item);
            ringView = (RingView) itemView.findViewById(R.id.ring_mpmirror_item);
            btnCenter = (TextView) itemView.findViewById(R.id.btn_center_mpmirror_item);
            vdhLayout = (VDHlayout) itemView.findViewById(R.id.vdh_mpmirror_item);
            tvCancel = (TextView) itemView.findViewById(R.id.tv_cancel_mpmirror_item);
            btnCancel = (TextView) itemView.findViewById(R.id.btn_cancle_mpmirror_item);
            tvProportion = (TextView) itemView.findViewById(R.id.tv_proportion_mpmirror_item);
            tvSpaceLeft = (TextView) itemView.findViewById(R.id.space_left_mpmirror_item);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null stops all
     * reports.
     */
    public void setActionListener(OnItemActionListener callBack) {
        this.actionListener = callBack;
    }

    public interface OnItemActionListener {
        /**
         * action is one of the four type codes above; proportion is 0 to 100 for drags, 50 for
         * center clicks and 0 for down, up and hide reports.
         */
        void onItemAction(int action, int position, int proportion);
    }
}
