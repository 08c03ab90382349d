/*
 * Lists ChargePayInfo options, showing for each an amount and a sale price taken from nums and
 * price divided by 100, plus a bonus label when nums exceeds price by at least one whole unit.
 * Single selection is tracked by id in selectAmounts, with preItem naming the last item selected.
 * initSelectAmount must run after data is set and before any click, because a click on an
 * unselected row reads preItem. Each click updates the selection, rebinds all rows and then
 * reports the clicked item.
 */
package com.tf.miraclebox.magicbox.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.magicbox.bean.ChargePayInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;

public class IntegralPaySelectAmountAdapter extends RecyclerView.Adapter<IntegralPaySelectAmountAdapter.IIAViewHolder> {
    private Context mContext;
    private ArrayList<ChargePayInfo> fileInfo = new ArrayList<>();
    protected IOnItemClickListener mIOnItemClickListener;
    /**
     * The click handler keeps a single id here by removing preItem's id before adding the new one;
     * rows match by id, so two items sharing an id highlight together.
     */
    private HashSet<Integer> selectAmounts = new HashSet<>();
    ChargePayInfo preItem;


    public IntegralPaySelectAmountAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the live list, so a caller's changes affect the rows without any notify.
     */
    public ArrayList<ChargePayInfo> getData() {
        return fileInfo;
    }

    public void setData(ArrayList<ChargePayInfo> fileInfo) {
        this.fileInfo = fileInfo;
        notifyDataSetChanged();
    }

    public void initSelectAmount() {
        // Throws IndexOutOfBoundsException on an empty list; only the set changes, so the first
        // row shows as selected at its next bind.
        preItem = fileInfo.get(0);
        selectAmounts.add(fileInfo.get(0).id);
    }


    public void setData(ChargePayInfo data) {
        fileInfo.add(data);
        notifyItemInserted(this.fileInfo.size());
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View timeView = LayoutInflater.from(mContext).inflate(R.layout.item_integral_pay_select, viewGroup, false);
        return new IIAViewHolder(timeView);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder img, int i) {

        ChargePayInfo itemData = fileInfo.get(i);
        bind(img, itemData, i);


    }


    @Override
    public int getItemCount() {
        return fileInfo.size();
    }


    public void bind(@NonNull IIAViewHolder img, ChargePayInfo bean, int position) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // Integer division truncates: with price 600 and nums 750, amountMain is 6 and amountAll
        // 7, so discountValue is 1 and the label shows +1; with nums 650 both are 6 and the label
        // is hidden.
        int amountMain = bean.price / 100;
        int amountAll = bean.nums / 100;
        int discountValue = amountAll - amountMain;
        if (discountValue <= 0) {
            img.pay_discounts.setVisibility(View.GONE);
        } else {
            img.pay_discounts.setVisibility(View.VISIBLE);
            img.pay_discounts.setText("+" + discountValue + "神奇石");
        }
        // Below 100 an integer division would give 0, so both values are divided as floats
        // instead, e.g. nums 50 shows 0.5.
        if (bean.nums < 100) {
            float amount = bean.nums * 1.0F / 100.0F;
            float price = bean.price * 1.0F / 100.0F;

            img.pay_sale.setText("售价" + price + "元");
            img.withdraw_amount.setText("" + amount);
        } else {
            // From 100 up both values are truncated to whole units, e.g. nums 1050 shows 10.
            int amount = bean.nums / 100;
            int price = bean.price / 100;

            img.pay_sale.setText("售价" + price + "元");
            img.withdraw_amount.setText("" + amount);
        }

        Log.i("LWSAA", "DDD:contains::" + selectAmounts.contains(bean.id));
        if (selectAmounts.contains(bean.id)) {
            img.select_layout.setBackgroundResource(R.drawable.icon_magic_pay_selected);
        } else {
            img.select_layout.setBackgroundResource(R.drawable.icon_magic_pay_unselected);
        }

        img.select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the selected row clears the selection, leaving none chosen while
                // preItem still points at it; clicking another row swaps the old id for the new
                // one.
                if (selectAmounts.contains(bean.id)) {
                    // Removal here is by value; if selectAmounts became a List, an int id would be
                    // taken as an index instead.
                    selectAmounts.remove(bean.id);
                } else {
                    selectAmounts.remove(preItem.id);
                    preItem = bean;
                    selectAmounts.add(bean.id);
                }
                // Rebinds every row so the previously selected row loses its selected background.
                notifyDataSetChanged();
                if (mIOnItemClickListener != null) {
                    // Called after every click, whether the click selected or cleared this item.
                    mIOnItemClickListener.onItemViewClick(bean);
                }
            }
        });

    }

    /**
     * 添加点击事件监听
     */
    public interface IOnItemClickListener {
        void onItemViewClick(ChargePayInfo t);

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

        ConstraintLayout select_layout;
        TextView withdraw_amount;
        TextView pay_sale;
        TextView pay_discounts;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            select_layout = itemView.findViewById(R.id.item_integral_pay_select_layout);
            withdraw_amount = itemView.findViewById(R.id.item_integral_pay_amount);
            pay_sale = itemView.findViewById(R.id.item_integral_pay_sale);
            pay_discounts = itemView.findViewById(R.id.item_integral_pay_discounts);

        }
    }
}
