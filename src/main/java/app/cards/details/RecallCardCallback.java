/*
 * Receives the result of the recall request that LockCardAction sends. On a transport failure it
 * hides both loading indicators and shows an internet or server error, depending on connectivity
 * at that moment. A successful response with a body is serialised back to JSON for the fragment's
 * handleApiResponse. When that returns true, a success popup appears whose OK button refreshes the
 * list tab matching the card's status, resets the shown balance to the card value and closes the
 * details fragment. A 401 shows the session timeout, and any other failed response shows the
 * server error.
 */
package app.cards.details;

import com.google.gson.Gson;
import util.network.NetworkUtils;
import app.common.IndexedClickListener;
import app.ui.virtualcards.mycards.handlers.CardActionListener;
import app.util.text.TextUtil;

import com.zalmevel.mblnepal.api.responsePojo.RecallPelvanixPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixDetailsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.InUsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UsedCardsFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecallCardCallback implements Callback<RecallPelvanixPojo> {
    public final PelvaNixDetailsFragment fragment;

    public RecallCardCallback(PelvaNixDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<RecallPelvanixPojo> call, Throwable t) {
        // Indicators are hidden first so the error does not appear behind a spinner.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideLoading();

        // Chooses between the internet error and the server error depending on the check on
        // fragment.getContext().
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else fragment.showServerError();
    }

    @Override
    public void onResponse(Call<RecallPelvanixPojo> call, Response<RecallPelvanixPojo> response) {

        if (response.isSuccessful() && response.body() != null) {
            // handleApiResponse takes a string, so the body is turned back into JSON.
            String r = new Gson().toJson(response.body());
            // A false result skips the popup; only the indicators are cleared below.
            if (fragment.handleApiResponse(r, true, true)) {
                new LMTPopup(
                        "popupSuccess",
                        fragment.dbManager.getLanguages("success", "Success"),
                        fragment.dbManager.getLanguages("recallSuccessMessage", "You have successfully recalled your PelvaNix."),
                        fragment.dbManager.getLanguages("ok", "Ok"),
                        "",
                        true,
                        true,
                        false,
                        false,
                        100,
                        new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int index) {
                                CardActionListener handler;
                                // Case is ignored, so "INUSE" matches the In Use tab. An unknown
                                // status refreshes no tab, but the balance is still reset and the
                                // fragment still closes.
                                if (fragment.cardStatus.equalsIgnoreCase("Unused")) {
                                    // The tab is reached through its static instance field, so
                                    // that tab fragment must already exist.
                                    handler = UnUsedCardsFragment.instance;
                                    handler.onRefresh();
                                } else if (fragment.cardStatus.equalsIgnoreCase("Inuse")) {
                                    handler = InUsedCardsFragment.instance;
                                    handler.onRefresh();
                                } else if (fragment.cardStatus.equalsIgnoreCase("Used")) {
                                    handler = UsedCardsFragment.instance;
                                    handler.onRefresh();
                                }
                                // The balance text becomes the prefix from
                                // appendCurrencySymbolOnly followed by getCardValue. The recalled
                                // card then displays its card value as its available balance.
                                StringBuilder builder = new StringBuilder();
                                TextUtil.appendCurrencySymbolOnly(fragment.userDetails, builder, " ");
                                fragment.tvAvailableBalance.setText(builder.append(fragment.cardModel.getCardValue()).toString());
                                // Closes only after the tab refresh and the balance update above.
                                fragment.dismiss();
                            }

                            @Override
                            public void onSecondaryClick(int index) {
                            }
                        }
                ).show(fragment.requireActivity().getSupportFragmentManager(), "");
            }
        } else {
            // 401 means an expired session; other codes, and a success without a body, show the
            // server error.
            if (response.code() == 401)
                fragment.showSessionTimeout();
            else
                fragment.showServerError();
        }

        // Runs after both branches without waiting for the popup to close.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideLoading();
    }
}
