/*
 * Builds the logged-in home screen: a drawer of report and account screens, a tabbed pager of
 * service fragments, and a header with user name, balance and a scrolling notification. onCreate
 * binds the views and starts the notification and balance requests, whose results come back
 * through onNotificationsLoaded and showBalances. onResume and the refresh button request the
 * balance again. The role in UserSession decides which pages, tab labels and drawer items appear,
 * so the role checks in setupViewPager, setupTabIcons and the drawer block must stay aligned.
 */
package in.rechargewallet.recharge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.rechargewallet.recharge.balance.BalancePresenter;
import in.rechargewallet.recharge.balance.BalancePresenterImpl;
import in.rechargewallet.recharge.balance.BalanceView;
import in.rechargewallet.recharge.balanceTransfer.BalanceReverseActivity;
import in.rechargewallet.recharge.balanceTransfer.WalletToWalletTransferActivity;
import in.rechargewallet.recharge.changePassword.ChangePasswordActivity;
import in.rechargewallet.recharge.changePassword.ChangePinActivity;
import in.rechargewallet.recharge.complaint.AddComplaintActivity;
import in.rechargewallet.recharge.downlinelist.DownlineListActivity;
import in.rechargewallet.recharge.fragments.DashboardFragment;
import in.rechargewallet.recharge.fragments.HomeFragment;
import in.rechargewallet.recharge.fragments.SenderFragment;
import in.rechargewallet.recharge.fragments.OptionsMenuFragment;
import in.rechargewallet.recharge.helper.ActivityHelper;
import in.rechargewallet.recharge.mobile.fragments.MobileRechargeFragment;
import in.rechargewallet.recharge.model.BalanceInfo;
import in.rechargewallet.recharge.model.NotificationResponse;
import in.rechargewallet.recharge.moneyTransfer.report.MoneyTxReportActivity;
import in.rechargewallet.recharge.notification.NotificationPresenter;
import in.rechargewallet.recharge.notification.NotificationsCallback;
import in.rechargewallet.recharge.operator.fragment.DthFragment;
import in.rechargewallet.recharge.report.accStatement.AccountStatement;
import in.rechargewallet.recharge.report.balanceReport.BalanceReportActivity;
import in.rechargewallet.recharge.report.commissionStructure.ComissionStructure;
import in.rechargewallet.recharge.report.dayreport.DayReportActivity;
import in.rechargewallet.recharge.report.lasttransaction.LastTransactionActivity;
import in.rechargewallet.recharge.report.saleSummaryReport.SaleSummaryActivity;
import in.rechargewallet.recharge.services.electricity.ElectricityFragment;
import in.rechargewallet.recharge.report.searchMobile.SearchNoActivity;
import in.rechargewallet.recharge.stockRequest.StockRequestActivity;
import in.rechargewallet.recharge.tools.ActivityTools;
import in.rechargewallet.recharge.userContent.UserProfile;
import in.rechargewallet.recharge.userContent.UserRoles;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Home screen. Its pages, tabs and visible drawer items all depend on UserSession.userType.
 * Balance and notification text arrive from the presenters through the BalanceView and
 * NotificationsCallback callbacks.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        BalanceView, NotificationsCallback {
    ActivityTools activityTools;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    public TextView balanceText;
    ImageView refreshButton;
    ImageView logoutButton;
    BalancePresenter balancePresenter;
    NotificationPresenter notificationPresenter;
    TextView userNameText;
    TextView notificationText;
    /**
     * Last balance written by showBalances; it stays null until a result arrives.
     */
    Double balance;
    ViewPager viewPager;
    ActivityHelper activityHelper;
    NavigationView navigationView;
    /**
     * Set by the first back press and cleared by a Handler 2000 ms later; while it is true, the
     * next back press exits to the launcher.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Activity reference used for dialogs, intents and asset loading, so it can be used from
     * inside anonymous listeners.
     */
    Context context = this;

    /**
     * Adds one page per service for the session's role: four for retailer, two for distributor or
     * super distributor, one for API user, and none for any other value. This page order fixes the
     * tab indexes used by setupTabIcons; for retailer, index 2 is SenderFragment and index 3 is
     * ElectricityFragment. Titles are left empty because the labels come from the custom tab
     * views.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        try {
            if (UserSession.userType.equals(UserRoles.retailer)) {
                adapter.addFragment(new MobileRechargeFragment(), "");
                adapter.addFragment(new DthFragment(), "");
                adapter.addFragment(new SenderFragment(), "");
                adapter.addFragment(new ElectricityFragment(), "");
            } else if (UserSession.userType.equals(UserRoles.distributor)
                    || UserSession.userType.equals(UserRoles.superDistributor)) {
                adapter.addFragment(new DashboardFragment(), "");
                adapter.addFragment(new OptionsMenuFragment(), "");
            } else if (UserSession.userType.equals(UserRoles.apiUser)) {
                adapter.addFragment(new HomeFragment(), "");
            }
        } catch (Exception e) {
            // A missing user type leaves the pager empty.
        }
        // The adapter is attached even when it has no pages; setupWithViewPager then creates no
        // tabs, and the getTabAt calls in setupTabIcons return null.
        viewPager.setAdapter(adapter);
    }

    /**
     * Wraps the whole title, from 0 to its length, in a CustomTypefaceSpan built from
     * RobotoCondensed-Regular.ttf in the assets font folder. The typeface is loaded from assets
     * again on every call, which means once per drawer item and once per submenu item.
     */
    private void applyFontToMenuItem(MenuItem item) {
        Typeface font = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                String.format(Locale.US, "font/%s", "RobotoCondensed-Regular.ttf"));
        SpannableString title = new SpannableString(item.getTitle());
        title.setSpan(new CustomTypefaceSpan("", font), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(title);
    }

    /**
     * The dialog is non-cancelable, so back presses and outside taps do nothing and the user must
     * choose a button. Yes finishes the activity and ends the whole process with System.exit(0);
     * No only dismisses the dialog. Both the header logout button and the drawer's logout item
     * open this dialog.
     */
    public void showLogoutDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView message = (TextView) dialog.findViewById(R.id.text_dialog);
        message.setText("Are you sure to logout?");
        Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button noButton = (Button) dialog.findViewById(R.id.btnNo);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                System.exit(0);
                dialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Gives each tab a custom view inflated from custom_tab, with a label and an icon drawn above
     * it. The indexes must match the page order in setupViewPager: for retailer, MoneyTx goes on
     * tab 2 and Bill Payment on tab 3, matching SenderFragment and ElectricityFragment. For API
     * users the pager holds a single page, so only tab 0 exists.
     */
    private void setupTabIcons() {
        try {
            if (UserSession.userType.equals(UserRoles.retailer)) {
                TextView mobileTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                mobileTab.setText("Mobile");
                mobileTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_mobile, 0, 0);
                tabLayout.getTabAt(0).setCustomView(mobileTab);

                TextView dthTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                dthTab.setText("DTH");
                dthTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_dth, 0, 0);
                tabLayout.getTabAt(1).setCustomView(dthTab);

                TextView billTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                billTab.setText("Bill Payment");
                billTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.option_icon, 0, 0);
                tabLayout.getTabAt(3).setCustomView(billTab);

                TextView moneyTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                moneyTab.setText("MoneyTx");
                moneyTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_money, 0, 0);
                tabLayout.getTabAt(2).setCustomView(moneyTab);
            } else if (UserSession.userType.equals(UserRoles.distributor)
                    || UserSession.userType.equals(UserRoles.superDistributor)) {
                TextView dashTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                dashTab.setText("DashBoard");
                dashTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_home, 0, 0);
                tabLayout.getTabAt(0).setCustomView(dashTab);

                TextView optionsTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                optionsTab.setText("Options Menu");
                optionsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.option_icon, 0, 0);
                tabLayout.getTabAt(1).setCustomView(optionsTab);
            } else if (UserSession.userType.equals(UserRoles.apiUser)) {
                TextView homeTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                homeTab.setText("Home");
                homeTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_home, 0, 0);
                tabLayout.getTabAt(0).setCustomView(homeTab);

                TextView optionsTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                optionsTab.setText("Options Menu");
                optionsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.option_icon, 0, 0);
                tabLayout.getTabAt(1).setCustomView(optionsTab);
            }
        } catch (Exception e) {
            // Tabs that do not exist are skipped.
        }
    }

    /**
     * Each notification overwrites the same view, so only the last one in the list stays visible.
     * An empty list leaves the previous text in place, and an exception on one item is swallowed
     * so the loop moves on to the next.
     */
    @Override
    public void onNotificationsLoaded(ArrayList<NotificationResponse> notifications) {
        for (NotificationResponse notification : notifications) {
            try {
                String text = String.valueOf(notification.getNotificationText());
                notificationText.setText(text);
            } catch (Exception e) {
            }
        }
    }

    /**
     * As with notifications, the last item wins. Its balance is also stored in
     * UserSession.currentBalance so updateBalanceView can show it later.
     */
    @Override
    public void showBalances(ArrayList<BalanceInfo> balances) {
        for (BalanceInfo item : balances) {
            try {
                balance = item.getCurrentBalance();
                // String.valueOf on the Double gives its default form, such as 1500.5 or 1500.0,
                // with no currency formatting; a null balance shows as the text null.
                balanceText.setText(String.valueOf(balance));
                UserSession.currentBalance = item.getCurrentBalance();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the cached UserSession.currentBalance without sending a new request. It looks up the
     * view itself instead of relying on the balanceText field having been bound.
     */
    public void updateBalanceView() {
        balanceText = (TextView) findViewById(R.id.txtDashBal);
        balanceText.setText(String.valueOf(UserSession.currentBalance));
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            return;
        }
        // A recharge screen opened from the options menu closes first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        // Second press inside the window: this activity finishes, and the HOME intent with
        // NEW_TASK brings up the launcher.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            finish();
            return;
        }
        // First press arms the flag and schedules its reset after 2000 ms, so exiting needs a
        // second press within two seconds. A later press simply shows the toast again.
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu m = navigationView.getMenu();
        // Applies the font to every top-level drawer item, and to each entry of any item that has
        // a submenu; only one level of nesting is walked.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    applyFontToMenuItem(subMenu.getItem(j));
                }
            }
            applyFontToMenuItem(mi);
        }
        navigationView.setNavigationItemSelectedListener(this);

        notificationPresenter = new NotificationPresenter(this);
        balancePresenter = new BalancePresenterImpl(this);
        notificationText = (TextView) findViewById(R.id.txtNotification);
        activityHelper = new ActivityHelper(this);
        // notificationText is bound just above, before loading starts, because
        // onNotificationsLoaded writes to it.
        notificationPresenter.loadNotifications();
        refreshButton = (ImageView) findViewById(R.id.btnAutoRefresh);
        logoutButton = (ImageView) findViewById(R.id.btnLogout);
        activityTools = new ActivityTools(this);

        userNameText = (TextView) findViewById(R.id.txtUserName);
        userNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        userNameText.setSingleLine(true);
        // A marquee scrolls only while the view is selected and single-line, which is why both the
        // name view and the notification view set all three properties.
        userNameText.setSelected(true);
        balancePresenter.requestBalance();
        // Joins id and name with a hyphen; for example, id 42 and name Shop give 42-Shop.
        userNameText.setText(UserSession.userId + "-" + UserSession.userName);
        notificationText.setSelected(true);
        notificationText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notificationText.setSingleLine(true);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page, so setupTabIcons has to run after
        // it to find those tabs by index.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

        // showBalances writes to this field.
        balanceText = (TextView) findViewById(R.id.txtDashBal);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation rotation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate);
                refreshButton.startAnimation(rotation);
                // The spin starts at once, while the balance request waits 2000 ms; each tap
                // queues its own request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        balancePresenter.requestBalance();
                    }
                }, 2000L);
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // This toggle keeps the toolbar's drawer icon in sync with the drawer's state. The second
        // toggle, added as an extra listener, also receives drawer events and hides the soft
        // keyboard whenever the drawer opens.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        drawer.addDrawerListener(new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Hide the keyboard while the drawer is shown.
                View focus = MainActivity.this.getCurrentFocus();
                if (focus != null) {
                    ((InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        });

        navigationView.setNavigationItemSelectedListener(this);

        // Hides drawer items by role. If a findItem returns null, the exception jumps to the catch
        // and skips the remaining hides and the tab setup below. Super distributor is checked
        // before distributor, and any other role, API user included, hides nothing.
        try {
            if (UserSession.userType.equals(UserRoles.retailer)) {
                navigationView.getMenu().findItem(R.id.nav_downline).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_complaintreport).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_dash).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_balancetransfer).setVisible(false);
            } else if (UserSession.userType.equals(UserRoles.superDistributor)) {
                navigationView.getMenu().findItem(R.id.nav_searchnumber).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_dayreport).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_complaintreport).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_rechargereport).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_moneytransfer_report).setVisible(false);
            } else if (UserSession.userType.equals(UserRoles.distributor)
                    || UserSession.userType.equalsIgnoreCase(UserRoles.distributor)) {
                navigationView.getMenu().findItem(R.id.nav_complaintreport).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_searchnumber).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_dayreport).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_rechargereport).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_dash).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_moneytransfer_report).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_balancetransfer).setVisible(false);
            }
            // setupWithViewPager rebuilds the tabs from the adapter, which drops their custom
            // views, so setupTabIcons has to run again after it.
            tabLayout.setupWithViewPager(viewPager);
            setupTabIcons();
        } catch (Exception e) {
        }
    }

    /**
     * Returning true makes the toolbar show the inflated main menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Maps each drawer item id to the screen it opens. Logout shows the confirmation dialog
     * instead and leaves intent null, as does any id not listed. The drawer closes in every case,
     * and returning true shows the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        Intent intent = null;

        if (id == R.id.nav_dayreport) {
            intent = new Intent(context, DayReportActivity.class);
        } else if (id == R.id.nav_accStatement) {
            intent = new Intent(context, AccountStatement.class);
        } else if (id == R.id.nav_moneytransfer_report) {
            intent = new Intent(context, MoneyTxReportActivity.class);
        } else if (id == R.id.nav_searchnumber) {
            intent = new Intent(context, SearchNoActivity.class);
        } else if (id == R.id.nav_downline) {
            intent = new Intent(context, DownlineListActivity.class);
        } else if (id == R.id.nav_rechargereport) {
            intent = new Intent(context, LastTransactionActivity.class);
        } else if (id == R.id.nav_balancetransfer) {
            intent = new Intent(context, BalanceReverseActivity.class);
        } else if (id == R.id.nav_balancetransferreport) {
            intent = new Intent(context, BalanceReportActivity.class);
        } else if (id == R.id.nav_complaint) {
            intent = new Intent(context, AddComplaintActivity.class);
        } else if (id == R.id.nav_wallettransfer) {
            intent = new Intent(context, WalletToWalletTransferActivity.class);
        } else if (id == R.id.nav_stockreq) {
            intent = new Intent(context, StockRequestActivity.class);
        } else if (id == R.id.nav_commi) {
            intent = new Intent(context, ComissionStructure.class);
        } else if (id == R.id.nav_sale) {
            intent = new Intent(context, SaleSummaryActivity.class);
        } else if (id == R.id.nav_changepass) {
            intent = new Intent(context, ChangePasswordActivity.class);
        } else if (id == R.id.nav_changepin) {
            intent = new Intent(context, ChangePinActivity.class);
        } else if (id == R.id.nav_help) {
            intent = new Intent(context, HelpActivity.class);
        } else if (id == R.id.nav_userprofile) {
            intent = new Intent(context, UserProfile.class);
        } else if (id == R.id.nav_logout) {
            showLogoutDialog();
        }

        if (intent != null) {
            startActivity(intent);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Requests the balance whenever this screen comes back to the front, such as after a drawer
     * screen finishes. Because onResume also runs right after onCreate, opening the activity sends
     * two requests.
     */
    @Override
    protected void onResume() {
        super.onResume();
        balancePresenter.requestBalance();
    }


    /**
     * Keeps pages and titles in two parallel lists indexed by position; addFragment appends to
     * both, so they always have the same length. addFragment does not notify the pager, so every
     * page has to be added before setAdapter.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();


        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment yet for
         * the position, so the stored instance is the one that gets shown.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);

        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
