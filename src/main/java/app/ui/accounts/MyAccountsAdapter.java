/*
 * Lists the user's bank accounts as cards showing the bank name, the branch, a partly masked
 * number and section labels, with texts taken from the language database. Labels depend only on
 * position and the showPrimary flag. Tapping a card hands the position to
 * AccountDetailsClickListener, which reaches the screen through the listener stored here.
 */
package app.ui.accounts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.text.TextUtil;

import com.karumi.dexter.R;
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.language.DBManager;

import java.util.List;

public class MyAccountsAdapter extends RecyclerView.Adapter {
    public List<CustomerBankAccountsPojo.DataBean> accounts;
    /**
     * Its type decides what a tap can reach: AccountDetailsClickListener reads the owning fragment
     * from it.
     */
    public MyAccountsListener listener;

    public DBManager dbManager;
    /**
     * When true, the first row is labelled as the primary account and the second row starts the
     * general accounts section.
     */
    public boolean showPrimary;

    public MyAccountsAdapter(Context context, List<CustomerBankAccountsPojo.DataBean> accounts,
                      boolean showPrimary, MyAccountsListener listener){
        this.accounts = accounts;
        this.listener = listener;
        this.showPrimary = showPrimary;
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        // A failure to create or open the database is only printed, and the adapter is still
        // built.
        try {
            dbManager = new DBManager(context);
            dbManager.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = TextUtil.inflateLayout(parent,com.zalmevel.mblnepal.R.layout.recycler_item_my_accounts, parent,false);
        return new MyAccountsViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyAccountsViewHolder holder1 = (MyAccountsViewHolder) holder;
        holder1.nameText.setText(accounts.get(position).getBankName());

        String str = accounts.get(position).getAccountNumber();
        StringBuilder str2 = new StringBuilder();
        // With "1234567890", six positions take the "x" branch and "7890" is kept. With four or
        // fewer characters, every character is copied.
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
        // With showPrimary set, row 0 gets "Primary Account", row 1 gets "Accounts" and later rows
        // get no label. Without it, only row 0 gets "Accounts". The else branch hides the label
        // again on recycled holders.
        if (showPrimary && position == 0) {
            holder1.primaryText.setVisibility(View.VISIBLE);
            holder1.primaryText.setText(dbManager.getLanguages("primaryAccount", "Primary Account"));
        } else if ((!showPrimary && position == 0) || (showPrimary && position == 1)) {
            holder1.primaryText.setVisibility(View.VISIBLE);
            holder1.primaryText.setText(dbManager.getLanguages("accounts", "Accounts"));
        } else {
            holder1.primaryText.setVisibility(View.GONE);
        }

        // The listener reads the account from the screen's own data at this position, not from
        // this adapter's list.
        holder1.containerLayout.setOnClickListener(new AccountDetailsClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Has no methods; AccountDetailsClickListener casts the instance to reach the screen.
     */
    public interface MyAccountsListener {

    }

    /**
     * Holds the card's views, including the section label toggled in onBindViewHolder.
     */
    public class MyAccountsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, accountNumberText;
        public LinearLayout containerLayout;

        public TextView bankText, branchText, primaryText;

        public MyAccountsViewHolder(final View itemView) {
            super(itemView);
            nameText = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvName);
            accountNumberText = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvAccountNo);
            ImageView primaryIcon = itemView.findViewById(com.zalmevel.mblnepal.R.id.imgPrimary);
            containerLayout = itemView.findViewById(com.zalmevel.mblnepal.R.id.llMain);

            containerLayout = itemView.findViewById(com.zalmevel.mblnepal.R.id.llMain);
            bankText = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvBankName);
            branchText = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvBranchName);
            primaryText = itemView.findViewById(com.zalmevel.mblnepal.R.id.tvPrimaryAccount);
        }
    }
}
