/*
 * Lists wallet spending limits, each with a title, the amount used, the maximum, and a progress
 * bar of used against maximum. The constructor reads saved preferences once; the stored user
 * details supply the currency symbol put before amounts. The merchant flag, read again on each
 * bind, switches the maximum to "Unlimited" and the bar to the merchant colour.
 */
package app.wallet.limits.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.R;
import com.zalmevel.mblnepal.model.UserDetails;
import com.zalmevel.mblnepal.model.WalletLimitsModel;

import app.common.SharedPrefsHelper;
import app.ui.util.AmountFormatter;
import app.util.text.TextUtil;

import com.google.gson.Gson;

import java.util.List;

public class WalletLimitsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<WalletLimitsModel> limits;
    public SharedPrefsHelper prefs;
    public UserDetails userDetails;

    public class LimitViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView spendView;
        public TextView limitsView;
        public ProgressBar progressBar;

        public LimitViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(com.zalmevel.mblnepal.R.id.tvTitle);
            this.spendView = (TextView) itemView.findViewById(com.zalmevel.mblnepal.R.id.tvSpend);
            this.limitsView = (TextView) itemView.findViewById(com.zalmevel.mblnepal.R.id.tvLimits);
            this.progressBar = (ProgressBar) itemView.findViewById(com.zalmevel.mblnepal.R.id.progressBar);
        }
    }

    public interface Callback {
    }

    public WalletLimitsAdapter(Context context, List<WalletLimitsModel> limits, Callback callback) {
        this.context = context;
        this.limits = limits;
        this.prefs = new SharedPrefsHelper(context, context.getString(R.string.app_name));
        // Parsed once from the JSON string saved under "userDetails"; later changes to the stored
        // value are not seen by this adapter.
        this.userDetails = new Gson().fromJson(this.prefs.prefs.getString("userDetails", ""), UserDetails.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LimitViewHolder(TextUtil.inflateLayout(parent, com.zalmevel.mblnepal.R.layout.recycler_item_my_limits, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        double myLong;
        LimitViewHolder limitViewHolder = (LimitViewHolder) holder;
        limitViewHolder.titleView.setText(this.limits.get(position).getName());
        TextView textView = limitViewHolder.spendView;
        StringBuilder sb = new StringBuilder();
        // The used text is the currency symbol from userDetails followed by the used value as
        // formatted by AmountFormatter.
        TextUtil.appendCurrencySymbolOnly(this.userDetails, sb, " ");
        sb.append(AmountFormatter.format(this.limits.get(position).getUsed()));
        textView.setText(sb.toString());
        // For merchants the maximum is shown as the word "Unlimited", though the bar below still
        // measures used against the stored maximum.
        if (this.prefs.prefs.getBoolean("isMerchantLogged", false)) {
            limitViewHolder.limitsView.setText("Unlimited");
            limitViewHolder.progressBar.setProgressTintList(ColorStateList.valueOf(this.context.getColor(com.zalmevel.mblnepal.R.color.colorPrimaryMerchant)));
        } else {
            TextView textView2 = limitViewHolder.limitsView;
            StringBuilder sb2 = new StringBuilder();
            TextUtil.appendCurrencySymbolOnly(this.userDetails, sb2, " ");
            sb2.append(AmountFormatter.format(this.limits.get(position).getMax()));
            textView2.setText(sb2.toString());
            limitViewHolder.progressBar.setProgressTintList(ColorStateList.valueOf(this.context.getColor(com.zalmevel.mblnepal.R.color.colorPrimary)));
        }
        ProgressBar progressBar = limitViewHolder.progressBar;
        // Used and max are strings parsed as doubles; a value that does not parse throws
        // NumberFormatException out of this method. For example, used "250" and max "1000" give
        // 25.0 percent.
        double parseDouble = (Double.parseDouble(this.limits.get(position).getUsed()) / Double.parseDouble(this.limits.get(position).getMax())) * 100.0d;
        // Any usage below one percent still shows a visible sliver of progress.
        if (parseDouble > 0.0d && parseDouble < 1.0d) {
            // For example, used "3" of max "1000" is 0.3 percent, raised to 1; zero usage is not
            // raised and stays 0.
            myLong = 1;
        } else {
            myLong = parseDouble;
        }
        // The cast drops the fraction, so 25.9 percent shows as 25.
        progressBar.setProgress((int) myLong);
    }

    @Override
    public int getItemCount() {
        return this.limits.size();
    }
}
