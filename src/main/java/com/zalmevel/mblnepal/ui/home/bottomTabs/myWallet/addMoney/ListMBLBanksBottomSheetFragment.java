/*
 * Material bottom-sheet dialog fragment that declares no members of its own.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ListMBLBanksBottomSheetFragment extends BottomSheetDialogFragment {
}
