/*
 * Contract for a cancel callback and an action callback carrying three strings.
 */
package com.fenranex.mup004.view.action;

/**
 * 操作监听器
 */
public interface ActionListener {
    public void onCancel();
    public void onAction(String num1, String num2, String string);
}
