/*
 * Lists renew options in a RecyclerView with a radio button per row: plan name and rate with the
 * user's currency symbol. The checked row comes from the static renewOptionIndex in
 * UtilityPaymentBillDetailsFragment. A tap goes through PlanOptionClickListener, which sets that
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

public class RenewOptionsAdapter extends RecyclerView.Adapter {

    /**
     * Read by position when binding and by size for the item count.
     */
    public List<UtilityDetailsPojo.DataBean.RenewOptionsBean> renewOptions;

    public Context context;
    public SharedPrefsHelper preferences;
    /**
     * Parsed from the saved user details JSON and read for the currency symbol on each bind, so it
     * must be present.
     */
    public UserDetails userDetails;

    public class RenewOptionViewHolder extends RecyclerView.ViewHolder {

        public TextView planView,
                amountView;

        public RadioButton radioButton;

        public RenewOptionViewHolder(@NonNull View view) {
            super(view);
            radioButton = view.findViewById(R.id.rb);
            amountView = view.findViewById(R.id.tvAmount);
            planView = view.findViewById(R.id.tvPlan);
        }
    }

    /**
     * Uses the preference file named by the app_name string resource, as the other payment
     * adapters do.
     */
    public RenewOptionsAdapter(Context context, List<UtilityDetailsPojo.DataBean.RenewOptionsBean> renewOptions) {
        this.context = context;
        this.renewOptions = renewOptions;
        preferences = new SharedPrefsHelper(context,
                context.getString(com.karumi.dexter.R.string.app_name));

        userDetails = new Gson().fromJson(
                preferences.sharedPreferences.getString("userDetails", ""),
                UserDetails.class);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RenewOptionViewHolder viewHolder = (RenewOptionViewHolder) holder;
        viewHolder.planView.setText(renewOptions.get(position).getPlan_name());
        // The rate is formatted by AmountFormatter without a try block, so a failure escapes the
        // bind.
        viewHolder.amountView.setText(userDetails.getCurrencySymbol() + " "
                + AmountFormatter.format(renewOptions.get(position).getRate()));

        // For example, with renewOptionIndex 0 only the first row is checked. Every bind sets the
        // state, so recycled rows do not keep old checks.
        if (UtilityPaymentBillDetailsFragment.renewOptionIndex == position) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }

        // The tap handler is attached to the radio button only.
        viewHolder.radioButton.setOnClickListener(new PlanOptionClickListener(this, position));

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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_renew_options, parent, false);
        return new RenewOptionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return renewOptions.size();
    }
}
