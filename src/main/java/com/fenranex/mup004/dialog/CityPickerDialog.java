/*
 * Shows a CityPicker in a dialog with cancel and confirm texts. Confirm passes the picker's
 * current city string to the CitySelectCallback and closes the dialog, while cancel only closes
 * it. Every dismissal sets AddressDialog.cityDialogShowable back to true and swaps the window
 * animation style, and show sets the entry style first.
 */
package com.fenranex.mup004.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenranex.mup004.customview.cityPicker.CityPicker;
import com.fenranex.mup004.library.view.BaseDialog;
import com.shikongmaocaizhuang.R;

public class CityPickerDialog extends BaseDialog implements View.OnClickListener {
    private CityPicker cityPicker;
    private TextView cityCancelText, cityConfirmText;
    private CitySelectCallback selectCallback;

    public CityPickerDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs before bindListeners because the listeners attach to the views found
        // there.
        setContentView(R.layout.city);
        initViews();
        bindListeners();
    }

    @Override
    public void initViews() {
        cityPicker = (CityPicker) findViewById(R.id.citypicker);
        cityCancelText = (TextView) findViewById(R.id.city_cancle);
        cityConfirmText = (TextView) findViewById(R.id.city_confirm);
    }

    @Override
    public void bindListeners() {
        cityConfirmText.setOnClickListener(this);
        cityCancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_cancle:
                dismiss();
                break;
            case R.id.city_confirm:
                // The callback is not null-checked, so setSelectCallback must be called before the
                // user can confirm.
                selectCallback.onCitySelected(cityPicker.getCity_string());
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // The style is set before super.show so the window uses it when it appears.
        getWindow().setWindowAnimations(R.style.citydialog);
        super.show();
    }

    @Override
    public void dismiss() {
        // Runs on confirm, on cancel and on any other path through dismiss, so the flag is reset
        // however the picker closes.
        AddressDialog.cityDialogShowable = true;
        // Replaces the style set in show so that closing uses this animation.
        getWindow().setWindowAnimations(R.style.main_menu_animstyle_setactivity);
        super.dismiss();
    }

    public void setSelectCallback(CitySelectCallback callback) {
        selectCallback = callback;
    }

    // Result callback interface for city selection
    public interface CitySelectCallback {
        public void onCitySelected(String cityName);
    }
}
