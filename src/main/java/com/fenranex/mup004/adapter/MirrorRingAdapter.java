/*
 * Drives a row of colour rings for a makeup mirror, each with a centre button, a draggable
 * proportion layout, a cancel button and a percentage label. An item's level is kept as an "NN%"
 * string on its SingleMirrorBean. The last level set by any item also goes into one
 * application-wide location, which restoreState reads back. Centring, cancelling, touching and
 * dragging report to one OnRingChangeListener as a mode (0 normal, 1 ring, 2 centre, 3 cancel),
 * the position and a percentage. On bind, the chosen array decides whether an item is restored to
 * an active level or reset to the bottom.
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

public class MirrorRingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private Context              context;
    private List<SingleMirrorBean> mirrors;
    private OnRingChangeListener callBack;

    /**
     * Mode codes sent as the first argument of onRingChanged; listeners must use the same numbers.
     */
    private final int  mode_normal    = 0;
    private final int  mode_ring      = 1;
    private final int  mode_center    = 2; //居中了
    private final int  mode_cancel    = 3;
    private       int  centerPosition;
    private       boolean centered = false;
    /**
     * touching becomes true after the centre button is tapped, and centerIndex records that item.
     * The next press on that same item's proportion layout brings the percentage label back.
     * Releasing, cancelling or that press clears touching.
     */
    boolean touching = false;
    int centerIndex = -1;
    /**
     * Replaced by setChosen and read only during binding.
     */
    private SparseBooleanArray chosen;

    public MirrorRingAdapter(Context context, List<SingleMirrorBean> mirrors, SparseBooleanArray chosedSparse)
    {
        // The context is cast to Activity here, so the adapter must be built with an Activity, not
        // an application context.
        ScreenAdapter.adapt((Activity) context, "width");
        this.context = context;
        this.mirrors = mirrors;
        this.chosen = chosedSparse;
    }

    /**
     * Swaps the array reference only. Rows show the new selection only after the caller has them
     * rebound.
     */
    public void setChosen(SparseBooleanArray chosed)
    {
        this.chosen = chosed;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View                   view       = LayoutInflater.from(context).inflate(R.layout.item_ring_mpmirror, parent, false);
        RecyclerView.ViewHolder viewHolder = new RingViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {


        final RingViewHolder itemHolder = (RingViewHolder) holder;
        // A chosen item goes back to its own level, set when it was centred or dragged. One without
        // a level yet is centred at 50%, and centerRing then fires mode_center with 50.
        if (chosen.get(position))
        {

            itemHolder.centerButton.setVisibility(View.GONE);
            String proportion = mirrors.get(position).getProportion();
            if (proportion == null || "0%".equals(proportion))
            {
                centerRing(itemHolder, position);
            } else
            {
                // A stored "35%" becomes 35 in the shared location, and restoreState's posted task
                // then moves the layout to it.
                MyApplication.getInstance().setMpmLocation(Integer.parseInt(proportion.replace("%", "")));
                itemHolder.proportionText.setVisibility(View.VISIBLE);
                itemHolder.proportionText.setText(proportion);
            }

			/*
            * 恢复到之前的状态
			*/
            restoreState(itemHolder, position);
        } else
        {
            itemHolder.proportionLayout.setBackgroundResource(com.shikongmaocaizhuang.R.drawable.proportion_bg_normal);
            // resetRing also writes "0%" to the bean, so an unchosen item loses any level it held.
            resetRing(itemHolder, position);

        }
        try
        {
            // Category 14 draws a ring split into one arc per colour floor. Every other category
            // draws one full arc from the single RGB string. An exception from either path is only
            // logged, so the ring may keep colours from an earlier bind.
            if (14 == MyApplication.getInstance().getCateId())
            {
                setRingColors(itemHolder, mirrors.get(position));
            } else
            {
                setRingColor(itemHolder, mirrors.get(position).getRGB());
            }

        } catch (Exception e)
        {
            Logger.getInstance().debug("e::"+e.getMessage());
        }

        // The position and holder travel as view tags because the listener classes are shared
        // types, created per bind, that read them back from the view they receive.
        itemHolder.centerButton.setTag(R.id.position, position);
        itemHolder.centerButton.setTag(R.id.mirror_itemHolder, itemHolder);
        itemHolder.centerButton.setOnClickListener(new RingClickListener());

        itemHolder.proportionLayout.setTag(R.id.position, position);
        itemHolder.proportionLayout.setTag(R.id.mirror_itemHolder, itemHolder);
        itemHolder.proportionLayout.setOnTouchListener(new RingTouchListener());
        // ProportionCallBack reads the position tag in its constructor, so the tag set above must
        // come before this call.
        itemHolder.proportionLayout.setCallBack(new ProportionCallBack(itemHolder));

        itemHolder.cancelButton.setTag(R.id.position, position);
        itemHolder.cancelButton.setTag(R.id.mirror_itemHolder, itemHolder);
        itemHolder.cancelButton.setOnClickListener(new RingClickListener());

    }

    @Override
    public int getItemCount()
    {
        return mirrors != null ? mirrors.size() : 0;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);
    }

    private class RingTouchListener implements View.OnTouchListener
    {

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {

            // Only the proportion layout is handled; touches on any other view fall through
            // unchanged.
            switch (v.getId())
            {
                case R.id.vdh_mpmirror_item:

                    int position = (int) v.getTag(R.id.position);

                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:

                            Logger.getInstance().debug("11111mpmirror_ACTION_DOWN::");

                            RingViewHolder itemHolder_down = (RingViewHolder) v.getTag(R.id.mirror_itemHolder);

                            // After a centre tap, the first press on that same item shows the
                            // percentage label again and ends the touching state.
                            if (touching  && centerIndex == position) {
                                itemHolder_down.proportionText.setVisibility(View.VISIBLE);
                                touching = false;
                            }

                            if (callBack != null)
                            {
                                // ACTION_DOWN reports mode_normal and ACTION_UP reports mode_ring,
                                // both with a proportion of 0. Other actions, such as moves,
                                // report nothing here.
                                callBack.onRingChanged(mode_normal, position, 0);
                            }

                            break;

                        case MotionEvent.ACTION_UP:
                            touching = false;

                            Logger.getInstance().debug("11111mpmirror_ACTION_UP::");

                            if (callBack != null)
                            {
                                callBack.onRingChanged(mode_ring, position, 0);
                            }

                            RingViewHolder itemHolder_up = (RingViewHolder) v.getTag(R.id.mirror_itemHolder);
                            itemHolder_up.proportionText.setVisibility(View.INVISIBLE);

                            animateShrink(itemHolder_up.ring);

                            break;
                    }

                    break;
            }

            // Returning false leaves the event unconsumed, so the proportion layout still handles
            // the drag itself.
            return false;
        }
    }

    private void setRingColor(RingViewHolder itemHolder, String color)
    {
        // One 360-degree segment in the given colour, with stroke width 5, drawn without
        // animation.
        itemHolder.ring.setAngles(new int[]{360});
        itemHolder.ring.initPaint(new String[]{color});
        itemHolder.ring.setRingStrokeWidth(5);
        itemHolder.ring.showViewWithoutAnimation();
    }

    private void setRingColors(RingViewHolder itemHolder, SingleMirrorBean mirror)
    {
        List<SingleMirrorBean.ColorFloorsEntity> colors  = mirror.getColorFloors();
        ArrayList<Integer>                       angles  = new ArrayList<>();
        ArrayList<Integer>                       colors1 = new ArrayList<>();
        // Each colour gets 360 / n degrees by integer division. For example, 7 colours get 51
        // degrees each, and the segments add up to 357. An empty list leaves both lists empty.
        for (int i = 0; i < colors.size(); i++)
        {
            angles.add(360 / colors.size());
            int color1 = Color.parseColor(colors.get(i).getRGB());
            colors1.add(color1);
        }
        itemHolder.ring.setAngles(angles);
        itemHolder.ring.initPaint(colors1);
        itemHolder.ring.setRingStrokeWidth(5);
        itemHolder.ring.showViewWithoutAnimation();
    }


    private void restoreState(final RingViewHolder itemHolder, int position)
    {
        try
        {
            // Unlike centerRing, this resets centered and makes no listener call.
            centered = false;

            // Deferred with post, so it runs on a later turn of the main thread rather than during
            // binding. It reads the shared location when it runs, so it uses whatever value was
            // set last by then.
            itemHolder.proportionLayout.post(new Runnable() {
                @Override
                public void run() {
                    int location= MyApplication.getInstance().getMpmLocation();
                    itemHolder.proportionLayout.toLocation(location);
                }
            });

            itemHolder.ring.setVisibility(View.VISIBLE);
            itemHolder.centerButton.setVisibility(View.GONE);

            itemHolder.cancelText.setVisibility(View.VISIBLE);
            itemHolder.cancelButton.setVisibility(View.VISIBLE);

            itemHolder.proportionLayout.setBackgroundResource(com.shikongmaocaizhuang.R.drawable.proportion_bg_active);

        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Shows the ring and the cancel controls and hides the centre button. It sets 50% on the
     * label, the bean and the shared location, moves the layout to its centre on a later
     * main-thread turn, and reports mode_center with 50.
     */
    private void centerRing(final RingViewHolder itemHolder, int position)
    {

        centered=true;
        centerPosition = position;

        itemHolder.ring.setVisibility(View.VISIBLE);
        itemHolder.centerButton.setVisibility(View.GONE);

        itemHolder.cancelText.setVisibility(View.VISIBLE);
        itemHolder.cancelButton.setVisibility(View.VISIBLE);

        itemHolder.proportionLayout.setBackgroundResource(com.shikongmaocaizhuang.R.drawable.proportion_bg_active);

        itemHolder.proportionLayout.post(new Runnable() {
            @Override
            public void run() {
                itemHolder.proportionLayout.toCenter();
            }
        });

        itemHolder.proportionText.setVisibility(View.VISIBLE);
        itemHolder.proportionText.setText("50%");

        // The bounds check keeps a position past the list end from throwing, while the views are
        // still updated.
        if (position < mirrors.size()) mirrors.get(position).setProportion("50%");

        MyApplication.getInstance().setMpmLocation(50);



        if (callBack != null)
        {
            callBack.onRingChanged(mode_center, position, 50);
        }

    }

    /**
     * The inverse of centerRing: the layout goes to the bottom on a later turn, the bean gets 0%,
     * the centre button returns, and the cancel controls and label are hidden. No listener call is
     * made here; the cancel click reports mode_cancel itself.
     */
    private void resetRing(final RingViewHolder itemHolder, int position)
    {

        centered = false;

        itemHolder.proportionLayout.post(new Runnable() {
            @Override
            public void run() {
                itemHolder.proportionLayout.toBottom();
                itemHolder.layout.setVisibility(View.VISIBLE);
            }
        });

        if (position < mirrors.size()) mirrors.get(position).setProportion("0%");
        itemHolder.proportionLayout.setBackgroundResource(com.shikongmaocaizhuang.R.drawable.proportion_bg_normal);
        itemHolder.centerButton.setVisibility(View.VISIBLE);
        itemHolder.cancelText.setVisibility(View.GONE);
        itemHolder.cancelButton.setVisibility(View.GONE);
        itemHolder.proportionText.setVisibility(View.INVISIBLE);


    }

    private class RingClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {

            switch (v.getId())
            {
                case R.id.btn_center_mpmirror_item:

                    RingViewHolder itemHolder_ring = (RingViewHolder) v.getTag(R.id.mirror_itemHolder);
                    int            position_ring   = (int) v.getTag(R.id.position);
                    // centerIndex and touching mark this item so that its next ACTION_DOWN shows
                    // the label again. centerRing makes the ring visible before the grow animation
                    // starts.
                    centerIndex = position_ring;
                    centerRing(itemHolder_ring, position_ring);
                    animateScale(true, itemHolder_ring.ring);
                    touching = true;
                    break;

                case R.id.btn_cancle_mpmirror_item://取消

                    // Clearing touching first stops a later press from re-showing the label of a
                    // cancelled item.
                    touching = false;
                    RingViewHolder itemHolder_cancle = (RingViewHolder) v.getTag(R.id.mirror_itemHolder);
                    int            position_cancle   = (int) v.getTag(R.id.position);
                    resetRing(itemHolder_cancle, position_cancle);
                    if (callBack != null)
                    {
                        callBack.onRingChanged(mode_cancel, position_cancle, 0);
                    }
                    break;
            }

        }
    }

    /**
     * Receives level changes from one item's VDHlayout; position is fixed when the callback is
     * built at bind time.
     */
    private class ProportionCallBack implements VDHlayout.VDHCallBack
    {

        private final RingViewHolder itemHolder;
        private final int            position;

        public ProportionCallBack(RingViewHolder itemHolder)
        {
            super();
            this.itemHolder = itemHolder;
            position = (int) itemHolder.proportionLayout.getTag(R.id.position);
        }

        /**
         * Example: a drag to 35 stores "35%" on the bean, sets the shared location to 35, shows
         * "35%" and reports mode_center with 35. Reaching 0 switches to the normal background and
         * reports mode_cancel with 0. isVisibility picks between showing the cancel controls and
         * showing the centre button.
         */
        @Override
        public void callBack(boolean isVisibility, int proportion)
        {

            // Only the bean and the shared location are guarded; the label is updated even for a
            // position past the list end.
            if (position < mirrors.size())
            {
                mirrors.get(position).setProportion(proportion + "%");
                MyApplication.getInstance().setMpmLocation(proportion);
            }

            itemHolder.proportionText.setText(proportion + "%");

            if (proportion == 0)
            {

                itemHolder.proportionLayout.setBackgroundResource(com.shikongmaocaizhuang.R.drawable.proportion_bg_normal);

                if (callBack != null)
                {
                    callBack.onRingChanged(mode_cancel, position, proportion);
                }
            } else
            {

                itemHolder.proportionLayout.setBackgroundResource(com.shikongmaocaizhuang.R.drawable.proportion_bg_active);

                if (callBack != null)
                {
                    callBack.onRingChanged(mode_center, position, proportion);
                }
            }

            if (isVisibility)
            {
                itemHolder.cancelText.setVisibility(View.VISIBLE);
                itemHolder.cancelButton.setVisibility(View.VISIBLE);

                itemHolder.centerButton.setVisibility(View.GONE);
            } else
            {
                itemHolder.cancelText.setVisibility(View.GONE);
                itemHolder.cancelButton.setVisibility(View.GONE);
                itemHolder.centerButton.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Both axes grow to 1.1 over 200 ms, and when the Y animation ends, animateShrink returns them
     * to 1.0. With auto false, only scaleX grows and no shrink is scheduled.
     */
    private void animateScale(boolean auto, final RingView ringView)
    {
        int duration=200;
        ObjectAnimator animator = ObjectAnimator.ofFloat(ringView, "scaleX", 1.0f, 1.1f);
        animator.setDuration(duration).start();
        if (auto)
        {
            ObjectAnimator animator_auto = ObjectAnimator.ofFloat(ringView, "scaleY", 1.0f, 1.1f);
            animator_auto.setDuration(duration);
            animator_auto.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animateShrink(ringView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animator_auto.start();
        }
    }

    /**
     * Both axes start from 1.1 whatever the current scale and return to 1.0 over 200 ms, so on an
     * unscaled ring they jump to 1.1 first.
     */
    private void animateShrink(final RingView ringView)
    {
        int duration=200;
        ObjectAnimator animator = ObjectAnimator.ofFloat(ringView, "scaleX", 1.1f, 1.0f);
        animator.setDuration(duration).start();
        ObjectAnimator animator_auto = ObjectAnimator.ofFloat(ringView, "scaleY", 1.1f, 1.0f);
        animator_auto.setDuration(duration).start();
    }

    /**
     * mode is one of the four mode codes. proportion is 50 after a centre tap, the dragged
     * percentage from the layout, and 0 from touches and from the cancel button.
     */
    public interface OnRingChangeListener
    {
        void onRingChanged(int mode, int position, int proportion);
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnRingChangeListener(OnRingChangeListener listener)
    {
        this.callBack = listener;
    }

    /**
     * Caches the item's child views once per inflation so binding and the listeners reach them
     * through the holder tag.
     */
    private class RingViewHolder extends RecyclerView.ViewHolder
    {

        private final RingView            ring;
        private final TextView            centerButton;
        private final VDHlayout           proportionLayout;
        private final TextView            cancelText;
        private final TextView            cancelButton;
        private final TextView            proportionText;
        private final LinearLayout        layout;
        private final TextView            spaceLeft;

        public RingViewHolder(View root)
        {
            super(root);
            layout = (LinearLayout) root.findViewById(R.id.layout_mpmirror_item);
            ring = (RingView) root.findViewById(R.id.ring_mpmirror_item);
            centerButton = (TextView) root.findViewById(R.id.btn_center_mpmirror_item);
            proportionLayout=(VDHlayout) root.findViewById(R.id.vdh_mpmirror_item);
            cancelText = (TextView) root.findViewById(R.id.tv_cancel_mpmirror_item);
            cancelButton = (TextView) root.findViewById(R.id.btn_cancle_mpmirror_item);
            proportionText = (TextView) root.findViewById(R.id.tv_proportion_mpmirror_item);
            spaceLeft = (TextView) root.findViewById(R.id.space_left_mpmirror_item);
        }
    }
}
