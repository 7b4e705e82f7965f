/*
 * Wires the document-upload screen's views into KycUploadDocumentActivity and attaches click
 * handlers that read and write the activity's fields directly. Tapping the document field lists
 * every document name from documentsWithFields in a bottom sheet. Tapping either side panel sets
 * isFrontSide and opens an image picker. The add button copies the dynamic field values into
 * documentDetails and checks that both images exist and every field passes validation. Only then
 * does it start KycVideoInstructionsActivity, with the address, email, images and chosen document
 * ID as extras; the back arrow closes the screen.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.DocumentsWithFieldsPojo;
import com.zalmevel.mblnepal.model.DynamicViewsModel;
import com.zalmevel.mblnepal.model.LMTBottomSheetSelectorModel;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;
import com.zalmevel.mblnepal.utils.LMTImagePickerBottomSheet;
import com.zalmevel.mblnepal.utils.LMTPopup;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.dynamic.fields.DynamicFieldsAdapter;
import app.client.core.ui.menu.pages.kyc.submission.BackSideImagePickerListener;
import app.kyc.submission.DocumentSelectListener;
import app.kyc.submission.ImagePickerListener;
import app.kyc.submission.NoOpDocumentListener;

import java.util.ArrayList;

public class KycUploadDocumentActivity_ViewBinding implements Unbinder {

  /**
   * Each required lookup fails when its id is missing from the inflated layout, so every view
   * listed here must exist in it. The handlers use ButterKnife's debouncing listener, so a fast
   * repeated tap runs the action once.
   */
  public KycUploadDocumentActivity_ViewBinding(final KycUploadDocumentActivity target, View view) {
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(view, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvDocumentHint = Utils.findRequiredViewAsType(view, R.id.tvDocumentHint, "field 'tvDocumentHint'", TextView.class);
    target.tvDocumentUploadHint =
        Utils.findRequiredViewAsType(view, R.id.tvDocumentUploadHint, "field 'tvDocumentUploadHint'", TextView.class);
    target.tvFrontSide = Utils.findRequiredViewAsType(view, R.id.tvFrontSide, "field 'tvFrontSide'", TextView.class);
    target.tvBackSide = Utils.findRequiredViewAsType(view, R.id.tvBackSide, "field 'tvBackSide'", TextView.class);
    View view2 =
        Utils.findRequiredView(view, R.id.edDocument, "field 'edDocument' and method 'edDocumentClick'");
    target.edDocument = Utils.castView(view2, R.id.edDocument, "field 'edDocument'", EditText.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        DocumentsWithFieldsPojo documents = target.documentsWithFields;
        // When the document list is not loaded, or is empty, the tap does nothing.
        if (documents != null && documents.getData() != null && target.documentsWithFields.getData().size() > 0) {
          ArrayList<LMTBottomSheetSelectorModel> list = new ArrayList<>();
          // Each model's position is its index in getData(), so a choice in the sheet maps
          // straight back to the same entry in documentsWithFields.
          for (int i = 0; i < target.documentsWithFields.getData().size(); i++) {
            LMTBottomSheetSelectorModel model = new LMTBottomSheetSelectorModel();
            model.setName(target.documentsWithFields.getData().get(i).getDocumentName());
            model.setPosition(i);
            list.add(model);
          }
          new LMTBottomSheetListSelector(target.dbManager.getLanguages("selectDocumentType", "Select Document Type"),
              list, new DocumentSelectListener(target)).show(target.getSupportFragmentManager(), "Select Document Type");
        }
      }
    });
    target.recyclerDynamicDocument = Utils.findRequiredViewAsType(
        view, R.id.recyclerDynamicDocument, "field 'recyclerDynamicDocument'", RecyclerView.class);
    View view3 =
        Utils.findRequiredView(view, R.id.fbAddButton, "field 'fbAddButton' and method 'fbAddButtonClick'");
    target.fbAddButton =
        Utils.castView(view3, R.id.fbAddButton, "field 'fbAddButton'", FancyButton.class);
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        DynamicFieldsAdapter adapter = target.dynamicFieldsAdapter;
        if (adapter != null) {
          // documentDetails is replaced by the adapter's current item list on every tap, so the
          // intent built below carries the values as they stand at that moment.
          target.documentDetails = adapter.items;
          // Every field must be filled in, and amounts must lie within their limits
          boolean fieldsValid = true;
          for (DynamicViewsModel model : target.documentDetails) {
            // Because && binds tighter than ||, the range check applies only to fields whose
            // typeName is amount and whose min is not -1. A null, empty or " : " value fails
            // before that. Example with min 100 and max 1000: "50" fails, "500" passes, and "abc"
            // fails because parsing throws.
            if (model == null || model.getValue() == null || model.getValue().equalsIgnoreCase(" : ")
                || TextUtils.isEmpty(model.getValue()) || model.getMinAmount() != -1
                && model.getTypeName().equalsIgnoreCase("amount")
                && isAmountOutOfRange(model)) {
              fieldsValid = false;
              break;
            }
          }
          // valid starts false and becomes the field result only when both images are present. A
          // missing image shows the error popup, and the failure branch below still runs after it.
          boolean valid = false;
          if (target.backImage != null && target.frontImage != null) {
            valid = fieldsValid;
          } else {
            new LMTPopup("popupError", target.dbManager.getLanguages("error", "Error"),
                target.dbManager.getLanguages("uploadBothSideHint",
                    "Please upload both sides of your document."), target.dbManager.getLanguages("ok", "Ok"),
                target.dbManager.getLanguages("notNow", "Not Now"), true, true, false, false, 100,
                new NoOpDocumentListener(target)).show(target.getSupportFragmentManager(), "");
          }
          // When both images are present but a field is invalid, the user gets only vibration and
          // a sound, with no popup.
          if (!valid) {
            target.vibrator.vibrate(50L);
            target.playSound(target.getApplicationContext(), "soundToggleOpen");
            return;
          }
          // These extra keys must match the ones KycVideoInstructionsActivity reads in onCreate.
          Intent intent = new Intent(target, KycVideoInstructionsActivity.class);
          intent.putParcelableArrayListExtra("intentDocumentDetails", target.documentDetails);
          intent.putExtra("intentAddress1", target.address1);
          intent.putExtra("intentAddress2", target.address2);
          intent.putExtra("intentCity", target.city);
          intent.putExtra("intentState", target.state);
          intent.putExtra("intentZip", target.zip);
          intent.putExtra("intentEmail", target.email);
          intent.putExtra("intentCountryCode", target.countryCode);
          // Both images are non-null here, because valid can only be true after the check above.
          intent.putExtra("intentImageFront", target.frontImage.toString());
          intent.putExtra("intentImageBack", target.backImage.toString());
          // selectedDocumentPosition indexes the same getData() list that the selector sheet was
          // built from.
          intent.putExtra("intentDocumentId",
              target.documentsWithFields.getData().get(target.selectedDocumentPosition).getDocumentID());
          target.startActivity(intent);
        }
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(view, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    View view4 =
        Utils.findRequiredView(view, R.id.llFrontSide, "field 'llFrontSide' and method 'llFrontSideClick'");
    Utils.castView(view4, R.id.llFrontSide, "field 'llFrontSide'", LinearLayout.class);
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The flag is set before the picker opens, so the side being picked is recorded before any
        // result can come back.
        target.isFrontSide = true;
        new LMTImagePickerBottomSheet(target.dbManager.getLanguages("uploadFrontUsing",
            "Upload your document front side using"), new ImagePickerListener(target))
            .show(target.getSupportFragmentManager(), "Image Picker");
      }
    });
    View view5 =
        Utils.findRequiredView(view, R.id.llBackSide, "field 'llBackSide' and method 'llBackSideClick'");
    Utils.castView(view5, R.id.llBackSide, "field 'llBackSide'", LinearLayout.class);
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Works like the front panel, but clears the flag and passes results to
        // BackSideImagePickerListener.
        target.isFrontSide = false;
        new LMTImagePickerBottomSheet(target.dbManager.getLanguages("uploadBackUsing",
            "Upload your document back side using"), new BackSideImagePickerListener(target))
            .show(target.getSupportFragmentManager(), "Image Picker");
      }
    });
    target.imgFrontDoc = Utils.findRequiredViewAsType(view, R.id.imgFrontDoc, "field 'imgFrontDoc'", ImageView.class);
    target.imgBackDoc = Utils.findRequiredViewAsType(view, R.id.imgBackDoc, "field 'imgBackDoc'", ImageView.class);
    View view6 =
        Utils.findRequiredView(view, R.id.imgBack, "method 'imgBackClick'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finish();
      }
    });
  }

  /**
   * Returns true, which marks the field invalid, for both out-of-range and non-integer values. The
   * bounds are inclusive, so a value equal to min or max passes.
   */
  private static boolean isAmountOutOfRange(DynamicViewsModel model) {
    try {
      int amount = Integer.parseInt(model.getValue());
      return amount < model.getMinAmount() || amount > model.getMaxAmount();
    } catch (NumberFormatException e) {
      return true;
    }
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
