/*
 * Shows a paged, searchable list of transaction reports, with a "showing N of M" hint above it.
 * onCreateView binds the views and creates one empty ReportsListPojo. It passes that object's
 * report list to ReportsAdapter as the adapter's backing list, then schedules the first
 * loadReports. Each loadReports call sends the current page size, page number, user type and
 * search text, appends the returned rows to that shared list and refreshes the adapter. Separate
 * listener objects handle scroll paging and the search field, and they call back into this
 * fragment. resetAndReload empties the list and starts again from page one.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import app.reports.adapter.ReportsAdapter;
import app.reports.home.ViewReportsHomeListener;
import app.reports.home.ViewReportsPagingListener;
import app.reports.home.ViewReportsSearchListener;
import com.zalmevel.mblnepal.api.responsePojo.ReportsListPojo;
import app.common.BaseFragment;
import app.ui.util.AmountFormatter;
import app.ui.util.TextAnimator;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewReportsHomeFragment extends BaseFragment {
    @BindView(R.id.tvTotalNumberHint)
    public TextView tvTotalNumberHint;
    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;
    @BindView(R.id.innerLayoutInvoice)
    public FrameLayout innerLayoutInvoice;
    @BindView(R.id.recyclerReports)
    public RecyclerView recyclerReports;
    @BindView(R.id.edSearch)
    public EditText edSearch;
    /**
     * The back-icon handler in the binding class reads this value. Only "backToReportsList" makes
     * it switch from the invoice view back to the list.
     */
    public String backAction;
    @BindView(R.id.imgBack)
    public ImageView imgBack;
    @BindView(R.id.cvSearch)
    public CardView cvSearch;
    @BindView(R.id.shimmerView)
    public ShimmerFrameLayout shimmerView;
    @BindView(R.id.imgSearch)
    public ImageView imgSearch;

    public ReportsAdapter reportsAdapter;
    /**
     * Recomputed from the reported total record count and pageSize on each accepted response.
     */
    public int totalPages;
    /**
     * Its report list is the adapter's backing list, so the code changes it in place with addAll
     * and clear and never assigns a new instance. Replacing it would leave the adapter showing the
     * old rows.
     */
    public ReportsListPojo reportsList;

    public int pageSize = 30;
    public int pageNumber = 1;
    /**
     * isLoadingMore is cleared only after an accepted response or a reset, so a failed or rejected
     * request leaves it unchanged.
     */
    public boolean isLoadingMore = false, hasSearched = false;

    public ViewReportsHomeFragment() {
    }

    /**
     * When true, the next accepted response animates the hint text. That response clears the flag,
     * and resetAndReload sets it again.
     */
    public boolean isFirstLoad = true;
    public Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_reports_home, container, false);
        ButterKnife.bind(this, view);
        reportsList = new ReportsListPojo();
        handler = new Handler();


        // The delay lets onCreateView finish, so the adapter and scroll listener exist before the
        // request goes out. onDestroy removes this callback if it has not run yet.
        handler.postDelayed(this::loadReports, 300);

        edSearch.setOnEditorActionListener(new ViewReportsSearchListener(ViewReportsHomeFragment.this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerReports.setLayoutManager(layoutManager);
        recyclerReports.addOnScrollListener(new ViewReportsPagingListener(this, layoutManager));

        setupHeader();

        // The adapter keeps this list object itself, and loadReports fills it later.
        reportsAdapter = new ReportsAdapter(requireActivity(), reportsList.getData().getReportData(), new ViewReportsHomeListener(ViewReportsHomeFragment.this));
        recyclerReports.setAdapter(reportsAdapter);

        // The list starts hidden because the new list is empty.
        recyclerReports.setVisibility(reportsList.getData().getReportData().size() > 0 ? View.VISIBLE : View.GONE);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // handler is created only in onCreateView. The catch covers a fragment destroyed
            // without ever creating a view, when handler is still null.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadReports() {
        progressView.setLoading(false);
        ((HomeActivity) HomeActivity.instance).showLoader();
        // The request carries the stored access token, or an empty string if none is stored, and
        // whatever the search field holds, which may be empty.
        apiService.searchTransactions(prefs.sharedPreferences.getString("userAccessToken", ""), pageSize, pageNumber, getUserType(), edSearch.getText().toString()).enqueue(new Callback<ReportsListPojo>() {
            @Override
            public void onResponse(@NonNull Call<ReportsListPojo> call, @NonNull Response<ReportsListPojo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Gson converter = new Gson();
                    // The body is turned back into JSON for the shared handleApiResponse check.
                    // Rows are used only when that check returns true.
                    String json = converter.toJson(response.body());

                    if (handleApiResponse(json, true, false)) {
                        totalPages = AmountFormatter.calculateTotalPages(response.body().getData().getTotalRecords(), pageSize);
                        // Rows are appended rather than replaced, so pages accumulate. A new
                        // search must therefore clear the list first.
                        reportsList.getData().getReportData().addAll(response.body().getData().getReportData());
                        reportsList.getData().setTotalRecords(response.body().getData().getTotalRecords());

                        if (isFirstLoad) {
                            TextAnimator animator = new TextAnimator();
                            // Example: after a first page of 30 rows out of 95 records, the hint
                            // reads "Showing transactions 30 of 95", using the localized strings
                            // or these English fallbacks.
                            animator.animateText(getContext(), dbManager.getLanguages("showingTransactions", "Showing transactions") + " " + reportsList.getData().getReportData().size() + " " + dbManager.getLanguages("of", "of") + " " + response.body().getData().getTotalRecords(), tvTotalNumberHint, 1500, 0, "grayDarkColor", 2); // Animate with delay
                            isFirstLoad = false;
                        } else {
                            tvTotalNumberHint.setText(dbManager.getLanguages("showingTransactions", "Showing transactions") + " " + reportsList.getData().getReportData().size() + " " + dbManager.getLanguages("of", "of") + " " + response.body().getData().getTotalRecords()); // Direct text without animation
                        }
                        reportsAdapter.notifyDataSetChanged();
                        recyclerReports.setVisibility(reportsList.getData().getReportData().size() > 0 ? View.VISIBLE : View.GONE);
                        isLoadingMore = false;
                    }
                } else {
                    // A 401 status shows the session-timeout message. Any other unsuccessful
                    // status, or a successful one with no body, shows the generic server error.
                    if (response.raw().code() == 401)
                        showSessionTimeout();
                    else
                        showServerError();
                }

                // Both loaders and the shimmer placeholder are hidden after every response,
                // accepted or not.
                progressView.hide();
                ((HomeActivity) HomeActivity.instance).hideLoader();

                shimmerView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<ReportsListPojo> call, @NonNull Throwable t) {
                progressView.hide();
                shimmerView.setVisibility(View.GONE);
                ((HomeActivity) HomeActivity.instance).hideLoader();

                // A failed call shows the internet error when no network is available and the
                // server error otherwise.
                if (!NetworkUtils.isNetworkAvailable(getContext()))
                    showInternetError();
                else
                    showServerError();
            }
        });
    }

    public final void setupHeader() {
        boolean isMerchantLogged = prefs.sharedPreferences.getBoolean("isMerchantLogged", false);

        tvMainTitle.setText(dbManager.getLanguages("viewReports", "View Reports"));

        // Sets the hint to "0 of 0" without animation; the real counts arrive with the next
        // response.
        tvTotalNumberHint.setText(dbManager.getLanguages("showingTransactions", "Showing transactions") + " " + 0 + " " + dbManager.getLanguages("of", "of") + " " + 0); // Direct text without animation
    }

    /**
     * Static entry point that forwards to resetAndReload on the given fragment.
     */
    public static void resetAndReloadFor(ViewReportsHomeFragment fragment) {
        fragment.resetAndReload();
    }

    /**
     * The search icon calls this. The list is cleared and the adapter notified before the new
     * request, so the first page of the new search is not appended to old rows. The search text
     * stays in the field, so the reload uses it as the query.
     */
    public final void resetAndReload() {
        recyclerReports.setVisibility(View.GONE);
        isFirstLoad = true;
        setupHeader();

        // Reset paging variables
        pageSize = 30;
        pageNumber = 1;
        isLoadingMore = false;
        hasSearched = false;

        reportsList.getData().getReportData().clear();
        reportsAdapter.notifyDataSetChanged();

        loadReports();
        hideKeyboard(imgSearch);
    }
}
