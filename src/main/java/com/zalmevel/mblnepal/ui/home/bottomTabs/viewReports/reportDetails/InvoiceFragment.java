/*
 * Shows one invoice, fetched by its id, and lets the user share it as an image. The layout holds
 * two parallel copies of each field: one shown on screen and one with the ForSharing suffix. A
 * share tap in the binding class hides the on-screen copy, brings the sharing copy into the layout
 * and schedules InvoiceImageSaver. shareInvoice then offers the cached PNG to other apps and
 * restores the on-screen layout. InvoiceResponseCallback handles the response of the invoice
 * request, which is sent once the view is created.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.reportDetails;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.InvoicePojo;
import app.common.BaseFragment;
import app.invoice.export.InvoiceResponseCallback;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import java.io.File;

public class InvoiceFragment extends BaseFragment {
    @BindView(R.id.imgQr)
    public ImageView imgQr;
    @BindView(R.id.imgQrForSharing)
    public ImageView imgQrForSharing;
    @BindView(R.id.imgShare)
    public ImageView imgShare;
    @BindView(R.id.tvAdditionalInfo)
    public TextView tvAdditionalInfo;
    @BindView(R.id.tvAdditionalInfoForSharing)
    public TextView tvAdditionalInfoForSharing;
    @BindView(R.id.tvAmount)
    public TextView tvAmount;
    @BindView(R.id.tvAmountForSharing)
    public TextView tvAmountForSharing;
    @BindView(R.id.tvCharge)
    public TextView tvCharge;
    @BindView(R.id.tvChargeForSharing)
    public TextView tvChargeForSharing;
    @BindView(R.id.tvCountry)
    public TextView tvCountry;
    @BindView(R.id.tvCountryForSharing)
    public TextView tvCountryForSharing;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.tvDateForSharing)
    public TextView tvDateForSharing;
    @BindView(R.id.tvNumber)
    public TextView tvNumber;
    @BindView(R.id.tvNumberForSharing)
    public TextView tvNumberForSharing;
    @BindView(R.id.tvFromOrTo)
    public TextView tvFromOrTo;
    @BindView(R.id.tvFromOrToForSharing)
    public TextView tvFromOrToForSharing;
    @BindView(R.id.tvFromOrToHint)
    public TextView tvFromOrToHint;
    @BindView(R.id.tvFromOrToHintForSharing)
    public TextView tvFromOrToHintForSharing;
    @BindView(R.id.tvTo)
    public TextView tvTo;
    @BindView(R.id.tvToForSharing)
    public TextView tvToForSharing;
    @BindView(R.id.tvInvoiceId)
    public TextView tvInvoiceId;
    @BindView(R.id.tvInvoiceIdForSharing)
    public TextView tvInvoiceIdForSharing;
    @BindView(R.id.tvMode)
    public TextView tvMode;
    @BindView(R.id.tvModeForSharing)
    public TextView tvModeForSharing;
    @BindView(R.id.tvToName)
    public TextView tvToName;
    @BindView(R.id.tvToNameForSharing)
    public TextView tvToNameForSharing;
    @BindView(R.id.tvTotal)
    public TextView tvTotal;
    @BindView(R.id.tvTotalForSharing)
    public TextView tvTotalForSharing;
    @BindView(R.id.llShare)
    public LinearLayout llShare;
    @BindView(R.id.llAmount)
    public LinearLayout llAmount;
    @BindView(R.id.llAmountForSharing)
    public LinearLayout llAmountForSharing;
    @BindView(R.id.llCharge)
    public LinearLayout llCharge;
    @BindView(R.id.llChargeForSharing)
    public LinearLayout llChargeForSharing;
    @BindView(R.id.llMain)
    public LinearLayout llMain;
    @BindView(R.id.llMainForSharing)
    public LinearLayout llMainForSharing;
    @BindView(R.id.tvShareInvoice)
    public TextView tvShareInvoice;

    /**
     * Fixed when the fragment is constructed and sent unchanged with the invoice request. A
     * fragment the system rebuilds through the no-argument constructor has none.
     */
    public final String invoiceId;

    public InvoicePojo invoice;

    @BindView(R.id.shimmerView)
    public ShimmerFrameLayout shimmerView;

    /**
     * Used when the system recreates the fragment. invoiceId is then null, and that null is what
     * the invoice request sends.
     */
    public InvoiceFragment() {
        this(null);
    }

    public InvoiceFragment(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice, container, false);
        ButterKnife.bind(this, view);

        // The request waits 300 ms so the view is bound and attached before it runs. It sends the
        // stored access token, or an empty string if none is stored.
        new Handler().postDelayed(() -> {
            progressView.setLoading(false);
            ((HomeActivity) HomeActivity.instance).showLoader();
            apiService.fetchInvoiceDetails(prefs.sharedPreferences.getString("userAccessToken", ""), invoiceId).enqueue(new InvoiceResponseCallback(InvoiceFragment.this));
        }, 300);

        // Changing color according to branding
        if(prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
            tvShareInvoice.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            imgShare.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
        } else {
            tvShareInvoice.setTextColor(getContext().getColor(R.color.colorPrimary));
            imgShare.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
        }

        return view;
    }

    public final void shareInvoice() {
        // Expects the image at <cache dir>/invoice/invoice.png. This path and the authority,
        // package name plus ".provider", must match the app's FileProvider setup, or getUriForFile
        // throws.
        File cachePath = new File(requireActivity().getCacheDir(), "invoice");
        File newFile = new File(cachePath, "invoice.png");

        Uri contentUri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".provider", newFile);
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, requireActivity().getContentResolver().getType(contentUri));
            // setType clears the data URI set on the line above, so the image reaches the
            // receiving app through EXTRA_STREAM.
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
        // Runs whether or not a chooser opened, and undoes the share tap's layout changes. The
        // share row and on-screen copy return, and the sharing copy leaves the layout entirely.
        progressView.hide();

        llShare.setVisibility(View.VISIBLE);
        llMain.setVisibility(View.VISIBLE);
        llMainForSharing.setVisibility(View.GONE);
    }
}
