/*
 * Shows the bank accounts stored as JSON in shared preferences and forwards taps on them to a host
 * callback. The isMerchantLogged flag chooses both the merchant or user list and the merchant or
 * user styling. onCreateView binds the views, builds the list through loadAccounts, then posts a
 * refresher object to a Handler 500 ms later; onDestroy clears that Handler. The host is the
 * target fragment, which onAttach checks and stores and onDetach clears, so taps reach it only
 * while the fragment is attached. reloadAccounts lets other code rerun loadAccounts, which redraws
 * the list from whatever the preferences hold at that moment.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;

import app.common.BaseFragment;
import app.ui.accounts.AccountsAdapter;
import wallet.accounts.refresh.MerchantAccountsRefresher;
import wallet.accounts.refresh.UserAccountsRefresher;

/**
 * Lists the saved bank accounts and passes account selection and add requests to the host
 */

public class MyAccountsFragment extends BaseFragment {

    /**
     * Contract the host must fulfil. onAttach requires the object from getTargetFragment() to implement it and
     * throws otherwise. A selection passes the tapped account's data bean.
     */
    public interface MyAccountsCallback
    {
        public void onAccountSelected(CustomerBankAccountsPojo.DataBean dataBean);
        public void onAddAccountRequested();
    }


    /**
     * Set in onAttach from the target fragment and nulled in onDetach; both the list row click and
     * the add click call through it.
     */
    public MyAccountsCallback listener;

    @BindView(R.id.recyclerViewAccounts)
    public RecyclerView recyclerViewAccounts;

    @BindView(R.id.tvAddBank)
    public TextView tvAddBank;

    @BindView(R.id.tvAddBankHint)
    public TextView tvAddBankHint;

    @BindView(R.id.imgPlus)
    public ImageView imgPlus;

    /**
     * A new Handler is created on each onCreateView; it holds the delayed refresher so onDestroy
     * can drop it if the fragment goes away first.
     */
    public Handler handler;



    public MyAccountsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_accounts, container, false);
        // Binding must come before loadAccounts and the label setup, because both write into the
        // bound views.
        ButterKnife.bind(this,view);

        handler = new Handler();
        loadAccounts();

        if(prefs.sharedPrefs.getBoolean("isMerchantLogged",false)) {
            // The refresher receives this fragment and runs 500 ms after the first load from
            // preferences; merchant sessions use a different refresher class than user sessions.
            handler.postDelayed(new MerchantAccountsRefresher(this),500);
        }
        else {
            handler.postDelayed(new UserAccountsRefresher(this),500);
        }


        // Each label is looked up in dbManager by key, with the English text passed as the
        // fallback.
        tvAddBank.setText(dbManager.getLanguages("addBankAccount","Add Bank Account"));
        tvAddBankHint.setText(dbManager.getLanguages("addBusinessBankHint","Link your bank account you want to receive money in"));
        // The flag is read again here, so merchant sessions get the merchant add drawable and all
        // other sessions get the default one.
        if(prefs.sharedPrefs.getBoolean("isMerchantLogged",false)) {
            imgPlus.setBackgroundResource(R.drawable.add_button_merchant);
        }
        else {
            imgPlus.setBackgroundResource(R.drawable.add_button);
        }


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Passing null removes every pending callback and message on this handler, including
            // the delayed refresher; any exception thrown here is caught and printed.
            handler.removeCallbacksAndMessages(null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads the stored JSON for the current session type, parses it with Gson and, when the list
     * has entries, installs a vertical layout manager and a new adapter over that list. Example:
     * stored text "{}" has length 2, fails the length check below, and the list is left with no
     * adapter.
     */
    public final void loadAccounts()
    {
        Gson converter = new Gson();
        String accountsString;

        if(prefs.sharedPrefs.getBoolean("isMerchantLogged",false)) {
            accountsString = prefs.sharedPrefs.getString("merchantBankAccounts","");
        }
        else {
            accountsString = prefs.sharedPrefs.getString("userBankAccounts","");
        }

        recyclerViewAccounts.setAdapter(null);

        // Skip empty or too short stored JSON
        if(accountsString.length() > 5) {

            // The parsed object is captured by the click listener below, so row positions map into
            // this call's list and not into a later reload.
            CustomerBankAccountsPojo pojo = converter.fromJson(accountsString,CustomerBankAccountsPojo.class);

            // A null or empty list leaves the recycler without an adapter, so no account from an
            // earlier call stays in place.
            if(pojo != null && pojo.getData() != null && pojo.getData().size() > 0) {
                LinearLayoutManager manager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
                recyclerViewAccounts.setLayoutManager(manager);

                AccountsAdapter accountsAdapter = new AccountsAdapter(getContext(), pojo.getData(), new AccountsAdapter.OnAccountClickListener() {
                    @Override
                    public void onAccountClick(int position) {
                        // position indexes the same list that was handed to the adapter, so the
                        // host receives the tapped row's bean.
                        listener.onAccountSelected(pojo.getData().get(position));
                    }
                });
                recyclerViewAccounts.setAdapter(accountsAdapter);
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // instanceof is false for null, so a null getTargetFragment() also throws here.
        if(!(getTargetFragment() instanceof MyAccountsCallback))
            throw new RuntimeException(context.toString() + "must Implement MyAccountsInterface");

        // This cast cannot fail after the instanceof check above.
        listener = (MyAccountsCallback) getTargetFragment();


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here until the next onAttach, listener is null.
        listener = null;
    }



    /**
     * Runs loadAccounts on the given fragment; its views must already be bound, because
     * loadAccounts uses recyclerViewAccounts.
     */
    public static void reloadAccounts(MyAccountsFragment fragment) {

        fragment.loadAccounts();

    }




    @OnClick(R.id.rlAddAccount)
    public void rlAddAccountClick() {
        // Forwards the add-account tap to the host with no data attached.
        listener.onAddAccountRequested();
    }


}
