/*
 * Lets the user pick a wallet recipient from saved connections or by looking up a mobile number on
 * the server, and passes the chosen entry to the ContactSelectListener given to the constructor.
 * onCreateView sizes the panel, shows the connections cached under "responseContacts" and asks the
 * server for wallet users among the saved phone contacts. The search icon sends numeric text to
 * searchByNumber and any other text to filterSavedContacts. A contact picked in the system picker
 * fills the search box. Every list shares the connections field: row ids are indexes into its data
 * list, which is read when a row is tapped.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.addNew;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.ConnectionsFromContactsPojo;
import com.zalmevel.mblnepal.api.responsePojo.ContactDetailsFromNumberPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.model.ContactsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;
import com.zalmevel.mblnepal.utils.LMTBottomSheetList;

import app.contacts.adapter.NewContactsAdapter;
import app.sendmoney.wallet.addcontact.ContactsCallback;
import app.sendmoney.wallet.addcontact.SearchEditorActionListener;
import app.sendmoney.wallet.addcontact.SearchTextWatcher;
import app.sendmoney.wallet.addcontact.ShareLinkListener;
import app.common.BaseFragment;
import app.common.IndexedClickListener;
import app.ui.util.AmountFormatter;
import util.network.NetworkUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendMoneyWalletAddNewContactFragment extends BaseFragment {


    @BindView(R.id.edSearch)
    public EditText edSearch;
    @BindView(R.id.imgSearch)
    public ImageView imgSearch;
    @BindView(R.id.recyclerConnections)
    public RecyclerView recyclerConnections;
    @BindView(R.id.tvContacts)
    public TextView tvContacts;
    @BindView(R.id.tvYourConnections)
    public TextView tvYourConnections;
    @BindView(R.id.main)
    public LinearLayout main;
    /**
     * Held from the constructor and cleared in onDetach.
     */
    public ContactSelectListener listener;

    /**
     * Backs whichever list is on screen; each rebuild replaces it, and row taps read it at tap
     * time.
     */
    public ConnectionsFromContactsPojo connections;
    public Handler handler;

    public SendMoneyWalletAddNewContactFragment(ContactSelectListener listener) {
        this.listener = listener;
    }

    public interface ContactSelectListener {
        void onContactSelected(RecentWalletUsersPojo.DataBean contact);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_send_money_wallet_add_new_contact, container, false);
        ButterKnife.bind(this, rootView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // The panel takes the full screen width and 85% of the screen height, e.g. a 2000 px tall
        // screen gives 1700 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, (int) (height * 0.85));
        main.setLayoutParams(lp);

        tvContacts.setText(dbManager.getLanguages("lookUpWalletUsersSubHeading", "Find a Paynest user via mobile number or look up your connections below."));
        tvYourConnections.setText(dbManager.getLanguages("zalmevelConnections", "Your Connections"));
        // A translation equal to "search" in any case is shown as "Search", so "SEARCH" becomes
        // "Search"; any other translation is used as it is.
        if (dbManager.getLanguages("search", "Search").equalsIgnoreCase("search")) {
            edSearch.setHint("Search");
        } else {
            edSearch.setHint(dbManager.getLanguages("search", "Search"));
        }

        // The cached list is shown first, before the server call below answers.
        populateConnections();

        progressView.show(false);
        ((HomeActivity) HomeActivity.instance).onLoadingStarted();
        // The access token and the formatted saved contacts go to the server, and ContactsCallback
        // receives the answer together with this fragment.
        apiService.fetchWalletBeneficiariesFromContacts(this.prefs.holder.getString("userAccessToken", ""), AmountFormatter.formatContacts(this.prefs.holder.getString("userContacts", ""))).enqueue(new ContactsCallback(this));
        handler = new Handler();
        // Editor actions and typing in the search box are handled by helper classes that are given
        // this fragment.
        edSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        edSearch.addTextChangedListener(new SearchTextWatcher(this));
        return rootView;
    }

    @OnClick(R.id.imgSearch)
    public void imgSearchClick() {
        // A purely numeric query is looked up on the server, anything else filters the saved connections
        try {
            // Parsing serves only as a test: "9800000000" goes to the server, while "Ram", an
            // empty box or a number too long for a long land in the catch below. A leading sign,
            // as in "+9779800000000", still parses.
            Long.parseLong(edSearch.getText().toString());
            searchByNumber();
        } catch (Exception e) {
            e.printStackTrace();
            // Non-empty text filters the cache by name, and an empty box restores the full cached
            // list.
            if (edSearch.getText().toString().length() > 0) {
                filterSavedContacts(edSearch.getText().toString());
            } else {
                populateConnections();
            }
        }
        // The keyboard is hidden after either path.
        hideKeyboard(imgSearch);
    }

    public final void searchByNumber() {


        // The loaders shown here are hidden on every path of both callbacks below.
        progressView.show(false);
        ((HomeActivity) HomeActivity.instance).onLoadingStarted();
        // The typed text is sent unchanged, once it has passed the numeric test in imgSearchClick.
        apiService.fetchContactDetailsFromNumber(prefs.holder.getString("userAccessToken", ""), edSearch.getText().toString()).enqueue(new Callback<ContactDetailsFromNumberPojo>() {
            @Override
            public void onResponse(Call<ContactDetailsFromNumberPojo> call, Response<ContactDetailsFromNumberPojo> response) {
                // A screen left while the lookup ran (its activity destroyed) only hides the
                // loaders.
                if (!isAdded()) {
                    progressView.hide();
                    ((HomeActivity) HomeActivity.instance).onLoadingFinished();
                    return;
                }
                // Only a successful response with a body is checked further, and handleApiResponse
                // decides from its JSON whether a user was found.
                if (response.isSuccessful() && response.body() != null) {

                    ContactDetailsFromNumberPojo contactDetails = response.body();
                    String jsonString = new Gson().toJson(contactDetails);
                    if (handleApiResponse(jsonString, true, false)) {
                        // The result replaces the cached connections: the list is emptied or
                        // created, and then holds just the one user found.
                        if (connections != null) {
                            if (connections.getData() != null) {
                                connections.getData().clear();
                            }
                        } else {
                            connections = new ConnectionsFromContactsPojo();
                        }
                        connections.getData().add(response.body().getData());
                        ArrayList<ContactsModel> contactsModels = new ArrayList<>();
                        // Rows are built the same way as in populateConnections, so the single row
                        // gets id 0.
                        for (int i = 0; i < connections.getData().size(); i++) {
                            String name = connections.getData().get(i).getDisplayName();
                            String contactType = connections.getData().get(i).getCountry();
                            String profilePicPath = connections.getData().get(i).getProfilePicPath();
                            ContactsModel model = new ContactsModel(i, name, contactType, profilePicPath);
                            contactsModels.add(model);
                        }
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                        recyclerConnections.setLayoutManager(layoutManager1);
                        // The tapped row's id indexes connections' data, which now holds only the
                        // user found.
                        NewContactsAdapter contactsAdapter = new NewContactsAdapter(getContext(), contactsModels, 1, new NewContactsAdapter.ContactSelectListener() {
                            @Override
                            public void onItemClick(View view, int position, int itemID) {
                                listener.onContactSelected(connections.getData().get(itemID));
                            }
                        });
                        recyclerConnections.setAdapter(contactsAdapter);
                    } else {
                        // When no user is found, a bottom sheet offers to share an invite link
                        // through ShareLinkListener.
                        String header = dbManager.getLanguages("userUnavailableHeader", "User Details Unavailable");
                        String message = dbManager.getLanguages("userUnavailableMessage", "Can't find who you are looking for, invite a new user to sign up with us.");
                        String invite = dbManager.getLanguages("invite", "Invite");
                        String notNow = dbManager.getLanguages("notNow", "Not Now");
                        new LMTBottomSheet(header, message, invite, notNow, true, true, true,
                                new ShareLinkListener(SendMoneyWalletAddNewContactFragment.this))
                                .show(getChildFragmentManager(), "Invite");
                    }
                } else {
                    // A 401 status means the session is no longer valid; any other failed status
                    // shows the generic server error.
                    if (response.raw().code() == 401) {
                        showSessionTimeout();
                    } else {
                        showServerError();
                    }
                }
                progressView.hide();
                ((HomeActivity) HomeActivity.instance).onLoadingFinished();
            }

            @Override
            public void onFailure(Call<ContactDetailsFromNumberPojo> call, Throwable t) {
                // The loaders go first, so they are hidden even when the fragment is no longer
                // added.
                progressView.hide();
                ((HomeActivity) HomeActivity.instance).onLoadingFinished();
                if (!isAdded()) {
                    return;
                }
                // An offline device gets the internet error; otherwise the failure is shown as a
                // server error.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    showInternetError();
                } else {
                    showServerError();
                }
            }
        });
    }

    public final void populateConnections() {
        Gson jsonConverter = new Gson();
        String save = this.prefs.holder.getString("responseContacts", "");
        // Cached text of five characters or fewer counts as no cache, and the list on screen is
        // left as it is.
        if (save.length() > 5) {
            try {

                // Reparsing replaces connections with the full cached list, which also undoes any
                // earlier number lookup.
                connections = jsonConverter.fromJson(save, ConnectionsFromContactsPojo.class);
                // An empty or missing data list leaves the current adapter on screen.
                if (connections.getData() != null && connections.getData().size() > 0) {
                    ArrayList<ContactsModel> contactsModels = new ArrayList<>();
                    // Each model's id is its index i in connections' data.
                    for (int i = 0; i < connections.getData().size(); i++) {
                        String name = connections.getData().get(i).getDisplayName();
                        String contactType = connections.getData().get(i).getCountry();
                        String profilePicPath = connections.getData().get(i).getProfilePicPath();
                        ContactsModel model = new ContactsModel(i, name, contactType, profilePicPath);
                        contactsModels.add(model);
                    }
                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                    recyclerConnections.setLayoutManager(layoutManager1);
                    NewContactsAdapter contactsAdapter = new NewContactsAdapter(getContext(), contactsModels, 1, new NewContactsAdapter.ContactSelectListener() {
                        @Override
                        public void onItemClick(View view, int position, int itemID) {
                            listener.onContactSelected(connections.getData().get(itemID));
                        }
                    });
                    recyclerConnections.setAdapter(contactsAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void filterSavedContacts(String searchQuery) {
        Gson jsonConverter = new Gson();
        String save = this.prefs.holder.getString("responseContacts", "");
        // Follows the same cache-length rule as populateConnections, so short cached text means
        // nothing is filtered.
        if (save.length() > 5) {
            try {

                // The full cache is parsed again on each search, so connections always holds every
                // saved entry, not only the matches.
                connections = jsonConverter.fromJson(save, ConnectionsFromContactsPojo.class);
                if (connections.getData() != null && connections.getData().size() > 0) {
                    ArrayList<ContactsModel> contactsModels = new ArrayList<>();
                    for (int i = 0; i < connections.getData().size(); i++) {
                        // Case-insensitive substring match on the display name; ids stay indexes
                        // into the full list. If "an" matches entries 0 and 3, the rows get ids 0
                        // and 3, and a tap maps back to the right connection.
                        if (connections.getData().get(i).getDisplayName().toLowerCase().contains(searchQuery.toLowerCase())) {
                            String name = connections.getData().get(i).getDisplayName();
                            String contactType = connections.getData().get(i).getCountry();
                            String profilePicPath = connections.getData().get(i).getProfilePicPath();
                            ContactsModel model = new ContactsModel(i, name, contactType, profilePicPath);
                            contactsModels.add(model);
                        }
                    }
                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                    recyclerConnections.setLayoutManager(layoutManager1);
                    // When nothing matches, an adapter is still set, with an empty list.
                    NewContactsAdapter contactsAdapter = new NewContactsAdapter(getContext(), contactsModels, 1, new NewContactsAdapter.ContactSelectListener() {
                        @Override
                        public void onItemClick(View view, int position, int itemID) {
                            listener.onContactSelected(connections.getData().get(itemID));
                        }
                    });
                    recyclerConnections.setAdapter(contactsAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the contact picker
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                String name1 = "";
                // This first query only reads the display name, which becomes the title of the
                // number chooser.
                Cursor c1 = requireActivity().getContentResolver().query(contactData, null, null, null, null);
                if (c1.moveToFirst()) {
                    name1 = c1.getString(c1.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    ContentResolver cr1 = requireActivity().getContentResolver();
                    // The picked contact itself is read again for its id, so a contact that shares
                    // its display name with another still gives its own numbers.
                    Cursor cursor = cr1.query(contactData, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String contactId =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // Get all phone numbers.
                        Cursor phones = cr1.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                                null, null);
                        final ArrayList<String> numbers = new ArrayList<>();
                        while (phones.moveToNext()) {
                            String number = phones.getString(phones.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));
                            int type = phones.getInt(phones.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.TYPE));

                            // Formatting characters are stripped, so the search box gets plain
                            // digits that imgSearchClick can parse, e.g. "+977 (1) 234-567"
                            // becomes "9771234567".
                            number = number.replaceAll(" ", "");
                            number = number.replaceAll("\\+", "");
                            number = number.replaceAll("-", "");
                            number = number.replaceAll("\\(", "");
                            number = number.replaceAll("\\)", "");

                            numbers.add(number);

                        }
                        // Passing the numbers through a HashSet drops numbers that were the same
                        // once stripped, but it also loses their order.
                        Set<String> set = new HashSet<String>();
                        set.addAll(numbers);
                        numbers.clear();
                        numbers.addAll(set);
                        // With no numbers the search box stays unchanged; a single number is
                        // placed in the box, and imgSearchClick is not called here.
                        if (numbers.size() == 1) {
                            edSearch.setText(numbers.get(0));
                        } else if (numbers.size() > 1) {
                            // Several numbers open a chooser titled with the contact's name;
                            // choosing one fills the box and runs the same search as the icon.
                            LMTBottomSheetList dialog = new LMTBottomSheetList(name1, name1, numbers, dbManager.getLanguages("cancel", "Cancel"),
                                    false, true, new IndexedClickListener() {
                                @Override
                                public void onItemSelected(int pos) {
                                    edSearch.setText(numbers.get(pos));
                                    imgSearchClick();
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                            dialog.show(requireActivity().getSupportFragmentManager(), "Select Contact");
                        }
                        // Cursors are closed innermost first: the phone rows, then the id query,
                        // then the name query.
                        phones.close();
                    }
                    cursor.close();
                }
                c1.close();
            }
        } else {
            Log.d("ContactsH", "Canceled");
        }
    }


}
