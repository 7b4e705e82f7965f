/*
 * Shows referral rewards as flip cards. Each bind writes the reward amount with a currency prefix
 * into a large and a small text view, adds an "Earned on <date>, for referring <name>" line, and
 * attaches a RewardClickListener to the flipper view. The listener uses this adapter's context,
 * rewards list and lastClickTime, and stores each card's shown side on its ReferralDetail. The
 * saved user details are read once in the constructor and passed to TextUtil for the currency
 * text.
 */
package app.rewards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.karumi.dexter.R;
import com.zalmevel.mblnepal.api.responsePojo.RewardsPojo;
import com.zalmevel.mblnepal.model.UserDetails;

import app.common.SharedPrefsHelper;
import app.ui.util.AmountFormatter;
import app.rewards.ui.RewardsListener;
import app.util.text.TextUtil;

import java.util.List;

public class RewardsAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<RewardsPojo.ReferralDetail> rewards;
    /**
     * Shared debounce timestamp that RewardClickListener reads and writes. It covers every row, so
     * one flip blocks all rows for 650 ms.
     */
    public long lastClickTime = 0;

    public SharedPrefsHelper preferences;
    public UserDetails userDetails;

    public RewardsAdapter(Context context, List<RewardsPojo.ReferralDetail> rewards, RewardsListener listener) {
        this.context = context;
        this.rewards = rewards;
        preferences = new SharedPrefsHelper(context, context.getString(R.string.app_name));
        // Parsed once from the JSON saved under "userDetails"; details saved later are not seen by
        // this adapter.
        userDetails = new Gson().fromJson(preferences.sharedPreferences.getString("userDetails", ""), UserDetails.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextUtil.inflateLayout(parent, com.zalmevel.mblnepal.R.layout.recycler_item_reward, parent, false);
        return new RewardViewHolder(view);
    }

    /**
     * Bind sets only the texts and the click listener. It sets neither face alpha nor camera
     * distance; RewardClickListener sets camera distance when clicked.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The amount is built in steps. appendCurrencyAndReset is called on amountBuilder with "
        // ", and the referral amount is appended to what it returns. That text goes through
        // AmountFormatter.formatAmount, and the result is appended to amountBuilder. The trailing
        // append("") adds nothing.
        StringBuilder amountBuilder = new StringBuilder();
        ((RewardViewHolder) holder).amountText.setText(amountBuilder.append(AmountFormatter.formatAmount(TextUtil.appendCurrencyAndReset(userDetails, amountBuilder, " ").append(rewards.get(position).getReferralAmount()).append("").toString())).toString());
        // The small view's text is built the same way from its own builder. The date line that
        // follows converts getDateTime() with + "" first, so a null date is formatted from "null".
        StringBuilder amountSmallBuilder = new StringBuilder();
        ((RewardViewHolder) holder).amountSmallText.setText(amountSmallBuilder.append(AmountFormatter.formatAmount(TextUtil.appendCurrencyAndReset(userDetails, amountSmallBuilder, " ").append(rewards.get(position).getReferralAmount()).append("").toString())).toString());
        ((RewardViewHolder) holder).nameText.setText(TextUtil.newBuilderWith("Earned on ").append(AmountFormatter.formatDate(rewards.get(position).getDateTime() + "", AmountFormatter.dateInputFormat, AmountFormatter.dateOutputFormat)).append(", for referring ").append(rewards.get(position).getDisplayName()).toString());

        ((RewardViewHolder) holder).flipperLayout.setOnClickListener(new RewardClickListener(RewardsAdapter.this, position, (RewardViewHolder) holder));
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {

        /**
         * frontLayout and backLayout are the faces RewardClickListener animates; flipperLayout
         * receives the click.
         */
        public RelativeLayout backLayout, frontLayout, flipperLayout;
        public TextView amountText, amountSmallText, nameText;

        public RewardViewHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvAmount);
            amountSmallText = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvAmountSmall);
            nameText = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvName);

            CardView base = itemView.findViewById(com.zalmevel.mblnepal.R.id.cvBg);
            FrameLayout frontCard = itemView.findViewById(com.zalmevel.mblnepal.R.id.flCardFront);
            FrameLayout backCard = itemView.findViewById(com.zalmevel.mblnepal.R.id.flCardBack);
            backLayout = itemView.findViewById(com.zalmevel.mblnepal.R.id.rlCardMainBack);
            frontLayout = itemView.findViewById(com.zalmevel.mblnepal.R.id.rlCardMainFront);
            flipperLayout = itemView.findViewById(com.zalmevel.mblnepal.R.id.viewFlipper);
        }
    }
}
