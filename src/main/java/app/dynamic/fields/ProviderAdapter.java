/*
 * Binds a list of utility service provider entries to RecyclerView rows, each showing the provider
 * name and an icon that Picasso loads. The offers text is hidden on every row. Each bound row gets
 * a ProviderClickListener that holds this adapter and the row position. A tap is therefore handled
 * outside the adapter, using the clickListener stored here.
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
import com.zalmevel.mblnepal.api.responsePojo.UtilityServiceProvidersPojo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class ProviderAdapter extends RecyclerView.Adapter {

    /**
     * Read by position when binding and by size in getItemCount, so it must be non-null before the
     * RecyclerView asks for items.
     */
    public List<UtilityServiceProvidersPojo.DataBean> providers;
    /**
     * This adapter never calls it. ProviderClickListener reads it and casts it to
     * UtilitiesProvidersListener, so the object passed in must be of that type or a tap throws.
     */
    public OnProviderClickListener clickListener;

    public class ProviderViewHolder extends RecyclerView.ViewHolder {
        
        public ImageView iconView;
        public TextView nameView,
                offersView;
        public LinearLayout layout;

        public ProviderViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tvName);
            offersView = view.findViewById(R.id.tvOffers);
            iconView = view.findViewById(R.id.imgIcon);
            layout = view.findViewById(R.id.llTabItem);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_utilities_providers, parent, false);
        return new ProviderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ProviderViewHolder.
        ProviderViewHolder viewHolder = (ProviderViewHolder) holder;
        viewHolder.nameView.setText(providers.get(position).getServiceProvider());
        // Hidden on every bind, so a recycled row never shows offers text.
        viewHolder.offersView.setVisibility(View.GONE);
        RequestCreator creator;
        // A null or whitespace-only icon string loads the placeholder resource itself rather than
        // a URL. The placeholder and error calls below then show the same image while loading and
        // on failure.
        if (providers.get(position).getServiceProviderIcon() != null &&
                providers.get(position).getServiceProviderIcon().trim().length() > 0) {
            creator = Picasso.get().load(providers.get(position).getServiceProviderIcon());
        } else {
            creator = Picasso.get().load(R.mipmap.utility_providers_place_holder);
        }
        creator.placeholder(R.mipmap.utility_providers_place_holder);
        creator.error(R.mipmap.utility_providers_place_holder);
        creator.into(viewHolder.iconView, null);

        // A new listener is built on each bind, so a recycled row always reports the position it
        // is showing now.
        viewHolder.layout.setOnClickListener(new ProviderClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    /**
     * The context is accepted but not stored or used.
     */
    public ProviderAdapter(@NonNull Context context,
                           List<UtilityServiceProvidersPojo.DataBean> providers,
                           OnProviderClickListener clickListener) {
        this.providers = providers;
        this.clickListener = clickListener;
    }

    public interface OnProviderClickListener {


    }

}
