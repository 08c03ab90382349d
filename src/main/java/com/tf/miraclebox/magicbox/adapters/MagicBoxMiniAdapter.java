/*
 * Binds MagicBoxGoodsInfo.GoodDetail items into a RecyclerView, each row showing the item's image,
 * a tag view and a type icon chosen from magicType. Callers fill the list through setData or
 * addData. The adapter reads the list by position modulo its size and reports a near-endless count
 * once it holds five or more items, so the rows cycle through the list. A click on the image goes
 * to the IOnItemClickListener, but only if one was set before the row was bound.
 */
package com.tf.miraclebox.magicbox.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo;
import com.tf.miraclebox.utils.ImageDisplay;

import java.util.ArrayList;

public class MagicBoxMiniAdapter extends RecyclerView.Adapter<MagicBoxMiniAdapter.IIAViewHolder> {

    private Context mContext;
    /**
     * Starts empty so getItemCount and addData work before any setData. setData(list) stores the
     * caller's own list, so later addData calls also change that list.
     */
    private ArrayList<MagicBoxGoodsInfo.GoodDetail> fileInfo = new ArrayList<>();

    public MagicBoxMiniAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public void setData(ArrayList<MagicBoxGoodsInfo.GoodDetail> timeData) {
        fileInfo = timeData;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<MagicBoxGoodsInfo.GoodDetail> list) {
        fileInfo.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without any notify call, so the new row appears only after a later notify, such as
     * one from another setData or addData.
     */
    public void addData(MagicBoxGoodsInfo.GoodDetail detail) {
        fileInfo.add(detail);
    }



    public void setData(MagicBoxGoodsInfo.GoodDetail detail) {
        fileInfo.add(detail);
        notifyItemInserted(fileInfo.size());
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MagicBoxMiniAdapter.IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_magic_box_mini, parent, false);
        IIAViewHolder IIAViewHolder = new IIAViewHolder(itemView);
        return IIAViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MagicBoxMiniAdapter.IIAViewHolder holder, int position) {
        // The modulo maps the large virtual positions back to real items: with 6 items, position
        // 13 gives 13 % 6 = 1, the second item. An empty list never gets here because the count is
        // then 0.
        MagicBoxGoodsInfo.GoodDetail indexTimeSquareFile = fileInfo.get(position % fileInfo.size());
        bind(holder, indexTimeSquareFile, position);
    }

    @Override
    public int getItemCount() {

        // With five or more items the list repeats endlessly
        if (fileInfo.size() < 5) {
            return fileInfo.size();
        } else {
            // Below five items the count is exactly the list size, so an empty list binds nothing.
            // From five items up, each of the Integer.MAX_VALUE virtual rows is wrapped to a real
            // item by onBindViewHolder.
            return Integer.MAX_VALUE;
        }

    }

    public void bind(@NonNull MagicBoxMiniAdapter.IIAViewHolder holder, final MagicBoxGoodsInfo.GoodDetail itemData, int position) {

        holder.timeHeaderTag.setVisibility(View.VISIBLE);

        ImageDisplay.INSTANCE.display(holder.timeHeader, itemData.magicImg, 4, 0);

        // Types 1 to 5 each pick one drawable. Any other value sets no icon here, so the ImageView
        // keeps whatever the recycled holder showed before.
        switch (itemData.getMagicType()) {
            case 1:
                holder.timeType.setImageResource(R.drawable.icon_magic_box_info_goods_chuans);
                break;
            case 2:
                holder.timeType.setImageResource(R.drawable.icon_magic_box_info_goods_shis);
                break;
            case 3:
                holder.timeType.setImageResource(R.drawable.icon_magic_box_info_goods_xiy);
                break;
            case 4:
                holder.timeType.setImageResource(R.drawable.icon_magic_box_info_goods_put);
                break;
            case 5:
                holder.timeType.setImageResource(R.drawable.icon_magic_box_info_goods_yinc);
                break;


        }

        // The listener is read at bind time, so rows bound before setOnItemClickListener get no
        // click handler until they are bound again. The click handler captures itemData, so a
        // click reports the item this holder was bound to.
        if (mIOnItemClickListener != null) {
            holder.timeHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.onItemViewClick(itemData);
                    }

                }
            });
        }

    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        ImageView timeHeader;
        ImageView timeType;
        View timeHeaderTag;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            timeHeader = itemView.findViewById(R.id.item_magic_box_mini_logo);
            timeType = itemView.findViewById(R.id.item_magic_box_mini_type);
            timeHeaderTag = itemView.findViewById(R.id.item_magic_box_mini_logo_tag);
        }
    }


    /**
     * Changes the margins only when the view's layout params support margins, then calls
     * requestLayout so the new values are applied. Any other view is left as it is.
     */
    public void setMargins(View v, int start, int top, int end, int bottom) {

        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(start, top, end, bottom);

            v.requestLayout();
        }
    }

    protected IOnItemClickListener mIOnItemClickListener;

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mIOnItemClickListener = listener;
    }

    public interface IOnItemClickListener {

        void onItemViewClick(MagicBoxGoodsInfo.GoodDetail itemData);
    }


}
