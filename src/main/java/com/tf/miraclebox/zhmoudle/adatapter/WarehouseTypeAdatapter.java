/*
 * Renders the warehouse type tabs and highlights the one whose title equals selectText. Selection
 * is matched by title, so beans that share a title are highlighted together. A click stores the
 * clicked title, marks that row at once and, when a listener is set, notifies it and then redraws
 * every row. setSelectViewByPotison lets a caller move the selection by index, and it redraws only
 * when the title actually changes.
 */
package com.tf.miraclebox.zhmoudle.adatapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.miraclebox.R;
import com.tf.miraclebox.entity.shopbeandata.WareHouseTypeBean;

import java.util.List;

public class WarehouseTypeAdatapter extends BaseQuickAdapter<WareHouseTypeBean, BaseViewHolder> {
    private OnTypeClickListenr onTypeClickListenr;
    private int select_textcolor = Color.parseColor("#2FE2DC");
    private int def_textcolor = Color.parseColor("#DAE1E1");

    /**
     * The starting selection is the item titled "待提货". When no item has that title, nothing is
     * highlighted until a click or a call to setSelectViewByPotison.
     */
    private String selectText = "待提货";

    public WarehouseTypeAdatapter(List<WareHouseTypeBean> data) {
        super(R.layout.item_warehouse_type_item, data);
    }

    public void setOnTypeClickListenr(OnTypeClickListenr onTypeClickListenr) {
        this.onTypeClickListenr = onTypeClickListenr;
    }

    public void setSelectViewByPotison(int position) {
        // position must be a valid index into getData(). Choosing the already selected title
        // returns without a redraw.
        if (selectText.equals(getData().get(position).getTitle())) {
            return;
        } else {
            selectText = getData().get(position).getTitle();

            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, WareHouseTypeBean wareHouseTypeBean) {
        baseViewHolder.setText(R.id.tv_view, wareHouseTypeBean.getTitle());

        // The selected row gets the select_res icon, the highlight color and the background image;
        // every other row gets the res icon and the default color.
        if (selectText.equals(wareHouseTypeBean.getTitle())) {
            baseViewHolder.setImageResource(R.id.iv_type_icon, wareHouseTypeBean.getSelect_res());
            baseViewHolder.setTextColor(R.id.tv_view, select_textcolor);
            baseViewHolder.setVisible(R.id.iv_select_bg, true);
        } else {
            baseViewHolder.setImageResource(R.id.iv_type_icon, wareHouseTypeBean.getRes());
            baseViewHolder.setTextColor(R.id.tv_view, def_textcolor);
            baseViewHolder.setVisible(R.id.iv_select_bg, false);
        }

        // The click recolors only this holder straight away, and its icon is not swapped. The full
        // refresh that clears the old highlight runs only when a listener is set.
        baseViewHolder.itemView.setOnClickListener(view -> {

            selectText = wareHouseTypeBean.getTitle();
            baseViewHolder.setTextColor(R.id.tv_view, select_textcolor);
            baseViewHolder.setVisible(R.id.iv_select_bg, true);
            if (onTypeClickListenr != null) {
                onTypeClickListenr.onClick(wareHouseTypeBean);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Called with the clicked bean before the list is redrawn.
     */
    public interface OnTypeClickListenr {
        public void onClick(WareHouseTypeBean wareHouseTypeBean);
    }
}
