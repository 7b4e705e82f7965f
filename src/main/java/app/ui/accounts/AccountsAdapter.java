/*
 * Shows bank accounts as cards in a RecyclerView, each with a bank name, a branch, a partly masked
 * account number and a primary tick. Card width depends on how many accounts there are. The tick's
 * image depends on whether a merchant is logged in. Taps go through AccountItemClickListener to
 * the OnAccountClickListener given to the constructor.
 */
package app.ui.accounts;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.SharedPrefsHelper;
import app.util.text.TextUtil;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;

import java.util.List;

public class AccountsAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CustomerBankAccountsPojo.DataBean> accounts;
    public OnAccountClickListener listener;

    public SharedPrefsHelper preferences;

    public AccountsAdapter(Context context, List<CustomerBankAccountsPojo.DataBean> accounts, OnAccountClickListener listener) {
        this.context = context;
        this.accounts = accounts;
        this.listener = listener;
        // These preferences are read on every bind to pick the merchant tick or the regular tick.
        preferences = new SharedPrefsHelper(context, context.getString(com.karumi.dexter.R.string.app_name));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = TextUtil.inflateLayout(parent,R.layout.recycler_item_my_accounts, parent, false);

        // With more than one account, let the next card peek in from the side.
        if (accounts.size() > 1) {
            ViewGroup.LayoutParams params = rowView.getLayoutParams();
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Dividing by 1.2 gives about 83% of the screen width: on a 1080 px wide display a
            // card is 900 px, which leaves 180 px for the next card.
            params.width = (int) (size.x / 1.2);
        }
        return new AccountsViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AccountsViewHolder holder1 = (AccountsViewHolder) holder;
        holder1.nameText.setText(accounts.get(position).getBankName());

        String str = accounts.get(position).getAccountNumber();
        StringBuilder str2 = new StringBuilder();
        // Indices below length − 4 take the "x" branch and the rest copy their character. So
        // "1234567890" takes six "x" steps and keeps "7890", and a number of four or fewer
        // characters never takes the "x" branch.
        for (int i = 0; i < str.length(); i++) {
            if (i < str.length() - 4) {
                str2 = TextUtil.newBuilderWithTwo(str2.toString(), "x");
            } else {
                str2 = TextUtil.newBuilderWith(str2.toString());
                str2.append(str.charAt(i));
            }
        }

        holder1.accountNumberText.setText(str2.toString());

        holder1.bankText.setText(accounts.get(position).getBankName());
        holder1.branchText.setText(accounts.get(position).getBankBranch());
        if (preferences.sharedPreferences.getBoolean("isMerchantLogged", false)) {
            holder1.primaryIcon.setImageResource(R.drawable.tick_filled_merchant);
        } else {
            holder1.primaryIcon.setImageResource(R.drawable.tick_filled);
        }
        // Any value other than "no", in any letter case, shows the tick; a null value throws
        // NullPointerException.
        if (accounts.get(position).getIsPrime().equalsIgnoreCase("No")) {
            holder1.primaryIcon.setVisibility(View.GONE);
        } else {
            holder1.primaryIcon.setVisibility(View.VISIBLE);
        }

        // A new listener on every bind keeps the captured position in step with the row the holder
        // now shows.
        holder1.containerLayout.setOnClickListener(new AccountItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnAccountClickListener {
        void onAccountClick(int position);
    }

    /**
     * Looks up the card's views once, so binding does not search the layout again.
     */
    public class AccountsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, accountNumberText;
        public LinearLayout containerLayout;
        public ImageView primaryIcon;

        public TextView bankText, branchText;

        public AccountsViewHolder(final View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            accountNumberText = itemView.findViewById(R.id.tvAccountNo);
            primaryIcon = itemView.findViewById(R.id.imgPrimary);
            containerLayout = itemView.findViewById(R.id.llMain);

            containerLayout = itemView.findViewById(R.id.llMain);
            bankText = itemView.findViewById(R.id.tvBankName);
            branchText = itemView.findViewById(R.id.tvBranchName);
            TextView primaryText = itemView.findViewById(R.id.tvPrimaryAccount);
        }
    }
}
