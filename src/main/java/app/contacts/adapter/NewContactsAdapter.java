/*
 * Shows a list of contacts in a RecyclerView, each as a name, a country and either a profile
 * picture or the name's first letter. onCreateViewHolder inflates the row and, for more than one
 * column, fixes its width. onBindViewHolder fills the row and attaches a ContactClickListener,
 * which reads the listener and contacts fields back from this adapter. A contact whose position
 * value is -1 is drawn as an add button instead of a person.
 */
package app.contacts.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.R;
import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.model.ContactsModel;

import app.util.text.TextUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NewContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Receives taps through ContactClickListener; the adapter's own methods never call it
     * directly.
     */
    public ContactSelectListener listener;
    public List<ContactsModel> contacts;
    public int columns;
    public DBManager dbManager;

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public RelativeLayout imageBg;
        public ImageView image;
        public TextView nameLetter;
        public TextView nameView;
        public TextView countryView;

        public ContactViewHolder(View itemView, ContactClickListener listener) {
            super(itemView);
            this.container = (LinearLayout) itemView.findViewById(com.zalmevel.mblnepal.R.id.llMain);
            this.imageBg = (RelativeLayout) itemView.findViewById(com.zalmevel.mblnepal.R.id.rlImageBg);
            this.image = (ImageView) itemView.findViewById(com.zalmevel.mblnepal.R.id.imgUser);
            this.nameLetter = (TextView) itemView.findViewById(com.zalmevel.mblnepal.R.id.tvNameLetter);
            this.nameView = (TextView) itemView.findViewById(com.zalmevel.mblnepal.R.id.tvName);
            this.countryView = (TextView) itemView.findViewById(com.zalmevel.mblnepal.R.id.tvCountry);
        }
    }

    /**
     * The database is opened here; if construction or open throws, the error is only printed, and
     * dbManager may be left null or unopened.
     */
    public NewContactsAdapter(Context context, List<ContactsModel> contacts, int columns, ContactSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.contacts = contacts;
        this.columns = columns;
        try {
            this.dbManager = new DBManager(this.context);
            this.dbManager.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        context.getSharedPreferences(context.getString(R.string.app_name), 0).edit();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextUtil.inflateLayout(parent, com.zalmevel.mblnepal.R.layout.recycler_item_new_contact, parent, false);
        // With several columns, each item takes an equal share of the screen width.
        if (this.columns > 1) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            Display display = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Width is the display width in pixels divided by columns using integer division; for
            // example, 1080 across 3 columns gives 360 each.
            params.width = size.x / this.columns;
        }
        // No click listener is given here; onBindViewHolder sets one on the container each time a
        // row is bound.
        return new ContactViewHolder(view, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        viewHolder.nameView.setText(this.contacts.get(position).getName());
        viewHolder.countryView.setText(this.contacts.get(position).getCountry());
        // A position value of -1 marks the add entry: the image view shows the add button on a
        // white background and the letter is hidden (0 is VISIBLE, 8 is GONE).
        if (this.contacts.get(position).getPosition() == -1) {
            viewHolder.image.setVisibility(0);
            viewHolder.nameLetter.setVisibility(8);
            viewHolder.imageBg.setBackgroundResource(com.zalmevel.mblnepal.R.color.white);
            viewHolder.image.setImageResource(com.zalmevel.mblnepal.R.drawable.add_button);
        } else {
            viewHolder.imageBg.setBackgroundResource(com.zalmevel.mblnepal.R.drawable.round_icon_white_bg);
            if (this.contacts.get(position).getName().trim().length() > 0) {
                // Only the first character is shown, upper-cased, so "ram" becomes "R"; a blank
                // name leaves the letter empty.
                viewHolder.nameLetter.setText("" + this.contacts.get(position).getName().toUpperCase().charAt(0));
            } else {
                viewHolder.nameLetter.setText("");
            }
            // A null picture makes trim throw, and the catch turns that into the same letter
            // fallback used for an empty picture.
            try {
                if (this.contacts.get(position).getProfilePic().trim().length() > 0) {
                    // Glide loads the picture resized to 100 by 100 and centre-cropped, showing
                    // the default avatar both while loading and on failure.
                    Glide.with(this.context).load(this.contacts.get(position).getProfilePic()).apply(new RequestOptions().override(100, 100)).centerCrop().placeholder(com.zalmevel.mblnepal.R.drawable.avatar_male).error(com.zalmevel.mblnepal.R.drawable.avatar_male).into(viewHolder.image);
                    viewHolder.image.setVisibility(0);
                    viewHolder.nameLetter.setVisibility(8);
                } else {
                    viewHolder.image.setVisibility(8);
                    viewHolder.nameLetter.setVisibility(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.image.setVisibility(8);
                viewHolder.nameLetter.setVisibility(0);
            }
        }
        // A new listener is made on every bind so that it carries the row's current position.
        viewHolder.container.setOnClickListener(new ContactClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    public interface ContactSelectListener {
        void onItemClick(View view, int adapterPosition, int itemPosition);
    }
}
