/*
 * Shows reward strings in a RecyclerView, one TextView row each, inflated from a layout resource.
 * Callers fill the list either by swapping in a whole list or by appending one string at a time.
 * onBindViewHolder reads the list by position, and bind then picks a grey placeholder style for an
 * empty string or a darker, larger, comma-stripped style otherwise.
 */
package com.tf.miraclebox.lottery.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.miraclebox.R;

import java.util.ArrayList;

/**
 * 抽奖
 */
public class GoodsRewardsAdapter extends RecyclerView.Adapter<GoodsRewardsAdapter.IIAViewHolder> {

    private Context mContext;
    /**
     * Backing list read by getItemCount and onBindViewHolder; it starts empty, so the adapter
     * shows no rows until data is supplied.
     */
    private ArrayList<String> fileInfo = new ArrayList<>();


    public GoodsRewardsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the field itself, so changes made through the returned list are what the next bind
     * shows.
     */
    public ArrayList<String> getData() {
        return fileInfo;
    }
    /**
     * Keeps the caller's list object, so later changes the caller makes to it are displayed; no
     * change notification is sent here.
     */
    public void setData(ArrayList<String> data) {
        fileInfo = data;
    }
    /**
     * Appends one entry, then notifyDataSetChanged asks the view to rebind every row.
     */
    public void setData(String lotteryNum) {
        fileInfo.add(lotteryNum);
        notifyItemInserted(fileInfo.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_goods_reward, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        String item_i = fileInfo.get(position);
        bind(holder, item_i);
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    public void bind(@NonNull IIAViewHolder holder, String item) {
        // An empty string shows the placeholder label in grey at 12sp; color and size are set in
        // both branches because a recycled holder keeps whatever the previous row set.
        if(item.isEmpty()){
            holder.goodsReward.setTextColor(Color.parseColor("#666666"));
            holder.goodsReward.setText("待获取");
            holder.goodsReward.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }else {
            holder.goodsReward.setTextColor(Color.parseColor("#333333"));
            // Every comma is removed before display, e.g. "1,000" shows as "1000".
            String str = item.replace(",", "");
            holder.goodsReward.setText(str);
            holder.goodsReward.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    /**
     * Looks up the TextView once per holder so binds reuse it instead of searching the view tree
     * again.
     */
    static class IIAViewHolder extends RecyclerView.ViewHolder {
        TextView goodsReward;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsReward = (TextView) itemView.findViewById(R.id.item_lottery_goods_reward);
        }
    }
}
