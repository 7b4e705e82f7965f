/*
 * Hosts the wallet top-up screen for one account inside a bottom sheet. The account arrives either
 * through the one-argument constructor or, when the framework rebuilt the sheet through the empty
 * constructor, from the saved arguments. onCreateView resolves the account first and starts a
 * layout transition on viewGroup. It then adds the top-up fragment to containerBottom with slide
 * animations and passes the account on as an argument.
 */
package com.zalmevel.mblnepal.ui.home.common.mobileSearch;

import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.doTopUp.SendMoneyWalletTopUpFragment;

import app.common.SessionFragment;
import app.home.walletTopUp.WalletTopUpListener;

public class WalletTopUpBottomSheetFragment extends SessionFragment {
    @BindView(R.id.viewGroup)
    public LinearLayout viewGroup;
    @BindView(R.id.containerBottom)
    public FrameLayout containerBottom;

    /**
     * This may be null after the empty constructor is used. onCreateView fills it from the
     * arguments before anything reads it.
     */
    public RecentWalletUsersPojo.DataBean accountDetails;

    /**
     * The account is kept in a field and in this fragment's arguments, and handed to the
     * top-up fragment as an argument in onCreateView.
     */
    public WalletTopUpBottomSheetFragment(RecentWalletUsersPojo.DataBean accountDetails) {
        this.accountDetails = accountDetails;
        Bundle args = new Bundle();
        args.putSerializable("intentAccountDetails", accountDetails);
        setArguments(args);
    }

    /**
     * The framework calls this constructor when it rebuilds the fragment. In that case only the
     * arguments set by the other constructor survive, which is why onCreateView reads them back.
     */
    public WalletTopUpBottomSheetFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallet_top_up_bottomsheet, container, false);
        ButterKnife.bind(this, rootView);
        // The arguments are read only when the field is empty, so an account passed to the
        // constructor is used directly. If neither source holds one, null is passed on to the
        // child screen.
        if (accountDetails == null && getArguments() != null) {
            accountDetails = (RecentWalletUsersPojo.DataBean) getArguments().getSerializable("intentAccountDetails");
        }

        // Layout changes inside viewGroup on the next frame are animated, including the container
        // gaining the child screen.
        TransitionManager.beginDelayedTransition(viewGroup);

        // The top-up fragment is committed on this sheet's child fragment manager, so the sheet
        // owns it.
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragment = new SendMoneyWalletTopUpFragment(new WalletTopUpListener(this), true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentAccountDetails", accountDetails);
        fragment.setArguments(bundle);
        // The four animations apply, in order, to enter, exit, pop-enter and pop-exit.
        fragmentTransaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);
        // add places the screen into containerBottom without removing anything already in it.
        fragmentTransaction.add(R.id.containerBottom, fragment, null);
        fragmentTransaction.commit();

        return rootView;
    }



}
