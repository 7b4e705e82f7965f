/*
 * Shows a "refer and earn" info sheet. onCreateView inflates the layout and calls
 * ButterKnife.bind, which uses the companion InfoReferAndEarnBottomSheet_ViewBinding class to fill
 * the view fields and wire the three clicks. It then sets every text through the inherited
 * languages lookup, and picks title and button colours from the merchant flag in the inherited
 * userPrefs. The fields stay null until bind has run, so all view work has to come after it.
 */
package com.zalmevel.mblnepal.ui.home.common.loginPopups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.SessionFragment;

/**
 * The sheet holds no state of its own beyond the bound views; the "don't show again" flag it
 * writes lives in the shared preferences.
 */
public class InfoReferAndEarnBottomSheet extends SessionFragment {
    @BindView(R.id.tvInfo)
    public TextView tvInfo;


    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvDoNotShow)
    public TextView tvDoNotShow;

    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;

    @BindView(R.id.buttonOk)
    public FancyButton buttonOk;



    public InfoReferAndEarnBottomSheet() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument is false, so the view is not attached to container here; the fragment
        // machinery attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.bottom_sheet_info_refer_and_earn, container, false);
        // This must come before the setText calls below, because until bind runs every @BindView
        // field is still null.
        ButterKnife.bind(this, rootView);


        //region --------------------- SETTING TEXTS --------------------
        tvInfo.setText(languages.getLanguages("inviteFriendsCaption", "Ask your friends to join and get the reward as soon as they start using Zalmevel."));
        // Each call passes a translation key together with an English text for that key.
        tvDoNotShow .setText(languages.getLanguages("popUpSkip", "Don't show again"));
        tvMainTitle.setText(languages.getLanguages("inviteFriends", "Refer & Earn"));
        tvTitle.setText(languages.getLanguages("inviteFriendsHeader", "Invite friends and get rewards"));
        // The button uses the same key, "inviteFriends", as the main title, so the two always show
        // the same text.
        buttonOk.setText(languages.getLanguages("inviteFriends", "Refer & Earn"));
        //endregion -----------------------------------------------------


        //region --------------------- SETTING MERCHANT OR NOT ---------
        //Changing colors
        if(userPrefs.prefs.getBoolean("isMerchantLogged", false)){
            // Merchant branch: the title, the button border and the button's progress colour all
            // switch to the merchant primary colour, so the sheet matches the merchant theme.
            tvTitle.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            buttonOk.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            buttonOk.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));
        }
        else{
            // Default branch, taken when "isMerchantLogged" is false or has never been stored,
            // since false is the default in the getBoolean call.
            tvTitle.setTextColor(getContext().getColor(R.color.colorPrimary));
            buttonOk.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            buttonOk.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
        }
        //endregion


        return rootView;
    }

}
