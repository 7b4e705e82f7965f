/*
 * Shows card transactions as list rows. Each row gets the first letter of the display name, a
 * title and icon chosen by transaction type, a formatted date, and a signed, coloured amount with
 * a currency symbol. The constructor opens a DBManager for the type titles and reads the saved
 * user details from shared preferences; bind hands those details to TextUtil for the currency
 * text.
 */
package app.cards.transactions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.karumi.dexter.R;
import com.zalmevel.mblnepal.api.responsePojo.PelvanixTransactionDetailsPojo;
import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.model.UserDetails;

import app.common.SharedPrefsHelper;
import app.ui.util.AmountFormatter;
import app.util.text.TextUtil;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<PelvanixTransactionDetailsPojo.DataBean.CardTransactionBean> transactions;
    public DBManager dbManager;
    public SharedPrefsHelper preferences;
    public UserDetails userDetails;

    /**
     * Unlike CardAdapter, the DBManager calls here are not wrapped in a try block, so a failure in
     * open propagates out of the constructor.
     */
    public TransactionAdapter(Context context, List<PelvanixTransactionDetailsPojo.DataBean.CardTransactionBean> transactions, TransactionListener listener) {
        this.context = context;
        this.transactions = transactions;
        dbManager = new DBManager(context);
        dbManager.open();
        preferences = new SharedPrefsHelper(context, context.getString(R.string.app_name));
        // The user details are parsed once from the JSON saved under "userDetails". Changes saved
        // later are not seen by this adapter.
        userDetails = new Gson().fromJson(preferences.sharedPreferences.getString("userDetails", ""), UserDetails.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextUtil.inflateLayout(parent, com.zalmevel.mblnepal.R.layout.recycler_item_card_transaction, parent, false);
        return new TransactionAdapter.TransactionViewHolder(view);
    }

    /**
     * Each bind sets every view in the row, including the icon's visibility, because holders are
     * reused and would otherwise keep an earlier row's values. The initial is the first character
     * of the trimmed display name in upper case, so " xyz " gives "X"; a name that is blank after
     * trimming gives an empty string.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TransactionAdapter.TransactionViewHolder) holder).nameCharText.setText(transactions.get(position).getDisplayName().trim().length() > 0 ? transactions.get(position).getDisplayName().trim().toUpperCase().charAt(0) + "" : "");

        // The type is lowercased before matching, so "Wallet To Card" and "WALLET TO CARD" both
        // hit the first case. Any type not listed falls through to default.
        switch (transactions.get(position).getTransactionType().toLowerCase()) {
            case "wallet to card":
                ((TransactionAdapter.TransactionViewHolder) holder).nameText.setText(dbManager.getLanguages("debitReportTitletPelvanix", "Pelvanix Created"));
                ((TransactionAdapter.TransactionViewHolder) holder).iconImage.setVisibility(View.VISIBLE);
                ((TransactionAdapter.TransactionViewHolder) holder).iconImage.setImageResource(com.zalmevel.mblnepal.R.drawable.pelvanix_transaction_create);
                break;
            case "load pelvanix":
                ((TransactionAdapter.TransactionViewHolder) holder).nameText.setText(dbManager.getLanguages("moneyAdded", "Money Added"));
                ((TransactionAdapter.TransactionViewHolder) holder).iconImage.setVisibility(View.VISIBLE);
                ((TransactionAdapter.TransactionViewHolder) holder).iconImage.setImageResource(com.zalmevel.mblnepal.R.drawable.pelvanix_transaction_load);
                break;
            // Redeem and recall share one title and one icon.
            case "card redeem":
            case "card recall":
                ((TransactionAdapter.TransactionViewHolder) holder).nameText.setText(dbManager.getLanguages("creditReportTitleRecall", "Pelvanix Recalled"));
                ((TransactionAdapter.TransactionViewHolder) holder).iconImage.setVisibility(View.VISIBLE);
                ((TransactionAdapter.TransactionViewHolder) holder).iconImage.setImageResource(com.zalmevel.mblnepal.R.drawable.pelvanix_transaction_recall);
                break;
            // Unlisted types are titled with the formatted display name. The icon is set to GONE,
            // so it takes no space in the row.
            default:
                ((TransactionAdapter.TransactionViewHolder) holder).nameText.setText(AmountFormatter.formatName(transactions.get(position).getDisplayName()));
                ((TransactionViewHolder) holder).iconImage.setVisibility(View.GONE);
                break;
        }

        ((TransactionAdapter.TransactionViewHolder) holder).dateText.setText(AmountFormatter.formatDate(transactions.get(position).getTransactionDate(),
                AmountFormatter.dateInputFormat, AmountFormatter.dateOutputFormat));

        // Only the text "false", in any letter case, makes a debit row, shown red with "- ". Every
        // other value, such as "False" versus "0" or an empty string, gives a credit row in green
        // with "+ ": "False" is a debit, while "0" and "" are credits.
        if (transactions.get(position).getIsCredit().equalsIgnoreCase("false")) {
            ((TransactionAdapter.TransactionViewHolder) holder).amountText.setTextColor(context.getColor(com.zalmevel.mblnepal.R.color.redReport));
            // The text is built in order: the sign, then whatever appendCurrencySymbol adds with
            // the " " argument, then the formatted amount.
            StringBuilder amountBuilder = new StringBuilder("- ");
            TextUtil.appendCurrencySymbol(userDetails, amountBuilder, " ");
            ((TransactionAdapter.TransactionViewHolder) holder).amountText.setText(amountBuilder
                    .append(AmountFormatter.formatAmount(transactions.get(position).getTransactionAmount())).toString());
        } else {
            ((TransactionAdapter.TransactionViewHolder) holder).amountText.setTextColor(context.getColor(com.zalmevel.mblnepal.R.color.greenReport));
            StringBuilder amountBuilder = new StringBuilder("+ ");
            TextUtil.appendCurrencySymbol(userDetails, amountBuilder, " ");
            ((TransactionAdapter.TransactionViewHolder) holder).amountText.setText(amountBuilder
                    .append(AmountFormatter.formatAmount(transactions.get(position).getTransactionAmount())).toString());
        }
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Finds the row's views once, when the holder is created, so binds do not look them up again.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView nameCharText, nameText, dateText, amountText;
        public ImageView iconImage;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            nameCharText = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvNameChar);
            nameText = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvName);
            dateText = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvDateTime);
            amountText = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvAmount);
            iconImage = itemView.findViewById(com.zalmevel.mblnepal.R.id.imgUser);
        }
    }

    public interface TransactionListener {
    }
}
