/*
 * Lists LotteryTakeHistory records, each row showing its period number and a nested RecyclerView
 * of the values in the record's comma-separated speed string. For every bind a new
 * LotteryContNoNumAdapter and a new StaggeredGridLayoutManager are created, with one span per
 * value, so all values of a record sit side by side in a single line. setData and addData replace
 * or extend the record list and then rebind every row.
 */
package com.tf.miraclebox.lottery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tf.miraclebox.R;
import com.tf.miraclebox.lottery.bean.LotteryTakeHistory;

import java.util.ArrayList;

public class LotteryHistoryRewardAdapter extends RecyclerView.Adapter<LotteryHistoryRewardAdapter.IIAViewHolder> {

    private Context mContext;
    protected IOnItemClickListener mIOnItemClickListener;
    private ArrayList<LotteryTakeHistory> fileInfo = new ArrayList<>();

    /**
     * Overwritten on every bind, so it only holds the inner adapter of the row bound most
     * recently.
     */
    protected LotteryContNoNumAdapter mLotteryContRewardsAdapter;

    public LotteryHistoryRewardAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Keeps the caller's list object and rebinds; later addData calls append into that same list.
     */
    public void setData(ArrayList<LotteryTakeHistory> data) {
        fileInfo = data;
        notifyDataSetChanged();
    }
    public void addData(ArrayList<LotteryTakeHistory> data) {
        fileInfo.addAll(data);
        notifyDataSetChanged();
    }

    public ArrayList<LotteryTakeHistory> getData() {
        return fileInfo;
    }
    public void setData(LotteryTakeHistory item) {
        // Appends one record, then rebinds every row through notifyDataSetChanged.
        fileInfo.add(item);
        notifyItemInserted(fileInfo.size());
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_history_reward, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        LotteryTakeHistory item_i = fileInfo.get(position);
        bind(holder, item_i, position);
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    public void bind(@NonNull IIAViewHolder holder, LotteryTakeHistory item, int position) {
        ArrayList<String> lotteryData = new ArrayList<>();
        // split drops trailing empty strings, so "3,7," gives two values, while an empty speed
        // gives one empty value that the inner adapter shows as its placeholder.
        String[] datas = item.getSpeed().split(",");
        mLotteryContRewardsAdapter = new LotteryContNoNumAdapter(mContext);
        // The span count equals the number of values, e.g. "3,7,9" gives three columns in one
        // vertical row, and a fresh manager is built each bind because the count differs per
        // record.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(datas.length, StaggeredGridLayoutManager.VERTICAL);
        holder.mines_lottery_recyclerView.setLayoutManager(layoutManager);
        // Copies the array into an ArrayList because the inner adapter's setData takes an
        // ArrayList.
        for (String data : datas) lotteryData.add(data);
        mLotteryContRewardsAdapter.setData(lotteryData);
        holder.mines_lottery_recyclerView.setAdapter(mLotteryContRewardsAdapter);

        // The period number gets the suffix 期, e.g. 12 shows as "12期".
        holder.history_no.setText(item.getPer_no()+"期");
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {

        TextView history_no;
        RecyclerView mines_lottery_recyclerView;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            history_no = (TextView) itemView.findViewById(R.id.icon_lottery_reward_history_no);
            mines_lottery_recyclerView = (RecyclerView) itemView.findViewById(R.id.mines_lottery_recyclerView);
        }
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mIOnItemClickListener = listener;
    }

    public  interface IOnItemClickListener {
        void onItemViewClick(LotteryTakeHistory item, int position);
    }
}
