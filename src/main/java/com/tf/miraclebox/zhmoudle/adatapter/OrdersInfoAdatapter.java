/*
 * Binds goods to item_ordersinfo rows, showing the image, the title and a quantity label. The
 * quantity is one value for the whole adapter: 1 unless the three-argument constructor sets it, so
 * every row shows the same "xN".
 */
package com.tf.miraclebox.zhmoudle.adatapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.miraclebox.R;
import com.tf.miraclebox.entity.shopbeandata.ShopBean;

import java.util.List;

public class OrdersInfoAdatapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    /**
     * Shared by every row; for example, numb 2 prints "x2" on each item.
     */
    int numb = 1;
    Context context;

    public OrdersInfoAdatapter(Context context, @Nullable List<ShopBean> data) {
        super(R.layout.item_ordersinfo, data);
        this.context = context;
    }

    public OrdersInfoAdatapter(Context context, @Nullable List<ShopBean> data, int numb) {
        super(R.layout.item_ordersinfo, data);
        this.context = context;
        this.numb = numb;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopBean item) {
        Glide.with(context).load(item.goodImg).into((ImageView) helper.getView(R.id.iv_shopimage));
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_numb, "x" + numb);
    }
}
