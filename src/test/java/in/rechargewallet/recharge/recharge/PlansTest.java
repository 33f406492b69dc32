/*
 * Drives the plan and offer pickers from the recharge forms under Robolectric. Each test signs in
 * against the stub server and starts a picker for a result from the shown form, passing the plans
 * as JSON extras. It checks what the picker lists, taps one entry, and then feeds the picker's
 * result back through the main activity so the form's amount field can be read. start and handBack
 * bracket every test in that order, because handBack needs the picker to have finished and needs
 * the same intent that start sent.
 */
package in.rechargewallet.recharge.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import in.rechargewallet.recharge.AppDriver;
import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.RofferActivity;
import in.rechargewallet.recharge.browsPlan.BrowsePlansActivity;
import in.rechargewallet.recharge.operator.fragment.DthFragment;
import in.rechargewallet.recharge.operator.fragment.PrepaidFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browse plans and R-offers, started with their extras, hand the chosen amount to the recharge form (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    /** Starts the screen for a result from the recharge form, and returns the screen opened. */
    private static <T extends Activity> T start(MainActivity main, Fragment form, Intent intent, Class<T> type) {
        // The fragment, not the activity, starts the screen, so the result is routed back to that
        // fragment. Robolectric's receiveResult finds this request by the intent, so handBack must
        // be given this same intent.
        form.startActivityForResult(intent, 2);
        return AppDriver.waitOpened(main, type);
    }

    /** Hands the screen's result back to the form as Android would. */
    private static String handBack(MainActivity main, Activity screen, Intent intent, Fragment form) {
        // The tap must have made the screen finish itself; otherwise no result is set and the form
        // keeps its old amount.
        assertTrue(screen.isFinishing());
        // Replays the screen's own result code and data for the original intent, which the main
        // activity passes on to the requesting fragment as Android does.
        shadowOf(main).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return ((EditText) form.getView().findViewById(R.id.editAmonut)).getText().toString();
    }

    /** The row the list shows at that position, as the list builds it. */
    private static View row(ListView list, int position) {
        // Builds a fresh row with no recycled view, so the row exists even if the list was never
        // laid out.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void mobilePlansListByCategoryAndTheSetPlanFillsTheAmount() {
        AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        PrepaidFragment prepaid = RechargeTest.page(main, PrepaidFragment.class);
        // btnClick picks the mobile layout of the picker, and plansResponse carries the plans
        // keyed by category, each with a price under rs, desc and validity.
        Intent intent = new Intent(main, BrowsePlansActivity.class).putExtra("btnClick", "Mobile")
                .putExtra("plansResponse", "{\"FULLTT\":[{\"rs\":\"199\",\"desc\":\"Full talk time\",\"validity\":\"28 days\"}],"
                        + "\"TOPUP\":[{\"rs\":\"50\",\"desc\":\"Talk time 39.37\",\"validity\":\"NA\"}]}");
        BrowsePlansActivity plans = start(main, prepaid, intent, BrowsePlansActivity.class);
        // The pager is expected to keep 9 pages even though this reply has only two categories.
        assertEquals(9, ((ViewPager) plans.findViewById(R.id.viewpager)).getAdapter().getCount());
        View first = row((ListView) plans.findViewById(R.id.listView), 0);
        // Row 0 is the FULLTT plan, showing price, validity, the Set label and the description in
        // that order.
        assertEquals("199\n28 days\nSet\nFull talk time\n", AppDriver.texts(first));
        // Tapping Set should finish the picker with 199 as its result.
        first.findViewById(R.id.txtset).performClick();
        assertEquals("199", handBack(main, plans, intent, prepaid));
    }

    @Test
    public void dthPlansListAddOnsAndPlansAndAPriceFillsTheAmount() {
        AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        DthFragment dth = RechargeTest.page(main, DthFragment.class);
        // DTH prices are per period: the add-on keeps them in an rs object, and the plan keeps
        // them in separate 1Month to 1Year fields.
        Intent intent = new Intent(main, BrowsePlansActivity.class).putExtra("btnClick", "DTH")
                .putExtra("plansResponse", "{\"Add-On Pack\":[{\"plan_name\":\"Sports\",\"desc\":\"Sports channels\",\"rs\":{\"1 MONTHS\":\"60\"}}],"
                        + "\"Plan\":[{\"plan_name\":\"Gold\",\"desc\":\"250 channels\",\"1Month\":\"300\",\"3Month\":\"850\","
                        + "\"6Month\":\"1650\",\"1Year\":\"3200\"}]}");
        BrowsePlansActivity plans = start(main, dth, intent, BrowsePlansActivity.class);
        TabHost tabs = plans.findViewById(android.R.id.tabhost);
        // Two pages here, against 9 for mobile plans.
        assertEquals(2, ((ViewPager) plans.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertTrue(AppDriver.texts(row((ListView) plans.findViewById(R.id.listView), 0)).contains("Sports\n60\n"));
        // Switching the TabHost tab should move the pager to page 1, so tabs and pager stay in
        // step.
        tabs.setCurrentTab(1);
        assertEquals(1, ((ViewPager) plans.findViewById(R.id.viewpager)).getCurrentItem());
        ListView planList = null;
        // Every page's list has the listView id, so the activity's findViewById reaches only one
        // of them; each page's own list is searched for a first row that starts with Gold.
        for (Fragment page : plans.getSupportFragmentManager().getFragments()) {
            ListView list = page.getView().findViewById(R.id.listView);
            if (AppDriver.texts(row(list, 0)).startsWith("Gold")) {
                planList = list;
            }
        }
        // If no page showed Gold, planList is still null and this call fails with a
        // NullPointerException.
        View gold = row(planList, 0);
        assertTrue(AppDriver.texts(gold).contains("3 months\n850\n"));
        // Lay3M is the three-month block; its tap should return 850, not the 300 monthly price.
        gold.findViewById(R.id.Lay3M).performClick();
        assertEquals("850", handBack(main, plans, intent, dth));
    }

    @Test
    public void rOffersListAndTheSetOfferFillsTheAmount() {
        AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        PrepaidFragment prepaid = RechargeTest.page(main, PrepaidFragment.class);
        Intent intent = new Intent(main, RofferActivity.class)
                .putExtra("rofferPojos", "[{\"rs\":\"149\",\"desc\":\"1.5 GB a day, 28 days\"},{\"rs\":\"99\",\"desc\":\"Talk time 99\"}]");
        RofferActivity offers = start(main, prepaid, intent, RofferActivity.class);
        RecyclerView list = offers.findViewById(R.id.listView);
        // getChildCount counts only rows already bound, so both offers must be laid out by the
        // time the activity opens.
        assertEquals(2, list.getChildCount());
        assertEquals("\u20B9 149\n1.5 GB a day, 28 days\nSet\n", AppDriver.texts(list.getChildAt(0)));
        // Taps Set on the second offer so the returned 99 cannot be confused with the first row's
        // 149.
        list.getChildAt(1).findViewById(R.id.txtsetOperator).performClick();
        assertEquals("99", handBack(main, offers, intent, prepaid));
    }
}
