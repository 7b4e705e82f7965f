/*
 * Shows the user's recent bank-transfer beneficiaries as a grid built from a JSON string kept in
 * shared preferences, and passes taps to the target fragment through SendMoneyBankInterface. The
 * "isMerchantLogged" preference decides which stored list is read and which removal call is made:
 * by QR code for merchants, by id otherwise. onCreateView posts a load task to run after 500 ms
 * and draws whatever is already stored straight away. Long-pressing an entry opens a confirmation
 * sheet, and confirming it sends the removal request.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.RecentBankUsersPojo;
import com.zalmevel.mblnepal.model.SendMoneyUserModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

import app.sendmoney.adapter.SendMoneyUserAdapter;
import app.common.BaseFragment;
import app.common.SimpleActionListener;
import app.sendmoney.bank.LoadRecentBankMerchantsTask;
import app.sendmoney.bank.LoadRecentBankUsersTask;
import app.sendmoney.bank.BankTransferCallback;
import app.sendmoney.bank.BankTransferRefreshCallback;
import app.util.text.TextUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SendMoneyBankFragment extends BaseFragment {
	@BindView(R.id.recyclerWallet)
	public RecyclerView recyclerWallet;
	@BindView(R.id.edSearch)
	public EditText edSearch;
	/**
	 * Set in onAttach from the target fragment and cleared in onDetach, so item clicks only reach
	 * it while the fragment is attached.
	 */
	public SendMoneyBankInterface listener;
	public Handler handler;
	/**
	 * Index 0 is always the "New" entry with id -1. Each later entry has as its id its index in
	 * recentBankUsers.getData(). The search watcher filters this list.
	 */
	public List<SendMoneyUserModel> users;
	public RecentBankUsersPojo recentBankUsers;
	/**
	 * Grid height measured after the first layout that follows loadRecentUsers; it stays 0 until
	 * then.
	 */
	public int recyclerHeight = 0;
	public SendMoneyUserAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_send_money_bank, container, false);
		ButterKnife.bind(this, view);

		// Kept in a field so that onDestroy can cancel the delayed load if the fragment goes away
		// within the 500 ms.
		handler = new Handler();
		if (prefs.preferences.getBoolean("isMerchantLogged", false))
			handler.postDelayed(new LoadRecentBankMerchantsTask(this), 500);
		else
			handler.postDelayed(new LoadRecentBankUsersTask(this), 500);

		loadRecentUsers();

		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Drops every pending task on this handler. If onCreateView never ran, handler is null
			// and the catch absorbs the resulting exception.
			handler.removeCallbacksAndMessages(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the stored access token, the id of the entry at position in recentBankUsers.getData()
	 * and the type "Bank"; position must be a valid index into that list. The response goes to
	 * BankTransferCallback, which holds this fragment.
	 */
	public final void removeBeneficiaryById(int position) {
		progressView.show(false);
		((HomeActivity) HomeActivity.instance).prepareForRequest();

		apiService.removeBeneficiary(prefs.preferences.getString("userAccessToken", ""), recentBankUsers.getData().get(position).getId(), "Bank")
				.enqueue(new BankTransferCallback(this));
	}
	/**
	 * Merchant form of removeBeneficiaryById: it identifies the entry by its QR code and hands the
	 * response to BankTransferRefreshCallback.
	 */
	public final void removeBeneficiaryByQr(int position) {
		progressView.show(false);
		((HomeActivity) HomeActivity.instance).prepareForRequest();

		apiService.removeMerchantBankBeneficiary(prefs.preferences.getString("userAccessToken", ""), recentBankUsers.getData().get(position).getQRCode(), "Bank")
				.enqueue(new BankTransferRefreshCallback(this));
	}
	public final void loadRecentUsers() {
		recyclerWallet.setVisibility(View.VISIBLE);

		Gson jsonConverter = new Gson();
		String usersJson = "";
		if (prefs.preferences.getBoolean("isMerchantLogged", false))
			usersJson = prefs.preferences.getString("recentWalletToBankMerchant", "");
		else
			usersJson = prefs.preferences.getString("recentWalletToBankUsers", "");

		// A stored string of five characters or fewer, including the empty default, counts as no
		// list: nothing is built and the grid keeps whatever adapter it had.
		if (usersJson.length() > 5) {
			recentBankUsers = jsonConverter.fromJson(usersJson, RecentBankUsersPojo.class);

			users = new ArrayList<>();
			users.add(new SendMoneyUserModel(-1, dbManager.getLanguages("new", "New"), "", false));
			// A parsed object with null or empty data still yields the lone "New" entry.
			if (recentBankUsers != null && recentBankUsers.getData() != null && recentBankUsers.getData().size() > 0) {
				for (int i = 0; i < recentBankUsers.getData().size(); i++)
					users.add(new SendMoneyUserModel(i, recentBankUsers.getData().get(i).getBeneficiaryName(), "", false));
			}

			RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false);
			recyclerWallet.setLayoutManager(layoutManager);
			adapter = new SendMoneyUserAdapter(getContext(), "Bank", users, 4, new SendMoneyUserAdapter.SendMoneyUserListener() {
				@Override
				public void onItemClick(View v, int position, int type) {
					// type is compared with -1, the id given to the "New" entry; any other value
					// is used as an index into recentBankUsers.getData().
					if (type == -1)
						listener.onNewBeneficiary2();
					else
						listener.onBeneficiarySelected2(recentBankUsers.getData().get(type), true);
				}
				@Override
				public void onItemLongClick(final int adapterPosition, final int position) {
					new LMTBottomSheet(
							dbManager.getLanguages("remove", "Remove"), dbManager.getLanguages("removeBeneficiaryAlert", "Are you sure you want to remove this beneficiary?"),
							dbManager.getLanguages("proceed", "Proceed"), dbManager.getLanguages("notNow", "Not Now"),
							true, true, true, new SimpleActionListener() {
						@Override
						public void onDismiss() {
							adapter.clearLongPressed();
							adapter.notifyDataSetChanged();
						}
						@Override
						public void onConfirm() {
							// The merchant flag is read again when the user confirms, and it picks
							// removal by QR code or by id.
							if (prefs.preferences.getBoolean("isMerchantLogged", false))
								requestRemoveByQr(SendMoneyBankFragment.this, position, adapterPosition);
							else
								requestRemoveById(SendMoneyBankFragment.this, position, adapterPosition);
						}
					}).show(requireActivity().getSupportFragmentManager(), "Delete Sheet");
				}
			});
			recyclerWallet.setAdapter(adapter);
			// The search watcher resets the list height to this value, read once the list is laid
			// out, before each filter.
			recyclerWallet.post(() -> recyclerHeight = recyclerWallet.getHeight());

			// The count includes the "New" entry, so the search box appears once there are 20
			// saved beneficiaries (21 entries).
			if (users.size() > 20)
				edSearch.setVisibility(View.VISIBLE);
			else
				edSearch.setVisibility(View.GONE);

			// Only the "New" entry is present: show it as a single column
			if (users.size() == 1) {
				// Replaces both the layout manager and the adapter field, so later searches filter
				// this one-column adapter. Its clicks always start a new beneficiary, and long
				// presses do nothing.
				RecyclerView.LayoutManager layoutManager2 = new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false);
				recyclerWallet.setLayoutManager(layoutManager2);
				adapter = new SendMoneyUserAdapter(getContext(), "Bank", users, 1, new SendMoneyUserAdapter.SendMoneyUserListener() {
					@Override
					public void onItemClick(View v, int position, int type) {
						listener.onNewBeneficiary2();
					}
					@Override
					public void onItemLongClick(int position, int type) {

					}
				});
				recyclerWallet.setAdapter(adapter);
			}
		}
	}

	public static void requestRemoveByQr(SendMoneyBankFragment fragment, int position, int adapterPosition) {
		fragment.removeBeneficiaryByQr(position);
	}

	public static void requestRemoveById(SendMoneyBankFragment fragment, int position, int adapterPosition) {
		fragment.removeBeneficiaryById(position);
	}

	public static void reloadRecentUsers(SendMoneyBankFragment fragment) {
		fragment.loadRecentUsers();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws when the target fragment is missing or does not implement SendMoneyBankInterface,
		// so listener is set for the whole attached period.
		if (getTargetFragment() instanceof SendMoneyBankInterface) {
			listener = (SendMoneyBankInterface) getTargetFragment();
		} else {
			throw new RuntimeException(TextUtil.appendContextString(context, new StringBuilder(), "must Implement SendMoneyBankInterface"));
		}
	}
	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;

	}

	public interface SendMoneyBankInterface {
		void onNewBeneficiary2();
		void onBeneficiarySelected2(RecentBankUsersPojo.DataBean bankBeneficiary, boolean isWalletToBank);
	}

}
