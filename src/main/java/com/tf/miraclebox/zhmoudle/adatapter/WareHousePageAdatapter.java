/*
 * A ViewPager2 adapter that creates one WareHouseOrdersInfoFragment for each WareHouseTypeBean.
 * Each fragment is given that bean's type, and the page count follows the list size.
 */
package com.tf.miraclebox.zhmoudle.adatapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tf.miraclebox.entity.shopbeandata.WareHouseTypeBean;
import com.tf.miraclebox.zhmoudle.fragment.warehouse.WareHouseOrdersInfoFragment;

import java.util.List;

public class WareHousePageAdatapter extends FragmentStateAdapter {
    /**
     * Must be non-null, because getItemCount calls size() without checking.
     */
    List<WareHouseTypeBean> data ;

    public WareHousePageAdatapter(List<WareHouseTypeBean> data, @NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.data = data;
    }

    @NonNull
    @Override
    public Fragment createFragment(int i) {

        // Only the bean's type reaches the fragment; its title and icons stay with the tab
        // adapter.
        return  WareHouseOrdersInfoFragment.newInstance(data.get(i).getType());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
