/*
 * Hosts a two-tab pager for one card, with Details first and transactions second, and hands both
 * child fragments the card model it was built with. Its pager, tabs and innerLayoutLoad are public
 * so the details tab, through CardDetailsListener, can hide the tabs and show the load form in
 * innerLayoutLoad. The target fragment is bound as its DetailsListener in onAttach, which Android
 * runs before onCreateView, and is unbound in onDetach.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zalmevel.mblnepal.model.PelvaNixWithDetailsModel;

import app.common.BaseFragment;
import app.cards.details.CardDetailsListener;
import app.ui.tabs.FragmentTabAdapter;

public class PelvaNixDetailsMainFragment extends BaseFragment {

  @BindView(com.zalmevel.mblnepal.R.id.viewPager)
  public ViewPager viewPager;
  @BindView(com.zalmevel.mblnepal.R.id.slidingTabs)
  public TabLayout slidingTabs;
  @BindView(com.zalmevel.mblnepal.R.id.innerLayoutLoad)
  public FrameLayout innerLayoutLoad;

  public PelvaNixWithDetailsModel cardModel;
  public String cardStatus;
  /**
   * Holds the transactions tab title, filled in onCreateView from languageHelper.
   */
  public String[] tabTitles = new String[1];

  public DetailsListener listener;

  public PelvaNixDetailsMainFragment(PelvaNixWithDetailsModel cardModel, String cardStatus) {
    this.cardModel = cardModel;
    this.cardStatus = cardStatus;
  }

  public interface DetailsListener {
    void onShowLoadMoney();
    void onHideLoadMoney();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(com.zalmevel.mblnepal.R.layout.fragment_pelvanix_details_main, container, false);
    ButterKnife.bind(this, view);
    tabTitles[0] = languageHelper.getLanguages("transactions", "Transactions");
    // The tabs are linked before the adapter exists; TabLayout follows the pager's adapter change,
    // so the tabs appear once setAdapter runs below.
    slidingTabs.setupWithViewPager(viewPager);
    slidingTabs.setTabRippleColor(null);

    FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());

    // CardDetailsListener carries this fragment and the adapter into the details tab, which is how
    // that tab reaches mainFragment's views.
    PelvaNixDetailsFragment detailsFragment = new PelvaNixDetailsFragment(cardModel, cardStatus, new CardDetailsListener(this, adapter));
    PelvaNixTransactionsFragment transactionsFragment = new PelvaNixTransactionsFragment(cardModel);
    // The card face with its actions comes first, the transactions second.
    adapter.fragments.add(detailsFragment);
    // fragments and titles are parallel lists, so each title is added right after its fragment.
    adapter.titles.add(languageHelper.getLanguages("details", "Details"));
    adapter.fragments.add(transactionsFragment);
    adapter.titles.add(tabTitles[0]);

    viewPager.setAdapter(adapter);

    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The object returned by getTargetFragment() must implement DetailsListener, or attaching fails with a
    // RuntimeException.
    if(getTargetFragment() instanceof DetailsListener) {
      listener = (DetailsListener) getTargetFragment();
    } else {
      throw new RuntimeException(context.toString() + "must Implement PelvaNixDetailsMainInterface");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }
}
