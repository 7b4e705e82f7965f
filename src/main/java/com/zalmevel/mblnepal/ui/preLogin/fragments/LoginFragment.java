/*
 * Drives the password login screen. onCreateView binds the layout, derives a dial-code prefix from
 * the SIM country, animates a greeting chosen by the hour, schedules fade-in steps and queues a
 * server maintenance check behind a loading dialog. The login button's handler calls performLogin,
 * which posts the number, password and a device ID and saves the returned user into prefs. It then
 * either opens HomeActivity at once or first refreshes languages through languagePresenter. In
 * that case onLanguageResult stores the list in fields and starts LanguageSyncTask, which rewrites
 * the local language database and then opens home.
 */
package com.zalmevel.mblnepal.ui.preLogin.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.PasswordLoginPojo;
import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.language.LanguagePresenterImplementation;
import com.zalmevel.mblnepal.language.Language_view;
import com.zalmevel.mblnepal.model.LanguageModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.AppFragment;
import app.ui.util.TextAnimator;
import ui.progress.LoadingDialog;
import app.prelogin.fragments.listeners.LoginEditorActionListener;
import app.prelogin.fragments.listeners.LoginFadeInRunnable;
import app.prelogin.fragments.listeners.LoginMobileWatcher;
import app.prelogin.fragments.listeners.LoginTextVisibilityRunnable;
import app.prelogin.fragments.listeners.ServerMaintenanceCallback;
import util.network.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Calendar;
import java.util.List;

public class LoginFragment extends AppFragment implements Language_view {
    @BindView(R.id.llInputs)
    public LinearLayout llInputs;
    @BindView(R.id.llBottom)
    public LinearLayout llBottom;
    @BindView(R.id.tvWelcomeText)
    public TextView tvWelcomeText;
    @BindView(R.id.tvLoginText)
    public TextView tvLoginText;
    @BindView(R.id.tvMobileNumberHint)
    public TextView tvMobileNumberHint;
    @BindView(R.id.edMobileNumber)
    public EditText edMobileNumber;
    @BindView(R.id.tvPasswordHint)
    public TextView tvPasswordHint;
    @BindView(R.id.edPassword)
    public EditText edPassword;
    @BindView(R.id.imgShowPassword)
    public ImageView imgShowPassword;
    @BindView(R.id.fbLoginButton)
    public FancyButton fbLoginButton;

    public LoadingDialog loadingHelper;
    /**
     * Stays empty when the SIM region has no calling code; otherwise it holds a plus sign, the
     * code and a trailing space, for example "+977 " for region NP.
     */
    public String countryDialCode = "";
    public DBManager dbManager3;

    public LanguagePresenterImplementation languagePresenter;
    public boolean isInitialized = false;
    /**
     * Set by onLanguageResult just before LanguageSyncTask starts and read by its background step,
     * since execute passes no arguments; both must be assigned before execute.
     */
    public List<LanguageModel> languages;
    public String languageCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // With ADJUST_PAN the window is panned, not resized, so the focused field stays visible
        // when the keyboard opens.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this, view);
        dbManager3 = new DBManager(getContext());
        loadingHelper = new LoadingDialog(requireActivity());

        //Language Setup
        languagePresenter = new LanguagePresenterImplementation(this, getContext());

        // PhoneNumberUtil region codes are upper case, so the SIM's ISO region is upper-cased
        // before lookup; a device without a SIM region yields an empty string here.
        String countryCode = ((TelephonyManager) requireActivity().getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase();
        // Returns 0 for an empty or unknown region, which skips the block and leaves
        // countryDialCode empty.
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode);
        if (code != 0) {
            if (String.valueOf(code).contains("+"))
                countryDialCode = String.valueOf(code) + " ";
            else
                countryDialCode = "+" + code + " ";
        }

        // HOUR_OF_DAY runs 0 to 23, so exactly one branch fires: at 16:59 the hour is 16 and the
        // afternoon greeting is shown; from midnight to 04:59 it is "Hello,".
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (currentHour >= 0 && currentHour < 5) {
            new TextAnimator().animateText(getContext(), "Hello,", tvWelcomeText, 700L, 0L, "blackLightColor", 1);
        } else if (currentHour >= 5 && currentHour < 12) {
            new TextAnimator().animateText(getContext(), "Good Morning,", tvWelcomeText, 700L, 0L, "blackLightColor", 1);
        } else if (currentHour >= 12 && currentHour < 17) {
            new TextAnimator().animateText(getContext(), "Good Afternoon,", tvWelcomeText, 700L, 0L, "blackLightColor", 1);
        } else if (currentHour >= 17 && currentHour < 24) {
            new TextAnimator().animateText(getContext(), "Good Evening,", tvWelcomeText, 700L, 0L, "blackLightColor", 1);
        }

        new TextAnimator().animateText(getContext(), "Login to continue", tvLoginText, 700L, 700L, "grayDarkColor", 1);

        // The no-argument Handler uses the looper of the thread running onCreateView, the main
        // thread, so both runnables run on it 800 ms and 1600 ms after the view is built.
        new Handler().postDelayed(new LoginTextVisibilityRunnable(this), 800);
        new Handler().postDelayed(new LoginFadeInRunnable(this), 1600);

        edMobileNumber.addTextChangedListener(new LoginMobileWatcher(this));

        bindPasswordToggle(edPassword, tvPasswordHint, imgShowPassword);

        edPassword.setOnEditorActionListener(new LoginEditorActionListener(this));

        // The dialog is shown before the maintenance request is queued; ServerMaintenanceCallback
        // is handed this fragment.
        loadingHelper.showDialog(false);

        apiService.checkServerMaintenance("Android").enqueue(new ServerMaintenanceCallback(this));

        return view;
    }

    /**
     * Runs the database rewrite on a background thread and the screen change back on the main
     * thread, reading its input from the languages and languageCode fields.
     */
    public class LanguageSyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The table is cleared with deleteDB before languages is inserted with languageCode.
            dbManager3.open();

            dbManager3.deleteDB();
            dbManager3.insert(languages, languageCode);


            return "Done";
        }

        @Override
        protected void onPostExecute(String value) {
            super.onPostExecute(value);

            // Stores the current time in milliseconds as a string; performLogin parses it back
            // with Long.parseLong and skips a new sync while it is under 24 hours old.
            globalPrefs.editor.putString("userLastLanguageUpdateTime", "" + Calendar.getInstance().getTimeInMillis());
            globalPrefs.editor.commit();

            // Open home with a circular reveal centred on the login button, unless the screen has
            // gone meanwhile
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            View viewClicked = fbLoginButton;
            Intent intent = new Intent(getContext(), HomeActivity.class);
            // The reveal centre is the button centre in window coordinates: a button 300 px wide
            // at x 40 gives 150 + 40 = 190, and Y is found the same way from height and
            // location[1].
            int[] location = new int[2];
            viewClicked.getLocationInWindow(location);
            // The extras carry colour 0 (fully transparent), a 600 ms duration and the centre
            // computed above.
            intent.putExtra("com.tombayley.activitycircularreveal.EXTRA_COLOR", 0)
                    .putExtra("com.tombayley.activitycircularreveal.EXTRA_DURATION", 600L)
                    .putExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_X_POS", viewClicked.getWidth() / 2 + location[0])
                    .putExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_Y_POS", viewClicked.getHeight() / 2 + location[1]);
            // The scene transition uses a fresh, unattached View named "transition" as its shared
            // element.
            ContextCompat.startActivity(activity, intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity, new View(activity), "transition").toBundle());
        }
    }

    @Override
    public void onLanguageResult(List<LanguageModel> languages, String languageCode, String message) {
        this.languages = languages;
        this.languageCode = languageCode;
        new LanguageSyncTask().execute();
    }

    @Override
    public void onLanguageFailed() {
        showSessionTimeout();
    }


    /**
     * Expects the click handler to have shrunk and disabled the button; each path that neither
     * opens home nor starts a language fetch calls setEnabled(true) and expand to restore it.
     * requireActivity makes it throw if the fragment is detached.
     */
    public final void performLogin() {
        String androidID = Settings.Secure.getString(requireActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The device ID is the fixed prefix followed by this device's ANDROID_ID value.
        String deviceID = new StringBuilder().append("RT-Android-UNICODE").append(androidID).toString();

        // Spaces are stripped from the number, so "+977 980 000 0000" is sent as "+9779800000000";
        // with no stored deviceToken an empty string is sent.
        apiService.loginWithPassword(edMobileNumber.getText().toString().replaceAll(" ", ""), edPassword.getText().toString(),
                deviceID, globalPrefs.preferences.getString("deviceToken", ""), "Android", "Password").enqueue(new Callback<PasswordLoginPojo>() {
            @Override
            public void onResponse(Call<PasswordLoginPojo> call, Response<PasswordLoginPojo> response) {
                // Only a 2xx status with a body reaches handleApiResponse; any other response
                // restores the button and shows a server error.
                if (response.isSuccessful() && response.body() != null) {
                    // The body is turned back into JSON because handleApiResponse takes a string.
                    String message = new Gson().toJson(response.body());
                    if (handleApiResponse(message, true, true)) {
                        String data = new Gson().toJson(response.body().getData());
                        // Each put is committed at once with commit, which writes synchronously,
                        // so each value is saved before the next step.
                        prefs.editor.putString("userDetails", data);
                        prefs.editor.commit();
                        prefs.editor.putString("userDetailsMobileNumber", edMobileNumber.getText().toString().replaceAll(" ", ""));
                        prefs.editor.commit();
                        prefs.editor.putString("userLoginType", "userLoginTypePassword");
                        prefs.editor.commit();

                        prefs.editor.putBoolean("isUserLogged", true);
                        prefs.editor.commit();

                        // loadUserDetails runs only after the userDetails JSON is committed; the
                        // KYC check below reads the userDetails field.
                        loadUserDetails();

                        // The match ignores case, so "Rejected" also resets isPopupKycShouldSkip
                        // to false; any other status leaves that flag as stored.
                        if (userDetails.getKYCStatus().equalsIgnoreCase("rejected")) {
                            prefs.editor.putBoolean("isPopupKycShouldSkip", false);
                            prefs.editor.commit();
                        }

                        // userDetails is written back and reloaded so the stored JSON and the
                        // field agree after the KYC step.
                        prefs.editor.putString("userDetails", new Gson().toJson(userDetails));
                        prefs.editor.commit();
                        loadUserDetails();

                        try {
                            // With no stored time the default empty string makes parseLong throw
                            // NumberFormatException, and the catch fetches languages instead.
                            long diff = Calendar.getInstance().getTimeInMillis() - Long.parseLong(globalPrefs.preferences.getString("userLastLanguageUpdateTime", ""));
                            // 24 * 60 * 60 * 1000 is 86,400,000 ms. Home opens directly only when
                            // the last sync is younger than that and the returned language ID
                            // equals the one saved at the previous login; a sync 25 hours ago
                            // refetches even with the same ID.
                            if (diff < (24 * 60 * 60 * 1000) && ("" + response.body().getData().getLanguageId()).equalsIgnoreCase(globalPrefs.preferences.getString("userLastLanguageId", ""))) {
                                // Open home with a circular reveal centred on the login button
                                FragmentActivity activity = requireActivity();
                                View viewClicked = fbLoginButton;
                                Intent intent = new Intent(getContext(), HomeActivity.class);
                                int[] location = new int[2];
                                viewClicked.getLocationInWindow(location);
                                intent.putExtra("com.tombayley.activitycircularreveal.EXTRA_COLOR", 0)
                                        .putExtra("com.tombayley.activitycircularreveal.EXTRA_DURATION", 600L)
                                        .putExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_X_POS", viewClicked.getWidth() / 2 + location[0])
                                        .putExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_Y_POS", viewClicked.getHeight() / 2 + location[1]);
                                ContextCompat.startActivity(activity, intent,
                                        ActivityOptions.makeSceneTransitionAnimation(activity, new View(activity), "transition").toBundle());
                            } else {
                                // The result comes back to onLanguageResult or onLanguageFailed on
                                // this fragment, so home is opened later by LanguageSyncTask.
                                languagePresenter.doFetchLanguage(prefs.preferences.getString("userAccessToken", ""), "1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            languagePresenter.doFetchLanguage(prefs.preferences.getString("userAccessToken", ""), "1");
                        }

                        // Saved only after the comparison above, so that check sees the ID from
                        // the earlier login. It is written whichever branch ran, before any
                        // language sync finishes.
                        globalPrefs.editor.putString("userLastLanguageId", "" + response.body().getData().getLanguageId());
                        globalPrefs.editor.commit();
                    } else {
                        // handleApiResponse returned false, so the button is restored for another
                        // attempt.
                        fbLoginButton.setEnabled(true);
                        fbLoginButton.expand();
                    }
                } else {
                    fbLoginButton.setEnabled(true);
                    fbLoginButton.expand();

                    showServerError();
                }
            }

            @Override
            public void onFailure(Call<PasswordLoginPojo> call, Throwable t) {
                fbLoginButton.setEnabled(true);
                fbLoginButton.expand();

                // Without a network the internet error is shown; with one, the failure is reported
                // as a server error.
                if (!NetworkUtils.isNetworkAvailable(getContext()))
                    showInternetError();
                else showServerError();
            }
        });
    }
}
