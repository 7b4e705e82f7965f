package cydaVex;

import android.view.View;

import c.o.d.a0;
import c.o.d.r;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TopUpPelvanixPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.loadCard.LoadMoneyToCardFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * When the top-up request is accepted, the form is swapped for an OTP step. Money is loaded only
 * after that OTP succeeds.
 */
public class TopUpPelvanixCallback implements d_2<TopUpPelvanixPojo> {

    public final LoadMoneyToCardFragment fragment;

    public TopUpPelvanixCallback(LoadMoneyToCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(b_2<TopUpPelvanixPojo> call, n_2<TopUpPelvanixPojo> response) {
        if (response.b() && response.b != null) {
            String strResponse = new j_2().f(response.b);
            if (fragment.handleApiResponse(strResponse, true, true)) {
                fragment.rlMain.setVisibility(View.GONE);
                fragment.innerLayoutOtp.setVisibility(View.VISIBLE);
                r fragmentManager = com.zalmevel.mblnepal.R().k();
                a0 ft = new c.o.d.a(fragmentManager);
                // "" + turns the reference ID into a string even when it is a number or null; null
                // gives "null".
                VerifyOtpFragment f1 = new VerifyOtpFragment("otpPageTopUpPelvanix", "" + response.b.getData().getReferenceID(), fragment.dbManager.getLanguages("loadPelvaNix", "Load PelvaNix"), new VerifyOtpFragment.OtpCallback() {
                    @Override
                    public void onSuccess() {
                        // The amount sent is the field text with spaces and the currency symbol
                        // removed.
                        fragment.listener.loadMoney(TextUtil.replaceTextAll(fragment.edAmount, " ", "").replaceAll(fragment.userDetails.getCurrencySymbol(), ""));
                    }

                    @Override
                    public void onFailure2() {

                    }

                });
                ft.j(R.id.innerLayoutOtp, f1, "VerifyOtpFragment");
                ft.d();
            } else {
                fragment.playSound(fragment.d0(), "soundAlert");
            }
        } else if (response.a.d == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }

        // The load button is re-enabled on every reply so the user can try again.
        fragment.fbLoadButton.setEnabled(true);
        fragment.fbLoadButton.stopLoading();
        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override
    public void onFailure(b_2<TopUpPelvanixPojo> call, Throwable t) {
        fragment.fbLoadButton.setEnabled(true);
        fragment.fbLoadButton.stopLoading();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        if (!h_2.S(fragment.d0()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
