/*
 * Wires the business KYC form in FillBusinessKycActivity. The constructor looks up each required
 * view in source and stores it in a field of target. It then attaches debounced click handlers
 * that read and change target's shared state. The business and category fields open bottom-sheet
 * pickers built from target.selectedCategory and target.selectedSubCategory. The two document
 * panels flag which side is wanted, then open an image picker. The add button validates the form,
 * checks that both document URIs are set and that a network is available, and only then posts the
 * merchant documents, with SubmitBusinessKycCallback taking the reply.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.BusinessCategoriesPojo;
import com.zalmevel.mblnepal.api.responsePojo.BusinessSubCategoriesPojo;
import com.zalmevel.mblnepal.model.LMTBottomSheetSelectorModel;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;
import com.zalmevel.mblnepal.utils.LMTImagePickerBottomSheet;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.kyc.business.callbacks.BusinessCategorySelectListener;
import app.kyc.business.callbacks.BusinessSubCategorySelectListener;
import app.kyc.business.callbacks.GalleryPickerListener;
import app.kyc.business.callbacks.ImagePickerListener;
import app.kyc.business.callbacks.NoOpPopupListener;
import app.kyc.business.callbacks.SubmitBusinessKycCallback;

import app.util.text.TextUtil;

import util.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * All binding happens in the constructor, so the views must already exist under source when this
 * object is created.
 */
public class FillBusinessKycActivity_ViewBinding implements Unbinder {
  public FillBusinessKycActivity_ViewBinding(final FillBusinessKycActivity target, View source) {
    View view;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tvNameHint, "field 'tvNameHint'", TextView.class);
    target.tvEmailHint = Utils.findRequiredViewAsType(source, R.id.tvEmailHint, "field 'tvEmailHint'", TextView.class);
    target.tvBusinessHint = Utils.findRequiredViewAsType(source, R.id.tvBusinessHint, "field 'tvBusinessHint'", TextView.class);
    target.tvCategoryHint = Utils.findRequiredViewAsType(source, R.id.tvCategoryHint, "field 'tvCategoryHint'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edBusiness, "field 'edBusiness' and method 'edBusinessClick'");
    target.edBusiness = Utils.castView(view, R.id.edBusiness, "field 'edBusiness'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The picker opens only when category data exists with at least one entry, so a tap before
        // categories load, or on an empty list, does nothing. Each row stores its loop index as
        // its position, tying it to the same item in getData(); for example, the third category
        // gets position 2.
        if (target.selectedCategory != null && target.selectedCategory.getData() != null && target.selectedCategory.getData().size() > 0) {
          ArrayList<LMTBottomSheetSelectorModel> list = new ArrayList<>();
          for (int i = 0; i < target.selectedCategory.getData().size(); i++) {
            LMTBottomSheetSelectorModel model = new LMTBottomSheetSelectorModel();
            model.setName(target.selectedCategory.getData().get(i).getCategoryName());
            model.setPosition(i);
            list.add(model);
          }
          // The sheet title is looked up in dbManager under "businessCategory", and the choice is
          // handed to BusinessCategorySelectListener together with target.
          LMTBottomSheetListSelector selectorSheet = new LMTBottomSheetListSelector(target.dbManager.getLanguages("businessCategory", "Business Category"), list, new BusinessCategorySelectListener(target));
          selectorSheet.show(target.getSupportFragmentManager(), "Business Category");
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.edCategory, "field 'edCategory' and method 'edCategoryClick'");
    target.edCategory = Utils.castView(view, R.id.edCategory, "field 'edCategory'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Uses the same guard and row building as the business field, but over the subcategory
        // list and its names, so a tap does nothing until subcategory data with at least one entry
        // is present.
        if (target.selectedSubCategory != null && target.selectedSubCategory.getData() != null && target.selectedSubCategory.getData().size() > 0) {
          ArrayList<LMTBottomSheetSelectorModel> list = new ArrayList<>();
          for (int i = 0; i < target.selectedSubCategory.getData().size(); i++) {
            LMTBottomSheetSelectorModel model = new LMTBottomSheetSelectorModel();
            model.setName(target.selectedSubCategory.getData().get(i).getSubCategoryName());
            model.setPosition(i);
            list.add(model);
          }
          LMTBottomSheetListSelector selectorSheet = new LMTBottomSheetListSelector(target.dbManager.getLanguages("businessCategory", "Business Category"), list, new BusinessSubCategorySelectListener(target));
          selectorSheet.show(target.getSupportFragmentManager(), "Business Category");
        }
      }
    });
    target.tvDocumentUploadHint = Utils.findRequiredViewAsType(source, R.id.tvDocumentUploadHint, "field 'tvDocumentUploadHint'", TextView.class);
    target.tvFrontSide = Utils.findRequiredViewAsType(source, R.id.tvFrontSide, "field 'tvFrontSide'", TextView.class);
    target.tvBackSide = Utils.findRequiredViewAsType(source, R.id.tvBackSide, "field 'tvBackSide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFrontSide, "field 'llFrontSide' and method 'llFrontSideClick'");
    LinearLayout llFrontSide = Utils.castView(view, R.id.llFrontSide, "field 'llFrontSide'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Set before the sheet opens, marking the next picked image as the front side; the back
        // panel sets it to false instead.
        target.isFrontDocument = true;
        LMTImagePickerBottomSheet bottomSheet = new LMTImagePickerBottomSheet(target.dbManager.getLanguages("uploadFrontUsing", "Upload your document front side using"), new ImagePickerListener(target));
        bottomSheet.show(target.getSupportFragmentManager(), "Image Picker");
      }
    });
    view = Utils.findRequiredView(source, R.id.llBackSide, "field 'llBackSide' and method 'llBackSideClick'");
    LinearLayout llBackSide = Utils.castView(view, R.id.llBackSide, "field 'llBackSide'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // For the back side the flag is cleared and GalleryPickerListener is passed as the picker
        // callback.
        target.isFrontDocument = false;
        LMTImagePickerBottomSheet bottomSheet = new LMTImagePickerBottomSheet(target.dbManager.getLanguages("uploadBackUsing", "Upload your document back side using"), new GalleryPickerListener(target));
        bottomSheet.show(target.getSupportFragmentManager(), "Image Picker");
      }
    });
    target.imgFrontDoc = Utils.findRequiredViewAsType(source, R.id.imgFrontDoc, "field 'imgFrontDoc'", ImageView.class);
    target.imgBackDoc = Utils.findRequiredViewAsType(source, R.id.imgBackDoc, "field 'imgBackDoc'", ImageView.class);
    Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'")
            .setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.finish();
              }
            });
    Utils.findRequiredView(source, R.id.fbAddButton, "method 'fbAddButtonClick'")
            .setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                // Every check below runs even after one fails, so all invalid fields are focused
                // and shaken in a single tap; for example, an empty name and an empty category
                // both shake, and validFlag ends false.
                boolean validFlag = true;
                if (TextUtil.isEmpty(target.edName)) {
                  target.edName.requestFocus();
                  target.shakeView(target.edName);
                  validFlag = false;
                }
                String email = target.edEmail.getText().toString();
                boolean isEmailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
                if (!isEmailValid) {
                  target.edEmail.requestFocus();
                  target.shakeView(target.edEmail);
                  validFlag = false;
                }
                if (TextUtil.isEmpty(target.edBusiness)) {
                  target.edBusiness.requestFocus();
                  target.shakeView(target.edBusiness);
                  validFlag = false;
                }
                if (TextUtil.isEmpty(target.edCategory)) {
                  target.edCategory.requestFocus();
                  target.shakeView(target.edCategory);
                  validFlag = false;
                }
                // Any field failure stops here with a 50 ms vibration and the alert sound. This
                // comes before the document check, so the missing-document popup appears only once
                // the text fields are valid.
                if (!validFlag) {
                  target.vibrator.vibrate(50L);
                  target.playSound(target.getApplicationContext(), "soundAlert");
                  return;
                }
                // Both sides are required. If either URI is null, an error popup is shown with the
                // same vibration and sound, and nothing is sent.
                if (target.backDocUri == null || target.frontDocUri == null) {
                  LMTPopup popup = new LMTPopup("popupError", target.dbManager.getLanguages("error", "Error"), target.dbManager.getLanguages("uploadBothSideHint", "Please upload both sides of your document."), target.dbManager.getLanguages("ok", "Ok"), target.dbManager.getLanguages("notNow", "Not Now"), true, true, false, false, 100, new NoOpPopupListener(target));
                  popup.show(target.getSupportFragmentManager(), "");
                  target.vibrator.vibrate(50L);
                  target.playSound(target.getApplicationContext(), "soundAlert");
                  return;
                }
                // The network is checked last, so an offline user still gets field and document
                // feedback first.
                if (!NetworkUtils.isNetworkAvailable(target.getApplicationContext())) {
                  target.showInternetPopup();
                  return;
                }
                // The progress indicator appears only once every check has passed, just before the
                // request is built and enqueued.
                target.sessionManager.showProgress(false);
                MultipartBody.Part[] document_front = new MultipartBody.Part[]{MultipartBody.Part.createFormData("DocumentPath1", new File(target.frontDocUri.getPath()).getName(), RequestBody.create(MediaType.parse("image/*"), new File(target.frontDocUri.getPath())))};
                MultipartBody.Part[] document_back = new MultipartBody.Part[]{MultipartBody.Part.createFormData("DocumentPath2", new File(target.backDocUri.getPath()).getName(), RequestBody.create(MediaType.parse("image/*"), new File(target.backDocUri.getPath())))};
                // Both coordinates start at 0. A missing stored value reads as "", which
                // Float.parseFloat rejects, so the catch leaves the value at 0. Because the parses
                // run in order, a valid latitude with a bad longitude sends the parsed latitude
                // and 0 for longitude.
                float lat = 0.0F, lng = 0.0F;
                try {
                  lat = Float.parseFloat(target.prefs.prefs.getString("Latitude", ""));
                  lng = Float.parseFloat(target.prefs.prefs.getString("Longitude", ""));
                } catch (Exception e) {
                  e.printStackTrace();
                }
                // The category and subcategory IDs are read at target.categoryPosition and
                // target.subCategoryPosition, so both indices must be valid for the current lists.
                // The call is enqueued asynchronously.
                target.appService.uploadMerchantDocument(target.prefs.prefs.getString("userAccessToken", ""), target.edName.getText().toString(), target.edEmail.getText().toString(), target.selectedCategory.getData().get(target.categoryPosition).getCategoryId(), target.selectedSubCategory.getData().get(target.subCategoryPosition).getSubCategoryId(), lat, lng, document_front, document_back).enqueue(new SubmitBusinessKycCallback(target));
              }
            });
  }

    /**
     * This binding holds no fields of its own, so unbind has nothing to release.
     */
    @Override
    public void unbind() {
    }
}
