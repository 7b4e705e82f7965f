/*
 * Screen where the user photographs or picks the front and back of a KYC identity document. On
 * creation it reads the address and contact extras from the launching Intent and fills its labels
 * with localized texts. When the device is online and the user is not a guest, it also fetches the
 * available document types through DocumentsCallback. The static helpers request permissions
 * through Dexter or launch the image picker. The picker's result comes back in onActivityResult,
 * which scales the image, shows a thumbnail and writes a copy into the cache directory as
 * front.png or back.png, chosen by isFrontSide.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission;

import app.util.text.TextUtil;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.karumi.dexter.Dexter;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.DocumentsWithFieldsPojo;
import com.zalmevel.mblnepal.model.DynamicViewsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import util.network.NetworkUtils;
import app.dynamic.fields.DynamicFieldsAdapter;
import app.kyc.submission.StoragePermissionListener;
import app.kyc.submission.CameraPermissionListener2;
import app.kyc.submission.DocumentsCallback;
import app.common.BaseActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class KycUploadDocumentActivity extends BaseActivity {
    public ArrayList<DynamicViewsModel> backFields = new ArrayList<>();
    public Uri backUri;
    public DynamicFieldsAdapter documentAdapter;
    @BindView(R.id.edDocument)
    public EditText edDocument;
    @BindView(R.id.fbAddButton)
    public FancyButton fbAddButton;
    public ArrayList<DynamicViewsModel> frontFields = new ArrayList<>();
    public Uri frontUri;
    @BindView(R.id.imgBackDoc)
    public ImageView imgBackDoc;
    @BindView(R.id.imgFrontDoc)
    public ImageView imgFrontDoc;
    @BindView(R.id.llBottom)
    public LinearLayout llBottom;
    /**
     * Refreshed from isFrontSide at the start of every onActivityResult, and then decides which
     * side a picked image is stored as.
     */
    public boolean pickingFrontSide = false;
    @BindView(R.id.recyclerDynamicDocument)
    public RecyclerView recyclerDynamicDocument;
    public int selectedSide = -1;
    @BindView(R.id.tvBackSide)
    public TextView tvBackSide;
    @BindView(R.id.tvDocumentHint)
    public TextView tvDocumentHint;
    @BindView(R.id.tvDocumentUploadHint)
    public TextView tvDocumentUploadHint;
    @BindView(R.id.tvFrontSide)
    public TextView tvFrontSide;
    @BindView(R.id.tvSubTitle)
    public TextView tvSubTitle;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    public DocumentsWithFieldsPojo documentsWithFields;
    // Also read under these names: loadingDialog is sessionManager, dynamicFieldsAdapter is
    // documentAdapter, selectedDocumentPosition is the picked document type, isFrontSide is
    // copied into pickingFrontSide, and frontImage/backImage are the cached front.png/back.png.
    public ui.progress.LoadingDialog loadingDialog;
    public DynamicFieldsAdapter dynamicFieldsAdapter;
    public int selectedDocumentPosition;
    public boolean isFrontSide;
    public Uri frontImage;
    public Uri backImage;
    public ArrayList<DynamicViewsModel> documentDetails;
    public String address1;
    public String address2;
    public String city;
    public String state;
    public String email;
    public String zip;
    public String countryCode;

    /**
     * Dexter asks for camera, storage write and audio recording together, and
     * CameraPermissionListener2 receives the outcome for the whole set.
     */
    public static void requestCameraPermissions(KycUploadDocumentActivity kycUploadDocumentActivity) {
        if (kycUploadDocumentActivity == null) {
            throw null;
        }
        Dexter.withActivity(kycUploadDocumentActivity).withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO").withListener(new CameraPermissionListener2(kycUploadDocumentActivity)).check();
    }

    /**
     * Requests the same three permissions as requestCameraPermissions; only the listener differs.
     */
    public static void requestGalleryPermissions(KycUploadDocumentActivity kycUploadDocumentActivity) {
        if (kycUploadDocumentActivity == null) {
            throw null;
        }
        Dexter.withActivity(kycUploadDocumentActivity).withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO").withListener(new StoragePermissionListener(kycUploadDocumentActivity)).check();
    }

    public static void openCamera(KycUploadDocumentActivity kycUploadDocumentActivity) {
        if (kycUploadDocumentActivity == null) {
            throw null;
        }
        // The picker compresses the result to about 800 KB and caps it at 1500 by 1500 pixels. Its
        // result returns to this activity's onActivityResult.
        ImagePicker.Builder pickerBuilder = new ImagePicker.Builder(kycUploadDocumentActivity);
        pickerBuilder.compress(800);
        pickerBuilder.maxResultSize(1500, 1500);
        pickerBuilder.cameraOnly();
        pickerBuilder.start();
    }

    public static void openGallery(KycUploadDocumentActivity kycUploadDocumentActivity) {
        if (kycUploadDocumentActivity == null) {
            throw null;
        }
        ImagePicker.Builder pickerBuilder = new ImagePicker.Builder(kycUploadDocumentActivity);
        // Unlike openCamera, the gallery path lets the user crop the image before compression and
        // the size cap apply.
        pickerBuilder.crop();
        pickerBuilder.compress(800);
        pickerBuilder.maxResultSize(1500, 1500);
        pickerBuilder.galleryOnly();
        pickerBuilder.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The side is fixed from isFrontSide before anything else, so isFrontSide must be set
        // before the picker starts. The request code is not checked, so any successful result is
        // handled as a document image.
        this.pickingFrontSide = this.isFrontSide;
        // -1 is RESULT_OK. A cancelled pick changes nothing except pickingFrontSide.
        if (resultCode == -1) {
            Bitmap bitmap = null;
            // If loading fails, the bitmap stays null and the next block throws on getWidth. Its
            // catch absorbs that, so neither side is updated.
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Fits the image inside 1080 by 1080 while keeping its shape. A 2000x1000 image
                // has ratio 2.0, giving height 540 and width 1080; a 1000x2000 image has ratio
                // 0.5, giving width 540 and height 1080; a square image stays 1080 by 1080.
                float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                int targetHeight = 1080;
                int targetWidth = 1080;
                if (aspectRatio > 1.0f) {
                    targetHeight = (int) (1080 / aspectRatio);
                } else {
                    targetWidth = (int) (1080 * aspectRatio);
                }
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                if (this.pickingFrontSide) {
                    this.frontUri = intent.getData();
                    this.imgFrontDoc.setVisibility(0);
                    // The thumbnail is loaded from the picker's original Uri, not from the scaled
                    // bitmap, and is center-cropped to 600 by 600 with no callback.
                    RequestCreator request = Picasso.get().load(this.frontUri);
                    request.resize(600, 600);
                    request.centerCrop();
                    request.into(this.imgFrontDoc, null);
                    // The scaled copy is written to the cache, and frontImage is rebuilt from the
                    // same fixed path. frontImage therefore points at front.png whether or not the
                    // write succeeded.
                    saveBitmapToCache(scaledBitmap, true);
                    this.frontImage = Uri.fromFile(new File(getCacheDir(), "front.png"));
                } else {
                    this.backUri = intent.getData();
                    this.imgBackDoc.setVisibility(0);
                    RequestCreator request = Picasso.get().load(this.backUri);
                    request.resize(600, 600);
                    request.centerCrop();
                    request.into(this.imgBackDoc, null);
                    saveBitmapToCache(scaledBitmap, false);
                    this.backImage = Uri.fromFile(new File(getCacheDir(), "back.png"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // loadingDialog is taken from sessionManager before show is called below. ButterKnife.bind
        // has to follow setContentView so that the bound views exist.
        this.loadingDialog = this.sessionManager;
        setContentView(R.layout.activity_kyc_upload_document);
        ButterKnife.bind(this);
        // Any missing extra leaves its field null.
        this.address1 = getIntent().getStringExtra("intentAddress1");
        this.address2 = getIntent().getStringExtra("intentAddress2");
        this.city = getIntent().getStringExtra("intentCity");
        this.state = getIntent().getStringExtra("intentState");
        this.email = getIntent().getStringExtra("intentEmail");
        this.zip = getIntent().getStringExtra("intentZip");
        this.countryCode = getIntent().getStringExtra("intentCountryCode");
        this.tvTitle.setText(this.dbManager.getLanguages("completeKYC", "Complete your KYC"));
        this.tvSubTitle.setText(this.dbManager.getLanguages("kycUploadCaption", "Update your KYC and get exclusive benefits from Examplepay."));
        this.tvDocumentUploadHint.setText(this.dbManager.getLanguages("uploadBothSideHint", "Please upload both sides of your document."));
        this.tvFrontSide.setText(this.dbManager.getLanguages("frontSide", "Front Side"));
        this.tvBackSide.setText(this.dbManager.getLanguages("backSide", "Back Side"));
        this.fbAddButton.setText(this.dbManager.getLanguages("continueStr", "Continue"));
        bindClearVisibility(this.edDocument, this.tvDocumentHint);
        // When offline, the connection popup is shown and the fetch is skipped; a guest user gets
        // neither the loading dialog nor the fetch. Otherwise the dialog is shown before the
        // asynchronous request, and DocumentsCallback receives the response later.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showInternetPopup();
        } else if (!HomeActivity.isGuestUser) {
            this.loadingDialog.show(false);
            this.appService.fetchDocumentsWithFields(this.prefs.sharedPreferences.getString("userAccessToken", "")).enqueue(new DocumentsCallback(this));
        }
    }

    /**
     * Writes the bitmap to cacheDir/front.png or cacheDir/back.png and returns that file's Uri, or
     * null if an IOException occurs.
     */
    public Uri saveBitmapToCache(Bitmap bitmap, boolean isFront) {
        String cacheDirPath = getCacheDir() + "/";
        StringBuilder builder;
        String fileName;
        if (isFront) {
            builder = TextUtil.newBuilderWith(cacheDirPath);
            fileName = "front.png";
        } else {
            builder = TextUtil.newBuilderWith(cacheDirPath);
            fileName = "back.png";
        }
        String filePath = builder.append(fileName).toString();
        File file = new File(filePath);
        Uri uri = null;
        try {
            // createNewFile returns false when the file already exists, and the stream then
            // truncates it, so each pick replaces the previous image for that side.
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The bytes are written as WEBP at quality 70 even though the file name ends in .png.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 70, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            uri = Uri.fromFile(file);
            Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }
}
