/*
 * Shows the match prediction screen. When the view is created it checks connectivity. If no other
 * request is running, it shows a progress view, tells the home activity a request has started, and
 * fetches the match list using the stored access token, handing the response to
 * EuroCupMatchesCallback together with this fragment. Labels are looked up in dbManager by key.
 * The inner pager adapter builds one MatchFragment per entry of the matches field. The dialog is
 * shown as an expanded bottom sheet that cannot be swiped away, so the close image is the way out.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.euroCup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.EuroCupMatchesPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.preLogin.WebViewActivity;

import app.common.SessionFragment;
import app.network.ApiClient;
import app.sidemenu.eurocup.EuroCupMatchesCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import util.network.NetworkUtils;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class EuroCupFragment extends SessionFragment {

    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    @BindView(R.id.scrollingPageIndicator)
    public ScrollingPagerIndicator scrollingPageIndicator;
    @BindView(R.id.tvTapHintMatch)
    public TextView tvTapHintMatch;

    @BindView(R.id.tvPredictWin)
    public TextView tvPredictWin;
    @BindView(R.id.tvKnowMore)
    public TextView tvKnowMore;
    @BindView(R.id.tvNoMatches)
    public TextView tvNoMatches;

    /**
     * Filled from outside this class. The pager adapter reads it on every call, so it must hold a
     * non-null list before the adapter is attached to the pager.
     */
    public EuroCupMatchesPojo matches;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_euro_cup, container, false);
        ButterKnife.bind(this, view);
        // With no connection, no fetch is made; the fragment only shows the popup and still sets
        // the labels below.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showNoInternetPopup();
        } else {
            // Skips the fetch while another request is flagged as running on HomeActivity. In that
            // case nothing in this method fills the matches list.
            if (!HomeActivity.requestInProgress) {
                networkHelper.show(false);
                ((HomeActivity) HomeActivity.instance).onRequestStarted();
                // A missing token falls back to an empty string, so the request is still sent and
                // the server decides the outcome.
                repository.fetchEuroCupMatches(userPrefs.sharedPreferences.getString("userAccessToken", ""))
                        .enqueue(new EuroCupMatchesCallback(this));
            }
        }
        // Each label passes a key with the English text as its second argument, so the screen has
        // readable text even when the key has no stored translation.
        tvPredictWin.setText(dbManager.getLanguages("predictAndWinHeader", "Predict & Win"));
        tvKnowMore.setText(dbManager.getLanguages("knowMore", "Know More"));
        tvNoMatches.setText(dbManager.getLanguages("noMatches", "No matches listed at the moment, please check back later."));
        return view;
    }

    @OnClick(R.id.tvKnowMore)
    public void tvKnowMoreClick() {
        // Read but not used; the link below is fixed
        String knowMoreBase = ApiClient.euroCupKnowMore;

        // Opens the in-app web view with a fixed page address and a type tag that WebViewActivity
        // reads as extras.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("URL", "https://www.transferapp.example/nepal/Knowmore/");
        intent.putExtra("webViewType", "webViewTypeTermsAndConditionsFottball");
        startActivity(intent);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast depends on the superclass building a BottomSheetDialog; any other dialog type
        // throws ClassCastException here.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // design_bottom_sheet is the Material library's container id inside a
                // BottomSheetDialog. Its behavior can only be fetched once the dialog is shown,
                // which is why this runs in the show listener.
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                // Expanding before turning off hiding opens the sheet at full height. With hiding
                // off, a downward drag cannot dismiss it.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setHideable(false);
            }
        });

        return dialog;
    }

    @OnClick(R.id.imgClose)
    public void imgCloseClick() {
        // Because dragging cannot hide the sheet, this tap is the in-sheet way to close it.
        dismiss();
    }

    /**
     * A non-static inner class, so it reads the enclosing fragment's current matches field rather
     * than keeping its own copy.
     */
    public class EuroCupPagerAdapter extends FragmentStateAdapter {

        public EuroCupPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // position runs from 0 to getItemCount() minus 1, so it always indexes a valid entry
            // of the list read at that moment.
            return new MatchFragment(matches.getData().get(position));
        }

        @Override
        public int getItemCount() {
            // An empty list gives zero pages.
            return matches.getData().size();
        }
    }
}
