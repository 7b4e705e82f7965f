/*
 * Shows a list of ad models as image tiles in a RecyclerView. Each bind loads the ad's image with
 * Picasso, or a bundled placeholder when the image address is blank. It then attaches an
 * AdClickListener, which reads this adapter's items, context and listener back to act on the tap.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.AdsModel;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.text.TextUtil;

import java.util.List;

public class AdsAdapter extends RecyclerView.Adapter {
    public List<AdsModel> items;
    public Context context;
    public OnAdClickListener listener;

    public AdsAdapter(Context context, List<AdsModel> items,OnAdClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = TextUtil.inflateLayout(parent, R.layout.recycler_item_ad, parent, false);
        return new AdViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdsAdapter.AdViewHolder adsHolder = (AdsAdapter.AdViewHolder) holder;

        RequestCreator requestCreator;
        // trim() makes an address made only of spaces count as blank, so that ad gets the
        // placeholder and no network load.
        if(items.get(position).getItemImage().trim().length() > 0){
            requestCreator = Picasso.get().load(items.get(position).getItemImage());
        } else {
            requestCreator = Picasso.get().load(R.mipmap.place_holder_ad);
        }
        // The same placeholder shows while loading and when loading fails, so the tile is not left
        // empty.
        requestCreator.placeholder(R.mipmap.place_holder_ad);
        requestCreator.error(R.mipmap.place_holder_ad);
        requestCreator.into(adsHolder.image,null);

        // A new listener is made on each bind because a recycled holder may now stand for a
        // different position.
        adsHolder.image.setOnClickListener(new AdClickListener(this, position));
    }

    /**
     * Called only for ads that do not redirect and whose view name is footballPromotion, ignoring
     * case.
     */
    public interface OnAdClickListener {
        void onItemClick(int position);
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public AdViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgAd);
        }
    }
}
