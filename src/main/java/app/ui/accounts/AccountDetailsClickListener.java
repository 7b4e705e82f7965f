package app.ui.accounts;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import c.o.d.a0;
import c.o.d.r;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.AccountDetailsFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.accountsAndLimits.AccountsAndLimitsFragment;

import java.io.Serializable;

/**
 * Opens the details of the tapped account inside the accounts-and-limits screen and hides the
 * list, the limits and the add button.
 */
public class AccountDetailsClickListener implements View.OnClickListener {
    public final MyAccountsAdapter owner;
    public final int position;

    public AccountDetailsClickListener(MyAccountsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The owner's listener must be AccountsAndLimitsFragment's AccountsCallback, whose this$0
        // field is the owning fragment.
        AccountsAndLimitsFragment.AccountsCallback callback = (AccountsAndLimitsFragment.AccountsCallback) owner.listener;
        AccountsAndLimitsFragment fragment = callback.this$0;
        fragment.selectedPosition = position;
        fragment.tvHeading.setText(fragment.dbManager.getLanguages("accountDetails", "Account Details"));

        // Show the details of the tapped account in the inner container.
        r fragmentManager = fragment.c0();
        a0 transaction = new c.o.d.a(fragmentManager);
        Fragment detailsFragment = new AccountDetailsFragment(fragment);
        Bundle bundle = new Bundle();
        // The item at the same position in the fragment's accountsPojo data is passed. It must
        // match the adapter's row and must be Serializable.
        bundle.putSerializable("intentAccountDetails", (Serializable) fragment.accountsPojo.getData().get(position));
        detailsFragment.i1(bundle);
        transaction.j(R.id.innerLayoutAccounts, detailsFragment, null);
        transaction.d();

        // The detail container, heading and close button appear, and the limits, list and add
        // button are hidden.
        fragment.cvInnerLayoutAccounts.setVisibility(View.VISIBLE);
        fragment.tvHeading.setVisibility(View.VISIBLE);
        fragment.imgCloseDetails.setVisibility(View.VISIBLE);
        fragment.llMyLimits.setVisibility(View.GONE);
        fragment.recyclerMyAccounts.setVisibility(View.GONE);
        fragment.fbAddAccountBelow.setVisibility(View.GONE);
    }
}
