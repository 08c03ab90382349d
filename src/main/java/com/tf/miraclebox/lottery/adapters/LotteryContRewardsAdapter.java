/*
 * Shows reward strings one per row: non-empty entries have their commas removed and are then
 * parsed as HTML, so tags in the text render as styling, while empty entries show a placeholder
 * label. The list is supplied through setData, either as a whole or one entry at a time, and read
 * by position when each row is bound.
 */
package com.tf.miraclebox.lottery.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.miraclebox.R;

import java.util.ArrayList;

public class LotteryContRewardsAdapter extends RecyclerView.Adapter<LotteryContRewardsAdapter.IIAViewHolder> {

    private Context mContext;
    private ArrayList<String> fileInfo = new ArrayList<>();


    public LotteryContRewardsAdapter(Context mContext) {
        this.mContext = mContext;
    }
    public ArrayList<String> getData() {
        return fileInfo;
    }
    public void setData(ArrayList<String> data) {
        fileInfo = data;
    }
    public void setData(String lotteryNum) {
        // Appends one entry, then rebinds every row through notifyDataSetChanged.
        fileInfo.add(lotteryNum);
        notifyItemInserted(fileInfo.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_cont_mine_reward, parent, false);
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
        if(item.isEmpty()){
            holder.goodsReward.setText("待获取");
        }else {
            // Commas are stripped before HTML parsing, e.g. "<b>1,200</b>" renders as a bold 1200.
            String str = item.replace(",", "");
            holder.goodsReward.setText(Html.fromHtml(str));
        }
    }

    /**
     * Caches the single TextView lookup for reuse across binds.
     */
    static class IIAViewHolder extends RecyclerView.ViewHolder {
        TextView goodsReward;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsReward = (TextView) itemView.findViewById(R.id.item_lottery_cont_mine_reward);
        }
    }
}
