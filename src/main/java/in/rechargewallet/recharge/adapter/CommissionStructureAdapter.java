/*
 * RecyclerView adapter listing commission by service and operator. The third column shows the
 * retailer, distributor or total commission, chosen by the global UserSession.userType when each
 * row is bound. Values are shown with two decimals.
 */
package in.rechargewallet.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.report.commissionStructure.CommissionItem;
import in.rechargewallet.recharge.userContent.UserRoles;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.List;

public class CommissionStructureAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and read by position; getItemCount follows its current size.
     */
    private List<CommissionItem> items;

    public CommissionStructureAdapter(List<CommissionItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public CommissionViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commission_structure_adapter, parent, false);
        return new CommissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCommission((CommissionViewHolder) holder, position);
    }

    /**
     * UserSession.userType must be non-null. A role other than retailer, distributor or admin leaves
     * the commission field empty.
     */
    public void bindCommission(final CommissionViewHolder holder, int position) {
        final CommissionItem item = items.get(position);

        holder.serviceText.setText(item.getServiceName());
        holder.operatorText.setText(item.getOperatorName());

        // An unparsable commission leaves the field empty
        holder.retailerText.setText("");
        // Roles are checked in order: retailer, then distributor, then admin.
        if (UserSession.userType.equals(UserRoles.retailer)) {
            try {
                float commission = Float.parseFloat(String.valueOf(item.getRetailerCommission()));
                // Two decimals are shown, e.g. a commission of 2.5 shows "2.50".
                holder.retailerText.setText(String.format("%.02f", commission));
            } catch (Exception e) {
            }
        } else if (UserSession.userType.equals(UserRoles.distributor)) {
            try {
                float commission = Float.parseFloat(String.valueOf(item.getDistCommission()));
                holder.retailerText.setText(String.format("%.02f", commission));
            } catch (Exception e) {
            }
        } else if (UserSession.userType.equals(UserRoles.admin)) {
            try {
                Float.parseFloat(String.valueOf(item.getDistCommission()));
                // Admins see the total commission rather than a per-role share.
                float commission = Float.parseFloat(String.valueOf(item.getTotalCommission()));
                holder.retailerText.setText(String.format("%.02f", commission));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Caches the service, operator and commission TextViews from commission_structure_adapter for
     * reuse across binds.
     */
    public class CommissionViewHolder extends RecyclerView.ViewHolder {
        public TextView serviceText;
        public TextView operatorText;
        public TextView retailerText;

        public CommissionViewHolder(View view) {
            super(view);
            this.serviceText = (TextView)view.findViewById(R.id.txtService);
            this.operatorText = (TextView)view.findViewById(R.id.txtOprator);
            this.retailerText = (TextView)view.findViewById(R.id.txtRetailer);
        }
    }
}
