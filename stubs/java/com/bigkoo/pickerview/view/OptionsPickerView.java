/*
 * Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView 4.1.x by Bigkoo,
 * not served by any registry): one wheel (tagged "options1") over the items given to setPicker,
 * shown by their toString(); submit hands the chosen position to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> optionsItems = new ArrayList<>();
    private NumberPicker options1;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        this.optionsItems = optionsItems;
    }

    @Override
    protected View createContent(Context context) {
        options1 = wheel(context, "options1");
        String[] texts = new String[Math.max(optionsItems.size(), 1)];
        for (int i = 0; i < texts.length; i++) {
            // Items are always shown by String.valueOf, while the real wheel shows an
            // IPickerViewData item by its getPickerViewText.
            texts[i] = i < optionsItems.size() ? String.valueOf(optionsItems.get(i)) : "";
        }
        options1.setDisplayedValues(texts);
        options1.setMinValue(0);
        options1.setMaxValue(texts.length - 1);
        options1.setWrapSelectorWheel(false);
        options1.setValue(Math.min(mPickerOptions.option1, texts.length - 1));
        return options1;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(options1.getValue(), 0, 0, v);
        }
    }
}
