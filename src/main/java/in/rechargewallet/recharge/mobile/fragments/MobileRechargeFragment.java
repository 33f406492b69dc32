package in.rechargewallet.recharge.mobile.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.FragmentTabAdapter;
import in.rechargewallet.recharge.operator.fragment.PostpaidFragment;
import in.rechargewallet.recharge.operator.fragment.PrepaidFragment;

/**
 * Mobile tab of the retailer's home screen: prepaid and postpaid recharge as two inner tabs.
 */
public class MobileRechargeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mobile_recharge, container, false);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.mobileViewpager);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.mobileTabs);
        // The pages are children of this fragment, so they use the child fragment manager.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        adapter.addFragment(new PrepaidFragment(), "Prepaid");
        adapter.addFragment(new PostpaidFragment(), "Postpaid");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }
}
