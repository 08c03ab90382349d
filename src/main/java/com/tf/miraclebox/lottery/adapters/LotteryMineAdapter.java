/*
 * Binds the user's lottery entries to rows that show the goods image, title, a price scaled to 万
 * when large, an action button chosen by entry status, and a nested three-column grid of the
 * entry's numbers. All rows read from one list, which setData replaces or appends to and addData
 * extends, each followed by notifyDataSetChanged so every row rebinds. onBindViewHolder fetches
 * the entry for a position and hands it to bind, which builds a fresh LotteryContRewardsAdapter
 * for the nested grid on each call. Taps on the action button and on the goods area both go to the
 * single listener, which must be set before rows are bound.
 */
package com.tf.miraclebox.lottery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tf.miraclebox.R;
import com.tf.miraclebox.lottery.bean.MBTGoodsUserNumberEntity;
import com.tf.miraclebox.utils.ImageDisplay;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LotteryMineAdapter extends RecyclerView.Adapter<LotteryMineAdapter.IIAViewHolder>{
    private Context mContext;
    /**
     * Backing list for every row; setData(list) keeps the caller's own list rather than a copy, so
     * later getData, clearData and addData act on that same object.
     */
    private ArrayList<MBTGoodsUserNumberEntity> fileInfo = new ArrayList<>();

    public LotteryMineAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Overwritten on every bind, so it only refers to the nested adapter of the most recently
     * bound row; each row keeps its own adapter through its nested RecyclerView.
     */
    protected LotteryContRewardsAdapter mLotteryContRewardsAdapter;

    /**
     * 获取数据集
     *
     * @return 数据集
     */
    public ArrayList<MBTGoodsUserNumberEntity> getData() {
        return fileInfo;
    }
    //清空数据源
    public void clearData(){
        // Empties the list without notifying the RecyclerView, so callers must follow it with
        // setData, addData or a notify call before the next layout.
        fileInfo.clear();
    }
    //设置数据源
    public void setData(ArrayList<MBTGoodsUserNumberEntity> list) {
        this.fileInfo = list;
        notifyDataSetChanged();
    }

    public void setData(MBTGoodsUserNumberEntity hEntity) {
        this.fileInfo.add(hEntity);
        notifyItemInserted(fileInfo.size());
        // The full notifyDataSetChanged rebinds every row, which also shows the divider on the row
        // that used to be last.
        notifyDataSetChanged();
    }

    public void addData(ArrayList<MBTGoodsUserNumberEntity> data) {
        this.fileInfo.addAll(data);
        notifyDataSetChanged();
    }

    //点击事件
    protected IOnItemClickListener mIOnItemClickListener;

    //创建ViewHolder
    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_cont_mine_order, parent, false);
        return new IIAViewHolder(view);
    }
    //接口绑定数据源
    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        // The position must lie within fileInfo, which holds as long as every change to the list
        // is followed by a notify.
        final MBTGoodsUserNumberEntity itemData= this.fileInfo.get(position);
        bind(holder, itemData, position);
    }
    //数据长度
    @Override
    public int getItemCount() {
        return this.fileInfo.size();
    }

    public void bind(@NonNull IIAViewHolder holder, final MBTGoodsUserNumberEntity itemData, final int position){

        // Every row but the last shows the divider; with 3 entries, positions 0 and 1 show it and
        // position 2 hides it.
        if (position!=fileInfo.size()-1){
            holder.order_line.setVisibility(View.VISIBLE);
        }else {
            holder.order_line.setVisibility(View.GONE);
        }

        mLotteryContRewardsAdapter = new LotteryContRewardsAdapter(mContext);
        // Three columns; canScrollVertically returns false, so the nested grid never scrolls by
        // itself and vertical drags are left to the outer list.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                // Return false here
                return false;
            }
        };
        holder.lotteryRecyclerView.setLayoutManager(gridLayoutManager);
        // numbersStyle must be non-null; it is split on semicolons into one string per grid cell,
        // so "a;b;c" gives three cells and an empty string gives one empty cell.
        String[] numberList = itemData.getNumbersStyle().split(";");
        ArrayList<String> numberStyles = new ArrayList<>();
        for (String s:numberList) {
            numberStyles.add(s);
        }
        mLotteryContRewardsAdapter.setData(numberStyles);

        // Only statuses 0, 1 and 2 are handled; any other value leaves the button text, background
        // and prize tag as the recycled view last had them.
        switch (itemData.getStatus()){
            case 0:
                // 0 去抢购
                holder.orderPrizeTag.setVisibility(View.GONE);
                holder.orderDo.setText("去抢购");
                holder.orderDo.setBackgroundResource(R.drawable.icon_lottery_goods_item_join_next_bg);
                holder.orderDo.setVisibility(View.VISIBLE);

                break;
            case 1:
            //1  去领奖
                holder.orderDo.setText("去领奖");
                holder.orderDo.setBackgroundResource(R.drawable.icon_lottery_cont_mine_prize_do);
            //  1  中奖(显示中奖图标icon_lottery_cont_mine_prize_tag)
                holder.orderPrizeTag.setVisibility(View.VISIBLE);
                // An entry whose numbersStyle contains the text "blue" gets the omnipotent tag
                // instead of the normal prize tag.
                if (itemData.getStatus()==1&&itemData.getNumbersStyle().contains("blue")){
                    holder.orderPrizeTag.setImageResource(R.drawable.icon_lottery_cont_reward_omnipotent_tag);
                }else {
                    holder.orderPrizeTag.setImageResource(R.drawable.icon_lottery_cont_mine_prize_tag);
                }
                break;
            case 2:
            //2  未中奖
                holder.orderPrizeTag.setVisibility(View.GONE);
                holder.orderDo.setText("未中奖");
                holder.orderDo.setBackgroundResource(R.drawable.icon_lottery_cont_mine_prize_nor);
                break;
        }

        // The nested adapter already holds its data when attached, so the grid lays out its cells
        // on the first pass.
        holder.lotteryRecyclerView.setAdapter(mLotteryContRewardsAdapter);

        holder.orderGoodsname.setText(itemData.getTitle());
        //设置金钱单位
        BigDecimal wbgzwPrice = new BigDecimal(""+itemData.getPrice()).divide(new BigDecimal("1000000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Each amount is built from the price's string form, divided exactly by a power of ten and
        // rounded HALF_UP to two places: 1,000,000 for the 万 value above, 100,000,000 here and 100
        // for the plain amount below.
        BigDecimal ywgzwPrice = new BigDecimal(""+itemData.getPrice()).divide(new BigDecimal("100000000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        //分转元
        BigDecimal realPirce = new BigDecimal(""+itemData.getPrice()).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP);

        // The test uses the already rounded 万 value: 2,500,000 gives 2.50 and "￥2.50万"; 1,004,999
        // rounds to 1.00, fails the test and shows "￥10049.99"; 50,000 shows "￥500.00".
        if (wbgzwPrice.floatValue()>1){
            //万
            holder.orderPrice.setText("￥"+wbgzwPrice+"万");
        }else if (ywgzwPrice.floatValue()>1){
            //百万
            holder.orderPrice.setText("￥"+wbgzwPrice+"百万");
        }else {
            //原价
            holder.orderPrice.setText("￥"+realPirce);
        }


        ImageDisplay.INSTANCE.display(holder.orderGoodsimg, itemData.getGoodImg(), 12,0);

        //item 选择按钮
        if ( mIOnItemClickListener != null) {

            holder.orderDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ( mIOnItemClickListener != null) {
                        // Reports the position captured when the row was bound, not one read at
                        // click time.
                        mIOnItemClickListener.onItemViewClick(itemData,position);
                    }
                }
            });

            holder.item_lottery_cont_mine_order_goods_layout.setOnClickListener(new View.OnClickListener() {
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
         * Child views are looked up once per inflated row in the constructor, so bind can reuse
         * them.
         */
        View order_line;
        ImageView orderGoodsimg;
        ImageView orderPrizeTag;
        TextView orderGoodsname;
        TextView orderPrice;
        TextView orderDo;

        RecyclerView lotteryRecyclerView;
        ConstraintLayout item_lottery_cont_mine_order_goods_layout;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);

            item_lottery_cont_mine_order_goods_layout = itemView.findViewById(R.id.item_lottery_cont_mine_order_goods_layout);
            order_line = itemView.findViewById(R.id.lottery_cont_mine_order_line);
            orderGoodsimg = itemView.findViewById(R.id.item_lottery_cont_mine_order_goodsimg);
            orderPrizeTag = itemView.findViewById(R.id.item_lottery_cont_mine_order_prize_tag);
            orderGoodsname = itemView.findViewById(R.id.item_lottery_cont_mine_order_goodsname);
            orderPrice = itemView.findViewById(R.id.item_lottery_cont_mine_order_price);
            orderDo = itemView.findViewById(R.id.item_lottery_cont_mine_order_do);
            lotteryRecyclerView = itemView.findViewById(R.id.mines_lottery_recyclerView);
        }
    }

    /**
     * 设置点击事件接口
     * @param mIOnItemClickListener
     */
    public void setOnItemClickListener(IOnItemClickListener mIOnItemClickListener) {
        // Only rows bound after this call get click handlers, because bind is where they are
        // attached.
        this.mIOnItemClickListener = mIOnItemClickListener;
    }
    /**
     *  点击事件接口
     */
    public interface IOnItemClickListener {
        void onItemViewClick(MBTGoodsUserNumberEntity goodsEntity, int position);
    }
}
