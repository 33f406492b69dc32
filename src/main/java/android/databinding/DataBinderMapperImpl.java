/*
 * Turns a layout resource id into the binding object that holds typed references to that layout's
 * views. getDataBinder switches on the id and builds the matching binding from the component and
 * the root view inflated from that layout. Each binding's constructor then maps its own views out
 * of that root. Binding class names do not follow the layout names, so this switch is the one
 * place that ties them together, and a new bound layout needs its own case here.
 */
package android.databinding;

import android.view.View;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.databinding.BalanceRequestBinding;
import in.rechargewallet.recharge.databinding.BalanceReverseBinding;
import in.rechargewallet.recharge.databinding.BalanceTransferBinding;
import in.rechargewallet.recharge.databinding.BankAccountBinding;
import in.rechargewallet.recharge.databinding.BankTransferBinding;
import in.rechargewallet.recharge.databinding.BeneficiaryBinding;
import in.rechargewallet.recharge.databinding.BillPaymentBinding;
import in.rechargewallet.recharge.databinding.ChangePasswordBinding;
import in.rechargewallet.recharge.databinding.ChangePinBinding;
import in.rechargewallet.recharge.databinding.CommissionReportBinding;
import in.rechargewallet.recharge.databinding.ComplaintBinding;
import in.rechargewallet.recharge.databinding.DashboardBinding;
import in.rechargewallet.recharge.databinding.DateRangeListBinding;
import in.rechargewallet.recharge.databinding.DthBinding;
import in.rechargewallet.recharge.databinding.FundTransferBinding;
import in.rechargewallet.recharge.databinding.HomeMenuBinding;
import in.rechargewallet.recharge.databinding.LoginBinding;
import in.rechargewallet.recharge.databinding.NumberSearchBinding;
import in.rechargewallet.recharge.databinding.PrepaidBinding;
import in.rechargewallet.recharge.databinding.ReceiveReportBinding;
import in.rechargewallet.recharge.databinding.RechargeBinding;
import in.rechargewallet.recharge.databinding.RegistrationFormBinding;
import in.rechargewallet.recharge.databinding.ReportBinding;
import in.rechargewallet.recharge.databinding.ReportListBinding;
import in.rechargewallet.recharge.databinding.SalesSummaryBinding;
import in.rechargewallet.recharge.databinding.StockReportBinding;
import in.rechargewallet.recharge.databinding.TransactionReceiptBinding;
import in.rechargewallet.recharge.databinding.WalletBinding;

/**
 * The app's table of which binding class goes with which layout, as the data binding build step
 * would generate it. DataBindingUtil.setContentView/inflate look the layout up here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Has no state, so every call depends only on its arguments.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * The view must be the root inflated from the same layout as layoutId. The bindings cast fixed
     * slots to fixed widget types, as DthBinding and StockReportBinding do, so a mismatched root
     * fails inside the binding's constructor.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each case is a compile-time constant from R.layout, so a layout id can appear only once
        // in this switch.
        switch (layoutId) {
            // Activities (DataBindingUtil.setContentView)
            case R.layout.activity_login:
                return new LoginBinding(bindingComponent, view);
            case R.layout.activity_change_password:
                return new ChangePasswordBinding(bindingComponent, view);
            case R.layout.activity_change_pin:
                return new ChangePinBinding(bindingComponent, view);
            // Here the names differ: the day report layout is bound by DateRangeListBinding, so
            // code that inflates activity_day_report must declare that binding type.
            case R.layout.activity_day_report:
                return new DateRangeListBinding(bindingComponent, view);
            case R.layout.activity_stock_report:
                return new StockReportBinding(bindingComponent, view);
            // The case uses the layout resource name as it stands, and that layout is bound by
            // CommissionReportBinding.
            case R.layout.activity_sale_summury:
                return new CommissionReportBinding(bindingComponent, view);
            case R.layout.activity_search_number:
                return new NumberSearchBinding(bindingComponent, view);
            case R.layout.activity_account_statement:
                return new ReportBinding(bindingComponent, view);
            case R.layout.activity_balance_report:
                return new ReceiveReportBinding(bindingComponent, view);
            case R.layout.activity_stock_request:
                return new BalanceRequestBinding(bindingComponent, view);
            case R.layout.activity_report_receipt:
                return new TransactionReceiptBinding(bindingComponent, view);
            case R.layout.activity_money_tx_report:
                return new ReportListBinding(bindingComponent, view);
            case R.layout.activity_add_benefiary:
                return new BankAccountBinding(bindingComponent, view);
            case R.layout.activity_transfer:
                return new BankTransferBinding(bindingComponent, view);
            case R.layout.activity_activation:
                return new RegistrationFormBinding(bindingComponent, view);
            case R.layout.activity_reverse:
                return new BalanceReverseBinding(bindingComponent, view);
            case R.layout.activity_wallet_to_wallet_transfer:
                return new BalanceTransferBinding(bindingComponent, view);
            case R.layout.activity_balance_transfer:
                return new FundTransferBinding(bindingComponent, view);
            case R.layout.activity_add_complaint:
                return new ComplaintBinding(bindingComponent, view);
            // Fragments (DataBindingUtil.inflate)
            case R.layout.fragment_prepaid:
                return new PrepaidBinding(bindingComponent, view);
            case R.layout.fragment_postpaid:
                return new RechargeBinding(bindingComponent, view);
            case R.layout.fragment_dth:
                return new DthBinding(bindingComponent, view);
            case R.layout.fragment_electricty:
                return new BillPaymentBinding(bindingComponent, view);
            case R.layout.fragment_home:
                return new WalletBinding(bindingComponent, view);
            case R.layout.fragment_dashboard:
                return new DashboardBinding(bindingComponent, view);
            case R.layout.fragment_home_menu:
                return new HomeMenuBinding(bindingComponent, view);
            case R.layout.get_sender_detail:
                return new BeneficiaryBinding(bindingComponent, view);
            // fragment_dashboard and sales_summary are inflated separately by DashboardFragment,
            // which nests the second inside the first. Each therefore needs its own case and gets
            // its own binding.
            case R.layout.sales_summary:
                return new SalesSummaryBinding(bindingComponent, view);
        }
        // Reached for any layout id without a case. Null tells the caller that no binding is known
        // for that layout.
        return null;
    }
}
