/*
 * The asset is read once, in the constructor; a read or parse failure is only printed and leaves
 * an empty array, so every wheel shows one blank entry. Each wheel's value is an index into its
 * parent's array: the province value picks the city list and the city value picks the area list.
 * Refilling a wheel resets it to 0 and refills the wheel after it.
 */
package com.fenranex.mup004.customview.cityPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Three wheels (province, city, district) filled from assets/province.json
 * ([{"name":…,"city":[{"name":…,"area":[…]}]}]); changing a wheel refills the ones after it.
 * getCity_string gives the chosen province, city and district as one string.
 */
public class CityPicker extends LinearLayout {

    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker areaPicker;
    private JSONArray provinces = new JSONArray();

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provincePicker = addPicker(context);
        cityPicker = addPicker(context);
        areaPicker = addPicker(context);
        try {
            provinces = new JSONArray(readAsset(context, "province.json"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillAreas();
            }
        });
        // setValue inside setValues does not call value-change listeners, so the first city and
        // area lists are filled explicitly here.
        setValues(provincePicker, names(provinces));
        fillCities();
    }

    public String getCity_string() {
        return current(provincePicker) + current(cityPicker) + current(areaPicker);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's text field from taking focus and opening the
        // keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 splits the row equally among the three wheels.
        addView(picker, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return picker;
    }

    private void fillCities() {
        JSONObject province = provinces.optJSONObject(provincePicker.getValue());
        // A province with no city array gives an empty list, which setValues shows as one blank
        // entry.
        setValues(cityPicker, names(province != null ? province.optJSONArray("city") : null));
        fillAreas();
    }

    private void fillAreas() {
        JSONObject province = provinces.optJSONObject(provincePicker.getValue());
        JSONArray cities = province != null ? province.optJSONArray("city") : null;
        JSONObject city = cities != null ? cities.optJSONObject(cityPicker.getValue()) : null;
        JSONArray areas = city != null ? city.optJSONArray("area") : null;
        String[] values = new String[areas != null ? areas.length() : 0];
        for (int i = 0; i < values.length; i++) {
            // Areas are plain strings, not objects with a name.
            values[i] = areas.optString(i);
        }
        setValues(areaPicker, values);
    }

    private static String[] names(JSONArray array) {
        String[] values = new String[array != null ? array.length() : 0];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optJSONObject(i).optString("name");
        }
        return values;
    }

    private static void setValues(NumberPicker picker, String[] values) {
        // Clearing the labels before the range changes keeps a larger max from indexing past the
        // end of the old label list.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets the range 0 to 0 with one blank label, so the wheel always has
        // an entry and its value is 0.
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values.length > 0 ? values : new String[]{""});
        picker.setValue(0);
    }

    private static String current(NumberPicker picker) {
        String[] values = picker.getDisplayedValues();
        // A blank label adds nothing, so a province without cities yields just the province name.
        return values != null ? values[picker.getValue()] : "";
    }

    private static String readAsset(Context context, String name) throws Exception {
        InputStream in = context.getAssets().open(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The asset bytes are decoded as UTF-8.
        return out.toString("UTF-8");
    }
}
