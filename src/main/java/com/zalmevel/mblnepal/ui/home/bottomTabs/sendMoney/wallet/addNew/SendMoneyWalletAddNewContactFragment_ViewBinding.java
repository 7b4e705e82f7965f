/*
 * Binds the contact-selection screen's views to the fragment by looking up each required view in
 * the inflated layout and assigning it to the fragment's fields. The search icon and the
 * contact-book icon get click handlers. The search icon forwards to the fragment's imgSearchClick.
 * The contact-book icon checks the contacts permission and then launches the system contact
 * picker. Butter Knife's required lookups throw if an id is absent or has the wrong type, so the
 * layout must contain every view listed here.
 */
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalmevel.mblnepal.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendMoneyWalletAddNewContactFragment_ViewBinding implements Unbinder {
    public SendMoneyWalletAddNewContactFragment_ViewBinding(final SendMoneyWalletAddNewContactFragment fragment, View source) {
        fragment.tvContacts = Utils.findRequiredViewAsType(source, R.id.tvContacts, "field 'tvContacts'", TextView.class);
        fragment.tvYourConnections = Utils.findRequiredViewAsType(source, R.id.tvYourConnections, "field 'tvYourConnections'", TextView.class);
        fragment.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'imgSearchClick'");
        fragment.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap runs
        // imgSearchClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.imgSearchClick();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.imgContactBook, "field 'imgContactBook' and method 'imgContactBookClick'");
        // The view is type-checked as an ImageView but kept only in a local, so the fragment gets
        // no reference to the contact-book icon.
        ImageView imgContactBook = Utils.castView(view2, R.id.imgContactBook, "field 'imgContactBook'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Ask for the contacts permission when missing, then open the contact picker
                if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.READ_CONTACTS") != 0) {
                    // Request code 10 identifies this permission request in the activity's
                    // permission-result callback.
                    ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.READ_CONTACTS"}, 10);
                }
                // The picker is launched in the same click, right after any permission request,
                // because requestPermissions returns without waiting for the user's answer. The
                // chosen contact comes back to the fragment's onActivityResult with request code
                // 105.
                fragment.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 105);
            }
        });
        fragment.recyclerConnections = Utils.findRequiredViewAsType(source, R.id.recyclerConnections, "field 'recyclerConnections'", RecyclerView.class);
        fragment.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
