package com.fenranex.mup004.customview.wheelView;

/**
 * Wheel adapter  滚轮适配器
 */

public interface WheelAdapter<T     > {
    /**
     * @return the items count
     */
    int getItemsCount();

    /**
     * @param index the item index
     * @return the item
     */
    T getItem(int index);

    /**
     * 根据 object 找到对应的 position
     *
     * @param position 要查找的对象
     * @return 对象的位置
     */
    int indexOf(T position);

}
