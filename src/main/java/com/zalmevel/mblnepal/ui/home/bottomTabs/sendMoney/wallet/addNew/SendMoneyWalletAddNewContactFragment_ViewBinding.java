package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.addNew;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.j.e.a;

import com.zalmevel.mblnepal.R;

import e.b.b_2;
import e.b.c_2;

/**
 * Binds this fragment's views and click handlers from the inflated layout onto the fragment's
 * fields.
 */
public class SendMoneyWalletAddNewContactFragment_ViewBinding implements Unbinder {
    public SendMoneyWalletAddNewContactFragment_ViewBinding(final SendMoneyWalletAddNewContactFragment fragment, View source) {
        fragment.tvContacts = c_2.c(source, R.id.tvContacts, "field 'tvContacts'", TextView.class);
        fragment.tvYourConnections = c_2.c(source, R.id.tvYourConnections, "field 'tvYourConnections'", TextView.class);
        fragment.edSearch = c_2.c(source, R.id.edSearch, "field 'edSearch'", EditText.class);
        View view = c_2.b(source, R.id.imgSearch, "field 'imgSearch' and method 'imgSearchClick'");
        fragment.imgSearch = c_2.a(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                fragment.imgSearchClick();
            }
        });
        View view2 = c_2.b(source, R.id.imgContactBook, "field 'imgContactBook' and method 'imgContactBookClick'");
        // Kept only in a local, so the fragment itself holds no reference to the contact book
        // icon.
        ImageView imgContactBook = c_2.a(view2, R.id.imgContactBook, "field 'imgContactBook'", ImageView.class);
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                // Ask for the contacts permission when missing, then open the contact picker
                if (a.a(fragment.d0(), "android.permission.READ_CONTACTS") != 0) {
                    // Request code 10 is the one the permission result comes back with.
                    c.j.d.a.n(fragment.R(), new String[]{"android.permission.READ_CONTACTS"}, 10);
                }
                // The picker is started on every click; its result comes back with request code
                // 105.
                fragment.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 105);
            }
        });
        fragment.recyclerConnections = c_2.c(source, R.id.recyclerConnections, "field 'recyclerConnections'", RecyclerView.class);
        fragment.main = c_2.c(source, R.id.main, "field 'main'", LinearLayout.class);
    }
}
