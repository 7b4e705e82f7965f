/*
 * Hosts a two-step send-to-wallet flow inside one bottom-sheet container. On creation, the contact
 * picker is placed in containerBottom. When a contact is chosen, onContactSelected swaps in the
 * amount-entry screen, shows the back arrow and sets currentScreenTag. The binding class reads
 * that tag to know that back should return to the picker. The child screens call back through the
 * two listener interfaces: onProceed hides the back arrow, and onCancel closes the whole sheet.
 */
package com.zalmevel.mblnepal.ui.home.common.mobileSearch;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.addNew.SendMoneyWalletAddNewContactFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.sendMoneyToWallet.SendMoneyWalletEnterAmountFragment;

import app.common.SessionFragment;

public class SendMoneyUsingMobileBottomSheetFragment extends SessionFragment implements SendMoneyWalletAddNewContactFragment.ContactSelectListener, SendMoneyWalletEnterAmountFragment.AmountEntryListener {
    /**
     * Shared with the binding's back handler. It is "backToContactsListHome" while the amount
     * screen is shown, and "" otherwise; the back handler acts on nothing else.
     */
    public String currentScreenTag = "";

    @BindView(R.id.imgBack)
    public ImageView imgBack;

    @BindView(R.id.containerBottom)
    public FrameLayout containerBottom;


    /**
     * This is also called from the back handler. replace removes whatever screen is in
     * containerBottom, so going back always leaves a fresh picker rather than a stacked one.
     */
    public final void showAddNewContactFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment = new SendMoneyWalletAddNewContactFragment(this);
        fragmentTransaction.replace(R.id.containerBottom, fragment, null);
        fragmentTransaction.commit();
    }

    /**
     * Hides the back arrow. Its visibility is the only thing that tells the user whether back
     * navigation is offered.
     */
    @Override
    public void onProceed() {
        imgBack.setVisibility(View.GONE);
    }

    /**
     * Cancelling from either child screen closes the whole sheet, not just the child screen.
     */
    @Override
    public void onCancel() {
        dismiss();
    }

    /**
     * Receives the picked contact from the picker and moves the flow on to amount entry for that
     * account.
     */
    @Override
    public void onContactSelected(RecentWalletUsersPojo.DataBean accountDetails) {
        imgBack.setVisibility(View.VISIBLE);
        currentScreenTag = "backToContactsListHome";

        //Hide the container and show it again right after
        containerBottom.setVisibility(View.GONE);
        // The Handler is created without a looper argument, so it posts to the current thread's
        // looper. Here that is the UI thread running this callback.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                containerBottom.setVisibility(View.VISIBLE);
            }
        };
        // The container is made visible again 1 ms later, after this callback and the replace
        // commit below have been queued, so the old screen is not seen while the new one swaps in.
        handler.postDelayed(runnable, 1);

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment = new SendMoneyWalletEnterAmountFragment(this, true);

        Bundle bundle = new Bundle();
        // The amount screen receives the account under the "intentAccountDetails" argument key,
        // which is the key the top-up sheet also uses.
        bundle.putSerializable("intentAccountDetails", accountDetails);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.containerBottom, fragment, null);
        fragmentTransaction.commit();
    }

    public SendMoneyUsingMobileBottomSheetFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_send_money_using_mobile_bottomsheet, container, false);
        ButterKnife.bind(this, rootView);

        // The picker is shown as soon as the view exists, so a newly created sheet always starts
        // at the contact step.
        showAddNewContactFragment();


        return rootView;
    }

}
