/*
 * Opens one account's details inside the accounts-and-limits screen when a card from
 * MyAccountsAdapter is tapped. The click reaches the owning fragment through the adapter's
 * listener and records the tapped position on it. It then loads a details fragment into the inner
 * container and swaps which parts of the screen are visible.
 */
package app.ui.accounts;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.AccountDetailsFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.accountsAndLimits.AccountsAndLimitsFragment;

import java.io.Serializable;

public class AccountDetailsClickListener implements View.OnClickListener {
    public final MyAccountsAdapter owner;
    public final int position;

    public AccountDetailsClickListener(MyAccountsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The owner's listener must be AccountsAndLimitsFragment's AccountsCallback, whose fragment
        // field is the owning fragment.
        AccountsAndLimitsFragment.AccountsCallback callback = (AccountsAndLimitsFragment.AccountsCallback) owner.listener;
        AccountsAndLimitsFragment fragment = callback.fragment;
        fragment.primeIndex = position;
        fragment.tvHeading.setText(fragment.dbManager.getLanguages("accountDetails", "Account Details"));

        // Show the details of the tapped account in the inner container.
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment detailsFragment = new AccountDetailsFragment(fragment);
        Bundle bundle = new Bundle();
        // The account comes from the fragment's bankAccounts at this position, not from the
        // adapter's list, so both must keep the same order. The cast throws ClassCastException if
        // the item is not Serializable.
        bundle.putSerializable("intentAccountDetails", (Serializable) fragment.bankAccounts.getData().get(position));
        detailsFragment.setArguments(bundle);
        transaction.replace(R.id.innerLayoutAccounts, detailsFragment, null);
        transaction.commit();

        // The shown and hidden views are opposite sets, so the details card takes the place of the
        // account list, the limits section and the add button.
        fragment.cvInnerLayoutAccounts.setVisibility(View.VISIBLE);
        fragment.tvHeading.setVisibility(View.VISIBLE);
        fragment.imgCloseDetails.setVisibility(View.VISIBLE);
        fragment.llMyLimits.setVisibility(View.GONE);
        fragment.recyclerMyAccounts.setVisibility(View.GONE);
        fragment.fbAddAccountBelow.setVisibility(View.GONE);
    }
}
