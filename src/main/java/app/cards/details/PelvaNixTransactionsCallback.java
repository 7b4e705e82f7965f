package app.cards.details;

import android.content.Context;
import android.view.View;

import app.ui.util.AmountFormatter;
import app.ui.util.TextAnimator;
import app.util.text.TextUtil;

import com.zalmevel.mblnepal.api.responsePojo.PelvanixTransactionDetailsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixTransactionsFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Handles one page of card transactions for the fragment. Each reply is added to what earlier
 * pages already loaded.
 */
public class PelvaNixTransactionsCallback implements d_2<PelvanixTransactionDetailsPojo> {

    public final PelvaNixTransactionsFragment f;

    public PelvaNixTransactionsCallback(PelvaNixTransactionsFragment f) {
        this.f = f;
    }

    @Override
    public void onResponse(b_2<PelvanixTransactionDetailsPojo> call, n_2<PelvanixTransactionDetailsPojo> response) {
        if (response.b() && response.b != null) {
            String strResponse = new j_2().f(response.b);
            if (f.handleApiResponse(strResponse, true, false)) {
                if (response.b.getData() != null && response.b.getData().getCardTransaction() != null) {

                    // Rows are appended, not replaced, so the list and the count shown below cover
                    // every page loaded so far.
                    f.transactions.addAll(response.b.getData().getCardTransaction());
                    // getTotalCount must hold an integer string. Any other value throws
                    // NumberFormatException, and nothing here catches it.
                    f.pageCount = AmountFormatter.computePageCount(Integer.parseInt(response.b.getData().getTotalCount()), f.pageSize);
                    f.recyclerView.setVisibility(View.VISIBLE);
                    f.adapter.notifyDataSetChanged();

                    // The loading flag is cleared only when a reply carried transaction data.
                    f.loading = false;
                    // Only the first page animates the hint; later pages set the text directly.
                    // For example, after two pages of 10 rows the hint reads 20 of the total.
                    if (f.firstLoad) {
                        TextAnimator textAnimator = new TextAnimator();
                        Context context = f.d0();
                        StringBuilder builder = new StringBuilder();
                        TextUtil.appendWord(f.dbManager, "showingTransactions", "Showing transactions", builder, " ");
                        builder.append(f.transactions.size());
                        builder.append(" ");
                        TextUtil.appendWord(f.dbManager, "of", "of", builder, " ");
                        String text = builder.append(response.b.getData().getTotalCount()).toString();
                        textAnimator.animate(context, text, f.tvTotalNumberHint, 1500L, 0L, "grayDarkColor", 2);
                        f.firstLoad = false;
                    } else {
                        StringBuilder builder = new StringBuilder();
                        TextUtil.appendWord(f.dbManager, "showingTransactions", "Showing transactions", builder, " ");
                        builder.append(f.transactions.size());
                        builder.append(" ");
                        TextUtil.appendWord(f.dbManager, "of", "of", builder, " ");
                        f.tvTotalNumberHint.setText(builder.append(response.b.getData().getTotalCount()).toString());
                    }
                }
                // Hidden whenever handleApiResponse accepts the reply, even when the reply has no
                // data.
                f.shimmerView.setVisibility(View.GONE);
            }
        } else if (response.a.d == 401) {
            f.showSessionTimeout();
        } else {
            f.showServerError();
        }
        // Progress is hidden on every reply path, success or error.
        f.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override
    public void onFailure(b_2<PelvanixTransactionDetailsPojo> call, Throwable t) {
        f.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        if (!h_2.S(f.d0()))
            f.showInternetError();
        else
            f.showServerError();
    }


}
