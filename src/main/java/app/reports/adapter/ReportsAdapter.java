/*
 * Binds each transaction report to one list row: a title, a mode label, a formatted time, a signed
 * and colour-coded amount, an initial badge and an optional profile picture. The constructor reads
 * the saved user details from shared preferences and opens a language database, and binding uses
 * both later. getTransactionLabel maps a report's status and lowercased type to a localised title,
 * using separate tables for merchant and regular logins, and falls back to the raw type. Each
 * row's tap handler is an InvoiceClickListener holding this adapter and the row position.
 */
package app.reports.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.karumi.dexter.R;
import com.zalmevel.mblnepal.api.responsePojo.ReportsListPojo;
import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.model.UserDetails;

import app.common.SharedPrefsHelper;
import app.ui.util.AmountFormatter;
import app.util.text.TextUtil;

import java.util.List;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ReportViewHolder> {

    /**
     * The adapter keeps the caller's list by reference and does not copy it, so later changes to
     * it reach the rows only after the adapter is notified.
     */
    public List<ReportsListPojo.DataBean.ReportDataBean> reports;
    public Context context;
    /**
     * Declared as the empty interface type, but InvoiceClickListener casts it to
     * ViewReportsHomeListener, so passing any other implementation fails with ClassCastException
     * on the first tap.
     */
    public ReportSelectionListener listener;
    public SharedPrefsHelper prefs;
    public UserDetails userDetails;
    public DBManager dbManager;

    public ReportsAdapter(Context context, List<ReportsListPojo.DataBean.ReportDataBean> reports, ReportSelectionListener listener) {
        this.context = context;
        this.reports = reports;
        this.listener = listener;

        prefs = new SharedPrefsHelper(context, context.getString(R.string.app_name));
        String json = prefs.preferences.getString("userDetails","");
        // The JSON is read under the key userDetails with an empty default; Gson returns null for
        // empty input, so userDetails is null when nothing was saved, and the amount formatting
        // then receives that null.
        userDetails = new Gson().fromJson(json, UserDetails.class);

        dbManager = new DBManager(context);
        // The database is opened once here and stays open for the adapter's lifetime;
        // getTransactionLabel queries it on every bind, so it must be open before the first bind.
        dbManager.open();
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        View view = TextUtil.inflateLayout(parent, com.zalmevel.mblnepal.R.layout.recycler_item_reports, parent, false);
        return new ReportViewHolder(view);
    }

    /**
     * Context.getColor(int) needs API 23, which this annotation declares for the binding method.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, final int position) {

        // A null or blank beneficiary name falls back to the transaction label, so the title and
        // the mode line then show the same text.
        if(reports.get(position).getBeneficiaryName()==null||reports.get(position).getBeneficiaryName().trim().length()<1)
            holder.nameView.setText(getTransactionLabel(position,reports));
        else
            holder.nameView.setText(AmountFormatter.formatName(reports.get(position).getBeneficiaryName()));
        holder.modeView.setText(getTransactionLabel(position,reports));
        // The server timestamp is parsed with one pattern and written out again in the display
        // pattern.
        holder.timeView.setText(AmountFormatter.formatDate(reports.get(position).getTimeStamp(),
                AmountFormatter.TIMESTAMP_FORMAT,AmountFormatter.DISPLAY_FORMAT));
        // Only the status Credit, in any letter case, counts as incoming, and every other status
        // is shown as a red debit; a null status throws NullPointerException.
        if (reports.get(position).getTransactionStatus().equalsIgnoreCase("Credit")) {
            holder.amountView.setTextColor(context.getColor(com.zalmevel.mblnepal.R.color.greenReport));
            StringBuilder builder = TextUtil.newBuilderWith("+ ");
            // The builder starts with the sign, then goes to appendCurrencyAndReset and receives
            // the formatted amount, so the final text depends on what that helper leaves in it;
            // every literal .00 is removed afterwards, e.g. 250.00 shows as 250.
            holder.amountView.setText(builder
                    .append(AmountFormatter.formatAmount(TextUtil.appendCurrencyAndReset(userDetails,builder,"")
                            .append(reports.get(position).getAmount()).append("").toString()).replaceAll("\\.00","")).toString());
        } else {
            holder.amountView.setTextColor(context.getColor(com.zalmevel.mblnepal.R.color.redReport));
            StringBuilder builder = TextUtil.newBuilderWith("- ");
            holder.amountView.setText(builder
                    .append(AmountFormatter.formatAmount(TextUtil.appendCurrencyAndReset(userDetails,builder,"")
                            .append(reports.get(position).getAmount()).append("").toString()).replaceAll("\\.00","")).toString());
        }

        // The badge shows the first character of the title already set, in upper case, and stays
        // empty for a blank title; it reads nameView, so it must run after the title is set.
        holder.nameLetterView.setText(holder.nameView.getText().toString().trim().length()>0?""+holder.nameView.getText().toString().trim().toUpperCase().charAt(0):"");

        // Only a non-blank picture path shows the image, loaded at 100 by 100 pixels,
        // centre-cropped, with the default avatar while loading and on failure. The else branch
        // hides the view so a recycled row does not stay visible without a picture.
        if(reports.get(position).getProfilePicturePath()!=null&&reports.get(position).getProfilePicturePath().trim().length()>0) {
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(reports.get(position).getProfilePicturePath())
                    .apply(new RequestOptions().override(100, 100)).centerCrop()
                    .placeholder(com.zalmevel.mblnepal.R.drawable.avatar_male).error(com.zalmevel.mblnepal.R.drawable.avatar_male)
                    .into(holder.imageView);
        }else{
            holder.imageView.setVisibility(View.GONE);
        }

        prefs.preferences.getBoolean("isMerchantLogged",false);

        // The mode line is hidden when the label is blank, which can happen only when the fallback
        // raw type is blank.
        if(holder.modeView.getText().toString().trim().length()<1)
            holder.modeView.setVisibility(View.GONE);
        else
            holder.modeView.setVisibility(View.VISIBLE);

        // A new listener is made on each bind and captures the position at that moment.
        holder.mainLayout.setOnClickListener(new InvoiceClickListener(this, position));
    }

    // Localised title for a report, chosen by merchant login, credit/debit status and transaction type;
    // falls back to the raw transaction type
    public final String getTransactionLabel(int position, List reports) {
        // Each branch first maps the lowercased type to a number, then maps that number to a
        // language key with an English default. Numbers with no case in the second switch, and
        // types not listed, fall through to the raw type at the end. Example: for a regular login,
        // a debit of type Wallet To Bank maps to 4 and gets the debitReportTitleBank text. A
        // credit of the same type also maps to 4 but has no case, so it returns Wallet To Bank
        // unchanged.
        boolean isMerchant=prefs.preferences.getBoolean("isMerchantLogged",false);
        if(isMerchant){
            if (((ReportsListPojo.DataBean.ReportDataBean) reports.get(position)).getTransactionStatus().equalsIgnoreCase("Credit")) {
                // Merchant credits start at 0, which has no case below, so unlisted types fall
                // back to the raw type; types mapped to 6 and 8 also have no title case.
                int transactionType=0;
                switch (((ReportsListPojo.DataBean.ReportDataBean) reports.get(position)).getTransactionType().toLowerCase()){
                    case "wallet topup":
                        transactionType=1;
                        break;
                    case "bank to wallet":
                        transactionType=2;
                        break;
                    case "bank to wallet mbl":
                        transactionType=3;
                        break;
                    case "card to wallet":
                        transactionType=4;
                        break;
                    case "wallet to wallet":
                        transactionType=5;
                        break;
                    case "wallet to utilities":
                        transactionType=6;
                        break;
                    case "wallet to merchant bank":
                        transactionType=8;
                        break;
                }
                switch (transactionType){
                    case 1:
                        return dbManager.getLanguages("creditReportTitleTopUp","Money Added by");
                    // Numbers 2 and 3 share one key, so both bank-to-wallet spellings get the same
                    // title.
                    case 2:
                        return dbManager.getLanguages("creditReportTitleBankWallet","Money Added to");
                    case 3:
                        return dbManager.getLanguages("creditReportTitleBankWallet","Money Added to");
                    case 4:
                        return dbManager.getLanguages("creditReportTitleCardWallet","Received from");
                    case 5:
                        return dbManager.getLanguages("creditReportTitleWallet","Money Received");
                }

            } else {
                // Merchant debits use their own numbering from 0, and -1 marks an unlisted type.
                int transactionType=-1;
                switch (((ReportsListPojo.DataBean.ReportDataBean) reports.get(position)).getTransactionType().toLowerCase()){
                    case "wallet topup":
                        transactionType=0;
                        break;
                    case "wallet to merchant bank":
                        transactionType=1;
                        break;
                    case "wallet to utilities":
                        transactionType=2;
                        break;
                    case "wallet to wallet":
                        transactionType=3;
                        break;
                }
                switch (transactionType){
                    case 0:
                        return dbManager.getLanguages("debitReportTitleTopUp","Sent to Wallet of");
                    case 1:
                        return dbManager.getLanguages("debitReportTitleBank","Sent to Bank A/c of");
                    case 2:
                        return dbManager.getLanguages("debitReportTitleUtility","Paid for");
                    case 3:
                        return dbManager.getLanguages("debitReportTitleInstant","Money Sent");
                }
            }

        }else {
            // For regular logins, credit and debit use the same type table and differ only in the
            // second switch, so a type gets a title only in the direction that has a case for it;
            // a null type throws when lowercased.
            if (((ReportsListPojo.DataBean.ReportDataBean) reports.get(position)).getTransactionStatus().equalsIgnoreCase("Credit")) {
                int transactionType=-1;
                switch (((ReportsListPojo.DataBean.ReportDataBean) reports.get(position)).getTransactionType().toLowerCase()){
                    case "wallet to wallet":
                        transactionType=0;
                        break;
                    case "wallet to instant":
                        transactionType=1;
                        break;
                    case "bank to wallet":
                        transactionType=2;
                        break;
                    case "bank to wallet mbl":
                        transactionType=3;
                        break;
                    case "wallet to bank":
                        transactionType=4;
                        break;
                    case "wallet to cash pickup":
                        transactionType=5;
                        break;
                    case "wallet to pelvanix":
                        transactionType=6;
                        break;
                    case "card to wallet":
                        transactionType=7;
                        break;
                    case "load pelvanix":
                        transactionType=8;
                        break;
                    case "card recall":
                        transactionType=9;
                        break;
                    case "card retrieval":
                        transactionType=10;
                        break;
                    case "redeemcard":
                        transactionType=11;
                        break;
                    case "wallet to utilities":
                        transactionType=12;
                        break;
                    case "wallet to utility":
                        transactionType=13;
                        break;
                }
                switch (transactionType){
                    case 0:
                        return dbManager.getLanguages("creditReportTitleWallet","Money Received");
                    case 1:
                        return dbManager.getLanguages("creditReportTitleInstant","Money Received");
                    case 2:
                        return dbManager.getLanguages("creditReportTitleBankWallet","Money Added to");
                    case 3:
                        return dbManager.getLanguages("creditReportTitleBankWallet","Money Added to");
                    case 7:
                        return dbManager.getLanguages("creditReportTitleCardWallet","Received from");
                    // Numbers 9 and 10 share the recall title.
                    case 10:
                    case 9:
                        return dbManager.getLanguages("creditReportTitleRecall","Recalled from");
                    case 11:
                        return dbManager.getLanguages("creditReportTitleRedeem","Redeemed from");
                }

            } else {
                int transactionType=-1;
                switch (((ReportsListPojo.DataBean.ReportDataBean) reports.get(position)).getTransactionType().toLowerCase()){
                    case "wallet to wallet":
                        transactionType=0;
                        break;
                    case "wallet to instant":
                        transactionType=1;
                        break;
                    case "bank to wallet":
                        transactionType=2;
                        break;
                    case "bank to wallet mbl":
                        transactionType=3;
                        break;
                    case "wallet to bank":
                        transactionType=4;
                        break;
                    case "wallet to cash pickup":
                        transactionType=5;
                        break;
                    case "wallet to pelvanix":
                        transactionType=6;
                        break;
                    case "card to wallet":
                        transactionType=7;
                        break;
                    case "load pelvanix":
                        transactionType=8;
                        break;
                    case "card recall":
                        transactionType=9;
                        break;
                    case "card retrieval":
                        transactionType=10;
                        break;
                    case "redeemcard":
                        transactionType=11;
                        break;
                    case "wallet to utilities":
                        transactionType=12;
                        break;
                    case "wallet to utility":
                        transactionType=13;
                        break;
                }
                // Debit titles exist only for 0, 1, 4, 5, 6, 8, 12 and 13; types mapped to 2, 3,
                // 7, 9, 10 and 11, such as bank or card sources, show the raw type instead.
                switch (transactionType){
                    case 0:
                        return dbManager.getLanguages("debitReportTitleWallet","Money Sent");
                    case 1:
                        return dbManager.getLanguages("debitReportTitleInstant","Money Sent");
                    case 4:
                        return dbManager.getLanguages("debitReportTitleBank","Sent to Bank A/c of");
                    case 5:
                        return dbManager.getLanguages("debitReportTitlePickup","Sent for Cash PickUp");
                    case 6:
                        return dbManager.getLanguages("debitReportTitletPelvanix","Pelvanix Created");
                    case 8:
                        return dbManager.getLanguages("debitTitleLoadFund","Loaded to PelvaNix");
                    case 12:
                        return dbManager.getLanguages("debitReportTitleUtility","Paid for");
                    // Both utility spellings map to the same title as number 12.
                    case 13:
                        return dbManager.getLanguages("debitReportTitleUtility","Paid for");
                }
            }
        }
        // This fallback is reached by every combination that has no title, and it keeps the raw
        // type in its original letter case.
        return ((ReportsListPojo.DataBean.ReportDataBean) reports.get(position)).getTransactionType();
    }


    @Override
    public int getItemCount() {
        return reports.size();
    }

    /**
     * Each row's views are looked up once per holder, so binding does not search the layout again;
     * an ID missing from recycler_item_reports leaves its field null.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, modeView, timeView, amountView, nameLetterView;
        public ImageView imageView;
        public LinearLayout mainLayout;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvName);
            modeView = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvMode);
            timeView = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvTime);
            amountView = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvAmount);
            nameLetterView = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvNameLetter);
            imageView = itemView.findViewById(com.zalmevel.mblnepal.R.id.imgUser);
            mainLayout=itemView.findViewById(com.zalmevel.mblnepal.R.id.llMain);
        }
    }

    /**
     * The interface declares no methods; it only gives the listener a type, and
     * InvoiceClickListener casts it to a concrete class.
     */
    public interface ReportSelectionListener {
    }
}
