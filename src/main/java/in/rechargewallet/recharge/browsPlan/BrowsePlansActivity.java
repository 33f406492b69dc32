/*
 * Hosts the browse-plans screen: a ViewPager of plan pages kept in step with a TabHost row of
 * tabs. The intent's btnClick extra chooses either the mobile adapter with nine tabs or the DTH
 * adapter with two. Tab index and page index are used interchangeably, so each tab set must list
 * its tabs in the same order as its adapter's pages. Scrolling the pager selects the matching tab,
 * and selecting a tab moves the pager.
 */
package in.rechargewallet.recharge.browsPlan;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TabHost;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.BrowsePlanPagerAdapter;

public class BrowsePlansActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {


    private ViewPager viewPager;
    private BrowsePlanPagerAdapter mobilePagerAdapter;
    private BrowsePlansPagerAdapter dthPagerAdapter;
    private TabHost tabHost;
    String btnClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_browse_plans );
        // The intent must carry extras with btnClick. PlanListFragment reads the same extra again
        // to choose how to parse plans.
        btnClick = getIntent().getExtras().getString( "btnClick" );


        Toolbar toolbar = (Toolbar)findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        getSupportActionBar().setDisplayShowHomeEnabled( true );
        getSupportActionBar().setTitle( "Brows Plan" );

        SpannableString s = new SpannableString( "Brows Plan" );
        s.setSpan( new ForegroundColorSpan( getResources().getColor( R.color.white ) ), 0, "Brows Plan".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        getSupportActionBar().setTitle( s );

        viewPager = (ViewPager) findViewById( R.id.viewpager );

        // The match is exact and case-sensitive; any other value sets neither an adapter nor tabs.
        if (btnClick.equals( "Mobile" )) {
            mobilePagerAdapter = new BrowsePlanPagerAdapter( getSupportFragmentManager() );
            viewPager.setAdapter( mobilePagerAdapter );
            setupMobileTabs();
        } else if (btnClick.equals( "DTH" )) {
            dthPagerAdapter = new BrowsePlansPagerAdapter( getSupportFragmentManager() );
            viewPager.setAdapter( dthPagerAdapter );
            setupDthTabs();
        }


        // The listener is attached after the adapter, whichever branch ran.
        viewPager.setOnPageChangeListener( this );

    }

    /**
     * Each tab's content comes from a new PlanTabContentFactory tied to this activity.
     */
    private static void addTab(BrowsePlansActivity activity, TabHost tabHost, TabHost.TabSpec tabSpec) {
        tabSpec.setContent( new PlanTabContentFactory( activity ) );
        tabHost.addTab( tabSpec );
    }

    private void setupMobileTabs() {
        tabHost = (TabHost) findViewById( android.R.id.tabhost );
        // setup() must run before addTab when the TabHost is found by id rather than through a
        // TabActivity.
        tabHost.setup();

        // The tabs are added in order, and tab n is paired with pager page n.
        addTab( this, this.tabHost, this.tabHost.newTabSpec( "Full" ).
                setIndicator( "Full" ) );
        addTab( this, this.tabHost, this.tabHost.newTabSpec( "TalkTime" ).
                setIndicator( "TalkTime" ) );
        addTab( this, this.tabHost, this.tabHost.newTabSpec( "2G" ).
                setIndicator( "2G" ) );
        addTab( this, this.tabHost, this.tabHost.newTabSpec( "3G/4G" ).
                setIndicator( "3G/4G" ) );
        addTab( this, this.tabHost, this.tabHost.newTabSpec( "RATECUTTER" ).
                setIndicator( "RATECUTTER" ) );
        addTab( this, this.tabHost, this.tabHost.newTabSpec( "SMS" ).
                setIndicator( "SMS" ) );
        addTab( this, this.tabHost, this.tabHost.newTabSpec( "Romaing" ).
                setIndicator( "Romaing" ) );
        addTab( this, this.tabHost, this.tabHost.newTabSpec( "COMBO" ).
                setIndicator( "COMBO" ) );
        addTab( this, this.tabHost, this.tabHost.newTabSpec( "FRC" ).
                setIndicator( "FRC" ) );


        tabHost.setOnTabChangedListener( this );
    }

    private void setupDthTabs() {
        tabHost = (TabHost) findViewById( android.R.id.tabhost );
        tabHost.setup();

        // These two tabs follow BrowsePlansPagerAdapter's pages in order: position 0 is Add-On
        // Pack and position 1 is Plans.
        addTab( this, this.tabHost, this.tabHost.newTabSpec( "Add-On Pack" ).
                setIndicator( "Add-On Pack" ) );
        addTab( this, this.tabHost, this.tabHost.newTabSpec( "Plans" ).
                setIndicator( "Plans" ) );

        tabHost.setOnTabChangedListener( this );
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Reads the pager's current item rather than the position argument, which during a scroll
        // is the leftmost visible page.
        tabHost.setCurrentTab( viewPager.getCurrentItem() );

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabChanged(String tabId) {
        // The tab's index is used directly as the page index.
        int position = tabHost.getCurrentTab();
        viewPager.setCurrentItem( position );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;



            default:
                break;
        }
        return super.onOptionsItemSelected( item );
    }

}
