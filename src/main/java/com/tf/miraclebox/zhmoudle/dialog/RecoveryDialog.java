/*
 * Confirms recycling a list of order items. It animates in from the bottom with a light dim and
 * shows the item count and total recycle value. The user can continue, cancel, or open
 * MagicRecyclesActivity to review the items. The value is recomputed on every show from each
 * item's order price and the configured back-discount percentage. The list is shared with the
 * caller and must be non-null.
 */
package com.tf.miraclebox.zhmoudle.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.entity.shopbeandata.OrdersBean;
import com.tf.miraclebox.magicbox.activitys.MagicRecyclesActivity;
import com.tf.miraclebox.utils.CommonInfo;
import com.tf.miraclebox.utils.CommonUtil;
import com.tf.miraclebox.widget.RSpannableTextView;
import com.tf.miraclebox.zhmoudle.base.BaseDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecoveryDialog extends BaseDialog {
    RecoveryListenr recoveryListenr;
    private RSpannableTextView rspannabletextview;
    // 回收价格
    private TextView magic_recycle_open_price;
    private TextView magic_recycle_open_look;
    /**
     * Replaced by the constructor or setList. show reads whatever list is current, so calling
     * setList between shows changes the count and the total.
     */
    List<OrdersBean.OrderItemBean> list = new ArrayList<>();

    private int wareHouseType;

    public void setRecoveryType(int wareHouseType) {
        this.wareHouseType = wareHouseType;
    }

    public void setRecoveryListenr(RecoveryListenr recoveryListenr) {
        this.recoveryListenr = recoveryListenr;
    }

    public RecoveryDialog(Context context, List<OrdersBean.OrderItemBean> list) {
        super(context);
        this.list = list;
    }


    public List<OrdersBean.OrderItemBean> getList() {
        return list;
    }

    public void setList(List<OrdersBean.OrderItemBean> list) {
        this.list = list;
    }

    @Override
    protected void initViews() {
        rspannabletextview = findViewById(R.id.magic_recycle_open_warehouse);
        magic_recycle_open_price = findViewById(R.id.magic_recycle_open_price);
        magic_recycle_open_look = findViewById(R.id.magic_recycle_open_look);
        findViewById(R.id.magic_recycle_open_continue_cvt).setOnClickListener(v -> {
            // Continue and cancel close the dialog only when a listener is set; without one, both
            // buttons do nothing.
            if (recoveryListenr != null) {

                recoveryListenr.onRecovery(list);
                dismiss();
            }
        });
        findViewById(R.id.magic_recycle_open_cancel).setOnClickListener(v -> {
            if (recoveryListenr != null) {
                recoveryListenr.onCanle();
                dismiss();
            }
        });
        magic_recycle_open_look.setOnClickListener(v -> {
            // Writes each item's order price into its goods info as text before the list is
            // serialized for the review screen. This changes the caller's items in place.
            for (OrdersBean.OrderItemBean orderItemBean : list) {
                orderItemBean.getGoodsInfo().setNeedCoins(orderItemBean.getOrderPrice() + "");
            }
            Intent intent = new Intent(getContext(), MagicRecyclesActivity.class);
            OrdersBean ordersBean = new OrdersBean();
            ordersBean.setList(list);
            // The activity receives the list as a string built by entity2String under the key
            // ordersBeanJson, and the dialog stays open behind it.
            intent.putExtra("ordersBeanJson", CommonUtil.Companion.entity2String(ordersBean));
            getContext().startActivity(intent);

        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean IsCancelable() {
        return true;
    }

    @Override
    protected int getAnmationStyle() {
        return R.style.BottomDialogAnimation;
    }

    @Override
    protected float getDimAmount() {
        return 0.1f;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.dialog_layout_recovery;
    }

    public void show() {
        super.show();
        // super.show() runs onCreate on the first show, so the views are normally bound by this
        // point.
        if (rspannabletextview != null) {
            rspannabletextview.setText("回收商品" + list.size() + "件");
        }
        BigDecimal amount = new BigDecimal(0);
        String backPersent = "" + CommonInfo.INSTANCE.getAppConfig().getBackDiscount();
        // The configured percentage becomes a fraction; for example, 80 gives 0.8.
        BigDecimal discount = new BigDecimal(backPersent).divide(new BigDecimal(100));
        CommonInfo.INSTANCE.getAppConfig().getDiscount();
        // 加所有回收商品的总额
        for (OrdersBean.OrderItemBean orderItemBean : list) {
            // Each price is scaled by that fraction. For example, prices 1000 and 500 at 80
            // percent sum to 1200.
            amount = amount.add(new BigDecimal(orderItemBean.getOrderPrice()).multiply(discount));
        }

        if (magic_recycle_open_price != null) {
            // The sum is divided by 100 and rounded half-down to two places, so 1200 displays as
            // 12.00 and an empty list shows 0.00.
            magic_recycle_open_price.setText(amount.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN).toString());
        }
    }

    public interface RecoveryListenr {
        public void onRecovery(List<OrdersBean.OrderItemBean> list);

        public void onCanle();
    }
}
