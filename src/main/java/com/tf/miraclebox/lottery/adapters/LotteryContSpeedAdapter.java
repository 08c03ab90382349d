/*
 * Lists MBTCitySpeedEntity records, each row showing a city name, the entity's speed value and its
 * show-speed value rounded to one decimal place. setData swaps or appends records, clearData
 * empties the list in place, and onBindViewHolder reads the list by position so bind can fill
 * three TextViews.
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
import com.tf.miraclebox.lottery.bean.MBTCitySpeedEntity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LotteryContSpeedAdapter extends RecyclerView.Adapter<LotteryContSpeedAdapter.IIAViewHolder> {

    private Context mContext;
    private ArrayList<MBTCitySpeedEntity> fileInfo = new ArrayList<>();
    BigDecimal oneKBD;


    public LotteryContSpeedAdapter(Context mContext) {
        this.mContext = mContext;
        oneKBD = new BigDecimal("10000");
    }

    /**
     * Clears in place without notifying; a list passed to setData(ArrayList) is the same object,
     * so the caller's list is emptied too.
     */
    public void clearData() {
        fileInfo.clear();
    }
    public ArrayList<MBTCitySpeedEntity> getData() {
        return fileInfo;
    }
    public void setData(ArrayList<MBTCitySpeedEntity> data) {
        fileInfo = data;
    }
    public void setData(MBTCitySpeedEntity lotteryNum) {
        // Appends one record, then rebinds every row through notifyDataSetChanged.
        fileInfo.add(lotteryNum);
        notifyItemInserted(fileInfo.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_cont_speed, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        MBTCitySpeedEntity item_i = fileInfo.get(position);
        bind(holder, item_i);
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    public void bind(@NonNull IIAViewHolder holder, MBTCitySpeedEntity item) {
        holder.speedCity.setText(item.getCityName());
        // Rounded to one decimal with HALF_UP, e.g. 12.25 becomes 12.3 and 12.24 becomes 12.2.
        BigDecimal showSpeed = BigDecimal.valueOf(item.getShowSpeed()).setScale(1, BigDecimal.ROUND_HALF_UP);
        // Raw speed is shown through string concatenation with no rounding or formatting.
        holder.speedNumH.setText(""+item.getSpeed());
        // With scale 1 the BigDecimal text always keeps one decimal, so a show-speed of 7 displays
        // as 7.0.
        holder.speedNum.setText(""+showSpeed);
    }

    /**
     * Holds the three TextViews so each bind fills them without repeated lookups.
     */
    static class IIAViewHolder extends RecyclerView.ViewHolder {

        TextView speedNum;
        TextView speedNumH;
        TextView speedCity;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            speedNum = (TextView) itemView.findViewById(R.id.lottery_cont_speed_num);
            speedNumH = (TextView) itemView.findViewById(R.id.lottery_cont_speed_num_h);
            speedCity = (TextView) itemView.findViewById(R.id.lottery_cont_speed_city);
        }
    }
}
