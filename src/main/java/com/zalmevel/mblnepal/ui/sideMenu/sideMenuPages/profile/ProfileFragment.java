/*
 * Shows the logged-in user's profile in a bottom sheet: photo, name, mobile number, email, address
 * and a payment QR code. Merchant sessions get the merchant QR and merchant colours. onCreateView
 * binds the views, picks the QR and colours from the isMerchantLogged preference, and calls
 * populateProfile to fill the fields from the userDetails and userPrefs that SessionFragment
 * provides. The share button runs ShareQrTask. That task snapshots the card on the UI thread,
 * draws the QR, name and number over a background image on a worker thread, writes a PNG to the
 * cache and opens a share chooser. The upload button opens a picker sheet, and a successful result
 * in onActivityResult previews the returned image before asking to confirm the upload.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profile;

import androidx.core.content.res.ResourcesCompat;
import util.network.NetworkUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import app.common.SessionFragment;
import app.ui.util.AmountFormatter;
import profile.picture.ProfilePhotoPicker;
import profile.picture.ProfilePhotoUploader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;
import com.zalmevel.mblnepal.utils.LMTImagePickerBottomSheet;

import de.hdodenhof.circleimageview.CircleImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProfileFragment extends SessionFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The cast needs SessionFragment's dialog to be a BottomSheetDialog, or it throws
        // ClassCastException; the show listener then opens the sheet fully expanded.
        BottomSheetDialog bsd = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        bsd.setOnShowListener(new BottomSheetShowListener());

        return bsd;
    }

    /**
     * These fields are filled by ProfileFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and are null before that.
     */
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.progressBarShare)
    public ProgressBar progressBarShare;
    @BindView(R.id.imgUser)
    public CircleImageView imgUser;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvMobileNumber)
    public TextView tvMobileNumber;
    @BindView(R.id.tvEmail)
    public TextView tvEmail;
    @BindView(R.id.tvCommunicationAddress)
    public TextView tvCommunicationAddress;
    @BindView(R.id.imgQr)
    public ImageView imgQr;
    @BindView(R.id.tvQrHint)
    public TextView tvQrHint;
    @BindView(R.id.tvPrintOrShare)
    public TextView tvPrintOrShare;
    @BindView(R.id.llShare)
    public LinearLayout llShare;
    @BindView(R.id.cardView)
    public CardView cardView;
    @BindView(R.id.imgShare)
    public ImageView imgShare;

    /**
     * Loaded in onCreateView and used by ShareQrTask to draw the name, so a share must follow view
     * creation.
     */
    public Typeface typeface;

    /**
     * Written twice per share: first with the card snapshot on the UI thread, then replaced by its
     * scaled copy on the worker thread.
     */
    public Bitmap qrBitmap;
    /**
     * The last picked photo's URI, set in onActivityResult just before the upload confirmation
     * sheet is shown.
     */
    public Uri imageUri;

    public ActionListener listener;

    public ProfileFragment(final ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Used when the system rebuilds the sheet. The side menu that opened it is gone, so a photo
     * update tells no menu; the menu reads the new photo when it is next built.
     */
    public ProfileFragment() {
        this(() -> {
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_fragment_new, container, false);
        ButterKnife.bind(this, rootView);

        typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);

        // Merchant sessions (isMerchantLogged, false when absent) get the merchant QR and colour;
        // all others get the personal QR and the primary colour.
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            imgQr.setImageBitmap(NetworkUtils.generateQrBitmap(userDetails.getMerchantQR()));
        } else {
            imgQr.setImageBitmap(NetworkUtils.generateQrBitmap(userDetails.getQRCode()));
        }

        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            tvPrintOrShare.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            imgShare.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
        } else {
            tvPrintOrShare.setTextColor(getContext().getColor(R.color.colorPrimary));
            imgShare.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
        }

        populateProfile();

        // Each label is looked up by key, with its English text passed alongside.
        tvQrHint.setText(dbManager.getLanguages("staticQrCaption", "Your QR code to accept payments"));
        tvPrintOrShare.setText(dbManager.getLanguages("printShare", "Print/Share"));

        return rootView;
    }

    /**
     * Loads the avatar first. A non-blank picture path goes through Glide at 200x200, with the
     * gender avatar as placeholder and error image. A null or blank path loads the gender avatar
     * itself through Picasso. Gender is matched to "male" ignoring case, and any other value gets
     * the female avatar.
     */
    public final void populateProfile() {
        if (this.userDetails.getProfilePicturePath() != null) {
            if (this.userDetails.getProfilePicturePath().trim().length() > 0) {
                (this.userDetails.getGender().equalsIgnoreCase("male")
                        ? Glide.with(this).load(this.userDetails.getProfilePicturePath())
                        .apply(new RequestOptions().override(200, 200))
                        .centerCrop()
                        .placeholder(R.drawable.avatar_male)
                        .error(R.drawable.avatar_male)
                        : Glide.with(this).load(this.userDetails.getProfilePicturePath())
                        .apply(new RequestOptions().override(200, 200))
                        .centerCrop()
                        .placeholder(R.drawable.avatar_female)
                        .error(R.drawable.avatar_female))
                        .into(imgUser);
            } else {
                if (userDetails.getGender().equalsIgnoreCase("male")) {
                    RequestCreator creator = Picasso.get().load(R.drawable.avatar_male);
                    creator.resize(200, 200);
                    creator.centerCrop();
                    creator.placeholder(R.drawable.avatar_male);
                    creator.error(R.drawable.avatar_male);
                    creator.into(imgUser, null);
                } else {
                    RequestCreator creator = Picasso.get().load(R.drawable.avatar_female);
                    creator.resize(200, 200);
                    creator.centerCrop();
                    creator.placeholder(R.drawable.avatar_female);
                    creator.error(R.drawable.avatar_female);
                    creator.into(imgUser, null);
                }
            }
        } else {
            if (userDetails.getGender().equalsIgnoreCase("male")) {
                RequestCreator creator = Picasso.get().load(R.drawable.avatar_male);
                creator.resize(200, 200);
                creator.centerCrop();
                creator.placeholder(R.drawable.avatar_male);
                creator.error(R.drawable.avatar_male);
                creator.into(imgUser, null);
            } else {
                RequestCreator creator = Picasso.get().load(R.drawable.avatar_female);
                creator.resize(200, 200);
                creator.centerCrop();
                creator.placeholder(R.drawable.avatar_female);
                creator.error(R.drawable.avatar_female);
                creator.into(imgUser, null);
            }
        }


        tvName.setText(AmountFormatter.format(this.userDetails.getName()));
        // A stored number without "+" gets one prepended, e.g. "9771234567" shows "+9771234567";
        // an absent number shows just "+".
        if (userPrefs.prefs.getString("userDetailsMobileNumber", "").contains("+")) {
            tvMobileNumber.setText(userPrefs.prefs.getString("userDetailsMobileNumber", ""));
        } else {
            tvMobileNumber.setText("+" + userPrefs.prefs.getString("userDetailsMobileNumber", ""));
        }

        tvEmail.setText(this.userDetails.getEmail());

        // A null or blank first address line shows "..."; otherwise the parts are joined as
        // "line1, line2, city, state zip".
        tvCommunicationAddress.setText((userDetails.getAddressLineOne() == null || userDetails.getAddressLineOne().trim().isEmpty()) ? "..." : userDetails.getAddressLineOne() + ", " + userDetails.getAddressLineTwo() + ", " + userDetails.getCity() + ", " + userDetails.getState() + " " + userDetails.getZipCode());
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread;
     * the qrBitmap field carries the snapshot between them.
     */
    public class ShareQrTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The drawing cache captures the card as currently displayed, including the QR already
            // set in onCreateView. Views are drawn on this, the UI thread.
            cardView.setDrawingCacheEnabled(true);   //InitializedviewwithId that need to convert to bitmap
            cardView.buildDrawingCache();                // Buildthecacheofview

            //This qrBitmap hold the value of viewwith backgrounds.
            qrBitmap = cardView.getDrawingCache();
            // Swaps the share row for a spinner until onPostExecute swaps them back.
            progressBarShare.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... strings) {
            // The activity is held here, as the sheet may close while the image is built.
            Activity activity = getActivity();
            if (activity == null) {
                return "Done";
            }
            Bitmap mBackground = BitmapFactory.decodeResource(activity.getResources(), R.drawable.qr_code_share_bg_new);
            // Scales the QR to a square of background width / 1.65, truncated; a 1000 px wide
            // background gives 606 px.
            qrBitmap = Bitmap.createScaledBitmap(qrBitmap, (int) (mBackground.getWidth() / 1.65), (int) (mBackground.getWidth() / 1.65), true);

            System.out.println("HAHAHAHA: STart Overlay");
            Bitmap bmOverlay = Bitmap.createBitmap(mBackground.getWidth(), mBackground.getHeight(), mBackground.getConfig());
            Canvas canvas = new Canvas(bmOverlay);

            // These offsets centre the QR horizontally and place it slightly above the vertical
            // centre. For a 1000x1400 background and a 606 px QR, x = 394 * 0.5 = 197 and y = 794
            // * 0.48 ≈ 381.
            float widthVariance = (mBackground.getWidth() - qrBitmap.getWidth()) * 0.5f;
            float heightVariance = (mBackground.getHeight() - qrBitmap.getHeight()) * 0.48f;

            canvas.drawBitmap(mBackground, new Matrix(), null);
            canvas.drawBitmap(qrBitmap, widthVariance, heightVariance, null);

            System.out.println("HAHAHAHA: STart DrawText");
            Canvas canvasTravelShare = new Canvas(bmOverlay);
            Paint paintNew = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
            paintNew.setColor(ContextCompat.getColor(activity, R.color.colorAccent));
            paintNew.setTypeface(typeface);
            // The text size uses integer division: a 1000 px width gives 1000 / 25 = 40 px here
            // and 1000 / 30 = 33 px for the number below.
            paintNew.setTextSize((bmOverlay.getWidth() / 25));
            paintNew.setAntiAlias(true);
            paintNew.setTextAlign(Paint.Align.CENTER);

            // Merchants share their business name and others their own name, drawn in upper case.
            String name = (userPrefs.prefs.getBoolean("isMerchantLogged", false) ? userDetails.getBusinessName() : userDetails.getName());
            // Baselines sit at 2.95/4 and 3.1/4 of the height, which is 1032.5 and 1085 px for a
            // 1400 px image; centre alignment puts x at the middle.
            canvasTravelShare.drawText(name.toUpperCase(), (bmOverlay.getWidth() / 2f), (2.95f * bmOverlay.getHeight()) / 4f, paintNew);

            paintNew.setColor(activity.getColor(R.color.blackCommon));
            paintNew.setTextSize((bmOverlay.getWidth() / 30));
            // The stored number is drawn as is, without the "+" the profile screen adds.
            canvasTravelShare.drawText(userPrefs.prefs.getString("userDetailsMobileNumber", ""), (bmOverlay.getWidth() / 2f), (3.1f * bmOverlay.getHeight()) / 4f, paintNew);

            System.out.println("HAHAHAHA: STart saveImage");

            //Save bitmap to local directory
            File cachePath = new File(activity.getCacheDir(), "images");
            Uri contentUri = null;
            try {
                // Each share overwrites the same cache file, images/shared_image.png.
                cachePath.mkdirs();
                File newFile = new File(cachePath, "shared_image.png");
                FileOutputStream stream = new FileOutputStream(newFile);
                bmOverlay.compress(Bitmap.CompressFormat.PNG, 90, stream);
                stream.flush();
                stream.close();
                // The authority must match a FileProvider declared in the app manifest, with a
                // path covering the images cache folder, for the content URI to be built.
                contentUri = FileProvider.getUriForFile(activity, "com.zalmevel.mblnepal.provider", newFile);
            } catch (IOException e) {
                Log.e("MyQR", "IOException while trying to write file for sharing: " + e.getMessage());
            }

            // If writing failed, contentUri stays null and no chooser opens; the task still
            // returns "Done", so onPostExecute restores the share row.
            if (contentUri != null) {
                try {
                    Log.e("MyQR", "shareImage: done");
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The read grant lets the receiving app open this content URI for a file in
                    // the app's private cache.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setDataAndType(contentUri, activity.getContentResolver().getType(contentUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.setType("image/png");
                    startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            System.out.println("HAHAHAHA: End saveImage");
            System.out.println("HAHAHAHA: End DrawText");
            System.out.println("HAHAHAHA: End Overlay");

            return "Done";
        }

        @Override
        public void onPostExecute(String val) {
            super.onPostExecute(val);

            // This also runs after the early return for a missing activity, so the share row comes
            // back in that case too.
            progressBarShare.setVisibility(View.GONE);
            llShare.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.llShare)
    void llShareClick() {
        // A new task is created per click, because an AsyncTask instance can execute only once.
        new ShareQrTask().execute();
    }

    @OnClick(R.id.imgBack)
    void imgBackClick() {
        dismiss();
    }

    @OnClick(R.id.llUploadImage)
    void llUploadImageClick() {
        // The picker sheet receives this fragment through ProfilePhotoPicker and is shown in the
        // parent fragment manager.
        new LMTImagePickerBottomSheet(dbManager.getLanguages("uploadPhotoHint", "Upload your new photo using"), new ProfilePhotoPicker(this)).show(getParentFragmentManager(), "Image Picker");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result previews the image and asks for confirmation; any other result except 64
        // shows a cancellation toast.
        if (resultCode == Activity.RESULT_OK) {
            this.imageUri = data.getData();

            if (this.userDetails.getGender().equalsIgnoreCase("male")) {
                // The preview is drawn before the upload is confirmed, at 300x300, with the gender
                // avatar as placeholder and error image.
                RequestCreator creator = Picasso.get().load(this.imageUri);
                creator.resize(300, 300);
                creator.centerCrop();
                creator.placeholder(R.drawable.avatar_male);
                creator.error(R.drawable.avatar_male);
                creator.into(this.imgUser, null);
            } else {
                RequestCreator creator = Picasso.get().load(imageUri);
                creator.resize(300, 300);
                creator.centerCrop();
                creator.placeholder(R.drawable.avatar_female);
                creator.error(R.drawable.avatar_female);
                creator.into(this.imgUser, null);
            }

            // The upload is handed to ProfilePhotoUploader, which receives this fragment and acts
            // from this confirmation sheet.
            LMTBottomSheet logoutBS = new LMTBottomSheet(
                    dbManager.getLanguages("uploadPhoto", "Upload Photo"),
                    dbManager.getLanguages("uploadPhotoConfirmation", "Are you sure you want to upload this image?"),
                    dbManager.getLanguages("upload", "Upload"),
                    dbManager.getLanguages("notNow", "Not Now"),
                    true,
                    true,
                    true,
                    new ProfilePhotoUploader(this)
            );
            logoutBS.show(getParentFragmentManager(), "Upload Image");
        } else if (resultCode != 64) {
            // result code 64 is not reported as a cancellation
            Toast.makeText(getContext(), "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    // also called as isResponseSuccessful, onSessionExpired and showNoInternetError
    public boolean isResponseSuccessful(String response, boolean processToken, boolean showError) {
        // Forwards to SessionFragment's handleApiResponse with the same three arguments and
        // returns its result.
        return handleApiResponse(response, processToken, showError);
    }

    public void onSessionExpired() {
        showSessionTimeout();
    }

    public void showNoInternetError() {
        showInternetError();
    }

    /**
     * The callback to the code that opened the sheet; the no-argument constructor supplies an
     * empty one.
     */
    public interface ActionListener {
        void onAction();

        // also called as onProfileUpdated
        default void onProfileUpdated() {
            // Implementers need only onAction, and a profile update reaches it through this
            // default.
            onAction();
        }
    }
}
