/*
 * Shows one ShopBean in a dialog with its image, its title, a quantity picker that starts at 1 and
 * its original price formatted with a yuan sign. When the user taps commit, the dialog passes the
 * commit view, the item id as a string, the price view and the chosen quantity to the
 * NetMoneyInterface callback, if one is set, and then closes. The callback field is read at click
 * time, so setting it any time before the tap is enough. Tapping the exit icon or the backdrop
 * closes the dialog without calling the callback.
 */
package com.tf.miraclebox.zhmoudle.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.entity.shopbeandata.ShopBean;
import com.tf.miraclebox.zhmoudle.base.BaseDialog;
import com.tf.miraclebox.zhmoudle.utils.DataToStringUtlis;
import com.tf.miraclebox.zhmoudle.utils.ImagUtlis;
import com.tf.miraclebox.zhmoudle.view.NumbView;

public class ShoppingInfoDialog extends BaseDialog {

    private ShopBean shopBean;
    long youfei = 0;
    NetMoneyInterface netMoneyInterface;

    public ShopBean getShopBean() {
        return shopBean;
    }

    public void setShopBean(ShopBean shopBean) {
        this.shopBean = shopBean;
    }

    public ShoppingInfoDialog(ShopBean shopBean, Context context) {
        super(context);
        this.shopBean = shopBean;
    }

    public long getYoufei() {
        return youfei;
    }

    public void setYoufei(long youfei) {
        this.youfei = youfei;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_shopping_info;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_exit).setOnClickListener(view -> {
            this.dismiss();
        });
        // A tap on the backdrop closes the dialog. Taps on the content panel are swallowed, so
        // they don't close it.
        findViewById(R.id.rootview).setOnClickListener(view -> {
            this.dismiss();
        });

        // Swallow clicks on the content so they don't reach the root view
        findViewById(R.id.cl_contview).setOnClickListener(v -> {

        });

        ImageView iv_img = findViewById(R.id.iv_img);
        NumbView nubview = findViewById(R.id.nubview);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_youfei = findViewById(R.id.tv_youfei);
        TextView tv_price = findViewById(R.id.tv_price);
        TextView tv_commit = findViewById(R.id.tv_commit);
        // With a null bean the views keep their layout defaults and commit gets no listener, so
        // tapping it does nothing.
        if (shopBean != null) {
            ImagUtlis.loadNetUrl(getContext(), iv_img, shopBean.getGoodImg());
            tv_title.setText(shopBean.title);
            nubview.setNumb(1);
            // The price shown is the unit originPrice only. It is not multiplied by the quantity
            // in nubview.
            tv_price.setText("￥"+DataToStringUtlis.INSTANCE.getShoppingPic(shopBean.originPrice));

            tv_commit.setOnClickListener(v -> {

                // With no callback set, commit just closes the dialog.
                if (netMoneyInterface!=null){
              // The id is turned into a string by concatenation. The quantity is read from nubview
              // at tap time, not when the dialog opened.
              netMoneyInterface.getNetMoney(tv_commit,shopBean.id+"",tv_price,nubview.getNumb());

                }
                this.dismiss();
            });


        }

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
        return 0.5f;
    }


    public void setNetMoneyInterface(NetMoneyInterface netMoneyInterface) {
        this.netMoneyInterface = netMoneyInterface;
    }

    /**
     * Receives the commit and price views along with the item id and the quantity chosen in the
     * dialog.
     */
    public interface NetMoneyInterface{

        void getNetMoney(TextView tv_commit, String s, TextView tv_price, int numb);
    }



}
