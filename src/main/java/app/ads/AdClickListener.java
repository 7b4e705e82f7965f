/*
 * Handles a tap on one ad tile: an ad marked to redirect opens its redirect address through an
 * ACTION_VIEW intent, and an ad whose view name is footballPromotion passes its position to the
 * adapter's listener.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class AdClickListener implements View.OnClickListener {
    public final AdsAdapter adapter;
    public final int position;
    public AdClickListener(AdsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override public void onClick(View v) {
        if (adapter.items.get(position).isShouldRedirect()) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(adapter.items.get(position).getRedirectUrl()));
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            // Any failure while building or starting the intent is only logged, so the tap then
            // does nothing.
            e.printStackTrace();
        }
    } else if (adapter.items.get(position).getAppViewNameOrExternalURL()
            .equalsIgnoreCase("footballPromotion")) {
        adapter.listener.onItemClick(position);
    }
}

}
