/*
 * Lists plan options in a RecyclerView with a radio button per row: plan name, duration and amount
 * with the user's currency symbol. The checked row comes from the static planOptionIndex in
 * UtilityPaymentBillDetailsFragment. A tap goes through PackageClickListener, which sets that
 * index and refreshes this adapter.
 */
package app.ui.utilities.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.UtilityDetailsPojo;
import com.zalmevel.mblnepal.model.UserDetails;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentBillDetailsFragment;

import app.common.SharedPrefsHelper;
import app.ui.util.AmountFormatter;

import java.util.List;

public class PlanOptionsAdapter extends RecyclerView.Adapter {

    /**
     * Read by position when binding and by size for the item count.
     */
    public List<UtilityDetailsPojo.DataBean.PlanOptions> plans;

    public Context context;
    public SharedPrefsHelper preferences;
    /**
     * Parsed from the saved user details JSON. It must exist before binding because its currency
     * symbol is read for each row.
     */
    public UserDetails userDetails;

    public class PlanOptionViewHolder extends RecyclerView.ViewHolder {

        public TextView planView,
                durationView,
                amountView;
        public RadioButton radioButton;

        public PlanOptionViewHolder(@NonNull View view) {
            super(view);
            radioButton = view.findViewById(R.id.rb);
            amountView = view.findViewById(R.id.tvAmount);
            planView = view.findViewById(R.id.tvPlan);
            durationView = view.findViewById(R.id.tvDuration);
        }
    }

    /**
     * Reads the user details from the preference file named by the app_name string resource.
     */
    public PlanOptionsAdapter(Context context, List<UtilityDetailsPojo.DataBean.PlanOptions> plans) {
        this.context = context;
        this.plans = plans;
        preferences = new SharedPrefsHelper(context,
                context.getString(com.karumi.dexter.R.string.app_name));

        userDetails = new Gson().fromJson(
                preferences.sharedPreferences.getString("userDetails", ""),
                UserDetails.class);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlanOptionViewHolder viewHolder = (PlanOptionViewHolder) holder;
        viewHolder.planView.setText(plans.get(position).getPackageX());
        viewHolder.durationView.setText(plans.get(position).getDuration());

        // Not wrapped in a try block, so a formatting exception escapes the bind.
        viewHolder.amountView.setText(userDetails.getCurrencySymbol() + " "
                + AmountFormatter.format(plans.get(position).getAmount()));

        // Only the row whose position equals planOptionIndex is checked. Each bind sets the state
        // explicitly, so recycled rows stay correct.
        if (UtilityPaymentBillDetailsFragment.planOptionIndex == position) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }

        // The tap handler is attached to the radio button, not to the whole row.
        viewHolder.radioButton.setOnClickListener(new PackageClickListener(this, position));

        //merchant specific changes
        boolean isMerchantLogged = preferences.sharedPreferences.getBoolean("isMerchantLogged", false);
        // The merchant colour is applied to the amount only when the flag is set.
        if (isMerchantLogged) {
            int color = context.getColor(R.color.colorPrimaryMerchant);
            viewHolder.amountView.setTextColor(color);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_plan_options, parent, false);
        return new PlanOptionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }
}
