/*
 * Stand-in for com.bigkoo.pickerview.configure.PickerOptions (Android-PickerView 4.1.x by Bigkoo,
 * not served by any registry): the settings a builder collects for its picker view.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public int textColorConfirm = 0xFF057dff;
    public int textColorCancel = 0xFF057dff;
    public int bgColorTitle = 0xFFf5f5f5;
    /** Sizes in sp. */
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2a2a2a;
    public boolean cancelable = true;
    public int option1;
}
