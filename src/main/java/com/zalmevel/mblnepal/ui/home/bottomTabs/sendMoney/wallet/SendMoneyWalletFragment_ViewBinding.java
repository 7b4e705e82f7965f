/*
 * Binds SendMoneyWalletFragment's grid and search box and hooks up a TextWatcher that filters the
 * fragment's walletUsers into its adapter as the user types. The constructor fills the fragment's
 * view fields and registers the watcher. unbind clears these fields, removes the watcher and may
 * run only once.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.sendmoney.adapter.SendMoneyUserAdapter;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.SendMoneyUserModel;

import java.util.ArrayList;

public class SendMoneyWalletFragment_ViewBinding implements Unbinder {
  private SendMoneyWalletFragment target;

  private View searchView;

  public TextWatcher searchTextWatcher;

  public SendMoneyWalletFragment_ViewBinding(final SendMoneyWalletFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerWallet = Utils.findRequiredViewAsType(source, R.id.recyclerWallet, "field 'recyclerWallet'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edSearch, "field 'edSearch' and method 'onTextChanged'");
    target.edSearch = Utils.castView(view, R.id.edSearch, "field 'edSearch'", EditText.class);
    searchView = view;
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter the wallet users by the typed name
        String query = s.toString();
        // Pins the list to the height recorded after the first layout, so it does not shrink as
        // matches drop.
        target.recyclerWallet.getLayoutParams().height = target.recyclerHeight;
        ArrayList<SendMoneyUserModel> filtered = new ArrayList<>();
        // Matching is a case-insensitive substring test: "ra" keeps "Rajan" and "Kiran". The "New"
        // tile stays only if its label matches, and every model keeps the id it got in
        // populateRecentUsers.
        for (SendMoneyUserModel model : target.walletUsers) {
          if (model.getName().toLowerCase().contains(query.toLowerCase())) {
            filtered.add(model);
          }
        }
        SendMoneyUserAdapter adapter = target.adapter;
        // Only the adapter's list is swapped; walletUsers keeps every entry, so deleting text
        // widens the result again.
        adapter.users = filtered;
        adapter.notifyDataSetChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
  }

  @Override
  public void unbind() {
    SendMoneyWalletFragment target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerWallet = null;
    target.edSearch = null;

    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
  }
}
