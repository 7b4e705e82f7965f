/*
 * Binds the instruction screen's views into KycVideoInstructionsActivity and attaches two
 * debounced click handlers. Continue copies every KYC field that the activity loaded in onCreate
 * into a new intent for KycRecordVideoActivity, reusing the same intent* keys, so the data passes
 * through this screen unchanged. The back arrow finishes the activity.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

public class KycVideoInstructionsActivity_ViewBinding implements Unbinder {

  public KycVideoInstructionsActivity_ViewBinding(final KycVideoInstructionsActivity target,
      View view) {
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(view, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvVideoInstructions = Utils.findRequiredViewAsType(view, R.id.tvVideoInstructions, "field 'tvVideoInstructions'", TextView.class);
    target.tvInstruction1 = Utils.findRequiredViewAsType(view, R.id.tvInstruction1, "field 'tvInstruction1'", TextView.class);
    target.tvInstruction2 = Utils.findRequiredViewAsType(view, R.id.tvInstruction2, "field 'tvInstruction2'", TextView.class);
    target.tvInstruction3 = Utils.findRequiredViewAsType(view, R.id.tvInstruction3, "field 'tvInstruction3'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
    target.fbContinueButton = Utils.castView(view2, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler reads the activity's fields at tap time, so it relies on onCreate having
        // already filled them from the incoming intent.
        Intent intent = new Intent(target, KycRecordVideoActivity.class);
        intent.putParcelableArrayListExtra("intentDocumentDetails", target.documentDetails);
        // The document ID goes out as the String that onCreate produced.
        intent.putExtra("intentDocumentId", target.documentId);
        intent.putExtra("intentAddress1", target.addressLine1);
        intent.putExtra("intentAddress2", target.addressLine2);
        intent.putExtra("intentCity", target.city);
        intent.putExtra("intentState", target.state);
        intent.putExtra("intentZip", target.zip);
        intent.putExtra("intentEmail", target.email);
        intent.putExtra("intentCountryCode", target.countryCode);
        // imageFront and imageBack are already Strings, so toString() leaves the text as it is.
        intent.putExtra("intentImageFront", target.imageFront.toString());
        intent.putExtra("intentImageBack", target.imageBack.toString());
        target.startActivity(intent);
      }
    });
    // The back arrow has a handler but no field, so the view is looked up and not stored on the
    // target.
    View view3 = Utils.findRequiredView(view, R.id.imgBack, "method 'imgBackClick'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
