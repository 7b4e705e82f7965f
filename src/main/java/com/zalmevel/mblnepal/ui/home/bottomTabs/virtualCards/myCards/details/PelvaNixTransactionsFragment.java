/*
 * Lists one card's transactions in a RecyclerView and requests them page by page. The first
 * request runs 300 ms after the view is built. loadTransactions then checks the network, skips the
 * call while HomeActivity marks a request in progress, and enqueues the API call with
 * PelvaNixTransactionsCallback. The fragment itself is handed to the row listener, the scroll
 * listener and the callback, so its public paging fields are state shared with them.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalmevel.mblnepal.api.responsePojo.PelvanixTransactionDetailsPojo;
import com.zalmevel.mblnepal.model.PelvaNixWithDetailsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import util.network.NetworkUtils;
import app.cards.transactions.TransactionAdapter;
import app.cards.details.TransactionsScrollListener;
import app.cards.details.PelvaNixTransactionsCallback;
import app.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PelvaNixTransactionsFragment extends BaseFragment {

  @BindView(com.zalmevel.mblnepal.R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(com.zalmevel.mblnepal.R.id.shimmerView)
  public ShimmerFrameLayout shimmerView;
  @BindView(com.zalmevel.mblnepal.R.id.tvTotalNumberHint)
  public TextView tvTotalNumberHint;
  public TransactionAdapter adapter;
  public List<PelvanixTransactionDetailsPojo.DataBean.CardTransactionBean> transactions;

  /**
   * pageSize rows are asked for per request, for the page named by pageNumber, which starts at 1.
   */
  public int pageSize = 30;
  public int pageNumber = 1;
  public int totalCount;
  public boolean loading = false;
  public boolean lastPage = false;
  public boolean hasMorePages = true;
  /** True until the first page has arrived; that page animates the count hint. */
  public boolean firstLoad = true;
  /** Pages the server holds for this card, at pageSize rows a page. */
  public int pageCount;
  public Handler handler;
  public PelvaNixWithDetailsModel cardModel;

  public PelvaNixTransactionsFragment(PelvaNixWithDetailsModel cardModel) {
    this.cardModel = cardModel;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(com.zalmevel.mblnepal.R.layout.fragment_pelvanix_transactions, container, false);
    ButterKnife.bind(this, view);

    transactions = new ArrayList<>();// initialize transactions
    handler = new Handler();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    adapter = new TransactionAdapter(getContext(), transactions, new app.cards.details.TransactionsListener(PelvaNixTransactionsFragment.this));
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new TransactionsScrollListener(this, layoutManager));

    // Until the first page arrives, the hint reads the localized form of "Showing transactions 0
    // of 0".
    tvTotalNumberHint.setText(new StringBuilder().append(languageHelper.getLanguages("showingTransactions", "Showing transactions")).append(" ").append(0).append(" ").append(languageHelper.getLanguages("of", "of")).append(" ").append(0).toString());

    //Loading transactions after delay of 300millis
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Posting through the fragment's handler lets onDestroy drop this first load if the
        // fragment goes away within the 300 ms.
        loadTransactions(PelvaNixTransactionsFragment.this);
      }
    }, 300);

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      // Passing null removes every pending runnable and message on this handler. The catch covers
      // a handler that was never created because onCreateView did not run.
      handler.removeCallbacksAndMessages(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // also called as showNoInternetMessage
  public void showNoInternetMessage() {
    showInternetError();
  }

  // fetch transactions from api here
  public static void loadTransactions(PelvaNixTransactionsFragment fragment) {
    // With no network, the error is shown and no request or progress dialog is started.
    if(!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
      fragment.showNoInternetMessage();
    } else {
      // When HomeActivity reports a request in progress, this call is dropped and nothing here
      // retries it.
      if(!HomeActivity.isRequestInProgress) {
        fragment.progressDialog.show(false);
        ((HomeActivity) HomeActivity.instance).onRequestStarted();
        // The token is read from shared preferences, with an empty string when none is stored, and
        // the card id is sent as text; page size and number come from the fields above.
        fragment.apiService.fetchPelvaNixTransactions(fragment.prefs.sharedPreferences.getString("userAccessToken", ""), fragment.cardModel.getId() + "", fragment.pageSize, fragment.pageNumber).enqueue(new PelvaNixTransactionsCallback(fragment));
      }
    }
  }
}
