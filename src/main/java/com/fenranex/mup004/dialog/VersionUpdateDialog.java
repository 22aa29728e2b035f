/*
 * Shows an update prompt whose update button opens an app-store intent from MarketUtil, or shows a
 * toast when none is found. When isDeprecated is true, the message is replaced, the later button
 * is hidden and tapping update leaves the dialog open, so no button closes it. onCreate finds the
 * views first and then binds their listeners.
 */
package com.fenranex.mup004.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.view.BaseDialog;
import com.fenranex.mup004.util.net.MarketUtil;
import com.shikongmaocaizhuang.R;

/**
 * 版本更新提示：“立即更新”打开应用市场；当前版本已废弃时为强制更新，不给“以后再说”
 */
public class VersionUpdateDialog extends BaseDialog implements View.OnClickListener {

    private final Context context;
    private final boolean isDeprecated;
    private TextView messageText;
    private TextView laterButton;
    private TextView updateButton;

    public VersionUpdateDialog(Context context, boolean isDeprecated) {
        super(context, R.style.NormalDialog);
        this.context = context;
        this.isDeprecated = isDeprecated;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update);
        // initViews needs the views from setContentView, and bindListeners needs the fields that
        // initViews fills.
        initViews();
        bindListeners();
    }

    @Override
    public void initViews() {
        messageText = (TextView) findViewById(R.id.text_version_update_message);
        laterButton = (TextView) findViewById(R.id.btn_version_update_later);
        updateButton = (TextView) findViewById(R.id.btn_version_update_now);
        // The default message and the later button come from the layout and stay as they are
        // unless the version is deprecated.
        if (isDeprecated) {
            messageText.setText("当前版本已停用，请更新到最新版本");
            laterButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListeners() {
        laterButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reachable only when not deprecated, since the later button is hidden otherwise.
        if (id == R.id.btn_version_update_later) {
            dismiss();
        } else if (id == R.id.btn_version_update_now) {
            Intent intent = MarketUtil.getMarketIntent(context);
            // Checking first keeps startActivity from throwing ActivityNotFoundException when
            // MarketUtil reports no app for the intent.
            if (MarketUtil.hasNoActivity(context, intent)) {
                ToastUtil.makeText(context, "未找到应用市场");
            } else {
                context.startActivity(intent);
            }
            // 强制更新时留在提示上
            if (!isDeprecated) {
                dismiss();
            }
        }
    }
}
