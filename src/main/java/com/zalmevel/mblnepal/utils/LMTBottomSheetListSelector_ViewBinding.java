/*
 * Connects LMTBottomSheetListSelector's fields to its layout and adds two behaviours: a text
 * watcher on the search field that filters the list, and a back image that dismisses the sheet.
 * The watcher reads target.items and target.adapter only when the text changes, which comes after
 * onCreateView has built the adapter. Filtering always starts from the unfiltered target.items, so
 * deleting characters brings earlier matches back.
 */
package com.zalmevel.mblnepal.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.LMTBottomSheetSelectorModel;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.util.ArrayList;

public class LMTBottomSheetListSelector_ViewBinding implements Unbinder {
    public TextWatcher textWatcher;

    public LMTBottomSheetListSelector_ViewBinding(final LMTBottomSheetListSelector target, View view) {
        target.tvHeading = Utils.findRequiredViewAsType(view, R.id.tvHeading, "field 'tvHeading'", TextView.class);
        View search = Utils.findRequiredView(view, R.id.edSearch, "field 'edSearch' and method 'onTextChanged'");
        target.edSearch = Utils.castView(search, R.id.edSearch, "field 'edSearch'", TextView.class);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Matching is a lower-cased substring test on getName, so an empty query matches every
            // item, and "app" matches both "Apple" and "Pineapple"; the result keeps the order of
            // target.items.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // "Filter" the list based on the input text

                String query = charSequence.toString();

                // Create a new list to hold the filtered items
                ArrayList<LMTBottomSheetSelectorModel> filteredList = new ArrayList<>();

                // Iterate through the original list of items
                for (LMTBottomSheetSelectorModel item : target.items) {
                    // Check if the item contains the query (case-insensitive)
                    if (item.getName().toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(item);
                    }
                }

                // Update the adapter with the filtered list
                target.adapter.items = filteredList;
                target.adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        ((TextView) search).addTextChangedListener(textWatcher);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        // The parameter view is reused to hold imgBack, so every other lookup must already have
        // run against the root before this line.
        view = Utils.findRequiredView(view, R.id.imgBack, "method 'imgBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Dismisses without calling the listener, so the caller gets no selection callback
                // on this path.
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
