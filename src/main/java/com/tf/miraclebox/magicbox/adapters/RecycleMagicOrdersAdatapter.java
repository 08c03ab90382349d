/*
 * Binds each OrdersBean.OrderItemBean into the item_magic_recycle row through BaseQuickAdapter's
 * convert callback. For an order that has goods info, it loads the goods image with Glide, sets
 * the title and the bought count, and fills two price fields derived from the order price divided
 * by 100.
 */
package com.tf.miraclebox.magicbox.adapters;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.miraclebox.R;
import com.tf.miraclebox.entity.shopbeandata.OrdersBean;
import com.tf.miraclebox.entity.shopbeandata.ShopBean;
import com.tf.miraclebox.utils.CommonInfo;

import java.text.DecimalFormat;
import java.util.List;

public class RecycleMagicOrdersAdatapter extends BaseQuickAdapter<OrdersBean.OrderItemBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    Context context;

    public RecycleMagicOrdersAdatapter(Context context, @Nullable List<OrdersBean.OrderItemBean> data) {
        super(R.layout.item_magic_recycle, data);
        this.context = context;

    }
   int status;
    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrdersBean.OrderItemBean  orderItemBean) {
        ShopBean shopBean = orderItemBean.getGoodsInfo();
        // With no goods info nothing is set, so a recycled row keeps the content of the order it
        // showed before.
        if(shopBean!=null){

            Glide.with(context).load(shopBean.goodImg).into((ImageView) holder.getView(R.id.iv_shopimage));
            holder.setText(R.id.tv_title, ""+ shopBean.getTitle());
            DecimalFormat df = new DecimalFormat("#0.00");
            double a = CommonInfo.INSTANCE.getAppConfig().getDiscount() ;
            double b = orderItemBean.getDistancts();

            // The discounted figure is backDiscount/100 times orderPrice/100. For example,
            // backDiscount 90 and orderPrice 1999 give 0.9 × 19.99 = 17.991, which the #0.00
            // format prints as 17.99.
            a = CommonInfo.INSTANCE.getAppConfig().getBackDiscount()*1.0/100 ;
            b = orderItemBean.getOrderPrice() * 1.0/100;
            double c =b*a;
            holder.setText(R.id.tv_money_zk,  ""+ df.format(c));
            // A zero count hides the field, and any other count shows as x followed by the number,
            // for example x3.
            if(orderItemBean.getBuyNums()!=0){
                holder.setText(R.id.tv_numb,  "x"+ orderItemBean.getBuyNums());
                holder.setVisible(R.id.tv_numb, true);
            }else{
                holder.setVisible(R.id.tv_numb, false);
            }

            double a1 = 0;
            double b1 = 0;
            a1 = orderItemBean.getOrderPrice() * 1.0;
            b1 = Double.parseDouble("" + orderItemBean.getOrderPrice())/100;
            int c1 = Integer.parseInt("" + orderItemBean.getOrderPrice()) / 100;
            // Whole hundreds print without decimals: 2000 shows as 20, while 1999 leaves a
            // remainder of 99 and shows as 19.99.
            if ((a1*1.0)%100 > 0) {
                holder.setText(R.id.baovar_title,  "" + df.format(b1));
            } else {
                holder.setText(R.id.baovar_title,  "" + c1);
            }

        }

    }



}
