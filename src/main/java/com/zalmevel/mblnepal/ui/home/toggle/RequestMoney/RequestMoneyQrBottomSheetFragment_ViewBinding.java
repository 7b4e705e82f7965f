/*
 * Connects the request sheet's views to the fragment's fields by id and sets debounced click
 * handlers on continue, back, share and close. The continue handler reads isAmountValid and
 * isLimitExceeded, which buildAmountWarning keeps up to date. It then sends the instant-pay
 * request, hands off to HomeActivity's KYC flow, or gives error feedback. Back returns from the QR
 * panes to amount entry. Share shows progress and posts a QrImageSaver. Close dismisses the sheet.
 * unbind is empty, so fields and listeners stay set.
 */
package com.zalmevel.mblnepal.ui.home.toggle.RequestMoney;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.home.requestMoney.InstantQrCallback;
import app.home.requestMoney.QrImageSaver;
import app.util.text.TextUtil;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RequestMoneyQrBottomSheetFragment_ViewBinding implements Unbinder {
    public RequestMoneyQrBottomSheetFragment_ViewBinding(final RequestMoneyQrBottomSheetFragment target, View source) {
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
        target.tvTitleHint = Utils.findRequiredViewAsType(source, R.id.tvTitleHint, "field 'tvTitleHint'", TextView.class);
        target.tvAmountHint = Utils.findRequiredViewAsType(source, R.id.tvAmountHint, "field 'tvAmountHint'", TextView.class);
        target.edAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'edAmount'", EditText.class);
        // findRequiredView fails with this description if the layout lacks the id, so each id
        // listed here has to exist in the sheet's layout.
        View view = Utils.findRequiredView(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
        target.fbContinueButton = Utils.castView(view, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
        // DebouncingOnClickListener ignores a second click that arrives before the first one's
        // frame finishes, which guards against double taps here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.isAmountValid) {
                    // The button is cleared, shrunk and disabled before the call, so another tap
                    // cannot start a second request while this one is pending.
                    target.fbContinueButton.setBackgroundColor(0);
                    target.fbContinueButton.shrink();
                    target.fbContinueButton.setEnabled(false);
                    ((HomeActivity) HomeActivity.instance).onRequestSubmitted();
                    // Sent as the user type argument. It is "Merchant" only when the merchant
                    // preference is true.
                    String userType = "Customer";
                    if (target.userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
                        userType = "Merchant";
                    }
                    // Spaces and the currency symbol are stripped before sending, so with symbol
                    // "Rs" the text "Rs 150.50" is sent as "150.50". The symbol is removed as
                    // literal text. A missing access token is sent as "".
                    target.repository.getInstantPayRequestForCustomer(target.userPrefs.prefs.getString("userAccessToken", ""),
                                    TextUtil.replaceTextAll(target.edAmount, " ", "").replace(target.userDetails.getCurrencySymbol(), ""), userType)
                            .enqueue(new InstantQrCallback(target));

                } else if (target.isLimitExceeded) {
                    ((HomeActivity) HomeActivity.instance).setToggleVisible(false);
                    ((HomeActivity) HomeActivity.instance).onKycLimitExceeded();

                } else {
                    // Reached when the amount is invalid but no KYC limit was exceeded, for
                    // example below 1 or over the holding limit. The user gets a 50 ms vibration,
                    // the alert sound and a shake of the amount field.
                    target.vibrator.vibrate(50L);
                    target.playSound(target.getContext(), "soundAlert");
                    target.shakeView(target.edAmount);
                }
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBackClick'");
        target.imgBack = Utils.castView(view2, R.id.imgBack, "field 'imgBack'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Returns to amount entry by showing llRequest and hiding the back button and both
                // QR panes. llPaymentSuccess is left as it is.
                target.imgBack.setVisibility(View.GONE);
                target.llRequest.setVisibility(View.VISIBLE);
                target.llQr.setVisibility(View.GONE);
                target.llReq.setVisibility(View.GONE);
            }
        });
        target.llRequest = Utils.findRequiredViewAsType(source, R.id.llRequest, "field 'llRequest'", LinearLayout.class);
        target.llQr = Utils.findRequiredViewAsType(source, R.id.llQr, "field 'llQr'", LinearLayout.class);
        Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.imgQr = Utils.findRequiredViewAsType(source, R.id.imgQr, "field 'imgQr'", ImageView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvQrHint = Utils.findRequiredViewAsType(source, R.id.tvQrHint, "field 'tvQrHint'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'llShareClick'");
        target.llShare = Utils.castView(view3, R.id.llShare, "field 'llShare'", LinearLayout.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Shows the progress and hides the share button. shareQrCode dismisses the
                // progress and shows llShare again.
                target.networkHelper.show(false);
                target.llShare.setVisibility(View.GONE);
                // A Handler made with no arguments uses the current thread's looper. Clicks arrive
                // on the main thread, so QrImageSaver runs there after 300 ms.
                Handler handler = new Handler();
                handler.postDelayed(new QrImageSaver(target), 300L);
            }
        });
        target.llReq = Utils.findRequiredViewAsType(source, R.id.llReq, "field 'llReq'", LinearLayout.class);
        target.imgQrReq = Utils.findRequiredViewAsType(source, R.id.imgQrReq, "field 'imgQrReq'", ImageView.class);
        target.tvUserNameReq = Utils.findRequiredViewAsType(source, R.id.tvUserNameReq, "field 'tvUserNameReq'", TextView.class);
        target.tvAmountReq = Utils.findRequiredViewAsType(source, R.id.tvAmountReq, "field 'tvAmountReq'", TextView.class);
        target.llPaymentSuccess = Utils.findRequiredViewAsType(source, R.id.llPaymentSuccess, "field 'llPaymentSuccess'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.tvAmountSuccess = Utils.findRequiredViewAsType(source, R.id.tvAmountSuccess, "field 'tvAmountSuccess'", TextView.class);
        target.tvAmountSuccessName = Utils.findRequiredViewAsType(source, R.id.tvAmountSuccessName, "field 'tvAmountSuccessName'", TextView.class);
        target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'lottieView'", LottieAnimationView.class);
        // The close view is not stored in a field, so only its listener is attached.
        Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
    }

    /**
     * Nothing is reset, so the fragment's view fields and click listeners stay in place after
     * unbind.
     */
    @Override
    public void unbind() {
    }
}
