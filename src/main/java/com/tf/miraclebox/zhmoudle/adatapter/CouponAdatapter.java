/*
 * Binds coupons to item_coupons rows, formatting the amount and the use limit through
 * DataToStringUtlis and showing the validity range. The status passed to the constructor applies
 * to every row. With 0, a row shows the buy label and the first background and forwards taps to
 * onCouponClick. Any other value hides the label, switches to the other background and leaves taps
 * unhandled.
 */
package com.tf.miraclebox.zhmoudle.adatapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.miraclebox.R;
import com.tf.miraclebox.magicbox.bean.CouponInfo;
import com.tf.miraclebox.zhmoudle.utils.DataToStringUtlis;

import java.util.List;

public class CouponAdatapter extends BaseQuickAdapter<CouponInfo, BaseViewHolder> {
    Context context;
    /**
     * Fixed for the whole adapter; only 0 gives rows the buy label and tap handling.
     */
    int status;
    OnCouponClick onCouponClick;

    public OnCouponClick getOnCouponClick() {
        return onCouponClick;
    }

    public void setOnCouponClick(OnCouponClick onCouponClick) {
        this.onCouponClick = onCouponClick;
    }

    public CouponAdatapter(Context context, int status, @Nullable List<CouponInfo> data) {
        super(R.layout.item_coupons, data);
        this.context = context;
        this.status = status;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponInfo item) {

        TextView tv_amount = helper.itemView.findViewById(R.id.tv_money);
        LinearLayout root = helper.itemView.findViewById(R.id.root);
        TextView tv_useLimit = helper.itemView.findViewById(R.id.tv_useLimit);
        TextView tv_tag = helper.itemView.findViewById(R.id.tv_tag);
        TextView tv_title = helper.itemView.findViewById(R.id.tv_title);
        TextView tv_remark = helper.itemView.findViewById(R.id.tv_remark);
        TextView tv_time = helper.itemView.findViewById(R.id.tv_time);
        TextView tv_gotbuy = helper.itemView.findViewById(R.id.tv_gotbuy);
        // Both amounts go through getShoppingPic; the use limit is wrapped in the "满…元使用" text.
        tv_amount.setText("￥" + DataToStringUtlis.INSTANCE.getShoppingPic(item.getAmount()));
        tv_useLimit.setText("满" + DataToStringUtlis.INSTANCE.getShoppingPic(item.getUseLimit()) + "元使用");
        tv_tag.setText(item.getTag());
        tv_title.setText(item.getTitle());
        tv_remark.setText(item.getRemark());
        // Begin and end times are joined with a hyphen exactly as the item returns them.
        tv_time.setText(item.getBeginTime() + "-" + item.getEndTime());


        if (status == 0) {
            tv_gotbuy.setVisibility(View.VISIBLE);
            root.setBackgroundResource(R.drawable.icon_magic_dialog_coupon_item_wsy);
            // The listener must be set before the rows bind, because rows bound while it is null
            // get no tap handler.
            if (onCouponClick != null) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCouponClick.click(item);
                    }
                });
            }
        } else {
            tv_gotbuy.setVisibility(View.GONE);
            root.setBackgroundResource(R.drawable.icon_magic_dialog_coupon_item_ygq);
        }
    }

    public interface OnCouponClick {
        public void click(CouponInfo info);
    }
}
