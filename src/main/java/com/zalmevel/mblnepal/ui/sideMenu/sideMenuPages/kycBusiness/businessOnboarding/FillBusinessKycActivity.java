/*
 * Collects business onboarding details and two document images. onCreate sets localized labels.
 * Only when a network is available does it show the loading dialog and request business categories
 * with the stored access token, passing the reply to BusinessCategoriesCallback. The static
 * helpers request permissions through Dexter and launch ImagePicker from the gallery or the
 * camera. The picked image returns to onActivityResult, which scales it, previews it and writes it
 * to the cache. isFrontDocument chooses the slot a result fills, so it has to be set before the
 * picker starts.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding;

import com.github.dhaval2404.imagepicker.ImagePicker;
import util.network.NetworkUtils;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.BusinessCategoriesPojo;
import com.zalmevel.mblnepal.api.responsePojo.BusinessSubCategoriesPojo;

import app.kyc.business.callbacks.CameraPermissionListener;
import app.kyc.business.callbacks.StoragePermissionListener;
import app.kyc.business.callbacks.BusinessCategoriesCallback;
import app.common.BaseActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FillBusinessKycActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    public TextView tvSubTitle;
    @BindView(R.id.tvNameHint)
    public TextView tvNameHint;
    @BindView(R.id.tvEmailHint)
    public TextView tvEmailHint;
    @BindView(R.id.tvBusinessHint)
    public TextView tvBusinessHint;
    @BindView(R.id.tvCategoryHint)
    public TextView tvCategoryHint;
    @BindView(R.id.tvDocumentUploadHint)
    public TextView tvDocumentUploadHint;
    @BindView(R.id.tvFrontSide)
    public TextView tvFrontSide;
    @BindView(R.id.tvBackSide)
    public TextView tvBackSide;
    @BindView(R.id.edName)
    public EditText edName;
    @BindView(R.id.edEmail)
    public EditText edEmail;
    @BindView(R.id.edBusiness)
    public EditText edBusiness;
    @BindView(R.id.edCategory)
    public EditText edCategory;
    @BindView(R.id.imgFrontDoc)
    public ImageView imgFrontDoc;
    @BindView(R.id.imgBackDoc)
    public ImageView imgBackDoc;

    // sessionManager, also read as loadingDialog
    public ui.progress.LoadingDialog loadingDialog;

    public Uri frontDocUri;
    public Uri backDocUri;
    /**
     * Defaults to false, so a result that arrives without it being set fills the Document 2 (back)
     * slot.
     */
    public boolean isFrontDocument = false;
    public BusinessCategoriesPojo selectedCategory;
    public BusinessSubCategoriesPojo selectedSubCategory;
    /**
     * Both start at -1, outside any list index, until a category or sub-category position is
     * stored.
     */
    public int categoryPosition = -1, subCategoryPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = sessionManager;
        setContentView(R.layout.activity_fill_business_kyc);

        ButterKnife.bind(this);

        tvTitle.setText(dbManager.getLanguages("businessOnboardingHeader", "Welcome to Nuvopay for Business"));
        tvSubTitle.setText(dbManager.getLanguages("businessDetailsHint", "Fill in your business details"));
        tvNameHint.setText(dbManager.getLanguages("businessDisplayName", "Display name customers will see"));
        edName.setHint(dbManager.getLanguages("businessDisplayName", "Display name customers will see"));
        tvEmailHint.setText(dbManager.getLanguages("businessEmail", "Business Email"));
        edEmail.setHint(dbManager.getLanguages("businessEmail", "Business Email"));
        tvBusinessHint.setText(dbManager.getLanguages("businessCategory", "Business Category"));
        edBusiness.setHint(dbManager.getLanguages("businessCategory", "Business Category"));
        tvCategoryHint.setText(dbManager.getLanguages("businessSubCategory", "Business Sub-Category"));
        edCategory.setHint(dbManager.getLanguages("businessSubCategory", "Business Sub-Category"));
        tvDocumentUploadHint.setText(dbManager.getLanguages("scanBusinessDocumentHint", "For verification purposes, scan & upload documents showing your business/organisation's name and address."));
        tvFrontSide.setText(dbManager.getLanguages("document1", "Document 1"));
        tvBackSide.setText(dbManager.getLanguages("document2", "Document 2"));


        bindClearVisibility(edName, tvNameHint);
        bindClearVisibility(edEmail, tvEmailHint);
        bindClearVisibility(edBusiness, tvBusinessHint);
        bindClearVisibility(edCategory, tvCategoryHint);

        // When offline, the popup is shown and onCreate returns before the loader and the request,
        // so no categories load on this launch.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showInternetPopup();
            return;
        }

        // The loader is shown before the request is queued. The call runs asynchronously, and its
        // outcome goes to BusinessCategoriesCallback, which receives this activity.
        loadingDialog.show(false);

        appService
                .fetchBusinessCategories(prefs.prefs.getString("userAccessToken", ""))
                .enqueue(new BusinessCategoriesCallback(this));

    }

    /**
     * Asks for the same two permissions as requestCameraPermission; only the listener differs, and
     * it decides what follows a grant.
     */
    public static void requestGalleryPermission(final FillBusinessKycActivity context) {
        Dexter.withActivity(context)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new StoragePermissionListener(context)).check();
    }

    public static void requestCameraPermission(final FillBusinessKycActivity context) {
        Dexter.withActivity(context)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new CameraPermissionListener(context))
                .check();
    }

    /**
     * Gallery picks are cropped. compress(800) caps the file near 800 KB and maxResultSize bounds
     * it to 1500 by 1500 px. The result arrives in onActivityResult.
     */
    public static void pickImageFromGallery(final FillBusinessKycActivity context) {
        ImagePicker.Builder imagePicker = new ImagePicker.Builder(context);
        imagePicker.crop();
        imagePicker.compress(800);
        imagePicker.maxResultSize(1500, 1500);
        imagePicker.galleryOnly();
        imagePicker.start();
    }

    /**
     * Uses the same size limits as the gallery path, without the crop step.
     */
    public static void captureImageFromCamera(final FillBusinessKycActivity context) {
        ImagePicker.Builder imagePicker = new ImagePicker.Builder(context);
        imagePicker.compress(800);
        imagePicker.maxResultSize(1500, 1500);
        imagePicker.cameraOnly();
        imagePicker.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode is checked, so any successful result, whatever its requestCode, is
        // handled as a document image.
        if (resultCode == RESULT_OK) {

            Bitmap bm = null;
            try {
                // If reading fails, bm stays null. bm.getHeight below then throws, and the outer
                // catch shows the retry toast without filling either slot.
                bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                float height = bm.getHeight();
                float width = bm.getWidth();
                // Example: 1500x1000 gives ratio 1.5, so 1080x720; 1000x1500 gives about 0.667, so
                // 720x1080. A square takes the else branch as 1080x1080, and smaller images are
                // scaled up the same way.
                float ratio = width / height;

                // Scale so the longer side becomes 1080 px, keeping the aspect ratio
                if (ratio > 1.0F) {
                    width = 1080;
                    height = (int) (width / ratio);
                } else {
                    height = 1080;
                    width = (int) (height * ratio);
                }

                // Only the cached copy uses this scaled bitmap; the preview is loaded from the
                // original Uri.
                bm = Bitmap.createScaledBitmap(bm, (int) width, (int) height, true);

                if (isFrontDocument) {
                    frontDocUri = data.getData();
                    imgFrontDoc.setVisibility(View.VISIBLE);

                    // Picasso decodes the preview on its own, resized to 600 by 600 and
                    // center-cropped to fill a square. With a null callback, load failures are not
                    // reported.
                    RequestCreator requestCreator = Picasso.get().load(frontDocUri);
                    requestCreator.resize(600, 600);
                    requestCreator.centerCrop();
                    requestCreator.into(imgFrontDoc, null);

                    saveImageToCache(bm, true);

                } else {
                    backDocUri = data.getData();
                    imgBackDoc.setVisibility(View.VISIBLE);

                    RequestCreator requestCreator = Picasso.get().load(backDocUri);
                    requestCreator.resize(600, 600);
                    requestCreator.centerCrop();
                    requestCreator.into(imgBackDoc, null);

                    saveImageToCache(bm, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to load the selected image. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes to one fixed cache file per side, so each new pick replaces the previous one for that
     * side. Returns the file Uri, or null when writing fails.
     */
    public Uri saveImageToCache(Bitmap bitmap, boolean isFrontSide) {

        Uri outputUri = null;

        String filePath = getCacheDir() + "/";

        if (isFrontSide)
            filePath += "front.png";
        else
            filePath += "back.png";

        File fString = new File(filePath);
        try {
            // createNewFile returns false when the file already exists; the stream below truncates
            // the file either way.
            fString.createNewFile();
            FileOutputStream fos = new FileOutputStream(fString);
            // The bytes are WEBP at quality 70 even though the file name ends in .png.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 70, fos);
            fos.flush();
            fos.close();

            outputUri = Uri.fromFile(fString);
            Uri.fromFile(fString);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return outputUri;
    }

}
