/*
 * Lists package or offer options in a RecyclerView with a radio button per row: product name,
 * type, validity, description and amount with the user's currency symbol. Which row is checked
 * comes from the static packageOptionIndex in UtilityPaymentBillDetailsFragment. A tap goes
 * through BillDetailClickListener, which updates that index and refreshes this adapter, so the
 * adapter holds no selection state of its own.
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

public class PackageAdapter extends RecyclerView.Adapter {

    /**
     * Read by position when binding and by size for the item count.
     */
    public List<UtilityDetailsPojo.DataBean.PackageOrOfferOption> packages;

    public Context context;
    public SharedPrefsHelper preferences;
    /**
     * Parsed from the saved user details JSON. Binding reads its currency symbol, so it must be
     * present before binding.
     */
    public UserDetails userDetails;

    public class PackageViewHolder extends RecyclerView.ViewHolder {

        public TextView productNameView,
                productTypeView,
                validityView,
                descriptionView,
                payableAmountView;

        public RadioButton radioButton;

        public PackageViewHolder(@NonNull View view) {
            super(view);

            radioButton = view.findViewById(R.id.rb);

            productNameView = view.findViewById(R.id.tvProductName);

            // The hint views are looked up but not kept; their text comes from the layout.
            TextView productTypeHintView = view.findViewById(R.id.tvProductTypeHint);
            TextView validityHintView = view.findViewById(R.id.tvValidityHint);

            productTypeView = view.findViewById(R.id.tvProductType);

            TextView payableAmountHintView = view.findViewById(R.id.tvPayableAmountHint);

            validityView = view.findViewById(R.id.tvValidity);
            descriptionView = view.findViewById(R.id.tvDescription);
            payableAmountView = view.findViewById(R.id.tvPayableAmount);
        }
    }

    public PackageAdapter(Context context, List<UtilityDetailsPojo.DataBean.PackageOrOfferOption> packages) {
        this.context = context;
        this.packages = packages;
        // Opens the preference file named by the app_name string resource, the same one the other
        // payment adapters read.
        preferences = new SharedPrefsHelper(context,
                context.getString(com.karumi.dexter.R.string.app_name));

        userDetails = new Gson().fromJson(
                preferences.sharedPreferences.getString("userDetails", ""),
                UserDetails.class);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder viewHolder = (PackageViewHolder) holder;
        viewHolder.productNameView.setText(packages.get(position).getProduct_name());
        viewHolder.productTypeView.setText(packages.get(position).getProdcut_type());
        // The "" + makes the validity text so setText does not treat a number as a resource id.
        viewHolder.validityView.setText("" + packages.get(position).getValidity());
        viewHolder.descriptionView.setText(packages.get(position).getDescription());

        // No try block here, so an exception from AmountFormatter reaches the caller.
        viewHolder.payableAmountView.setText(userDetails.getCurrencySymbol() + " "
                + AmountFormatter.format(packages.get(position).getAmount()));

        // For example, with packageOptionIndex 2 only the third row is checked. Every bind sets
        // the checked state either way, so a recycled row never keeps an old check.
        if (UtilityPaymentBillDetailsFragment.packageOptionIndex == position) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }

        // The listener sits on the radio button only, so a tap elsewhere on the row changes
        // nothing.
        viewHolder.radioButton.setOnClickListener(new BillDetailClickListener(this, position));

        //merchant specific changes
        boolean isMerchantLogged = preferences.sharedPreferences.getBoolean("isMerchantLogged", false);
        // Only the merchant case sets the amount colour; otherwise it is left as it is.
        if (isMerchantLogged) {
            int color = context.getColor(R.color.colorPrimaryMerchant);
            viewHolder.payableAmountView.setTextColor(color);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_package, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }
}
