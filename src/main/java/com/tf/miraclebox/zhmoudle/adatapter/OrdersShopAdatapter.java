/*
 * Binds each order row in a list. It shows the goods image and title, an order number that is
 * copied on tap, a total price and, when the list status is 0, a live payment countdown with a pay
 * button. The countdown timer is stored on the time view's tag, so a recycled holder cancels the
 * previous row's timer before it binds the new item. A row tap does one of three things: it
 * reopens the purchase screen with the order's goods, quantity, package charge and id, it shows a
 * timeout toast, or, when the status is not 0, it opens the order details screen.
 */
package com.tf.miraclebox.zhmoudle.adatapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.miraclebox.R;
import com.tf.miraclebox.entity.shopbeandata.OrdersBean;
import com.tf.miraclebox.entity.shopbeandata.ShopBean;
import com.tf.miraclebox.entity.shopbeandata.ShopsParms;
import com.tf.miraclebox.utils.Utils;
import com.tf.miraclebox.zhmoudle.activity.BuyGoodsActivity;
import com.tf.miraclebox.zhmoudle.activity.OrdersInfoActivtiy;
import com.tf.miraclebox.zhmoudle.utils.CopyUtil;
import com.tf.miraclebox.zhmoudle.utils.DataToStringUtlis;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrdersShopAdatapter extends BaseQuickAdapter<OrdersBean.OrderItemBean, BaseViewHolder> {
    Context context = null;
    /**
     * A status of 0 selects the pay-pending behaviour in convert: countdown, pay button and
     * purchase click. Any other value selects the details click.
     */
    int status;
    /**
     * Formats the remaining milliseconds as minutes and seconds, so 125000 shows "02:05". Because
     * there is no hour field, a value of an hour or more loses its hour part.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
    public OrdersShopAdatapter(Context context, int status, @Nullable List<OrdersBean.OrderItemBean> data) {
        super(R.layout.item_shoporders, data);
        this.context = context;
        this.status = status;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, OrdersBean.OrderItemBean item) {

        ShopBean goodsInfo = item.getGoodsInfo();
        if (goodsInfo != null) {
            ImageView view = baseViewHolder.getView(R.id.iv_shopimage);
            Glide.with(context).load(goodsInfo.goodImg).into(view);

            baseViewHolder.setText(R.id.tv_title, "" + goodsInfo.getTitle());

        }

        if (item.getOrderNo() == null || item.getOrderNo().isEmpty()) {
            baseViewHolder.setGone(R.id.rl_ordernumb, true);
        } else {
            baseViewHolder.setText(R.id.tv_orderno, "订单号:" + item.getOrderNo());
            baseViewHolder.setGone(R.id.rl_ordernumb, false);

        }
        TextView timeview = baseViewHolder.getView(R.id.tv_time);

        // A one-element array lets the anonymous timer change the value it captured. The value
        // starts at the item's countdown and is never written back to the item, so each rebind
        // starts again from getCountdown().
        long[] time = new long[]{item.getCountdown()};
        // Timers are kept under the tag key R.id.tv_time. Without cancelling the old one, a
        // recycled view would keep ticking the previous item's time into this text and would later
        // hide this row's views in onFinish.
        Object oldTimer = timeview.getTag(R.id.tv_time);
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        timeview.setTag(R.id.tv_time, null);
        // A timer runs only when the countdown is nonzero and the list status is 0; in every other
        // case the time row and the pay button are hidden.
        if (time[0] != 0 && status == 0) {
            CountDownTimer countDownTimer = new CountDownTimer(time[0], 1000) {
                @Override
                public void onTick(long l) {

                    // The displayed value comes from this counter, not from the timer's argument.
                    // Each tick subtracts 1000, so a countdown of 90000 shows 01:29, then 01:28,
                    // and so on.
                    time[0] = time[0] - 1000;
                    timeview.setText("" + simpleDateFormat.format(new Date(time[0])));
                }

                @Override
                public void onFinish() {

                    // On expiry the row hides its time and pay button and replaces the purchase
                    // click with a timeout toast.
                    baseViewHolder.setGone(R.id.lltime, true);
                    baseViewHolder.setGone(R.id.tv_gotopay, true);
                    baseViewHolder.itemView.setOnClickListener(v -> Utils.showToast("支付已超时"));
                }
            };
            timeview.setTag(R.id.tv_time, countDownTimer);
            countDownTimer.start();
            baseViewHolder.setGone(R.id.lltime, false);
            baseViewHolder.setGone(R.id.tv_gotopay, false);

        } else {
            baseViewHolder.setGone(R.id.lltime, true);
            baseViewHolder.setGone(R.id.tv_gotopay, true);
        }
        // The total is unit price times quantity plus package charge: 10 × 3 + 5 gives 35. When
        // the quantity is 0 or negative, the code assumes one unit.
        if (item.getBuyNums() > 0) {
            baseViewHolder.setText(R.id.tv_youpic, "￥" + DataToStringUtlis.INSTANCE.getShoppingPic(item.getOrderPrice() * item.getBuyNums() + item.getPackageCharge()));
        } else {
            baseViewHolder.setText(R.id.tv_youpic, "￥" + DataToStringUtlis.INSTANCE.getShoppingPic(item.getOrderPrice() + item.getPackageCharge()));
        }
        baseViewHolder.getView(R.id.rl_ordernumb).setOnClickListener(view -> {

            CopyUtil.INSTANCE.copy(context, item.getOrderNo());

        });
        if (status == 0) {
            // The click handler is chosen from the countdown at bind time. A positive value
            // installs the purchase click, which onFinish later replaces, and zero or a negative
            // value shows the timeout toast at once.
            if (time[0] > 0) {
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rebuilds a single-goods ShopsParms and passes quantity, package charge
                        // and the order id as "payid", with type 1.
                        Intent intent = new Intent(getContext(), BuyGoodsActivity.class);
                        ArrayList<ShopBean> shopArrayList = new ArrayList<ShopBean>();
                        shopArrayList.add(item.getGoodsInfo());
                        ShopsParms shopsParms = new ShopsParms(shopArrayList);
                        intent.putExtra("shop", shopsParms);
                        intent.putExtra("numb", item.getBuyNums());
                        intent.putExtra("type", 1);
                        intent.putExtra("youfei", item.getPackageCharge());
                        intent.putExtra("payid", item.getId());
                        getContext().startActivity(intent);

                    }
                });
            } else {
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.showToast("支付已超时");
                    }
                });
            }
        } else {
            // Non-pending orders never show the pay button; a tap opens the details screen with
            // the order id.
            baseViewHolder.setGone(R.id.tv_gotopay, true);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrdersInfoActivtiy.class);
                    intent.putExtra("orderId", item.getId());
                    context.startActivity(intent);


                }
            });
        }
    }
}
