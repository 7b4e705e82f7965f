/*
 * Shows the user's cards under three tabs (Unused, In Use and Used) and passes events from the tab
 * lists up to a host fragment. onCreateView sets the texts and installs a pager with swiping
 * turned off whose three pages are all MyCardsPageFragment. showTab puts the real list for a tab
 * into innerLayoutCards. Each list gets this fragment as its target, and each of its callbacks is
 * forwarded to a MyCardsInterface method on the host. onAttach takes the host from this fragment's
 * own target fragment and onDetach clears it, so the host must be set as target before this
 * fragment attaches.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zalmevel.mblnepal.R;
import app.common.BaseFragment;
import com.zalmevel.mblnepal.model.PelvaNixWithDetailsModel;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.InUsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UsedCardsFragment;
import com.zalmevel.mblnepal.utils.utilities.CustomViewPager;
import app.cards.mine.MyCardsPageFragment;
import app.cards.mine.MyCardsTabProvider;

public class MyCardsFragment extends BaseFragment implements InUsedCardsFragment.InUsedCardsListener, UsedCardsFragment.UsedCardsListener, UnUsedCardsFragment.UnUsedCardsListener {

    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;

    @BindView(R.id.tabLayout)
    public SmartTabLayout tabLayout;

    @BindView(R.id.tvAddCard)
    public TextView tvAddCard;

    @BindView(R.id.tvHintAdd)
    public TextView tvHintAdd;

    /**
     * Host callbacks, set in onAttach and null after onDetach, so every forwarding method below
     * assumes the fragment is attached.
     */
    public MyCardsInterface listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_cards, container, false);
        ButterKnife.bind(this, view);

        tvAddCard.setText(languageManager.getLanguages("newPelvanixHeader", "New Card"));
        tvHintAdd.setText(languageManager.getLanguages("newPelvanixCaption", "Create your next Pelvanix, either for you or for your beloved ones as a gift."));

        FragmentPagerItems pages = FragmentPagerItems.with(requireContext())
                .add(languageManager.getLanguages("unUsed", "Unused"), MyCardsPageFragment.class)
                .add(languageManager.getLanguages("inUse", "In Use"), MyCardsPageFragment.class)
                .add(languageManager.getLanguages("used", "Used"), MyCardsPageFragment.class)
                .create();

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // With swiping off, the tab only changes through taps, which go to MyCardsTabProvider.
        viewPager.setPagingEnabled(false);
        // Puts the Unused list in place before any tab is tapped, matching the pager's first page.
        showTab(0);
        tabLayout.setOnTabClickListener(new MyCardsTabProvider(this));
        tabLayout.setViewPager(viewPager);
        return view;
    }

    /**
     * Replaces the content of innerLayoutCards with a new list: index 0 is Unused, 1 is In Use and
     * 2 is Used. Any other index leaves frag null, and setTargetFragment then throws
     * NullPointerException. A fresh instance is made on every call, so a list keeps no state
     * across tab switches.
     */
    public final void showTab(int index) {
        // The activity's fragment manager holds the list rather than getChildFragmentManager, so
        // innerLayoutCards must be reachable in the activity's view hierarchy when the transaction
        // runs.
        FragmentTransaction tran = requireActivity().getSupportFragmentManager().beginTransaction();
        Fragment frag = null;
        switch (index) {
            case 0:
                frag = new UnUsedCardsFragment();
                break;
            case 1:
                frag = new InUsedCardsFragment();
                break;
            case 2:
                frag = new UsedCardsFragment();
                break;
        }
        // The list reaches this fragment through getTargetFragment, with 105 as the request code.
        frag.setTargetFragment(this, 105);
        tran.replace(R.id.innerLayoutCards, frag, null);
        // commit schedules the replacement, so it does not happen before this method returns.
        tran.commit();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is the target fragment, not the activity; attaching under any other parent
        // fails at once.
        if (!(getTargetFragment() instanceof MyCardsInterface)) {
            throw new RuntimeException(context.toString() + "must Implement MyCardsInterface");
        }

        listener = (MyCardsInterface) getTargetFragment();
    }

    @Override
    public void onCardsChanged() {
        listener.onCardsChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * The list callbacks and the host methods have different names, so this routing alone decides
     * the host call: a balance update becomes onCardsEmpty.
     */
    @Override
    public void onBalanceUpdated() {
        listener.onCardsEmpty();
    }

    @Override
    public void onCardsUpdated() {
        listener.onRefresh();
    }

    @Override
    public void onCardDetailsRequested(PelvaNixWithDetailsModel cardModel, String filter) {
        listener.onCardDetailsOpened(cardModel, filter);
    }

    /**
     * A removed card becomes onCardListLoaded on the host.
     */
    @Override
    public void onCardRemoved() {
        listener.onCardListLoaded();
    }

    /**
     * The unused tab put the load money form into the home's second container.
     */
    @Override
    public void onLoadMoneyOpened() {
        listener.onCardsUpdated();
    }

    /**
     * A recall request reaches the same host method as onCardsChanged above.
     */
    @Override
    public void onRecallRequested() {
        listener.onCardsChanged();
    }

    @Override
    public void onCardShared() {
    }

    /**
     * History requests go to the same host method as detail requests, with cardType passed in the
     * filter slot.
     */
    @Override
    public void onCardHistoryRequested(PelvaNixWithDetailsModel cardModel, String cardType) {
        listener.onCardDetailsOpened(cardModel, cardType);
    }

    /**
     * The host contract. onAddCardClicked is called from the add-card click wired in
     * MyCardsFragment_ViewBinding, and the other methods are called from the forwarding methods
     * above.
     */
    public interface MyCardsInterface {
        void onAddCardClicked();

        void onRefresh();

        void onCardsChanged();

        void onCardsUpdated();

        void onCardsEmpty();

        void onCardListLoaded();

        void onCardDetailsOpened(PelvaNixWithDetailsModel cardModel, String filter);
    }
}
