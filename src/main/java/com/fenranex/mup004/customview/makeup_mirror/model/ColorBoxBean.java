/*
 * Holds the colour, an int state and an Order for one colour box, with setters only for colour and
 * state.
 */
package com.fenranex.mup004.customview.makeup_mirror.model;

/**
 * The tag of one colour box of a makeup style row: its colour, its State and its place in the row.
 */
public class ColorBoxBean {
    private int color;
    private int state;
    /**
     * Set only in the constructor; with no setter, a box keeps its Order once made.
     */
    private Order order;

    public ColorBoxBean(int color, int state, Order order) {
        this.color = color;
        this.state = state;
        this.order = order;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Order getOrder() {
        return order;
    }
}
