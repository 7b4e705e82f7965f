/*
 * Lists the languages the server offers as cards and highlights the one held in the stored user
 * details. The constructor reads the user details JSON from shared preferences once. Each bind
 * compares an item's id with that language id and picks merchant or standard theme colours from
 * the isMerchantLogged flag. Taps go to LanguageClickListener, which changes this adapter's
 * userDetails and redraws the list, so the highlight moves to the tapped card.
 */
package app.language;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.AvailableLanguagesPojo;
import com.zalmevel.mblnepal.model.UserDetails;

import com.google.gson.Gson;
import app.language.callbacks.ChangeLanguageListener;
import app.common.SharedPrefsHelper;
import app.util.text.TextUtil;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {
    public List<AvailableLanguagesPojo.DataBean> items;
    public Context context;
    public SharedPrefsHelper prefs;
    public ChangeLanguageListener listener;
    /**
     * Holds the current language id; the highlight follows this in-memory copy, not later changes
     * to the preferences.
     */
    public UserDetails userDetails;

    public LanguageAdapter(Context context, List<AvailableLanguagesPojo.DataBean> items,ChangeLanguageListener listener) {
        this.context = context;
        this.items = items;
        this.prefs = new SharedPrefsHelper(context, context.getString(com.karumi.dexter.R.string.app_name));
        this.listener = listener;
        Gson converter = new Gson();
        // Read only once, so later updates reach this adapter only when LanguageClickListener sets
        // the language id on this object directly.
        userDetails = converter.fromJson(prefs.prefs.getString("userDetails", ""), UserDetails.class);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = TextUtil.inflateLayout(parent, R.layout.recycler_item_language, parent, false);
        return new LanguageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder langHolder = (LanguageViewHolder) holder;

        // Selected card: filled with the theme colour, with white name and language text. Other
        // cards: light grey, with a theme-coloured name and dark language text.
        if(items.get(position).getId() == userDetails.getLanguageId()) {
            // The flag defaults to false, so the standard colours are used when it was never
            // stored.
            if(prefs.prefs.getBoolean("isMerchantLogged", false)) {
                langHolder.cardView.setCardBackgroundColor(context.getColor(R.color.colorPrimaryMerchant));
            } else {
                langHolder.cardView.setCardBackgroundColor(context.getColor(R.color.colorPrimary));
            }
            langHolder.nameView.setTextColor(context.getColor(R.color.whiteCommon));
            langHolder.languageView.setTextColor(context.getColor(R.color.whiteCommon));
        } else {
            if(prefs.prefs.getBoolean("isMerchantLogged", false)) {
                langHolder.nameView.setTextColor(context.getColor(R.color.colorPrimaryMerchant));
            } else {
                langHolder.nameView.setTextColor(context.getColor(R.color.colorPrimary));
            }
            langHolder.cardView.setCardBackgroundColor(context.getColor(R.color.grayLiteLanguage));
            langHolder.languageView.setTextColor(context.getColor(R.color.blackMediumCommon));
        }
        langHolder.nameView.setText(items.get(position).getDisplay());
        langHolder.languageView.setText(items.get(position).getLanguage());

        // Each card gets a listener tied to its current position, replacing the one from any
        // earlier bind.
        langHolder.cardView.setOnClickListener(new LanguageClickListener(this, position));
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView languageView;
        public CardView cardView;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvChooseLanguage);
            languageView = itemView.findViewById(R.id.tvLanguage);
            cardView = itemView.findViewById(R.id.cvBg);
        }
    }
}
