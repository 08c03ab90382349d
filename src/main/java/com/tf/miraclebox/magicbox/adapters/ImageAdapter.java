/*
 * Displays a list of image strings, one per row, each loaded through ImageDisplay with fixed extra
 * arguments. Every row after the first gets a left margin of -15 pixels, shifting it toward the
 * row before, while the first row is reset to no margin. Rows come either from swapping in a whole
 * list or from appending one string at a time.
 */
package com.tf.miraclebox.magicbox.adapters;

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

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.IIAViewHolder> {
    private Context mContext;
    private ArrayList<String> fileInfo = new ArrayList<>();


    public ImageAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Stores the caller's list itself and does not notify, so call it before the adapter is shown
     * or notify afterwards; later edits to that list appear on the next bind.
     */
    public void setData(ArrayList<String> fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setData(String fileInfo) {
        this.fileInfo.add(fileInfo);
        notifyItemInserted(this.fileInfo.size());
        // The full rebind redraws every row, so margins are reapplied for all positions after the
        // append.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View timeView = LayoutInflater.from(mContext).inflate(R.layout.item_joins_photo, viewGroup, false);
        return new IIAViewHolder(timeView);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder img, int i) {

        String itemData = fileInfo.get(i);
        ImageDisplay.INSTANCE.display(img.timeHeader, itemData, 20, 0);
        if (i != 0) {
            setMargins(img.image_layout, -15, 0, 0, 0);
        } else {
            setMargins(img.image_layout, 0, 0, 0, 0);
        }


    }

    public void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params are not MarginLayoutParams are left unchanged; requestLayout
        // is needed for the new margins, given in pixels, to take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public void bind(@NonNull IIAViewHolder img, String bean) {

    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {

        ImageView timeHeader;
        RelativeLayout image_layout;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            timeHeader = itemView.findViewById(R.id.iv_goods_info_image);
            image_layout = itemView.findViewById(R.id.iv_goods_info_image_layout);


        }
    }
}
