/*
 * Shows the outcome screen for a transaction, filled from the values given to the constructor.
 * onCreateView binds the views, plays a sound and fills them in. A status of "failed" hides the
 * amount, charge, name, number and invoice link; any other status formats and shows them. When
 * autoDismissTag is not blank, a CashbackPopupRunnable is posted on a Handler to run after 500 ms.
 * onDestroyView restores HomeActivity's merchant or user tab, chosen by the isMerchantLogged
 * preference, and then drops any callbacks still pending on that handler.
 */
package com.zalmevel.mblnepal.ui.home.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import app.common.BaseFragment;
import app.ui.util.AmountFormatter;
import app.otp.callback.CashbackPopupRunnable;

public class TransactionSuccessFragment extends BaseFragment {

    public final String transferDate;
    public final String message;
    public final String amount;
    public final String serviceCharge;
    public final String name;
    public final String mobileNumber;
    /**
     * Only the success branch writes this to tvMainTitle; the failed branch leaves that view's
     * layout text.
     */
    public String mainTitle;
    /**
     * Chooses the name prefix: true gives the "From:" label, false the "to" label.
     */
    public boolean isSender;
    /**
     * A null, empty or whitespace-only value skips the delayed runnable in onCreateView; anything
     * else schedules it.
     */
    public final String autoDismissTag;
    // the same cashback value, also read as cashbackAmount
    public final String cashbackAmount;
    public final String title;
    /**
     * Must be non-null, because onCreateView calls equalsIgnoreCase on it; only "failed" in any
     * letter case picks the failed layout.
     */
    public final String status;
    /**
     * Created only when autoDismissTag is non-blank and otherwise stays null; onDestroyView uses
     * it inside a try/catch that catches the resulting exception.
     */
    public Handler handler;

    @BindView(R.id.imgIconBg)
    public ImageView imgIconBg;
    @BindView(R.id.imgIcon)
    public ImageView imgIcon;
    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    @BindView(R.id.tvAmount)
    public TextView tvAmount;
    @BindView(R.id.tvServiceCharge)
    public TextView tvServiceCharge;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvMobileNumber)
    public TextView tvMobileNumber;
    @BindView(R.id.tvTransferDate)
    public TextView tvTransferDate;
    @BindView(R.id.tvViewInvoice)
    public TextView tvViewInvoice;
    @BindView(R.id.llMain)
    public LinearLayout llMain;
    @BindView(R.id.innerLayoutInvoice)
    public FrameLayout innerLayoutInvoice;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_success, container, false);
        ButterKnife.bind(this, view);
        playSound(getContext(), "soundTransactionSuccessful");
        try {
            // trim() makes a tag of only spaces count as empty, so "  " schedules nothing.
            if (autoDismissTag != null && autoDismissTag.trim().length() != 0) {
                handler = new Handler();
                // The no-argument Handler posts to the thread creating the view, so the runnable,
                // given this fragment, runs there 500 ms later.
                handler.postDelayed(new CashbackPopupRunnable(this), 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches keep the rotating background behind the icon.
        imgIconBg.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotateanim));

        // The failed layout never sets tvMainTitle or the invoice link text.
        if (status.equalsIgnoreCase("failed")) {
            imgIcon.setImageResource(R.drawable.payment_failed);
            tvTitle.setText(title);
            tvMessage.setText(message);
            tvTransferDate.setText(transferDate);
            tvAmount.setVisibility(View.GONE);
            tvServiceCharge.setVisibility(View.GONE);
            // INVISIBLE keeps the name and invoice link space reserved, while GONE collapses the
            // other rows.
            tvName.setVisibility(View.INVISIBLE);
            tvMobileNumber.setVisibility(View.GONE);
            tvViewInvoice.setVisibility(View.INVISIBLE);

        } else {
            // serviceCharge must be non-null; "" or "0" hides the row, but "0.00" still shows it.
            // The text is set below in every case.
            if (serviceCharge.equalsIgnoreCase("") || serviceCharge.equalsIgnoreCase("0"))
                tvServiceCharge.setVisibility(View.GONE);
            // A null or empty number hides the row; a null number still reaches setText below.
            if (mobileNumber == null || mobileNumber.equalsIgnoreCase(""))
                tvMobileNumber.setVisibility(View.GONE);

            tvMainTitle.setText(mainTitle);
            tvTitle.setText(title);
            tvMessage.setText(message);
            // Builds "<currency symbol> <formatted amount>", with the formatting done by
            // AmountFormatter.
            tvAmount.setText(new StringBuilder().append(userDetails.getCurrencySymbol()).append(" ").append(AmountFormatter.formatAmount(amount)).toString());
            tvServiceCharge.setText(new StringBuilder().append(dbManager.getLanguages("serviceCharge", "Service Charge")).append(": ").append(userDetails.getCurrencySymbol()).append(" ").append(AmountFormatter.formatAmount(serviceCharge)).toString());
            // The prefix comes from dbManager.getLanguages with the given default text, and the
            // name follows it directly.
            if (isSender)
                tvName.setText(new StringBuilder().append(dbManager.getLanguages("From:", "From, ")).append(name).toString());
            else
                tvName.setText(new StringBuilder().append(dbManager.getLanguages("to", "To, ")).append(name).toString());
            tvMobileNumber.setText(mobileNumber);
            // Strips the "Remove plus" marker, so "Remove plus123" shows as "123"; the marker
            // holds no regex metacharacters, so replaceAll treats it literally.
            if(mobileNumber != null && mobileNumber.contains("Remove plus")){
                tvMobileNumber.setText(mobileNumber.replaceAll("Remove plus", ""));
            }
            tvTransferDate.setText(transferDate);
            tvViewInvoice.setText(dbManager.getLanguages("viewInvoice", "View Invoice"));
        }
        // The invoice link colour follows the merchant preference for both failed and success
        // layouts.
        if(prefs.sharedPreferences.getBoolean("isMerchantLogged", false))
            tvViewInvoice.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
        else
            tvViewInvoice.setTextColor(getContext().getColor(R.color.colorPrimary));

        return view;
    }

    @Override
    public void onDestroyView() {
        // Reads the preference through the static HomeActivity.instance, which must be a
        // HomeActivity at this point or the cast fails.
        boolean isMerchantLogged = ((HomeActivity)HomeActivity.instance).prefs.sharedPreferences.getBoolean("isMerchantLogged", false);
        if (isMerchantLogged)
            ((HomeActivity)HomeActivity.instance).showMerchantTab(false);
        else
            ((HomeActivity)HomeActivity.instance).showUserTab(false);
        super.onDestroyView();
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only constructor; it stores every display value that onCreateView and the invoice click
     * read later.
     */
    public TransactionSuccessFragment(String mainTitle, String title, String transferDate, String message, String amount, String serviceCharge, String name, String mobileNumber, String status, boolean isSender, String autoDismissTag) {
        this.mainTitle = mainTitle;
        this.title = title;
        this.transferDate = transferDate;
        this.message = message;
        this.amount = amount;
        this.serviceCharge = serviceCharge;
        this.name = name;
        this.mobileNumber = mobileNumber;
        this.status = status;
        this.isSender = isSender;
        this.autoDismissTag = autoDismissTag;
        this.cashbackAmount = autoDismissTag;
    }

}
