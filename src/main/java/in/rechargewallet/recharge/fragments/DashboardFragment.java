/*
 * Builds the dashboard tab from two bound layouts, with the sales-summary panel inserted as the
 * first child of the dashboard root. The fragment shares fromDate and toDate with
 * RechargeStatusLoader through the DateRangeView getters. The date pickers write those fields as
 * dd/MM/yyyy. The Show button clears the tiles and asks the loader for a report, and results
 * return through showStatusList or onError. Both dates start as today and Show is clicked once in
 * onCreateView, so the tab opens with today's figures.
 */
package in.rechargewallet.recharge.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import in.rechargewallet.recharge.HelpActivity;
import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.changePassword.ChangePasswordActivity;
import in.rechargewallet.recharge.complaint.AddComplaintActivity;
import in.rechargewallet.recharge.dashBoard.DateRangeView;
import in.rechargewallet.recharge.dashBoard.FailRechargeActivity;
import in.rechargewallet.recharge.dashBoard.PendingRechargeActivity;
import in.rechargewallet.recharge.dashBoard.RechargeStatusLoader;
import in.rechargewallet.recharge.dashBoard.SuccessRechargeActivity;
import in.rechargewallet.recharge.databinding.DashboardBinding;
import in.rechargewallet.recharge.databinding.SalesSummaryBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.moneyTransfer.report.MoneyTxReportActivity;
import in.rechargewallet.recharge.purchaseReport.PurchaseReportActivity;
import in.rechargewallet.recharge.report.balanceReport.BalanceReportActivity;
import in.rechargewallet.recharge.report.dayreport.DayReportActivity;
import in.rechargewallet.recharge.report.lasttransaction.LastTransactionActivity;
import in.rechargewallet.recharge.report.saleSummaryReport.SaleSummaryActivity;
import in.rechargewallet.recharge.report.searchMobile.SearchNoActivity;
import in.rechargewallet.recharge.stockRequest.StockRequestActivity;
import in.rechargewallet.recharge.userContent.DateUtils;
import in.rechargewallet.recharge.userContent.UserProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * DashBoard tab of the distributor's home screen: a grid of buttons, each opening the screen its
 * id names. Logout asks MainActivity for its logout dialog. Above the grid, the day's recharge
 * status (SalesSummaryBinding) for a date range, loaded by RechargeStatusLoader; its success, fail
 * and pending tiles open today's recharges of that status.
 */
public class DashboardFragment extends Fragment implements DateRangeView {

    DashboardBinding binding;
    SalesSummaryBinding status;
    RechargeStatusLoader statusLoader;
    /**
     * Both dates start as today from DateUtils, so a report requested before any pick covers only
     * today. Only pickDate changes them.
     */
    String fromDate = DateUtils.getCurrentDate(), toDate = DateUtils.getCurrentDate();

    /**
     * Each tile always sends today's date as the strDate extra, whatever range is picked above.
     */
    private void openToday(View tile, final Class<?> screen) {
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), screen);
                intent.putExtra("strDate", DateUtils.getCurrentDate());
                startActivity(intent);
            }
        });
    }

    /** The picker opens on today; the picked day is sent as dd/MM/yyyy and shown in long form. */
    private void pickDate(final TextView field, final boolean from) {
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based, hence month + 1. For example, day 5
                        // and month index 2 give the prefix 0503, followed by the four-digit year,
                        // which convertDate then reformats for the request and for the label.
                        String dat = String.format("%02d%02d%d", day, (month + 1), year);
                        // from chooses which shared date the pick replaces; the other date keeps
                        // its value.
                        if (from) {
                            fromDate = DateUtils.convertDate(dat, "ddMMyyyy", "dd/MM/yyyy");
                        } else {
                            toDate = DateUtils.convertDate(dat, "ddMMyyyy", "dd/MM/yyyy");
                        }
                        field.setText(DateUtils.convertDate(dat, "ddMMyyyy", "dd MMMM yyyy"));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    @Override
    public String getFromDate() {
        return fromDate;
    }

    @Override
    public String getToDate() {
        return toDate;
    }

    /** Adds up the operators' rows into the tiles; an empty list shows zeros. */
    @Override
    public void showStatusList(ArrayList<TransactionSummary> trancationList) {
        // Nine running totals, one per column in the order values lists them, so values[i] always
        // adds to sum[i].
        double[] sum = new double[9];
        for (TransactionSummary row : trancationList) {
            String[] values = {row.getSuccessAmount(), row.getSuccessCount(), row.getFailAmount(),
                    row.getFailCount(), row.getPendingAmount(), row.getPendingCount(),
                    row.getTotalAmount(), row.getTotalCount(), row.getCommission()};
            for (int i = 0; i < values.length; i++) {
                // A null column counts as 0. Text that is not a number makes Double.parseDouble
                // throw before any setText below, so the tiles keep what they showed.
                sum[i] += values[i] == null ? 0 : Double.parseDouble(values[i]);
            }
        }
        status.successAmt.setText(String.format(Locale.US, "%.2f", sum[0]));
        // Counts are summed as doubles and cast to int, which drops any fraction. Amounts print
        // with two decimals in Locale.US, so success amounts of "100.5" and "20" show as 120.50
        // with a dot separator.
        status.txtSuccessCount.setText(String.valueOf((int) sum[1]));
        status.failAmt.setText(String.format(Locale.US, "%.2f", sum[2]));
        status.txtFailCount.setText(String.valueOf((int) sum[3]));
        status.pendingAmt.setText(String.format(Locale.US, "%.2f", sum[4]));
        status.txtPendingCount.setText(String.valueOf((int) sum[5]));
        status.totalAmt.setText(String.format(Locale.US, "%.2f", sum[6]));
        status.txtTotalNoCount.setText(String.valueOf((int) sum[7]));
        status.commisionAmt.setText(String.format(Locale.US, "%.2f", sum[8]));
    }

    /**
     * Builds a new dialog helper on the hosting activity for each error.
     */
    @Override
    public void onError(String errorMessage) {
        new DialogHelper(getActivity()).showInfoDialog(errorMessage);
    }

    /**
     * Starts the screen with no extras, unlike openToday.
     */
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
        // The summary panel is inflated without attaching and then added at index 0 of the
        // dashboard root, which places it above the grid.
        status = DataBindingUtil.inflate(inflater, R.layout.sales_summary, container, false);
        ((ViewGroup) binding.getRoot()).addView(status.getRoot(), 0);
        // The three date labels start as today in long form, matching the default fromDate and
        // toDate.
        status.txtDate.setText(DateUtils.getCurrentDateLong());
        status.txtFromDate.setText(DateUtils.getCurrentDateLong());
        status.txtToDate.setText(DateUtils.getCurrentDateLong());
        pickDate(status.txtFromDate, true);
        pickDate(status.txtToDate, false);
        // The loader gets this fragment as its DateRangeView, which is both the source of the
        // dates and the target of the results.
        statusLoader = new RechargeStatusLoader(this);
        status.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tiles are cleared first, so a range with no recharges shows zeros.
                showStatusList(new ArrayList<TransactionSummary>());
                statusLoader.requestReport();
            }
        });
        // Each status tile opens today's recharges of its own status.
        openToday(status.imageSuccess, SuccessRechargeActivity.class);
        openToday(status.imageFail, FailRechargeActivity.class);
        openToday(status.imagePending, PendingRechargeActivity.class);
        open(binding.txtTrxReport, PurchaseReportActivity.class);
        // Today's status loads as the tab opens.
        status.btnShow.performClick();
        // The remaining buttons each open their screen with no extras.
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
        // Logout is handed to the host, so this fragment must be shown inside MainActivity; the
        // cast fails with any other host.
        binding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showLogoutDialog();
            }
        });
        return binding.getRoot();
    }
}
