/*
 * Shows the returning-user login screen: it greets the stored user by time of day, shows their
 * avatar, name and QR code in personal or merchant colours, and shows exactly one of the password,
 * PIN or biometric panels according to the stored login type. A password login posts the stored
 * mobile number, the typed password and a device identifier. On success the user details are
 * saved, and the app either opens the home screen at once or first refetches the language strings
 * through the language presenter. The presenter reports back to onLanguageResult, which runs
 * LanguageSyncTask to rewrite the string table off the main thread and then opens the home screen
 * with the same circular-reveal extras. onCreate must run before any login, since it binds the
 * views and creates the presenter that the login callback relies on.
 */
package com.zalmevel.mblnepal.ui.preLogin;

import androidx.core.content.res.ResourcesCompat;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.common.BaseActivity;
import app.ui.util.AmountFormatter;
import app.ui.util.TextAnimator;
import app.ui.util.TwoTextDrawable;
import app.network.ApiClient;
import app.login.EasyLoginCheckedListener;
import app.login.EasyLoginFadeInRunnable;
import app.login.LoginGreetingTask;
import app.login.PasswordLoginCallback;
import app.login.PinEditorActionListener;
import app.login.ServerMaintenanceCallback;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.PasswordLoginPojo;
import com.zalmevel.mblnepal.api.responsePojo.ServerMaintenanceCheckPojo;
import com.zalmevel.mblnepal.language.LanguagePresenterImplementation;
import com.zalmevel.mblnepal.language.Language_view;
import com.zalmevel.mblnepal.model.LanguageModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the Language_view of its own LanguagePresenterImplementation, so both success
 * and failure of a language fetch arrive back here through onLanguageResult and onLanguageFailed.
 */
public class EasyLoginActivity extends BaseActivity implements Language_view {

    /**
     * ButterKnife.bind in onCreate injects these views, so every view field stays null until that
     * call has run.
     */
    @BindView(R.id.imgUser) public CircleImageView imgUser;
    @BindView(R.id.tvHello) public TextView tvHello;
    @BindView(R.id.tvName) public TextView tvName;
    @BindView(R.id.tvPasswordHint) public TextView tvPasswordHint;
    @BindView(R.id.tvForgotPassword1) public TextView tvForgotPassword1;
    @BindView(R.id.tvForgotPassword2) public TextView tvForgotPassword2;
    @BindView(R.id.tvForgotPassword3) public TextView tvForgotPassword3;
    @BindView(R.id.tvTermsAndCondition) public TextView tvTermsAndCondition;

    @BindView(R.id.edPassword) public EditText edPassword;
    @BindView(R.id.pinEntryEdPin) public PinEntryEditText pinEntryEdPin;

    @BindView(R.id.llPasswordLogin) public LinearLayout llPasswordLogin;
    @BindView(R.id.llPinLogin) public LinearLayout llPinLogin;
    @BindView(R.id.llBiometricLogin) public LinearLayout llBiometricLogin;
    @BindView(R.id.fbLoginButton) public FancyButton fbLoginButton;
    @BindView(R.id.imgShowPassword) public ImageView imgShowPassword;

    @BindView(R.id.llBottomMain) public LinearLayout llBottomMain;

    @BindView(R.id.llQr) public LinearLayout llQr;
    @BindView(R.id.tvYourQrCodeHint) public TextView tvYourQrCodeHint;
    @BindView(R.id.imgQr) public ImageView imgQr;

    @BindView(R.id.tvLoginAsDifferent) public TextView tvLoginAsDifferent;

    @BindView(R.id.llSwitchLayout) public LinearLayout llSwitchLayout;
    @BindView(R.id.mySwitch) public Switch mSwitch;

    /**
     * Created in onCreate with this activity as its view; loginWithPassword uses it to refetch
     * strings, so it must exist before any login response arrives.
     */
    public LanguagePresenterImplementation languagePresenter;
    /**
     * onCreate sets this to one of three values; any stored type other than biometrics or PIN,
     * including an empty one, falls through to the password value.
     */
    public String loginType = "";

    /**
     * These hold the last presenter result because LanguageSyncTask is started with no arguments
     * and reads both fields in doInBackground.
     */
    public List<LanguageModel> languages;
    public String languageCode;

    // Biometric login sends the device identifier in place of the password
    public static void loginWithBiometric(EasyLoginActivity activity) {
        // The device identifier is a fixed prefix joined to Settings.Secure.ANDROID_ID;
        // loginWithPassword builds the same value, so both login modes send an identical device
        // id.
        String appData = "RT-Android-UNICODE";
        String adId = appData + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The mobile number is sent empty and the device id fills both the secret slot and the
        // device slot, with "Biometric" as the mode; the response is handed to
        // PasswordLoginCallback together with the activity.
        Call<PasswordLoginPojo> call = activity.appService.loginWithPassword("", adId, adId, activity.globalPrefs.prefs.getString("deviceToken", ""), "Android", "Biometric");
        call.enqueue(new PasswordLoginCallback(activity));
    }

    /**
     * The mobile number comes from prefs and the password from the edPassword field as typed. The
     * call reads a bound view and may use languagePresenter, so it is only valid after onCreate.
     */
    public final void loginWithPassword() {
        String appData = "RT-Android-UNICODE";
        String adId = appData + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        Call<PasswordLoginPojo> call = appService.loginWithPassword(prefs.prefs.getString("userDetailsMobileNumber", ""),
                edPassword.getText().toString(), adId, globalPrefs.prefs.getString("deviceToken", ""), "Android", "Password");

        call.enqueue(new Callback<PasswordLoginPojo>() {
            @Override
            public void onResponse(Call<PasswordLoginPojo> call, Response<PasswordLoginPojo> response) {
                // A non-2xx status and a 2xx status with no body both fall through to the
                // server-error branch at the bottom.
                if(response.isSuccessful() && response.body() != null) {
                    // handleResponse receives the body serialised back to JSON. Only when it
                    // returns true are the user details stored and navigation started; a false
                    // result just re-arms the login button.
                    if(handleResponse(new Gson().toJson(response.body()), true, true)) {
                        // Only the data part of the body is stored under userDetails, and it is
                        // committed before loadUserDetails runs. That way the userDetails field
                        // used below belongs to this login.
                        String userDetailsJson = new Gson().toJson(response.body().getData());
                        prefs.editor.putString("userDetails", userDetailsJson);
                        prefs.editor.commit();
                        prefs.editor.putBoolean("isUserLogged", true);
                        prefs.editor.commit();

                        loadUserDetails();

                        // A rejected KYC status, matched case-insensitively, resets
                        // isPopupKycShouldSkip to false; every other status leaves the stored flag
                        // as it was.
                        if(userDetails.getKYCStatus().equalsIgnoreCase("rejected")) {
                            prefs.editor.putBoolean("isPopupKycShouldSkip", false);
                            prefs.editor.commit();
                        }

                        saveUserDetails(userDetails);

                        try {
                            // The age of the stored strings is the current time minus the saved
                            // timestamp. If no timestamp has been saved yet, parseLong("") throws
                            // NumberFormatException and the catch below refetches the strings
                            // instead.
                            long diff = (Calendar.getInstance().getTimeInMillis() - Long.parseLong(globalPrefs.prefs.getString("userLastLanguageUpdateTime", "")));

                            // Reuse the stored language strings when they were fetched within a day for the same language
                            if(diff < 86400000 && (response.body().getData().getLanguageId() + "").equalsIgnoreCase(globalPrefs.prefs.getString("userLastLanguageId", ""))) {
                                // Circular reveal into the home screen, centred on the login button
                                View viewClicked = fbLoginButton;
                                // Reached only when the strings are under 86400000 ms (24 hours)
                                // old and the language id matches. For example, strings fetched 25
                                // hours ago give a diff of 90000000, which skips this branch.
                                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                // The reveal centre is the button's window position plus half its
                                // size. A button at x=40 with a width of 280 gives an X position
                                // of 180.
                                int[] location = new int[2];
                                viewClicked.getLocationInWindow(location);
                                intent.putExtra("com.tombayley.activitycircularreveal.EXTRA_COLOR", 0)
                                        .putExtra("com.tombayley.activitycircularreveal.EXTRA_DURATION", 600L)
                                        .putExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_X_POS", viewClicked.getWidth() / 2 + location[0])
                                        .putExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_Y_POS", viewClicked.getHeight() / 2 + location[1]);
                                // The shared-element pair uses a fresh, unattached View named
                                // "transition", so the reveal extras carry the visible effect.
                                ContextCompat.startActivity(EasyLoginActivity.this, intent,
                                        ActivityOptions.makeSceneTransitionAnimation(EasyLoginActivity.this, new View(EasyLoginActivity.this), "transition").toBundle());
                            } else {
                                // Stale strings or a language id that differs from the stored one
                                // both lead here. The presenter gets the access token and "1", and
                                // its answer arrives later through onLanguageResult or
                                // onLanguageFailed.
                                languagePresenter.doFetchLanguage(prefs.prefs.getString("userAccessToken", ""), "1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            // Any exception in the freshness check, including a timestamp that
                            // cannot be parsed, falls back to the same refetch, so a login never
                            // gets stuck on this check.
                            languagePresenter.doFetchLanguage(prefs.prefs.getString("userAccessToken", ""), "1");
                        }
                        // This runs on both branches and before any asynchronous refetch
                        // completes, so the next login compares its id against this response's
                        // language id.
                        globalPrefs.editor.putString("userLastLanguageId", response.body().getData().getLanguageId() + "");
                        globalPrefs.editor.commit();

                    } else {
                        // The server answered but handleResponse returned false, so the button is
                        // enabled and expanded again to let the user retry.
                        fbLoginButton.setEnabled(true);
                        fbLoginButton.expand();
                    }
                } else {
                    fbLoginButton.setEnabled(true);
                    fbLoginButton.expand();

                    showServerErrorPopup();
                }
            }

            @Override
            public void onFailure(Call<PasswordLoginPojo> call, Throwable t) {
                fbLoginButton.setEnabled(true);
                fbLoginButton.expand();

                // A failed call shows the no-internet popup when there is no network, and the
                // server-error popup in every other case.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    showInternetPopup();
                } else {
                    showServerErrorPopup();
                }
            }
        });
    }

    /**
     * The localised link phrases are located inside the localised sentence, and each match is
     * turned into a coloured, clickable range. With the default English texts, "Terms of Use"
     * spans 33 to 45 and "Privacy Policy" spans 50 to 64.
     */
    public final void setupTermsLinks() {

        // Pattern.quote makes a translated phrase match literally, even when it contains regex
        // characters such as "." or "?".
        Pattern p1 = Pattern.compile(Pattern.quote(dbManager.getLanguages("termsHyperlink", "Terms of Use")));
        Pattern p2 = Pattern.compile(Pattern.quote(dbManager.getLanguages("policyHyperlink", "Privacy Policy")));

        Matcher m1 = p1.matcher(dbManager.getLanguages("loginTerms", "By login you are agreeing to our Terms of Use and Privacy Policy"));
        Matcher m2 = p2.matcher(dbManager.getLanguages("loginTerms", "By login you are agreeing to our Terms of Use and Privacy Policy"));

        // Without LinkMovementMethod the ClickableSpans below would be drawn but would not receive
        // taps.
        tvTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE is what makes the cast of getText() to Spannable on the next line
        // valid.
        tvTermsAndCondition.setText(dbManager.getLanguages("loginTerms", "By login you are agreeing to our Terms of Use and Privacy Policy"), TextView.BufferType.SPANNABLE);
        Spannable mySpannable = (Spannable)tvTermsAndCondition.getText();
        // If a phrase is not found in the sentence, its start and end both stay 0, so its span
        // covers no characters and nothing becomes clickable.
        int i1 = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;

        // The loop keeps overwriting the indices, so when a phrase occurs more than once only its
        // last occurrence is linked.
        while (m1.find()) {
            // The printed range uses end - 1, so it shows the index of the last character rather
            // than the exclusive end that is kept.
            System.out.println(new StringBuilder("Found love at index ").append(m1.start()).append(" - ").append((m1.end() - 1)).toString());
            i1 = m1.start();
            i2 = m1.end();
        }

        while (m2.find()) {
            System.out.println(new StringBuilder("Found love at index ").append(m2.start()).append(" - ").append((m2.end() - 1)).toString());
            i3 = m2.start();
            i4 = m2.end();
        }

        try {
            // Each span opens WebViewActivity with the URL from ApiClient and a webViewType naming
            // the page; the privacy span below differs only in URL and type.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    String url = ApiClient.customerTermsUrl;

                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("webViewType", "webViewTypeTermsAndConditions");

                    startActivity(intent);
                }
            };

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    String url = ApiClient.customerPrivacyUrl;

                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("webViewType", "webViewTypePrivacyPolicy");

                    startActivity(intent);
                }
            };
            // The link colour follows the isMerchantLogged preference, not the argument passed to
            // applyAccountTheme.
            mySpannable.setSpan(clickableSpan, i1, i2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if(prefs.prefs.getBoolean("isMerchantLogged", false)) {
                ForegroundColorSpan foregroundSpan3 = new ForegroundColorSpan(getColor(R.color.colorPrimaryMerchant));
                mySpannable.setSpan(foregroundSpan3, i1, i2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ForegroundColorSpan foregroundSpan3 = new ForegroundColorSpan(getColor(R.color.colorPrimary));
                mySpannable.setSpan(foregroundSpan3, i1, i2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mySpannable.setSpan(clickableSpan2, i3, i4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if(prefs.prefs.getBoolean("isMerchantLogged", false)) {
                ForegroundColorSpan foregroundSpan4 = new ForegroundColorSpan(getColor(R.color.colorPrimaryMerchant));
                mySpannable.setSpan(foregroundSpan4, i3, i4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ForegroundColorSpan foregroundSpan4 = new ForegroundColorSpan(getColor(R.color.colorPrimary));
                mySpannable.setSpan(foregroundSpan4, i3, i4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The spannable is set back so the TextView shows the spans that were just added.
            tvTermsAndCondition.setText(mySpannable);
        } catch (Exception e) {
            // If building any span throws, the exception is printed and the text keeps whatever
            // spans were applied before it.
            e.printStackTrace();
        }
    }

    /**
     * A true argument applies the merchant colour, business name, merchant picture and merchant QR
     * code, and false applies the personal set. The method ends by rebuilding the terms links, so
     * the switch listener can call it again at any time.
     */
    public final void applyAccountTheme(boolean isMerchant) {
        if(isMerchant) {
            ViewCompat.setBackgroundTintList(edPassword, ColorStateList.valueOf(getColor(R.color.colorPrimaryMerchant)));
            tvLoginAsDifferent.setTextColor(getColor(R.color.colorPrimaryMerchant));
            tvPasswordHint.setTextColor(getColor(R.color.colorPrimaryMerchant));

            tvForgotPassword1.setTextColor(getColor(R.color.colorPrimaryMerchant));
            tvForgotPassword2.setTextColor(getColor(R.color.colorPrimaryMerchant));
            tvForgotPassword3.setTextColor(getColor(R.color.colorPrimaryMerchant));

            imgUser.setBorderColor(getColor(R.color.colorPrimaryMerchant));
            fbLoginButton.setBackgroundDr(getDrawable(R.drawable.button_border_primary_merchant));
            fbLoginButton.setProgressColorDr(getColor(R.color.colorPrimaryMerchant));

            tvName.setText(AmountFormatter.format(userDetails.getBusinessName()));

            // A picture path that is null or blank falls back to Picasso loading the bundled
            // placeholder drawable; only a non-blank path is fetched by Glide.
            if (userDetails.getMerchantProfilePic() != null) {
                if (userDetails.getMerchantProfilePic().trim().length() > 0) {
                    // Glide scales the image to 200 by 200 with a centre crop, matching the resize
                    // used by the Picasso fallbacks, and the gray merchant avatar serves as both
                    // placeholder and error image.
                    RequestBuilder<Drawable> requestBuilder = Glide.with(EasyLoginActivity.this)
                            .load(userDetails.getMerchantProfilePic())
                            .apply(new RequestOptions().override(200, 200))
                            .centerCrop();

                    requestBuilder
                            .placeholder(R.drawable.merchant_avatar_gray)
                            .error(R.drawable.merchant_avatar_gray)
                            .into(imgUser);
                } else {
                    Picasso.get().load(R.drawable.merchant_avatar_gray)
                            .resize(200, 200)
                            .centerCrop()
                            .placeholder(R.drawable.merchant_avatar_gray)
                            .error(R.drawable.merchant_avatar_gray)
                            .into(imgUser, null);
                }
            } else {
                Picasso.get().load(R.drawable.merchant_avatar_gray)
                        .resize(200, 200)
                        .centerCrop()
                        .placeholder(R.drawable.merchant_avatar_gray)
                        .error(R.drawable.merchant_avatar_gray)
                        .into(imgUser, null);
            }

            // The QR bitmap is generated from the merchant QR string, whereas the personal branch
            // below uses the user's own QR code.
            imgQr.setImageBitmap(NetworkUtils.generateQrBitmap(userDetails.getMerchantQR()));

        } else {
            ViewCompat.setBackgroundTintList(edPassword, ColorStateList.valueOf(getColor(R.color.colorPrimary)));
            tvLoginAsDifferent.setTextColor(getColor(R.color.colorPrimary));
            tvPasswordHint.setTextColor(getColor(R.color.colorPrimary));

            tvForgotPassword1.setTextColor(getColor(R.color.colorPrimary));
            tvForgotPassword2.setTextColor(getColor(R.color.colorPrimary));
            tvForgotPassword3.setTextColor(getColor(R.color.colorPrimary));

            imgUser.setBorderColor(getColor(R.color.colorPrimary));
            fbLoginButton.setBackgroundDr(getDrawable(R.drawable.button_border_primary));
            fbLoginButton.setProgressColorDr(getColor(R.color.colorPrimary));

            tvName.setText(AmountFormatter.format(userDetails.getName()));

            if (userDetails.getProfilePicturePath() != null) {
                if (userDetails.getProfilePicturePath().trim().length() > 0) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(EasyLoginActivity.this)
                            .load(userDetails.getProfilePicturePath())
                            .apply(new RequestOptions().override(200, 200))
                            .centerCrop();

                    // A gender of "male", matched case-insensitively, picks the male avatar, and
                    // every other value picks the female one; the same rule applies in each
                    // fallback below.
                    if (userDetails.getGender().equalsIgnoreCase("male")) {
                        requestBuilder
                                .placeholder(R.drawable.avatar_male)
                                .error(R.drawable.avatar_male)
                                .into(imgUser);
                    } else {
                        requestBuilder
                                .placeholder(R.drawable.avatar_female)
                                .error(R.drawable.avatar_female)
                                .into(imgUser);
                    }
                } else {
                    if(userDetails.getGender().equalsIgnoreCase("male")) {
                        Picasso.get().load(R.drawable.avatar_male)
                                .resize(200, 200)
                                .centerCrop()
                                .placeholder(R.drawable.avatar_male)
                                .error(R.drawable.avatar_male)
                                .into(imgUser, null);
                    } else {
                        Picasso.get().load(R.drawable.avatar_female)
                                .resize(200, 200)
                                .centerCrop()
                                .placeholder(R.drawable.avatar_female)
                                .error(R.drawable.avatar_female)
                                .into(imgUser, null);
                    }
                }
            } else {
                if(userDetails.getGender().equalsIgnoreCase("male")) {
                    Picasso.get().load(R.drawable.avatar_male)
                            .resize(200, 200)
                            .centerCrop()
                            .placeholder(R.drawable.avatar_male)
                            .error(R.drawable.avatar_male)
                            .into(imgUser, null);
                } else {
                    Picasso.get().load(R.drawable.avatar_female)
                            .resize(200, 200)
                            .centerCrop()
                            .placeholder(R.drawable.avatar_female)
                            .error(R.drawable.avatar_female)
                            .into(imgUser, null);
                }
            }

            // The personal branch draws its bitmap from getQRCode, so the QR shown always matches
            // the selected account type.
            imgQr.setImageBitmap(NetworkUtils.generateQrBitmap(userDetails.getQRCode()));
        }

        setupTermsLinks();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before anything else, since applyAccountTheme and
        // everything after it write to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_login);
        ButterKnife.bind(this);

        languagePresenter = new LanguagePresenterImplementation(this, getApplicationContext());

        // The switch is set before its listener is attached further down, so this setChecked call
        // does not trigger the listener.
        if(prefs.prefs.getBoolean("isMerchantLogged", false)) {
            mSwitch.setChecked(true);
            applyAccountTheme(true);
        } else {
            mSwitch.setChecked(false);
            applyAccountTheme(false);
        }

        // All three panels are hidden first, and then exactly one is shown by the chain below.
        llBiometricLogin.setVisibility(View.GONE);
        llPinLogin.setVisibility(View.GONE);
        llPasswordLogin.setVisibility(View.GONE);

        if(prefs.prefs.getString("userLoginType", "").equalsIgnoreCase("userLoginTypeBiometrics")) {
            loginType = "userLoginTypeBiometrics";
            llBiometricLogin.setVisibility(View.VISIBLE);
        } else if(prefs.prefs.getString("userLoginType", "").equalsIgnoreCase("userLoginTypePin")) {
            loginType = "userLoginTypePin";
            llPinLogin.setVisibility(View.VISIBLE);
        } else {
            loginType = "userLoginTypePassword";
            llPasswordLogin.setVisibility(View.VISIBLE);
        }

        tvLoginAsDifferent.setText(dbManager.getLanguages("loginDifferentUser", "Login as different user"));
        tvYourQrCodeHint.setText(dbManager.getLanguages("staticQrCaption", "Your QR code to accept payments"));
        tvPasswordHint.setText(dbManager.getLanguages("password", "Password"));
        edPassword.setHint(dbManager.getLanguages("password", "Password"));

        tvForgotPassword1.setText(dbManager.getLanguages("forgotPassword", "Forgot Password?"));
        tvForgotPassword2.setText(dbManager.getLanguages("forgotPin", "Forgot Pin?"));
        tvForgotPassword3.setText(dbManager.getLanguages("forgotPassword", "Forgot Password?"));

        fbLoginButton.setText(dbManager.getLanguages("login", "Login"));

        // The hours 0 to 4 give "Hello", 5 to 11 morning, 12 to 16 afternoon and 17 to 23 evening,
        // so every hour from 0 to 23 falls into one branch. For example, 14:30 gives hour 14 and
        // the afternoon greeting.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        if (hour >= 0 && hour < 5) {
            // The greeting passes 700L and 0L to TextAnimator, while the name animation below
            // passes 700L and 700L.
            new TextAnimator().animate(getApplicationContext(), dbManager.getLanguages("hello", "Hello,"), tvHello, 700L, 0L, "blackLightColor", 1);
        } else if (hour >= 5 && hour < 12) {
            new TextAnimator().animate(getApplicationContext(), dbManager.getLanguages("goodMorning", "Good Morning,"), tvHello, 700L, 0L, "blackLightColor", 1);
        } else if (hour >= 12 && hour < 17) {
            new TextAnimator().animate(getApplicationContext(), dbManager.getLanguages("goodAfternoon", "Good Afternoon,"), tvHello, 700L, 0L, "blackLightColor", 1);
        } else if (hour >= 17 && hour < 24) {
            new TextAnimator().animate(getApplicationContext(), dbManager.getLanguages("goodEvening", "Good Evening,"), tvHello, 700L, 0L, "blackLightColor", 1);
        }

        boolean isMerchant = prefs.prefs.getBoolean("isMerchantLogged", false);

        // The name and avatar are set again here with animation, following the same null, blank
        // and gender fallbacks as applyAccountTheme.
        if(!isMerchant) {
            new TextAnimator().animate(getApplicationContext(), AmountFormatter.format(userDetails.getName()), tvName, 700L, 700L, "blackLightColor", 1);

            if (userDetails.getProfilePicturePath() != null) {
                if (userDetails.getProfilePicturePath().trim().length() > 0) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(EasyLoginActivity.this)
                            .load(userDetails.getProfilePicturePath())
                            .apply(new RequestOptions().override(200, 200))
                            .centerCrop();

                    if (userDetails.getGender().equalsIgnoreCase("male")) {
                        requestBuilder
                                .placeholder(R.drawable.avatar_male)
                                .error(R.drawable.avatar_male)
                                .into(imgUser);
                    } else {
                        requestBuilder
                                .placeholder(R.drawable.avatar_female)
                                .error(R.drawable.avatar_female)
                                .into(imgUser);
                    }
                } else {
                    if(userDetails.getGender().equalsIgnoreCase("male")) {
                        Picasso.get().load(R.drawable.avatar_male)
                                .resize(200, 200)
                                .centerCrop()
                                .placeholder(R.drawable.avatar_male)
                                .error(R.drawable.avatar_male)
                                .into(imgUser, null);
                    } else {
                        Picasso.get().load(R.drawable.avatar_female)
                                .resize(200, 200)
                                .centerCrop()
                                .placeholder(R.drawable.avatar_female)
                                .error(R.drawable.avatar_female)
                                .into(imgUser, null);
                    }
                }
            } else {
                if(userDetails.getGender().equalsIgnoreCase("male")) {
                    Picasso.get().load(R.drawable.avatar_male)
                            .resize(200, 200)
                            .centerCrop()
                            .placeholder(R.drawable.avatar_male)
                            .error(R.drawable.avatar_male)
                            .into(imgUser, null);
                } else {
                    Picasso.get().load(R.drawable.avatar_female)
                            .resize(200, 200)
                            .centerCrop()
                            .placeholder(R.drawable.avatar_female)
                            .error(R.drawable.avatar_female)
                            .into(imgUser, null);
                }
            }
        } else {
            new TextAnimator().animate(getApplicationContext(), AmountFormatter.format(userDetails.getBusinessName()), tvName, 700L, 700L, "blackLightColor", 1);

            if (userDetails.getMerchantProfilePic() != null) {
                if (userDetails.getMerchantProfilePic().trim().length() > 0) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(EasyLoginActivity.this)
                            .load(userDetails.getMerchantProfilePic())
                            .apply(new RequestOptions().override(200, 200))
                            .centerCrop();

                    requestBuilder
                            .placeholder(R.drawable.merchant_avatar_gray)
                            .error(R.drawable.merchant_avatar_gray)
                            .into(imgUser);
                } else {
                    Picasso.get().load(R.drawable.merchant_avatar_gray)
                            .resize(200, 200)
                            .centerCrop()
                            .placeholder(R.drawable.merchant_avatar_gray)
                            .error(R.drawable.merchant_avatar_gray)
                            .into(imgUser, null);
                }
            } else {
                Picasso.get().load(R.drawable.merchant_avatar_gray)
                        .resize(200, 200)
                        .centerCrop()
                        .placeholder(R.drawable.merchant_avatar_gray)
                        .error(R.drawable.merchant_avatar_gray)
                        .into(imgUser, null);
            }
        }

        // Both runnables are posted to the main thread, 800 ms and 1600 ms after onCreate, and
        // each receives this activity.
        new Handler().postDelayed(new LoginGreetingTask(this), 800L);
        new Handler().postDelayed(new EasyLoginFadeInRunnable(this), 1600L);

        setupTermsLinks();

        // The account switch is shown only when the registered-merchant value equals "true",
        // ignoring case; for any other value it stays hidden.
        if(userDetails.getIsRegisteredMerchant().equalsIgnoreCase("true")) {
            llSwitchLayout.setVisibility(View.VISIBLE);
        } else {
            llSwitchLayout.setVisibility(View.GONE);
        }

        // The on and off texts and the TwoTextDrawable track use the same localised "Business" and
        // "Personal" labels, so the track and the thumb stay consistent.
        mSwitch.setTextOn(dbManager.getLanguages("business", "Business"));
        mSwitch.setTextOff(dbManager.getLanguages("personal", "Personal"));
        mSwitch.setTrackDrawable(new TwoTextDrawable(getApplicationContext(),
                dbManager.getLanguages("personal", "Personal"),
                dbManager.getLanguages("business", "Business"), "colorBlack"));

        // The listener is attached only after the initial setChecked above, so only user toggles
        // reach it.
        mSwitch.setOnCheckedChangeListener(new EasyLoginCheckedListener(this));

        mSwitch.setSwitchTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.roboto_regular));

        // bindPasswordToggle is handed the password field, its hint label and the eye icon, and
        // edPassword's editor action goes to PinEditorActionListener.
        bindPasswordToggle(edPassword, tvPasswordHint, imgShowPassword);
        edPassword.setOnEditorActionListener(new PinEditorActionListener(this));


        sessionManager.show();

        // The maintenance check is enqueued last, and its answer is handled by
        // ServerMaintenanceCallback with this activity.
        Call<ServerMaintenanceCheckPojo> call = appService.checkServerMaintenance("Android");
        call.enqueue(new ServerMaintenanceCallback(this));
    }

    /**
     * This static entry point lets code that holds only the activity re-run applyAccountTheme.
     */
    public static void refreshTheme(EasyLoginActivity activity, boolean isMerchant) {
        activity.applyAccountTheme(isMerchant);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1000 is only logged, with success meaning resultCode equals RESULT_OK;
        // every other request code is ignored.
        if (requestCode == 1000) {
            Log.e("HAHAHA", "Update flow " + ((resultCode != RESULT_OK) ? "failed!" : "success!") + " Result code: " + resultCode);
        }
    }

    @Override
    public void onLanguageFailed() {
        // A failed language fetch shows the session-timeout popup, and the user stays on this
        // screen.
        showSessionTimeoutPopup();
    }

    @Override
    public void onLanguageResult(List<LanguageModel> languages, String res, String which) {
        // The result is stored in fields before the task starts, because doInBackground reads them
        // rather than taking parameters.
        this.languages = languages;
        this.languageCode = res;

        new LanguageSyncTask().execute();
    }

    // Replaces the stored language strings, then opens the home screen
    public class LanguageSyncTask extends AsyncTask<String, String, String> {

        public LanguageSyncTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            // The steps run in order on a background thread: open the database, delete the old
            // strings, then insert the new list under the language code. If the delete were
            // skipped, old and new strings would sit side by side.
            dbManager.open();
            dbManager.deleteDB();
            dbManager.insert(languages, languageCode);

            return "Done";
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // The timestamp is written only after the insert has finished, so the 24-hour check in
            // loginWithPassword never treats a half-written table as fresh.
            globalPrefs.editor.putString("userLastLanguageUpdateTime", Calendar.getInstance().getTimeInMillis() + "");
            globalPrefs.editor.commit();

            // Circular reveal into the home screen, centred on the login button
            View viewClicked = fbLoginButton;
            // Navigation uses the same reveal extras as the fast path in loginWithPassword,
            // centred on the login button.
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            int[] location = new int[2];
            viewClicked.getLocationInWindow(location);
            intent.putExtra("com.tombayley.activitycircularreveal.EXTRA_COLOR", 0)
                    .putExtra("com.tombayley.activitycircularreveal.EXTRA_DURATION", 600L)
                    .putExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_X_POS", viewClicked.getWidth() / 2 + location[0])
                    .putExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_Y_POS", viewClicked.getHeight() / 2 + location[1]);
            ContextCompat.startActivity(EasyLoginActivity.this, intent,
                    ActivityOptions.makeSceneTransitionAnimation(EasyLoginActivity.this, new View(EasyLoginActivity.this), "transition").toBundle());
        }
    }
}
