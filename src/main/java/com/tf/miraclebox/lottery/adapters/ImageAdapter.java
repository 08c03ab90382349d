/*
 * Loads a list of image URLs into rows through the shared ImageDisplay helper, each row an
 * ImageView inside a RelativeLayout. Every row after the first gets a left margin of -15 pixels,
 * pulling it over its neighbour, while the first row is reset to zero margins. The URL list is
 * filled by setData, either swapped in whole or grown one entry at a time.
 */
package com.tf.miraclebox.lottery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.utils.ImageDisplay;

import java.util.ArrayList;

/**
 * 商品详情图片
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.IIAViewHolder> {

    private Context mContext;
    private ArrayList<String> fileInfo = new ArrayList<>();


    public ImageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(ArrayList<String> data) {
        fileInfo = data;
    }
    public void setData(String url) {
        // Appends one URL and rebinds every row through notifyDataSetChanged.
        fileInfo.add(url);
        notifyItemInserted(fileInfo.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_goods_info_photo, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        String item_i = fileInfo.get(position);
        ImageDisplay.INSTANCE.display(holder.image,item_i, 20,0);
        // Margins are set in both branches because a holder first used at position 3 and later
        // recycled to position 0 would otherwise keep the -15 left margin.
        if(position != 0){
            setMargins(holder.image_layout, -15, 0, 0, 0);
        } else {
            setMargins(holder.image_layout, 0, 0, 0, 0);
        }
    }

    /**
     * Changes margins only when the view's layout params are MarginLayoutParams; for any other
     * params type it does nothing. Values are raw pixels, and requestLayout makes the new margins
     * apply on the next layout pass.
     */
    public void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    public void bind(@NonNull IIAViewHolder holder, String item) {
    }

    /**
     * Caches the image and its wrapping layout so onBindViewHolder can reach both without repeated
     * lookups.
     */
    static class IIAViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        RelativeLayout image_layout;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_goods_info_image);
            image_layout = (RelativeLayout) itemView.findViewById(R.id.iv_goods_info_image_layout);
        }
    }
}
