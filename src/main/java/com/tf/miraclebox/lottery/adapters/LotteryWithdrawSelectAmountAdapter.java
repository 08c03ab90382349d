/*
 * Shows withdrawal amounts as selectable tiles and tracks which one is chosen. Each amount string
 * is drawn with a currency prefix and suffix. Its color and background drawable depend on whether
 * it is in selectAmounts, and a tag shows when the user's total coins cover the amount times 100.
 * Tapping a tile toggles it, drops the earlier choice held in preItem, redraws every row and
 * passes the tapped amount to the registered listener. initSelectAmount must run after the data is
 * set, to preselect the first amount.
 */
package com.tf.miraclebox.lottery.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.utils.CommonInfo;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LotteryWithdrawSelectAmountAdapter extends RecyclerView.Adapter<LotteryWithdrawSelectAmountAdapter.IIAViewHolder> {
    /**
     * Amount strings in display order; each must parse as a BigDecimal, since bind converts it and
     * a non-numeric string throws NumberFormatException.
     */
    private ArrayList<String> fileInfo = new ArrayList<>();
    /**
     * Selected amounts, matched by string equality, so two equal strings in fileInfo are drawn as
     * selected together.
     */
    private ArrayList<String> selectAmounts = new ArrayList<>();
    /**
     * Last amount chosen by a tap or by initSelectAmount; it is removed from selectAmounts when
     * another tile is chosen, which keeps the selection to one amount.
     */
    String preItem = "";
    private Context mContext;

    public LotteryWithdrawSelectAmountAdapter(Context context) {
        this.mContext = context;
    }

    public ArrayList<String> getData() {
        return fileInfo;
    }

    public void setData(ArrayList<String> fileInfo) {
        // Keeps the caller's list itself rather than a copy, and triggers no refresh of the rows.
        this.fileInfo = fileInfo;
    }

    /**
     * Preselects the first amount; the list must hold at least one item or get(0) throws.
     */
    public void initSelectAmount() {
        preItem = fileInfo.get(0);
        selectAmounts.add(fileInfo.get(0));
    }

    /**
     * Appends one amount to the end and redraws all rows.
     */
    public void setData(String item) {
        fileInfo.add(item);
        notifyItemInserted(fileInfo.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_withdraw_select, viewGroup, false);
        return new IIAViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final IIAViewHolder viewHolder, final int position) {
        final String itemData = fileInfo.get(position);
        bind(viewHolder, itemData, position);
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    public void bind(@NonNull final IIAViewHolder holder, final String itemData, int position) {
        holder.withdraw_amount.setText("￥" + itemData + "元");
        Log.i("LWSAA", "DDD:contains::" + selectAmounts.contains(itemData));
        if (selectAmounts.contains(itemData)) {
            holder.withdraw_amount.setTextColor(Color.parseColor("#FE4E36"));
            holder.select_layout.setBackgroundResource(R.drawable.icon_withdraw_quota_selected);
        } else {
            holder.withdraw_amount.setTextColor(Color.parseColor("#999999"));
            holder.select_layout.setBackgroundResource(R.drawable.icon_withdraw_quota_unselected);
        }

        // The amount times 100 is compared with the user's total coins
        BigDecimal itemDataBig = new BigDecimal(itemData).multiply(BigDecimal.valueOf(100));
        BigDecimal totalCoinsBig = new BigDecimal(CommonInfo.INSTANCE.getUser().getTotalCoins() + "");

        // For example, amount "10" gives 1000, and with 1500 total coins the difference is 500, so
        // the tag shows; amount "20" gives 2000, the difference is -500, and the tag is hidden.
        BigDecimal subBig = totalCoinsBig.subtract(itemDataBig);
        Log.i("withdrawDo", "itemDataBig:::" + itemDataBig + "  itemData:::" + itemData + "  totalCoinsBig:::" + totalCoinsBig + "  subBig:::" + subBig);

        // A difference of exactly zero counts as covered and shows the tag.
        if (subBig.floatValue() < 0) {
            holder.item_lottery_withdraw_tag.setVisibility(View.GONE);
        } else {
            holder.item_lottery_withdraw_tag.setVisibility(View.VISIBLE);
        }

        holder.select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the selected tile clears the selection while preItem still names it, so
                // a later tap on another tile removes nothing extra before adding.
                if (selectAmounts.contains(itemData)) {
                    selectAmounts.remove(itemData);
                } else {
                    selectAmounts.remove(preItem);
                    preItem = itemData;
                    selectAmounts.add(itemData);
                }
                // A full refresh is needed because the previously selected row, not just the
                // tapped one, changes its look.
                notifyDataSetChanged();

                // The listener fires on both selecting and deselecting taps and always receives
                // the tapped amount.
                if (mIOnItemClickListener != null) {
                    mIOnItemClickListener.onItemViewClick(itemData);
                }
            }
        });
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        TextView item_lottery_withdraw_tag, withdraw_amount;
        ConstraintLayout select_layout;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            item_lottery_withdraw_tag = itemView.findViewById(R.id.item_lottery_withdraw_tag);
            select_layout = itemView.findViewById(R.id.item_lottery_withdraw_select_layout);
            withdraw_amount = itemView.findViewById(R.id.item_lottery_withdraw_amount);
        }
    }

    protected IOnItemClickListener mIOnItemClickListener;

    public void setOnItemClickListener(IOnItemClickListener l) {
        mIOnItemClickListener = l;
    }

    public interface IOnItemClickListener {
        void onItemViewClick(String item);
    }
}
