/*
 * Runs the signed-in home screen of a wallet app for both customers and merchants, choosing tabs,
 * theme, side menu and banners from the isMerchantLogged preference. Tapping a bottom tab slides a
 * screen into one of the layout containers over home, and animateFragmentsOut slides every open
 * one away again. The homeVisible and exitPending fields and the static apiCallInProgress flag
 * together decide what a back press, an NFC read or a banner load does. Network calls send the
 * stored access token through apiService and show the shared loader through the static
 * activeInstance. NFC tags arrive in onNewIntent: a merchant sends a marked code to be checked,
 * while a customer viewing a card list writes the selected card number to the tag.
 */
package com.zalmevel.mblnepal.ui.home;

import android.Manifest;
import android.animation.Animator;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.CustomerWalletBalancePojo;
import com.zalmevel.mblnepal.api.responsePojo.MerchantWalletBalancePojo;
import com.zalmevel.mblnepal.api.responsePojo.PromoSlidersPojo;
import com.zalmevel.mblnepal.model.TabItemModel;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.MyWalletHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.SendMoneyHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.UtilityPaymentsHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.ViewReportsHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.VirtualCardsHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.InUsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.common.TransactionSuccessFragment;
import com.zalmevel.mblnepal.ui.home.common.kyc.KycStatusPopupFragment;
import com.zalmevel.mblnepal.ui.home.common.loginPopups.InfoBiometricBottomSheet;
import com.zalmevel.mblnepal.ui.home.common.loginPopups.InfoKycBottomSheet;
import com.zalmevel.mblnepal.ui.home.common.loginPopups.InfoMerchantKycBottomSheet;
import com.zalmevel.mblnepal.ui.home.common.loginPopups.InfoReferAndEarnBottomSheet;
import com.zalmevel.mblnepal.ui.home.toggle.scanPhysicalCard.ScanPhysicalCardBottomSheetFragment;
import com.zalmevel.mblnepal.ui.home.toggle.scanQR.ScanQrFragment;
import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;
import com.zalmevel.mblnepal.ui.sideMenu.SideMenuCustomer;
import com.zalmevel.mblnepal.ui.sideMenu.SideMenuMerchant;
import com.skyfishjy.library.RippleBackground;

import nfc.ndef.impl.NdefHandlerHolder;
import nfc.ndef.impl.NdefTagHandlerImpl;
import nfc.exception.NoTagException;
import nfc.listener.NfcEventListener;
import nfc.mime.BluetoothMime;

import util.network.NetworkUtils;

import home.tabs.BottomTabAdapter;
import app.common.BaseActivity;
import app.common.SharedPrefsHelper;
import app.network.ApiService;
import app.reveal.RevealLayoutListener;
import app.reveal.RevealState;
import ui.progress.LoadingDialog;
import sms.otp.WrappedContext;
import app.ui.util.AmountFormatter;
import app.home.listeners.ActionCallback;
import app.home.listeners.CenterSmoothScroller;
import app.home.listeners.CheckQrCallback;
import com.zalmevel.mblnepal.language.DBManager;
import app.home.listeners.DrawerBackgroundUpdater;
import app.home.listeners.HomeDataLoader;
import app.home.listeners.HomePermissionsListener;
import app.home.listeners.KycStatusCallback;
import app.home.listeners.QrScanResultListener;
import app.home.listeners.RippleTouchListener;
import app.home.listeners.SlideToActionListener;
import app.home.listeners.NfcWriteOperation;
import app.home.listeners.NfcWriteTask;
import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Other screens reach this activity through the static ActionCallback fields rather than through a
 * passed reference, so the HomeActivity created most recently receives every such call.
 */
public class HomeActivity extends BaseActivity implements BottomTabAdapter.TabListener, ActionCallback, NfcEventListener {
    /**
     * playCardReadAnimation plays the sheet's success animation only while this field is non-null
     * and the sheet is added; otherwise the read callback runs at once.
     */
    public ScanPhysicalCardBottomSheetFragment physicalCardSheet;

    /**
     * onCreate sets this to the new activity and then copies it into the five alias fields, so all
     * six always hold the same object.
     */
    public static ActionCallback instance;
    // also read as activeInstance, actionCallback, activityListener, currentActivity and activity
    public static ActionCallback activeInstance, actionCallback, activityListener, currentActivity, activity;
    // BaseActivity's prefs, appService and dbManager, also read as prefsHelper, apiService and
    // languageHelper
    public SharedPrefsHelper prefsHelper;
    public ApiService apiService;
    public DBManager languageHelper;
    // The sheet the card details screen opens while a customer links a Pelvanix by NFC
    public ScanPhysicalCardBottomSheetFragment scanPhysicalCardSheet;
    /**
     * True from showApiLoader until hideApiLoader. While it is set, loadPromoSliders does nothing,
     * a back press leaves overlays open, and a merchant's NFC read is dropped. Being static, it is
     * shared by every HomeActivity in the process.
     */
    public static boolean apiCallInProgress;
    // also read as isBusy, isRequestInProgress, isRequestRunning, requestInProgress, isLoading,
    // cardsFetching, requestsBlocked, skipCountryRequest and isGuestUser
    public static boolean isBusy, isRequestInProgress, isRequestRunning, requestInProgress, isLoading,
            cardsFetching, requestsBlocked, skipCountryRequest, isGuestUser;
    /**
     * performWrite appends this to the fixed marker text; onNewIntent sets it from the visible
     * card list just before it starts the write task.
     */
    public static String nfcPayloadSuffix = "";
    // the card lists write their selected card as selectedCardNumber (unused cards),
    // activeCardNumber (in use) and currentCardNumber (used); onNewIntent copies the visible one
    public static String selectedCardNumber = "", activeCardNumber = "", currentCardNumber = "";
    /**
     * onCreate's delayed task sets this and the next three fields, and onResume hands them to
     * enableForegroundDispatch, so the NDEF tags are sent to this activity while it is in the
     * foreground.
     */
    public IntentFilter[] nfcIntentFilters;
    public String[][] nfcTechLists;
    public NfcAdapter nfcAdapter;
    public PendingIntent nfcPendingIntent;
    /**
     * The newest intent from onNewIntent. performWrite reads its tag when the background task
     * runs, so a write always targets the most recent tag seen.
     */
    public Intent lastNfcIntent;
    /**
     * Created in onCreate. showTransactionSuccess and showKycStatusPopup post to it, so they must
     * not be called before onCreate has run.
     */
    public Handler uiHandler;
    /**
     * Built horizontal in setupBottomTabs; onTabClick passes it to setSmoothScroller to bring the
     * tapped tab to the center.
     */
    public LinearLayoutManager bottomTabLayoutManager;
    @SuppressWarnings("FieldCanBeLocal")
    public BottomTabAdapter bottomTabAdapter;
    /**
     * Written only by setOpenedBrowser.
     */
    public boolean pendingFlag = false;
    /**
     * showViewBalance clears it when the balance goes back to the "View Balance" prompt.
     */
    public boolean isBalanceShown = false;
    /**
     * Set once the customer banner JSON is stored under "bannersCustomer"; merchantBannersLoaded
     * does the same for "bannersMerchant".
     */
    public boolean customerBannersLoaded;
    public boolean merchantBannersLoaded;
    /**
     * Armed by the first back press on home and cleared 1000 ms later; a second press while it is
     * armed leaves for the login screen.
     */
    public boolean exitPending = false;
    /**
     * False while a tab screen, the KYC popup or the transaction result covers home. onBackPressed
     * uses it to choose between closing those overlays and arming exit.
     */
    public boolean homeVisible = false;
    /**
     * Makes refreshContacts register the observer only once. It is set before registration, so a
     * registration that throws is not tried again.
     */
    public boolean contactsObserverRegistered = false;
    private ContactsObserver contactsObserver;
    /**
     * performWrite runs inside NfcWriteTask on a thread-pool thread and not on the main thread, so
     * it reads only the static suffix and lastNfcIntent.
     */
    public NfcWriteOperation nfcReadListener = new NfcWriteOperation() {
        // Writes the pending payload as a single URI record to the tag of the last NFC intent
        @Override
        public boolean performWrite(NdefHandlerHolder handler) {
            try {
                // The same marker that the merchant path searches for and strips in onNewIntent,
                // followed by the selected card number. With an empty suffix only the marker is
                // written.
                String uri = "977RCNP" + HomeActivity.nfcPayloadSuffix;
                // The record's first payload byte is the first byte of this string in the platform
                // default charset; the text follows it.
                byte uriPrefix = "com.example.mobilewallet".getBytes()[0];
                Intent intent = HomeActivity.this.lastNfcIntent;
                // Payload layout: the prefix byte, then the ASCII text. A suffix "12345" gives 12
                // characters of text and a 13-byte payload.
                byte[] uriBytes = uri.getBytes(Charset.forName("US-ASCII"));
                byte[] payload = new byte[uriBytes.length + 1];
                payload[0] = uriPrefix;
                System.arraycopy(uriBytes, 0, payload, 1, uriBytes.length);
                // A single record with type name format 1, the standard URI record type and an
                // empty id; the message holds only this record.
                NdefRecord record = new NdefRecord((short) 1, NdefRecord.RTD_URI, new byte[0], payload);
                NdefMessage message = new NdefMessage(record);
                // The tag comes from the stored intent's tag extra. Without one the write stops
                // with NoTagException before anything reaches the handler.
                Tag tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
                if (tag == null) {
                    throw new NoTagException();
                }
                // The holder's tagHandler must be an NdefTagHandlerImpl; dispatchTag's boolean
                // becomes the write result.
                return ((NdefTagHandlerImpl) handler.tagHandler).dispatchTag(message, tag);
            } catch (Throwable thrown) {
                // Any throwable, checked or not, leaves performWrite unchanged and unwrapped, so
                // NfcWriteTask sees the original failure.
                throw sneakyThrow(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };
    @BindView(R.id.rippleBackground)
    public RippleBackground rippleBackground;
    @BindView(R.id.imgWallet)
    public ImageView imgWallet;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    @BindView(R.id.viewScrollBg)
    public LinearLayout viewScrollBg;
    @BindView(R.id.llBalance)
    public LinearLayout llBalance;
    @BindView(R.id.viewScrollBgRound)
    public View viewScrollBgRound;
    @BindView(R.id.tvBalanceHint)
    public TextView tvBalanceHint;
    @BindView(R.id.tvBalanceAmount)
    public TextView tvBalanceAmount;
    @BindView(R.id.tvTapHint)
    public TextView tvTapHint;
    @BindView(R.id.tvScanHint)
    public TextView tvScanHint;
    @BindView(R.id.tvRequestHint)
    public TextView tvRequestHint;
    @BindView(R.id.progressBarBalance)
    public ProgressBar progressBarBalance;
    @BindView(R.id.layout0)
    public FrameLayout layout0;
    @BindView(R.id.layout1)
    public FrameLayout layout1;
    @BindView(R.id.layout2)
    public FrameLayout layout2;
    @BindView(R.id.layout3)
    public FrameLayout layout3;
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.layout4)
    public FrameLayout layout4;
    @BindView(R.id.layout5)
    public FrameLayout layout5;
    @BindView(R.id.layout6)
    public FrameLayout layout6;
    @BindView(R.id.layout7)
    public FrameLayout layout7;
    @BindView(R.id.clickDisablerView)
    public View clickDisablerView;
    @BindView(R.id.apiCallView)
    public View apiCallView;
    @BindView(R.id.recyclerBottomTab)
    public RecyclerView recyclerBottomTab;
    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;
    @BindView(R.id.appType)
    public TextView appType;

    /**
     * Puts the balance area into its prompt state: wallet icon and "View Balance" hint shown,
     * amount and spinner hidden, both fading in. The wallet callbacks use it on every error path.
     */
    public static void showViewBalance(HomeActivity activity) {
        activity.isBalanceShown = false;
        activity.imgWallet.setVisibility(View.VISIBLE);
        activity.llBalance.setVisibility(View.VISIBLE);
        activity.tvBalanceAmount.setVisibility(View.GONE);
        activity.progressBarBalance.setVisibility(View.GONE);
        activity.tvBalanceHint.setText(activity.dbManager.getLanguages("viewBalance", "View Balance"));
        activity.llBalance.setAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
        activity.imgWallet.setAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
    }

    /**
     * Both this and startQrScanner only ask for permissions; the QR sheet opens from
     * checkScanPermissions once every permission is granted.
     */
    public static void requestScanPermissions(HomeActivity activity) {
        activity.checkScanPermissions();
    }

    public static void startQrScanner(HomeActivity activity) {
        activity.checkScanPermissions();
    }

    /**
     * The sheet is told it came from "activityHome" and reports its result to a
     * QrScanResultListener bound to this activity; the fragment tag is empty.
     */
    public static void showScanQrFragment(HomeActivity activity) {
        new ScanQrFragment("activityHome", new QrScanResultListener(activity)).show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Returns {x, y} offsets from the view's center to the layout's center. An axis the layout
     * manager cannot scroll stays 0, so a horizontal tab bar always gives y = 0.
     */
    public static int[] calculateDistanceToFinalSnap(HomeActivity activity, RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] distances = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            distances[0] = activity.distanceToCenter(layoutManager, targetView, OrientationHelper.createHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            distances[1] = activity.distanceToCenter(layoutManager, targetView, OrientationHelper.createVerticalHelper(layoutManager));
        }
        return distances;
    }

    /**
     * Any exception is printed and swallowed, so a failed query simply skips the sync.
     * ContactsObserver.onChange calls this again, so every address book change starts a new sync.
     */
    public static void refreshContacts(HomeActivity activity) {
        try {
            Cursor contactsCursor = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            contactsCursor.getCount();
            contactsCursor.close();
            activity.prefsHelper.prefs.getInt("userTotalContactsCount", 0);
            try {
                // The observer watches the contacts URI and its descendants; the flag stops a
                // second observer being added on later calls.
                if (!activity.contactsObserverRegistered) {
                    activity.contactsObserverRegistered = true;
                    activity.contactsObserver = activity.new ContactsObserver(new Handler());
                    activity.getContentResolver()
                            .registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true,
                                    activity.contactsObserver);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A new sync task is started on every call, whether or not the observer was just
            // registered.
            activity.new ContactsSyncTask().execute(new Void[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reapplies the full home look for the current user type and also reloads banners and labels,
     * so revealHome and onCreate both use it after a user type change.
     */
    public static void applyHomeTheme(HomeActivity activity) {
        activity.applyTheme();

        if (activity.prefsHelper.prefs.getBoolean("isMerchantLogged", false)) {
            activity.rlMain.setBackgroundResource(R.drawable.primary_gradient_animation_merchant);
            activity.viewScrollBgRound.setBackgroundResource(R.drawable.layout_home_seeker_bg_merchant);
            activity.viewScrollBg.setBackgroundResource(R.drawable.layout_home_seeker_bg_merchant);
        } else {
            activity.rlMain.setBackgroundResource(R.drawable.primary_gradient_animation);
            activity.viewScrollBgRound.setBackgroundResource(R.drawable.layout_home_seeker_bg);
            activity.viewScrollBg.setBackgroundResource(R.drawable.layout_home_seeker_bg);
        }
        // The drawer background update runs 500 ms later, after the new backgrounds above are set.
        new Handler().postDelayed(new DrawerBackgroundUpdater(activity), 500);

        activity.setupSideMenu();
        // The backgrounds set above must be AnimationDrawable resources; any other drawable makes
        // this cast throw ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) activity.rlMain.getBackground();
        // A 10 ms fade in and a 5000 ms fade out make the gradient frames blend slowly into each
        // other.
        animationDrawable.setEnterFadeDuration(10);
        animationDrawable.setExitFadeDuration(5000);
        animationDrawable.start();

        // This starts a banner load; while one is already running, loadPromoSliders returns
        // without doing anything.
        activity.loadPromoSliders();
        activity.updateLabels();
    }

    /**
     * Runs on a ContactsSyncTask thread. It stores every phone number as one comma-separated
     * preference string plus the number of phone rows.
     */
    public static void syncContacts(HomeActivity activity) {
        Cursor cursor = null;
        try {
            StringBuilder numbers = new StringBuilder();
            activity.getContentResolver();
            // One row per phone number, not per contact, so a contact with two numbers adds two
            // entries and counts twice.
            cursor = activity.getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            new String[]{"_id", "display_name", "data1"}, null, null, "display_name ASC");
            int count = cursor.getCount();
            Log.e("App Contacts", "getContactList: count =" + count);
            if (cursor.moveToFirst()) {
                ArrayList<String> phoneNumbers = new ArrayList<>();
                do {
                    try {
                        String number = cursor.getString(cursor.getColumnIndex("data1"));
                        phoneNumbers.add(number);
                        // Parentheses, hyphens and spaces are removed and only the last ten
                        // characters kept: "+1 (555) 123-4567" becomes "+15551234567", 12
                        // characters, and is stored as "5551234567".
                        String cleaned = number.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                        // Keep only the last ten digits
                        if (cleaned.length() > 10) {
                            cleaned = cleaned.substring(cleaned.length() - 10);
                        }
                        numbers.append(cleaned);
                        // No comma follows the last row, giving "a,b,c". A row whose number fails
                        // is skipped along with its separator.
                        numbers.append(cursor.isLast() ? "" : ",");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } while (cursor.moveToNext());
                try {
                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // An empty result leaves the previously stored list in place; only a non-empty list
            // overwrites "userContacts".
            if (numbers.toString().trim().length() != 0) {
                activity.prefsHelper.editor.putString("userContacts", numbers.toString());
                activity.prefsHelper.editor.commit();
            }
            // The row count is always stored, including 0, and commit writes it before the task
            // ends.
            activity.prefsHelper.editor.putInt("userTotalContactsCount", count);
            activity.prefsHelper.editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Shows the formatted amount with the user's currency symbol, sliding in from the right, and
     * hides the icon and spinner.
     */
    public static void showAvailableBalance(HomeActivity activity, String amount) {
        activity.imgWallet.setVisibility(View.GONE);
        activity.progressBarBalance.setVisibility(View.GONE);
        activity.llBalance.setVisibility(View.VISIBLE);
        activity.tvBalanceAmount.setVisibility(View.VISIBLE);
        activity.tvBalanceHint.setText(activity.dbManager.getLanguages("availableBalance", "Available Balance"));
        activity.tvBalanceAmount.setText(activity.userDetails.getCurrencySymbol() + " " + amount);
        activity.llBalance.setAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_from_right));
        activity.tvBalanceAmount.setAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_from_right));

        try {
            // A HomeDataLoader bound to this activity runs 3000 ms after the balance appears.
            new Handler().postDelayed(new HomeDataLoader(activity), 3000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dexter requests read and write contacts together and hands the report to
     * HomePermissionsListener.
     */
    public static void requestContactsPermission(HomeActivity activity) {
        Dexter.withActivity(activity)
                .withPermissions(
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                ).withListener(new HomePermissionsListener(activity)).check();
    }

    /**
     * Fetches the customer balance. With showBalance true a success shows the amount; with false
     * only the wallet data is updated. Any failure puts the prompt back.
     */
    public final void refreshCustomerWallet(final boolean showBalance) {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showInternetPopup();
        } else {
            ((HomeActivity) activeInstance).showApiLoader();
            Call<CustomerWalletBalancePojo> walletInfoCallback = apiService
                    .getWalletBalance(prefsHelper.prefs.getString("userAccessToken", ""));

            walletInfoCallback.enqueue(new Callback<CustomerWalletBalancePojo>() {
                @Override
                public void onResponse(Call<CustomerWalletBalancePojo> call,
                                       Response<CustomerWalletBalancePojo> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            // The body is turned back into JSON so the base activity's
                            // handleResponse can inspect it; only when that returns true is the
                            // balance used.
                            String responseJson = new Gson().toJson(response.body());
                            if (handleResponse(responseJson, true, true)) {
                                // The balance text changes only when the caller asked for it; the
                                // wallet data below is updated either way.
                                if (showBalance) {
                                    showAvailableBalance(HomeActivity.this,
                                            AmountFormatter.formatAmount(response.body().getData().getMnWalletBalance() + "")
                                    );
                                }
                                updateCustomerWallet(response.body().getData());
                            } else
                                HomeActivity.showViewBalance(HomeActivity.this);
                        } else {
                            // A 401 means the session has ended and shows only the timeout popup;
                            // other HTTP errors show the server error popup and restore the
                            // prompt.
                            if (response.raw().code() == 401) {
                                HomeActivity.this.showSessionTimeoutPopup();
                            } else {
                                HomeActivity.this.showServerErrorPopup();
                                HomeActivity.showViewBalance(HomeActivity.this);

                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ((HomeActivity) activeInstance).hideApiLoader();
                }

                @Override
                public void onFailure(Call<CustomerWalletBalancePojo> call, Throwable t) {
                    try {
                        // A transport failure restores the prompt and reports a server error.
                        // Hiding the loader twice is harmless, since hideApiLoader only sets
                        // state.
                        HomeActivity.showViewBalance(HomeActivity.this);
                        ((HomeActivity) activeInstance).hideApiLoader();
                        HomeActivity.this.showServerErrorPopup();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ((HomeActivity) activeInstance).hideApiLoader();
                }
            });

        }
    }

    /**
     * Same flow as refreshCustomerWallet, but it calls the merchant balance endpoint and reads
     * getWalletBalance instead of getMnWalletBalance.
     */
    public final void refreshMerchantWallet(final boolean showBalance) {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showInternetPopup();
        } else {
            ((HomeActivity) activeInstance).showApiLoader();
            Call<MerchantWalletBalancePojo> getAccountDetails = apiService
                    .fetchMerchantWalletBalance(prefsHelper.prefs.getString("userAccessToken", ""));

            getAccountDetails.enqueue(new Callback<MerchantWalletBalancePojo>() {
                @Override
                public void onResponse(Call<MerchantWalletBalancePojo> call,
                                       Response<MerchantWalletBalancePojo> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            String responseJson = new Gson().toJson(response.body());
                            if (handleResponse(responseJson, true, true)) {
                                if (showBalance) {
                                    showAvailableBalance(HomeActivity.this,
                                            AmountFormatter.formatAmount(response.body().getData().getWalletBalance() + "")
                                    );
                                }
                                // Runs only when handleResponse accepted the body, whatever the
                                // value of showBalance.
                                updateMerchantWallet(response.body().getData());
                            } else
                                HomeActivity.showViewBalance(HomeActivity.this);
                        } else {
                            if (response.raw().code() == 401) {
                                HomeActivity.this.showSessionTimeoutPopup();
                            } else {
                                HomeActivity.this.showServerErrorPopup();
                                HomeActivity.showViewBalance(HomeActivity.this);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ((HomeActivity) activeInstance).hideApiLoader();
                }

                @Override
                public void onFailure(Call<MerchantWalletBalancePojo> call, Throwable t) {

                    try {
                        HomeActivity.showViewBalance(HomeActivity.this);
                        HomeActivity.this.showServerErrorPopup();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ((HomeActivity) activeInstance).hideApiLoader();
                }
            });
        }
    }

    @OnClick(R.id.imgNavButton)
    public void imgNavButtonClick() {

        // Toggles the drawer on the same edge value that onBackPressed and revealHome use, opening
        // it with animation.
        if (drawerLayout.isDrawerOpen(8388611)) {
            drawerLayout.closeDrawer(8388611);
        } else {
            drawerLayout.openDrawer(8388611, true);
        }
    }

    /**
     * A scroller is made only when the layout manager can supply scroll vectors, which
     * LinearLayoutManager does; otherwise nothing scrolls. The target is an adapter position.
     */
    public void setSmoothScroller(LinearLayoutManager layoutManager, RecyclerView recyclerView, int currentPosition) {
        RecyclerView.SmoothScroller smoothScroller;

        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            smoothScroller = null;
        } else {
            smoothScroller = new CenterSmoothScroller(this, recyclerView.getContext(), layoutManager);
        }

        if (smoothScroller != null) {
            smoothScroller.setTargetPosition(currentPosition);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Merchants get four tabs and customers five, as customers also get Virtual Cards;
     * onTabClick's slot mapping depends on exactly this order.
     */
    public final void setupBottomTabs() {
        ArrayList<TabItemModel> tabNames = new ArrayList<TabItemModel>();

        if (prefsHelper.prefs.getBoolean("isMerchantLogged", false)) {
            tabNames.add(new TabItemModel(dbManager.getLanguages("addMoney", "Add Money"), R.drawable.bottom_tab_my_wallet_grey));
            tabNames.add(new TabItemModel(dbManager.getLanguages("sendMoney", "Send Money"), R.drawable.bottom_tab_send_money_grey));
            tabNames.add(new TabItemModel(dbManager.getLanguages("utilityPayments", "Utility Payments"), R.drawable.bottom_tab_utility_gery));
            tabNames.add(new TabItemModel(dbManager.getLanguages("viewHistory", "View History"), R.drawable.bottom_tab_view_report_gery));
        } else {
            tabNames.add(new TabItemModel(dbManager.getLanguages("addMoney", "Add Money"), R.drawable.bottom_tab_my_wallet_grey));
            tabNames.add(new TabItemModel(dbManager.getLanguages("sendMoney", "Send Money"), R.drawable.bottom_tab_send_money_grey));
            tabNames.add(new TabItemModel(dbManager.getLanguages("virtualCards", "Virtual Cards"), R.drawable.bottom_tab_virtual_cards_gery));
            tabNames.add(new TabItemModel(dbManager.getLanguages("utilityPayments", "Utility Payments"), R.drawable.bottom_tab_utility_gery));
            tabNames.add(new TabItemModel(dbManager.getLanguages("viewHistory", "View History"), R.drawable.bottom_tab_view_report_gery));
        }

        bottomTabLayoutManager = new LinearLayoutManager(HomeActivity.this, RecyclerView.HORIZONTAL, false);
        recyclerBottomTab.setLayoutManager(bottomTabLayoutManager);
        // The adapter reports taps back to onTabClick through this activity as its TabListener and
        // also receives the user type.
        bottomTabAdapter = new BottomTabAdapter(getApplicationContext(), tabNames, this, userDetails.getUserType());
        recyclerBottomTab.setAdapter(bottomTabAdapter);
    }

    /**
     * Slides every open home screen down and dismisses it once the animation ends. Home state is
     * reset at once: tab selection cleared and homeVisible set.
     */
    public final void animateFragmentsOut(boolean withAnimation) {
        Fragment layout0Fragment = getSupportFragmentManager().findFragmentById(R.id.layout0);
        Fragment layout1Fragment = getSupportFragmentManager().findFragmentById(R.id.layout1);
        Fragment layout2Fragment = getSupportFragmentManager().findFragmentById(R.id.layout2);
        Fragment layout3Fragment = getSupportFragmentManager().findFragmentById(R.id.layout3);
        Fragment layout4Fragment = getSupportFragmentManager().findFragmentById(R.id.layout4);
        getSupportFragmentManager().findFragmentById(R.id.layout5);
        getSupportFragmentManager().findFragmentById(R.id.layout6);
        Fragment layout7Fragment = getSupportFragmentManager().findFragmentById(R.id.layout7);
        getSupportFragmentManager().findFragmentById(R.id.layout8);

        Fragment innerLayoutCardsFragment = getSupportFragmentManager().findFragmentById(R.id.innerLayoutCards);

        // A single Animation instance is shared by every open screen, so one end callback
        // dismisses them all. With withAnimation false a no-animation resource is used, but the
        // dismiss still waits for its end.
        Animation slideDown = AnimationUtils.loadAnimation(HomeActivity.this, withAnimation ? R.anim.slide_down : R.anim.slide_down_no_animation);

        if (layout0Fragment instanceof MyWalletHomeFragment) {
            layout0Fragment.getView().setAnimation(slideDown);
            layout0Fragment.getView().startAnimation(slideDown);
        }
        if (layout1Fragment instanceof SendMoneyHomeFragment) {
            layout1Fragment.getView().setAnimation(slideDown);
            layout1Fragment.getView().startAnimation(slideDown);
        }

        if (layout2Fragment instanceof VirtualCardsHomeFragment) {
            layout2Fragment.getView().setAnimation(slideDown);
            layout2Fragment.getView().startAnimation(slideDown);
        }
        if (layout3Fragment instanceof UtilityPaymentsHomeFragment) {
            layout3Fragment.getView().setAnimation(slideDown);
            layout3Fragment.getView().startAnimation(slideDown);
        }
        if (layout4Fragment instanceof ViewReportsHomeFragment) {
            layout4Fragment.getView().setAnimation(slideDown);
            layout4Fragment.getView().startAnimation(slideDown);
        }
        if (layout7Fragment instanceof KycStatusPopupFragment) {
            layout7Fragment.getView().setAnimation(slideDown);
            layout7Fragment.getView().startAnimation(slideDown);
        }
        if (layout7Fragment instanceof TransactionSuccessFragment) {
            layout7Fragment.getView().setAnimation(slideDown);
            layout7Fragment.getView().startAnimation(slideDown);
        }

        // The listener is attached after startAnimation, but animations start on the next frame,
        // so the end callback still fires. If no listed screen is open, nothing starts and the
        // click blocker stays as it was.
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (layout0Fragment instanceof MyWalletHomeFragment) {
                    ((MyWalletHomeFragment) layout0Fragment).dismiss();
                }

                if (layout1Fragment instanceof SendMoneyHomeFragment) {
                    ((SendMoneyHomeFragment) layout1Fragment).dismiss();
                }

                if (layout2Fragment instanceof VirtualCardsHomeFragment) {
                    ((VirtualCardsHomeFragment) layout2Fragment).dismiss();

                    // The inner card list is dismissed only together with the Virtual Cards
                    // screen, because it lives inside that screen's container.
                    if (innerLayoutCardsFragment instanceof UnUsedCardsFragment) {
                        ((UnUsedCardsFragment) innerLayoutCardsFragment).dismiss();
                    }

                    if (innerLayoutCardsFragment instanceof InUsedCardsFragment) {
                        ((InUsedCardsFragment) innerLayoutCardsFragment).dismiss();
                    }

                    if (innerLayoutCardsFragment instanceof UsedCardsFragment) {
                        ((UsedCardsFragment) innerLayoutCardsFragment).dismiss();
                    }
                }
                if (layout3Fragment instanceof UtilityPaymentsHomeFragment) {
                    ((UtilityPaymentsHomeFragment) layout3Fragment).dismiss();
                }
                if (layout4Fragment instanceof ViewReportsHomeFragment) {
                    ((ViewReportsHomeFragment) layout4Fragment).dismiss();
                }
                if (layout7Fragment instanceof KycStatusPopupFragment) {
                    ((KycStatusPopupFragment) layout7Fragment).dismiss();
                }
                if (layout7Fragment instanceof TransactionSuccessFragment) {
                    ((TransactionSuccessFragment) layout7Fragment).dismiss();
                }

                // Only now do taps reach home again; onTabClick made the blocker visible when the
                // screen opened.
                clickDisablerView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Runs before the animation ends, so back presses during the slide already see homeVisible
        // as true.
        bottomTabAdapter.clearSelection();
        bottomTabAdapter.notifyDataSetChanged();
        homeVisible = true;
    }

    // Distance between the view's center and the center of the layout along the helper's axis
    public final int distanceToCenter(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        int childStart = helper.getDecoratedStart(targetView);
        int childCenter = helper.getDecoratedMeasurement(targetView) / 2 + childStart;
        boolean clipToPadding = layoutManager.getClipToPadding();
        // Example: a child starting at 100 with width 60 has center 130; with clipping, padding
        // start 20 and total space 400 the container center is 220, so the result is -90 and the
        // child lies left of center. Without clipping the center is simply end / 2.
        int containerCenter;
        if (clipToPadding) {
            int start = helper.getStartAfterPadding();
            containerCenter = helper.getTotalSpace() / 2 + start;
        } else {
            containerCenter = helper.getEnd() / 2;
        }
        return childCenter - containerCenter;
    }

    /**
     * Hides the keyboard using tvBalanceAmount's window, then lets taps through again.
     */
    public void resetClickDisabler() {
        hideKeyboard(tvBalanceAmount);
        clickDisablerView.setVisibility(View.GONE);
    }

    /**
     * Loads the promo banners for the current user type and stores the raw response JSON in
     * preferences for later screens.
     */
    public final void loadPromoSliders() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showInternetPopup();
        } else {
            // Skipped while any call is running, which avoids stacking loaders; onCreate calls
            // this again 900 ms after applyHomeTheme, and that second call does nothing if the
            // first is still running.
            if (!apiCallInProgress) {
                sessionManager.showDialog(false);
                ((HomeActivity) activeInstance).showApiLoader();
                // The server picks the banner set from this "Merchant" or "Customer" value.
                final String userType = prefsHelper.prefs.getBoolean("isMerchantLogged", false) ? "Merchant" : "Customer";
                Call<PromoSlidersPojo> getPromoSliders = apiService
                        .fetchMerchantPromoSliders(
                                prefsHelper.prefs.getString("userAccessToken", ""),
                                userType
                        );
                getPromoSliders.enqueue(new Callback<PromoSlidersPojo>() {
                    @Override
                    public void onResponse(Call<PromoSlidersPojo> call, Response<PromoSlidersPojo> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            String responseJson = new Gson().toJson(response.body());
                            // Passing false as the last flag changes how handleResponse treats the
                            // body. An accepted body is stored only under the current user type's
                            // key.
                            if (handleResponse(responseJson, true, false)) {
                                if (prefsHelper.prefs.getBoolean("isMerchantLogged", false)) {
                                    prefsHelper.editor.putString("bannersMerchant", responseJson);
                                    prefsHelper.editor.commit();
                                    merchantBannersLoaded = true;
                                } else {
                                    prefsHelper.editor.putString("bannersCustomer", responseJson);
                                    prefsHelper.editor.commit();
                                    customerBannersLoaded = true;
                                }
                            } else {
                                // A body that handleResponse rejects is still stored, under both
                                // keys, so the banner preferences always hold the newest reply.
                                prefsHelper.editor.putString("bannersMerchant", responseJson);
                                prefsHelper.editor.commit();
                                prefsHelper.editor.putString("bannersCustomer", responseJson);
                                prefsHelper.editor.commit();
                            }
                        } else {
                            if (response.raw().code() == 401) {
                                HomeActivity.this.showSessionTimeoutPopup();
                            } else {
                                HomeActivity.this.showServerErrorPopup();
                            }
                        }
                        // Each outcome, success or error, dismisses the dialog, hides the loader
                        // and rebuilds the side menu.
                        sessionManager.dismiss();
                        ((HomeActivity) activeInstance).hideApiLoader();
                        setupSideMenu();
                    }

                    @Override
                    public void onFailure(Call<PromoSlidersPojo> call, Throwable t) {
                        sessionManager.dismiss();
                        ((HomeActivity) activeInstance).hideApiLoader();
                        // Network state is checked again because it may have been lost while the
                        // call was in flight.
                        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            showInternetPopup();
                        } else {
                            showServerErrorPopup();
                        }
                        setupSideMenu();
                    }
                });
            }
        }
    }

    /**
     * Builds a fresh side menu fragment each time, merchant or customer from the preference, and
     * swaps it into flSideMenu under a tag naming its class.
     */
    public final void setupSideMenu() {
        FragmentManager fm = getSupportFragmentManager();
        String fragmentSideMenuTag;
        Fragment sideMenuFragment;
        Bundle bundle = new Bundle();
        if (prefsHelper.prefs.getBoolean("isMerchantLogged", false)) {
            sideMenuFragment = new SideMenuMerchant();
            fragmentSideMenuTag = "SideMenuMerchant";
        } else {
            sideMenuFragment = new SideMenuCustomer();
            fragmentSideMenuTag = "SideMenuCustomer";
        }
        sideMenuFragment.setArguments(bundle);
        // AmountFormatter.replaceFragment does the swap; the bundle passed in is always empty.
        AmountFormatter.replaceFragment(R.id.flSideMenu, fm, sideMenuFragment, fragmentSideMenuTag, true);
    }

    /* ------Language Setting------ */
    public final void updateLabels() {
        // Sets every home label from the language table, with English defaults when a key is
        // missing; showViewBalance and showAvailableBalance overwrite the balance hint later.
        tvBalanceHint.setText(dbManager.getLanguages("availableBalance", "Available Balance"));
        tvTapHint.setText(dbManager.getLanguages("toggleHint", "Tap to Scan or Request money"));
        tvScanHint.setText(dbManager.getLanguages("scan", "Scan"));
        tvRequestHint.setText(dbManager.getLanguages("request", "Request"));

        if (prefsHelper.prefs.getBoolean("isMerchantLogged", false)) {
            tvTapHint.setText(dbManager.getLanguages("toggleHint", "Tap to Scan or Request money"));
            tvScanHint.setText(dbManager.getLanguages("scan", "Scan"));
            tvRequestHint.setText(dbManager.getLanguages("request", "Request"));
        }
    }

    public static void refreshLabels(HomeActivity activity) {
        activity.updateLabels();
    }

    /**
     * Only a status equal to "pending", ignoring case, starts the request; KycStatusCallback
     * handles the reply and the loader.
     */
    public void checkPendingKyc() {
        if (userDetails.getKYCStatus().equalsIgnoreCase("pending")) {
            sessionManager.showDialog(false);
            ((HomeActivity) activeInstance).showApiLoader();
            final String userAccessToken = prefsHelper.prefs.getString("userAccessToken", "");
            apiService.getKycStatus(userAccessToken).enqueue(new KycStatusCallback(this));
        }
    }

    /**
     * Switches home to the current user type after a role change: closes screens without
     * animation, then after 350 ms repaints, reveals and rebuilds the tabs.
     */
    public void revealHome() {
        // Called while the drawer is open, this closes it; if the drawer were closed it would open
        // instead.
        imgNavButtonClick();
        ((HomeActivity) activeInstance).animateFragmentsOut(false);

        new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A new loading dialog replaces the old one before applyHomeTheme's banner
                        // load uses it.
                        sessionManager = new LoadingDialog(HomeActivity.this);
                        applyHomeTheme(HomeActivity.this);

                        HomeActivity activity = HomeActivity.this;

                        int centerX = activity.rlMain.getRight() / 2;
                        int centerY = activity.rlMain.getBottom() / 2;

                        // The radius is the view's diagonal, so the circle covers every corner:
                        // 1080 x 1920 gives about 2202 px.
                        int finalRadius = (int) Math.hypot(activity.rlMain.getWidth(), activity.rlMain.getHeight());

                        Animator anim = ViewAnimationUtils
                                .createCircularReveal(activity.rlMain, centerX, centerY, 0, finalRadius);
                        anim.setDuration(600);
                        activity.rlMain.setVisibility(View.VISIBLE);
                        anim.start();

                        // Tabs are rebuilt last because the user type, and with it the tab count,
                        // may have changed.
                        setupBottomTabs();
                    }
                }
                , 350);
    }

    /* ------ Public Functions ------ */
    public void hideApiLoader() {
        // Clears the shared busy flag that gates banner loads, back handling and NFC checks.
        apiCallView.setVisibility(View.GONE);
        apiCallInProgress = false;
        // All nine static flags copy apiCallInProgress, so they rise and fall with it;
        // showApiLoader sets them all true.
        isBusy = isRequestInProgress = isRequestRunning = requestInProgress = isLoading = cardsFetching = requestsBlocked
                = skipCountryRequest = isGuestUser = apiCallInProgress;
    }

    public void showApiLoader() {
        apiCallView.setVisibility(View.VISIBLE);
        // Set before any request is sent, so a second caller checking apiCallInProgress already
        // sees the activity as busy.
        apiCallInProgress = true;
        isBusy = isRequestInProgress = isRequestRunning = requestInProgress = isLoading = cardsFetching = requestsBlocked
                = skipCountryRequest = isGuestUser = apiCallInProgress;
    }

    // also called as hideLoader, hideProgress, hideLoading, dismissProgress, onApiCallFinished,
    // onRequestFinished, onLoadingFinished, hideProgressBar and enableUserInteraction
    public void hideLoader() { hideApiLoader(); }
    public void hideProgress() { hideApiLoader(); }
    public void hideLoading() { hideApiLoader(); }
    public void dismissProgress() { hideApiLoader(); }
    public void onApiCallFinished() { hideApiLoader(); }
    public void onRequestFinished() { hideApiLoader(); }
    public void onLoadingFinished() { hideApiLoader(); }
    public void hideProgressBar() { hideApiLoader(); }
    public void enableUserInteraction() { hideApiLoader(); }

    // also called as showProgress, showLoader, showLoading, onRequestStarted, onRequestStart,
    // onApiCallStarted, onApiRequest, onLoadingStarted, prepareForRequest, prepareRequest,
    // disableUserInteraction, onRequestSubmitted and refreshState
    public void showProgress() { showApiLoader(); }
    public void showLoader() { showApiLoader(); }
    public void showLoading() { showApiLoader(); }
    public void onRequestStarted() { showApiLoader(); }
    public void onRequestStart() { showApiLoader(); }
    public void onApiCallStarted() { showApiLoader(); }
    public void onApiRequest() { showApiLoader(); }
    public void onLoadingStarted() { showApiLoader(); }
    public void prepareForRequest() { showApiLoader(); }
    public void prepareRequest() { showApiLoader(); }
    public void disableUserInteraction() { showApiLoader(); }
    public void onRequestSubmitted() { showApiLoader(); }
    public void refreshState() { showApiLoader(); }

    /**
     * Writes homeVisible; callers clear it just before they open an overlay.
     */
    public void setHomeVisible(boolean visible) {
        // Only stores the flag; onBackPressed reads it on the next press.
        homeVisible = visible;
    }

    // also called as setTabsEnabled, setBottomBarVisible, setBottomTabsVisible, setTabBarVisible,
    // setToggleVisible, setSendMoneyVisible, setSwipeEnabled, showBottomNavigation, setLoading,
    // setAddMoneyFlow, setProgressVisible, setBusy and onTransactionComplete
    public void setTabsEnabled(boolean visible) { setHomeVisible(visible); }
    public void setBottomBarVisible(boolean visible) { setHomeVisible(visible); }
    public void setBottomTabsVisible(boolean visible) { setHomeVisible(visible); }
    public void setTabBarVisible(boolean visible) { setHomeVisible(visible); }
    public void setToggleVisible(boolean visible) { setHomeVisible(visible); }
    public void setSendMoneyVisible(boolean visible) { setHomeVisible(visible); }
    public void setSwipeEnabled(boolean visible) { setHomeVisible(visible); }
    public void showBottomNavigation(boolean visible) { setHomeVisible(visible); }
    public void setLoading(boolean visible) { setHomeVisible(visible); }
    public void setAddMoneyFlow(boolean visible) { setHomeVisible(visible); }
    public void setProgressVisible(boolean visible) { setHomeVisible(visible); }
    public void setBusy(boolean visible) { setHomeVisible(visible); }
    public void onTransactionComplete(boolean visible) { setHomeVisible(visible); }

    // setOpenedBrowser writes pendingFlag
    public void setOpenedBrowser(boolean opened) { pendingFlag = opened; }

    // showKycStatusPopup, also called as openKycScreen, openKycPage, openKycVerification,
    // showKycDialog, onKycLimitExceeded, showLimitInfo, showWalletLimitReached, openWallet,
    // openLoadMoney and navigateToHome
    public void openKycScreen() { showKycStatusPopup(); }
    public void openKycPage() { showKycStatusPopup(); }
    public void openKycVerification() { showKycStatusPopup(); }
    public void showKycDialog() { showKycStatusPopup(); }
    public void onKycLimitExceeded() { showKycStatusPopup(); }
    public void showLimitInfo() { showKycStatusPopup(); }
    public void showWalletLimitReached() { showKycStatusPopup(); }
    public void openWallet() { showKycStatusPopup(); }
    public void openLoadMoney() { showKycStatusPopup(); }
    public void navigateToHome() { showKycStatusPopup(); }

    // animateFragmentsOut, also called as closeTab, closeCurrentTab, closeSheets, showHome,
    // setKycPopupClosed, showUserTab and showMerchantTab
    public void closeTab(boolean withAnimation) { animateFragmentsOut(withAnimation); }
    public void closeCurrentTab(boolean withAnimation) { animateFragmentsOut(withAnimation); }
    public void closeSheets(boolean withAnimation) { animateFragmentsOut(withAnimation); }
    public void showHome(boolean withAnimation) { animateFragmentsOut(withAnimation); }
    public void setKycPopupClosed(boolean withAnimation) { animateFragmentsOut(withAnimation); }
    public void showUserTab(boolean withAnimation) { animateFragmentsOut(withAnimation); }
    public void showMerchantTab(boolean withAnimation) { animateFragmentsOut(withAnimation); }

    // resetClickDisabler, also called as onTabOpened, onSendMoneyOpened, onQrScannerOpened,
    // onRequestSheetShown, onWalletTopUpClosed, hideTabs and resetTabs
    public void onTabOpened() { resetClickDisabler(); }
    public void onSendMoneyOpened() { resetClickDisabler(); }
    public void onQrScannerOpened() { resetClickDisabler(); }
    public void onRequestSheetShown() { resetClickDisabler(); }
    public void onWalletTopUpClosed() { resetClickDisabler(); }
    public void hideTabs() { resetClickDisabler(); }
    public void resetTabs() { resetClickDisabler(); }

    // also called as showTransactionReceipt
    public void showTransactionReceipt(String transactionStatus, String transactionMsg, String toDetails, String amount,
                                       String refNo, String date, String time, String reasonDueToManual, String userId,
                                       boolean showRateUs, String invoiceNumber) {
        showTransactionSuccess(transactionStatus, transactionMsg, toDetails, amount, refNo, date, time,
                reasonDueToManual, userId, showRateUs, invoiceNumber);
    }

    // revealHome, also called as refreshSideMenu
    public void refreshSideMenu() { revealHome(); }

    // updateLabels, also called as reloadLabels; setupBottomTabs, also called as refreshViews
    public void reloadLabels() { updateLabels(); }
    public void refreshViews() { setupBottomTabs(); }

    // getSupportFragmentManager, also called as k
    public FragmentManager k() { return getSupportFragmentManager(); }

    /**
     * Opens the tapped tab's screen over home: Add Money in layout0, Send Money in layout1, Virtual
     * Cards in layout2 (customers only), Utility Payments in layout3 and View History in layout4.
     * Merchants have no Virtual Cards tab, so their tabs from index 2 on open one slot further.
     */
    @Override
    public void onTabClick(View view, int position) {
        // prefs is the same object as prefsHelper, which onCreate sets from it.
        boolean merchant = prefs.prefs.getBoolean("isMerchantLogged", false);
        // Customer tab 4 gives slot 4, View History. Merchant tab 2 gives slot 3, Utility Payments
        // in layout3; merchant tab 3 gives slot 4, which falls to the default case.
        int slot = merchant && position >= 2 ? position + 1 : position;
        Fragment screen;
        FrameLayout container;
        switch (slot) {
            case 0:
                screen = new MyWalletHomeFragment();
                container = layout0;
                break;
            case 1:
                screen = new SendMoneyHomeFragment();
                container = layout1;
                break;
            case 2:
                screen = new VirtualCardsHomeFragment();
                container = layout2;
                break;
            case 3:
                screen = new UtilityPaymentsHomeFragment();
                container = layout3;
                break;
            default:
                screen = new ViewReportsHomeFragment();
                container = layout4;
                break;
        }
        // Scrolls by the tab position and not by the slot, since the tab list itself has no gap.
        setSmoothScroller(bottomTabLayoutManager, recyclerBottomTab, position);
        // Cleared before the screen appears, so a quick back press closes it instead of arming
        // exit.
        homeVisible = false;
        container.setVisibility(View.VISIBLE);
        clickDisablerView.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The same slide resources serve enter, exit and both back-stack animations; replace drops
        // any earlier screen in that container.
        ft.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);
        ft.replace(container.getId(), screen, null);
        ft.commit();
    }

    public void showTransactionSuccess(String transactionStatus, String transactionMsg,
                                       String toDetails, String amount, String refNo, String date, String time, String reasonDueToManual, String userId, boolean showRateUs, String InvoiceNumber) {
        // Runs 100 ms later on uiHandler; any failure while building the receipt is printed and
        // leaves home as it was.
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                try {
                    homeVisible = false;
                    layout7.setVisibility(View.VISIBLE);
                    clickDisablerView.setVisibility(View.VISIBLE);

                    FragmentManager fragmentTransaction = HomeActivity.this.getSupportFragmentManager();

                    FragmentTransaction ft = fragmentTransaction.beginTransaction();
                    Fragment layout = new TransactionSuccessFragment(transactionStatus, transactionMsg, toDetails, amount, refNo, date, time, reasonDueToManual, userId, showRateUs, InvoiceNumber);
                    ft.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);
                    ft.replace(R.id.layout7, layout, null);
                    ft.commit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 100);
    }

    public void showKycStatusPopup() {
        // Unlike showTransactionSuccess, homeVisible is cleared at once, before the 100 ms delay.
        homeVisible = false;
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                layout7.setVisibility(View.VISIBLE);
                clickDisablerView.setVisibility(View.VISIBLE);

                FragmentManager fragmentTransaction = HomeActivity.this.getSupportFragmentManager();

                FragmentTransaction ft = fragmentTransaction.beginTransaction();
                // The popup goes into layout7, where animateFragmentsOut finds it by type and
                // dismisses it.
                Fragment layout = new KycStatusPopupFragment(false);
                ft.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);
                ft.replace(R.id.layout7, layout, null);
                ft.commit();
            }
        }, 100);
    }

    /**
     * After a login, offers the first info sheet whose "Don't show again" key is not set: complete
     * KYC while the customer's KYC is not verified (a rejected KYC clears its key at login), business
     * onboarding for a customer who is no merchant yet, biometric enrollment, then refer & earn.
     */
    public void showLoginInfoPopup() {
        // Shows at most one sheet per call; the first matching branch wins, so a customer with KYC
        // unverified never sees the later sheets that time.
        boolean merchant = prefsHelper.prefs.getBoolean("isMerchantLogged", false);
        DialogFragment popup = null;
        if (!merchant && !"verified".equalsIgnoreCase(userDetails.getKYCStatus())
                && !prefsHelper.prefs.getBoolean("isPopupKycShouldSkip", false)) {
            popup = new InfoKycBottomSheet(true);
        } else if (!merchant && !"true".equalsIgnoreCase(userDetails.getIsRegisteredMerchant())
                && !prefsHelper.prefs.getBoolean("isPopupMerchantKycShouldSkip", false)) {
            popup = new InfoMerchantKycBottomSheet();
        } else if (!"true".equalsIgnoreCase(userDetails.getBioMetricEnabled())
                && !prefsHelper.prefs.getBoolean("isPopupBiometricShouldSkip", false)) {
            popup = new InfoBiometricBottomSheet();
        } else if (!prefsHelper.prefs.getBoolean("isPopupReferShouldSkip", false)) {
            popup = new InfoReferAndEarnBottomSheet();
        }
        // The sheet is not shown once the activity is finishing; its simple class name is used as
        // the fragment tag.
        if (popup != null && !isFinishing()) {
            popup.show(getSupportFragmentManager(), popup.getClass().getSimpleName());
        }
    }

    /**
     * A tag read: the physical-card sheet's success animation, then the callback; a merchant who
     * holds a card to the phone at home has no sheet open, and the callback runs at once.
     */
    public void playCardReadAnimation(ScanPhysicalCardBottomSheetFragment.AnimationCallback callback) {
        if (physicalCardSheet != null && physicalCardSheet.isAdded()) {
            // The callback runs when the animation ends, so the network check starts only after
            // it.
            physicalCardSheet.playSuccessAnimation(callback);
        } else {
            callback.onComplete();
        }
    }

    /**
     * Needs camera and external storage write; when both are granted the QR sheet opens after 500
     * ms.
     */
    public final void checkScanPermissions() {
        Dexter.withActivity(HomeActivity.this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showScanQrFragment(HomeActivity.this);
                        }
                    }, 500);
                } else {
                    // check for permanent denial of any permission
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        // After a permanent denial the app settings open with request code 100; an
                        // ordinary denial does nothing, so the next tap asks again.
                        AmountFormatter.openAppSettingsForResult(HomeActivity.this, 100);
                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // The request goes on without showing any explanation first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Showing only plays the grow animation. Hiding plays the shrink, then at its end removes the
     * view and brings back the round background and tap hint.
     */
    public void animateScale(final View target, boolean show) {
        Animation anim;

        if (show) {
            anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_from_center);
        } else {
            anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_to_center);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    target.setVisibility(View.GONE);
                    viewScrollBgRound.setVisibility(View.VISIBLE);
                    tvTapHint.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        target.startAnimation(anim);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is only logged, success or failure; no other request code is handled
        // here.
        if (requestCode == 1000) {
            if (resultCode != -1) {
                Log.e("HAHAHA", "Update flow failed! Result code: " + resultCode);
            } else {
                Log.e("HAHAHA", "Update flow success! Result code: " + resultCode);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A press while exit is armed leaves for the login screen; otherwise the drawer closes
        // first, then open screens, and only on a bare home does the press arm exit.
        if (!this.exitPending) {
            if (this.drawerLayout.isDrawerOpen(8388611)) {
                this.drawerLayout.closeDrawer(8388611);
            } else if (!this.homeVisible) {
                // While a call is running, back does nothing here, so a screen cannot close under
                // its request.
                if (!apiCallInProgress) {
                    ((HomeActivity) activeInstance).animateFragmentsOut(true);
                    this.homeVisible = true;
                }
            } else {
                // Two presses within 1000 ms leave: presses 600 ms apart exit, while presses 1.2 s
                // apart just show the message again.
                this.exitPending = true;

                NetworkUtils.showMessage(this.drawerLayout, "Double press to exit");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeActivity.this.exitPending = false;
                    }
                }, 1000);
            }
        } else {
            // The flags on this intent reset the task, so the user returns to the login screen and
            // not to an earlier screen.
            Intent homeIntent = new Intent(this, EasyLoginActivity.class);
            homeIntent.setFlags(268468224);
            startActivity(homeIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These aliases must be set first, because every later method reads prefsHelper,
        // apiService and languageHelper rather than the base activity's own fields.
        prefsHelper = prefs;
        apiService = appService;
        languageHelper = dbManager;

        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_home);
        // Binding must come before any view field is used, including the reveal state and the
        // appType label.
        ButterKnife.bind(this);

        // Circular reveal of the drawer, driven by the extras of the starting intent
        RevealState state = new RevealState(this.drawerLayout);
        Intent intent = getIntent();
        // The reveal needs all three position and duration extras; the color extra is optional and
        // keeps the state's default when absent.
        if (intent.hasExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_X_POS")
                && intent.hasExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_Y_POS")
                && intent.hasExtra("com.tombayley.activitycircularreveal.EXTRA_DURATION")) {
            // The root stays invisible until RevealLayoutListener runs at the first global layout.
            state.rootView.setVisibility(View.INVISIBLE);
            state.centerX = intent.getIntExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_X_POS", 0);
            state.centerY = intent.getIntExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_Y_POS", 0);
            state.duration = intent.getLongExtra("com.tombayley.activitycircularreveal.EXTRA_DURATION", state.duration);
            state.endColor = intent.getIntExtra("com.tombayley.activitycircularreveal.EXTRA_COLOR", state.endColor);
            ViewTreeObserver viewTreeObserver = state.rootView.getViewTreeObserver();
            // An observer that is no longer alive cannot take listeners, so in that case the root
            // stays invisible.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new RevealLayoutListener(state));
            }
        } else {
            state.rootView.setVisibility(View.VISIBLE);
        }

        this.uiHandler = new Handler();

        HomeActivity.instance = this;
        activeInstance = actionCallback = activityListener = currentActivity = activity = instance;

        // Environment label; empty for the live endpoint
        this.appType.setText(
                ApiClient.BASE_URL.contains("https://api.example/MobileAPI/") ? "" :
                        ApiClient.BASE_URL.contains("https://api.example/MobileApiTest/") ? "MobileApiTest" :
                                ApiClient.BASE_URL.contains("http://uat.example/MobileAPI/") ? "UAT" :
                                        ApiClient.BASE_URL.contains("http://prod.example:9090/mobileapi/") ? "Production" :
                                                ApiClient.BASE_URL.contains("http://stage.example:8085/mobileapi/") ? "Staging" :
                                                        ""
        );

        new WrappedContext(getApplicationContext());

        // Runs 20 ms after onCreate, once the first layout pass is queued: it sets up the slider,
        // ripple, theme and tabs, then NFC.
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seekBar.setOnTouchListener(new RippleTouchListener(HomeActivity.this));
                // The seek bar gets both a touch listener for the ripple and a change listener
                // that acts once the slide is complete.
                seekBar.setOnSeekBarChangeListener(new SlideToActionListener(HomeActivity.this));
                rippleBackground.startRippleAnimation();

                drawerLayout.setBackgroundResource(R.drawable.primary_gradient_animation);

                applyHomeTheme(HomeActivity.this);

                AnimationDrawable animationDrawable = (AnimationDrawable) rlMain.getBackground();
                animationDrawable.setEnterFadeDuration(10);
                animationDrawable.setExitFadeDuration(5000);
                animationDrawable.start();

                HomeActivity.this.setupBottomTabs();

                // Permissions, the login info sheet and banners wait another 900 ms, after the
                // home animation has started.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeActivity.requestContactsPermission(HomeActivity.this);
                        HomeActivity.this.showLoginInfoPopup();
                        HomeActivity.this.loadPromoSliders();
                    }
                }, 900);

                HomeActivity activity = HomeActivity.this;
                // The default adapter is null on a device without NFC, which is why onPause and
                // onResume check it. The first onResume runs before this task, so foreground
                // dispatch starts only from the next resume.
                activity.nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
                activity.nfcPendingIntent = PendingIntent.getActivity(activity, 0,
                        new Intent(activity, HomeActivity.class).addFlags(536870912), 0);
                // Dispatch catches NDEF discovery and tags that support Ndef or NdefFormatable.
                activity.nfcIntentFilters = new IntentFilter[]{new IntentFilter("android.nfc.action.NDEF_DISCOVERED")};
                activity.nfcTechLists = new String[][]{{Ndef.class.getName()}, {NdefFormatable.class.getName()}};
            }
        }, 20);
    }

    @Override
    public void onNewIntent(Intent nfcIntent) {
        super.onNewIntent(nfcIntent);

        // Kept so the customer write in performWrite can take the tag from this intent.
        lastNfcIntent = nfcIntent;

        SparseArray textRecords;
        Parcelable[] rawMessages = nfcIntent.getParcelableArrayExtra("android.nfc.extra.NDEF_MESSAGES");
        if (rawMessages != null) {
            textRecords = new SparseArray(rawMessages.length);
        } else {
            textRecords = new SparseArray();
        }

        // Text of each record, keyed by the first payload byte; the first record per key wins
        if (rawMessages != null) {
            int i = 0;

            int length = rawMessages.length;

            while (i < length) {
                NdefRecord[] records = ((NdefMessage) rawMessages[i]).getRecords();
                for (NdefRecord record : records) {
                    byte[] firstPayload = record.getPayload();
                    // Records are keyed by their first payload byte, -1 for an empty payload; a
                    // later record with the same key is ignored.
                    byte key = firstPayload.length > 0 ? firstPayload[0] : -1;
                    String text = (String) textRecords.get(key);
                    if (text == null) {
                        byte[] payload;
                        // For the Bluetooth out-of-band type the payload is read as an address:
                        // bytes from the last one down to index 2, in reverse order, as hex pairs
                        // joined by colons.
                        if (Arrays.equals(record.getType(), BluetoothMime.bluetoothOobMime)) {
                            StringBuilder sb = new StringBuilder();
                            payload = record.getPayload();
                            byte[] bluetoothMAC = payload;
                            // Example: payload {a, b, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66} gives
                            // "66:55:44:33:22:11"; the first two bytes are skipped.
                            for (int j = bluetoothMAC.length - 1; j >= 2; j--) {
                                int b = bluetoothMAC[j];
                                // Java bytes are signed, so 256 is added to negative values: -1
                                // becomes 255 and prints as "ff".
                                if (b < 0) {
                                    b = 256 + b;
                                }
                                String hexString = Integer.toHexString(b);
                                if (hexString.length() < 2) {
                                    hexString = "0" + hexString;
                                }
                                sb.append(hexString);
                                sb.append(":");
                            }
                            // Drops the trailing colon; a payload of two bytes or fewer gives an
                            // empty string.
                            if (sb.length() != 0) {
                                text = sb.substring(0, sb.length() - 1);
                            } else {
                                text = sb.toString();
                            }
                        } else {
                            payload = record.getPayload();
                            // Other records drop their first byte and decode the rest as ASCII,
                            // trimmed; a payload of prefix byte plus "abc " gives "abc".
                            text = payload.length > 0 ? new String(payload, 1, payload.length - 1, Charset.forName("US-ASCII")).trim() : "";
                            text = Uri.parse(text).toString();
                        }

                        textRecords.put(key, text);
                    }
                }

                i++;
            }
        }

        // SparseArray keeps keys in ascending order, so the text that survives is the one under
        // the highest first byte. With no records nfcBarcode stays empty.
        String nfcBarcode = "";
        for (int i2 = 0; i2 < textRecords.size(); i2++) {
            nfcBarcode = (String) textRecords.valueAt(i2);
        }

        if (prefsHelper.prefs.getBoolean("isMerchantLogged", false)) {
            // Only a tag whose text contains "977RCNP" starts a check, and every occurrence of
            // that marker is stripped before sending, so "977RCNP12345" is sent as "12345".
            // The card sheet's animation runs first when it is open (playCardReadAnimation).
            if (nfcBarcode != null && nfcBarcode.length() > 0 && nfcBarcode.contains("977RCNP")) {
                // The sound plays as soon as a marked tag is seen, before the animation and any
                // busy check.
                playSound(HomeActivity.this, "soundRequestQR");

                final String qrPayload = nfcBarcode;
                playCardReadAnimation(new ScanPhysicalCardBottomSheetFragment.AnimationCallback() {
                    @Override
                    public void onComplete() {
                        // Checked again inside the callback, because a call may have started while
                        // the animation played; in that case the read is dropped.
                        if (!apiCallInProgress) {
                            HomeActivity activity = HomeActivity.this;
                            String cardCode = qrPayload.replaceAll("977RCNP", "");
                            if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                                activity.showInternetPopup();
                            } else {
                                activity.sessionManager.showDialog(false);
                                ((HomeActivity) HomeActivity.activeInstance).showApiLoader();
                                // The server checks the stripped code with the stored token, and
                                // CheckQrCallback handles the reply and the loader.
                                activity.apiService.checkQrModeWithPelvaNix(activity.prefsHelper.prefs.getString("userAccessToken", ""), cardCode)
                                        .enqueue(new CheckQrCallback(activity));
                            }
                        }
                    }
                });
            }
        } else {
            // A customer writes to the tag only while one of the three card lists is the visible
            // inner fragment; other reads are ignored.
            Fragment innerLayoutCards = getSupportFragmentManager().findFragmentById(R.id.innerLayoutCards);

            if (innerLayoutCards instanceof UnUsedCardsFragment
                    || innerLayoutCards instanceof InUsedCardsFragment
                    || innerLayoutCards instanceof UsedCardsFragment) {
                // Each card list keeps its selected card under its own name; the visible one is written.
                nfcPayloadSuffix = innerLayoutCards instanceof UnUsedCardsFragment ? selectedCardNumber
                        : innerLayoutCards instanceof InUsedCardsFragment ? activeCardNumber : currentCardNumber;
                NfcWriteTask nfcReadTask = new NfcWriteTask(HomeActivity.this, HomeActivity.this.nfcReadListener);
                // The write runs on the shared thread pool and not the serial executor, so a
                // contacts sync in progress does not delay it.
                nfcReadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (this.nfcAdapter != null) {
            // Foreground dispatch must be turned off before the activity leaves the foreground;
            // onResume turns it back on.
            this.nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.nfcAdapter != null) {
            // Tags found while resumed come to onNewIntent instead of starting another activity.
            this.nfcAdapter.enableForegroundDispatch(this, this.nfcPendingIntent, this.nfcIntentFilters, this.nfcTechLists);
        }
    }

    @Override
    public void onDestroy() {
        if (contactsObserver != null) {
            // Unregistering here stops a destroyed activity from running contact syncs; the flag
            // is cleared so a later refreshContacts registers again.
            getContentResolver().unregisterContentObserver(contactsObserver);
            contactsObserver = null;
            contactsObserverRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * Watches the contacts provider; any change runs refreshContacts, which starts a new sync
     * task.
     */
    public class ContactsObserver extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public ContactsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            System.out.println("HAHAHAHA:  COntact Added/deleted");
            try {
                refreshContacts(HomeActivity.this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        @Override
        public void onChange(boolean selfChange) {
            // The one-argument form passes null as the URI to the two-argument form, which does
            // the work.
            this.onChange(selfChange, null);
            Log.e("", "~~~~~~" + selfChange);
            System.out.println("HAHAHAHA:  COntact updated");
        }
    }

    /**
     * Moves syncContacts off the main thread. Started with execute, these tasks share the serial
     * executor, so overlapping syncs run one after another.
     */
    public final class ContactsSyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Exceptions are printed and dropped; the task returns null, which nothing reads.
                syncContacts(HomeActivity.this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }
    }

}
