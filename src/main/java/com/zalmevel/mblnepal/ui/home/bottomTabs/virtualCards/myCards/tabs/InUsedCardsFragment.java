/*
 * Shows the user's in-use cards in a swipeable pager, with the selected card's balance and an
 * action menu, or an empty state when there are none. restoreCards builds the list from JSON
 * cached in shared preferences under "inUsedRemiCards". 400 ms after the view is built,
 * fetchCardsIfOnline either requests a fresh list, handled by InUsedCardsDetailsCallback, or, when
 * offline, shows an error and re-reads the cache. selectedIndex and selectedCard follow the
 * visible page, and HomeActivity.activeCardNumber mirrors its number with spaces removed.
 * onRefresh drops the selected card and loadMoney redraws its balance; callback, taken from the
 * target fragment in onAttach, is told of list changes.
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

import com.github.islamkhsh.CardSliderViewPager;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.RemicardsDetailsPojo;
import com.zalmevel.mblnepal.model.PelvaNixWithDetailsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import app.common.BaseFragment;
import app.ui.util.AmountFormatter;
import app.ui.virtualcards.mycards.handlers.CardActionListener;
import app.ui.virtualcards.mycards.handlers.InUsedCardsDetailsCallback;
import app.cards.flip.CardAdapter;

import util.network.NetworkUtils;
import com.google.gson.Gson;

public class InUsedCardsFragment extends BaseFragment implements CardActionListener {

    /**
     * Static handle to the live fragment as a CardActionListener. It is set in onCreateView and
     * cleared in onDestroy only if it still points to this fragment, so destroying an older
     * fragment does not wipe a newer one's entry.
     */
    public static CardActionListener instance;
    @BindView(R.id.llInUsedCardsMenu)
    public LinearLayout llInUsedCardsMenu;

    @BindView(R.id.tvRecall)
    public TextView tvRecall;
    @BindView(R.id.tvLoadMoney)
    public TextView tvLoadMoney;
    @BindView(R.id.tvAvailableBalance)
    public TextView tvAvailableBalance;
    @BindView(R.id.tvDetails)
    public TextView tvDetails;
    @BindView(R.id.tvNoCardsHint)
    public TextView tvNoCardsHint;
    @BindView(R.id.tvAvailableBalanceHint)
    public TextView tvAvailableBalanceHint;

    @BindView(R.id.clNoCards)
    public ConstraintLayout clNoCards;

    @BindView(R.id.viewPager)
    public CardSliderViewPager viewPager;

    /**
     * Created only when the cache holds at least one card. loadMoney calls it without a check, so
     * it throws while no card has been restored.
     */
    public CardAdapter adapter;

    public RemicardsDetailsPojo cardsPojo;

    public PelvaNixWithDetailsModel selectedCard;

    /**
     * Index into cardsPojo.getData() of the page being shown. It is reset to 0 on restore and
     * updated by page changes and onRefresh.
     */
    public int selectedIndex = 0;

    public InUsedCardsListener callback;
    /**
     * Posts the delayed first fetch. onDestroy removes its pending callbacks, so the fetch does
     * not run after the fragment is gone.
     */
    public Handler handler;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_inused_cards, container, false);

        ButterKnife.bind(this, view);
        // Bound views are needed by restoreCards, so it runs after ButterKnife.bind. The cached
        // cards then appear before any network reply.
        instance = this;
        restoreCards();

        tvAvailableBalanceHint.setText(dbManager.getLanguages("availableBalance", "Available Balance"));
        tvDetails.setText(dbManager.getLanguages("details", "Details"));
        tvRecall.setText(dbManager.getLanguages("recall", "Recall"));
        tvLoadMoney.setText(dbManager.getLanguages("loadMoney", "Load Money"));
        tvNoCardsHint.setText(dbManager.getLanguages("noInUseCards", "No Remicards are in use now."));

        // Check internet connectivity and showing alert
        handler = new Handler();
        // The 400 ms delay lets the view be returned and drawn first.
        handler.postDelayed(new Runnable() {
            public void run() {
                fetchCardsIfOnline(InUsedCardsFragment.this);
            }
        }, 400);

        return view;
    }

    @Override
    public void onRefresh() {
        // Removes the card at selectedIndex, then steps back one page while the index is above 0
        // so it stays in range. With 3 cards and index 2 removed, 2 cards remain and index becomes
        // 1. Removing index 0 keeps index 0, which now shows the former second card. It needs
        // cardsPojo and a valid selectedIndex, or it throws.
        cardsPojo.getData().remove(selectedIndex);
        adapter.notifyDataSetChanged();
        if (cardsPojo.getData().size() > 0) {
            if (selectedIndex > 0) {
                selectedIndex--;
            }
            viewPager.setCurrentItem(selectedIndex);
        } else {
            clNoCards.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            llInUsedCardsMenu.setVisibility(View.INVISIBLE);
        }

        // Balance and active card number are redrawn only while a card remains. With none left,
        // selectedCard keeps the removed card.
        if (cardsPojo.getData().size() > 0) {
            selectedCard = cardsPojo.getData().get(selectedIndex);
            StringBuilder builder = new StringBuilder();
            tvAvailableBalance.setText(builder.append(userDetails.getCurrencySymbol()).append(" ")
                    .append(AmountFormatter.format(selectedCard.getCurrentBalance() + "")).toString());
            HomeActivity.activeCardNumber = (selectedCard.getCardNumber() + "").toString().replaceAll(" ", "");
        }

        // Called whether or not cards remain. callback is null after onDetach, so calling this
        // then throws.
        callback.onCardsUpdated();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }

        try {
            // handler is null if the fragment is destroyed before onCreateView; the catch absorbs
            // that case.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void restoreCards() {
        try {
            Gson gson = new Gson();
            String json = prefs.sharedPreferences.getString("inUsedRemiCards", "");
            // The empty default, and any cached string of five characters or fewer, is treated as
            // having no cards.
            if (json.length() > 5) {
                cardsPojo = gson.fromJson(json, RemicardsDetailsPojo.class);
                if (cardsPojo.getData().size() > 0) {
                    adapter = new CardAdapter(getContext(), cardsPojo.getData(), new CardAdapter.CardListener() {
                    });
                    clNoCards.setVisibility(View.GONE);
                    llInUsedCardsMenu.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    viewPager.setAdapter(adapter);
                    // Every restore starts on the first card, whichever page was shown before.
                    selectedIndex = 0;
                    selectedCard = cardsPojo.getData().get(selectedIndex);
                    tvAvailableBalance.setText( userDetails.getCurrencySymbol() + " "+AmountFormatter.format(selectedCard.getCurrentBalance() + ""));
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


            // Keep the balance and the active card in step with the visible page
            CardSliderViewPager pager = viewPager;
            // Each call registers another callback on the same pager; every one applies the same
            // update, so the result is the same. It indexes cardsPojo, the list from the latest
            // restore.
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    selectedIndex = position;
                    selectedCard = cardsPojo.getData().get(position);
                    StringBuilder builder = new StringBuilder();
                    tvAvailableBalance.setText(builder.append(userDetails.getCurrencySymbol()).append(" ")
                            .append(AmountFormatter.format(selectedCard.getCurrentBalance() + "")).toString());
                    HomeActivity.activeCardNumber = (selectedCard.getCardNumber() + "").toString().replaceAll(" ", "");

                }
            });

        } catch (Exception e) {
            // Malformed JSON, a null data list or a null view ends here. Only the menu is hidden,
            // and the other views keep their previous state.
            e.printStackTrace();
            llInUsedCardsMenu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The amount argument is not read. The balance shown is whatever selectedCard holds when this
     * runs.
     */
    @Override
    public void loadMoney(String amount) {
        adapter.notifyDataSetChanged();
        StringBuilder builder = new StringBuilder();
        tvAvailableBalance.setText(builder.append(userDetails.getCurrencySymbol()).append(" ")
                .append(AmountFormatter.format(selectedCard.getCurrentBalance() + "")).toString());
        HomeActivity.activeCardNumber =  (selectedCard.getCardNumber() + "").toString().replaceAll(" ", "");

    }

    public interface InUsedCardsListener {
        void onCardDetailsRequested(PelvaNixWithDetailsModel selectedCard, String source);

        void onCardsUpdated();
    }

    /**
     * Re-reads the cached list and resets the selection to the first card.
     */
    public static void refreshCardList(InUsedCardsFragment fragment) {
        fragment.restoreCards();
    }

    /**
     * Offline, it shows an error and falls back to the cache. Online, it sends nothing while
     * HomeActivity.cardsFetching is true. Otherwise it shows HomeActivity's progress and requests
     * cards with status "Inuse".
     */
    public static void fetchCardsIfOnline(InUsedCardsFragment fragment) {
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
            fragment.restoreCards();
        } else {
            if (!HomeActivity.cardsFetching) {
                fragment.progressView.setLoading(false);
                ((HomeActivity) HomeActivity.instance).showProgress();
                fragment.apiService.fetchAllRemiCards(fragment.prefs.sharedPreferences.getString("userAccessToken", ""), "Inuse").enqueue(new InUsedCardsDetailsCallback(fragment));
            }
        }
    }

    /**
     * The object returned by getTargetFragment() must implement InUsedCardsListener, or attaching throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getTargetFragment() instanceof InUsedCardsFragment.InUsedCardsListener) {
            callback = (InUsedCardsListener) getTargetFragment();

        } else {
            throw new RuntimeException(context.toString() + "must Implement InUsedCardsInterface");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so the details click and onRefresh must not run after this.
        callback = null;
    }

}
