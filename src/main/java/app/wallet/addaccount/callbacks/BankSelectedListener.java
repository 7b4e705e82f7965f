/*
 * Reacts to a bank being picked from the bottom-sheet list: it records the bank, clears any branch
 * chosen for the previous bank, and requests that bank's branches, whose reply BranchesCallback
 * stores in the fragment.
 */
package app.wallet.addaccount.callbacks;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;

public class BankSelectedListener implements LMTBottomSheetListSelector.SelectorListener {

    public final AddBankAccountFragment fragment;

    public BankSelectedListener(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index) {
        fragment.edBank.setText(fragment.bankList.getData().get(index).getBankName());
        fragment.edBranch.setText("");

        fragment.selectedBankIndex = index;
        // -1 marks that no branch is chosen yet, so a branch index from another bank is never
        // reused.
        fragment.selectedBranchIndex = -1;

        fragment.progressView.b(false);
        ((HomeActivity) HomeActivity.instance).showLoading();
        // The token defaults to an empty string when absent, and the bank id is sent as text.
        fragment.apiService.fetchBankBranches(fragment.prefs.sharedPreferences.getString("userAccessToken", ""), fragment.bankList.getData().get(fragment.selectedBankIndex).getBankID() + "")
                .enqueue(new BranchesCallback(fragment));
    }

}
