/*
 * Shows plain strings as tappable rows in a bottom sheet list, with text in the merchant or
 * standard theme colour. A tap goes to LmtItemClickListener, which casts the adapter's listener to
 * BottomSheetListHolder, closes the sheet and reports the row's index.
 */
package app.lmt;

import app.util.text.TextUtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmevel.mblnepal.R;

import app.common.SharedPrefsHelper;

import java.util.List;

public class LmtAdapter extends RecyclerView.Adapter {
    public List<String> items;
    public Context context;
    public LmtAdapterListener listener;
    /**
     * Opened with the app name string as its file name; every bind reads the isMerchantLogged flag
     * from it.
     */
    public SharedPrefsHelper prefs;

    public LmtAdapter(Context context, List<String> items, LmtAdapterListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.prefs = new SharedPrefsHelper(context, context.getString(com.karumi.dexter.R.string.app_name));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = TextUtil.inflateLayout(parent, R.layout.recycler_item_lmt_bottom_sheet, parent, false);
        return new LmtViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LmtViewHolder lmtHolder = (LmtViewHolder) holder;

        lmtHolder.label.setText(items.get(position));
        // The listener keeps the row's index in items, and that index is what the selection
        // callback receives.
        lmtHolder.label.setOnClickListener(new LmtItemClickListener(this, position));

        if(prefs.prefs.getBoolean("isMerchantLogged", false)) {
            lmtHolder.label.setTextColor(context.getColor(R.color.colorPrimaryMerchant));
        } else {
            // The flag defaults to false, so the standard colour is used when it was never stored.
            lmtHolder.label.setTextColor(context.getColor(R.color.colorPrimary));
        }
    }

    /**
     * Has no methods; the click listener relies on the object behind it being a
     * BottomSheetListHolder, or its cast throws.
     */
    public interface LmtAdapterListener {
    }

    public class LmtViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public LmtViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tvTitle);
        }
    }
}
