/*
 * Shows a titled, searchable list of LMTBottomSheetSelectorModel items for picking one entry.
 * onCreateView binds the views, sets the search hint, shows the search field only for lists longer
 * than 20, and builds a SelectorAdapter whose row taps go through a BottomSheetSelectorHolder
 * wrapped around this sheet. Typing in the search field is handled in
 * LMTBottomSheetListSelector_ViewBinding, which swaps the adapter's items for a filtered copy of
 * items.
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
import com.zalmevel.mblnepal.model.LMTBottomSheetSelectorModel;

import app.common.BottomSheetSelectorHolder;
import app.common.SessionFragment;
import app.lmt.SelectorAdapter;

import java.util.List;

public class LMTBottomSheetListSelector extends SessionFragment {

    @BindView(R.id.tvHeading)
    public TextView tvHeading;
    @BindView(R.id.edSearch)
    public TextView edSearch;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Public and assigned in onCreateView because the text watcher in the binding class replaces
     * its items and refreshes it on every keystroke.
     */
    public SelectorAdapter adapter;
    public final SelectorListener listener;
    public final List<LMTBottomSheetSelectorModel> items;
    public String heading;

    public LMTBottomSheetListSelector(String heading, List<LMTBottomSheetSelectorModel> items, SelectorListener listener){
        this.heading = heading;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lmt_bottom_sheet_list_selector, container, false);

        ButterKnife.bind(this, view);

        tvHeading.setText(heading);

        // When the lookup returns "search" in any letter case, the hint is fixed to "Search";
        // otherwise the returned text is used as the hint.
        if(dbManager.getLanguages("search","Search").equalsIgnoreCase("search"))
        {
            edSearch.setHint("Search");
        }
        else
        {
            edSearch.setHint(dbManager.getLanguages("search","Search"));
        }

        // Exactly 20 items keeps the field hidden, and 21 or more shows it.
        if(items.size() > 20)
        {
            edSearch.setVisibility(View.VISIBLE);
        }
        else
        {
            edSearch.setVisibility(View.GONE);

        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new SelectorAdapter(requireContext(), items, new BottomSheetSelectorHolder(this));
        recyclerView.setAdapter(adapter);

        return view;
    }

    public interface SelectorListener{
        void onItemSelected(int pos);
    }
}
