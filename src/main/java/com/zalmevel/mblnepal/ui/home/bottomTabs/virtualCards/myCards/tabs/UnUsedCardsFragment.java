/*
 * Shows the user's unused virtual cards in a swipeable pager, together with the balance, the owner
 * the card is linked to, and the recall or archive action for the card on screen. setupCards
 * parses the card list cached as JSON under "unusedRemiCards" and builds a new CardAdapter. It
 * also registers a page callback that keeps currentPosition, currentCard, the balance text and
 * HomeActivity.selectedCardNumber in step with the visible page. onCreateView localizes the labels
 * and shows the cached cards at once, then calls loadCards 400 ms later to request "Unused" cards
 * from the server, whose reply goes to UnUsedCardsDetailsCallback. Outside handlers reach the
 * fragment through the static instance and the static helpers, and call onRefresh after a card
 * leaves the list or loadMoney after a top-up.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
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
import app.ui.virtualcards.mycards.handlers.CardTouchListener;
import app.ui.virtualcards.mycards.handlers.UnUsedCardsDetailsCallback;
import app.cards.flip.CardAdapter;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Outside handlers use the CardActionListener methods to update the screen, while host events go
 * out through listener, which onAttach takes from the target fragment.
 */
public class UnUsedCardsFragment extends BaseFragment implements CardActionListener {
    @BindView(R.id.viewPager)
    public CardSliderViewPager viewPager;
    @BindView(R.id.clNoCards)
    public ConstraintLayout clNoCards;
    @BindView(R.id.llUnUsedCardsMenu)
    public LinearLayout llUnUsedCardsMenu;
    @BindView(R.id.tvAvailableBalanceHint)
    public TextView tvAvailableBalanceHint;
    @BindView(R.id.tvAvailableBalance)
    public TextView tvAvailableBalance;
    @BindView(R.id.tvRecall)
    public TextView tvRecall;
    @BindView(R.id.tvShare)
    public TextView tvShare;

    @BindView(R.id.flCardBack)
    public FrameLayout flCardBack;
    @BindView(R.id.flCardFront)
    public FrameLayout flCardFront;
    @BindView(R.id.tvNoCardsHint)
    public TextView tvNoCardsHint;
    @BindView(R.id.tvPelvaNixValidity)
    public TextView tvPelvaNixValidity;
    @BindView(R.id.tvPelvaNixNumber)
    public TextView tvPelvaNixNumber;
    @BindView(R.id.tvPelvaNixName)
    public TextView tvPelvaNixName;
    @BindView(R.id.tvPelvaNixCVV)
    public TextView tvPelvaNixCVV;
    @BindView(R.id.tvPelvaNixHInt1)
    public TextView tvPelvaNixHInt1;
    @BindView(R.id.tvPelvaNixHInt2)
    public TextView tvPelvaNixHInt2;
    @BindView(R.id.imgPelvaNixQR)
    public ImageView imgPelvaNixQR;
    @BindView(R.id.imdSwipeUp)
    public ImageView imdSwipeUp;
    @BindView(R.id.llRecall)
    public LinearLayout llRecall;
    @BindView(R.id.llArchive)
    public LinearLayout llArchive;
    @BindView(R.id.llOptions)
    public LinearLayout llOptions;
    @BindView(R.id.tvPelvanixLinkedHint)
    public TextView tvPelvanixLinkedHint;
    @BindView(R.id.tvPelvanixLinkedValue)
    public TextView tvPelvanixLinkedValue;
    @BindView(R.id.llScrollUp)
    public LinearLayout llScrollUp;
    @BindView(R.id.llSubMain)
    public LinearLayout llSubMain;

    @BindView(R.id.tvSwipeUp)
    public TextView tvSwipeUp;
    @BindView(R.id.tvTransactions)
    public TextView tvTransactions;
    @BindView(R.id.tvArchive)
    public TextView tvArchive;
    @BindView(R.id.tvLoadMoney)
    public TextView tvLoadMoney;

    /**
     * Set in onCreateView to the fragment whose view was created most recently; nothing in this
     * class clears it.
     */
    public static CardActionListener instance;

    /**
     * Created in onCreateView and used only for the delayed loadCards; onDestroy drops whatever is
     * still pending on it.
     */
    public Handler handler;
    /**
     * Parsed from the cached JSON by setupCards; onRefresh removes entries from its data list
     * before telling cardAdapter that the data changed.
     */
    public RemicardsDetailsPojo cardsDetails;
    /**
     * Index of the page the pager shows: setupCards resets it to 0, onPageSelected copies the
     * pager's position, and onRefresh moves it back one after a removal.
     */
    public int currentPosition;
    /**
     * The card at currentPosition; the binding class's recall, archive, share, load-money and
     * history handlers all read it at click time.
     */
    public PelvaNixWithDetailsModel currentCard;
    public UnUsedCardsListener listener;
    /**
     * Holds the last callback registered on the pager so setupCards can unregister it; without
     * this every rebuild would add one more callback and each page change would run all of them.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unused_cards, container, false);
        // Must run before any bound field is used, since the view fields stay null until
        // UnUsedCardsFragment_ViewBinding assigns them.
        ButterKnife.bind(this, view);

        instance = this;

        // Shows the cached cards straight away; false keeps llUnUsedCardsMenu hidden.
        setupCards(false);

        // Each label is looked up by key in the language table, with the English text as the
        // fallback.
        tvSwipeUp.setText(dbManager.getLanguages("swipeUpDetailsHint", "Swipe Up for details"));
        tvPelvanixLinkedHint.setText(dbManager.getLanguages("cardLinkedTo", "Card Linked to"));
        tvAvailableBalanceHint.setText(dbManager.getLanguages("availableBalance", "Available Balance"));
        tvLoadMoney.setText(dbManager.getLanguages("loadMoney", "Load Money"));
        tvRecall.setText(dbManager.getLanguages("recall", "Recall"));
        tvArchive.setText(dbManager.getLanguages("archive", "Archive"));
        tvTransactions.setText(dbManager.getLanguages("transactions", "Transactions"));
        tvShare.setText(dbManager.getLanguages("share", "Share"));
        tvNoCardsHint.setText(dbManager.getLanguages("noUnUsedCards", "No Unused Cards in your account."));

        // Only assigned here, so before onCreateView runs the field is null.
        handler = new Handler();
        //implement scrolling listener to hide and display the cards detail

        llSubMain.setOnTouchListener(new CardTouchListener(this));

        Animation swipeUismation = AnimationUtils.loadAnimation(getContext(), R.anim.up_down);
        imdSwipeUp.startAnimation(swipeUismation);

        // The server fetch starts 400 ms after the view is built, on the main thread; onDestroy
        // cancels it if the fragment is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCards();
            }
        }, 400);
        return view;
    }

    private void loadCards() {
        // fetch cards only when a connection is available, otherwise fall back to the cached ones
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // While HomeActivity reports a request in progress, nothing is fetched and the cached
            // cards stay on screen.
            if (!HomeActivity.isRequestRunning) {
                loader.show(false);
                ((HomeActivity) HomeActivity.instance).prepareRequest();
                // The access token comes from preferences, or an empty string if none is stored;
                // "Unused" selects the card kind, and the callback gets this fragment to update
                // it.
                apiService.fetchAllRemiCards(prefs.preferences.getString("userAccessToken", ""), "Unused").enqueue(new UnUsedCardsDetailsCallback(this));
            }
        } else {
            // When offline, the error is shown and the pager is rebuilt from the cached list.
            showInternetError();
            setupCards(false);
        }
    }

    @Override
    public void onRefresh() {
        // Drops the current card from the shared list, so cardsDetails must be loaded and
        // currentPosition must be a valid index.
        cardsDetails.getData().remove(currentPosition);
        // notify the adapter that its data changed
        cardAdapter.notifyDataSetChanged();
        if (cardsDetails.getData().size() > 0) {
            // Steps back one page unless already on the first. With 3 cards at position 2, removal
            // leaves 2 cards at position 1. At position 0 it stays 0 and shows the card that was
            // second.
            if (currentPosition > 0) {
                currentPosition = currentPosition - 1;
            }
            viewPager.setCurrentItem(currentPosition);
        } else {
            clNoCards.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            llUnUsedCardsMenu.setVisibility(View.GONE);
        }
        // Checked again because the branch above may have emptied the screen; the card at the
        // adjusted position then becomes current.
        if (cardsDetails.getData().size() > 0) {
            currentCard = cardsDetails.getData().get(currentPosition);
            tvAvailableBalance.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.formatAmount(currentCard.getCurrentBalance() + ""));
            // An owner for which isNumeric holds gets a leading plus, so "12345" is shown as
            // "+12345"; any other owner is shown unchanged.
            if (isNumeric(currentCard.getCardOwner())) {
                tvPelvanixLinkedValue.setText(new StringBuilder().append("+").append(currentCard.getCardOwner()).toString());
            } else {
                tvPelvanixLinkedValue.setText(currentCard.getCardOwner());
            }
            // Spaces are stripped before the number is published, so "1234 5678" becomes
            // "12345678".
            HomeActivity.selectedCardNumber = (currentCard.getCardNumber() + "").toString().replaceAll(" ", "");
        }
        // The host is told after every removal, whether or not any cards remain.
        listener.onCardsChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Removes the pending loadCards; if onCreateView never ran, handler is null and the
            // exception is caught and printed.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the pager from the cached JSON and resets it to the first card. With isRefresh
     * false the menu is hidden, and with true its visibility is left as it was.
     */
    public final void setupCards(boolean isRefresh) {
        try {
            Gson jsonConverter = new Gson();
            String unused = prefs.preferences.getString("unusedRemiCards", "");
            // A stored value of five characters or fewer, including a missing key, is treated as
            // having no cards.
            if (unused.length() > 5) {
                cardsDetails = jsonConverter.fromJson(unused, RemicardsDetailsPojo.class);
                if (cardsDetails.getData().size() > 0) {
                    // A new adapter is made on each call, using an empty CardListener.
                    cardAdapter = new CardAdapter(getContext(), cardsDetails.getData(), new CardAdapter.CardListener() {
                    });
                    clNoCards.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);

                    if (!isRefresh)
                        llUnUsedCardsMenu.setVisibility(View.GONE);

                    viewPager.setAdapter(cardAdapter);
                    currentPosition = 0;
                    currentCard = cardsDetails.getData().get(currentPosition);
                    // the card shown first is the selected one, as a page change records it
                    HomeActivity.selectedCardNumber = (currentCard.getCardNumber() + "").replaceAll(" ", "");
                    tvAvailableBalance.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.formatAmount(currentCard.getCurrentBalance() + ""));
                    if (isNumeric(currentCard.getCardOwner())) {
                        tvPelvanixLinkedValue.setText("+" + currentCard.getCardOwner());
                    } else {
                        tvPelvanixLinkedValue.setText(currentCard.getCardOwner());
                    }
                    // A positive balance offers Recall and a zero or negative one offers Archive.
                    // For example, 0.0 shows only Archive, and the two are never shown together
                    // here.
                    if (currentCard.getCurrentBalance() > 0.0) {

                        llRecall.setVisibility(View.VISIBLE);
                        llArchive.setVisibility(View.GONE);
                    } else {
                        llRecall.setVisibility(View.GONE);
                        llArchive.setVisibility(View.VISIBLE);
                    }

                } else {
                    clNoCards.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    llUnUsedCardsMenu.setVisibility(View.GONE);
                }
            } else {
                clNoCards.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                llUnUsedCardsMenu.setVisibility(View.GONE);
            }

            // Runs on each page change and repeats the first-card setup for the selected page. It
            // also shows llOptions, which setupCards itself never shows.
            ViewPager2.OnPageChangeCallback pccl = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    // Reads cardsDetails at call time, so the position must index the list the
                    // adapter was built from.
                    currentCard = cardsDetails.getData().get(position);
                    tvAvailableBalance.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.formatAmount(currentCard.getCurrentBalance() + ""));
                    if (isNumeric(currentCard.getCardOwner())) {
                        tvPelvanixLinkedValue.setText(new StringBuilder().append("+").append(currentCard.getCardOwner()).toString());
                    } else {
                        tvPelvanixLinkedValue.setText(currentCard.getCardOwner());
                    }
                    HomeActivity.selectedCardNumber = (currentCard.getCardNumber() + "").toString().replaceAll(" ", "");
                    if (currentCard.getCurrentBalance() > 0.0) {
                        llRecall.setVisibility(View.VISIBLE);
                        llArchive.setVisibility(View.GONE);
                    } else {
                        llRecall.setVisibility(View.GONE);
                        llArchive.setVisibility(View.VISIBLE);
                    }
                    llOptions.setVisibility(View.VISIBLE);
                }
            };
            // register the page change callback on the pager, replacing the one set up before
            if (pageChangeCallback != null)
                viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            pageChangeCallback = pccl;
            viewPager.registerOnPageChangeCallback(pccl);
        } catch (Exception e) {
            e.printStackTrace();
            llUnUsedCardsMenu.setVisibility(View.GONE);
        }
    }

    /**
     * The amount argument is not read: the balance text comes from currentCard. Recall is always
     * shown and Archive hidden, just as setupCards does for a positive balance.
     */
    @Override
    public void loadMoney(String amount) {
        // notify the adapter that its data changed
        cardAdapter.notifyDataSetChanged();
        tvAvailableBalance.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.formatAmount(currentCard.getCurrentBalance() + ""));
        if (isNumeric(currentCard.getCardOwner())) {
            tvPelvanixLinkedValue.setText(new StringBuilder().append("+").append(currentCard.getCardOwner()).toString());
        } else {
            tvPelvanixLinkedValue.setText(currentCard.getCardOwner());
        }
        llRecall.setVisibility(View.VISIBLE);
        llArchive.setVisibility(View.GONE);
        // Republishes the current card's number with its spaces removed, as onPageSelected does.
        HomeActivity.selectedCardNumber = (currentCard.getCardNumber() + "").toString().replaceAll(" ", "");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener must come from getTargetFragment(), not from the context passed in. Otherwise this throws,
        // naming the context.
        if (getTargetFragment() instanceof UnUsedCardsFragment.UnUsedCardsListener) {
            this.listener = (UnUsedCardsFragment.UnUsedCardsListener) getTargetFragment();
            return;
        }
        throw new RuntimeException(context + "must Implement UnUsedCardsInterface");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the host once detached.
        this.listener = null;
    }

    /**
     * Callbacks the host fragment implements. Of these, onCardsChanged is called here, and
     * onLoadMoneyOpened and onCardHistoryRequested are called by the binding's click handlers.
     */
    public interface UnUsedCardsListener {
        void onLoadMoneyOpened();

        void onRecallRequested();

        void onCardsChanged();

        void onCardShared();

        /**
         * cardType tells the host which list the card came from; the binding passes "Unused".
         */
        void onCardHistoryRequested(PelvaNixWithDetailsModel cardWithDetailsModel , String cardType);

        /** The last card was archived; the user has no card left. */
        void onCardRemoved();

        /** Money was loaded onto the current card and the load form is done. */
        void onBalanceUpdated();
    }

    /**
     * Shares the card images saved in the cache folder "pelvanix" through a FileProvider whose
     * authority is the package name plus ".provider". The front image is always attached and the
     * back only when isCompressed is true. getUriForFile throws if the path is not covered by the
     * provider's configured paths.
     */
    public static void shareCardImages(UnUsedCardsFragment fragment, boolean isCompressed) {
        File imagePath = new File(fragment.requireActivity().getCacheDir(), "pelvanix");
        File imagePathOne = new File(imagePath, "pelvanix.png");
        File imagePathTwo = new File(imagePath, "pelvanixBack.png");
        ArrayList<Uri> uris = new ArrayList<>();
        Uri contentUriOne = FileProvider.getUriForFile(fragment.requireActivity(), fragment.requireActivity().getPackageName() + ".provider", imagePathOne);
        Uri contentUriTwo = FileProvider.getUriForFile(fragment.requireActivity(), fragment.requireActivity().getPackageName() + ".provider", imagePathTwo);
        uris.add(contentUriOne);
        if (isCompressed)
            uris.add(contentUriTwo);

        if (contentUriOne != null && contentUriTwo != null) {
            // ACTION_SEND_MULTIPLE with type image/png carries the URI list in EXTRA_STREAM and
            // empty text.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "");
            shareIntent.setType("image/png");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            fragment.startActivity(shareIntent);
        } else {
            Log.e("Share Image", "Image_Share: ");
        }
    }

    /**
     * Static entry point so outside handlers can run the private server fetch.
     */
    public static void loadCards(UnUsedCardsFragment fragment) {
        fragment.loadCards();
    }

    /**
     * isShareRefresh is passed on as isRefresh, so true leaves the menu's visibility as it was.
     */
    public static void refreshCards(UnUsedCardsFragment fragment, boolean isShareRefresh) {
        fragment.setupCards(isShareRefresh);
    }

    /**
     * Writes the bitmap as a PNG at full quality under the cache's "pelvanix" path, creating the
     * folder if needed. IO errors are only logged.
     */
    public final void saveBitmap(Bitmap imageBitmap, String imageName) {
        try {
            File imagePath = new File(requireActivity().getCacheDir(), "pelvanix");
            // mkdirs does nothing if the folder already exists and returns false without throwing,
            // so the write below runs either way.
            imagePath.mkdirs();
            FileOutputStream fos = new FileOutputStream(imagePath + imageName);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced on each successful setupCards; onRefresh and loadMoney only call
     * notifyDataSetChanged on it.
     */
    public CardAdapter cardAdapter;
    public float touchStartX, touchStartY, touchMoveX, touchMoveY, touchEndX, touchEndY;
    // Where and when the last touch on the card area went down and up (set by CardTouchListener).
    public float touchDownX, touchDownY, touchUpX, touchUpY;
    public long touchDownTime, touchUpTime;
}
