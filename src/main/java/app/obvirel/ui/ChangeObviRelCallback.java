/*
 * Retrofit callback for the request that ChangeObviRelFragment sends; it reads and writes that
 * fragment's public fields. A successful reply accepted by the fragment's handleLoginResponse
 * swaps in a VerifyOtpFragment carrying the reply's temp id, and a confirmed OTP dismisses the
 * fragment. Failures end in a no-internet, server error or session timeout popup, and the set
 * button is enabled and expanded again on every path.
 */
package app.obvirel.ui;

import android.content.Context;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import util.network.NetworkUtils;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.ChangeObviRelPojo;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.obviRel.ChangeObviRelFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeObviRelCallback
implements Callback<ChangeObviRelPojo> {
    public final ChangeObviRelFragment fragment;

    public ChangeObviRelCallback(ChangeObviRelFragment changeObviRelFragment) {
        this.fragment = changeObviRelFragment;
    }

    @Override
    public void onFailure(Call<ChangeObviRelPojo> call, Throwable throwable) {
        // The button is restored first, so the user can retry whichever popup follows.
        this.fragment.fbSetButton.setEnabled(true);
        this.fragment.fbSetButton.expand();
        ChangeObviRelFragment changeObviRelFragment = this.fragment;
        Context context = changeObviRelFragment.getContext();
        // No network means the no-internet popup; otherwise the failure is treated as a server
        // error.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            this.fragment.showNoInternetPopup();
            return;
        }
        this.fragment.showServerErrorPopup();
    }

    @Override
    public void onResponse(Call<ChangeObviRelPojo> call, Response<ChangeObviRelPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The body is serialized back to JSON because handleLoginResponse takes a string.
            String json = new Gson().toJson(response.body());
            if (this.fragment.handleLoginResponse(json, true, true)) {
                FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The temp id is passed as a string; on OTP success the whole fragment is
                // dismissed, while onFailure2 does nothing.
                VerifyOtpFragment verifyOtpFragment = new VerifyOtpFragment("otpPageObviRel", response.body().getData().getTempId() + "", this.fragment.dbManager.getLanguages("setPinHeader", "Set Quick Access Pin"), new VerifyOtpFragment.OtpCallback(){

                    @Override
                    public void onSuccess() {
                        ChangeObviRelCallback.this.fragment.dismiss();
                    }

                    @Override
                    public void onFailure2() {
                    }
                });
                transaction.replace(R.id.innerFragment, verifyOtpFragment, "VerifyOtpFragment");
                transaction.commit();
                this.fragment.llPinView.setVisibility(8);
                this.fragment.innerFragment.setVisibility(0);
            }
        } else if (response.code() == 401) {
            this.fragment.showSessionTimeoutPopup();
        } else {
            this.fragment.showServerErrorPopup();
        }
        this.fragment.fbSetButton.setEnabled(true);
        this.fragment.fbSetButton.expand();
    }
}
