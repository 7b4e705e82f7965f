/*
 * Shows a request-money sheet: the user types an amount, the amount is checked against limits, and
 * the sheet can then show a QR code and share it as a PNG. onCreateView inflates and binds the
 * layout, stores the fragment in the static instance field, installs the input filter and text
 * watcher, sets localized labels, picks merchant or customer colours, and tells HomeActivity the
 * sheet is shown. buildAmountWarning takes an entered value and sets isAmountValid and
 * isLimitExceeded, which the continue-button handler in the view binding reads to choose its
 * action. shareQrCode sends the cached file shareqr/shareqr.png to a chooser. onDestroy clears the
 * static instance.
 */
package com.zalmevel.mblnepal.ui.home.toggle.RequestMoney;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.home.requestMoney.AmountTextWatcher;
import app.home.requestMoney.QrRequestMarker;
import app.common.SessionFragment;
import app.ui.util.DecimalInputFilter;
import app.util.text.TextUtil;

import java.io.File;

public class RequestMoneyQrBottomSheetFragment extends SessionFragment implements QrRequestMarker {
    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;
    @BindView(R.id.tvTitleHint)
    public TextView tvTitleHint;
    @BindView(R.id.tvAmountHint)
    public TextView tvAmountHint;
    @BindView(R.id.edAmount)
    public EditText edAmount;
    @BindView(R.id.fbContinueButton)
    public FancyButton fbContinueButton;
    @BindView(R.id.imgBack)
    public ImageView imgBack;
    @BindView(R.id.llRequest)
    public LinearLayout llRequest;
    @BindView(R.id.llQr)
    public LinearLayout llQr;
    @BindView(R.id.imgQr)
    public ImageView imgQr;
    @BindView(R.id.tvAmount)
    public TextView tvAmount;
    @BindView(R.id.tvQrHint)
    public TextView tvQrHint;
    @BindView(R.id.llShare)
    public LinearLayout llShare;
    @BindView(R.id.llReq)
    public LinearLayout llReq;
    @BindView(R.id.imgQrReq)
    public ImageView imgQrReq;
    @BindView(R.id.tvUserNameReq)
    public TextView tvUserNameReq;
    @BindView(R.id.tvAmountReq)
    public TextView tvAmountReq;

    @BindView(R.id.llPaymentSuccess)
    public LinearLayout llPaymentSuccess;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    @BindView(R.id.tvAmountSuccess)
    public TextView tvAmountSuccess;
    @BindView(R.id.tvAmountSuccessName)
    public TextView tvAmountSuccessName;

    @BindView(R.id.lottieView)
    public LottieAnimationView lottieView;

    /**
     * Set only by buildAmountWarning. When true, a tap on continue sends the request instead of
     * showing an error.
     */
    public boolean isAmountValid = false;
    /**
     * Set to true only when the KYC check fails and the value is above the non-KYC limit. The
     * continue handler then opens the KYC flow instead of sending.
     */
    public boolean isLimitExceeded = false;
    public String amountText = "";

    /**
     * Holds this fragment from onCreateView until onDestroy, typed as QrRequestMarker, and is null
     * outside that span.
     */
    public static QrRequestMarker instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_rquest_money_qr_bottom_sheet, container, false);
        ButterKnife.bind(this, v);

        instance = this;
        // The watcher gets this value wrapped in a one-element array that starts as false. Unlike
        // a local boolean, an array element can be changed by another object.
        boolean isDot = false;
        edAmount.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2,userDetails.getCurrencySymbol())});
        edAmount.addTextChangedListener(new AmountTextWatcher(this , new boolean[]{isDot}));
        // Each label is looked up by key, with the English text passed as the second argument.
        tvMainTitle.setText(dbManager.getLanguages("requestMoney", "Request Money"));
        tvTitleHint.setText(dbManager.getLanguages("receiveMoneyHint", "Enter the amount you wish to receive"));
        tvAmountHint.setText(dbManager.getLanguages("amount", "Amount"));
        edAmount.setHint(dbManager.getLanguages("amount", "Amount"));
        fbContinueButton.setText(dbManager.getLanguages("continueStr", "Continue"));
        tvQrHint.setText(dbManager.getLanguages("scanNearbyQRHint", "Ask the person nearby to scan this QR code using ExamplePay Instant Mode"));

        // The same merchant preference is read again in buildAmountWarning and in the continue
        // handler, so colours, animation and the userType that is sent all follow this one flag.
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            ViewCompat.setBackgroundTintList(edAmount,ColorStateList.valueOf( getContext().getColor(R.color.colorPrimaryMerchant)));
            tvAmountHint.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvAmount.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            fbContinueButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbContinueButton.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));
            lottieView.setAnimation(R.raw.push_result_merchant);
        } else {
            ViewCompat.setBackgroundTintList(edAmount,ColorStateList.valueOf( getContext().getColor(R.color.colorPrimary)));
            tvAmountHint.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvAmount.setTextColor(getContext().getColor(R.color.colorPrimary));
            fbContinueButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbContinueButton.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
            lottieView.setAnimation(R.raw.push_result_customer);
        }
        ((HomeActivity) HomeActivity.instance).onRequestSheetShown();
        return v;
    }
    /**
     * Builds a content URI for cacheDir/shareqr/shareqr.png through the FileProvider whose
     * authority is the package name plus ".provider". That provider has to be declared and must
     * cover this cache path, or getUriForFile throws. The read-URI grant lets the chosen app open
     * the file.
     */
    public final void shareQrCode() {

        File imagePath = new File(requireActivity().getCacheDir(), "shareqr");
        File newFile = new File(imagePath, "shareqr.png");
        Uri contentUri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".provider", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, requireActivity().getContentResolver().getType(contentUri));
            shareIntent.setType("image/png");
            // The receiving app gets the file through EXTRA_STREAM.
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
        // Runs whether or not a URI was built, which undoes the share click's steps of showing
        // progress and hiding llShare.
        networkHelper.dismiss();
        llShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static field stops it from keeping a destroyed fragment reachable.
        instance = null;
    }

    // Checks the entered amount against the limits, updates the state flags and hint colour, and returns the hint text.
    public static String buildAmountWarning(RequestMoneyQrBottomSheetFragment fragment, double value) {
        StringBuilder b;
        // Any value below 1, including 0 and negative values, goes to the final branch and shows
        // the minimum warning, for example "Minimum amount required =" followed by the symbol and
        // " 1".
        if (!(value < 1)) {
            // Taken when the expiry string is anything other than "false" (case ignored) and the
            // status is "verified". Otherwise the non-KYC limit below applies.
            if (!fragment.userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("false") && fragment.userDetails.getKYCStatus().equalsIgnoreCase("verified")) {
                // A merchant always passes this check. For others the limit is inclusive: with a
                // holding limit of 5000, the value 5000 is valid and 5000.01 gets the maximum
                // warning.
                if (!(value > fragment.userDetails.getWalletHoldingLimit()) || fragment.userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
                    fragment.isLimitExceeded = false;
                    fragment.isAmountValid = true;
                    // A valid amount resets the hint colour from red to the merchant primary or
                    // the customer accent colour.
                    fragment.tvAmountHint.setTextColor(fragment.userPrefs.prefs.getBoolean("isMerchantLogged", false) ? fragment.requireActivity().getColor(R.color.colorPrimaryMerchant) : fragment.requireActivity().getColor(R.color.colorAccent));
                    return fragment.dbManager.getLanguages("amount", "Amount");
                } else {
                    // isLimitExceeded is not touched here, so it keeps the value from the previous
                    // check.
                    fragment.isAmountValid = false;
                    fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
                    b = new StringBuilder();
                    TextUtil.appendLanguages(fragment.dbManager, "maximumAmountWarning", "Maximum amount per transaction =", b, " ");
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, b, " ");
                    b.append(fragment.userDetails.getWalletHoldingLimit());
                    return b.toString();
                }
            } else if (value > fragment.userDetails.getTransactionLimitWithoutKYC()) {
                fragment.isAmountValid = false;
                fragment.isLimitExceeded = true;
                fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
                // A limit of zero or less shows the fixed text " 0.00" after the symbol instead of
                // the limit's own value.
                if (!(fragment.userDetails.getTransactionLimitWithoutKYC() > 0)) {
                    b = new StringBuilder();
                    TextUtil.appendLanguages(fragment.dbManager, "maximumAmountWarning", "Maximum amount per transaction =", b, " ");
                    b.append(fragment.userDetails.getCurrencySymbol());
                    b.append(" 0.00");
                    return b.toString();
                }
                b = new StringBuilder();
                TextUtil.appendLanguages(fragment.dbManager, "maximumAmountWarning", "Maximum amount per transaction =", b, " ");
                // The symbol goes straight before the limit here, with no space in between, unlike
                // the " 0.00" text above.
                b.append(fragment.userDetails.getCurrencySymbol());
                b.append(fragment.userDetails.getTransactionLimitWithoutKYC());
                return b.toString();
            } else {
                fragment.isLimitExceeded = false;
                fragment.isAmountValid = true;
                fragment.tvAmountHint.setTextColor(fragment.userPrefs.prefs.getBoolean("isMerchantLogged", false) ? fragment.requireActivity().getColor(R.color.colorPrimaryMerchant) : fragment.requireActivity().getColor(R.color.colorAccent));
                return fragment.dbManager.getLanguages("amount", "Amount");
            }
        } else {
            // Both flags are cleared, so a tap on continue gives the vibrate, sound and shake
            // feedback instead of the KYC flow.
            fragment.isAmountValid = false;
            fragment.isLimitExceeded = false;
            fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
            b = new StringBuilder();
            TextUtil.appendLanguages(fragment.dbManager, "minimumAmountAddingWarning", "Minimum amount required =", b, " ");
            b.append(fragment.userDetails.getCurrencySymbol());
            b.append(" 1");
            return b.toString();
        }
    }


}
