/*
 * Hosts the utility-payments tab. It builds a four-column grid of utilities and a banner carousel
 * from JSON cached under "listOfUtilitiesUser", and 400 ms after the view is created it requests a
 * fresh list. Choosing a provider, then a biller, then bill details each places a child fragment
 * in one of three stacked FrameLayouts and shows only that container. The string backTarget
 * records which screen the back button restores; each navigation method sets it, and the binding
 * class reads it on click. A Timer task drives the carousel by posting scroll steps to the
 * main-thread handler.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.FragmentTransaction;

import app.common.BaseFragment;
import app.dynamic.fields.UtilityAdapter;
import app.ads.AdsAdapter;
import app.ui.util.SnapPositionHelper;
import app.utilities.callbacks.ListOfUtilitiesCallback;
import app.utilities.callbacks.UtilityPaymentsListener;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.ListOfUtilitiesPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityBillersListPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityDetailsPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityServiceProvidersPojo;
import com.zalmevel.mblnepal.model.AdsModel;
import com.zalmevel.mblnepal.model.DynamicViewsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilitiesBillerFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilitiesProvidersFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentBillDetailsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentDetailsMainFragment;

import util.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class UtilityPaymentsHomeFragment extends BaseFragment implements UtilitiesProvidersFragment.UtilitiesSelectionListener,
        UtilitiesBillerFragment.BillerSelectionListener, UtilityPaymentDetailsMainFragment.UtilityPaymentDetailsListener {

    @BindView(com.zalmevel.mblnepal.R.id.tvMainTitle)
    public TextView tvMainTitle;

    @BindView(com.zalmevel.mblnepal.R.id.recyclerUtilities)
    public RecyclerView recyclerUtilities;
    // also read as listController
    public RecyclerView listController;

    @BindView(com.zalmevel.mblnepal.R.id.recyclerAds)
    public RecyclerView recyclerAds;

    @BindView(com.zalmevel.mblnepal.R.id.scrollingPageIndicator)
    public ScrollingPagerIndicator scrollingPageIndicator;

    @BindView(com.zalmevel.mblnepal.R.id.innerLayoutUtility)
    public FrameLayout innerLayoutUtility;

    @BindView(com.zalmevel.mblnepal.R.id.innerLayoutUtilityBiller)
    public FrameLayout innerLayoutUtilityBiller;

    @BindView(com.zalmevel.mblnepal.R.id.innerLayoutDetailsUtility)
    public FrameLayout innerLayoutDetailsUtility;

    @BindView(com.zalmevel.mblnepal.R.id.llMain)
    public LinearLayout llMain;

    @BindView(com.zalmevel.mblnepal.R.id.imgBack)
    public ImageView imgBack;

    @BindView(com.zalmevel.mblnepal.R.id.adLayout)
    public RelativeLayout adLayout;

    /**
     * Created in onCreateView on the main thread, so work posted to it, such as the ad scroll
     * steps and the delayed fetch, runs on the UI thread.
     */
    public Handler handler;
    public Timer adTimer;
    public ArrayList<AdsModel> ads = new ArrayList<>();
    /**
     * Carousel state is shared between loadUtilities, which resets it, and AdsAutoScrollTask,
     * which advances it. While adScrollingForward is true the position decreases.
     */
    public int adPosition = 0;
    public boolean adScrollingForward = false;
    /**
     * Keeps the snap helper from being attached more than once when loadUtilities runs again on
     * the same fragment.
     */
    public boolean snapHelperAttached = false;

    public UtilityAdapter utilitiesAdapter;
    public ListOfUtilitiesPojo listOfUtilities;
    public UtilityServiceProvidersPojo serviceProviders;
    public UtilityBillersListPojo billers;

    /**
     * Indexes into the cached utility list and the serviceProviders data. The back handler uses
     * them to rebuild earlier screens, so they must stay within the range of those lists.
     */
    public int selectedUtilityIndex = 0;
    public int selectedProviderIndex = 0;
    /**
     * Holds "backToUtilitiesList", "backToUtilitiesProviders", "backToUtilitiesBillers" or
     * "backToUtilitiesDetailsMain". It names what the back button shows next, not the current
     * screen.
     */
    public String backTarget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.zalmevel.mblnepal.R.layout.fragment_utility_payments_home, container, false);
        ButterKnife.bind(this, view);
        listController = recyclerUtilities;

        handler = new Handler();

        tvMainTitle.setText(dbManager.getLanguages("utilityPayments", "Utility Payments"));

        // Cached data fills the grid and banners before the network reply arrives.
        loadUtilities();

        // The fetch waits 400 ms on the fragment's handler; onDestroy clears that handler, which
        // drops the fetch if it is still pending.
        handler.postDelayed(() -> {
            fetchUtilities(this);
        }, 400);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adTimer != null) {
                // Stops the Timer thread so AdsAutoScrollTask posts no more scroll steps after
                // destruction.
                adTimer.cancel();
            }
            // Passing null removes every pending callback and message on this handler, including
            // queued ad scroll steps and the delayed fetch.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Callback from UtilitiesProvidersFragment — open biller screen
    @Override
    public void onProviderSelected(ListOfUtilitiesPojo.DataBean.UtilitiesBean utility,
                                   UtilityServiceProvidersPojo.DataBean provider,
                                   UtilityBillersListPojo birs,
                                   int position) {
        // Back from the biller screen returns to providers. The position and biller list are
        // stored so the back handler can call this method again to rebuild the biller screen.
        backTarget = "backToUtilitiesProviders";
        this.selectedProviderIndex = position;
        this.billers = birs;

        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        UtilitiesBillerFragment utilitiesBillerFragment =
                new UtilitiesBillerFragment(utility, provider, birs);
        // Each child gets this fragment as its target with request code 101; this class implements
        // the listener interface of every child it opens.
        utilitiesBillerFragment.setTargetFragment(this, 101);
        transaction.replace(com.zalmevel.mblnepal.R.id.innerLayoutUtilityBiller, utilitiesBillerFragment, null);
        transaction.commit();

        // commit() only schedules the transaction; the container swap is posted separately, 200 ms
        // later, on a new Handler.
        new Handler().postDelayed(() -> {
            llMain.setVisibility(View.GONE);
            innerLayoutUtility.setVisibility(View.GONE);
            innerLayoutUtilityBiller.setVisibility(View.VISIBLE);
            innerLayoutDetailsUtility.setVisibility(View.GONE);
            imgBack.setVisibility(View.VISIBLE);
        }, 200);
    }

    // Open providers fragment for the selected utility
    public final void showProvidersFragment() {
        // Precondition: listOfUtilities and serviceProviders are loaded and selectedUtilityIndex
        // lies within the utilities list, or building the child throws. Back from the providers
        // screen returns to the grid.
        backTarget = "backToUtilitiesList";

        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        UtilitiesProvidersFragment providersFragment =
                new UtilitiesProvidersFragment(listOfUtilities.getData().getUtilities().get(selectedUtilityIndex),
                        serviceProviders);
        providersFragment.setTargetFragment(this, 101);
        transaction.replace(com.zalmevel.mblnepal.R.id.innerLayoutUtility, providersFragment, null);
        transaction.commit();

        new Handler().postDelayed(() -> {
            llMain.setVisibility(View.GONE);
            innerLayoutUtility.setVisibility(View.VISIBLE);
            innerLayoutDetailsUtility.setVisibility(View.GONE);
            innerLayoutUtilityBiller.setVisibility(View.GONE);
            imgBack.setVisibility(View.VISIBLE);
        }, 200);
    }

    // Callback from UtilitiesBillerFragment — open details main screen
    @Override
    public void onBillerSelected(ListOfUtilitiesPojo.DataBean.UtilitiesBean utility,
                                 UtilityServiceProvidersPojo.DataBean provider,
                                 UtilityBillersListPojo.DataBean biller) {
        // The back handler rebuilds the biller screen from the stored utility index, provider
        // index and billers, not from the arguments passed here.
        backTarget = "backToUtilitiesBillers";

        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        UtilityPaymentDetailsMainFragment utilitiesDetailsMain =
                new UtilityPaymentDetailsMainFragment(utility, provider, biller);
        utilitiesDetailsMain.setTargetFragment(this, 101);
        // This container is shared with the bill-details screen that onDetailsLoaded opens later,
        // and that screen replaces this fragment.
        transaction.replace(com.zalmevel.mblnepal.R.id.innerLayoutDetailsUtility, utilitiesDetailsMain, null);
        transaction.commit();

        new Handler().postDelayed(() -> {
            llMain.setVisibility(View.GONE);
            innerLayoutUtility.setVisibility(View.GONE);
            innerLayoutUtilityBiller.setVisibility(View.GONE);
            innerLayoutDetailsUtility.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.VISIBLE);
        }, 200);
    }

    @Override
    public void onReset() {
        // Only the back target changes; no container is switched.
        backTarget = "backToUtilitiesProviders";
    }

    // Show the details container again
    @Override
    public void onOtpSent() {
        // No transaction runs here. The details container keeps whatever child it holds and
        // becomes visible again at once, with no delay.
        backTarget = "backToUtilitiesDetailsMain";
        llMain.setVisibility(View.GONE);
        innerLayoutUtility.setVisibility(View.GONE);
        innerLayoutUtilityBiller.setVisibility(View.GONE);
        innerLayoutDetailsUtility.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);
    }

    // Callback from UtilityPaymentDetailsMainFragment — open bill details screen
    @Override
    public void onDetailsLoaded(UtilityBillersListPojo.DataBean billers,
                                        UtilityDetailsPojo utilityDetails,
                                        ArrayList<DynamicViewsModel> fields,
                                        int providerId,
                                        String currency,
                                        String customerName,
                                        String utilityAmount) {
        // A back press from bill details takes the "backToUtilitiesDetailsMain" case. In the
        // binding, that case reveals the providers container and then points the next back press
        // at the grid.
        backTarget = "backToUtilitiesDetailsMain";
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        UtilityPaymentBillDetailsFragment utilitiesBillDetails =
                new UtilityPaymentBillDetailsFragment(billers, utilityDetails, fields, providerId, currency, customerName, utilityAmount);
        utilitiesBillDetails.setTargetFragment(this, 101);
        // Replaces the details-main fragment in the same container, so that child is removed
        // rather than hidden.
        transaction.replace(com.zalmevel.mblnepal.R.id.innerLayoutDetailsUtility, utilitiesBillDetails, null);
        transaction.commit();

        new Handler().postDelayed(() -> {
            llMain.setVisibility(View.GONE);
            innerLayoutUtility.setVisibility(View.GONE);
            innerLayoutUtilityBiller.setVisibility(View.GONE);
            innerLayoutDetailsUtility.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.VISIBLE);
        }, 200);
    }

    public final void loadUtilities() {
        try {
            Gson jsonConverter = new Gson();
            // The empty string is the default when nothing has been cached.
            String json = prefs.preferences.getString("listOfUtilitiesUser", "");
            // A cached string of five characters or fewer counts as no cache, and the grid is left
            // untouched.
            if (json.length() > 5) {
                listOfUtilities = jsonConverter.fromJson(json, ListOfUtilitiesPojo.class);
                // An empty utilities list leaves the grid without an adapter. A parse failure or a
                // missing data field lands in the catch below, and the ad section still runs.
                if (listOfUtilities.getData().getUtilities().size() > 0) {
                    utilitiesAdapter = new UtilityAdapter(getContext(), listOfUtilities.getData().getUtilities(), new UtilityClickHandler(this));
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 4);
                    recyclerUtilities.setLayoutManager(mLayoutManager);
                    recyclerUtilities.setAdapter(utilitiesAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //ADS
        try {
            recyclerAds.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);
            //ad scroll Task Method
            try {
                // Cancels the Timer from an earlier load so only one scroll task runs. On the
                // first load the field is null, and the exception that follows is caught here.
                adTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            adTimer = new Timer();
            // Each load restarts the carousel at the first banner, moving toward higher positions.
            adPosition = 0;
            adScrollingForward = false;

            Gson jsonConverter = new Gson();
            ads = new ArrayList<>();
            // The same cache is parsed again for banners. Gson returns null for an empty string,
            // and the null check then hides the ad area.
            ListOfUtilitiesPojo listOfUtilitiesUser = jsonConverter.fromJson(prefs.preferences.getString("listOfUtilitiesUser", ""), ListOfUtilitiesPojo.class);
            if (listOfUtilitiesUser != null) {
                for (int i = 0; i < listOfUtilitiesUser.getData().getUtilityBanners().size(); i++) {
                    // Each banner becomes an AdsModel with a 1-based sequence number; for example,
                    // the third banner gets 3.
                    ads.add(new AdsModel(listOfUtilitiesUser.getData().getUtilityBanners().get(i), "", false, i + 1, ""));
                }

                recyclerAds.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                recyclerAds.setAdapter(new AdsAdapter(getContext(), ads, new UtilityPaymentsListener(this)));

                scrollingPageIndicator.attachToRecyclerView(recyclerAds);

                if (!snapHelperAttached) {
                    snapHelperAttached = true;
                    SnapPositionHelper snapHelper = new SnapPositionHelper();
                    snapHelper.attachToRecyclerView(recyclerAds);
                }

                // With two or more banners, auto-scroll starts after 3 s and repeats every 4 s. A
                // single banner stays visible without scrolling, and no banners hides the ad
                // layout.
                if (ads.size() > 1) {
                    adTimer.scheduleAtFixedRate(new UtilityPaymentsHomeFragment.AdsAutoScrollTask(), 3000, 4000);
                } else if (ads.size() != 0) {
                } else {
                    adLayout.setVisibility(View.GONE);
                }
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure, such as a missing banner list, hides both the ad list and its layout.
            e.printStackTrace();
            recyclerAds.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point that reloads cached data into the views; the fragment passed in must
     * already have its views bound.
     */
    public static void reloadUtilities(UtilityPaymentsHomeFragment fragment) {
        fragment.loadUtilities();
    }

    /**
     * The grid's click listener: UtilityClickListener reaches this fragment through it.
     */
    public static class UtilityClickHandler implements UtilityAdapter.OnUtilityClickListener {
        public final UtilityPaymentsHomeFragment fragment;

        public UtilityClickHandler(UtilityPaymentsHomeFragment fragment) {
            this.fragment = fragment;
        }
    }

    // also called as refreshUtilities
    public static void refreshUtilities(UtilityPaymentsHomeFragment fragment) {
        // Delegates to reloadUtilities, so both names run the same loadUtilities path.
        reloadUtilities(fragment);
    }

    // also called as showNoInternet
    public void showNoInternet() {
        showInternetError();
    }

    /* adSlider */
    public class AdsAutoScrollTask extends TimerTask {
        @Override
        public void run() {
            // The timer thread never touches views directly; each step is posted to the
            // main-thread handler.
            handler.post(() -> {
                // Skips the step if fewer than two banners remain when it runs.
                if (ads.size() < 2) {
                    return;
                }
                // The scroll bounces between the ends: with three banners the positions go 0, 1,
                // 2, 1, 0, 1, reversing direction at each end.
                if (adPosition == ads.size() - 1) {
                    adScrollingForward = true;
                } else if (adPosition == 0) {
                    adScrollingForward = false;
                }
                if (!adScrollingForward) {
                    adPosition++;
                } else {
                    adPosition--;
                }
                recyclerAds.smoothScrollToPosition(adPosition);
            });
        }
    }

    /**
     * Requests a fresh utility list only when the network is up, and skips the request while
     * HomeActivity reports one already running. With no network, the internet error is shown
     * instead.
     */
    public static void fetchUtilities(UtilityPaymentsHomeFragment fragment) {
        if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            if (!HomeActivity.isRequestRunning) {
                // The progress view and HomeActivity.onApiRequest are both triggered before the
                // call is enqueued.
                fragment.progressView.show(false);
                ((HomeActivity) HomeActivity.instance).onApiRequest();
                // The path is "FetchListOfUtilities/" followed by the user type. The stored access
                // token is sent with it, and ListOfUtilitiesCallback receives the reply.
                String url = new StringBuilder("FetchListOfUtilities/").append(fragment.getUserType()).toString();
                fragment.apiService.getListOfUtilities(url, fragment.prefs.preferences.getString("userAccessToken", "")).enqueue(new ListOfUtilitiesCallback(fragment));
            }
        } else {
            fragment.showInternetError();
        }
    }
}
