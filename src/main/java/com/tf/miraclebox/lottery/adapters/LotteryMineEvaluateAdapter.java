/*
 * Binds winning entries to rows showing the winner's avatar and nickname, goods image and title, a
 * price, the winning numbers rendered as HTML, and a share button whose look depends on whether
 * the entry has already been shared. setData either replaces the list or appends one entry, each
 * followed by notifyDataSetChanged. Tapping a row that is not yet shared toggles its id in
 * orderIds and calls the single listener, while tapping a shared row only shows a toast. The
 * listener has to be set before rows are bound for any tap to be handled.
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
import com.tf.miraclebox.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;

public class LotteryMineEvaluateAdapter extends RecyclerView.Adapter<LotteryMineEvaluateAdapter.IIAViewHolder>{
    private Context mContext;
    /**
     * setData(list) keeps the caller's own list, so getData returns that same object.
     */
    private ArrayList<MBTWinLotteryEntity> fileInfo = new ArrayList<>();
    /**
     * Ids of rows whose tap toggled them on; setData does not clear it, so it survives a data
     * swap, and bind does not read it.
     */
    private HashSet<Integer> orderIds = new HashSet<>();

    public LotteryMineEvaluateAdapter(Context context) {
        this.mContext = context;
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
        // The full notifyDataSetChanged rebinds every row after the append.
        notifyDataSetChanged();
    }

    //点击事件
    protected IOnItemClickListener mIOnItemClickListener;

    //创建ViewHolder
    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_goods_mine_evaluate_order, parent, false);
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

        //设置用户头像
        ImageDisplay.INSTANCE.display(holder.orderAvatar,itemData.getHeadImg(),360,0);

        //商品图
        ImageDisplay.INSTANCE.display(holder.orderGoodsimg,itemData.getGoodImg(),2,0);

        // Status 1 marks an entry already shared: the row background and the button both switch to
        // the shared set, and every other status gets the unshared set.
        if (itemData.getStatus()==1){
            //已晒单
            holder.evaluate_layout.setBackgroundResource(R.drawable.icon_lottery_goods_evaluate_order_selected_bg);
            holder.orderDo.setBackgroundResource(R.drawable.icon_lottery_goods_evaluate_order_sd_bg);
            holder.orderDo.setText("已晒单");
        }else {
            holder.evaluate_layout.setBackgroundResource(R.drawable.icon_lottery_goods_evaluate_order_selecte_bg);
            holder.orderDo.setBackgroundResource(R.drawable.icon_lottery_goods_evaluate_order_sdn_bg);
            holder.orderDo.setText("立即晒单");
        }

        //设置价格
        BigDecimal wbgzwPrice = new BigDecimal(""+itemData.getPrice()).divide(new BigDecimal("1000000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Same scaling as the other adapters: 1,000,000 for the 万 value, 100,000,000 here and 100
        // for the plain amount, each rounded HALF_UP to two places; this row shows no currency
        // sign.
        BigDecimal ywgzwPrice = new BigDecimal(""+itemData.getPrice()).divide(new BigDecimal("100000000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        //分转元
        BigDecimal realPirce = new BigDecimal(""+itemData.getPrice()).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP);

        // Decided on the rounded 万 value: 3,000,000 shows "3.00万"; 1,000,000 rounds to 1.00, fails
        // the test and shows "10000.00"; 12,345 shows "123.45".
        if (wbgzwPrice.floatValue()>1){
            //万
            holder.orderPrice.setText(wbgzwPrice+"万");
        }else if (ywgzwPrice.floatValue()>1){
            //百万
            holder.orderPrice.setText(wbgzwPrice+"百万");
        }else {
            //原价
            holder.orderPrice.setText(realPirce+"");
        }

        //商品名称
        holder.orderGoodsname.setText(itemData.getTitle());

        //中奖彩球
        String numberStr = itemData.getUserNumber();
        // userNumber must be non-null; an empty value hides the numbers view, and otherwise every
        // comma is removed before the text is parsed as HTML, so "a,b" becomes "ab".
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
            // The handler captures this row's entry and its bind-time position.
            holder.evaluate_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked on the captured entry at click time; a shared entry shows a toast
                    // and never reaches orderIds or the listener.
                    if (itemData.getStatus()==1){
                        Utils.showLong("当前订单已经晒单~");
                        return;
                    }
                    // Works as a toggle. A second tap on the same id removes it with no redraw,
                    // and every tap calls the listener.
                    if (orderIds.contains(itemData.getId())){
                        orderIds.remove(itemData.getId());
                        if ( mIOnItemClickListener != null) {
                            mIOnItemClickListener.onItemViewClick(itemData,position);
                        }
                    }else {
                        orderIds.add(itemData.getId());
                        // Only adding an id triggers a redraw; because bind does not read
                        // orderIds, the rebound row looks the same as before.
                        notifyItemChanged(position);
                        if ( mIOnItemClickListener != null) {
                            mIOnItemClickListener.onItemViewClick(itemData,position);
                        }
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
        ImageView orderAvatar;
        ImageView orderGoodsimg;
        TextView orderNickname;
        TextView orderWinnum;
        TextView orderGoodsname;
        TextView orderPrice;
        TextView orderDo;
        ConstraintLayout evaluate_layout;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);

            orderAvatar = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_avatar);
            orderGoodsimg = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_goodsimg);
            orderNickname = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_nickname);
            orderWinnum = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_winnum);
            orderGoodsname = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_goodsname);
            orderPrice = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_price);
            orderDo = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_do);
            evaluate_layout = itemView.findViewById(R.id.item_lottery_cont_evaluate_layout);
        }
    }

    /**
     * 设置点击事件接口
     * @param mIOnItemClickListener
     */
    public void setOnItemClickListener(IOnItemClickListener mIOnItemClickListener) {
        // Only rows bound after this call get a click handler, since bind attaches it.
        this.mIOnItemClickListener = mIOnItemClickListener;
    }
    /**
     *  点击事件接口
     */
    public interface IOnItemClickListener {
        void onItemViewClick(MBTWinLotteryEntity goodsEntity, int position);
    }
}
