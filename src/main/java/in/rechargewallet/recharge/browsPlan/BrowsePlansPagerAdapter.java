/*
 * Supplies the two DTH plan pages to the ViewPager. Each page is a PlanListFragment whose "plans"
 * argument names the list it shows.
 */
package in.rechargewallet.recharge.browsPlan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class BrowsePlansPagerAdapter extends FragmentStatePagerAdapter {

    public BrowsePlansPagerAdapter(FragmentManager fm) {
        super( fm );
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and rebuild every page whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        PlanListFragment frag = new PlanListFragment();
        Bundle bundle = new Bundle();
        // Positions 0 and 1 map to the exact strings PlanListFragment compares against. getCount
        // keeps the pager to those two positions.
        switch (position) {
            case 0:
                bundle.putString( "plans", "Add-On Pack" );
                frag.setArguments( bundle );
                break;
            case 1:
                bundle.putString( "plans", "Plans" );
                frag.setArguments( bundle );
                break;

        }
        return frag;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
