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
import in.rechargewallet.recharge.changePassword.ChangePasswordActivity;
import in.rechargewallet.recharge.complaint.AddComplaintActivity;
import in.rechargewallet.recharge.databinding.DashboardBinding;
import in.rechargewallet.recharge.moneyTransfer.report.MoneyTxReportActivity;
import in.rechargewallet.recharge.report.balanceReport.BalanceReportActivity;
import in.rechargewallet.recharge.report.dayreport.DayReportActivity;
import in.rechargewallet.recharge.report.lasttransaction.LastTransactionActivity;
import in.rechargewallet.recharge.report.saleSummaryReport.SaleSummaryActivity;
import in.rechargewallet.recharge.report.searchMobile.SearchNoActivity;
import in.rechargewallet.recharge.stockRequest.StockRequestActivity;
import in.rechargewallet.recharge.userContent.UserProfile;

/**
 * DashBoard tab of the distributor's home screen: a grid of buttons, each opening the screen its
 * id names. Logout asks MainActivity for its logout dialog.
 */
public class DashboardFragment extends Fragment {

    DashboardBinding binding;

    private void open(View button, final Class<?> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), screen));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        open(binding.btnLastransaction, LastTransactionActivity.class);
        open(binding.btnBalanceReport, BalanceReportActivity.class);
        open(binding.btnDayReport, DayReportActivity.class);
        open(binding.btnMoneyTxReport, MoneyTxReportActivity.class);
        open(binding.btnSearchNumber, SearchNoActivity.class);
        open(binding.btnStockRequest, StockRequestActivity.class);
        open(binding.btnChangePassword, ChangePasswordActivity.class);
        open(binding.btnComplaint, AddComplaintActivity.class);
        open(binding.btnSaleSummary, SaleSummaryActivity.class);
        open(binding.btnUserProfile, UserProfile.class);
        open(binding.btnHelp, HelpActivity.class);
        binding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showLogoutDialog();
            }
        });
        return binding.getRoot();
    }
}
