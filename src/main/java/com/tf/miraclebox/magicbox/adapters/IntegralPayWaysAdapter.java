/*
 * Lists ChargePayWay options by payName, each with a checkbox that is checked when its id is in
 * selectAmounts. initSelectAmount selects the first entry; a click on an unchecked row swaps
 * preItem's id for the clicked one, while a click on the checked row clears it. After each click
 * all rows are rebound and the listener, if any, receives the clicked entry.
 */
package com.tf.miraclebox.magicbox.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.magicbox.bean.ChargePayWay;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class IntegralPayWaysAdapter extends RecyclerView.Adapter<IntegralPayWaysAdapter.IIAViewHolder> {
    private Context mContext;
    private ArrayList<ChargePayWay> fileInfo = new ArrayList<>();
    protected IOnItemClickListener mIOnItemClickListener;
    private Set<Integer> selectAmounts = new HashSet<>();
    ChargePayWay preItem;


    public IntegralPayWaysAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the live list, so a caller's changes affect the rows without any notify.
     */
    public ArrayList<ChargePayWay> getData() {
        return fileInfo;
    }

    public void setData(ArrayList<ChargePayWay> fileInfo) {
        this.fileInfo = fileInfo;
        notifyDataSetChanged();
    }

    public void initSelectAmount() {
        // Throws IndexOutOfBoundsException on an empty list, and must run before the first click
        // on an unchecked row, since that click reads preItem.id.
        preItem = fileInfo.get(0);
        selectAmounts.add(fileInfo.get(0).id);

    }


    public void setData(ChargePayWay data) {
        fileInfo.add(data);
        // Appends one entry and then requests a full rebind.
        notifyItemInserted(this.fileInfo.size());
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View timeView = LayoutInflater.from(mContext).inflate(R.layout.item_integral_pay_ways, viewGroup, false);
        return new IIAViewHolder(timeView);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder img, int i) {

        ChargePayWay itemData = fileInfo.get(i);
        bind(img, itemData, i);


    }


    @Override
    public int getItemCount() {
        return fileInfo.size();
    }


    public void bind(@NonNull IIAViewHolder img, ChargePayWay bean, int position) {
        img.withdraw_way_name.setText(bean.payName);
        // Both branches set the checkbox because holders are recycled; a reused checked box would
        // otherwise stay checked for an unselected row.
        if (selectAmounts.contains(bean.id)) {
            img.integral_pay_check.setChecked(true);
        } else {
            img.integral_pay_check.setChecked(false);
        }
        img.select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the checked row empties the selection, while preItem keeps pointing
                // at that row.
                if (selectAmounts.contains(bean.id)) {
                    selectAmounts.remove(bean.id);
                } else {
                    // Only preItem's id is removed, so the set goes back to holding just the
                    // clicked id.
                    selectAmounts.remove(preItem.id);
                    preItem = bean;

                    selectAmounts.add(bean.id);
                }
                // Rebinds every row so the old row's checkbox is cleared and the new one is
                // checked.
                notifyDataSetChanged();
                if (mIOnItemClickListener != null) {
                    // The listener receives the entry whether the click selected or cleared it.
                    mIOnItemClickListener.onItemViewClick(bean);
                }
            }
        });


    }

    /**
     * 添加点击事件监听
     */
    public interface IOnItemClickListener {
        void onItemViewClick(ChargePayWay t);

    }

    /**
     * 添加监听事件
     *
     * @param iOnItemClickListener
     */
    public void setOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        mIOnItemClickListener = iOnItemClickListener;

    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {

        ImageView withdraw_way_tag;
        TextView withdraw_way_name;
        ConstraintLayout select_layout;
        CheckBox integral_pay_check;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            withdraw_way_tag = itemView.findViewById(R.id.item_lottery_withdraw_way_tag);
            withdraw_way_name = itemView.findViewById(R.id.item_lottery_withdraw_way_name);
            integral_pay_check = itemView.findViewById(R.id.item_magic_box_integral_pay_check);
            select_layout = itemView.findViewById(R.id.item_magic_box_integral_pay_ways_layout);

        }
    }
}
