/*
 * Shows a list of strings one per TextView row, with a placeholder label for empty entries and
 * other strings shown unchanged. LotteryHistoryRewardAdapter builds one of these for each of its
 * rows, filled with the comma-split pieces of a record's speed string.
 */
package com.tf.miraclebox.lottery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.miraclebox.R;

import java.util.ArrayList;

public class LotteryContNoNumAdapter extends RecyclerView.Adapter<LotteryContNoNumAdapter.IIAViewHolder> {

    private Context mContext;
    private ArrayList<String> fileInfo = new ArrayList<>();


    public LotteryContNoNumAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Empties the list in place without notifying the view; because setData(ArrayList) keeps the
     * caller's list object, this also empties that caller's list.
     */
    public void clearData() {
        fileInfo.clear();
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_cont_num, parent, false);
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
        // An empty string shows the placeholder label; any other string is shown as-is, with no
        // comma removal.
        if(item.isEmpty()){
            holder.goodsReward.setText("待获取");
        }else {
            holder.goodsReward.setText(item);
        }
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        TextView goodsReward;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsReward = (TextView) itemView.findViewById(R.id.lottery_cont_num);
        }
    }
}
