/*
 * Moves the single selection to the tapped tab. It clears every item's flag, sets this one,
 * reports the tab to the listener, then rebinds all rows so icons and colours follow.
 */
package app.ui.innertabs;

import android.view.View;

import com.zalmevel.mblnepal.model.InnerTabItemModel;

public class InnerTabClickListener implements View.OnClickListener {
    public final InnerTabAdapter adapter;
    public final int position;

    public InnerTabClickListener(InnerTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (InnerTabItemModel tab : adapter.items) {
            tab.setSelected(false);
        }
        adapter.items.get(position).setSelected(true);

        adapter.listener.onTabClick(v, position, adapter.items.get(position).getTabId());

        adapter.notifyDataSetChanged();
    }
}
