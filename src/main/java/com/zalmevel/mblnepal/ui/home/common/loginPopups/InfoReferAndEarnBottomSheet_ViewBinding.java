/*
 * ButterKnife binding for the refer-and-earn sheet. Its constructor looks up each required view in
 * the inflated root, stores it in the sheet's public fields, and attaches debounced click
 * handlers. The "don't show again" handler saves a skip flag and closes the sheet. The OK handler
 * opens the invite-friends screen and closes the sheet. The close icon only closes the sheet.
 * unbind does nothing, so the fields and listeners stay in place.
 */
package com.zalmevel.mblnepal.ui.home.common.loginPopups;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.inviteFriends.InviteFriendsFragment;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

public class InfoReferAndEarnBottomSheet_ViewBinding implements Unbinder {
    public InfoReferAndEarnBottomSheet_ViewBinding(final InfoReferAndEarnBottomSheet d, View view) {
        d.tvMainTitle = Utils.findRequiredViewAsType(view, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);

        d.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        d.tvInfo = Utils.findRequiredViewAsType(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);

        // findRequiredView throws if the id is missing from the layout, so the layout must contain
        // all of these ids.
        View view1 = Utils.findRequiredView(view, R.id.tvDoNotShow, "field 'tvDoNotShow' and method 'tvDoNotShowClick'");
        d.tvDoNotShow = Utils.castView(view1, R.id.tvDoNotShow, "field 'tvDoNotShow'", TextView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler writes "isPopupReferShouldSkip" as true. commit writes it
                // synchronously before the sheet is dismissed, so the flag is already stored by
                // the time anything reads it next.
                d.userPrefs.editor.putBoolean("isPopupReferShouldSkip", true);
                d.userPrefs.editor.commit();
                d.dismiss();
            }
        });


        View view2 = Utils.findRequiredView(view, R.id.buttonOk, "field 'buttonOk' and method 'buttonOkClick'");
        d.buttonOk = Utils.castView(view2, R.id.buttonOk, "field 'buttonOk'", FancyButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                InviteFriendsFragment inviteFriendsFragment = new InviteFriendsFragment();
                // The invite screen is shown on the activity's fragment manager rather than the
                // sheet's child manager, so dismissing this sheet on the next line does not take
                // the new screen down with it.
                inviteFriendsFragment.show(d.getActivity().getSupportFragmentManager(), "InviteFriendsFragment");
                d.dismiss();
            }
        });


        // The close icon has no field; it only gets a listener that dismisses the sheet.
        Utils.findRequiredView(view, R.id.imgClose, "method 'imgCloseClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                d.dismiss();
            }
        });

    }

    /**
     * Nothing is released here, so views and listeners stay referenced for as long as this binding
     * object lives.
     */
    @Override
    public void unbind() {
    }
}
