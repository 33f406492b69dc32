/*
 * Serves pager pages from two parallel lists. addFragment appends a fragment and its tab title at
 * the same index, getItem and getPageTitle read that index back, and getCount uses the size of the
 * fragment list.
 */
package in.rechargewallet.recharge.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Index i here pairs with index i in fragments, so a position past the end of either list
     * throws from get.
     */
    private final List<String> titles = new ArrayList<>();


    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
