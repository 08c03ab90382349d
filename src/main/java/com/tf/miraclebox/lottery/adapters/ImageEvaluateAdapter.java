/*
 * Shows image entries one per row and reports taps on an image to an optional listener, together
 * with the entry string and its position. The entry "defaultAdd" gets no image loading, while
 * every other string is handed to ImageDisplay as an image source. Data comes in through setData
 * or addData, which either replace the list or append to it.
 */
package com.tf.miraclebox.lottery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.utils.ImageDisplay;

import java.util.ArrayList;

/**
 * 评论图片
 */
public class ImageEvaluateAdapter extends RecyclerView.Adapter<ImageEvaluateAdapter.IIAViewHolder> {

    private Context mContext;
    /**
     * Optional; when it is null at bind time no click handler is attached to the row.
     */
    protected IOnItemClickListener mIOnItemClickListener;
    private ArrayList<String> fileInfo = new ArrayList<>();

    public ImageEvaluateAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(ArrayList<String> data) {
        fileInfo = data;
    }
    /**
     * Appends all given entries, then rebinds every row.
     */
    public void addData(ArrayList<String> data) {
        fileInfo.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Appends one entry and sends no change notification, so the view only reflects it after a
     * later notify.
     */
    public void addData(String item) {
        fileInfo.add(item);
    }
    public void setData(String item) {
        // Appends one entry, then rebinds every row through notifyDataSetChanged.
        fileInfo.add(item);
        notifyItemInserted(fileInfo.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_goods_evaluate_photo, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        String item_i = fileInfo.get(position);
        bind(holder, item_i, position);
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    public void bind(@NonNull IIAViewHolder holder, String itemData, int position) {
        // The marker string "defaultAdd" skips ImageDisplay entirely; any other string is loaded
        // into the ImageView.
        if("defaultAdd".equals(itemData)){
        }else{
            ImageDisplay.INSTANCE.display(holder.image,itemData, 4,0);
        }
        // A handler is attached only if a listener exists when the row is bound, so setting the
        // listener later reaches a row only once it is rebound.
        if (mIOnItemClickListener != null) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIOnItemClickListener != null) {
                        // position is captured at bind time, so the callback reports the index the
                        // row had when it was last bound.
                        mIOnItemClickListener.onItemViewClick(itemData, position);
                    }
                }
            });
        }
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_goods_evaluate_image);
        }
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mIOnItemClickListener = listener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface IOnItemClickListener {
        void onItemViewClick(String item, int position);
    }
}
