/*
 * Shows the wallet home screen: the current balance and a list of the latest recharge
 * transactions. The fragment implements both view interfaces, so the two presenters built in
 * onCreateView report back through showBalances and showTransactions. The refresh button clears
 * the balance text, spins, and asks for the balance again 2000 ms later. Swipe-to-refresh stops
 * its spinner after 3000 ms and then reloads transactions only for retailers. Each time the page
 * becomes visible, the fragment is detached and reattached, so onCreateView runs again and both
 * requests are repeated.
 */
package in.rechargewallet.recharge.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.LastTransactionAdapter;
import in.rechargewallet.recharge.balance.BalancePresenter;
import in.rechargewallet.recharge.balance.BalancePresenterImpl;
import in.rechargewallet.recharge.balance.BalanceView;
import in.rechargewallet.recharge.databinding.WalletBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.BalanceInfo;
import in.rechargewallet.recharge.model.RechargeTransaction;
import in.rechargewallet.recharge.report.lasttransaction.LastTransactionPresenterImpl;
import in.rechargewallet.recharge.report.lasttransaction.LastTransactionView;
import in.rechargewallet.recharge.userContent.UserRoles;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements BalanceView , LastTransactionView {

    WalletBinding binding;
    View rootView;
    LastTransactionPresenterImpl lastTransactionPresenter;
    LastTransactionAdapter transactionAdapter;
    /**
     * Set by showBalances to the current balance of the last entry it was given.
     */
    Double balance;
    SwipeRefreshLayout swipeRefresh;
    DialogHelper messenger;
    BalancePresenter balancePresenter;

    /**
     * Hides the soft keyboard only when some view in the hosting activity has focus. Any
     * exception, such as when there is no activity yet, is ignored and the keyboard is left as it
     * is.
     */
    private void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        rootView = binding.getRoot();
        hideKeyboard();
        lastTransactionPresenter = new LastTransactionPresenterImpl(this);
        messenger = new DialogHelper(getContext());
        balancePresenter = new BalancePresenterImpl(this);
        // The balance comes back asynchronously through showBalances, which writes into binding,
        // so binding must be inflated before this call.
        balancePresenter.requestBalance();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.downlineList.setLayoutManager(manager);
        binding.downlineList.setItemAnimator(new DefaultItemAnimator());

        // The list arrives through showTransactions, which sets a new adapter on downlineList. The
        // layout manager set just above is already in place by then.
        lastTransactionPresenter.loadTransactions();

        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.accountBalanceText.setText("");
                Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
                binding.refreshButton.startAnimation(rotate);
                // The request is sent 2000 ms after the click. Until showBalances runs, the
                // balance text stays blank, because it was cleared above.
                new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {

                                                  balancePresenter.requestBalance();

                                              }
                                          }
                        , 2000);
            }
        });
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays visible for the whole 3000 ms delay for every user type. Only
                // the reload below depends on the role.
                swipeRefresh.setRefreshing(true);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is stopped before the reload starts, so it does not wait for
                        // the transactions to arrive.
                        swipeRefresh.setRefreshing(false);

                        // Only retailers reload their last transactions
                        if (UserSession.userType.equalsIgnoreCase(UserRoles.retailer)) {
                            lastTransactionPresenter.loadTransactions();
                        }

                    }
                }, 3000);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detach and re-attach this fragment so its view is rebuilt
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            hideKeyboard();

        }
    }

    @Override
    public void showBalances(ArrayList<BalanceInfo> balances) {

        // Each entry overwrites both balance and the text, so the last entry wins. With 100.0 then
        // 50.5, the screen shows the currency sign followed by 50.5. An empty list leaves the text
        // unchanged, which is blank after a refresh click. An exception on one entry is swallowed
        // and the loop moves on.
        for (BalanceInfo balanceInfo : balances) {
            try {
                balance = balanceInfo.getCurrentBalance();
                binding.accountBalanceText.setText("\u20B9 " + balanceInfo.getCurrentBalance());
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void showTransactions(ArrayList<RechargeTransaction> rechargeTransaction) {

        // A new adapter is built on each call, so the list is replaced rather than merged with
        // earlier rows.
        transactionAdapter = new LastTransactionAdapter(getActivity(), rechargeTransaction);
        binding.downlineList.setAdapter(transactionAdapter);
    }

}
