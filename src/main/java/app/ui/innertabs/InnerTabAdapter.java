/*
 * Shows a row of inner tabs, each with a title and an icon, sized so that the given number of
 * columns fills the screen width. The selected flag on each InnerTabItemModel picks the icon and
 * the title colour. InnerTabClickListener changes that flag, tells the listener and rebinds the
 * rows. This adapter only renders the state held in the items.
 */
package app.ui.innertabs;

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

import app.common.SharedPrefsHelper;
import app.util.text.TextUtil;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.model.InnerTabItemModel;

import java.util.List;

public class InnerTabAdapter extends RecyclerView.Adapter {

    public List<InnerTabItemModel> items;
    public OnInnerTabClickListener listener;
    public Context context;

    public DBManager dbManager;
    public SharedPrefsHelper prefs;
    /**
     * Must be positive because it divides the screen width; zero throws ArithmeticException.
     */
    public int columns;

    public InnerTabAdapter(Context context, List<InnerTabItemModel> items, int columns, OnInnerTabClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.columns = columns;
        // A failure to create or open the database is only printed.
        try {
            dbManager = new DBManager(context);
            dbManager.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefs = new SharedPrefsHelper(context, context.getString(com.karumi.dexter.R.string.app_name));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = TextUtil.inflateLayout(parent, R.layout.recycler_inner_tab_item, parent, false);
        // Each tab takes an equal share of the screen width.
        ViewGroup.LayoutParams params = rowView.getLayoutParams();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // This is integer division: 1080 px over 4 columns gives 270 px per tab. Any remainder is
        // left over, for example 1080 over 7 gives 154 px with 2 px spare.
        params.width = size.x / columns;
        // The holder gets no listener here; clicks are set in onBindViewHolder with the current
        // position.
        return new InnerTabViewHolder(rowView, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InnerTabViewHolder holder1 = (InnerTabViewHolder) holder;
        holder1.title.setText(items.get(position).getTabName());
        // The icon and colour are set for both states, so a recycled holder drops its old
        // selection look.
        if (items.get(position).isSelected()) {
            holder1.icon.setImageResource(items.get(position).getTabIconSelected());
        } else {
            holder1.icon.setImageResource(items.get(position).getTabIconUnSelected());
        }

        holder1.container.setOnClickListener(new InnerTabClickListener(this, position));

        // In merchant sessions the selected title uses the merchant primary colour, otherwise the
        // accent colour. Unselected titles are dark grey either way.
        if (prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
            if (items.get(position).isSelected()) {
                holder1.title.setTextColor(context.getColor(R.color.colorPrimaryMerchant));
            } else {
                holder1.title.setTextColor(context.getColor(R.color.darkGrey));
            }
        } else {
            if (items.get(position).isSelected()) {
                holder1.title.setTextColor(context.getColor(R.color.colorAccent));
            } else {
                holder1.title.setTextColor(context.getColor(R.color.darkGrey));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnInnerTabClickListener {
        /**
         * Gets the clicked view, its position and the tab id from the item, after the selection
         * has already moved.
         */
        void onTabClick(View view, int position, int id);
    }

    public class InnerTabViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView icon;
        public TextView title;

        public InnerTabViewHolder(final View itemView, InnerTabClickListener listener) {
            super(itemView);

            container = itemView.findViewById(R.id.llTabItem);
            icon = itemView.findViewById(R.id.imgIcon);
            title = itemView.findViewById(R.id.tvTabTitle);
        }
    }
}
