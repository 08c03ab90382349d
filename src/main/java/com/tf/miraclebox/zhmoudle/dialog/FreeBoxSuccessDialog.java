/*
 * Shows a centred, non-cancelable success prompt. Its commit button forwards the click to an
 * optional caller listener and then closes; the exit icon only closes.
 */
package com.tf.miraclebox.zhmoudle.dialog;

import android.content.Context;
import android.view.View;

import com.tf.miraclebox.R;
import com.tf.miraclebox.zhmoudle.base.BaseDialog;

public class FreeBoxSuccessDialog extends BaseDialog {
    /**
     * Public and mutable, so replacing it before the click changes which listener runs. If it is
     * null, the click goes straight to dismiss.
     */
    public View.OnClickListener onClickListener;
    public FreeBoxSuccessDialog(Context context,View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_exit).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.tv_commit).setOnClickListener(v -> {
            // The listener runs while the dialog is still showing, and receives the commit view as
            // its argument.
            if (onClickListener!=null)
                onClickListener.onClick(v);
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
        return R.layout.dialog_freeboxsuccess;
    }

    @Override
    public boolean isBottom() {
        return false;
    }
}
