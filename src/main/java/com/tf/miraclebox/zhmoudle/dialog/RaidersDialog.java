/*
 * Shows the dialog_raiders layout centred and cancelable, with a single button that closes it.
 */
package com.tf.miraclebox.zhmoudle.dialog;

import android.content.Context;

import com.tf.miraclebox.R;
import com.tf.miraclebox.zhmoudle.base.BaseDialog;

public class RaidersDialog extends BaseDialog {
    public RaidersDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The listener is wired in initData rather than initViews. Both run from onCreate after
        // the layout is set, so either place works.
        findViewById(R.id.tv_ido).setOnClickListener(v -> {
                dismiss();
        });
    }

    @Override
    protected boolean IsCancelable() {
        return true;
    }

    @Override
    protected int getAnmationStyle() {
        return 0;
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_raiders;
    }

    @Override
    public boolean isBottom() {
        return false;
    }
}
