/*
 * Handles the reply to a paged card-transactions request and writes straight into the fragment it
 * was built with: its list, its paging fields and its views. A valid reply appends its rows and
 * recomputes the page count from the server's total. It then decides whether more pages remain and
 * updates the count hint, animating the hint only the first time. A 401 reply shows the session
 * timeout and other error replies show the server error. A network failure shows an internet or
 * server error, and every path ends by clearing the loading flag and hiding both progress
 * indicators.
 */
package app.cards.details;

import android.content.Context;
import android.view.View;

import app.ui.util.AmountFormatter;
import app.ui.util.TextAnimator;
import app.util.text.TextUtil;

import com.zalmevel.mblnepal.api.responsePojo.PelvanixTransactionDetailsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixTransactionsFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PelvaNixTransactionsCallback implements Callback<PelvanixTransactionDetailsPojo> {

    public final PelvaNixTransactionsFragment f;

    public PelvaNixTransactionsCallback(PelvaNixTransactionsFragment f) {
        this.f = f;
    }

    @Override
    public void onResponse(Call<PelvanixTransactionDetailsPojo> call, Response<PelvanixTransactionDetailsPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The body is turned back into JSON because handleApiResponse takes a string; a false
            // result from it skips every list update below.
            String strResponse = new Gson().toJson(response.body());
            if (f.handleApiResponse(strResponse, true, false)) {
                if (response.body().getData() != null && response.body().getData().getCardTransaction() != null) {

                    // Rows are appended, not replaced, so each page adds to the rows already
                    // shown.
                    f.transactions.addAll(response.body().getData().getCardTransaction());
                    // The total arrives as a string; Integer.parseInt throws NumberFormatException
                    // if it is not a whole number.
                    f.pageCount = AmountFormatter.computePageCount(Integer.parseInt(response.body().getData().getTotalCount()), f.pageSize);
                    // Scrolling asks for the next page only while pages remain.
                    f.lastPage = f.pageNumber >= f.pageCount;
                    f.recyclerView.setVisibility(View.VISIBLE);
                    f.adapter.notifyDataSetChanged();

                    // The loading flag is also cleared below on every other reply and on failure.
                    f.loading = false;
                    // The first page animates the hint over 1500 ms and clears firstLoad, so later
                    // pages set the text directly. Both paths build the localized "Showing
                    // transactions" phrase, the loaded row count, the "of" phrase and the server's
                    // total.
                    if (f.firstLoad) {
                        TextAnimator textAnimator = new TextAnimator();
                        Context context = f.getContext();
                        StringBuilder builder = new StringBuilder();
                        TextUtil.appendWord(f.dbManager, "showingTransactions", "Showing transactions", builder, " ");
                        builder.append(f.transactions.size());
                        builder.append(" ");
                        TextUtil.appendWord(f.dbManager, "of", "of", builder, " ");
                        String text = builder.append(response.body().getData().getTotalCount()).toString();
                        textAnimator.animate(context, text, f.tvTotalNumberHint, 1500L, 0L, "grayDarkColor", 2);
                        f.firstLoad = false;
                    } else {
                        StringBuilder builder = new StringBuilder();
                        TextUtil.appendWord(f.dbManager, "showingTransactions", "Showing transactions", builder, " ");
                        builder.append(f.transactions.size());
                        builder.append(" ");
                        TextUtil.appendWord(f.dbManager, "of", "of", builder, " ");
                        f.tvTotalNumberHint.setText(builder.append(response.body().getData().getTotalCount()).toString());
                    }
                }
                // The shimmer is hidden whenever handleApiResponse accepts the reply, even if the
                // reply carried no rows.
                f.shimmerView.setVisibility(View.GONE);
            }
        } else if (response.code() == 401) {
            f.showSessionTimeout();
        } else {
            f.showServerError();
        }
        f.loading = false;
        f.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override
    public void onFailure(Call<PelvanixTransactionDetailsPojo> call, Throwable t) {
        f.loading = false;
        f.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        if (!NetworkUtils.isNetworkAvailable(f.getContext()))
            f.showInternetError();
        else
            f.showServerError();
    }


}
