/*
 * Wires the form views into AddBankAccountFragment and attaches click handlers to the bank field,
 * the branch field and the add button. The bank field opens a bottom-sheet list of names from the
 * fragment's bankList. The branch field opens branchList only once a bank is chosen. The add
 * button checks every field before it calls validateBankAccount. The handlers read the fragment's
 * public lists and indexes, while choices flow back through BankSelectedListener and
 * BranchSelectedListener, and the validation reply through ValidateBankCallback, each given the
 * fragment.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.LMTBottomSheetSelectorModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import app.util.text.TextUtil;
import app.wallet.addaccount.callbacks.BankSelectedListener;
import app.wallet.addaccount.callbacks.BranchSelectedListener;
import app.wallet.addaccount.callbacks.ValidateBankCallback;

import java.util.ArrayList;

public class AddBankAccountFragment_ViewBinding implements Unbinder {
    /**
     * Must run on the inflated form; each findRequired lookup fails when its id is missing from
     * the layout.
     */
    public AddBankAccountFragment_ViewBinding(AddBankAccountFragment target, View source) {
        target.tvAddBankHint = Utils.findRequiredViewAsType(source, R.id.tvAddBankHint, "field 'tvAddBankHint'", TextView.class);
        target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tvNameHint, "field 'tvNameHint'", TextView.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
        target.tvBankHint = Utils.findRequiredViewAsType(source, R.id.tvBankHint, "field 'tvBankHint'", TextView.class);
        // The view is fetched untyped first because it serves as both the edBank field and the
        // target of a click listener.
        View view = Utils.findRequiredView(source, R.id.edBank, "field 'edBank' and method 'edBankClick'");
        target.edBank = Utils.castView(view, R.id.edBank, "field 'edBank'", EditText.class);
        // ButterKnife's debouncing listener drops repeat taps that arrive before the current click
        // finishes, so a double tap opens a single sheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Does nothing until a non-empty bank list has arrived, so a tap during loading is
                // ignored.
                if(target.bankList != null && target.bankList.getData() != null  && target.bankList.getData().size()>0) {
                    ArrayList<LMTBottomSheetSelectorModel> bankNames = new ArrayList<>();
                    for (int i = 0; i < target.bankList.getData().size(); i++) {
                        LMTBottomSheetSelectorModel bankName = new LMTBottomSheetSelectorModel();
                        bankName.setName(target.bankList.getData().get(i).getBankName());
                        // The position is the item's index in bankList.getData(); for example, the
                        // third bank row carries 2, which maps the sheet choice back to the list.
                        bankName.setPosition(i);
                        bankNames.add(bankName);
                    }
                    LMTBottomSheetListSelector bottomSheetDialogFragment = new LMTBottomSheetListSelector(
                            target.dbManager.getLanguages("bank", "Bank"), bankNames, new BankSelectedListener(target));
                    // The fragment-manager tag reads "Select Bank"; the branch sheet below reuses
                    // the same tag.
                    bottomSheetDialogFragment.show(target.requireActivity().getSupportFragmentManager(), "Select Bank");
                }
            }
        });

        target.tvBranchHint = Utils.findRequiredViewAsType(source, R.id.tvBranchHint, "field 'tvBranchHint'", TextView.class);
        View
                view2 = Utils.findRequiredView(source, R.id.edBranch, "field 'edBranch' and method 'edBranchClick'");
        target.edBranch = Utils.castView(view2, R.id.edBranch, "field 'edBranch'", EditText.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A bank must be chosen first. With selectedBankIndex still -1, the bank field
                // shakes, the alert sound plays and the device vibrates for 50 ms instead of
                // opening the branch sheet.
                if(target.selectedBankIndex>-1) {
                    if(target.branchList != null && target.branchList.getData() !=null && target.branchList.getData().size()>0) {
                        ArrayList<LMTBottomSheetSelectorModel> bankNames = new ArrayList<>();
                        for (int i = 0; i < target.branchList.getData().size(); i++) {
                            LMTBottomSheetSelectorModel bankName = new LMTBottomSheetSelectorModel();
                            bankName.setName(target.branchList.getData().get(i).getBranchName());
                            bankName.setPosition(i);
                            bankNames.add(bankName);
                        }
                        LMTBottomSheetListSelector bottomSheetDialogFragment = new LMTBottomSheetListSelector(target.dbManager.getLanguages("branch", "Branch"), bankNames, new BranchSelectedListener(target));
                        bottomSheetDialogFragment.show(target.requireActivity().getSupportFragmentManager(), "Select Bank");
                    }
                }else{
                    target.shakeView(target.edBank);
                    target.playSound(target.getContext(), "soundAlert");

                    target.vibrator.vibrate(50);
                }
            }
        });
        target.tvAccountNumberHint = Utils.findRequiredViewAsType(source, R.id.tvAccountNumberHint, "field 'tvAccountNumberHint'", TextView.class);
        target.edAccountNumber = Utils.findRequiredViewAsType(source, R.id.edAccountNumber, "field 'edAccountNumber'", EditText.class);
        target.tvConfirmAccountNumberHint = Utils.findRequiredViewAsType(source, R.id.tvConfirmAccountNumberHint, "field 'tvConfirmAccountNumberHint'", TextView.class);
        target.edConfirmAccountNumber = Utils.findRequiredViewAsType(source, R.id.edConfirmAccountNumber, "field 'edConfirmAccountNumber'", EditText.class);
        View
                view3 = Utils.findRequiredView(source, R.id.fbAddButton, "field 'fbAddButton' and method 'fbAddButtonClick'");
        target.fbAddButton = Utils.castView(view3, R.id.fbAddButton, "field 'fbAddButton'", FancyButton.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every check runs even after one fails, so each bad field shakes. Focus ends on
                // the last field that asked for it: with an empty name and mismatched numbers,
                // focus lands on the confirm field.
                boolean isValid = true;
                if (TextUtil.isTextEmpty(target.edName)) {
                    target.edName.requestFocus();
                    target.shakeView(target.edName);
                    isValid = false;
                }

                if (TextUtils.isEmpty(target.edBank.getText())) {
                    target.edBank.requestFocus();
                    target.shakeView(target.edBank);
                    isValid = false;
                }

                if (TextUtils.isEmpty(target.edBranch.getText())) {
                    target.edBranch.requestFocus();
                    target.shakeView(target.edBranch);
                    isValid = false;
                }

                if (TextUtils.isEmpty(target.edAccountNumber.getText())) {
                    target.edAccountNumber.requestFocus();
                    target.shakeView(target.edAccountNumber);
                    isValid = false;
                }

                // Requires at least 7 characters; for example, "123456" fails. An empty field
                // fails both this and the emptiness check above, so it shakes twice.
                if (TextUtil.getTextLength(target.edAccountNumber) < 7) {
                    target.edAccountNumber.requestFocus();
                    target.shakeView(target.edAccountNumber);
                    isValid = false;
                }

                if (TextUtils.isEmpty(target.edConfirmAccountNumber.getText())) {
                    target.edConfirmAccountNumber.requestFocus();
                    target.shakeView(target.edConfirmAccountNumber);
                    isValid = false;
                }

                // Exact string comparison: "1234567" against "1234568" fails, and both account
                // fields shake.
                if (!target.edAccountNumber.getText().toString().equals(target.edConfirmAccountNumber.getText().toString())) {
                    target.shakeView(target.edAccountNumber);
                    target.shakeView(target.edConfirmAccountNumber);
                    target.edConfirmAccountNumber.requestFocus();
                    isValid = false;
                }

                if (isValid) {

                    // The button is cleared, disabled and shrunk, so further taps do nothing while
                    // the validation request runs.
                    target.fbAddButton.setBackgroundColor(Color.TRANSPARENT);

                    target.fbAddButton.setEnabled(false);
                    target.fbAddButton.shrink();
                    ((HomeActivity) HomeActivity.instance).prepareForRequest();

                    // Validation sends only the name, the bank ID at selectedBankIndex and the
                    // account number; the branch is not part of this request.
                    int index = target.selectedBankIndex;
                    target.apiService.validateBankAccount(target.prefs.sharedPreferences.getString("userAccessToken", ""), target.edName.getText().toString(),
                            "" + target.bankList.getData().get(index).getBankID(), target.edAccountNumber.getText().toString()).enqueue(new ValidateBankCallback(target));
                } else {
                    // Failure feedback combines the alert sound with a 50 ms vibration; the shaken
                    // fields show which inputs failed.
                    target.playSound(target.getContext(), "soundAlert");

                    target.vibrator.vibrate(50);
                }
            }
        });

        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.layoutAddBankAccount = Utils.findRequiredViewAsType(source, R.id.layoutAddBankAccount, "field 'layoutAddBankAccount'", FrameLayout.class);
    }

    /**
     * Required implementation of {@link Unbinder#unbind()} method
     */
    @Override
    public void unbind() {

    }

}
