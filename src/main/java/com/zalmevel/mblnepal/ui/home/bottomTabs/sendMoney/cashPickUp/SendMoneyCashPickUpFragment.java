/*
 * Shows recent cash-pickup beneficiaries as a grid of tiles, rebuilt from the JSON list stored in
 * preferences under "recentWalletToCashPickUpUsers". loadBeneficiaries puts a leading "New" tile
 * before one tile per saved beneficiary and hands taps to the target fragment, which onAttach
 * requires to implement the nested interface. A long press asks for confirmation and then sends a
 * removal request whose result goes to CashPickUpResponseCallback. onCreateView loads the list at
 * once and again through a Handler task 500 ms later; onDestroy drops that pending task.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp;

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

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.RecentCashPickUpPojo;
import com.zalmevel.mblnepal.model.SendMoneyUserModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

import app.common.BaseFragment;
import app.common.SimpleActionListener;
import app.sendmoney.adapter.SendMoneyUserAdapter;
import app.send.cashpickup.CashPickUpLoadTask;
import app.send.cashpickup.CashPickUpResponseCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SendMoneyCashPickUpFragment extends BaseFragment {
    /**
     * Index 0 is always the New tile and index k+1 holds saved beneficiary k; the search watcher
     * filters this list and leaves it unchanged.
     */
    public List<SendMoneyUserModel> userModels;
    /**
     * Null when nothing has been saved yet; the click and removal handlers index its data list
     * directly.
     */
    public RecentCashPickUpPojo recentCashPickUp;
    public Handler handler;
    public SendMoneyUserAdapter adapter;
    /**
     * Set in onAttach from the target fragment and cleared in onDetach.
     */
    public SendMoneyCashPickUpInterface listener;
    /**
     * Stays 0 until the list's first layout pass has run.
     */
    public int recyclerHeight = 0;
    @BindView(R.id.edSearch)
    public EditText edSearch;
    @BindView(R.id.recyclerWallet)
    public RecyclerView recyclerWallet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_money_cash_pick_up, container, false);

        ButterKnife.bind(this, view);
        // Reload the list once more shortly after the view is created
        handler = new Handler();
        handler.postDelayed(new CashPickUpLoadTask( this), 500);
        loadBeneficiaries();
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Passing null removes every pending callback, so the delayed reload cannot run after
            // destruction; the catch also covers a handler that was never created because
            // onCreateView did not run.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void removeBeneficiary(final int position) {
        progressView.show(false);
        ((HomeActivity)HomeActivity.instance).showLoading();
        // The position is used directly as an index into the parsed data list to pick the QR code
        // to remove, with "cashpickup" as the list type.
        apiService.removeBeneficiary(prefs.prefs.getString("userAccessToken", ""), recentCashPickUp.getData().get(position).getQrCode(), "cashpickup").enqueue(new CashPickUpResponseCallback(this));
    }

    public final void loadBeneficiaries() {
        recyclerWallet.setVisibility(View.VISIBLE);
        // An empty stored string makes Gson return null, which the check below treats like an
        // empty list.
        recentCashPickUp = new Gson().fromJson(prefs.prefs.getString("recentWalletToCashPickUpUsers", ""), RecentCashPickUpPojo.class);

        userModels = new ArrayList<>();
        // The -1 marks the New tile, and onItemClick below treats -1 as a request for a new
        // beneficiary.
        userModels.add(new SendMoneyUserModel(-1, dbManager.getLanguages("new", "New"),"",false));

        if(recentCashPickUp!=null&&recentCashPickUp.getData()!=null&&recentCashPickUp.getData().size()>0){
            for(int i=0;i<recentCashPickUp.getData().size();i++){
                userModels.add(new SendMoneyUserModel(i,recentCashPickUp.getData().get(i).getBeneficiaryName(),"",false));
            }
        }

        GridLayoutManager gridManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerWallet.setLayoutManager(gridManager);
        adapter = new SendMoneyUserAdapter(getContext(), "cashpickup", userModels, 4, new SendMoneyUserAdapter.SendMoneyUserListener() {
            @Override
            public void onItemClick(View v, int position, int size) {
                // Any value other than -1 is used as an index into the saved data list.
                if(size==-1)
                    listener.onNewBeneficiary();
                else
                    listener.onBeneficiarySelected(recentCashPickUp.getData().get(size), true);

            }

            @Override
            public void onItemLongClick(final int size, final int position) {
                // Dismissing the sheet clears the long-press highlight and redraws the grid;
                // confirming starts removal of the chosen beneficiary.
                new LMTBottomSheet(dbManager.getLanguages("remove", "Remove"), dbManager.getLanguages("removeBeneficiaryAlert", "Are you sure you want to remove this beneficiary?"), dbManager.getLanguages("proceed", "Proceed"), dbManager.getLanguages("notNow", "Not Now"), true, true, true, new SimpleActionListener() {
                    @Override
                    public void onDismiss() {
                        adapter.clearLongPressed();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onConfirm() {
                        removeBeneficiary(position);
                    }
                }).show(requireActivity().getSupportFragmentManager(), "Delete Sheet");
            }
        });
        recyclerWallet.setAdapter(adapter);
        // The search watcher restores this height on every text change. It is read once the list
        // is laid out; before the first layout pass the height is 0.
        recyclerWallet.post(() -> recyclerHeight = recyclerWallet.getHeight());
        // The count includes the New tile, so 20 saved beneficiaries give 21 models and show the
        // search box, while 19 saved give 20 and hide it.
        if(userModels.size()>20){
            edSearch.setVisibility(View.VISIBLE);
        }else{
            edSearch.setVisibility(View.GONE);
        }

        // With only the New tile, the four-column adapter set up above is replaced by a one-column
        // grid whose tap always opens a new beneficiary and whose long press does nothing.
        if(userModels.size()==1){
            GridLayoutManager gridManager1 = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
            recyclerWallet.setLayoutManager(gridManager1);
            adapter = new SendMoneyUserAdapter(getContext(), "cashpickup", userModels, 1, new SendMoneyUserAdapter.SendMoneyUserListener() {
                @Override
                public void onItemClick(View v, int position, int size) {
                    listener.onNewBeneficiary();
                }

                @Override
                public void onItemLongClick(final int size, final int position) {

                }
            });
            recyclerWallet.setAdapter(adapter);
        }
    }

    /**
     * Static entry point that reruns the full load on the given fragment.
     */
    public static void reloadBeneficiaries(SendMoneyCashPickUpFragment fragment) {
        fragment.loadBeneficiaries();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The object from getTargetFragment() must implement the interface; otherwise attaching fails with a
        // RuntimeException.
        if ( getTargetFragment() instanceof SendMoneyCashPickUpInterface ) {
            listener = (SendMoneyCashPickUpInterface) getTargetFragment();
        } else {
            throw new RuntimeException(context.toString() + "must Implement SendMoneyCashPickUpInterface");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    /**
     * Callbacks the target fragment receives for a chosen saved beneficiary or for the New tile.
     */
    public interface SendMoneyCashPickUpInterface {
        void onBeneficiarySelected(RecentCashPickUpPojo.DataBean beneficiary, boolean isRecent);
        void onNewBeneficiary();
    }
}
