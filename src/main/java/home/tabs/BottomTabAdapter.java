/*
 * Draws one row per TabItemModel in a horizontal RecyclerView and keeps the isSelected flags of
 * the item list in step with taps. Row width is fixed when each row is created, and colour is
 * chosen on every bind. A tap rewrites all flags, redraws the strip and then calls the listener.
 * The items list is held by reference, so the caller's list and the adapter share one set of
 * flags.
 */
package home.tabs;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.TabItemModel;

import java.util.List;

import app.common.SharedPrefsHelper;
import app.util.text.TextUtil;

/**
 * Home bottom tab strip, after InnerTabAdapter: every tab takes an equal share of the screen
 * width, a tap selects that tab alone and reports it to the listener, and the selected tab's icon
 * and title take the profile's colour.
 */
public class BottomTabAdapter extends RecyclerView.Adapter<BottomTabAdapter.BottomTabViewHolder> {

    public List<TabItemModel> items;
    public TabListener listener;
    public Context context;
    public String userType;
    public SharedPrefsHelper prefs;

    public BottomTabAdapter(Context context, List<TabItemModel> items, TabListener listener, String userType) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.userType = userType;
        // The preferences file is named after the app_name string, and onBindViewHolder reads the
        // merchant flag from it on every bind.
        prefs = new SharedPrefsHelper(context, context.getString(com.karumi.dexter.R.string.app_name));
    }

    /**
     * Unselects every tab; the caller refreshes the strip.
     */
    public void clearSelection() {
        for (TabItemModel tab : items) {
            tab.setSelected(false);
        }
    }

    @Override
    public BottomTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = TextUtil.inflateLayout(parent, R.layout.recycler_inner_tab_item, parent, false);
        ViewGroup.LayoutParams params = rowView.getLayoutParams();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Each row gets an equal share of the display width: 1080 px over 4 tabs gives 270 px
        // each. Math.max keeps an empty list from dividing by zero.
        params.width = size.x / Math.max(1, items.size());
        return new BottomTabViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(BottomTabViewHolder holder, int position) {
        final TabItemModel tab = items.get(position);
        holder.title.setText(tab.getTabName());
        holder.icon.setImageResource(tab.getTabIcon());

        // Read on every bind, so a change to isMerchantLogged shows the next time the strip
        // redraws.
        int selectedColor = prefs.prefs.getBoolean("isMerchantLogged", false)
                ? context.getColor(R.color.colorPrimaryMerchant) : context.getColor(R.color.colorAccent);
        if (tab.isSelected()) {
            holder.icon.setColorFilter(selectedColor);
            holder.title.setTextColor(selectedColor);
        } else {
            // Both branches set their colours explicitly because a recycled holder still carries
            // the tint of the row it drew before.
            holder.icon.clearColorFilter();
            holder.title.setTextColor(context.getColor(R.color.darkGrey));
        }

        // Captured at bind time; the full rebind after each tap keeps it matching the row.
        final int tabPosition = position;
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps at most one tab selected. notifyDataSetChanged rebinds
                // every row, so the old tab loses its tint before the listener runs.
                clearSelection();
                items.get(tabPosition).setSelected(true);
                notifyDataSetChanged();
                listener.onTabClick(view, tabPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Told the position of the tab that was tapped.
     */
    public interface TabListener {
        void onTabClick(View view, int position);
    }

    public static class BottomTabViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView icon;
        public TextView title;

        public BottomTabViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llTabItem);
            icon = itemView.findViewById(R.id.imgIcon);
            title = itemView.findViewById(R.id.tvTabTitle);
        }
    }
}
