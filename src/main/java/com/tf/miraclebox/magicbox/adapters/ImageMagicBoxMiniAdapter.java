/*
 * Shows each GoodDetail's magicImg as a small image through ImageDisplay with fixed extra
 * arguments. Every row except the first also shows a tag view, which the first row hides. When a
 * click listener is registered, tapping an image passes that image string and its position to it.
 * Data arrives by replacing the list or appending to it, and not every entry point notifies the
 * view.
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

public class ImageMagicBoxMiniAdapter extends RecyclerView.Adapter<ImageMagicBoxMiniAdapter.IIAViewHolder> {
    private Context mContext;
    private ArrayList<MagicBoxGoodsInfo.GoodDetail> fileInfo = new ArrayList<>();
    protected IOnItemClickListener mIOnItemClickListener;


    public ImageMagicBoxMiniAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Keeps the caller's list itself and does not notify, so call it before the adapter is shown
     * or notify afterwards.
     */
    public void setData(ArrayList<MagicBoxGoodsInfo.GoodDetail> fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void addData(ArrayList<MagicBoxGoodsInfo.GoodDetail> fileInfo) {
        // Appends in place to whichever list is current, which may be the one a caller passed to
        // setData.
        this.fileInfo.addAll(fileInfo);
        notifyDataSetChanged();
    }

    /**
     * Appends without any notify call, so the new row is not shown until some later notify.
     */
    public void addData(MagicBoxGoodsInfo.GoodDetail fileInfo) {
        this.fileInfo.add(fileInfo);

    }

    public void setData(MagicBoxGoodsInfo.GoodDetail fileInfo) {
        this.fileInfo.add(fileInfo);
        notifyItemInserted(this.fileInfo.size());
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View timeView = LayoutInflater.from(mContext).inflate(R.layout.item_magic_box_mini_photo, viewGroup, false);
        return new IIAViewHolder(timeView);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder img, int i) {

        MagicBoxGoodsInfo.GoodDetail itemData = fileInfo.get(i);
        bind(img, itemData.magicImg, i);


    }

    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public void bind(@NonNull IIAViewHolder img, String bean, int position) {
        ImageDisplay.INSTANCE.display(img.timeHeader, bean, 4, 0);

        if (position != 0) {
            img.timeHeaderTag.setVisibility(View.VISIBLE);
        } else {
            // Set to GONE rather than left alone because holders are reused; a holder that showed
            // the tag at a later position would otherwise keep it at position 0.
            img.timeHeaderTag.setVisibility(View.GONE);
        }
        // Click handling is attached only when a listener exists at bind time, so a listener set
        // after rows are bound reaches them only once they are rebound.
        if (mIOnItemClickListener != null) {
            {
                img.timeHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mIOnItemClickListener != null) {
                            // Passes the position captured at this bind, not the holder's current
                            // adapter position.
                            mIOnItemClickListener.onItemViewClick(bean, position);
                        }
                    }
                });
            }
        }

    }


    @Override
    public int getItemCount() {
        return fileInfo.size();
    }


    /**
     * 添加点击事件监听
     */
    interface IOnItemClickListener {
        /**
         * Receives the clicked image string and the position it was bound at; the enclosing
         * interface is not public, so only classes in this package can implement it.
         */
        void onItemViewClick(String t, int position);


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

        ImageView timeHeader;
        View timeHeaderTag;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            timeHeader = itemView.findViewById(R.id.item_magic_box_mini_photo);
            timeHeaderTag = itemView.findViewById(R.id.item_magic_box_mini_photo_tag);


        }
    }
}
