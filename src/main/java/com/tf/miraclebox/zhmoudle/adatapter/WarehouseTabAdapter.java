/*
 * A ViewPager2 adapter with exactly two pages. Each page is a WareHouseOrdersInfoChildFragment
 * built from the order status given at construction plus the value 1 or 2 for its position.
 */
package com.tf.miraclebox.zhmoudle.adatapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tf.miraclebox.zhmoudle.fragment.warehouse.WareHouseOrdersInfoChildFragment;

import java.util.ArrayList;
import java.util.List;

public class WarehouseTabAdapter extends FragmentStateAdapter {
    /**
     * Filled with 1 and 2 in the constructor and never changed in this class, so there are always
     * two pages.
     */
    List<Integer> list = new ArrayList<>();

    int orderStatus = 0;

    public WarehouseTabAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, int orderStatus) {
        super(fragmentManager, lifecycle);
        this.orderStatus = orderStatus;
        list.add(1);
        list.add(2);
    }

    @NonNull
    @Override
    public Fragment createFragment(int i) {

        // Position 0 creates newInstance(orderStatus, 1) and position 1 creates
        // newInstance(orderStatus, 2).
        return WareHouseOrdersInfoChildFragment.newInstance(orderStatus, list.get(i));
    }

    @Override
    public int getItemCount() {

        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
