/*
 * Shows server notifications as rows with a title, a message, a formatted time and an unread dot.
 * Each bind sets the dot's visibility from the read status. It then tints the dot in the merchant
 * or standard theme colour, chosen by the isMerchantLogged flag in shared preferences. Rows have
 * no click handling.
 */
package app.notifications;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.CustomerNotificationsPojo;

import app.common.SharedPrefsHelper;
import app.ui.util.AmountFormatter;
import app.util.text.TextUtil;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Rows follow the list's order; the adapter neither sorts nor filters them.
     */
    public List<CustomerNotificationsPojo.DataBean.NotificationListBean> items;
    public SharedPrefsHelper prefs;

    public NotificationAdapter(Context context, List<CustomerNotificationsPojo.DataBean.NotificationListBean> items) {
        this.context = context;
        this.items = items;
        // Opened with the app name string as its file name; every bind reads the login type from
        // it.
        prefs = new SharedPrefsHelper(context, context.getString(com.karumi.dexter.R.string.app_name));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = TextUtil.inflateLayout(parent, R.layout.recycler_item_notifications, parent, false);
        return new NotificationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder notificationHolder = (NotificationViewHolder) holder;

        // Only a status equal to Read, ignoring case, hides the dot; any other value, such as
        // Unread, shows it. INVISIBLE keeps the dot's space in the layout, unlike GONE.
        if(items.get(position).getReadStatus().equalsIgnoreCase("Read")) {
            notificationHolder.dotView.setVisibility(View.INVISIBLE);
        } else {
            notificationHolder.dotView.setVisibility(View.VISIBLE);
        }

        // The tint is set on every bind, shown or not, so a recycled row never keeps a tint from
        // the other theme.
        if(prefs.prefs.getBoolean("isMerchantLogged", false)) {
            notificationHolder.dotView.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimaryMerchant)));
        } else {
            notificationHolder.dotView.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
        }
        notificationHolder.titleView.setText(items.get(position).getNotificationTitle());
        notificationHolder.messageView.setText(items.get(position).getNotificationText());
        // The raw timestamp is parsed with timestampFormat and written back in displayFormat.
        notificationHolder.timeView.setText(AmountFormatter.formatDate(items.get(position).getTimeStamp(),
                AmountFormatter.timestampFormat, AmountFormatter.displayFormat));
    }

    /**
     * Finds its four views once, when the holder is created, so each bind only sets their content.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public ImageView dotView;
        public TextView titleView;
        public TextView messageView;
        public TextView timeView;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            dotView = itemView.findViewById(R.id.imgDot);
            titleView = itemView.findViewById(R.id.tvNotificationTitle);
            messageView = itemView.findViewById(R.id.tvNotificationMessage);
            timeView = itemView.findViewById(R.id.tvTime);
        }
    }
}
