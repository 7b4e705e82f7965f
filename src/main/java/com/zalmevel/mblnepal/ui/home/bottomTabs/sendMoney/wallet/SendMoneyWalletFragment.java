/*
 * Shows the user's recent wallet recipients as a four-column grid, led by a "New" tile, and
 * reports taps to the target fragment through SendMoneyWalletInterface. onCreateView binds the
 * views, schedules a LoadWalletUsersTask after 500 ms and builds the grid at once from the JSON
 * saved under "recentWalletToWalletUsers". populateRecentUsers fills walletUsers, adapter and
 * recentUsers, and the binding's search watcher reads and rewrites these fields. refreshUsers lets
 * outside code rebuild the grid. The target fragment must implement the interface before attach,
 * and the pending task is dropped when the view is destroyed.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.model.SendMoneyUserModel;

import app.sendmoney.adapter.SendMoneyUserAdapter;
import app.sendmoney.wallet.ui.LoadWalletUsersTask;
import app.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SendMoneyWalletFragment extends BaseFragment {


    @BindView(R.id.recyclerWallet)
    public RecyclerView recyclerWallet;
    @BindView(R.id.edSearch)
    public EditText edSearch;

    /**
     * Set in onAttach from the target fragment and cleared in onDetach.
     */
    public SendMoneyWalletInterface listener;
    public Handler handler;
    public SendMoneyUserAdapter adapter;
    public List<SendMoneyUserModel> walletUsers;
    /**
     * Parsed copy of the saved recent users; any item id other than -1 is an index into its data
     * list.
     */
    public RecentWalletUsersPojo recentUsers;

    public SendMoneyWalletFragment() {
    }

    public interface SendMoneyWalletInterface {
        void onWalletUserSelected(RecentWalletUsersPojo.DataBean data, boolean isWallet);

        void onAddNewSelected();
    }

    /**
     * Height of the grid after its first layout; the search watcher pins the list to this height
     * while filtering.
     */
    public int recyclerHeight = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_send_money_wallet, container, false);
        ButterKnife.bind(this, rootView);
        handler = new Handler();
        // The delayed task is removed, along with every other pending message, in onDestroyView.
        handler.postDelayed(new LoadWalletUsersTask(this), 500);
        populateRecentUsers();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // A null token removes every callback and message queued on this handler.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void populateRecentUsers() {
        recyclerWallet.setVisibility(View.VISIBLE);
        Gson jsonConverter = new Gson();
        String save = this.prefs.holder.getString("recentWalletToWalletUsers", "");
        // Saved text of five characters or fewer counts as nothing saved, and the grid is left as
        // it is.
        if (save.length() > 5) {

            this.recentUsers = jsonConverter.fromJson(save, RecentWalletUsersPojo.class);
            walletUsers = new ArrayList<>();
            // The "New" tile takes id -1, which the click listener routes to onAddNewSelected.
            final SendMoneyUserModel newUser = new SendMoneyUserModel(-1, dbManager.getLanguages("new", "New"), "", false);
            walletUsers.add(newUser);
            if (recentUsers != null) {
                if (recentUsers.getData() != null && recentUsers.getData().size() > 0) {
                    for (int i = 0; i < recentUsers.getData().size(); i++) {
                        try {
                            // Each user's id is its index i in recentUsers.getData(), so ids still
                            // match indexes when a failing entry is skipped.
                            SendMoneyUserModel data = new SendMoneyUserModel(i, recentUsers.getData().get(i).getDisplayName(), recentUsers.getData().get(i).getProfilePicPath(), false);
                            walletUsers.add(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
            recyclerWallet.setLayoutManager(layoutManager);
            adapter = new SendMoneyUserAdapter(getContext(), "", walletUsers, 4, new SendMoneyUserAdapter.SendMoneyUserListener() {
                @Override
                public void onItemClick(View view, int position, int itemID) {
                    if (itemID == -1) {
                        listener.onAddNewSelected();
                    } else {
                        // itemID is the index given when the list was built, not the position in
                        // the grid.
                        listener.onWalletUserSelected(recentUsers.getData().get(itemID), true);
                    }
                }

                @Override
                public void onItemLongClick(int position, int itemID) {

                }
            });
            recyclerWallet.setAdapter(adapter);
            // Read once the list is laid out; before the first layout pass the height is 0.
            recyclerWallet.post(() -> recyclerHeight = recyclerWallet.getHeight());
            // The count includes the "New" tile: 20 users plus it (21 entries) shows the search
            // box, while 19 users plus it (20) hides it.
            if (walletUsers.size() > 20) {
                edSearch.setVisibility(View.VISIBLE);
            } else {
                edSearch.setVisibility(View.GONE);
            }
            // Only the "New" entry: show it as a single column
            if (walletUsers.size() == 1) {
                // This replaces the grid and adapter set just above, and every tap on the lone
                // tile means adding a new user.
                GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
                recyclerWallet.setLayoutManager(layoutManager1);
                adapter = new SendMoneyUserAdapter(getContext(), "", walletUsers, 1, new SendMoneyUserAdapter.SendMoneyUserListener() {
                    @Override
                    public void onItemClick(View view, int position, int itemID) {
                        listener.onAddNewSelected();
                    }

                    @Override
                    public void onItemLongClick(int position, int itemID) {

                    }
                });
                recyclerWallet.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes from the target fragment, not the activity. The context only appears
        // in the error message.
        if (getTargetFragment() instanceof SendMoneyWalletInterface) {
            listener = (SendMoneyWalletInterface) getTargetFragment();
        } else {
            throw new RuntimeException(context.toString() + "must Implement SendMoneyWalletInterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Static entry point that rebuilds the given fragment's grid from the saved JSON.
     */
    public static void refreshUsers(SendMoneyWalletFragment sendMoneyWalletFragment) {
        sendMoneyWalletFragment.populateRecentUsers();
    }

}
