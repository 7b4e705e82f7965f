/*
 * Supplies spinner rows for a list of amount strings. The closed view and the drop-down rows use
 * the same layout through getCustomView. Row views are reused through a tag holding their
 * LinearLayout and label. The first entry is drawn in grey and all later entries in black.
 */
package app.ui.utilities.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmevel.mblnepal.R;

import java.util.List;

public class SupportedAmountAdapter extends ArrayAdapter<String> {

    public Context context;
    public LayoutInflater inflater;

    public static class SpinnerViewHolder {
        public final LinearLayout layout;
        public final TextView label;

        public SpinnerViewHolder(LinearLayout layout, TextView label) {
            this.layout = layout;
            this.label = label;

        }
    }

    public SupportedAmountAdapter(Context context, List<String> list) {
        // Resource id 0 is passed because this class inflates every row itself in getCustomView.
        super(context, 0, list);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Shared by getView and getDropDownView, so the closed spinner and its list look the same.
     */
    public final View getCustomView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;

        // A new row is inflated and its holder stored as the tag only when nothing can be reused.
        // Otherwise the holder is read back from the tag, which requires every reused view to come
        // from this method.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_supported_amount, parent, false);
            LinearLayout layout = (LinearLayout) convertView;
            TextView label = layout.findViewById(R.id.tvAMount);
            holder = new SpinnerViewHolder(layout, label);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        // getItem reads from the list given to the constructor.
        String strPosition = getItem(position);
        try {
            holder.label.setText(strPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches set a colour, so a reused row that once showed position 0 does not stay
        // grey.
        if (position == 0) {
            holder.label.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            holder.label.setTextColor(context.getResources().getColor(R.color.black));
        }

        // holder.layout is the same object as convertView, so the view returned is the one that
        // was inflated or reused.
        return holder.layout;
    }

}
