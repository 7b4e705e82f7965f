/*
 * Shows send-money recipients in a RecyclerView with a picture or first letter per row, plus an
 * add button for the entry whose position is -1, which differs for merchants. Selection is shared
 * state: SendMoneyLongClickListener sets a recipient's long-pressed flag and selectionMode,
 * SendMoneyClickListener reads them to decide what a tap means, and clearLongPressed resets both.
 * After any change to that state, notifyDataSetChanged must run so every row is rebound, because
 * onBindViewHolder is what shows the close icon and the shake.
 */
package app.sendmoney.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.model.SendMoneyUserModel;

import app.common.SharedPrefsHelper;
import app.util.text.TextUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SendMoneyUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * True while one recipient is marked long-pressed; set only by the long-click listener and
     * cleared by clearLongPressed.
     */
    public boolean selectionMode = false;
    public Context context;
    /**
     * Compared, ignoring case, with "Bank" and "cashpickup" to decide whether a long press may
     * select a row.
     */
    public String type;
    public SendMoneyUserListener listener;
    public List<SendMoneyUserModel> users;
    public int columns;
    public DBManager dbManager;
    public SharedPrefsHelper preferences;

    public class SendMoneyUserViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public RelativeLayout imageBg;
        public ImageView image;
        public ImageView closeIcon;
        public TextView nameLetter;
        public TextView nameView;

        public SendMoneyUserViewHolder(View itemView, SendMoneyLongClickListener longClickListener) {
            super(itemView);
            this.container = (LinearLayout) itemView.findViewById(R.id.llMain);
            this.imageBg = (RelativeLayout) itemView.findViewById(R.id.rlImageBg);
            this.image = (ImageView) itemView.findViewById(R.id.imgUser);
            this.closeIcon = (ImageView) itemView.findViewById(R.id.imgClose);
            this.nameLetter = (TextView) itemView.findViewById(R.id.tvNameLetter);
            this.nameView = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    public interface SendMoneyUserListener {
        void onItemClick(View view, int adapterPosition, int itemPosition);

        void onItemLongClick(int adapterPosition, int itemPosition);
    }

    public SendMoneyUserAdapter(Context context, String type, List<SendMoneyUserModel> users, int columns, SendMoneyUserListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
        this.users = users;
        this.columns = columns;
        try {
            this.dbManager = new DBManager(this.context);
            this.dbManager.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Used to read the "isMerchantLogged" flag when drawing the add entry.
        this.preferences = new SharedPrefsHelper(context, context.getString(com.karumi.dexter.R.string.app_name));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextUtil.inflateLayout(parent, R.layout.recycler_send_money_user_item, parent, false);
        // With several columns, each item takes an equal share of the screen width.
        if (this.columns > 1) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            Display display = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Each item gets an integer share of the display width; for example, 1080 pixels with
            // 2 columns gives 540 per item.
            params.width = size.x / this.columns;
        }
        return new SendMoneyUserViewHolder(view, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SendMoneyUserViewHolder viewHolder = (SendMoneyUserViewHolder) holder;
        viewHolder.nameView.setText(this.users.get(position).getName());
        // The add entry uses the image view on a white background and hides the letter.
        if (this.users.get(position).getPosition() == -1) {
            viewHolder.image.setVisibility(0);
            viewHolder.nameLetter.setVisibility(8);
            viewHolder.imageBg.setBackgroundResource(R.color.white);
            // Merchants get their own add button image; the flag defaults to false when it is not
            // stored.
            if (this.preferences.prefs.getBoolean("isMerchantLogged", false)) {
                viewHolder.image.setImageResource(R.drawable.add_button_merchant);
            } else {
                viewHolder.image.setImageResource(R.drawable.add_button);
            }
        } else {
            viewHolder.imageBg.setBackgroundResource(R.drawable.round_icon_white_bg);
            try {
                // A null name makes trim throw; the catch then leaves the letter blank, the same
                // as for an empty name.
                if (this.users.get(position).getName().trim().length() > 0) {
                    viewHolder.nameLetter.setText("" + this.users.get(position).getName().toUpperCase().charAt(0));
                } else {
                    viewHolder.nameLetter.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.nameLetter.setText("");
            }
            try {
                // Null and empty pictures both fall back to the letter; only a non-blank value is
                // loaded, at 90 by 90 and centre-cropped.
                if (this.users.get(position).getProfilePic() == null) {
                    viewHolder.image.setVisibility(8);
                    viewHolder.nameLetter.setVisibility(0);
                } else if (this.users.get(position).getProfilePic().trim().length() > 0) {
                    Glide.with(this.context).load(this.users.get(position).getProfilePic()).apply(new RequestOptions().override(90, 90)).centerCrop().placeholder(R.drawable.avatar_male).error(R.drawable.avatar_male).into(viewHolder.image);
                    viewHolder.image.setVisibility(0);
                    viewHolder.nameLetter.setVisibility(8);
                } else {
                    viewHolder.image.setVisibility(8);
                    viewHolder.nameLetter.setVisibility(0);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The selected row shows its close icon and plays the shake animation on each bind; other
        // rows hide the icon.
        if (this.users.get(position).isLongPressed()) {
            viewHolder.closeIcon.setVisibility(0);
            viewHolder.container.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.shake));
        } else {
            viewHolder.closeIcon.setVisibility(8);
        }
        // Both listeners are rebuilt on each bind so they hold the row's current position.
        viewHolder.container.setOnLongClickListener(new SendMoneyLongClickListener(this, position));
        viewHolder.container.setOnClickListener(new SendMoneyClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    /**
     * Unmarks every recipient and leaves selection mode; it does not redraw, so callers follow it
     * with notifyDataSetChanged.
     */
    public void clearLongPressed() {
        for (int i = 0; i < this.users.size(); i++) {
            this.users.get(i).setLongPressed(false);
        }
        this.selectionMode = false;
    }
}
