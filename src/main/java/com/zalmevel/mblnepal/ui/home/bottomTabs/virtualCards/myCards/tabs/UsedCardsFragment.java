/*
 * Shows the user's used cards as a swipeable card slider, with the visible card's balance and
 * Archive and Details actions. onCreateView binds the views and draws the cards cached in shared
 * preferences through loadUsedCards, then sets the localized labels. After 400 ms, fetchUsedCards
 * asks the server for "Used" cards, and UsedCardDetailsCallback handles the reply. cardIndex and
 * selectedCard track the visible card; the page callback, onRefresh and loadMoney update them and
 * mirror the card number into HomeActivity.currentCardNumber. Archiving goes through a bottom
 * sheet, and detail requests and removals are reported to the target fragment's UsedCardsListener.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.islamkhsh.CardSliderViewPager;
import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.RemicardsDetailsPojo;
import com.zalmevel.mblnepal.model.PelvaNixWithDetailsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

import app.cards.flip.CardAdapter;
import app.common.BaseFragment;
import app.ui.util.AmountFormatter;
import app.ui.virtualcards.mycards.handlers.CardActionListener;
import app.ui.virtualcards.mycards.handlers.UsedArchiveListener;
import app.ui.virtualcards.mycards.handlers.UsedCardDetailsCallback;
import util.network.NetworkUtils;

public class UsedCardsFragment extends BaseFragment implements CardActionListener {
    /**
     * Built in loadUsedCards over cardsDetails' data list; onRefresh and loadMoney notify it after
     * removing an entry from that list.
     */
    public CardAdapter adapter;
    /**
     * Parsed from the "usedRemiCards" preference; its data list is indexed by cardIndex everywhere
     * in this class.
     */
    public RemicardsDetailsPojo cardsDetails;
    @BindView(R.id.viewPager)
    public CardSliderViewPager viewPager;
    @BindView(R.id.clNoCards)
    public ConstraintLayout clNoCards;
    @BindView(R.id.llInUsedCardsMenu)
    public LinearLayout llInUsedCardsMenu;
    public UsedCardsFragment.UsedCardsListener listener;
    /**
     * Position of the visible card in cardsDetails' data: reset to 0 on each load, set on page
     * change, and stepped back after a removal.
     */
    public int cardIndex;
    /**
     * Set to the most recently created view in onCreateView.
     */
    public static CardActionListener instance;
    public Handler handler;

    @BindView(R.id.tvArchive)
    public TextView tvArchive;
    @BindView(R.id.tvLoadMoney)
    public TextView tvLoadMoney;
    @BindView(R.id.tvDetails)
    public TextView tvDetails;
    @BindView(R.id.tvAvailableBalanceHint)
    public TextView tvAvailableBalanceHint;
    @BindView(R.id.tvAvailableBalance)
    public TextView tvAvailableBalance;
    @BindView(R.id.tvNoCardsHint)
    public TextView tvNoCardsHint;

    /**
     * Card at cardIndex; the balance text, the archive sheet and the details request all read it.
     */
    public PelvaNixWithDetailsModel selectedCard;

    /**
     * Implemented by the target fragment: onCardsUpdated follows a removal in onRefresh, and
     * onCardDetailsRequested passes the selected card with the type "Used".
     */
    public interface UsedCardsListener {
        void onCardsUpdated();

        void onCardDetailsRequested(PelvaNixWithDetailsModel selectedCard, String type);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The target fragment must implement UsedCardsListener. Attaching to any other host
        // throws, so later code can call listener without a check while attached.
        if (getTargetFragment() instanceof UsedCardsFragment.UsedCardsListener) {
            listener = (UsedCardsFragment.UsedCardsListener) getTargetFragment();
        } else {
            throw new RuntimeException(context.toString() + "must Implement UsedCardsInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_used_cards, container, false);
        ButterKnife.bind(this, view);
        instance = this;
        loadUsedCards();
        tvAvailableBalanceHint.setText(dbManager.getLanguages("availableBalance", "Available Balance"));
        tvDetails.setText(dbManager.getLanguages("details", "Details"));
        tvArchive.setText(dbManager.getLanguages("archive", "Archive"));
        tvLoadMoney.setText(dbManager.getLanguages("loadMoney", "Load Money"));
        tvNoCardsHint.setText(dbManager.getLanguages("noUsedCards", "You don't have any used cards."));

        // Refresh the cached cards from the server shortly after the view is created.
        handler = new Handler();
        // onPause removes this pending runnable, so the fetch does not run if the fragment is
        // paused within the 400 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchUsedCards(UsedCardsFragment.this);
            }
        }, 400);
        return view;
    }

    /**
     * Online and with HomeActivity not busy, it shows HomeActivity's progress and requests "Used"
     * cards with the stored access token; while busy, nothing is sent. Offline, it shows an error
     * and redraws from the cache instead.
     */
    public static void fetchUsedCards(UsedCardsFragment usedCardsFragment) {
        if (NetworkUtils.isNetworkAvailable(usedCardsFragment.requireContext())) {
            if (!HomeActivity.isBusy) {
                usedCardsFragment.progressView.setLoading(false);
                ((HomeActivity) HomeActivity.instance).showProgress();
                usedCardsFragment.apiService.fetchAllRemiCards(usedCardsFragment.prefs.sharedPreferences.getString("userAccessToken", ""), "Used").enqueue(new UsedCardDetailsCallback(usedCardsFragment));
            }
        } else {
            usedCardsFragment.showInternetError();
            usedCardsFragment.loadUsedCards();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // handler is still null if onPause runs before onCreateView, and the catch keeps that
            // case from crashing.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Calls through listener in onRefresh and tvDetailsClick depend on the fragment still
        // being attached.
        listener = null;
    }

    /**
     * Redraws only from the cached preference; no request is made.
     */
    public static void reloadUsedCards(UsedCardsFragment usedCardsFragment) {

        usedCardsFragment.loadUsedCards();
    }

    public final void loadUsedCards() {
        try {
            Gson jsonConverter = new Gson();
            String usedCards = prefs.sharedPreferences.getString("usedRemiCards", "");

            // A missing preference reads as the default with length 0, so it takes the empty-state
            // branch below, as does any value of 5 characters or fewer.
            if (usedCards.length() > 5) {
                cardsDetails = jsonConverter.fromJson(usedCards, RemicardsDetailsPojo.class);
                if (cardsDetails.getData().size() > 0) {
                    adapter = new CardAdapter(requireContext(), cardsDetails.getData(), new CardAdapter.CardListener() {
                        @Override
                        public void onCardClick(int position) {
                            // Card clicks need no handling here.
                        }
                    });

                    clNoCards.setVisibility(View.GONE);
                    llInUsedCardsMenu.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    viewPager.setAdapter(adapter);

                    // Each load starts on the first card, so the balance shown matches the
                    // slider's first page.
                    cardIndex = 0;
                    selectedCard = cardsDetails.getData().get(cardIndex);
                    // Balance text is the currency symbol, a space and the formatted current
                    // balance converted to a string.
                    tvAvailableBalance.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.format(selectedCard.getCurrentBalance() + ""));
                } else {
                    clNoCards.setVisibility(View.VISIBLE);
                    llInUsedCardsMenu.setVisibility(View.INVISIBLE);
                    viewPager.setVisibility(View.GONE);
                }
            } else {
                clNoCards.setVisibility(View.VISIBLE);
                llInUsedCardsMenu.setVisibility(View.INVISIBLE);
                viewPager.setVisibility(View.GONE);
            }

            // On each swipe, it updates the index, selection and balance, and strips spaces from
            // the card number, so "1234 5678" becomes "12345678".
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    cardIndex = position;
                    selectedCard = cardsDetails.getData().get(position);
                    tvAvailableBalance.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.format(selectedCard.getCurrentBalance() + ""));
                    HomeActivity.currentCardNumber = (selectedCard.getCardNumber() + "").replaceAll(" ", "");
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            llInUsedCardsMenu.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onRefresh() {
        // Removes the visible card and moves back one place unless already at 0. With 3 cards and
        // index 2, 2 cards remain and index 1 is shown; removing index 0 keeps index 0, now the
        // former second card.
        cardsDetails.getData().remove(cardIndex);
        adapter.notifyDataSetChanged();

        if (cardsDetails.getData().size() > 0) {
            if (cardIndex > 0) {
                cardIndex--;
            }
            viewPager.setCurrentItem(cardIndex);
        } else {
            // The last card was removed, so the empty state replaces the slider and menu.
            clNoCards.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            llInUsedCardsMenu.setVisibility(View.INVISIBLE);
        }
        if (cardsDetails.getData().size() > 0) {
            selectedCard = cardsDetails.getData().get(cardIndex);
            tvAvailableBalance.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.format(selectedCard.getCurrentBalance() + ""));
            HomeActivity.currentCardNumber = (selectedCard.getCardNumber() + "").replaceAll(" ", "");
        }

        // Notifies the target fragment after the selection is settled.
        listener.onCardsUpdated();
    }

    @Override
    public void loadMoney(String qrCode) {
        // Same removal as onRefresh, but qrCode is not read and the listener is not notified.
        cardsDetails.getData().remove(cardIndex);
        adapter.notifyDataSetChanged();

        if (cardsDetails.getData().size() > 0) {
            if (cardIndex > 0) {
                cardIndex--;
            }
            viewPager.setCurrentItem(cardIndex);
        } else {
            clNoCards.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            llInUsedCardsMenu.setVisibility(View.INVISIBLE);
        }
        if (cardsDetails.getData().size() > 0) {
            selectedCard = cardsDetails.getData().get(cardIndex);
            tvAvailableBalance.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.format(selectedCard.getCurrentBalance() + ""));
            HomeActivity.currentCardNumber = (selectedCard.getCardNumber() + "").replaceAll(" ", "");
        }
    }

    @OnClick(R.id.tvArchive)
    public void tvArchiveClick(View view) {
        // The warning text ends with the selected card's formatted number; UsedArchiveListener
        // receives this fragment to act on the choice.
        new LMTBottomSheet(dbManager.getLanguages("archive", "Archive"), dbManager.getLanguages("archiveCardHint", "Note that by archiving this card all details with it may become disabled and irrecoverable. Are you sure you want to archive this card?") + "\n\n" + AmountFormatter.formatCardNumber(selectedCard.getCardNumber() + ""), dbManager.getLanguages("archive", "Archive"), dbManager.getLanguages("notNow", "Not Now"), true, true, true, new UsedArchiveListener(UsedCardsFragment.this)).show(requireActivity().getSupportFragmentManager(), "Recall Sheet");
    }

    @OnClick(R.id.tvDetails)
    public void tvDetailsClick(View view) {
        // Hands the current selection to the target fragment.
        listener.onCardDetailsRequested(selectedCard, "Used");
    }

}
