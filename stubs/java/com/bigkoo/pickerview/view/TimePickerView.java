/*
 * Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView 4.1.x by Bigkoo, not
 * served by any registry): year, month and day wheels (tagged "year", "month", "day"), starting at
 * today; submit hands the chosen day, at 00:00, to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    @Override
    protected View createContent(Context context) {
        Calendar today = Calendar.getInstance();
        // This stub builds its wheels from Android's NumberPicker, while the real library's time
        // picker uses its own WheelView wheels. Code or tests that look the wheels up by type
        // therefore see different views here than with the library.
        year = wheel(context, "year");
        year.setMinValue(START_YEAR);
        year.setMaxValue(END_YEAR);
        year.setValue(today.get(Calendar.YEAR));
        month = wheel(context, "month");
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(today.get(Calendar.MONTH) + 1);
        day = wheel(context, "day");
        day.setMinValue(1);
        updateDays();
        day.setValue(today.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(monthChanged);
        month.setOnValueChangedListener(monthChanged);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(day, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheels;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year.getValue(), month.getValue() - 1, day.getValue());
            mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), v);
        }
    }
}
