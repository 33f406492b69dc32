/*
 * Pager adapter with nine pages of PlanListFragment, each told which plan category to list through
 * its "plans" argument. FragmentStatePagerAdapter asks getItem for a page only when it needs one.
 */
package in.rechargewallet.recharge.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import in.rechargewallet.recharge.browsPlan.PlanListFragment;

public class BrowsePlanPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    public BrowsePlanPagerAdapter(FragmentManager fm) {
        super(fm);
    }



    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged each
        // page is recreated through getItem.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        PlanListFragment planListFragment = new PlanListFragment();
        Bundle args = new Bundle();



        // The page position picks the category key, e.g. 0 gives "full", 4 gives "RATECUTTER" and
        // 8 gives "FRC". The keys are passed exactly as written here.
        switch (position){
            case 0:
                args.putString("plans", "full");
                break;
            case 1:
                args.putString("plans", "top");
                break;
            case 2:
                args.putString("plans", "2g");
                break;
            case 3:
                args.putString("plans", "3g");
                break;
            case 4:
                args.putString("plans", "RATECUTTER");
                break;
            case 5:
                args.putString("plans", "SMS");
                break;
            case 6:
                args.putString("plans", "Romaing");
                break;
            case 7:
                args.putString("plans", "COMBO");
                break;
            case 8:
                args.putString("plans", "FRC");
                break;
            default:
                // Any other position returns a fragment with no arguments. With getCount at 9 the
                // pager only asks for 0 to 8.
                return planListFragment;

        }

        planListFragment.setArguments(args);
        return planListFragment;

    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem's switch.
        return 9;
    }
}
