/*
 * Records the branch picked from the bottom-sheet list by showing its name and storing its index,
 * which ValidateBankCallback later uses to read the branch id.
 */
package app.wallet.addaccount.callbacks;

import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;

public class BranchSelectedListener implements LMTBottomSheetListSelector.SelectorListener {

    public final AddBankAccountFragment fragment;

    public BranchSelectedListener(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index) {
        // Assumes branchList is loaded and index lies within it.
        fragment.edBranch.setText(fragment.branchList.getData().get(index).getBranchName());
        fragment.selectedBranchIndex = index;
    }

}
