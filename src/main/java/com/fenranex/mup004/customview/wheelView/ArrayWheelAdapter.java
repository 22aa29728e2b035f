package com.fenranex.mup004.customview.wheelView;

import java.util.ArrayList;

/**
 * Wheel adapter backed by a list.
 */
public class ArrayWheelAdapter<T     > implements WheelAdapter {

    /**
     * The default length of words in the wheel
     */
    public static final int DEFAULT_LENGTH = 0;

    /**
     * The list is kept by reference, so later changes to the caller's list show up in the wheel.
     */
    private ArrayList<T> mList;
    private int size;

    // Constructor
    public ArrayWheelAdapter(ArrayList<T> items, int length) {
        this.mList = items;
        size = length;
    }

    /**
     * Constructor
     *
     * @param items the items
     */
    public ArrayWheelAdapter(ArrayList<T> items) {
        this(items, DEFAULT_LENGTH);
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }

    /**
     * An index outside the list falls back to the first item. An empty list still throws, because
     * get(0) has nothing to return.
     */
    @Override
    public Object getItem(int i) {
        if (i >= 0 && i < mList.size())
            return mList.get(i);
        else
            return mList.get(0);
    }

    @Override
    public int indexOf(Object mi_value) {
        return mList.indexOf(mi_value);
    }


}
