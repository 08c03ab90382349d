/*
 * Binds order items to item_orders rows; the status passed to the constructor decides how every
 * row behaves. The common part fills the goods image, title, quantity and price when goods info
 * exists, and shows or hides the tracking row based on the order number. The switch then overrides
 * this. Status 0 turns rows into checkboxes that write their state back into each item. Statuses 1
 * and 2 show the order number or package code with a copy action and open the detail screen.
 * Status 3 shows the package code and opens details, and status 4 hides both extras.
 */
package com.tf.miraclebox.zhmoudle.adatapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.miraclebox.R;
import com.tf.miraclebox.entity.shopbeandata.OrdersBean;
import com.tf.miraclebox.entity.shopbeandata.ShopBean;
import com.tf.miraclebox.zhmoudle.activity.OrdersInfoActivtiy;
import com.tf.miraclebox.zhmoudle.utils.CopyUtil;
import com.tf.miraclebox.zhmoudle.utils.DataToStringUtlis;

import java.util.List;

public class OrdersAdatapter extends BaseQuickAdapter<OrdersBean.OrderItemBean, BaseViewHolder> {

    /**
     * Fixed for the whole adapter and picks the switch branch for every row; values outside 0–4
     * get only the common binding.
     */
    int status;


    Context context;

    public OrdersAdatapter(Context context, int status, @Nullable List<OrdersBean.OrderItemBean> data) {
        super(R.layout.item_orders, data);
        this.context = context;
        this.status = status;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrdersBean.OrderItemBean item) {
        ShopBean goodsInfo = item.getGoodsInfo();
        if (goodsInfo != null) {
            Glide.with(context).load(goodsInfo.goodImg).into((ImageView) helper.getView(R.id.iv_shopimage));
            helper.setText(R.id.tv_title, goodsInfo.getTitle() + "");
            // A quantity of 0 hides the label; a quantity of 3 shows "x3".
            if (item.getBuyNums() != 0) {
                helper.setText(R.id.tv_numb, "x" + item.getBuyNums());
                helper.setVisible(R.id.tv_numb, true);
            } else {
                helper.setVisible(R.id.tv_numb, false);
            }
            helper.setText(R.id.tv_money, DataToStringUtlis.INSTANCE.getShoppingPic(item.getOrderPrice()));
        }
        // Visibility depends on the order number, but the text shows the package code.
        if (item.getOrderNo() == null || item.getOrderNo().isEmpty()) {
            helper.setGone(R.id.rl_ordernumb, true);
        } else {
            helper.setText(R.id.tv_orderno, "快递单号:" + item.getPackageCode());
            helper.setGone(R.id.rl_ordernumb, false);
        }
        // Tapping the tracking row copies the package code. isEmpty is called on it, so
        // getPackageCode must be non-null.
        helper.getView(R.id.rl_ordernumb).setOnClickListener(view -> {
            if (!item.getPackageCode().isEmpty()) {
                CopyUtil.INSTANCE.copy(context, item.getPackageCode());
            }
        });
        switch (status) {
            case 0:
                CheckBox checkBox = helper.getView(R.id.checkbox);
                // The checkbox mirrors the item's ischeck so the selection survives view
                // recycling. A row tap flips the box and writes the new state back into the item.
                checkBox.setChecked(item.isIscheck());
                helper.setGone(R.id.rl_ordernumb, true);
                helper.setGone(R.id.checkbox, false);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkBox.setChecked(!checkBox.isChecked());
                        item.setIscheck(checkBox.isChecked());
                    }
                });
                break;
            case 1:
            case 2:
                // Status 2 shows the package code, or the "快递单号待生成" text while it is empty. Status
                // 1 shows the order number and copies that instead.
                if (status == 2) {
                    if (item.getPackageCode().isEmpty()) {
                        helper.setText(R.id.tv_orderno, "快递单号待生成");
                        // These two calls together leave the copy icon hidden.
                        helper.setGone(R.id.iv_copy, false);
                        helper.setGone(R.id.iv_copy, true);
                    } else {
                        helper.setGone(R.id.iv_copy, false);
                        helper.itemView.findViewById(R.id.iv_copy).setOnClickListener(view -> {
                            CopyUtil.INSTANCE.copy(getContext(), item.getPackageCode());
                        });
                    }
                } else {
                    helper.setText(R.id.tv_orderno, "订单编号：" + item.getOrderNo());
                    helper.itemView.findViewById(R.id.iv_copy).setOnClickListener(view -> {
                        CopyUtil.INSTANCE.copy(getContext(), item.getOrderNo());
                    });
                }
                helper.setGone(R.id.rl_ordernumb, false);
                helper.setGone(R.id.checkbox, true);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), OrdersInfoActivtiy.class);
                        // The id is boxed as a Long, so the detail activity receives a long extra.
                        // Statuses 1 and 2 also set ismoheorders, which status 3 does not.
                        intent.putExtra("orderId", Long.valueOf(item.getId()));
                        intent.putExtra("ismoheorders", true);
                        getContext().startActivity(intent);

                    }
                });
                break;

            case 3:
                helper.setText(R.id.tv_orderno, "快递单号:" + item.getPackageCode());
                helper.setGone(R.id.rl_ordernumb, false);
                helper.setGone(R.id.checkbox, true);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), OrdersInfoActivtiy.class);
                        intent.putExtra("orderId", Long.valueOf(item.getId()));
                        getContext().startActivity(intent);

                    }
                });
                break;
            // Status 4 hides the tracking row and the checkbox and sets no tap handler.
            case 4:
                helper.setGone(R.id.rl_ordernumb, true);
                helper.setGone(R.id.checkbox, true);
                break;
        }

    }
}
