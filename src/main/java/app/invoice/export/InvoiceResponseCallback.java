/*
 * Fills an invoice detail screen from a Retrofit response carrying an InvoicePojo, writing
 * straight into the views and fields of the InvoiceFragment it was built with. On a successful
 * call with a body, the body is turned back into JSON for fragment.handleApiResponse, and only if
 * that returns true is the invoice stored on the fragment and shown. Each value is written twice:
 * once to the on-screen view and once to its "ForSharing" twin. Labels are set in two passes,
 * first by credit/debit and transfer type, then overwritten with looked-up texts chosen by whether
 * a merchant is logged in. Every outcome of onResponse and onFailure ends by hiding the fragment's
 * progress view and the HomeActivity loading indicator.
 */
package app.invoice.export;

import android.view.View;

import com.zalmevel.mblnepal.api.responsePojo.InvoicePojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.reportDetails.InvoiceFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import app.util.text.TextUtil;
import app.ui.util.AmountFormatter;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback with no state of its own beyond the target fragment; all results land in
 * that fragment's public fields and views, so it must already have inflated its views, prefs,
 * dbManager and userDetails before the call completes.
 */
public class InvoiceResponseCallback implements Callback<InvoicePojo> {

    /**
     * The fragment whose views are filled. It is held until Retrofit calls back, and every branch
     * of both callbacks reads or writes it.
     */
    public final InvoiceFragment fragment;

    /**
     * Pass the fragment that issued the request, so the response lands on the views that request
     * belongs to.
     */
    public InvoiceResponseCallback(final InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs for any HTTP reply. A successful status with an empty body, such as a 204, goes to the
     * error branch at the bottom and is treated as a server error, not as an empty invoice.
     */
    @Override
    public void onResponse(final Call<InvoicePojo> call, final Response<InvoicePojo> response) {
        // Both checks are needed: isSuccessful covers 2xx codes only, and the body can still be
        // null for those, which would break every getData call below.
        if (response.isSuccessful() && response.body() != null) {

                // The parsed body is serialised back to JSON text because handleApiResponse takes
                // a string. A new Gson instance is made per response.
                final String json = new Gson().toJson(response.body());

                // Only when handleApiResponse returns true is anything filled in; otherwise the
                // alert sound at the end of this block plays and the shimmer placeholder stays
                // visible.
                if (fragment.handleApiResponse(json, true, true)) {
                    // Stored on the fragment before any view is filled, since every line below
                    // reads the invoice back through fragment.invoice.
                    fragment.invoice = response.body();


                    // The shimmer placeholder and the main layout are swapped before filling, so
                    // the content appears as soon as this callback returns.
                    fragment.shimmerView.setVisibility(View.GONE);
                    fragment.llMain.setVisibility(View.VISIBLE);

                    // The visible ID reads as the prefix followed by the raw invoice ID, for
                    // example 1024 gives "Invoice #1024". The sharing twin gets the same text from
                    // a separate builder.
                    fragment.tvInvoiceId.setText(TextUtil.newBuilderWith("Invoice #")
                            .append(fragment.invoice.getData().getInvoiceID()).toString());
                    fragment.tvInvoiceIdForSharing.setText(TextUtil.newBuilderWith("Invoice #").
                            append(fragment.invoice.getData().getInvoiceID()).toString());
                    // The raw transfer type string is shown first as the mode; the localized
                    // branches further down replace it for the transfer types they recognise.
                    fragment.tvMode.setText(fragment.invoice.getData().getTransferType());
                    fragment.tvModeForSharing.setText(fragment.invoice.getData().getTransferType());
                    // The empty-string concatenation turns the ID into a String for the QR
                    // generator. A bitmap is generated separately for each of the two image views,
                    // so the QR work is done twice.
                    fragment.imgQr.setImageBitmap(NetworkUtils.generateQrBitmap("" + fragment.invoice.getData().getInvoiceID()));
                    fragment.imgQrForSharing.setImageBitmap(NetworkUtils.generateQrBitmap("" + fragment.invoice.getData().getInvoiceID()));
                    // The server timestamp is reparsed with the shared input pattern and rewritten
                    // with the output pattern from AmountFormatter; the same conversion is
                    // repeated for the sharing view.
                    fragment.tvDate.setText(AmountFormatter.formatDate(fragment.invoice.getData().getTimeStamp()
                            , AmountFormatter.inputDateFormat, AmountFormatter.outputDateFormat));
                    fragment.tvDateForSharing.setText(AmountFormatter.formatDate(fragment.invoice.getData().getTimeStamp()
                            , AmountFormatter.inputDateFormat, AmountFormatter.outputDateFormat));
                    // The raw beneficiary name is shown here; the card, redeem, recall, PelvaNix
                    // and load branches further down replace it with AmountFormatter.formatName of
                    // the same value.
                    fragment.tvToName.setText(fragment.invoice.getData().getBeneficairyName());
                    fragment.tvToNameForSharing.setText(fragment.invoice.getData().getBeneficairyName());
                    // The three beneficiary detail lines are shown as sent; any that end up blank
                    // are hidden just below.
                    fragment.tvNumber.setText(fragment.invoice.getData().getBeneficiaryDetailOne());
                    fragment.tvNumberForSharing.setText(fragment.invoice.getData().getBeneficiaryDetailOne());
                    fragment.tvCountry.setText(fragment.invoice.getData().getBeneficiaryDetailTwo());
                    fragment.tvCountryForSharing.setText(fragment.invoice.getData().getBeneficiaryDetailTwo());
                    fragment.tvAdditionalInfo.setText(fragment.invoice.getData().getBeneficiaryDetailThree());
                    fragment.tvAdditionalInfoForSharing.setText(fragment.invoice.getData().getBeneficiaryDetailThree());
                    // A fixed text for the source line. Only the on-screen view gets it here; the
                    // sharing twin tvFromOrToForSharing is written only inside the localized
                    // branches further down.
                    fragment.tvFromOrTo.setText("YOUR SENDORA WALLET");

                    // These checks read back the text just set, so a value made only of spaces
                    // counts as empty and its row is hidden on both views. For example, a detail
                    // of "   " trims to length 0 and is hidden.
                    if(fragment.tvAdditionalInfo.getText().toString().trim().length()<1){
                        fragment.tvAdditionalInfo.setVisibility(View.GONE);
                        fragment.tvAdditionalInfoForSharing.setVisibility(View.GONE);
                    }
                    // Each hide goes in one direction only: nothing in this callback sets these
                    // views visible again, so a view hidden by an earlier response stays hidden.
                    if(fragment.tvCountry.getText().toString().trim().length()<1){
                        fragment.tvCountry.setVisibility(View.GONE);
                        fragment.tvCountryForSharing.setVisibility(View.GONE);
                    }
                    // Same rule for the first detail line: blank after trimming means both the
                    // visible and sharing copies are hidden.
                    if(fragment.tvNumber.getText().toString().trim().length()<1){
                        fragment.tvNumber.setVisibility(View.GONE);
                        fragment.tvNumberForSharing.setVisibility(View.GONE);
                    }

                    // "#0.00" always prints exactly two fraction digits, with no grouping, and
                    // rounds half-even by default. For example, 1500 gives "1500.00", 12.5 gives
                    // "12.50" and 10.125 gives "10.12". A zero integer part prints as 0, so
                    // 0.75 gives "0.75".
                    DecimalFormat formatter = new DecimalFormat("#0.00");

                    // whole amounts are shown without the ".00" suffix
                    StringBuilder amountText = new StringBuilder();
                    // Each of the six amount texts gets its own fresh builder, so the currency
                    // prefix is written once per view and never piles up across views.
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, amountText, " ");
                    // replaceAll takes a regex, hence the escaped dot. A zero amount formats as
                    // "0.00" and becomes "0" here.
                    fragment.tvAmount.setText(amountText
                            .append(formatter.format(fragment.invoice.getData().getAmount()).replaceAll("\\.00", "")).toString());
                    // The sharing copy repeats the same steps from a new builder, so the two views
                    // show identical text for the same amount.
                    StringBuilder amountSharingText = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, amountSharingText, " ");
                    fragment.tvAmountForSharing.setText(amountSharingText
                            .append(formatter.format(fragment.invoice.getData().getAmount()).replaceAll("\\.00", "")).toString());
                    // The charge is formatted by the same rule as the amount, for example a charge
                    // of 25 shows as the prefix followed by "25", and 2.5 as "2.50".
                    StringBuilder chargeText = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, chargeText, " ");
                    fragment.tvCharge.setText(chargeText
                            .append(formatter.format(fragment.invoice.getData().getCharge()).replaceAll("\\.00", "")).toString());
                    StringBuilder chargeSharingText = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, chargeSharingText, " ");
                    fragment.tvChargeForSharing.setText(chargeSharingText
                            .append(formatter.format(fragment.invoice.getData().getCharge()).replaceAll("\\.00", "")).toString());
                    // The total is taken from getTotalAmount as sent, not computed here from
                    // amount plus charge, so the three figures are only as consistent as the
                    // server makes them.
                    StringBuilder totalText = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, totalText, " ");
                    fragment.tvTotal.setText(totalText
                            .append(formatter.format(fragment.invoice.getData().getTotalAmount()).replaceAll("\\.00", "")).toString());
                    StringBuilder totalSharingText = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, totalSharingText, " ");
                    fragment.tvTotalForSharing.setText(totalSharingText
                            .append(formatter.format(fragment.invoice.getData().getTotalAmount()).replaceAll("\\.00", "")).toString());

                    // With no charge, the amount and charge rows would just repeat the total, so
                    // both are hidden and only the total remains; for example amount 500, charge
                    // 0, total 500 shows a single line. Any non-zero charge shows all three rows.
                    if (fragment.invoice.getData().getCharge() == 0) {
                        fragment.llAmount.setVisibility(View.GONE);
                        fragment.llAmountForSharing.setVisibility(View.GONE);
                        fragment.llCharge.setVisibility(View.GONE);
                        fragment.llChargeForSharing.setVisibility(View.GONE);
                    } else {
                        // Visibility is set both ways here, unlike the blank-detail checks above,
                        // so these rows follow the current invoice even on a reused fragment.
                        fragment.llAmount.setVisibility(View.VISIBLE);
                        fragment.llAmountForSharing.setVisibility(View.VISIBLE);
                        fragment.llCharge.setVisibility(View.VISIBLE);
                        fragment.llChargeForSharing.setVisibility(View.VISIBLE);
                    }

                    // Checks the raw value, guarding null first, so a missing third detail also
                    // hides the row. The text-based check above already covers blank values, so
                    // this adds only the null case.
                    if (fragment.invoice.getData().getBeneficiaryDetailThree() == null || fragment.invoice.getData().getBeneficiaryDetailThree().trim().length() < 1) {
                        fragment.tvAdditionalInfo.setVisibility(View.GONE);
                        fragment.tvAdditionalInfoForSharing.setVisibility(View.GONE);
                    }

                    // Only a case-insensitive "true" marks a credit; "TRUE" counts, but any other
                    // value, such as "1" or "yes", is handled as a debit.
                    boolean isCredit = fragment.invoice.getData().getIsCredit().equalsIgnoreCase("true");

                    // First labelling pass. The switch matches exact, case-sensitive strings, so a
                    // type spelt differently from these cases falls into default. getTransferType
                    // must not be null here, because a switch on a null String throws
                    // NullPointerException.
                    if (!isCredit) {
                        switch (fragment.invoice.getData().getTransferType()) {
                            case "Wallet To Wallet":
                            case "Wallet To Instant":
                                fragment.tvFromOrToHint.setText("Sent from:");
                                fragment.tvFromOrToHintForSharing.setText("Sent from:");
                                fragment.tvTo.setText("Sent to wallet linked with:");
                                fragment.tvToForSharing.setText("Sent to wallet linked with:");
                                break;
                            // For these two debit types the hint and recipient labels are left as
                            // they were before this callback, whether from the layout or from an
                            // earlier response.
                            case "Wallet To Bank":
                            case "Bank To Wallet":
                                break;
                            case "Wallet To CashPickUp":
                                fragment.tvFromOrToHint.setText("Sent from:");
                                fragment.tvFromOrToHintForSharing.setText("Sent from:");
                                fragment.tvTo.setText("Sent to:");
                                fragment.tvToForSharing.setText("Sent to:");
                                break;
                            case "Wallet To PelvaNix":
                                fragment.tvFromOrToHint.setText("Amount debited from:");
                                fragment.tvFromOrToHintForSharing.setText("Amount debited from:");
                                fragment.tvTo.setText("PelvaNix details:");
                                fragment.tvToForSharing.setText("PelvaNix details:");
                                break;
                            case "Card To Wallet":
                            case "Card Retrieval":
                                fragment.tvFromOrToHint.setText("Amount Credited to:");
                                fragment.tvFromOrToHintForSharing.setText("Amount Credited to:");
                                fragment.tvTo.setText("PelvaNix details:");
                                fragment.tvToForSharing.setText("PelvaNix details:");
                                break;
                            // "Wallet to Utility", with a lower-case "to", is listed only to
                            // document that it shares the default labels.
                            case "Wallet to Utility":
                            default:
                                fragment.tvFromOrToHint.setText("Amount debited from:");
                                fragment.tvFromOrToHintForSharing.setText("Amount debited from:");
                                fragment.tvTo.setText("Sent to:");
                                fragment.tvToForSharing.setText("Sent to:");
                                break;

                        }
                    } else {
                        // Credit side of the first pass. The same transfer type can get opposite
                        // wording here; for example "Wallet To Wallet" reads "Sent from:" as a
                        // debit but "Received in:" as a credit.
                        switch (fragment.invoice.getData().getTransferType()) {
                            case "Wallet To Wallet":
                            case "Wallet To Instant":
                                fragment.tvFromOrToHint.setText("Received in:");
                                fragment.tvFromOrToHintForSharing.setText("Received in:");
                                fragment.tvTo.setText("Received from wallet linked with:");
                                fragment.tvToForSharing.setText("Received from wallet linked with:");
                                break;
                            case "Wallet To Bank":
                                fragment.tvFromOrToHint.setText("Credited in:");
                                fragment.tvFromOrToHintForSharing.setText("Credited in:");
                                fragment.tvTo.setText("Credited by Bank A/c:");
                                fragment.tvToForSharing.setText("Credited by Bank A/c:");
                                break;
                            case "Bank To Wallet":
                                fragment.tvFromOrToHint.setText("Amount credited to:");
                                fragment.tvFromOrToHintForSharing.setText("Amount credited to:");
                                fragment.tvTo.setText("Credited from:");
                                fragment.tvToForSharing.setText("Credited from:");
                                break;
                            // A credited cash pick-up leaves the labels untouched, the mirror of
                            // the debit bank cases above.
                            case "Wallet To CashPickUp":
                                break;
                            case "Wallet To PelvaNix":
                                fragment.tvFromOrToHint.setText("Amount Credited to:");
                                fragment.tvFromOrToHintForSharing.setText("Amount Credited to:");
                                fragment.tvTo.setText("PelvaNix details:");
                                fragment.tvToForSharing.setText("PelvaNix details:");
                                break;
                            case "Card To Wallet":
                            case "Card Retrieval":
                                fragment.tvFromOrToHint.setText("Received in:");
                                fragment.tvFromOrToHintForSharing.setText("Received in:");
                                fragment.tvTo.setText("PelvaNix details:");
                                fragment.tvToForSharing.setText("PelvaNix details:");
                                break;
                            // Unknown credit types get "Received in:" and an empty recipient
                            // label, which blanks tvTo rather than leaving older text in it.
                            default:
                                fragment.tvFromOrToHint.setText("Received in:");
                                fragment.tvFromOrToHintForSharing.setText("Received in:");
                                fragment.tvTo.setText("");
                                fragment.tvToForSharing.setText("");
                                break;

                        }
                    }

                    // Second labelling pass: the stored merchant flag picks one of two mappings
                    // from transfer type to looked-up label texts. These overwrite the first pass
                    // only for the types they recognise; for any other type the first pass's
                    // labels stay.
                    boolean isMerchantLogged = fragment.prefs.getBoolean("isMerchantLogged");

                    if (!isMerchantLogged) {
                        // Reads the credit flag again with the same case-insensitive test as
                        // isCredit above, so both passes always agree on credit versus debit.
                        if (fragment.invoice.getData().getIsCredit().equalsIgnoreCase("true")) {
                            // -1 means no match. Because the if-chain below tests only the listed
                            // codes, an unmatched type changes nothing in this pass. The numbers
                            // are only compared within this block.
                            int creditType = -1;

                            // Matching is case-insensitive here, unlike the first pass, so "Bank
                            // To Wallet" and "bank to wallet" both map to 2. Some spellings, such
                            // as "bank to wallet mbl" or "redeemcard", exist only in this switch.
                            switch (fragment.invoice.getData().getTransferType().toLowerCase()) {
                                case "wallet to wallet":
                                    creditType = 0;
                                    break;
                                case "wallet to instant":
                                    creditType = 1;
                                    break;
                                case "bank to wallet":
                                case "bank to wallet mbl":
                                    creditType = 2;
                                    break;
                                case "card to wallet":
                                    creditType = 3;
                                    break;
                                case "redeemcard":
                                    creditType = 4;
                                    break;
                                case "card retrieval":
                                case "card recall":
                                    creditType = 6;
                                    break;
                            }

                            if (creditType == 0) {
                                // Each label is fetched from dbManager by a key, with an English
                                // text passed alongside. The same key is fetched again for the
                                // sharing twin, so each label costs two lookups.
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("creditTitleWallet", "Money Received"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("creditPlaceholderWallet", "In your:"));
                                // This pass is the only place tvFromOrToForSharing gets text, so
                                // it is written in every matched branch.
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeWallet", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("creditTypeWalletHint", "From:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("creditTitleWallet", "Money Received"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("creditPlaceholderWallet", "In your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeWallet", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("creditTypeWalletHint", "From:"));

                            } else if (creditType == 1) {
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("creditReportTitleInstant", "Money Received"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("creditPlaceholderInstant", "In your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeInstant", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("creditHintInstant", "From:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("creditReportTitleInstant", "Money Received"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("creditPlaceholderInstant", "In your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeInstant", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("creditHintInstant", "From:"));

                            } else if (creditType == 2) {
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("creditTitleBankWallet", "Money Added"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("creditPlaceholderBankWallet", "To your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeBankWallet", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("creditHintBankWallet", "From your:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("creditTitleBankWallet", "Money Added"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("creditPlaceholderBankWallet", "To your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeBankWallet", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("creditHintBankWallet", "From your:"));

                            } else if (creditType == 3) {
                                // For card credits the recipient label key starts with "debit",
                                // and the card, redeem and recall cases below also rewrite the
                                // beneficiary name through AmountFormatter.formatName.
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("creditTitleCardWallet", "Received from PelvaNix"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("creditPlaceholderCardWallet", "In your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeCardWallet", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("debitHintCardWallet", "Pelvanix details:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("creditTitleCardWallet", "Received from PelvaNix"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("creditPlaceholderCardWallet", "In your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeCardWallet", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("debitHintCardWallet", "Pelvanix details:"));

                                // Replaces the raw name set near the top for this case only,
                                // keeping the visible and sharing views in step.
                                fragment.tvToName.setText(AmountFormatter.formatName(fragment.invoice.getData().getBeneficairyName()));
                                fragment.tvToNameForSharing.setText(AmountFormatter.formatName(fragment.invoice.getData().getBeneficairyName()));

                            } else if (creditType == 4) {
                                // Redeem has no case in the first pass, so when this pass does not
                                // run, a redeem invoice shows the first pass's default credit
                                // labels.
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("creditTitleRedeem", "Redeemed from PelvaNix"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("creditPlaceholderRedeem", "In your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeRedeem", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("creditHintRedeem", "Pelvanix details:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("creditTitleRedeem", "Redeemed from PelvaNix"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("creditPlaceholderRedeem", "In your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeRedeem", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("creditHintRedeem", "Pelvanix details:"));

                                fragment.tvToName.setText(AmountFormatter.formatName(fragment.invoice.getData().getBeneficairyName()));
                                fragment.tvToNameForSharing.setText(AmountFormatter.formatName(fragment.invoice.getData().getBeneficairyName()));

                            } else if (creditType == 6) {
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("creditTitleRecall", "Recalled from PelvaNix"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("creditPlaceholderRecall", "In your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeRecall", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("creditHintRecall", "Pelvanix details:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("creditTitleRecall", "Recalled from PelvaNix"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("creditPlaceholderRecall", "In your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeRecall", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("creditHintRecall", "Pelvanix details:"));

                                fragment.tvToName.setText(AmountFormatter.formatName(fragment.invoice.getData().getBeneficairyName()));
                                fragment.tvToNameForSharing.setText(AmountFormatter.formatName(fragment.invoice.getData().getBeneficairyName()));

                            }

                        } else {

                            // Same -1 no-match rule as on the credit side: an unknown debit type
                            // keeps whatever the first pass set.
                            int debitType = -1;

                            // These lower-case spellings can differ from the mixed-case switch
                            // above. The cash pick-up type is matched both with and without a
                            // space here, while the switch above knows only the spelling without
                            // one.
                            switch (fragment.invoice.getData().getTransferType().toLowerCase()) {
                                case "wallet to wallet":
                                    debitType = 0;
                                    break;
                                case "wallet to instant":
                                    debitType = 1;
                                    break;
                                case "wallet to bank":
                                    debitType = 2;
                                    break;
                                case "wallet to cash pickup":
                                case "wallet to cashpickup":
                                    debitType = 4;
                                    break;
                                // PelvaNix and load cases also reformat the beneficiary name, like
                                // the card credits above.
                                case "wallet to pelvanix":
                                    debitType = 5;
                                    break;
                                case "load pelvanix":
                                    debitType = 6;
                                    break;
                                // Both the plural and singular spellings map to the same utility
                                // labels.
                                case "wallet to utilities":
                                case "wallet to utility":
                                    debitType = 8;
                                    break;
                            }

                            // Bank debits get their own keys in this pass, although the first pass
                            // left bank debits with the labels they already had.
                            if (debitType == 0) {
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("debitTitleWallet", "Money Sent"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("debitPlaceholderWallet", "From your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeWallet", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("debitTypeWalletHint", "To:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("debitTitleWallet", "Money Sent"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("debitPlaceholderWallet", "From your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeWallet", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("debitTypeWalletHint", "To:"));

                            } else if (debitType == 1) {
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("debitReportTitleInstant", "Money Sent"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("debitPlaceholderInstant", "From your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeInstant", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("debitHintInstant", "To:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("debitReportTitleInstant", "Money Sent"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("debitPlaceholderInstant", "From your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeInstant", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("debitHintInstant", "To:"));

                            } else if (debitType == 2) {
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("debitTitleBank", "Money Sent"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("debitPlaceholderBank", "From your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeBank", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("debitHintBank", "To:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("debitTitleBank", "Money Sent"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("debitPlaceholderBank", "From your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeBank", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("debitHintBank", "To:"));

                            } else if (debitType == 4) {
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("debitTitlePickup", "Money Sent"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("debitPlaceholderPickup", "From your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typePickup", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("debitHintPickup", "For Cash PickUp:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("debitTitlePickup", "Money Sent"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("debitPlaceholderPickup", "From your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typePickup", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("debitHintPickup", "For Cash PickUp:"));

                            } else if (debitType == 5) {
                                // The PelvaNix label texts differ from the first pass's wording
                                // for the same type, and because this pass runs later its text is
                                // what shows.
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("debitTitlePelvanix", "Pelvanix Created"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("debitPlaceholderPelvanix", "Amount debited from your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typePelvanix", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("debitHintPelvanix", "Pelvanix details:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("debitTitlePelvanix", "Pelvanix Created"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("debitPlaceholderPelvanix", "Amount debited from your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typePelvanix", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("debitHintPelvanix", "Pelvanix details:"));

                                fragment.tvToName.setText(AmountFormatter.formatName(fragment.invoice.getData().getBeneficairyName()));
                                fragment.tvToNameForSharing.setText(AmountFormatter.formatName(fragment.invoice.getData().getBeneficairyName()));

                            } else if (debitType == 6) {
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("debitTitleLoadFund", "Loaded to PelvaNix"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("debitPlaceholderLoadFund", "From your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeLoadFund", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("debitHintLoadFund", "Pelvanix details:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("debitTitleLoadFund", "Loaded to PelvaNix"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("debitPlaceholderLoadFund", "From your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeLoadFund", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("debitHintLoadFund", "Pelvanix details:"));

                                fragment.tvToName.setText(AmountFormatter.formatName(fragment.invoice.getData().getBeneficairyName()));
                                fragment.tvToNameForSharing.setText(AmountFormatter.formatName(fragment.invoice.getData().getBeneficairyName()));

                            } else if (debitType == 8) {
                                // Utility debits get a "Paid for" mode, replacing the raw transfer
                                // type shown near the top.
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("debitTitleUtility", "Paid for"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("debitPlaceholderUtility", "From your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeUtility", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("debitHintUtility", "Utility details:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("debitTitleUtility", "Paid for"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("debitPlaceholderUtility", "From your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeUtility", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("debitHintUtility", "Utility details:"));

                            }

                        }
                    } else {
                        // Merchant mapping: only top-up and bank-to-wallet types are recognised;
                        // every other type keeps the first pass's labels and the raw transfer type
                        // as its mode.
                        if (fragment.invoice.getData().getIsCredit().equalsIgnoreCase("true")) {
                            int creditType = -1;

                            // Codes 3 and 4 are kept apart here but lead to the same labels below,
                            // so plain and "mbl" bank credits read the same.
                            switch (fragment.invoice.getData().getTransferType().toLowerCase()) {
                                case "wallet topup":
                                    creditType = 0;
                                    break;
                                case "bank to wallet":
                                    creditType = 3;
                                    break;
                                case "bank to wallet mbl":
                                    creditType = 4;
                                    break;

                            }

                            // Top-up uses its own keys on both the credit and debit sides.
                            if (creditType == 0) {
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("creditTitleTopUp", "Money Added"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("creditPlaceholderTopUp", "To your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeTopUp", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("creditTypeTopUpHint", "From:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("creditTitleTopUp", "Money Added"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("creditPlaceholderTopUp", "To your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeTopUp", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("creditTypeTopUpHint", "From:"));

                            } else if (creditType == 3 || creditType == 4) {
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("creditTitleBankWallet", "Money Added"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("creditPlaceholderBankWallet", "To your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeBankWallet", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("creditHintBankWallet", "From your:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("creditTitleBankWallet", "Money Added"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("creditPlaceholderBankWallet", "To your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeBankWallet", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("creditHintBankWallet", "From your:"));

                            }

                        } else {

                            // Merchant debits recognise top-up, merchant-bank and utility types;
                            // anything else is left as the first pass set it.
                            int debitType = -1;

                            switch (fragment.invoice.getData().getTransferType().toLowerCase()) {
                                case "wallet topup":
                                    debitType = 0;
                                    break;
                                // A merchant bank payout reuses the plain bank debit keys from the
                                // non-merchant mapping.
                                case "wallet to merchant bank":
                                    debitType = 1;
                                    break;
                                case "wallet to utilities":
                                case "wallet to utility":
                                    debitType = 2;
                                    break;
                            }

                            // Same key pattern as the other branches: each key is fetched for the
                            // visible view and again for its sharing twin.
                            if (debitType == 0) {
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("debitTitleTopUp", "Money Sent"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("debitPlaceholderTopUp", "From your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeTopUp", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("debitTypeTopUpHint", "To:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("debitTitleTopUp", "Money Sent"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("debitPlaceholderTopUp", "From your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeTopUp", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("debitTypeTopUpHint", "To:"));

                            } else if (debitType == 1) {
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("debitTitleBank", "Money Sent"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("debitPlaceholderBank", "From your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeBank", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("debitHintBank", "To:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("debitTitleBank", "Money Sent"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("debitPlaceholderBank", "From your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeBank", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("debitHintBank", "To:"));

                            } else if (debitType == 2) {
                                // Utility labels match the non-merchant utility case, so a utility
                                // payment reads the same for both kinds of user.
                                fragment.tvMode.setText(fragment.dbManager.getLanguages("debitTitleUtility", "Paid for"));
                                fragment.tvFromOrToHint.setText(fragment.dbManager.getLanguages("debitPlaceholderUtility", "From your:"));
                                fragment.tvFromOrTo.setText(fragment.dbManager.getLanguages("typeUtility", "Sendora Wallet"));
                                fragment.tvTo.setText(fragment.dbManager.getLanguages("debitHintUtility", "Utility details:"));

                                fragment.tvModeForSharing.setText(fragment.dbManager.getLanguages("debitTitleUtility", "Paid for"));
                                fragment.tvFromOrToHintForSharing.setText(fragment.dbManager.getLanguages("debitPlaceholderUtility", "From your:"));
                                fragment.tvFromOrToForSharing.setText(fragment.dbManager.getLanguages("typeUtility", "Sendora Wallet"));
                                fragment.tvToForSharing.setText(fragment.dbManager.getLanguages("debitHintUtility", "Utility details:"));

                            }

                        }
                    }

                } else {
                    // The body arrived but handleApiResponse rejected it: only the alert sound
                    // plays, and no view is changed.
                    fragment.playSound(fragment.getContext(), "soundAlert");
                }
        } else {
            // Uses the HTTP status of the raw reply; 401 goes to the session timeout screen, every
            // other failed or empty reply to the generic server error.
            if (response.raw().code() == 401)
                fragment.showSessionTimeout();
            else
                fragment.showServerError();
        }
        // Reached on every path through onResponse, so the loaders are hidden whether the invoice
        // was shown, rejected or failed. HomeActivity.instance is cast and used directly, so it
        // must be set while this screen is open.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideLoading();
    }

    /**
     * Runs when no HTTP reply was received at all, for example a dropped connection or a response
     * that could not be parsed.
     */
    @Override
    public void onFailure(final Call<InvoicePojo> call, final Throwable throwable) {
        // The loaders are cleared and the main layout shown before the error, so the error appears
        // over an emptied screen rather than a spinner.
        fragment.progressView.hide();
        fragment.llMain.setVisibility(View.VISIBLE);
        ((HomeActivity) HomeActivity.instance).hideLoading();

        // Network availability is checked at failure time to pick the message: no connection gives
        // the internet error, while a failure with a connection up is reported as a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
