/*
 * Applies a successful recall to the unused cards screen without removing the card. The recall
 * action is swapped for archive and the card's balance is set to zero. The balance, linked-owner
 * and selected-card-number values are then refreshed from the card at currentPosition, and a
 * success popup follows. Error replies and failures show session-timeout, server or internet
 * errors, and progress is hidden on every path.
 */
package app.ui.virtualcards.mycards.handlers;

import android.view.View;
import android.widget.TextView;

import app.common.IndexedClickListener;
import app.ui.util.AmountFormatter;
import app.util.text.TextUtil;

import com.zalmevel.mblnepal.api.responsePojo.RecallPelvanixPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnUsedRecallCallback implements Callback<RecallPelvanixPojo> {
    public final UnUsedCardsFragment fragment;

    public UnUsedRecallCallback(UnUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<RecallPelvanixPojo> call, Response<RecallPelvanixPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String strResponse = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(strResponse, true, true)) {
                fragment.llRecall.setVisibility(View.GONE);
                fragment.llArchive.setVisibility(View.VISIBLE);
                // The zero is written into the list item itself, so the adapter refresh and the
                // re-read below both see it.
                fragment.cardsDetails.getData().get(fragment.currentPosition).setCurrentBalance(0.00d);
                // This plain text is replaced a few lines down whenever the list is non-empty.
                fragment.tvAvailableBalance.setText(fragment.userDetails.getCurrencySymbol() + " 0");
                fragment.cardAdapter.notifyDataSetChanged();
                if (fragment.cardsDetails.getData().size() > 0) {
                    fragment.currentCard = fragment.cardsDetails.getData().get(fragment.currentPosition);
                    TextView tvAvailableBalance = fragment.tvAvailableBalance;
                    StringBuilder builder = new StringBuilder();
                    // Java evaluates the argument first: the currency text and the balance are
                    // built and passed through AmountFormatter.format, and only that result is
                    // appended to builder and shown.
                    tvAvailableBalance.setText(builder.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(fragment.userDetails, builder, " ")
                            .append(fragment.currentCard.getCurrentBalance()).append("").toString())).toString());
                    // A numeric owner gets a plus prefix, e.g. "12345" shows as "+12345"; any
                    // other owner is shown as is.
                    if (fragment.isNumeric(fragment.currentCard.getCardOwner())) {
                        fragment.tvPelvanixLinkedValue.setText(TextUtil.newBuilderWith("+").append(fragment.currentCard.getCardOwner()).toString());
                    } else {
                        fragment.tvPelvanixLinkedValue.setText(fragment.currentCard.getCardOwner());
                    }

                    // Stored in a static HomeActivity field with spaces removed, e.g. "1234 5678"
                    // becomes "12345678"; a null number becomes "null".
                    HomeActivity.selectedCardNumber = ("" + fragment.currentCard.getCardNumber()).replaceAll(" ", "");

                }

                // Both popup button listeners are empty.
                LMTPopup lmtPopup = new LMTPopup("popupSuccess", fragment.dbManager.getLanguages("success", "Success"),
                        fragment.dbManager.getLanguages("recallSuccessMessage", "You have successfully recalled your PelvaNix."),
                        fragment.dbManager.getLanguages("ok", "Ok"), "", true, true, false, false, 100,

                        new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int position) {

                            }

                            @Override
                            public void onSecondaryClick(int position) {

                            }
                        });
                lmtPopup.show(fragment.requireActivity().getSupportFragmentManager(), "");
            }
        } else if (response.code() == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }

        // Runs after every response branch.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override
    public void onFailure(Call<RecallPelvanixPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        // Connectivity at failure time picks the internet or server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
