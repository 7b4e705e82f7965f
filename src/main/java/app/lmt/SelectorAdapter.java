/*
 * Shows selector models by name as tappable rows in a bottom sheet, with text in the merchant or
 * standard theme colour. Unlike LmtAdapter, a tap reports the position stored in the model rather
 * than the row index. That report goes through SelectorItemClickListener, which casts this
 * adapter's listener to BottomSheetSelectorHolder.
 */
package app.lmt;

import app.util.text.TextUtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.LMTBottomSheetSelectorModel;

import app.common.SharedPrefsHelper;

import java.util.List;

public class SelectorAdapter extends RecyclerView.Adapter {
    public List<LMTBottomSheetSelectorModel> items;
    public Context context;
    public SelectorListener listener;
    public SharedPrefsHelper prefs;

    public SelectorAdapter(Context context, List<LMTBottomSheetSelectorModel> items, SelectorListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        prefs = new SharedPrefsHelper(context, context.getString(com.karumi.dexter.R.string.app_name));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the LMT bottom sheet row layout, so the holder looks up the same tvTitle view.
        View itemView = TextUtil.inflateLayout(parent, R.layout.recycler_item_lmt_bottom_sheet, parent, false);
        return new SelectorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectorViewHolder selectorHolder = (SelectorViewHolder) holder;

        selectorHolder.label.setText(items.get(position).getName());

        // The flag is read on every bind, so rebinding picks up a change between merchant and
        // standard login.
        if(prefs.prefs.getBoolean("isMerchantLogged", false)) {
            selectorHolder.label.setTextColor(context.getColor(R.color.colorPrimaryMerchant));
        } else {
            selectorHolder.label.setTextColor(context.getColor(R.color.colorPrimary));
        }

        // The listener keeps the row index and uses it to fetch the model whose stored position it
        // reports.
        selectorHolder.label.setOnClickListener(new SelectorItemClickListener(this, position));
    }

    /**
     * Has no methods; the click listener relies on the object behind it being a
     * BottomSheetSelectorHolder.
     */
    public interface SelectorListener {
    }

    public class SelectorViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public SelectorViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tvTitle);
        }
    }
}
