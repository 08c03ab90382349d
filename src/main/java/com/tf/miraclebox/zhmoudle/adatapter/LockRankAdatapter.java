/*
 * Binds a ranking list to item_lockrank rows through a custom view holder that looks up each child
 * view once. convert gives the first three ranks their own background colour and medal image, and
 * shows the number as text for any other index. It then fills the user icon, goods image, name,
 * cost and goods value, and sets the action label from the status. Taps on that label go to
 * onLockRankItemClick when one is set.
 */
package com.tf.miraclebox.zhmoudle.adatapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.miraclebox.R;
import com.tf.miraclebox.entity.shopbeandata.ShopBean;
import com.tf.miraclebox.magicbox.bean.LockRankInfo;
import com.tf.miraclebox.utils.ImageDisplay;
import com.tf.miraclebox.zhmoudle.utils.DataToStringUtlis;

import java.util.List;

/**
 * LockRankViewHolder is the holder type, so convert reads its cached fields directly.
 */
public class LockRankAdatapter extends BaseQuickAdapter<LockRankInfo, LockRankAdatapter.LockRankViewHolder> {

    /**
     * Must be set before the rows bind; a row bound while this is null gets no click handler on
     * its label.
     */
    OnLockRankItemClick onLockRankItemClick;

    public OnLockRankItemClick getOnLockRankItemClick() {
        return onLockRankItemClick;
    }

    public void setOnLockRankItemClick(OnLockRankItemClick onLockRankItemClick) {
        this.onLockRankItemClick = onLockRankItemClick;
    }

    public LockRankAdatapter(@Nullable List<LockRankInfo> data) {
        super(R.layout.item_lockrank, data);
    }

    @Override
    protected void convert(@NonNull LockRankViewHolder helper, LockRankInfo item) {

        // Each branch sets the background and the visibility of both tv_index and iv_index, so a
        // recycled holder from a top-three row does not keep its medal. For example, index 4 shows
        // the text "4" on white.
        switch (item.getIndex()) {
            case 1:
                helper.root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lockrank_index_1));
                helper.tv_index.setVisibility(View.GONE);
                helper.iv_index.setVisibility(View.VISIBLE);
                helper.iv_index.setImageResource(R.drawable.icon_magic_lockrank_paiming1);
                break;
            case 2:
                helper.root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lockrank_index_2));
                helper.tv_index.setVisibility(View.GONE);
                helper.iv_index.setVisibility(View.VISIBLE);
                helper.iv_index.setImageResource(R.drawable.icon_magic_lockrank_paiming2);
                break;
            case 3:
                helper.root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lockrank_index_3));
                helper.tv_index.setVisibility(View.GONE);
                helper.iv_index.setVisibility(View.VISIBLE);
                helper.iv_index.setImageResource(R.drawable.icon_magic_lockrank_paiming3);
                break;
            default:
                helper.root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                helper.tv_index.setVisibility(View.VISIBLE);
                helper.iv_index.setVisibility(View.GONE);
                helper.tv_index.setText(String.valueOf(item.getIndex()));
                break;
        }
        // goodsEntity is used without a null check, so every item must carry goods data.
        ShopBean goodsEntity = item.getGoodsEntity();
        // The user icon goes through ImageDisplay with the arguments as passed, while the goods
        // image loads straight through Glide.
        ImageDisplay.INSTANCE.displayS(getContext(), helper.iv_usericon, item.getIcon(), 320, 0);
        Glide.with(getContext()).load(goodsEntity.goodImg).into(helper.iv_shop);
        helper.tv_username.setText(item.getNickName());
        helper.tv_money.setText(DataToStringUtlis.INSTANCE.getShoppingPic(item.getCost()));
        helper.tv_shopname.setText(goodsEntity.getTitle());
        // The cost uses getShoppingPic, but the goods value uses the separate getShoppingPicZheng
        // formatter.
        helper.tv_shopmoney.setText("价值:"+ DataToStringUtlis.INSTANCE.getShoppingPicZheng(goodsEntity.originPrice));
        // Status 0 shows the orange "吸欧气" action. Any other status shows "已吸收" in white with its
        // own background.
        if (item.getStatus() == 0) {
            helper.tv_xoq.setText("吸欧气");
            helper.tv_xoq.setTextColor(Color.parseColor("#F69F32"));
            helper.tv_xoq.setBackgroundResource(R.drawable.shape_luck_xoq);
        } else {
            helper.tv_xoq.setText("已吸收");
            helper.tv_xoq.setTextColor(Color.parseColor("#FFFFFF"));
            helper.tv_xoq.setBackgroundResource(R.drawable.shape_luck_yxs);
        }
        if (onLockRankItemClick != null) {
            // The handler is attached for either status; the listener receives the item itself.
            helper.tv_xoq.setOnClickListener(v -> onLockRankItemClick.click(item));
        }
    }

    /**
     * Holds each child view of item_lockrank, found once when the holder is created, so convert
     * does no repeated lookups.
     */
    public class LockRankViewHolder extends BaseViewHolder {
        public TextView tv_xoq;
        public TextView tv_index;
        public ImageView iv_index;
        public ImageView iv_usericon;
        public TextView tv_username;
        public TextView tv_money;
        public ImageView iv_shop;
        public TextView tv_shopname;
        public TextView tv_shopmoney;
        public LinearLayout root;

        public LockRankViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_xoq = itemView.findViewById(R.id.tv_xoq);
            tv_index = itemView.findViewById(R.id.tv_index);
            iv_index = itemView.findViewById(R.id.iv_index);
            iv_usericon = itemView.findViewById(R.id.iv_usericon);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_money = itemView.findViewById(R.id.tv_money);
            iv_shop = itemView.findViewById(R.id.iv_shop);
            tv_shopname = itemView.findViewById(R.id.tv_shopname);
            tv_shopmoney = itemView.findViewById(R.id.tv_shopmoney);
            root = itemView.findViewById(R.id.root);
        }
    }


    public interface OnLockRankItemClick {
        public void click(LockRankInfo info);
    }
}
