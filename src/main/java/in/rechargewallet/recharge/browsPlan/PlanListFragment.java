/*
 * Shows one list of recharge plans inside the browse-plans pager. When its view is created it
 * reads its own "plans" argument and the host activity's plansResponse and btnClick extras. It
 * parses the JSON with Gson into PlanCategories for Mobile or RechargePlanList for DTH, then picks
 * the sub-list the argument names. One of three show methods binds the matching adapter to the
 * ListView.
 */
package in.rechargewallet.recharge.browsPlan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.AddOnAdapter;
import in.rechargewallet.recharge.adapter.DthPlanAdapter;
import in.rechargewallet.recharge.adapter.PlanAdapter;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.AddOnPack;
import in.rechargewallet.recharge.model.PlanCategories;
import in.rechargewallet.recharge.model.RechargePlan;
import in.rechargewallet.recharge.model.RechargePlanList;
import in.rechargewallet.recharge.model.TopupPlan;
import in.rechargewallet.recharge.progress.ProgressHelper;

import java.util.List;

public class PlanListFragment extends Fragment {


    ListView listView;
    ProgressHelper progressHelper;
    DialogHelper messageHelper;
    String plansResponse = "";
    DebugLogger logger = new DebugLogger();
    Bundle extras, arguments;
    String btnClick, plansType;

    public PlanListFragment() {

    }

    /**
     * An empty list leaves the ListView with no adapter. A null list throws inside the try and is
     * swallowed, so nothing is shown either way.
     */
    private void showAddOnPacks(List<AddOnPack> addOnPacks) {
        try {
            if (addOnPacks.size() != 0) {

                AddOnAdapter addOnAdapter = new AddOnAdapter(getActivity(), addOnPacks);
                listView.setAdapter(addOnAdapter);
            }
        } catch (Exception e) {

        }


    }


    private void showMobilePlans(List<TopupPlan> mobilePlans) {
        try {
            if (mobilePlans.size() != 0) {

                PlanAdapter planAdapter = new PlanAdapter(getActivity(), mobilePlans);
                listView.setAdapter(planAdapter);
            }
        } catch (Exception e) {

        }
    }

    private void showDthPlans(List<RechargePlan> dthPlans) {
        try {
            if (dthPlans.size() != 0) {

                DthPlanAdapter dthPlanAdapter = new DthPlanAdapter( getActivity(), dthPlans );
                listView.setAdapter( dthPlanAdapter );
            }
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated without attaching, because the pager adds it to the container.
        View rootView = inflater.inflate( R.layout.browse_listview, container, false );

        listView = (ListView) rootView.findViewById( R.id.listView );

        // The fragment needs arguments with a "plans" entry; every page made by
        // BrowsePlansPagerAdapter has one.
        arguments = getArguments();
        plansType = arguments.getString( "plans" );
        progressHelper = new ProgressHelper(this.getContext());
        messageHelper = new DialogHelper(this.getContext());
        // The response comes from the activity's intent, so every page parses the same full JSON
        // and keeps only its own part.
        extras = getActivity().getIntent().getExtras();
        plansResponse = extras.getString( "plansResponse" );
        btnClick = extras.getString( "btnClick" );
        logger.log( "plansResponse", plansResponse );


        // plansResponse must be present; an empty string skips parsing and leaves the list blank.
        if (!plansResponse.equals( "" )) {
            if (btnClick.equals( "Mobile" )) {
                PlanCategories planCategories = null;
                com.google.gson.Gson gson = new com.google.gson.Gson();
                planCategories = gson.fromJson(plansResponse, new com.google.gson.reflect.TypeToken<PlanCategories>() {}.getType());

                // Mobile keys are compared exactly and case-sensitively; a plansType that matches
                // none of these nine strings leaves the list empty.
                if (plansType.equals( "full" )) {
                    showMobilePlans( planCategories.getFullTt() );
                } else if (plansType.equals( "top" )) {
                    showMobilePlans( planCategories.getTopup() );
                } else if (plansType.equals( "2g" )) {
                    showMobilePlans( planCategories.getTwoG() );
                } else if (plansType.equals( "3g" )) {
                    showMobilePlans( planCategories.getThreeG4g() );
                } else if (plansType.equals( "SMS" )) {
                    showMobilePlans( planCategories.getSms() );
                } else if (plansType.equals( "RATECUTTER" )) {
                    showMobilePlans( planCategories.getRateCutter() );
                } else if (plansType.equals( "Romaing" )) {
                    showMobilePlans( planCategories.getRoaming() );
                } else if (plansType.equals( "COMBO" )) {
                    showMobilePlans( planCategories.getCombo() );
                } else if (plansType.equals( "FRC" )) {
                    showMobilePlans( planCategories.getFrc() );
                }
            } else if (btnClick.equals( "DTH" )) {
                RechargePlanList planList = null;
                com.google.gson.Gson gson = new com.google.gson.Gson();
                planList = gson.fromJson( plansResponse, new com.google.gson.reflect.TypeToken<RechargePlanList>() {}.getType());

                // These strings match the "plans" arguments set by BrowsePlansPagerAdapter for
                // positions 0 and 1.
                if (plansType.equals( "Add-On Pack" )) {
                    showAddOnPacks( planList.getAddOnPacks() );
                } else if (plansType.equals( "Plans" )) {
                    showDthPlans( planList.getPlans() );
                }
            }
        }
        return rootView;
    }
}
