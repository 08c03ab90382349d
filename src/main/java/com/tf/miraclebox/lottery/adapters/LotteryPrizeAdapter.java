/*
 * Binds winning entries to prize rows showing the winner's avatar and nickname, goods image and
 * title, a currency price scaled to 万 when large, a prize tag chosen from the winning numbers, and
 * those numbers rendered as HTML. The list is replaced or appended to through setData, each
 * followed by notifyDataSetChanged, while clearData empties it without a notify. Taps on the
 * action button and on the goods area both call the single listener with the entry and its
 * bind-time position, provided the listener was set before the row was bound.
 */
package com.tf.miraclebox.lottery.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.lottery.bean.MBTWinLotteryEntity;
import com.tf.miraclebox.utils.ImageDisplay;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LotteryPrizeAdapter extends RecyclerView.Adapter<LotteryPrizeAdapter.IIAViewHolder>{
    private Context mContext;
    /**
     * setData(list) keeps the caller's own list, so getData, clearData and the single-entry
     * setData act on that object.
     */
    private ArrayList<MBTWinLotteryEntity> fileInfo = new ArrayList<>();

    public LotteryPrizeAdapter(Context context) {
        this.mContext = context;
    }


    //清除数据源
    public void clearData(){
        // No notify happens here; follow with setData or a notify call so the RecyclerView does
        // not lay out rows that no longer exist.
        fileInfo.clear();
    }

    /**
     * 获取数据集
     *
     * @return 数据集
     */
    public ArrayList<MBTWinLotteryEntity> getData() {
        return fileInfo;
    }


    //设置数据源
    public void setData(ArrayList<MBTWinLotteryEntity> list) {
        this.fileInfo = list;
        notifyDataSetChanged();
    }

    public void setData(MBTWinLotteryEntity hEntity) {
        this.fileInfo.add(hEntity);
        notifyItemInserted(fileInfo.size());
        // Rebinding all rows also hides the divider on the new last row and shows it on the old
        // one.
        notifyDataSetChanged();
    }

    //点击事件
    protected IOnItemClickListener mIOnItemClickListener;

    //创建ViewHolder
    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_cont_prize_order, parent, false);
        return new IIAViewHolder(view);
    }
    //接口绑定数据源
    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        // The position must lie within fileInfo, which holds as long as each list change is
        // followed by a notify.
        final MBTWinLotteryEntity itemData= this.fileInfo.get(position);
        bind(holder, itemData, position);
    }
    //数据长度
    @Override
    public int getItemCount() {
        return this.fileInfo.size();
    }

    public void bind(@NonNull IIAViewHolder holder, final MBTWinLotteryEntity itemData, final int position){

        // The divider shows on every row except the last, so with a single entry no divider is
        // shown.
        if (position!=fileInfo.size()-1){
            holder.order_line.setVisibility(View.VISIBLE);
        }else {
            holder.order_line.setVisibility(View.GONE);
        }

        // userNumber must be non-null; text containing "blue" selects the omnipotent tag, and
        // anything else the normal prize tag.
        if (itemData.getUserNumber().contains("blue")){
            holder.orderPrizeTag.setImageResource(R.drawable.icon_lottery_cont_reward_omnipotent_tag);
        }else {
            holder.orderPrizeTag.setImageResource(R.drawable.icon_lottery_cont_mine_prize_tag);
        }

        //设置用户头像
        ImageDisplay.INSTANCE.display(holder.orderAvatar,itemData.getHeadImg(),360,0);

        //商品图
        ImageDisplay.INSTANCE.display(holder.orderGoodsimg,itemData.getGoodImg(),2,0);

        //设置价格
        BigDecimal wbgzwPrice = new BigDecimal(""+itemData.getPrice()).divide(new BigDecimal("1000000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        // As in the other adapters, the price's string form is divided by 1,000,000 for 万,
        // 100,000,000 here and 100 for the plain amount, each rounded HALF_UP to two places.
        BigDecimal ywgzwPrice = new BigDecimal(""+itemData.getPrice()).divide(new BigDecimal("100000000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        //分转元
        BigDecimal realPirce = new BigDecimal(""+itemData.getPrice()).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP);

        // Uses the rounded 万 value: 1,500,000 gives "￥1.50万", while 999,999 rounds to 1.00, fails
        // the test and falls through to "￥9999.99".
        if (wbgzwPrice.floatValue()>1){
            //万
            holder.orderPrice.setText("￥"+wbgzwPrice+"万");
        }else if (ywgzwPrice.floatValue()>1){
            //百万
            holder.orderPrice.setText("￥"+wbgzwPrice+"百万");
        }else {
            //原价
            holder.orderPrice.setText("￥"+realPirce+"");
        }

        //商品名称
        holder.orderGoodsname.setText(itemData.getTitle());

        //中奖彩球
        String numberStr = itemData.getUserNumber();
        // An empty value hides the numbers view; otherwise commas are stripped before HTML
        // parsing, so "a,b" shows as "ab".
        if (itemData.getUserNumber().isEmpty()){
            holder.orderWinnum.setVisibility(View.GONE);
        }else if (itemData.getUserNumber().contains(",")){
            holder.orderWinnum.setVisibility(View.VISIBLE);
            String nStr = numberStr.replace(",", "");
            holder.orderWinnum.setText(Html.fromHtml(nStr));
        }else {
            holder.orderWinnum.setVisibility(View.VISIBLE);
            holder.orderWinnum.setText(Html.fromHtml(numberStr));
        }

        holder.orderNickname.setText(itemData.getNickName());
        //item 选择按钮
        if ( mIOnItemClickListener != null) {
            holder.orderDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ( mIOnItemClickListener != null) {
                        mIOnItemClickListener.onItemViewClick(itemData,position);
                    }
                }
            });

            holder.item_lottery_cont_prize_order_goods_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ( mIOnItemClickListener != null) {
                        mIOnItemClickListener.onItemViewClick(itemData,position);
                    }
                }
            });
        }
    }
    //数据
    static class IIAViewHolder extends RecyclerView.ViewHolder {
        /**
         * Child views are resolved once per inflated row in the constructor and reused on each
         * bind.
         */
        View order_line;
        ImageView orderPrizeTag;
        ImageView orderAvatar;
        ImageView orderGoodsimg;
        TextView orderNickname;
        TextView orderWinnum;
        TextView orderGoodsname;
        TextView orderPrice;
        TextView orderDo;

        ConstraintLayout item_lottery_cont_prize_order_goods_layout;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            item_lottery_cont_prize_order_goods_layout = itemView.findViewById(R.id.item_lottery_cont_prize_order_goods_layout);
            order_line = itemView.findViewById(R.id.lottery_cont_prize_order_line);
            orderPrizeTag = itemView.findViewById(R.id.item_lottery_cont_prize_order_prize_tag);
            orderAvatar = itemView.findViewById(R.id.item_lottery_cont_prize_order_avatar);
            orderGoodsimg = itemView.findViewById(R.id.item_lottery_cont_prize_order_goodsimg);
            orderNickname = itemView.findViewById(R.id.item_lottery_cont_prize_order_nickname);
            orderWinnum = itemView.findViewById(R.id.item_lottery_cont_prize_order_winnum);
            orderGoodsname = itemView.findViewById(R.id.item_lottery_cont_prize_order_goodsname);
            orderPrice = itemView.findViewById(R.id.item_lottery_cont_prize_order_price);
            orderDo = itemView.findViewById(R.id.item_lottery_cont_prize_order_do);
        }
    }
    /**
     * 设置点击事件接口
     * @param mIOnItemClickListener
     */
    public void setOnItemClickListener(IOnItemClickListener mIOnItemClickListener) {
        // Only rows bound after this call get click handlers, since bind is where they are
        // attached.
        this.mIOnItemClickListener = mIOnItemClickListener;
    }
    /**
     *  点击事件接口
     */
    public interface IOnItemClickListener {
        void onItemViewClick(MBTWinLotteryEntity goodsEntity, int position);
    }
}
