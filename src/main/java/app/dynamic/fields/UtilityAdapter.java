/*
 * Binds a list of utilities to RecyclerView rows, each showing the utility name and an icon that
 * Picasso loads, with a drawable placeholder. Each bound row gets a UtilityClickListener that
 * holds this adapter and the row position, so taps are handled outside the adapter.
 */
package app.dynamic.fields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.ListOfUtilitiesPojo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class UtilityAdapter extends RecyclerView.Adapter {

    /**
     * Read by position when binding and by size for the item count, so it must be non-null.
     */
    public List<ListOfUtilitiesPojo.DataBean.UtilitiesBean> utilities;
    /**
     * This adapter never calls it; it is kept for the click handler that receives this adapter.
     */
    public OnUtilityClickListener clickListener;

    public class UtilityViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public LinearLayout layout;

        public UtilityViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tvName);
            iconView = view.findViewById(R.id.imgIcon);
            layout = view.findViewById(R.id.llTabItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_utilities, parent, false);
        return new UtilityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates UtilityViewHolder.
        UtilityViewHolder viewHolder = (UtilityViewHolder) holder;
        viewHolder.nameView.setText(utilities.get(position).getUtilityName());
        RequestCreator creator;
        // trim() is called directly on the icon string, so each utility must have a non-null icon
        // value. An empty or blank value loads the placeholder drawable instead of a URL.
        if (utilities.get(position).getUtilityIcon().trim().length() > 0) {
            creator = Picasso.get().load(utilities.get(position).getUtilityIcon());
        } else {
            creator = Picasso.get().load(R.drawable.utility_placeholder);
        }
        creator.placeholder(R.drawable.utility_placeholder);
        creator.error(R.drawable.utility_placeholder);
        creator.into(viewHolder.iconView, null);

        // A new listener per bind keeps the position in step with recycled rows.
        viewHolder.layout.setOnClickListener(new UtilityClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return utilities.size();
    }

    /**
     * The context is accepted but not kept.
     */
    public UtilityAdapter(@NonNull Context context,
                          List<ListOfUtilitiesPojo.DataBean.UtilitiesBean> utilities,
                          OnUtilityClickListener clickListener) {
        this.utilities = utilities;
        this.clickListener = clickListener;
    }

    public interface OnUtilityClickListener {


    }

}
