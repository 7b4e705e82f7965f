/*
 * Shows billers as RecyclerView rows, each with a name and an icon loaded by Picasso, and gives
 * every row a BillerClickListener for its position. The billers list drives both binding and
 * getItemCount. The callback is only stored here; BillerClickListener casts it to
 * BillerFragmentListener to reach the fragment. The Context argument is not kept.
 */
package app.dynamic.fields;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.UtilityBillersListPojo;

import app.util.text.TextUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class BillersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; changes to this list appear only after the adapter is notified.
     */
    public List<UtilityBillersListPojo.DataBean> billers;
    /**
     * Read by BillerClickListener, which needs it to be a BillerFragmentListener.
     */
    public BillerSelectListener callback;

    public BillersAdapter(Context context, List<UtilityBillersListPojo.DataBean> billers, BillerSelectListener callback) {
        this.billers = billers;
        this.callback = callback;
    }

    public class BillerViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, offersView;
        public ImageView iconView;
        public LinearLayout itemLayout;

        public BillerViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.tvName);
            offersView = v.findViewById(R.id.tvOffers);
            iconView = v.findViewById(R.id.imgIcon);
            itemLayout = v.findViewById(R.id.llTabItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View v = TextUtil.inflateLayout(parent, R.layout.recycler_item_utilities_billers, parent, false);
        return new BillerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        BillerViewHolder holder = (BillerViewHolder) holder1;
        holder.nameView.setText(billers.get(position).getAppName());
        // Offers text is hidden for every row in this adapter.
        holder.offersView.setVisibility(View.GONE);

        RequestCreator request;
        // A null, empty or all-whitespace URL loads the placeholder resource directly; any other
        // URL is fetched.
        if(billers.get(position).getIconURL() != null && billers.get(position).getIconURL().trim().length()>0)
            request = Picasso.get().load(billers.get(position).getIconURL());
        else
            request = Picasso.get().load(R.mipmap.utility_providers_place_holder);
        // The same placeholder image stands in while loading and when the load fails.
        request.placeholder(R.mipmap.utility_providers_place_holder);
        request.error(R.mipmap.utility_providers_place_holder);
        // No callback is passed, so a failed load shows only the error image.
        request.into(holder.iconView, null);

        // A new listener on each bind captures the current position and replaces the one from this
        // recycled row's previous bind.
        holder.itemLayout.setOnClickListener(new BillerClickListener(BillersAdapter.this,position));

    }

    public interface BillerSelectListener {

    }

    @Override
    public int getItemCount() {
        return billers.size();
    }
}
