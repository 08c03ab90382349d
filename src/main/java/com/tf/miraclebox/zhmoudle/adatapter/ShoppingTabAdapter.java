/*
 * Supplies one ShoppingListFragment per MenuBean to a ViewPager, and only the page currently shown
 * is resumed. The page count follows the list, and a null list gives zero pages.
 */
package com.tf.miraclebox.zhmoudle.adatapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tf.miraclebox.entity.shopbeandata.MenuBean;
import com.tf.miraclebox.zhmoudle.fragment.shopping.ShoppingListFragment;

import java.util.List;

public class ShoppingTabAdapter extends FragmentStatePagerAdapter {
    List<MenuBean> list;
    int type = 0;

    public ShoppingTabAdapter(@NonNull FragmentManager fm, List<MenuBean> list, int type) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // Only the MenuBean is passed to the fragment.
        MenuBean menuBean = list.get(position);
        return ShoppingListFragment.newInstance(menuBean);
    }


    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // Every page is reported as changed, so calling notifyDataSetChanged after the list is
        // edited rebuilds the pages from its new contents.
        return POSITION_NONE;//返回 POSITION_NONE 后重新创建Fragment
    }
}
