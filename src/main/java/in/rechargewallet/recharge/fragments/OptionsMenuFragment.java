/*
 * Wires each button of the home menu layout to its destination when the view is created. Plain
 * screens start as activities through open. The three recharge screens are created by reflection
 * and added as fragments over the whole activity content, with a back-stack entry. The Balance
 * Reverse entry is hidden for the distributor role, and logout goes to the hosting MainActivity.
 */
package in.rechargewallet.recharge.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.rechargewallet.recharge.HelpActivity;
import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.balanceTransfer.BalanceReverseActivity;
import in.rechargewallet.recharge.balanceTransfer.BalanceTransferActivity;
import in.rechargewallet.recharge.changePassword.ChangePasswordActivity;
import in.rechargewallet.recharge.databinding.HomeMenuBinding;
import in.rechargewallet.recharge.downlinelist.DownlineListActivity;
import in.rechargewallet.recharge.operator.fragment.DthFragment;
import in.rechargewallet.recharge.operator.fragment.PostpaidFragment;
import in.rechargewallet.recharge.operator.fragment.PrepaidFragment;
import in.rechargewallet.recharge.report.balanceReport.BalanceReportActivity;
import in.rechargewallet.recharge.report.commissionStructure.ComissionStructure;
import in.rechargewallet.recharge.report.stockReport.StockReportActivity;
import in.rechargewallet.recharge.stockRequest.StockRequestActivity;
import in.rechargewallet.recharge.userActivation.UserActivationActivity;
import in.rechargewallet.recharge.userContent.UserProfile;
import in.rechargewallet.recharge.userContent.UserRoles;
import in.rechargewallet.recharge.userContent.UserSession;

/**
 * Options Menu tab of the distributor's home screen: a grid of buttons, each opening the screen
 * its id names. The recharge screens are fragments, so they open over MainActivity's content and
 * back returns to this menu.
 */
public class OptionsMenuFragment extends Fragment {

    HomeMenuBinding binding;

    /**
     * Starts the target activity with no extras.
     */
    private void open(View button, final Class<?> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), screen));
            }
        });
    }

    /**
     * screen.newInstance() needs a public no-argument constructor. If creating or adding the
     * fragment throws, the exception is swallowed and the click does nothing. Each click adds a
     * fresh instance on top of android.R.id.content rather than replacing it, so repeated clicks
     * stack copies.
     */
    private void openRecharge(View button, final Class<? extends Fragment> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // addToBackStack(null) lets the back key remove the added fragment and bring
                    // this menu back into view.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(android.R.id.content, screen.newInstance())
                            .addToBackStack(null).commit();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_menu, container, false);
        openRecharge(binding.mobileButton, PrepaidFragment.class);
        openRecharge(binding.dthButton, DthFragment.class);
        openRecharge(binding.postpaidButton, PostpaidFragment.class);
        open(binding.balanceTransferButton, BalanceTransferActivity.class);
        open(binding.balanceReverseButton, BalanceReverseActivity.class);
        // As in the drawer, a Distributor has no Balance Reverse.
        if (UserRoles.distributor.equalsIgnoreCase(UserSession.userType)) {
            // Only the enclosing layout is hidden; the listener set above stays but cannot be
            // reached. A null userType never matches, because equalsIgnoreCase returns false for
            // null, so the entry stays visible.
            binding.balanceReverseLayout.setVisibility(View.GONE);
        }
        open(binding.balanceReportButton, BalanceReportActivity.class);
        open(binding.commissionStructureButton, ComissionStructure.class);
        open(binding.stockRequestButton, StockRequestActivity.class);
        open(binding.reqReportButton, StockReportActivity.class);
        open(binding.downlineListButton, DownlineListActivity.class);
        open(binding.addUserButton, UserActivationActivity.class);
        open(binding.changePasswordButton, ChangePasswordActivity.class);
        open(binding.userProfileButton, UserProfile.class);
        open(binding.helpButton, HelpActivity.class);
        // Logout is handed to the host, so this menu must live inside MainActivity for the cast to
        // succeed.
        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showLogoutDialog();
            }
        });
        // The binding field keeps every button reachable for as long as this fragment holds its
        // view.
        return binding.getRoot();
    }
}
