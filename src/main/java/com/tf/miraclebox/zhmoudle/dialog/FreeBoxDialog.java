/*
 * Presents a centred prompt that cannot be closed by the back key or an outside touch. It closes
 * only through the exit icon or the commit button, which opens FreeShareActivity first and then
 * dismisses.
 */
package com.tf.miraclebox.zhmoudle.dialog;

import android.content.Context;
import android.content.Intent;

import com.tf.miraclebox.R;
import com.tf.miraclebox.zhmoudle.activity.FreeShareActivity;
import com.tf.miraclebox.zhmoudle.base.BaseDialog;

public class FreeBoxDialog extends BaseDialog {
    public FreeBoxDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_exit).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.tv_commit).setOnClickListener(v -> {
            // Uses the dialog's own context, which wraps the Activity passed to the constructor,
            // so no new-task flag is needed.
            getContext().startActivity(new Intent(getContext(),FreeShareActivity.class));
            dismiss();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean IsCancelable() {
        return false;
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
        return R.layout.dialog_freebox;
    }

    @Override
    public boolean isBottom() {
        return false;
    }
}
