/*
 * Lets the user redeem a Pelvanix either by typing its number or by picking a gallery image that
 * holds a QR code. Both paths end in redeemCard, which sends the number without spaces to the
 * redeem endpoint. The typed path starts from the button click in the view binding. The gallery
 * path starts from openGallery, and its result comes back through onActivityResult under request
 * code 1. On a successful response the target-fragment listener is told first, then an OTP page
 * replaces the content of innerLayout using the returned temporary id, and the button and home
 * progress are reset around each request.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.redeem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.RedeemPelvaNixPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.BaseFragment;
import app.common.IndexedClickListener;
import app.pelvanix.redeem.PelvanixNumberWatcher;

import util.network.NetworkUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for redeeming a Pelvanix by a typed number or by a QR code picked from the gallery.
 * onAttach throws unless getTargetFragment() returns a RedeemListener.
 */
public class RedeemFragment extends BaseFragment {

    public boolean isReady = true;
    /**
     * Set from the target fragment in onAttach and cleared in onDetach, so it is non-null only
     * while this fragment is attached.
     */
    public RedeemListener listener;

    @BindView(R.id.tvTitleHint)
    public TextView tvTitleHint;
    @BindView(R.id.tvPelvanixNumberHint)
    public TextView tvPelvanixNumberHint;
    @BindView(R.id.edPelvanixNumber)
    public EditText edPelvanixNumber;
    @BindView(R.id.tvGalleryHint)
    public TextView tvGalleryHint;
    @BindView(R.id.fbRedeemButton)
    public FancyButton fbRedeemButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_redeem, container, false);
        // Binding has to run before the labels below are set, because it fills every @BindView
        // field; without it each field is still null.
        ButterKnife.bind(this, view);

        // Each label is fetched from dbManager by a key, and each call also passes an English
        // default text.
        tvTitleHint.setText(dbManager.getLanguages("redeemPelvanixHint", "Enter a Pelvanix number to redeem its available balance instantly to your wallet."));
        tvPelvanixNumberHint.setText(dbManager.getLanguages("pelvanixNumber", "Pelvanix Number"));
        edPelvanixNumber.setHint(dbManager.getLanguages("pelvanixNumber", "Pelvanix Number"));
        tvGalleryHint.setText(dbManager.getLanguages("redeemPelvanixGallery", "Redeem pelvanix from gallery"));
        fbRedeemButton.setText(dbManager.getLanguages("proceed", "Proceed"));

        // The watcher is handed the whole fragment, not only the edit field.
        edPelvanixNumber.addTextChangedListener(new PelvanixNumberWatcher(this));
        return view;
    }

    /**
     * Sends one redeem request unless the device is offline or the home is busy. When
     * HomeActivity.isBusy is true the method returns silently, with no message and no change to
     * the button. cardNumber is sent as given, so both callers strip spaces first.
     */
    public final void redeemCard(String cardNumber) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showInternetError();
        } else {
            if (!HomeActivity.isBusy) {
                // Shrinking and disabling the button before the request stops a second tap from
                // sending a duplicate redeem; both callbacks turn it back on.
                fbRedeemButton.setBackgroundColor(Color.TRANSPARENT);
                fbRedeemButton.shrink();
                fbRedeemButton.setEnabled(false);
                ((HomeActivity) HomeActivity.instance).showProgress();

                // The access token is read from preferences on every call, as an empty string if
                // absent.
                apiService.redeemRemiCardfromInstantPay(prefs.prefs.getString("userAccessToken", ""), cardNumber)
                        .enqueue(new Callback<RedeemPelvaNixPojo>() {
                            @Override
                            public void onResponse(Call<RedeemPelvaNixPojo> call, Response<RedeemPelvaNixPojo> response) {
                                // A screen left while the request ran (its activity destroyed)
                                // only ends the home's progress.
                                if (!isAdded()) {
                                    ((HomeActivity) HomeActivity.instance).hideProgress();
                                    return;
                                }
                                // A body is required because getData().getTempId() is read from it
                                // below. A 2xx reply with a null body falls to the else branch
                                // like any failure status.
                                if (response.isSuccessful() && response.body() != null) {
                                    // The body is serialised back to JSON so handleApiResponse can
                                    // inspect it, and the flow goes on only when that returns
                                    // true.
                                    String json = new Gson().toJson(response.body());
                                    if (handleApiResponse(json, true, true)) {

                                        // Called before the page swap while isAdded() is known
                                        // true, so listener is still set here.
                                        listener.onRedeemSuccess();

                                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        // The OTP page gets the temporary id as text plus the
                                        // translated Virtual Cards title, and is added under the
                                        // tag "VerifyOtpFragment" so it can be found by that tag;
                                        // both of its callbacks have empty bodies.
                                        transaction.replace(R.id.innerLayout,
                                                new VerifyOtpFragment("otpPageRedeemPelvaNix",
                                                        "" + response.body().getData().getTempId(),
                                                        dbManager.getLanguages("virtualCards", "Virtual Cards"),
                                                        new VerifyOtpFragment.OtpCallback() {
                                                            @Override
                                                            public void onSuccess() {
                                                            }

                                                            @Override
                                                            public void onFailure() {
                                                            }
                                                        }), "VerifyOtpFragment");
                                        transaction.commit();
                                    }
                                } else {

                                    // raw().code() is the HTTP status: 401 shows the session
                                    // timeout, and any other status, including a 2xx without body,
                                    // shows the generic server error.
                                    if (response.raw().code() == 401) {
                                        showSessionTimeout();
                                    } else {
                                        showServerError();
                                    }
                                }
                                // Reached on every path except the early return for a detached
                                // screen, so the button comes back whether the redeem succeeded,
                                // failed or moved on to OTP.
                                fbRedeemButton.setEnabled(true);
                                fbRedeemButton.expand();
                                ((HomeActivity) HomeActivity.instance).hideProgress();
                            }

                            @Override
                            public void onFailure(Call<RedeemPelvaNixPojo> call, Throwable t) {
                                // Unlike onResponse, the button and progress are reset before the
                                // attachment check, so they are restored even when the screen is
                                // gone.
                                fbRedeemButton.setEnabled(true);
                                fbRedeemButton.expand();
                                ((HomeActivity) HomeActivity.instance).hideProgress();
                                if (!isAdded()) {
                                    return;
                                }
                                // A failure while the network is up is reported as a server error;
                                // otherwise it is reported as a lost connection.
                                if (NetworkUtils.isNetworkAvailable(getContext())) {
                                    showServerError();
                                } else {
                                    showInternetError();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Request code 1 must match the check in onActivityResult, or the picked image is ignored.
     */
    public static void openGallery(RedeemFragment fragment) {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(pickPhoto, 1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Context is only used in the error text; the listener has to come from the
        // target fragment.
        if (getTargetFragment() instanceof RedeemListener) {
            listener = (RedeemListener) getTargetFragment();
        } else {
            throw new RuntimeException(context.toString() + "must Implement RedeemInterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Responses check isAdded() before touching the listener, so clearing it here does not
        // leave them calling a stale target.
        listener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick normally returns null data and is ignored; the result code itself is
        // not checked.
        if (requestCode == 1 && data != null) {
            // The content Uri of the picked image is turned into a file path so it can be opened
            // with FileInputStream.
            String photoPath = NetworkUtils.getPathFromUri(getContext(), data.getData());
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(photoPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap nBitMap = BitmapFactory.decodeStream(inputStream);
            // decodeQrImage scans the bitmap for a QR code and yields null when it finds none,
            // which leads to the error popup.
            String textValue = NetworkUtils.decodeQrImage(nBitMap);
            if (textValue == null) {
                // Both button handlers of this popup are empty, so it only informs the user.
                new LMTPopup("popupError",
                        dbManager.getLanguages("failed", "Failed"),
                        dbManager.getLanguages("cantFindQRInImage", "Sorry, We couldn't find a QR code within this image."),
                        "Ok",
                        "Notnow",
                        true,
                        true,
                        false,
                        false,
                        100,
                        new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int requestCode) {
                            }

                            @Override
                            public void onSecondaryClick(int requestCode) {
                            }
                        }
                ).show(getActivity().getSupportFragmentManager(), "");

            } else {
                // Spaces are removed so a QR holding "1234 5678 9012 3456" is sent as the 16 bare
                // digits, the same form the typed path sends.
                redeemCard(textValue.replaceAll(" ", ""));
            }
        }
    }

    /**
     * Must be implemented by the object that getTargetFragment() returns.
     */
    public interface RedeemListener {
        /**
         * Called once for each redeem response that handleApiResponse accepts, before the OTP page
         * is shown.
         */
        void onRedeemSuccess();
    }
}
