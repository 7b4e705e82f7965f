package app.otp.callback;

import app.common.IndexedClickListener;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;
import f.g.c.v.h_2;
import f.g.d.j_2;
import f.g.d.p;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for card-load OTP verification.
 */
public class CardLoadCallback implements Callback<p> {
    /**
     * Kept for the whole call, since every outcome reads and updates this fragment's views.
     */
    public final VerifyOtpFragment fragment;

    public CardLoadCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<p> call, Response<p> response) {
        // A 2xx reply with an empty body falls to the else branch, where any code but 401 shows a
        // server error.
        if (response.isSuccessful() && response.body() != null) {
            String jsonResponse = new j_2().e(response.body());
            // The body is turned back into JSON for the fragment's shared check; only an accepted
            // reply shows the success popup.
            if (fragment.handleApiResponse(jsonResponse, true, true)) {
                fragment.callback.a();
                new LMTPopup("popupSuccess",
                        fragment.dbManager.getLanguages("cardLoadedHeader", "Congratulations!"),
                        fragment.dbManager.getLanguages("cardLoadedMessage", "Money loaded successfully to your Acme Card."),
                        fragment.dbManager.getLanguages("ok", "Ok"),
                        fragment.dbManager.getLanguages("notNow", "Not Now"),
                        true, true, false, false, 100, new IndexedClickListener() {
                    @Override
                    public void onPrimaryClick(int index) {
                        // Both popup buttons do the same thing, so the choice does not change the
                        // outcome.
                        fragment.t1(false, false);
                    }

                    @Override
                    public void onSecondaryClick(int index) {
                        fragment.t1(false, false);
                    }
                }).z1(fragment.R().k(), "");
            } else {
                fragment.callback.b();
                fragment.playSound(fragment.d0(), "soundAlert");
            }
        } else {
            // Only HTTP 401 counts as a session timeout; other non-2xx codes show a server error.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // Runs after every response branch, so the button is always usable again.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.b();
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
    }

    @Override
    public void onFailure(Call<p> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.b();
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
        // h_2.S picks the internet or the server error, after the controls are restored.
        if (!h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
