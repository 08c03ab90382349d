/*
 * Shows the outcome of a completed exchange on its own result layout. It reveals the tv_gxhd view
 * and shows the reward amount and the coin cost, both read from the app config. Its single commit
 * button reports true to the caller. The dialog is centred and cancelable.
 */
package com.tf.miraclebox.zhmoudle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.utils.CommonInfo;
import com.tf.miraclebox.zhmoudle.base.BaseDialog;

public class ResultLockExchangeDialog extends BaseDialog {
    CommitCallback commitCallback;
    String message;


    public ResultLockExchangeDialog(Context context, String message,CommitCallback commitCallback) {
        super(context);
        this.commitCallback = commitCallback;
        this.message = message;

    }

    @Override
    protected void initViews() {
        int sqsCoin = CommonInfo.INSTANCE.getAppConfig().getSqsCoin();
        int oqCoin = CommonInfo.INSTANCE.getAppConfig().getOqCoin();
        findViewById(R.id.tv_exit).setOnClickListener(v -> {
            dismiss();
        });
        TextView tv_contis = findViewById(R.id.tv_contis);
        TextView tv_isok = findViewById(R.id.tv_isok);
        TextView tv_commit = findViewById(R.id.tv_commit);
        tv_contis.setText("+"+sqsCoin);
        findViewById(R.id.tv_gxhd).setVisibility(View.VISIBLE);
        // The cost figure is read from the app config, not passed in by the caller.
        tv_isok.setText("消耗："+oqCoin+"欧气金币");
        tv_commit.setText("开心收下");
        // A null callback leaves the button without effect. Otherwise the dialog closes first and
        // the callback always receives true, so the flag carries no outcome here.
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
        return R.layout.dialog_lockexchange_result;
    }

    @Override
    public boolean isBottom() {
        return false;
    }

    public interface CommitCallback {
        public void Callback(boolean isOk);
    }
}
