/*
 * Shows makeup looks as ring items in a RecyclerView and lets the user set each look's strength.
 * Binding reads the shared chosen map to decide whether an item starts chosen at its saved
 * proportion or cleared at the bottom. The centre button, the cancel button and the slider
 * callback each update the bean's proportion text, the item's appearance and the listener. The
 * proportion is kept on the bean as text such as "50%", which binding parses back into a number.
 * The adapter never writes to chosen, so the caller must update it if a rebound item is to keep
 * its state.
 */
package com.fenranex.mup004.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenranex.mup004.bean.fitting.MakeUpListBean;
import com.fenranex.mup004.customview.RingView;
import com.fenranex.mup004.customview.VDHlayout;
import com.shikongmaocaizhuang.R;

import java.util.List;

/**
 * Full makeup looks of the mirror, one ring item each (as adapter/MirrorAdapter2 does for single
 * products): tapping the centre chooses the look at 50%, the slider sets its strength, the cancel
 * button clears it. The listener gets the action (0 touch down, 1 touch up, 2 chosen or changed,
 * 3 cleared), the position and the strength in percent; chosen is the shared chosen-state map.
 */
public class MirrorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int typeDefault = 0;
    private static final int typeCenter = 1;
    private static final int typeCancel = 2;
    private static final int typeHidden = 3;

    private final Context context;
    private final List<MakeUpListBean> looks;
    /**
     * Only read here. Position i counts as chosen when get(i) is true, and a missing key reads as
     * false.
     */
    private final SparseBooleanArray chosen;
    private OnProportionChangeListener callBack;

    public MirrorAdapter(Context context, List<MakeUpListBean> looks, SparseBooleanArray chosen) {
        this.context = context;
        this.looks = looks;
        this.chosen = chosen;
    }

    public void setCallBack(OnProportionChangeListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same layout and holder, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ring_mpmirror, parent, false);
        return new LookHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LookHolder lookHolder = (LookHolder) holder;
        final MakeUpListBean look = looks.get(position);
        // Each bind draws one full 360-degree ring in a single colour with a width of 5, without
        // animation.
        lookHolder.ringView.setAngles(new int[]{360});
        lookHolder.ringView.initPaint(new String[]{"#FF4A83"});
        lookHolder.ringView.setRingStrokeWidth(5);
        lookHolder.ringView.showViewWithoutAnimation();
        lookHolder.btnCenter.setText(look.getTitle());

        if (chosen.get(position)) {
            // A chosen look with no saved proportion defaults to "50%". The text must be digits
            // followed by "%" or parseInt throws; for example, "35%" gives 35.
            String proportion = look.getProportion() != null ? look.getProportion() : "50%";
            final int location = Integer.parseInt(proportion.replace("%", ""));
            showChosen(lookHolder, proportion);
            // The slider move is posted so it runs on a later pass of the UI thread, after the
            // recycled view has been laid out.
            lookHolder.vdhLayout.post(new Runnable() {
                @Override
                public void run() {
                    lookHolder.vdhLayout.toLocation(location);
                }
            });
        } else {
            // An item missing from chosen has its bean reset to "0%" on every bind, which discards
            // any strength the user set unless the caller marked it as chosen.
            look.setProportion("0%");
            showCleared(lookHolder);
            lookHolder.vdhLayout.post(new Runnable() {
                @Override
                public void run() {
                    lookHolder.vdhLayout.toBottom();
                }
            });
        }

        lookHolder.btnCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the centre always resets the strength to 50, even when the look was
                // already chosen at another level.
                look.setProportion("50%");
                showChosen(lookHolder, "50%");
                lookHolder.vdhLayout.toCenter();
                notifyListener(typeCancel, position, 50);
            }
        });
        lookHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                look.setProportion("0%");
                showCleared(lookHolder);
                lookHolder.vdhLayout.toBottom();
                notifyListener(typeHidden, position, 0);
            }
        });
        // Touch down shows the percentage label and touch up hides it; both send 0 as the
        // strength.
        lookHolder.vdhLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lookHolder.tvProportion.setVisibility(View.VISIBLE);
                    notifyListener(typeDefault, position, 0);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    lookHolder.tvProportion.setVisibility(View.INVISIBLE);
                    notifyListener(typeCenter, position, 0);
                }
                // The layout still handles the event itself for dragging.
                return false;
            }
        });
        lookHolder.vdhLayout.setCallBack(new VDHlayout.VDHCallBack() {
            @Override
            public void callBack(boolean isVisibility, int proportion) {
                // The slider reports a whole-number strength and whether the item should look
                // chosen. For example, at 30 with isVisibility true, the bean gets "30%" and the
                // listener gets 30.
                look.setProportion(proportion + "%");
                lookHolder.tvProportion.setText(proportion + "%");
                if (isVisibility) {
                    showChosen(lookHolder, proportion + "%");
                    notifyListener(typeCancel, position, proportion);
                } else {
                    showCleared(lookHolder);
                    // When the item is hidden, the listener still receives the slider's last
                    // proportion instead of the 0 sent by the cancel button.
                    notifyListener(typeHidden, position, proportion);
                }
            }
        });
    }

    private void showChosen(LookHolder lookHolder, String proportion) {
        lookHolder.vdhLayout.setBackgroundResource(R.drawable.proportion_bg_active);
        lookHolder.btnCenter.setTextColor(Color.WHITE);
        lookHolder.tvProportion.setText(proportion);
        lookHolder.tvCancel.setVisibility(View.VISIBLE);
        lookHolder.btnCancel.setVisibility(View.VISIBLE);
    }

    private void showCleared(LookHolder lookHolder) {
        lookHolder.vdhLayout.setBackgroundResource(R.drawable.proportion_bg_normal);
        lookHolder.btnCenter.setTextColor(Color.parseColor("#FF4A83"));
        lookHolder.tvProportion.setVisibility(View.INVISIBLE);
        lookHolder.tvCancel.setVisibility(View.GONE);
        lookHolder.btnCancel.setVisibility(View.GONE);
    }

    private void notifyListener(int type, int position, int location) {
        if (callBack != null) {
            callBack.onProportionChanged(type, position, location);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return looks != null ? looks.size() : 0;
    }

    public interface OnProportionChangeListener {
        void onProportionChanged(int type, int position, int location);
    }

    private class LookHolder extends RecyclerView.ViewHolder {
        private final RingView ringView;
        private final TextView btnCenter;
        private final VDHlayout vdhLayout;
        private final TextView tvCancel;
        private final TextView btnCancel;
        private final TextView tvProportion;

        LookHolder(View view) {
            super(view);
            ringView = (RingView) view.findViewById(R.id.ring_mpmirror_item);
            btnCenter = (TextView) view.findViewById(R.id.btn_center_mpmirror_item);
            vdhLayout = (VDHlayout) view.findViewById(R.id.vdh_mpmirror_item);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel_mpmirror_item);
            // The cancel button and its label are separate views that are shown and hidden
            // together.
            btnCancel = (TextView) view.findViewById(R.id.btn_cancle_mpmirror_item);
            tvProportion = (TextView) view.findViewById(R.id.tv_proportion_mpmirror_item);
        }
    }
}
