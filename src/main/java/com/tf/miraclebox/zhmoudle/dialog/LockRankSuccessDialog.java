/*
 * Shows the result of a lock-rank action using data from the LockRankInfo. It displays the coin
 * amount passed in, the box image and title, and the goods image, title and formatted original
 * price. The confirm button closes the dialog and then notifies the optional listener; the other
 * button only closes.
 */
package com.tf.miraclebox.zhmoudle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tf.miraclebox.R;
import com.tf.miraclebox.magicbox.bean.LockRankInfo;
import com.tf.miraclebox.zhmoudle.base.BaseDialog;
import com.tf.miraclebox.zhmoudle.utils.DataToStringUtlis;

public class LockRankSuccessDialog extends BaseDialog {
    LockRankInfo lockRankInfo;
    View.OnClickListener onClickListener;
    /**
     * Concatenated directly into the label, so a null value shows the text null.
     */
    Long conis;

    public LockRankSuccessDialog(Context context, LockRankInfo lockRankInfo,Long conis,View.OnClickListener onClickListener) {
        super(context);
        this.lockRankInfo = lockRankInfo;
        this.conis = conis;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Both entities are dereferenced below, so if either is missing the dialog closes at once.
        // In that case no view is filled and no button gets a listener.
        if (lockRankInfo.getBoxEntity()==null||lockRankInfo.getGoodsEntity()==null){
            dismiss();
            return;
        }
        TextView tv_contis = findViewById(R.id.tv_contis);
        tv_contis.setText("欧气金币+"+conis);
        ImageView iv_shopimg = findViewById(R.id.iv_shopimg);
        TextView tv_name = findViewById(R.id.tv_name);
        // iv_shopimg receives the box's main image, while iv_boximg further down receives the
        // goods image.
        Glide.with(getContext()).load(lockRankInfo.getBoxEntity().mainImg).into(iv_shopimg);
        tv_name.setText(lockRankInfo.getBoxEntity().boxTitle);

        ImageView iv_boximg = findViewById(R.id.iv_boximg);
        TextView tv_boxname = findViewById(R.id.tv_boxname);
        TextView tv_jiazhi = findViewById(R.id.tv_jiazhi);
        Glide.with(getContext()).load(lockRankInfo.getGoodsEntity().goodImg).into(iv_boximg);
        tv_boxname.setText(lockRankInfo.getGoodsEntity().getTitle());
        tv_jiazhi.setText("价值"+ DataToStringUtlis.INSTANCE.getShoppingPicZheng(lockRankInfo.getGoodsEntity().originPrice));

        findViewById(R.id.bt_no).setOnClickListener(v -> dismiss());
        // Here the dialog is dismissed before the listener runs, the reverse of the order in
        // FreeBoxSuccessDialog.
        findViewById(R.id.bt_yes).setOnClickListener(v -> {
            dismiss();
            if (onClickListener!=null)
                onClickListener.onClick(v);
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
        return R.layout.dialog_lockrank_success;
    }

    @Override
    public boolean isBottom() {
        return false;
    }
}
