/*
 * Forwards a tap on a contact row to the adapter's listener, along with the adapter position
 * captured at bind time and that contact's own stored position.
 */
package app.contacts.adapter;

import android.view.View;

public class ContactClickListener implements View.OnClickListener {
    public final NewContactsAdapter adapter;
    public final int position;

    public ContactClickListener(NewContactsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(view, this.position, this.adapter.contacts.get(this.position).getPosition());
    }
}
