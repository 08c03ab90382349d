/*
 * Offers an exchange of one coin type for another. It compares the user's balance with the
 * configured cost and fills the rate text from the app config. The commit button becomes either an
 * exchange action that reports true or an acknowledge action that reports false, and the caller
 * acts on that flag.
 */
package com.tf.miraclebox.zhmoudle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.utils.CommonInfo;
import com.tf.miraclebox.zhmoudle.base.BaseDialog;

public class LockExchangeDialog  extends BaseDialog{
    /**
     * Set only in initViews; until then it stays false.
     */
    boolean isok = false;
    CommitCallback commitCallback;


    public LockExchangeDialog(Context context, CommitCallback commitCallback) {
        super(context);
        this.commitCallback = commitCallback;

    }

    @Override
    protected void initViews() {
        int sqsCoin = CommonInfo.INSTANCE.getAppConfig().getSqsCoin();
        int oqCoin = CommonInfo.INSTANCE.getAppConfig().getOqCoin();
        // A balance equal to the cost qualifies. With a configured cost of 100, a balance of 100
        // gives true and a balance of 80 gives false.
        if (CommonInfo.INSTANCE.getUser().getOqCoin()<oqCoin){
            isok=false;
        }else {
            isok=true;
        }
        findViewById(R.id.tv_exit).setOnClickListener(v -> {
            dismiss();
        });
        TextView tv_contis = findViewById(R.id.tv_contis);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_isok = findViewById(R.id.tv_isok);
        TextView tv_commit = findViewById(R.id.tv_commit);
        tv_contis.setText("+"+sqsCoin);
        // Both numbers in the rate line come from the app config, not from the user's balance.
        tv_title.setText("（"+oqCoin+"欧气金币="+sqsCoin+"神奇石）");
        if (isok){
            tv_isok.setVisibility(View.GONE);
            tv_commit.setText("兑换");
            tv_commit.setOnClickListener(v -> {
                if (commitCallback!=null){
                    dismiss();
                    commitCallback.Callback(true);
                }
            });
        }else {
            // The shortfall message is shown only on this branch. As on the exchange branch, a
            // null callback leaves the button without effect.
            tv_isok.setVisibility(View.VISIBLE);
            tv_commit.setText("我知道了");
            tv_commit.setOnClickListener(v -> {
                if (commitCallback!=null){
                    dismiss();
                    commitCallback.Callback(false);
                }
            });
        }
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
