package app.otp.callback;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;
import f.g.c.v.h_2;
import f.g.d.j_2;
import f.g.d.p;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The body is typed as p and turned into text with e, not f as in the typed callbacks. Every
 * outcome ends with the button re-enabled and the loader hidden.
 */
public class PelvanixRedeemCallback implements Callback<p> {

    public final VerifyOtpFragment fragment;

    public PelvanixRedeemCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<p> call, Response<p> response) {
        // A 2xx reply with a null body is not a 401, so it ends in the server error.
        if (response.isSuccessful() && response.body() != null) {

            String data = new j_2().e(response.body());

            // A 2xx body can still be refused. Only a true result counts as redeemed.
            if (fragment.handleApiResponse(data, true, true)) {
                // HomeActivity.actionCallback must hold a HomeActivity, or the cast throws.
                fragment.callback.onComplete();
                ((HomeActivity) HomeActivity.actionCallback).onTransactionComplete(false);
                LMTPopup lmtPopup;
                String secondaryText;
                // The secondary label is empty and onSecondaryClick does nothing, so only the
                // primary tap leads on.
                secondaryText = "";
                lmtPopup = new LMTPopup("popupSuccess",
                        fragment.dbManager.getLanguages("pelvanixRedeemSuccessHeader", "PelvaNix Redeemed"),
                        fragment.dbManager.getLanguages("pelvanixRedeemSuccessMessage", "You have successfully redeemed a PelvaNix."),
                        fragment.dbManager.getLanguages("ok", "Ok"),
                        secondaryText,
                        true,
                        true,
                        false,
                        false,
                        100,
                        new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int index) {
                                fragment.t1(false, false);
                            }

                            @Override
                            public void onSecondaryClick(int index) {
                            }
                        });

                // The popup appears only after onComplete and onTransactionComplete have run.
                lmtPopup.z1(fragment.R().k(), "");
            } else {
                fragment.callback.onError();
                fragment.playSound(fragment.d0(), "soundAlert");
            }

        } else if (response.raw().code() == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        // Runs after every branch, so a retry is possible.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.b();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();
    }

    @Override
    public void onFailure(Call<p> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.b();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();

        // Called without a response. h_2.S picks the internet error or the server error.
        if (!h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
