/*
 * Binds the cash-pickup list and search field and attaches a watcher that filters beneficiary
 * tiles as the user types. Each change keeps models whose name contains the typed text, ignoring
 * case, and swaps them into the fragment's adapter. It reads userModels, adapter and
 * recyclerHeight, which loadBeneficiaries sets.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.SendMoneyUserModel;

import app.sendmoney.adapter.SendMoneyUserAdapter;
import butterknife.internal.Utils;

import java.util.ArrayList;

public class SendMoneyCashPickUpFragment_ViewBinding implements Unbinder {
  public TextWatcher textWatcher;

  public SendMoneyCashPickUpFragment_ViewBinding(final SendMoneyCashPickUpFragment target, View source) {
    target.recyclerWallet = Utils.findRequiredViewAsType(source, R.id.recyclerWallet, "field 'recyclerWallet'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.edSearch, "field 'edSearch' and method 'onTextChanged'");
    target.edSearch = Utils.castView(view, R.id.edSearch, "field 'edSearch'", EditText.class);
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String searchString = s.toString();
        // Restores the list height that loadBeneficiaries captured once the list had been laid
        // out.
        target.recyclerWallet.getLayoutParams().height = target.recyclerHeight;

        ArrayList<SendMoneyUserModel> filteredModels = new ArrayList<>();
        for (SendMoneyUserModel userModel : target.userModels) {
          // An empty search matches every model, so clearing the box shows the full list again,
          // and a query such as "ne" can also keep the New tile.
          if (userModel.getName().toLowerCase().contains(searchString.toLowerCase())) {
            filteredModels.add(userModel);
          }
        }

        SendMoneyUserAdapter adapter = target.adapter;
        // Only the adapter's list is replaced; target.userModels is kept whole, so each search
        // filters the complete list again.
        adapter.users = filteredModels;
        adapter.notifyDataSetChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  public void unbind() {
  }
}
