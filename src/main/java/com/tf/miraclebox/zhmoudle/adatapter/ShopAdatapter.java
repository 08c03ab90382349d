/*
 * Shows a mixed list of ShopBean items in two layouts: items that carry a boxBean use the mohe
 * layout, and all others use the plain goods layout. The delegate picks the type for each
 * position. convert then branches on the holder's view type and fills the image, count text, price
 * and title, either from the ShopBean's own fields or from the nested MagicBoxGoodsInfo.
 */
package com.tf.miraclebox.zhmoudle.adatapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.miraclebox.R;
import com.tf.miraclebox.entity.shopbeandata.ShopBean;
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo;
import com.tf.miraclebox.zhmoudle.utils.DataToStringUtlis;
import com.tf.miraclebox.zhmoudle.utils.ImagUtlis;

import java.util.List;

public class ShopAdatapter extends BaseDelegateMultiAdapter<ShopBean, BaseViewHolder> {
    public static final int TYPE_SHOP = 0;
    public static final int TYPE_MOHE = 1;
    Context context = null;

    public ShopAdatapter(@Nullable List<ShopBean> data, Context context) {
        super(data);
        this.context = context;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<ShopBean>() {
            @Override
            public int getItemType(@NonNull List<? extends ShopBean> data, int position) {
                // A non-null boxBean alone decides the type, so a bean that also has goods fields
                // set is still drawn as a box.
                if (data.get(position).boxBean != null) {
                    return TYPE_MOHE;
                }
                return TYPE_SHOP;
            }
        });
        // Both layouts must contain iv_item_img, tv_buy_numb, tv_youpic and title, because both
        // branches of convert write to the same ids.
        getMultiTypeDelegate().addItemType(TYPE_MOHE, R.layout.item_shop_info_mohe)
                .addItemType(TYPE_SHOP, R.layout.item_shop_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ShopBean item) {
        switch (baseViewHolder.getItemViewType()) {
            case TYPE_SHOP:
                // The goods branch reads the bean's image, attend count, origin price and title
                // directly and formats the count and price through DataToStringUtlis.
                ImageView view = baseViewHolder.getView(R.id.iv_item_img);
                ImagUtlis.loadNetUrl(context, view, item.getGoodImg());
                baseViewHolder.setText(R.id.tv_buy_numb,DataToStringUtlis.INSTANCE.getAttend(item.attendTimes));
                baseViewHolder.setText(R.id.tv_youpic, "￥" + DataToStringUtlis.INSTANCE.getShoppingPic(item.originPrice));
                baseViewHolder.setText(R.id.title, item.title);

                break;
            case TYPE_MOHE:
                MagicBoxGoodsInfo boxBean = item.boxBean;
                // When boxBean is null in this branch, nothing in the row is written.
                if (boxBean != null) {
                    // The image load is skipped when the main image is null or empty, so a
                    // recycled view then keeps the image it last showed.
                    if (boxBean.getMainImg() != null && !boxBean.getMainImg().isEmpty()) {
                        ImageView imageView = baseViewHolder.getView(R.id.iv_item_img);
                        ImagUtlis.loadNetUrl(context, imageView, boxBean.getMainImg());
                    }

                    // The open count text is shown only when nonzero; at zero the view is
                    // cleared.
                    if (boxBean.getOpentTimes() != 0) {
                        baseViewHolder.setText(R.id.tv_buy_numb, DataToStringUtlis.INSTANCE.getOpentTimes(boxBean.getOpentTimes()));
                    } else {
                        baseViewHolder.setText(R.id.tv_buy_numb, "");
                    }
                    // The box price is formatted from the coins needed and, unlike the goods
                    // price, gets no "￥" prefix.
                    baseViewHolder.setText(R.id.tv_youpic, "" + DataToStringUtlis.INSTANCE.getMohePic(boxBean.getNeedCoins()));
                    baseViewHolder.setText(R.id.title, "" + boxBean.getBoxTitle());

                }
                break;
        }

    }
}
