/*
 * Binds a list of shipping addresses to item_layout_address rows and decides which row's checkbox
 * is ticked and which row shows the default badge. Both constructors compare the given addresBean
 * against the list to set isdefult, and the four-argument one also stores a selected id and reads
 * the stored default from AppDatas. convert applies three layers in order: the checkindex
 * fallback, then the match against addresBean, then the selectid and def rules. Each layer can
 * overwrite the checkbox and badge state left by the one before it. getSelectBean reads back the
 * flags that convert wrote into the items.
 */
package com.tf.miraclebox.zhmoudle.adatapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tf.miraclebox.R;
import com.tf.miraclebox.entity.shopbeandata.AddresBean;
import com.tf.miraclebox.zhmoudle.activity.AddressListActivity;
import com.tf.miraclebox.zhmoudle.activity.SaveAddresActivity;
import com.tf.miraclebox.zhmoudle.utils.AppDatas;

import java.util.List;

public class AddressAdatapter extends BaseQuickAdapter<AddresBean, BaseViewHolder> {

    /**
     * Only whether this is non-null matters here: when set, convert wires the row and edit-icon
     * taps that open other activities. Its click method is not called anywhere in this class.
     */
    AddressItemListener addressItemListener;
    /**
     * True when addresBean's id equals some item's id; it decides whether the addresBean match or
     * the checkindex position drives the checkbox.
     */
    Boolean isdefult = false;

    /**
     * Row position that gets ticked when no match exists; it starts at the first row and moves to
     * the matched row's index during binding.
     */
    int checkindex = 0;
    AddresBean addresBean;
    Boolean showselect;

    /**
     * -1 means no explicit selection; any other value makes convert tick only the row whose id
     * equals it.
     */
    long selectid = -1;
    AddresBean def;

    public AddressAdatapter(Boolean showselect, @Nullable List<AddresBean> data, AddresBean addresBean) {
        super(R.layout.item_layout_address, data);
        this.addresBean = addresBean;
        this.showselect = showselect;
        // Ids are compared as ints, so ids 7 and 7 match, and items with a null id are skipped.
        // data is iterated directly, so it must be non-null whenever addresBean has an id.
        if (addresBean != null && addresBean.getId() != null) {
            for (AddresBean bean : data) {
                if (bean.getId() != null) {
                    if (addresBean.getId().intValue() == bean.getId()) {
                        isdefult = true;
                    }
                }
            }
        }
    }

    public AddressAdatapter(Boolean showselect, @Nullable List<AddresBean> data, AddresBean addresBean, long selectid) {
        super(R.layout.item_layout_address, data);
        this.selectid = selectid;
        this.addresBean = addresBean;
        this.showselect = showselect;
        if (addresBean != null && addresBean.getId() != null) {
            for (AddresBean bean : data) {
                if (bean.getId() != null) {
                    if (addresBean.getId().intValue() == bean.getId()) {
                        isdefult = true;
                    }
                }
            }
        }
        // Only this constructor loads the default, so with the three-argument form def stays null
        // and convert hides every default badge.
        def = AppDatas.INSTANCE.getDefultAddres();
    }

    public void setAddressItemListener(AddressItemListener addressItemListener) {
        this.addressItemListener = addressItemListener;
    }

    /**
     * Returns the first item whose ischeckbox flag is set. convert sets that flag only when
     * selectid is given; otherwise the first item is returned, or null for an empty list.
     */
    public AddresBean getSelectBean() {
        AddresBean result = null;
        for (AddresBean bean : getData()) {
            if (bean.isIscheckbox()) {
                result = bean;
                break;
            }
        }
        if (result == null) {
            if (getData() != null && !getData().isEmpty()) {
                result = getData().get(0);
            }
        }
        return result;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddresBean item) {
        helper.setText(R.id.tv_addres_name, item.getUserName());
        helper.setText(R.id.tv_addres_phone, item.getMobile());
        helper.setText(R.id.city, item.getAddress());
        // The delete button stays hidden unless an item-child click listener is registered.
        helper.setGone(R.id.tv_delete, getOnItemChildClickListener() == null);
        if (addressItemListener != null) {
            // A row tap opens the address list in select mode with request code 113. It passes the
            // list's first entry and that entry's id, and uses the tapped item only when the data
            // is empty.
            helper.itemView.setOnClickListener(view -> {
                Activity context = (Activity) getContext();
                Intent intent = new Intent(getContext(), AddressListActivity.class);
                intent.putExtra("isselect", true);
                if (getData() != null && !getData().isEmpty()) {
                    intent.putExtra("data", getData().get(0));
                    intent.putExtra("selectid", getData().get(0).getId());
                } else {
                    intent.putExtra("data", item);
                    if (item != null) {
                        intent.putExtra("selectid", item.getId());
                        Log.i("selectid", "convert " + item.getId());
                    } else {
                        Log.i("selectid", "convert ==null");
                    }

                }
                context.startActivityForResult(intent, 113);
            });
            // The edit icon opens SaveAddresActivity with this row's item, using the same request
            // code 113.
            helper.getView(R.id.iv_edit).setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), SaveAddresActivity.class);
                intent.putExtra("data", item);
                Activity context = (Activity) getContext();
                context.startActivityForResult(intent, 113);
            });
        }

        CheckBox box = helper.findView(R.id.checkbox);
        if (showselect) {
            box.setVisibility(View.VISIBLE);
        } else {
            box.setVisibility(View.GONE);
        }
        // Without a match, the row at checkindex (0 by default) is ticked. Nothing in this step
        // unticks the other rows, so they keep whatever state the view already had.
        if (!isdefult) {
            if (getData().indexOf(item) == checkindex) {
                box.setChecked(true);
            }
        }
        if (addresBean == null) {
            helper.setVisible(R.id.iv_addres_defulte, false);
            if (isdefult) {
                box.setChecked(false);
            }
        } else {
            if (addresBean.getId() == null) {
                helper.setVisible(R.id.iv_addres_defulte, false);
                if (isdefult) {
                    box.setChecked(false);
                }
            } else {
                // The matching row shows the badge. When isdefult is true it also takes the tick
                // and becomes checkindex, and every other row is unticked. item.getId() must be
                // non-null here.
                if (addresBean.getId().intValue() == item.getId().intValue()) {
                    helper.setVisible(R.id.iv_addres_defulte, true);
                    if (isdefult) {
                        box.setChecked(true);
                        checkindex = getData().indexOf(item);
                    }
                } else {
                    if (isdefult) {
                        box.setChecked(false);
                    }
                    helper.setVisible(R.id.iv_addres_defulte, false);
                }
            }
        }

        // An explicit selection overrides everything above. For example, selectid 12 ticks only
        // the row with id 12 and records this in the item's ischeckbox flag for getSelectBean. The
        // badge then follows def's id instead of addresBean's.
        if (selectid != -1) {
            item.setIscheckbox(false);
            if (selectid == item.getId()) {
                box.setChecked(true);
                item.setIscheckbox(true);
            } else {
                box.setChecked(false);
                item.setIscheckbox(false);
            }
            if (def != null) {
                if (def.getId().longValue() == item.getId().longValue()) {
                    helper.setVisible(R.id.iv_addres_defulte, true);
                } else {
                    helper.setVisible(R.id.iv_addres_defulte, false);
                }
            }
        }
        // Without a stored default the badge is always hidden, whatever addresBean holds.
        if (def == null) {
            helper.setVisible(R.id.iv_addres_defulte, false);
        }
    }

    public interface AddressItemListener {
        public void click(boolean isdeult, int position, View view);
    }
}
