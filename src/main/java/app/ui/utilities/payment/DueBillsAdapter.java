/*
 * Lists a utility's due bills in a RecyclerView: date, name, status, day count, bill amount and
 * payable amount. Each amount is shown as the user's currency symbol, a space, and the formatted
 * value. The constructor parses the user details JSON from shared preferences once. Each bind also
 * reads the merchant flag to decide whether the amounts use the merchant colour.
 */
package app.ui.utilities.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.UtilityDetailsPojo;
import com.zalmevel.mblnepal.model.UserDetails;

import app.common.SharedPrefsHelper;
import app.ui.util.AmountFormatter;

import java.util.List;

public class DueBillsAdapter extends RecyclerView.Adapter {

    /**
     * Read by position when binding and by size for the item count.
     */
    public List<UtilityDetailsPojo.DataBean.DueBillsBean> dueBills;

    public Context context;
    public SharedPrefsHelper preferences;
    /**
     * Parsed once in the constructor. Binding calls getCurrencySymbol on it, so user details must
     * be saved in preferences before this adapter is built.
     */
    public UserDetails userDetails;

    public class DueBillViewHolder extends RecyclerView.ViewHolder {

        public TextView billDateView,
                billNameView,
                billAmountView,
                statusView,
                daysView,
                payableAmountView;

        public DueBillViewHolder(@NonNull View view) {
            super(view);

            billNameView = view.findViewById(R.id.tvBillName);

            // These hint views are looked up but neither stored nor changed, so they show whatever
            // text the layout gives them.
            TextView statusHintView = view.findViewById(R.id.tvStatusHint),
                    daysHintView = view.findViewById(R.id.tvDaysHint),
                    billAmountHintView = view.findViewById(R.id.tvBillAmountHint),
                    payableAmountHintView = view.findViewById(R.id.tvPayableAmountHint);

            statusView = view.findViewById(R.id.tvStatus);
            billDateView = view.findViewById(R.id.tvBillDate);
            daysView = view.findViewById(R.id.tvDays);
            billAmountView = view.findViewById(R.id.tvBillAmount);
            payableAmountView = view.findViewById(R.id.tvPayableAmount);

        }
    }

    public DueBillsAdapter(Context context, List<UtilityDetailsPojo.DataBean.DueBillsBean> dueBills) {
        this.context = context;
        this.dueBills = dueBills;
        // The preference file is named by the app_name string resource; the other payment adapters
        // open the same file.
        preferences = new SharedPrefsHelper(context,
                context.getString(com.karumi.dexter.R.string.app_name));

        userDetails = new Gson().fromJson(
                preferences.sharedPreferences.getString("userDetails", ""),
                UserDetails.class);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DueBillViewHolder viewHolder = (DueBillViewHolder) holder;
        viewHolder.billDateView.setText(dueBills.get(position).getBill_date());
        viewHolder.billNameView.setText(dueBills.get(position).getDue_bill_of());
        viewHolder.statusView.setText(dueBills.get(position).getStatus());
        // The "" + turns the day count into text; passing a bare int to setText would be read as a
        // string resource id.
        viewHolder.daysView.setText("" + dueBills.get(position).getDays());

        // If formatting throws, the row shows the currency symbol followed by " 0" instead of the
        // amount.
        try {
            viewHolder.billAmountView.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.format(dueBills.get(position).getBill_amount()));
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.billAmountView.setText(userDetails.getCurrencySymbol() + " " + "0");
        }

        try {
            // The payable amount is converted to a string before formatting. A failure again falls
            // back to the symbol and " 0".
            viewHolder.payableAmountView.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.format("" + dueBills.get(position).getPayable_amount()));
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.payableAmountView.setText(userDetails.getCurrencySymbol() + " " + "0");
        }

        //merchant specific changes
        boolean isMerchantLogged = preferences.sharedPreferences.getBoolean("isMerchantLogged", false);
        // Only the merchant case sets a colour, to both amount views; otherwise the colour is not
        // changed here.
        if (isMerchantLogged) {
            int color = context.getColor(R.color.colorPrimaryMerchant);
            viewHolder.billAmountView.setTextColor(color);
            viewHolder.payableAmountView.setTextColor(color);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_due_bills, parent, false);
        return new DueBillViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dueBills.size();
    }
}
