package app.common;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalmevel.mblnepal.utils.LMTPopup;

/**
 * The "Customer Services" link of a popup: opens the dialer with the popup's customer care number.
 */
public class PhoneLinkSpan extends ClickableSpan {

    public final LMTPopup popup;

    public PhoneLinkSpan(LMTPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View widget) {
        popup.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + popup.customerCareNumber)));
    }
}
