/*
 * Hosts the virtual card section of the home screen: a horizontal strip of three tabs above two
 * stacked containers, innerLayout for tab content (intro, my cards, create, redeem, OTP, the
 * created card) and innerLayout2 for a single card's details. Child screens call back through the
 * implemented interfaces, and those callbacks switch which container is visible and set
 * backTarget, the route the back arrow takes next. imgBackClick reads backTarget and
 * pendingRefresh to decide where back leads and whether My Cards is rebuilt. The tab strip and
 * showTabContent act only while the merchant flag in prefs is false.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.InnerTabItemModel;
import com.zalmevel.mblnepal.model.PelvaNixWithDetailsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard.CreatePelvaNixFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard.ViewPelvaNixFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.intro.VirtualCardIntroFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.MyCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixDetailsMainFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.redeem.RedeemFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import app.ui.innertabs.InnerTabAdapter;
import app.common.BaseFragment;
import app.cards.home.CardsHomeCallbacks;
import app.cards.home.CardsHomeListener;

import java.util.ArrayList;
import java.util.List;

public class VirtualCardsHomeFragment extends BaseFragment implements CreatePelvaNixFragment.CreatePelvaNixInterface, MyCardsFragment.MyCardsInterface, RedeemFragment.RedeemListener, PelvaNixDetailsMainFragment.DetailsListener, CardsHomeCallbacks {

    // ==========================================
    // 1. VIEW DECLARATIONS
    // ==========================================
    @BindView(R.id.innerLayout) public FrameLayout innerLayout;
    /**
     * Holds the details screen placed by onCardDetailsOpened; shown while innerLayout is hidden,
     * and hidden again on the way back to My Cards.
     */
    @BindView(R.id.innerLayout2) public FrameLayout innerLayout2;
    @BindView(R.id.imgBack) public ImageView imgBack;
    @BindView(R.id.tvMainTitle) public TextView tvMainTitle;
    @BindView(R.id.recyclerVirtualCardsTab) public RecyclerView recyclerVirtualCardsTab;
    public InnerTabAdapter adapter;
    public LinearLayoutManager layoutManager;
    public List<InnerTabItemModel> tabItems = new ArrayList<>();

    /**
     * Always this fragment; handed to the intro screen so it can report back through
     * CardsHomeCallbacks.
     */
    public CardsHomeCallbacks cardListener;
    /**
     * Route of the next back press, read by imgBackClick: backToMyCardsDetails,
     * backToMyCardsInstance, backToScanCards or backToCreateCards; any other non-null value makes
     * back do nothing.
     */
    public String backTarget;

    /**
     * The status of the list the selected card was opened from: "Unused", "Inuse" or "Used".
     */
    public String selectedCardStatus;

    /**
     * Card last opened in details, kept with selectedCardStatus so a back press from the load
     * money form can reopen the same details.
     */
    public PelvaNixWithDetailsModel selectedCard;
    /**
     * Set when the card list may be stale (card created, add clicked, cards changed); cleared and
     * acted on only by the backToMyCardsInstance branch of imgBackClick, which then reloads My
     * Cards.
     */
    public boolean pendingRefresh = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_virtual_cards_home, container, false);
        // Runs VirtualCardsHomeFragment_ViewBinding, so the bound fields are set from here on and
        // imgBack clicks reach imgBackClick.
        ButterKnife.bind(this, view);

        cardListener = (CardsHomeCallbacks) this;


        // Merchant sessions get no tab strip: tabItems stays empty and no adapter is set.
        if (!prefs.preferences.getBoolean("isMerchantLogged", false)) {
            // Cleared first because the list field outlives the view; if onCreateView runs again
            // on the same instance, the three items would otherwise be added a second time.
            tabItems.clear();
            String createShare = dbManager.getLanguages("createShare", "Create Card");
            InnerTabItemModel homeShare = new InnerTabItemModel(createShare, R.drawable.virtual_cards_create_card_primary, R.drawable.virtual_cards_create_card_grey, 0);


            String sCard = dbManager.getLanguages("myCards", "My Cards");
            InnerTabItemModel sCardShare = new InnerTabItemModel(sCard, R.drawable.virtual_cards_my_crards_primary, R.drawable.virtual_cards_my_crards_grey, 2);



            // Redeem takes a card's balance into the wallet (RedeemFragment).
            String redeem = dbManager.getLanguages("redeem", "Redeem");
            InnerTabItemModel redeemShare = new InnerTabItemModel(redeem, R.drawable.virtual_cards_redeem_primary, R.drawable.virtual_cards_redeem_grey, 1);

            // Strip order is create, my cards, redeem; the adapter is also given the list size,
            // here 3.
            tabItems.add(homeShare);
            tabItems.add(sCardShare);
            tabItems.add(redeemShare);

            layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            recyclerVirtualCardsTab.setLayoutManager(layoutManager);

            adapter = new InnerTabAdapter(getContext(), tabItems, tabItems.size(), new CardsHomeListener(this));
            recyclerVirtualCardsTab.setAdapter(adapter);

        }
        tvMainTitle.setText(dbManager.getLanguages("virtualCards", "Virtual Cards"));

        ((HomeActivity) HomeActivity.instance).onTabOpened();

        // A user who already has a card lands on My Cards, anyone else on the intro; both go into
        // innerLayout.
        if (userDetails.isPelvanixExists()) {
            showTabContent(1);
        }else {
                showIntroFragment();
        }

        return view;
    }

    @Override
    public void onCardsLoaded() {
        // Same as a fresh user: the intro replaces whatever innerLayout held.
        showIntroFragment();
    }

    @Override
    public void onCardsUpdated() {
        // Switches to the second container and arms back to return to the card list.
        imgBack.setVisibility(View.VISIBLE);
        innerLayout.setVisibility(View.GONE);
        innerLayout2.setVisibility(View.VISIBLE);
        backTarget = "backToMyCardsInstance";
    }

    @Override
    public void onCardsEmpty() {
        // Undoes the layout of onCardsUpdated: content container shown, details container and back
        // arrow hidden; backTarget is left unchanged.
        imgBack.setVisibility(View.GONE);
        innerLayout.setVisibility(View.VISIBLE);
        innerLayout2.setVisibility(View.GONE);
    }

    public final void showIntroFragment() {
        blinkView(innerLayout);
        // Uses the activity's fragment manager, not a child manager; the target fragment with
        // request code 101 lets the intro screen reach this host through getTargetFragment.
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction childFragmentTransaction = fragmentManager.beginTransaction();
        VirtualCardIntroFragment fragment = new VirtualCardIntroFragment(cardListener);
        fragment.setTargetFragment(this, 101);
        childFragmentTransaction.replace(R.id.innerLayout, fragment, null);
        childFragmentTransaction.commit();

    }

    // 0 opens the create card screen, 1 opens my cards
    // 2 opens redeem
    public final void showTabContent(int tabName) {
        // With the merchant flag set nothing happens for any tab number, and numbers other than 0,
        // 1 and 2 are ignored too.
        if (!prefs.preferences.getBoolean("isMerchantLogged", false)) {
            switch (tabName) {
                // Each case replaces innerLayout with a new instance, so any state the previous
                // screen held is dropped.
                case 1: {
                    blinkView(innerLayout);
                    FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                    FragmentTransaction childFragmentTransaction = fragmentManager.beginTransaction();
                    MyCardsFragment fragment = new MyCardsFragment();
                    fragment.setTargetFragment(this, 101);
                    childFragmentTransaction.replace(R.id.innerLayout, fragment, null);
                    childFragmentTransaction.commit();
                }
                break;
                case 0: {
                    blinkView(innerLayout);
                    FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                    FragmentTransaction childFragmentTransaction = fragmentManager.beginTransaction();
                    CreatePelvaNixFragment fragment = new CreatePelvaNixFragment();
                    fragment.setTargetFragment(this, 101);
                    childFragmentTransaction.replace(R.id.innerLayout, fragment, null);
                    childFragmentTransaction.commit();
                }
                break;
                case 2: {
                    blinkView(innerLayout);
                    FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                    FragmentTransaction childFragmentTransaction = fragmentManager.beginTransaction();
                    RedeemFragment fragment = new RedeemFragment();
                    fragment.setTargetFragment(this, 101);
                    childFragmentTransaction.replace(R.id.innerLayout, fragment, null);
                    childFragmentTransaction.commit();
                }
                break;
            }
        }
    }

    /**
     * Static entry point with the same guards as showTabContent.
     */
    public static void openTab(VirtualCardsHomeFragment fragment, int tabName) {
        fragment.showTabContent(tabName);
    }


    @Override
    public void onCreateConfirmed(String txnReferenceId, String amount) {
        // The strip is hidden so the OTP screen stands alone; the reference id is written with
        // commit, which stores it before returning, ahead of the OTP page opening.
        recyclerVirtualCardsTab.setVisibility(View.GONE);
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction childFragmentTransaction = fragmentManager.beginTransaction();

        prefs.editor.putString("TEMP_DETAILS_REFERENCE_ID", txnReferenceId);
        prefs.editor.commit();

        VerifyOtpFragment fragment = new VerifyOtpFragment(
                "otpPageCreatePelvaNix",
                txnReferenceId,
                dbManager.getLanguages("createShare", "Create Card"),
                new VerifyOtpFragment.OtpCallback() {
                    @Override
                    public void onSuccess() {
                        // From the new card's screen, back now leads to My Cards.
                        backTarget = "backToMyCardsInstance";
                        imgBack.setVisibility(View.VISIBLE);
                        
                        // Deduct balance from local user model
                        userDetails.setWalletBalance(userDetails.getWalletBalance() - Double.parseDouble(amount));
                        // the user now has a card, as the OTP page stored: the tab opens on My Cards next time
                        userDetails.setPelvanixExists(true);
                        // Example: balance 1500.0 and amount "500" leave 1000.0 saved here; an
                        // amount that is not a number makes parseDouble throw before the card flag
                        // is set or anything is saved.
                        saveUserDetails(userDetails);
                        
                        // Show ViewPelvaNixFragment for the newly created card
                        FragmentManager manager = requireActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        ViewPelvaNixFragment fragment = new ViewPelvaNixFragment();
                        transaction.replace(R.id.innerLayout, fragment, null);
                        transaction.commit();

                        
                        // Makes the next back to My Cards rebuild the list so the new card
                        // appears.
                        pendingRefresh = true;

                    }

                    @Override
                    public void onFailure2() { 
                    }
                }
        );
        
        // Tagged VerifyOtpFragment so it can be found by tag in the activity's fragment manager.
        childFragmentTransaction.replace(R.id.innerLayout, fragment, "VerifyOtpFragment");
        childFragmentTransaction.commit();
    }

    /**
     * The unused tab changed its list (recall, archive): the next back to My Cards rebuilds it.
     */
    @Override
    public void onCardsChanged() {
        pendingRefresh = true;
    }

    /**
     * The last card is gone, so the intro is shown again.
     */
    @Override
    public void onCardListLoaded() {
        onCardsLoaded();
    }

    /**
     * The details screen swapped its tabs for the load money form: back returns to the details.
     */
    @Override
    public void onShowLoadMoney() {
        imgBack.setVisibility(View.VISIBLE);
        backTarget = "backToMyCardsDetails";
    }

    /**
     * The load money form on the details screen is closed again: back returns to the list.
     */
    @Override
    public void onHideLoadMoney() {
        imgBack.setVisibility(View.VISIBLE);
        backTarget = "backToMyCardsInstance";
    }

    // also called as showLayout
    public void showLayout(View view) {
        blinkView(view);
    }

    @Override
    public void onAddCardClicked() {
        backTarget = "backToMyCardsInstance";
        imgBack.setVisibility(View.VISIBLE);
        pendingRefresh = true; // Set to true so that when we come back, it refreshes
        showTabContent(0);     // Shows CreatePelvaNixFragment
    }

    @Override
    public void onRedeemSuccess() {
        // Only the strip is hidden; backTarget and the back arrow are not changed here.
        recyclerVirtualCardsTab.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // A refresh acts as a back press, so its effect depends on backTarget; with
        // backToMyCardsInstance, My Cards is reloaded only if pendingRefresh is set.
        imgBackClick();
    }

    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        hideKeyboard(imgBack);

        int type;
        // backTarget must be set before this runs, since a switch on a null String throws
        // NullPointerException; the string is mapped to a number that picks the branch, and
        // unknown strings map to -1, which matches no case.
        switch (backTarget) {
            case "backToMyCardsDetails":
                type = 3;
                break;
            case "backToMyCardsInstance":
                type = 2;
                break;
            case "backToScanCards":
                type = 1;
                break;
            case "backToCreateCards":
                type = 0;
                break;
            default:
                type = -1;
                break;
        }
        switch (type) {
            case 3: // back from card details
                backTarget = "backToMyCardsInstance";
                // Reopens details from the saved card and status, which places a new details
                // screen in innerLayout2 and so closes the load money form; the next back then
                // goes to My Cards.
                onCardDetailsOpened(selectedCard, selectedCardStatus);
                break;


            case 2: // back to my cards
                try {
                    // Clears the details container's views directly, without a fragment
                    // transaction; an exception is only logged and the rest of the branch still
                    // runs.
                    this.innerLayout2.removeAllViewsInLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                innerLayout.setVisibility(View.VISIBLE);
                // My Cards is rebuilt only when something changed; otherwise the list already in
                // innerLayout is shown as it was.
                if(pendingRefresh){
                    pendingRefresh = false;
                    showTabContent(1);
                }
                innerLayout2.setVisibility(View.GONE);
                recyclerVirtualCardsTab.setVisibility(View.VISIBLE);
                imgBack.setVisibility(View.GONE);

                break;

            case 1: // back from scan cards
                // Back from scan cards or create card hides the content container and arrow, then
                // reloads My Cards here or the create screen below.
                innerLayout.setVisibility(View.GONE);
                imgBack.setVisibility(View.GONE);

                showTabContent(1);

                break;
            case 0: // back from create card
                innerLayout.setVisibility(View.GONE);
                imgBack.setVisibility(View.GONE);
                showTabContent(0);
                break;

        }
    }


    @Override
    public void onCardDetailsOpened(PelvaNixWithDetailsModel gift, String status) {
        // Back from details goes to the card list; onShowLoadMoney later overrides this while the
        // form is open.
        backTarget = "backToMyCardsInstance";

        imgBack.setVisibility(View.VISIBLE);
        innerLayout2.setVisibility(View.VISIBLE);
        innerLayout.setVisibility(View.GONE);
        recyclerVirtualCardsTab.setVisibility(View.GONE);


        selectedCard = gift;
        // The status is the list's the card was opened from: "Unused", "Inuse" or "Used".
        selectedCardStatus =  status;

        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The details screen gets the card and the list status, with target request code 101 like
        // the other child screens.
        Fragment scanAndPayFragment2 = new PelvaNixDetailsMainFragment(gift, selectedCardStatus);
        scanAndPayFragment2.setTargetFragment(this, 101);
        fragmentTransaction.replace(R.id.innerLayout2, scanAndPayFragment2, null);
        fragmentTransaction.commit();

    }


}
