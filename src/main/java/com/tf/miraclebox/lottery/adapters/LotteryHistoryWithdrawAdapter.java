/*
 * Lists LotteryWithdrawHistory records as rows with a status badge, a formatted creation time and
 * the withdrawn amount shown with a leading minus sign. bind styles the badge from cashStatus and
 * formats createTime through DateUtils. It also attaches a click handler to the row's root layout
 * that forwards the record and its position to the registered listener. The record list is
 * replaced by setData or grown by addData, and each of these rebinds every row.
 */
package com.tf.miraclebox.lottery.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistory;
import com.tf.miraclebox.utils.DateUtils;

import java.util.ArrayList;

/**
 * 提现记录
 */
public class LotteryHistoryWithdrawAdapter extends RecyclerView.Adapter<LotteryHistoryWithdrawAdapter.IIAViewHolder> {

    private Context mContext;
    /**
     * May stay null; the click handler checks it at click time, so a listener set after rows were
     * bound still receives their clicks.
     */
    protected IOnItemClickListener mIOnItemClickListener;
    private ArrayList<LotteryWithdrawHistory> fileInfo = new ArrayList<>();


    public LotteryHistoryWithdrawAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public ArrayList<LotteryWithdrawHistory> getData() {
        return fileInfo;
    }
    /**
     * Keeps the caller's list object, so a later addData appends into that same list.
     */
    public void setData(ArrayList<LotteryWithdrawHistory> data) {
        fileInfo = data;
        notifyDataSetChanged();
    }
    public void setData(LotteryWithdrawHistory item) {
        // Appends one record, then rebinds every row through notifyDataSetChanged.
        fileInfo.add(item);
        notifyItemInserted(fileInfo.size());
        notifyDataSetChanged();
    }
    public void addData(ArrayList<LotteryWithdrawHistory> data) {
        fileInfo.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_history_withdraw, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        LotteryWithdrawHistory item_i = fileInfo.get(position);
        bind(holder, item_i, position);
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    public void bind(@NonNull IIAViewHolder holder, LotteryWithdrawHistory itemData, int position) {
        // Only cashStatus 1 gets the credited label and grey badge; every other value, including 0
        // or an unknown code, gets the pending label in red.
        if(itemData.cashStatus == 1){//已入账
            holder.withdraw_status.setText("已入账");
            // Both branches set text, color and background, since a recycled holder keeps the
            // previous row's styling.
            holder.withdraw_status.setTextColor(Color.parseColor("#666666"));
            holder.withdraw_status.setBackgroundResource(R.drawable.bg_shape_lottery_withdraw_status);
        }else {
            holder.withdraw_status.setText("待入账");
            holder.withdraw_status.setTextColor(Color.parseColor("#FE4E36"));
            holder.withdraw_status.setBackgroundResource(R.drawable.bg_shape_lottery_withdraw_status_nor);
        }
        // createTime goes through DateUtils.millis2String and the returned string is shown
        // unchanged.
        String make_date_yyy_mm_dd_hh_mm_ss = DateUtils.millis2String(itemData.createTime);
        holder.withdraw_time.setText(make_date_yyy_mm_dd_hh_mm_ss);
        // A minus sign is prefixed to the value getCashNum returns, e.g. 50 shows as -50.
        holder.withdraw_amount.setText("-"+itemData.getCashNum());
        // A new handler replaces the holder's previous one on every bind, so a click reports the
        // record and position this row was last bound with.
        holder.history_withdraw_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnItemClickListener != null) {
                    mIOnItemClickListener.onItemViewClick(itemData, position);
                }
            }
        });

    }

    /**
     * Caches the row layout and its text views once, so each bind reuses them without repeated
     * lookups.
     */
    static class IIAViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout history_withdraw_layout;
        TextView withdraw_way;
        TextView withdraw_status;
        TextView withdraw_time;
        TextView withdraw_amount;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            history_withdraw_layout = (ConstraintLayout)itemView.findViewById(R.id.history_withdraw_layout);
            withdraw_way = (TextView) itemView.findViewById(R.id.item_lottery_history_withdraw_way);
            withdraw_status = (TextView) itemView.findViewById(R.id.item_lottery_history_withdraw_status);
            withdraw_time = (TextView) itemView.findViewById(R.id.item_lottery_history_withdraw_time);
            withdraw_amount = (TextView) itemView.findViewById(R.id.item_lottery_history_withdraw_amount);
        }
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mIOnItemClickListener = listener;
    }

    public  interface IOnItemClickListener {
        void onItemViewClick(LotteryWithdrawHistory item, int position);
    }
}
