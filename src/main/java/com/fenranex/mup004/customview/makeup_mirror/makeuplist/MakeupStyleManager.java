/*
 * Tracks which item in a style list is highlighted and, for shade items, drives up to three color
 * boxes inside the highlighted item. setAdapter installs a MakeupStyleAdapter and wires either the
 * plain-click callback (types 0 and 2) or the shade callback (type 1). The adapter reports taps
 * through OnNormalClick or BindShadowData, which move the border and bind the shade item's box
 * views. selectColor fills the active box with a picked color and records the given id per box in
 * shadowProducts, while tapping a box (onClick) chooses which box is active. Box state lives in
 * each view's ColorBoxBean tag and in tempColor0..2, from which initColorBox redraws the boxes
 * after rebinding.
 */
package com.fenranex.mup004.customview.makeup_mirror.makeuplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenranex.mup004.bean.home.makeup.starmakeup.StarMakeupBean;
import com.fenranex.mup004.bean.home.makeup.wheel.StyleListBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.customview.makeup_mirror.model.ColorBoxBean;
import com.fenranex.mup004.customview.makeup_mirror.model.Order;
import com.fenranex.mup004.customview.makeup_mirror.model.Params;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A box whose ColorBoxBean has state 1 is the one the next selectColor acts on and is drawn with
 * the selected stroke. State 0 boxes use the inner stroke.
 */
public class MakeupStyleManager implements View.OnClickListener, MakeupStyleAdapter.NormalClickCallback, MakeupStyleAdapter.ShadowCallback {
    //shadowProducts中左、中、右三个颜色盒子对应的键
    public static String LEFT = "LEFT";
    public static String MIDDLE = "MIDDLE";
    public static String RIGHT = "RIGHT";

    //三个颜色变量，分别保存左、中、右颜色盒子已选的接近色
    private int tempColor0 = 0;
    private int tempColor1 = 0;
    private int tempColor2 = 0;
    //当前颜色变量
    private int currentColor = 0;

    private RecyclerView recyclerView_style;
    private ArrayList<StyleListBean> styleListBeans;

    private MakeupStyleAdapter adapter;
    private MakeupStyleAdapter.ShadowHolder shadowHolder = null;
    private MakeupStyleAdapter.NormalHolder normalHolder = null;

    //接近色的颜色盒子
    private View view_left;
    private View view_middle;
    private View view_right;

    private int mHeight;
    private OnItemClickCallback onItemClickCallback;
    /**
     * One drawable instance is shared by every item that BindShadowData or OnNormalClick
     * highlights.
     */
    private Drawable OutermostBorder_selected;
    private Context mContext;

    private ArrayList<StarMakeupBean> starMakeupBeans;

    /**
     * Stays true until a shade item is bound, by BindShadowData or by selectColor itself.
     */
    private boolean isFirst = true;
    /**
     * Parsed from the bound item's level string. Only 1, 2 and 3 change any box; other values
     * leave the boxes untouched.
     */
    private int shadowLevel = -1;
    private int shadowPosition = -1;//初始化选中接近色的位置
    private int normalPosition = -1;

    /**
     * Created only by setAdapter for item type 1, so selectColor needs that setup first. Keys are
     * LEFT/MIDDLE/RIGHT, values are the ids passed to selectColor, and -1 marks a box whose
     * earlier id no longer applies.
     */
    private HashMap<String,Integer> shadowProducts = null;

    private ObtainDrawable obtainDrawable;

    public MakeupStyleManager(RecyclerView recyclerView_style, int mHeight, Context context) {
        this.recyclerView_style = recyclerView_style;
        this.mContext = context;
        this.mHeight = mHeight;
        obtainDrawable = new ObtainDrawable();
        OutermostBorder_selected = obtainDrawable.getDrawable(4, -1, 6, Params.StrokeColor_selected);//创建第三层外边框被选中时的Drawable
    }

    public void setAdapter(ArrayList<StyleListBean> styleListBeans, final int itemType) {
        setVisibility(View.VISIBLE);
        // A null or empty list keeps the previous adapter, data and map, though the list is still
        // made visible.
        if (styleListBeans != null && styleListBeans.size() > 0) {
            this.styleListBeans = styleListBeans;
            adapter = new MakeupStyleAdapter(mHeight, styleListBeans, itemType, OutermostBorder_selected, mContext);
            if (itemType == 0 || itemType == 2) {
                adapter.setNormalClickCallabck(this);
            } else if (itemType == 1) {
                // A fresh map per shade list, so ids from an earlier list are not carried over.
                shadowProducts = new HashMap<>();
                adapter.setShadowCallback(this);
            }
            recyclerView_style.setAdapter(adapter);
        }

        recyclerView_style.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Assumes the RecyclerView uses a LinearLayoutManager; any other manager makes
                // this cast throw.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (itemType == 1) {
                    // Runs on every scroll-state change. Only when the bound shade item is on
                    // screen is its current holder fetched again, because after scrolling the
                    // cached box views may belong to a recycled holder.
                    if (shadowPosition != -1 && (shadowPosition >= firstVisibleItemPosition && shadowPosition <= lastVisibleItemPosition)) {

                        shadowHolder = null;

                        shadowHolder = (MakeupStyleAdapter.ShadowHolder) recyclerView.findViewHolderForAdapterPosition(shadowPosition);
                        // The holder is null when the item has no laid-out view; the cached views
                        // are then kept as they are.
                        if (shadowHolder == null)
                            return;

                        shadowHolder.frame_shadow.setSelected(true);
                        shadowHolder.frame_shadow.setBackground(obtainDrawable.getDrawable(4, -1, 6, Params.StrokeColor_selected));

                        // Old box views lose this listener before the references change, so a
                        // recycled view showing another item stops routing taps here.
                        if (view_left != null) {
                            view_left.setOnClickListener(null);
                            view_left = null;
                        }
                        if (view_middle != null) {
                            view_middle.setOnClickListener(null);
                            view_middle = null;
                        }
                        if (view_right != null) {
                            view_right.setOnClickListener(null);
                            view_right = null;
                        }

                        System.gc();

                        view_left = shadowHolder.view_color_left;
                        view_middle = shadowHolder.view_color_middle;
                        view_right = shadowHolder.view_color_right;

                        // Redraws the boxes from tempColor0..2 rather than trusting whatever the
                        // recycled views currently show.
                        initColorBox(shadowLevel);

                        view_left.setOnClickListener(MakeupStyleManager.this);
                        view_middle.setOnClickListener(MakeupStyleManager.this);
                        view_right.setOnClickListener(MakeupStyleManager.this);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void setStarMakeupData(ArrayList<StarMakeupBean> starMakeupBeans) {
        this.starMakeupBeans = starMakeupBeans;
    }

    public void clear() {
        // Resets the selection and picked colors, so the next selectColor binds item 0 again.
        // shadowProducts is not cleared and stays readable until the next type-1 setAdapter.
        adapter = null;
        shadowHolder = null;
        normalHolder = null;
        styleListBeans = null;
        starMakeupBeans = null;
        isFirst = true;
        shadowLevel = -1;
        shadowPosition = -1;
        normalPosition = -1;
        tempColor0 = 0;
        tempColor1 = 0;
        tempColor2 = 0;
        if (recyclerView_style.getChildCount() > 0) {
            recyclerView_style.removeAllViews();
        }
        System.gc();
    }

    /**
     * 显示或隐藏收拾列表
     *
     * @param visibility
     */
    public void setVisibility(int visibility) {
        recyclerView_style.setVisibility(visibility);
    }

    //接近色滚动到中心位置后的回调
    @Override
    public void BindShadowData(int position, boolean isFirst) {
        // Clearing the flag keeps selectColor from binding item 0 over this item. The previously
        // bound item is reset first so only one item carries the selected border.
        this.isFirst = false;
        if (shadowHolder != null)
            clearShadowState();

        // Assumes the item at this position is laid out; otherwise the holder is null.
        shadowHolder = (MakeupStyleAdapter.ShadowHolder) recyclerView_style.findViewHolderForAdapterPosition(position);
        shadowHolder.frame_shadow.setBackground(OutermostBorder_selected);
        view_left = shadowHolder.view_color_left;
        view_middle = shadowHolder.view_color_middle;
        view_right = shadowHolder.view_color_right;
        // The level string must parse as an int, or parseInt throws.
        shadowLevel = Integer.parseInt(styleListBeans.get(position).getLevel());
        shadowPosition = position;

        initColorBox(shadowLevel);

        view_left.setOnClickListener(this);
        view_middle.setOnClickListener(this);
        view_right.setOnClickListener(this);
    }

    //清除Shadow状态回调
    private void clearShadowState() {
        // The tags become fresh ColorBoxBeans built from zeros. tempColor0..2 are not touched
        // here, so the next bound shade item is redrawn with the same picked colors.
        shadowHolder.frame_shadow.setSelected(false);
        shadowHolder.frame_shadow.setBackgroundResource(R.drawable.style_single_makeup_border_unselected);
        shadowHolder.view_color_left.setBackgroundResource(R.drawable.style_single_makeup_borderinner_unselected);
        shadowHolder.view_color_middle.setBackgroundResource(R.drawable.style_single_makeup_borderinner_unselected);
        shadowHolder.view_color_right.setBackgroundResource(R.drawable.style_single_makeup_borderinner_unselected);

        shadowHolder.view_color_left.setTag(new ColorBoxBean(0, 0, Order.LEFT));
        shadowHolder.view_color_middle.setTag(new ColorBoxBean(0, 0, Order.MIDDLE));
        shadowHolder.view_color_right.setTag(new ColorBoxBean(0, 0, Order.RIGHT));

        shadowHolder = null;

        //置空引用
        if (view_left != null) {
            view_left.setOnClickListener(null);
            view_left = null;
        }
        if (view_middle != null) {
            view_middle.setOnClickListener(null);
            view_middle = null;
        }
        if (view_right != null) {
            view_right.setOnClickListener(null);
            view_right = null;
        }

        //内存优化

        System.gc();
    }

    //初始化颜色盒子的状态
    private void initColorBox(final int level) {
        // Earlier boxes that already hold a color get the inner stroke, and the first box whose
        // temp color is 0 becomes active. Example: level 3 with tempColor0 = A and tempColor1 = 0
        // gives left = A (inner) and middle active. Temp colors beyond the level are zeroed, so a
        // level-1 item drops the middle and right colors.
        ColorBoxBean box_left = (ColorBoxBean) view_left.getTag();
        ColorBoxBean box_middle = (ColorBoxBean) view_middle.getTag();
        ColorBoxBean box_right = (ColorBoxBean) view_right.getTag();
        switch (level) {
            case 1:
                initBoxState(box_left, tempColor0, 1, Params.StrokeColor_selected, view_left);
                tempColor1 = 0;
                tempColor2 = 0;
                break;
            case 2:
                if (tempColor0 == 0) {
                    initBoxState(box_left, tempColor0, 1, Params.StrokeColor_selected, view_left);
                } else {
                    initBoxState(box_left, tempColor0, 0, Params.StrokeColor_inner, view_left);
                    initBoxState(box_middle, tempColor1, 1, Params.StrokeColor_selected, view_middle);
                }
                tempColor2 = 0;
                break;
            case 3:
                if (tempColor0 == 0) {
                    initBoxState(box_left, tempColor0, 1, Params.StrokeColor_selected, view_left);
                } else if (tempColor1 == 0) {
                    initBoxState(box_left, tempColor0, 0, Params.StrokeColor_inner, view_left);
                    initBoxState(box_middle, tempColor1, 1, Params.StrokeColor_selected, view_middle);
                } else {
                    initBoxState(box_left, tempColor0, 0, Params.StrokeColor_inner, view_left);
                    initBoxState(box_middle, tempColor1, 0, Params.StrokeColor_inner, view_middle);
                    initBoxState(box_right, tempColor2, 1, Params.StrokeColor_selected, view_right);
                }
                break;
        }
    }

    //初始化颜色盒子的state属性、外边框颜色属性
    private void initBoxState(ColorBoxBean box, int color, int state, int strcolor, View view) {
        // Mutates the existing tag bean and reattaches it, so later getTag calls see the new color
        // and state.
        box.setColor(color);
        box.setState(state);
        view.setTag(box);
        view.setBackground(obtainDrawable.getDrawable(0, box.getColor(), 2, strcolor));
    }

    //普通Item的回调
    @Override
    public void OnNormalClick(int position, boolean isFirst) {

        // Any previously highlighted plain item is reset first so only one keeps the border. The
        // callback receives the adapter position.
        ToastUtil.makeText(mContext, ">>>  " + isFirst);
        if (normalHolder != null)
            clearNormoalState();
        // Assumes the tapped item is laid out; a null holder would throw on the next line.
        normalHolder = (MakeupStyleAdapter.NormalHolder) recyclerView_style.findViewHolderForAdapterPosition(position);
        normalHolder.linear_normal.setBackground(OutermostBorder_selected);
        normalHolder.linear_normal.setSelected(true);

        if (onItemClickCallback != null)
            onItemClickCallback.OnItemClick(position);

    }

    //清除普通Item状态
    private void clearNormoalState() {
        normalHolder.linear_normal.setSelected(false);
        normalHolder.linear_normal.setBackgroundResource(R.drawable.style_single_makeup_border_unselected);
        normalHolder = null;
        System.gc();
    }

    //颜色盒子的选择回调
    @Override
    public void onClick(View v) {
        // An inactive box becomes active. An active empty box (color 0) stays active when tapped
        // again, while an active filled box turns inactive.
        ColorBoxBean box = (ColorBoxBean) v.getTag();

        //设置颜色盒子的状态
        if (box.getState() == 0) {
            box.setState(1);
            v.setTag(box);
            v.setBackground(obtainDrawable.getDrawable(0, box.getColor(), 2, Params.StrokeColor_selected));
        } else {
            if (box.getColor() == 0)
                v.setBackground(obtainDrawable.getDrawable(0, box.getColor(), 2, Params.StrokeColor_selected));
            else {
                box.setState(0);
                v.setTag(box);
                v.setBackground(obtainDrawable.getDrawable(0, box.getColor(), 2, Params.StrokeColor_inner));
            }
        }

        //根据当前选中的盒子的不同，更改其他盒子的状态
        Order order = box.getOrder();
        switch (order) {
            case LEFT:
                setBoxState(view_middle);
                setBoxState(view_right);
                break;
            case MIDDLE:
                setBoxState(view_left);
                setBoxState(view_right);
                break;
            case RIGHT:
                setBoxState(view_left);
                setBoxState(view_middle);
                break;
        }
        currentColor = 0;
    }

    //设置盒子的状态
    private void setBoxState(View view) {
        // Keeps the box's color and only drops its active state.
        ColorBoxBean boxBean = (ColorBoxBean) view.getTag();
        boxBean.setState(0);
        view.setTag(boxBean);
        view.setBackground(obtainDrawable.getDrawable(0, boxBean.getColor(), 2, Params.StrokeColor_inner));
    }

    //选择颜色，首次调用时先绑定第一个接近色item
    public void selectColor(int color, int id) {
        // If no shade item has been bound yet, item 0 is bound here. This assumes item 0 is a
        // laid-out shade item.
        if (isFirst) {
            shadowHolder = (MakeupStyleAdapter.ShadowHolder) recyclerView_style.findViewHolderForAdapterPosition(0);
            view_left = shadowHolder.view_color_left;
            view_middle = shadowHolder.view_color_middle;
            view_right = shadowHolder.view_color_right;
            shadowLevel = Integer.parseInt(styleListBeans.get(0).getLevel());
            shadowPosition = 0;

            initColorBox(shadowLevel);

            view_left.setOnClickListener(this);
            view_middle.setOnClickListener(this);
            view_right.setOnClickListener(this);
            isFirst = false;
        }
        // The setColorBox methods read the pick from this field rather than from a parameter.
        currentColor = color;
        switch (shadowLevel) {
            case 1:
                setColorBox(id);
                break;
            case 2:
                setColorBox2(id);
                break;
            case 3:
                setColorBox3(id);
                break;
        }
    }

    //一层深浅，设置颜色推荐列表item的view状态
    private void setColorBox(int id) {
        // If the left box is inactive, the first pick only activates it and a second pick is
        // needed to fill it. A zero color is ignored. A filled left box keeps the selected stroke
        // and stays active, so each later pick replaces it; the MIDDLE and RIGHT ids are set to
        // -1.
        ColorBoxBean boxBean = (ColorBoxBean) view_left.getTag();
        if (boxBean.getState() == 0) {
            setBox_Left(boxBean, view_left);
        } else if (currentColor != 0) {
            boxBean.setColor(currentColor);
            view_left.setTag(boxBean);
            view_left.setBackground(obtainDrawable.getDrawable(0, boxBean.getColor(), 2, Params.StrokeColor_selected));
            tempColor0 = currentColor;
            tempColor1 = 0;
            tempColor2 = 0;

            shadowProducts.put(LEFT,id);
            shadowProducts.put(MIDDLE,-1);
            shadowProducts.put(RIGHT,-1);
        }
    }

    //两层深浅，设置颜色推荐列表item的view状态
    private void setColorBox2(int id) {
        // Fills alternate left, middle, left. Example: left active, pick A with id 5 gives left =
        // A (inner), middle active, tempColor0 = A, LEFT = 5, RIGHT = -1. A next pick of B with id
        // 6 gives middle = B, left active again, MIDDLE = 6. With neither box active, the left box
        // is activated without being filled.
        ColorBoxBean box_left = (ColorBoxBean) view_left.getTag();
        ColorBoxBean box_middle = (ColorBoxBean) view_middle.getTag();
        if (box_left.getState() == 1) {
            setBox_Fill(box_left, view_left);
            setBox_Fill_Next(box_middle, view_middle);
            tempColor0 = currentColor;

            shadowProducts.put(LEFT,id);
            shadowProducts.put(RIGHT,-1);
        } else if (box_middle.getState() == 1) {
            setBox_Fill(box_middle, view_middle);
            setBox_Fill_Next(box_left, view_left);
            tempColor1 = currentColor;

            shadowProducts.put(MIDDLE,id);
            shadowProducts.put(RIGHT,-1);
        } else {
            setBox_Left(box_left, view_left);
        }
    }

    //三层深浅，设置颜色推荐列表item的view状态
    private void setColorBox3(int id) {
        // Fills cycle left, middle, right, then back to left. A fourth pick overwrites the left
        // box and tempColor0, while the middle and right colors and ids stay. With no box active,
        // the left box is only activated.
        ColorBoxBean box_left = (ColorBoxBean) view_left.getTag();
        ColorBoxBean box_middle = (ColorBoxBean) view_middle.getTag();
        ColorBoxBean box_right = (ColorBoxBean) view_right.getTag();
        if (box_left.getState() == 1) {
            setBox_Fill(box_left, view_left);
            setBox_Fill_Next(box_middle, view_middle);
            tempColor0 = currentColor;

            shadowProducts.put(LEFT,id);
        } else if (box_middle.getState() == 1) {
            setBox_Fill(box_middle, view_middle);
            setBox_Fill_Next(box_right, view_right);
            tempColor1 = currentColor;

            shadowProducts.put(MIDDLE,id);
        } else if (box_right.getState() == 1) {
            setBox_Fill(box_right, view_right);
            setBox_Fill_Next(box_left, view_left);
            tempColor2 = currentColor;

            shadowProducts.put(RIGHT,id);
        } else {
            setBox_Left(box_left, view_left);
        }
    }

    //设置最左边的颜色盒子的view状态
    private void setBox_Left(ColorBoxBean box, View view) {
        // Activates the box but keeps whatever color it already holds.
        box.setState(1);
        view.setTag(box);
        view.setBackground(obtainDrawable.getDrawable(0, box.getColor(), 2, Params.StrokeColor_selected));
    }

    //设置已点击的颜色盒子的view状态
    private void setBox_Fill(ColorBoxBean box, View view) {
        // Stores currentColor in the bean and marks the box done (state 0, inner stroke).
        box.setColor(currentColor);
        box.setState(0);
        view.setTag(box);
        view.setBackground(obtainDrawable.getDrawable(0, box.getColor(), 2, Params.StrokeColor_inner));
    }

    //设置下一个颜色盒子的view状态
    private void setBox_Fill_Next(ColorBoxBean box, View view) {
        // Makes this box the next fill target without changing its color.
        box.setState(1);
        view.setTag(box);
        view.setBackground(obtainDrawable.getDrawable(0, box.getColor(), 2, Params.StrokeColor_selected));
    }

    public HashMap<String,Integer> getShadowPositionSet(){
        // Returns the live map, not a copy, or null before any type-1 setAdapter. A missing key
        // means that box was never filled.
        return shadowProducts;
    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        // May stay null; OnNormalClick then only moves the highlight.
        this.onItemClickCallback = onItemClickCallback;
    }

    public interface OnItemClickCallback {
        void OnItemClick(int position);
    }
}
