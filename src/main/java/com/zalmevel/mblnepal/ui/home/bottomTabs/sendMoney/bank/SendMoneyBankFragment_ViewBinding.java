/*
 * Binds the bank fragment's views by hand and attaches a watcher to edSearch that filters the
 * fragment's entries by name on each text change. The watcher reads the fragment's users, adapter
 * and recyclerHeight fields, so loadRecentUsers must have set them first. It changes the list held
 * by the existing adapter instead of creating a new adapter.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.SendMoneyUserModel;

import butterknife.internal.Utils;

import java.util.ArrayList;

public class SendMoneyBankFragment_ViewBinding implements Unbinder {

	public TextWatcher textWatcher;

	public SendMoneyBankFragment_ViewBinding(final SendMoneyBankFragment target, View source) {
		target.recyclerWallet = Utils.findRequiredViewAsType(source, R.id.recyclerWallet, "field 'recyclerWallet'", RecyclerView.class);
		View view = Utils.findRequiredView(source, R.id.edSearch, "field 'edSearch' and method 'onTextChanged'");
		target.edSearch = Utils.castView(view, R.id.edSearch, "field 'edSearch'", EditText.class);
		textWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				SendMoneyBankFragment f = target;

				String value = s.toString();
				// Puts the grid back to the height measured after loadRecentUsers before the
				// filtered list is shown.
				f.recyclerWallet.getLayoutParams().height = f.recyclerHeight;
				ArrayList<SendMoneyUserModel> filteredUsers = new ArrayList<>();

				for (SendMoneyUserModel user : f.users) {
					// Case-insensitive substring match: "ra" keeps "Ram" and "Sara", and an empty
					// query keeps every entry, "New" included.
					if (user.getName().toLowerCase().contains(value.toLowerCase())) {
						filteredUsers.add(user);
					}
				}

				f.adapter.users = filteredUsers;
				f.adapter.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		((TextView) view).addTextChangedListener(textWatcher);
	}
	@Override
	public void unbind() {
		// Bound views and the text watcher are left in place.
	}
}
