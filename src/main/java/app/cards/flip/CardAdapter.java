/*
 * Binds a list of payment cards to flip-able card views in a CardSliderAdapter-based slider.
 * bindVH fills both faces with the validity date, formatted number, title, CVV, a QR bitmap of the
 * card number and two footnote texts from DBManager, then restores the face to show from the model
 * and attaches a CardFlipClickListener. That listener reads and writes each card's back-visible
 * flag and this adapter's lastClickTime, so flip state lives in the list rather than in the
 * recycled views.
 */
package app.cards.flip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.CardSliderAdapter;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.model.PelvaNixWithDetailsModel;

import app.util.text.TextUtil;
import util.network.NetworkUtils;

import java.util.List;

public class CardAdapter extends CardSliderAdapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<PelvaNixWithDetailsModel> cards;
    /**
     * Time of the last accepted flip, in SystemClock.elapsedRealtime milliseconds. Because one
     * value serves the whole adapter, a flip on any card blocks flips on every card for 650 ms.
     */
    public long lastClickTime = 0;

    /**
     * Stays null only when the DBManager constructor throws; if open() throws, the instance is
     * still kept. bindVH checks for null before reading the footnotes.
     */
    public DBManager dbManager;

    public CardAdapter(Context context, List<PelvaNixWithDetailsModel> cards, CardListener listener) {
        this.context = context;
        this.cards = cards;
        // A failure here is only logged, so the cards still show; with dbManager null, no bind
        // ever sets the footnote views, and they keep the layout's own text.
        try {
            dbManager = new DBManager(context);
            dbManager.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Inflate the Recycler Item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflates the single Card/Row
        View view = TextUtil.inflateLayout(parent, R.layout.recycler_item_my_cards, parent, false);
        return new CardViewHolder(view);
    }

    /**
     * Fills the card face from the card at position, shows the side the model says is visible and
     * lets a click on the card flip it.
     */
    @Override
    public void bindVH(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder.
        CardViewHolder holder = (CardViewHolder) viewHolder;
        PelvaNixWithDetailsModel card = cards.get(position);
        holder.validityText.setText(TextUtil.formatDate(card.getValidUpto(), TextUtil.INPUT_DATE_FORMAT, TextUtil.OUTPUT_DATE_FORMAT));
        holder.numberText.setText(TextUtil.formatCardNumber(card.getCardNumber() + ""));
        // Concatenating with "" turns a null title into "null", which shows as "NULL" instead of
        // throwing.
        holder.nameText.setText(("" + card.getCardTitle()).toUpperCase());
        holder.cvvText.setText("CVV " + card.getCvv());
        // The QR encodes the same string form of the card number that is formatted on the line
        // above.
        holder.qrImage.setImageBitmap(NetworkUtils.generateQrBitmap(card.getCardNumber() + ""));
        if (dbManager != null) {
            holder.hint1Text.setText(dbManager.getLanguages("pelvanixTopFootnote", "Please keep your pin confidential").toUpperCase());
            holder.hint2Text.setText(dbManager.getLanguages("pelvanixBottomFootnote", "This card is the property of EXAMPLE PAY in association with NORTHWIND FINANCIAL CORP. The use of this card constitutes acceptance of the terms and conditions as amended from time to time."));
        }
        // Camera distance is scaled by screen density so the 3D flip looks alike across screens;
        // for example, density 2.0 gives 16000 px. A larger distance keeps the rotating face from
        // seeming to bulge toward the viewer.
        float distance = 8000 * context.getResources().getDisplayMetrics().density;
        holder.frontLayout.setCameraDistance(distance);
        holder.backLayout.setCameraDistance(distance);
        // Both alphas are set on every bind because holders are reused. Without this, a holder
        // last showing another card's back could show the wrong face for this card.
        holder.frontLayout.setAlpha(card.isBackVisible() ? 0f : 1f);
        holder.backLayout.setAlpha(card.isBackVisible() ? 1f : 0f);
        // A new listener is built on each bind and captures this position and holder; on click it
        // uses the captured position to index cards.
        holder.flipperLayout.setOnClickListener(new CardFlipClickListener(this, position, holder));
    }

    //Number of items in the certain Lists
    @Override
    public int getItemCount() {
        return cards.size();
    }

    //Represents Single Item in the RecyclerView
    public class CardViewHolder extends RecyclerView.ViewHolder {

        /**
         * frontLayout and backLayout are the two animated faces; flipperLayout is the view that
         * takes the click.
         */
        public RelativeLayout backLayout, frontLayout, flipperLayout;
        public TextView validityText, numberText, nameText, cvvText, hint1Text, hint2Text;
        public ImageView qrImage;

        public CardViewHolder(View itemView) {
            super(itemView);

            FrameLayout frontCard = itemView.findViewById(R.id.flCardFront);
            FrameLayout backCard = itemView.findViewById(R.id.flCardBack);
            backLayout = itemView.findViewById(R.id.rlCardMainBack);
            frontLayout = itemView.findViewById(R.id.rlCardMainFront);
            flipperLayout = itemView.findViewById(R.id.viewFlipper);
            validityText = itemView.findViewById(R.id.tvPelvaNixValidity);
            numberText = itemView.findViewById(R.id.tvPelvaNixNumber);
            nameText = itemView.findViewById(R.id.tvPelvaNixName);
            cvvText = itemView.findViewById(R.id.tvPelvaNixCVV);
            hint1Text = itemView.findViewById(R.id.tvPelvaNixHInt1);
            hint2Text = itemView.findViewById(R.id.tvPelvaNixHInt2);
            qrImage = itemView.findViewById(R.id.imgPelvaNixQR);
        }
    }

    /**
     * onCardClick has an empty default body, so implementers need not override it.
     */
    public interface CardListener {
        default void onCardClick(int position) {
        }
    }
}
