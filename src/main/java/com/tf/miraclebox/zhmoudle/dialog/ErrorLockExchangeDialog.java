/*
 * Shows a centred, cancelable notice on the lock-exchange layout. The title is hidden, the
 * caller's message fills the status line and the reward amount comes from the app config. The
 * commit button reports true to the caller.
 */
package com.tf.miraclebox.zhmoudle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.utils.CommonInfo;
import com.tf.miraclebox.zhmoudle.base.BaseDialog;

public class ErrorLockExchangeDialog extends BaseDialog {
    CommitCallback commitCallback;
    String message;


    public ErrorLockExchangeDialog(Context context, String message,CommitCallback commitCallback) {
        super(context);
        this.commitCallback = commitCallback;
        this.message = message;

    }

    @Override
    protected void initViews() {
        // Read from the shared app config when onCreate builds the views, so it reflects the value
        // at the dialog's first show.
        int sqsCoin = CommonInfo.INSTANCE.getAppConfig().getSqsCoin();
        findViewById(R.id.tv_exit).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        TextView tv_contis = findViewById(R.id.tv_contis);
        TextView tv_isok = findViewById(R.id.tv_isok);
        TextView tv_commit = findViewById(R.id.tv_commit);
        tv_contis.setText("+"+sqsCoin);
        tv_isok.setText(message);
        tv_commit.setText("去开盒");
        // With a null callback the button does nothing, not even dismiss. Otherwise the dialog
        // closes before the callback runs, and it always passes true.
        tv_commit.setOnClickListener(v -> {
            if (commitCallback!=null){
                dismiss();
                commitCallback.Callback(true);
            }
        });
    }

    @Override
    protected void initData() {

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
        return R.layout.dialog_lockexchange;
    }

    @Override
    public boolean isBottom() {
        return false;
    }

    public interface CommitCallback {
        public void Callback(boolean isOk);
    }
}
