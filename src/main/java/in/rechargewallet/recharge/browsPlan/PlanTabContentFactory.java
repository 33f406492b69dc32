package in.rechargewallet.recharge.browsPlan;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each TabHost tab an empty view; the pages themselves live in the ViewPager.
 */
public class PlanTabContentFactory implements TabHost.TabContentFactory {
    Context context;

    public PlanTabContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View view = new View(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
