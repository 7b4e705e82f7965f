/*
 * Lists the accounts that can fund a wallet top-up, plus a special row for linking a new account.
 * A row whose account number is "0" shows the link-new-account layout and logo, while other rows
 * show a masked account number and the bank name. Colours follow the merchant flag in preferences.
 * Texts come from a language database that this adapter opens, closes on detach and reopens on
 * attach. Row taps go to PaymentAccountClickListener and taps on the link text go to
 * LinkAccountClickListener; both reach the screen by casting the listener.
 */
package app.ui.payment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.SharedPrefsHelper;
import app.util.text.TextUtil;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.CustomerMBLBanksPojo;
import com.zalmevel.mblnepal.language.DBManager;

import java.util.List;

public class PaymentServicesAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CustomerMBLBanksPojo.DataBean> accounts;
    /**
     * Must be a PaymentServiceSelectListener: both click listeners cast it to that type, so a
     * different class makes taps throw ClassCastException.
     */
    public PaymentServicesListener listener;

    /**
     * This is null between detach and reattach, and also when creating it failed. onBindViewHolder
     * calls it for "0" rows.
     */
    public DBManager dbManager;
    public SharedPrefsHelper prefs;

    public PaymentServicesAdapter(Context context, List<CustomerMBLBanksPojo.DataBean> accounts, PaymentServicesListener listener) {
        this.context = context;
        this.accounts = accounts;
        this.listener = listener;
        prefs = new SharedPrefsHelper(context, context.getString(com.karumi.dexter.R.string.app_name));
        openLanguages();
    }

    /** Opens the language database; a failure is only printed. */
    private void openLanguages() {
        try {
            dbManager = new DBManager(context);
            dbManager.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = TextUtil.inflateLayout(parent,R.layout.recycler_item_payment_services, parent, false);

        return new PaymentServicesViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaymentServicesViewHolder holder1 = (PaymentServicesViewHolder) holder;

        // The flag defaults to false, so without a stored value the regular primary colour is
        // used.
        if (prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
            holder1.bankText.setTextColor(context.getColor(R.color.colorPrimaryMerchant));
            holder1.linkAccountText.setTextColor(context.getColor(R.color.colorPrimaryMerchant));
            holder1.plusText.setTextColor(context.getColor(R.color.colorPrimaryMerchant));
        } else {
            holder1.bankText.setTextColor(context.getColor(R.color.colorPrimary));
            holder1.linkAccountText.setTextColor(context.getColor(R.color.colorPrimary));
            holder1.plusText.setTextColor(context.getColor(R.color.colorPrimary));
        }

        // The account number "0" marks the row that offers linking a new account instead of
        // showing an account.
        if (accounts.get(position).getAccountNumber().equalsIgnoreCase("0")) {
            holder1.linkAccountText.setText(dbManager.getLanguages("linkNewAccount", "Link New Account"));
            holder1.otherOptionsText.setText(dbManager.getLanguages("otherOptions", "Other Options"));

            // The same eight views get a visibility in both branches, so a recycled holder does
            // not keep the other row type's layout.
            holder1.connectIpsText.setVisibility(View.VISIBLE);
            holder1.connectLayout.setVisibility(View.VISIBLE);
            holder1.linkAccountText.setVisibility(View.VISIBLE);
            holder1.newAccountLayout.setVisibility(View.VISIBLE);
            holder1.accountNumberText.setVisibility(View.GONE);
            holder1.accountNameText.setVisibility(View.GONE);
            holder1.bankText.setVisibility(View.GONE);
            holder1.branchText.setVisibility(View.GONE);
            holder1.logoImage.setImageResource(R.drawable.connect_ips_logo);
        } else {
            holder1.connectIpsText.setVisibility(View.GONE);
            holder1.connectLayout.setVisibility(View.GONE);
            holder1.linkAccountText.setVisibility(View.GONE);
            holder1.newAccountLayout.setVisibility(View.GONE);
            holder1.accountNumberText.setVisibility(View.VISIBLE);
            // The customer name and branch are still set below, but they stay hidden on account
            // rows.
            holder1.accountNameText.setVisibility(View.GONE);
            holder1.bankText.setVisibility(View.VISIBLE);
            holder1.branchText.setVisibility(View.GONE);

            String str = accounts.get(position).getAccountNumber();
            StringBuilder str2 = new StringBuilder();
            // This is the same masking walk: "1234567890" takes the "x" branch six times and keeps
            // "7890", and four or fewer characters are copied unchanged.
            for (int i = 0; i < str.length(); i++) {
                if (i < str.length() - 4) {
                    str2 = TextUtil.newBuilderWithTwo(str2.toString(), "x");
                } else {
                    str2 = TextUtil.newBuilderWith(str2.toString());
                    str2.append(str.charAt(i));
                }
            }

            holder1.accountNumberText.setText(str2.toString());
            holder1.accountNameText.setText(accounts.get(position).getCustomerName());
            holder1.bankText.setText(accounts.get(position).getBankName());
            holder1.branchText.setText(accounts.get(position).getBankBranch());
        }

        // Listeners are set on every bind, so each one holds the row's current position. Taps on
        // the link text go to that view's own listener instead of this one.
        holder1.mainLayout.setOnClickListener(new PaymentAccountClickListener(this, position));

        // The link text is visible only on the "0" row, so this tap can only be made there.
        holder1.linkAccountText.setOnClickListener(new LinkAccountClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (dbManager == null) {
            openLanguages();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (dbManager != null) {
            dbManager.close();
            dbManager = null;
        }
    }

    /**
     * Has no methods; the click listeners cast the instance to PaymentServiceSelectListener.
     */
    public interface PaymentServicesListener {
    }

    /**
     * Holds the views of both row layouts, so one holder type serves both "0" rows and account
     * rows.
     */
    public class PaymentServicesViewHolder extends RecyclerView.ViewHolder {
        public TextView accountNumberText;
        public TextView accountNameText;
        public TextView bankText;
        public TextView branchText;
        public TextView connectIpsText;
        public TextView linkAccountText;
        public TextView otherOptionsText;
        public TextView plusText;
        public LinearLayout mainLayout;
        public LinearLayout connectLayout;
        public LinearLayout newAccountLayout;
        public ImageView logoImage;

        public PaymentServicesViewHolder(final View itemView) {
            super(itemView);

            accountNumberText = itemView.findViewById(R.id.tvAccountNumber);
            accountNameText = itemView.findViewById(R.id.tvAccountName);
            bankText = itemView.findViewById(R.id.tvAccountBank);
            branchText = itemView.findViewById(R.id.tvAccountBranch);
            connectIpsText = itemView.findViewById(R.id.tvConnectIps);
            linkAccountText = itemView.findViewById(R.id.tvLinkAccount);
            otherOptionsText = itemView.findViewById(R.id.tvOtherOptions);
            plusText = itemView.findViewById(R.id.tvPlus);
            mainLayout = itemView.findViewById(R.id.llMain);
            connectLayout = itemView.findViewById(R.id.llConnect);
            newAccountLayout = itemView.findViewById(R.id.llNewAccount);
            logoImage = itemView.findViewById(R.id.imgLogo);
        }
    }
}
