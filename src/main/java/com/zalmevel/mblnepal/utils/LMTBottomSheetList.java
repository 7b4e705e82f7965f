/*
 * Shows a sheet listing strings in a vertical RecyclerView under an optional heading and message,
 * with an optional cancel label. onCreateView binds the views, applies the texts and visibility
 * flags, then builds an LmtAdapter over the items. Row taps go through a BottomSheetListHolder
 * wrapped around this sheet, while LMTBottomSheetList_ViewBinding makes the cancel label dismiss
 * the sheet and call listener.onDismiss.
 */
package com.zalmevel.mblnepal.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;

import app.common.BottomSheetListHolder;
import app.common.IndexedClickListener;
import app.common.SessionFragment;
import app.lmt.LmtAdapter;

import java.util.List;

public class LMTBottomSheetList extends SessionFragment {

    @BindView(R.id.tvHeading)
    public TextView tvHeading;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public final IndexedClickListener listener;
    /**
     * The same list reference goes to LmtAdapter; this class never copies or edits it.
     */
    public final List<String> items;
    public final String heading;
    public final String message;
    public final String cancelText;
    public final boolean showHeading;
    public final boolean showCancel;

    public LMTBottomSheetList(String heading, String message, List<String> items, String cancelText, boolean showHeading, boolean showCancel, IndexedClickListener listener){
        this.heading = heading;
        this.message = message;
        this.items = items;
        this.cancelText = cancelText;
        this.showHeading = showHeading;
        this.showCancel = showCancel;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lmt_bottom_sheet_list, container, false);

        ButterKnife.bind(this, view);

        // The texts are set even on views that the flags below hide, so a hidden part still holds
        // its value.
        tvHeading.setText(heading);
        tvMessage.setText(message);
        tvCancel.setText(cancelText);
        if(!showHeading){
            tvHeading.setVisibility(View.GONE);
        }
        if(!showCancel){
            tvCancel.setVisibility(View.GONE);
        }

        // Without a layout manager the RecyclerView lays out no rows; vertical and not reversed
        // shows the items top to bottom in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets a holder built around this sheet, not the IndexedClickListener directly.
        LmtAdapter adapter = new LmtAdapter(requireContext(), items, new BottomSheetListHolder(this));
        recyclerView.setAdapter(adapter);

        return view;
    }
}
