/*
 * Shows the business profile as a bottom-sheet dialog. Session data fills the avatar, name, email,
 * category and a payment QR code. A photo the user picks is previewed and offered for upload, and
 * the QR card can be exported as an image and shared. onCreateDialog installs the listener that
 * keeps the sheet expanded, and onCreateView binds the views before anything fills them.
 * ShareImageTask snapshots the card on the UI thread, lays it onto a background picture with the
 * name and phone in the background step, saves a PNG, opens a share chooser and then restores the
 * share button.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profileBusiness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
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
import business.profile.picture.BusinessPhotoUploader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;


import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.content.ContextCompat;
import util.network.NetworkUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BusinessProfileFragment extends SessionFragment {

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.progressBarShare)
    public ProgressBar progressBarShare;
    @BindView(R.id.imgUser)
    public CircleImageView imgUser;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvEmail)
    public TextView tvEmail;
    @BindView(R.id.tvBusinessCategory)
    public TextView tvBusinessCategory;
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
    /**
     * Holds the URI returned by a successful onActivityResult and stays null until a pick
     * succeeds.
     */
    public Uri selectedImageUri;
    public ProfileCallback profileCallback;
    /**
     * Carries the card snapshot from onPreExecute to doInBackground, which replaces it with the
     * scaled copy.
     */
    public Bitmap shareBitmap;

    public BusinessProfileFragment(ProfileCallback profileCallback) {
        this.profileCallback = profileCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on the superclass dialog being a BottomSheetDialog; any other type
        // throws ClassCastException here.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Adjust the bottom sheet once the dialog is shown
        dialog.setOnShowListener(new BottomSheetShowListener(this));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_profile_fragment_new, container, false);
        // Binding has to come before the field uses below. ButterKnife fills the fields through
        // BusinessProfileFragment_ViewBinding, which also wires the upload, share and back clicks.
        ButterKnife.bind(this, view);
        // Sessions flagged by the isMerchantLogged preference show the merchant QR and all others
        // show the user QR, each turned into a bitmap by NetworkUtils.generateQrBitmap.
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            imgQr.setImageBitmap(NetworkUtils.generateQrBitmap(userDetails.getMerchantQR()));
        } else {
            imgQr.setImageBitmap(NetworkUtils.generateQrBitmap(userDetails.getQRCode()));
        }
        loadProfile();
        tvQrHint.setText(dbManager.getLanguages("staticQrCaption", "Your QR code to accept payments"));
        tvPrintOrShare.setText(dbManager.getLanguages("printShare", "Print/Share"));
        return view;
    }

    /**
     * Uses the merchant picture URL when it holds non-blank text and otherwise the built-in male
     * avatar. Picasso loads the picture at 200 by 200 pixels, center-cropped, and shows the gray
     * merchant avatar while loading and on failure. The text fields are set at once from session
     * data.
     */
    public final void loadProfile() {
        RequestCreator requestCreator;
        // The null test runs before trim() so a missing URL never reaches it, and a value of only
        // spaces falls back to the avatar.
        if (userDetails.getMerchantProfilePic() != null && userDetails.getMerchantProfilePic().trim().length() > 0) {
            requestCreator = Picasso.get().load(userDetails.getMerchantProfilePic());
        } else {
            requestCreator = Picasso.get().load(R.drawable.avatar_male);
        }
        requestCreator.resize(200, 200);
        requestCreator.centerCrop();
        requestCreator.placeholder(R.drawable.merchant_avatar_gray);
        requestCreator.error(R.drawable.merchant_avatar_gray);
        // Passing a null callback means neither success nor failure of the load is reported back.
        requestCreator.into(imgUser, null);

        tvName.setText(AmountFormatter.format(userDetails.getBusinessName()));
        tvEmail.setText(userDetails.getBusinessEmail());
        tvBusinessCategory.setText(userDetails.getMerchantCategory());
    }

    /**
     * On RESULT_OK the returned URI is previewed in the avatar at 300 by 300 pixels,
     * center-cropped. A confirmation sheet is then shown with a BusinessPhotoUploader for this
     * fragment attached. A result code of 64 is ignored silently, and every other code shows a
     * cancellation toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            selectedImageUri = data.getData();
            RequestCreator requestCreator;
            int placeHolder = 0;
            // Both branches load the same picture. Only the placeholder and error image differ,
            // and any gender text other than male, compared ignoring case, gets the female avatar.
            if (userDetails.getGender().equalsIgnoreCase("male")) {
                requestCreator = Picasso.get().load(selectedImageUri);
                requestCreator.resize(300, 300);
                requestCreator.centerCrop();
                placeHolder = R.drawable.avatar_male;
            } else {
                requestCreator = Picasso.get().load(selectedImageUri);
                requestCreator.resize(300, 300);
                requestCreator.centerCrop();
                placeHolder = R.drawable.avatar_female;
            }
            requestCreator.placeholder(placeHolder);
            requestCreator.error(placeHolder);
            requestCreator.into(imgUser, null);
            BusinessPhotoUploader businessPhotoUploader = new BusinessPhotoUploader(this);

            LMTBottomSheet lmtBottomSheet1 = new LMTBottomSheet(
                    dbManager.getLanguages("uploadPhoto", "Upload Photo"),
                    dbManager.getLanguages("uploadPhotoConfirmation", "Are you sure you want to upload this image?"),
                    dbManager.getLanguages("upload", "Upload"),
                    dbManager.getLanguages("notNow", "Not Now"),
                    true, true, true,
                    businessPhotoUploader);

            lmtBottomSheet1.show(getParentFragmentManager(), "Upload Image");
        } else if (resultCode != 64) {
            Toast.makeText(getContext(), "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    // also called as isResponseSuccessful, onSessionExpired and showNoInternetError
    public boolean isResponseSuccessful(String response, boolean processToken, boolean showError) {
        // Forwards unchanged to the inherited handleApiResponse and returns its result; the two
        // methods below likewise forward to inherited session and network error handlers.
        return handleApiResponse(response, processToken, showError);
    }

    public void onSessionExpired() {
        showSessionTimeout();
    }

    public void showNoInternetError() {
        showInternetError();
    }

    /**
     * Implementers supply only onProfileChanged, and onProfileUpdated calls it by default, so both
     * names reach the same code.
     */
    public interface ProfileCallback {
        void onProfileChanged();

        // also called as onProfileUpdated
        default void onProfileUpdated() {
            onProfileChanged();
        }
    }

    /**
     * A new instance runs per share click. AsyncTask calls onPreExecute, doInBackground and
     * onPostExecute in that order, and only doInBackground runs off the UI thread. The String
     * result is always Done and only signals completion.
     */
    public class ShareImageTask extends AsyncTask<String, Integer, String> {
        // Held for the whole task, as the page may close while the image is built.
        Activity activity;

        @Override
        public String doInBackground(String... strings) {
            // The activity is read when background work starts. If the fragment is already
            // detached, the task ends early and onPostExecute still restores the share button.
            activity = getActivity();
            if (activity == null) {
                return "Done";
            }

            // shareBitmap holds the card's on-screen rendering, captured in onPreExecute.

            //Background image of the shared QR card
            Bitmap overlay = BitmapFactory.decodeResource(activity.getResources(), R.drawable.qr_code_share_bg_new);
            // The card is scaled to a square whose side is the background width divided by 1.65,
            // truncated. A 1650-pixel-wide background gives a 1000 by 1000 card, whatever the
            // snapshot's own aspect.
            int newHeight_X = (int) (overlay.getWidth() / 1.65);
            shareBitmap = Bitmap.createScaledBitmap(shareBitmap, newHeight_X, newHeight_X, true);

            //Call method to start overlay
            overlay(overlay, shareBitmap);

            return "Done";
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            progressBarShare.setVisibility(View.GONE);
            llShare.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            cardView.setDrawingCacheEnabled(true);
            cardView.buildDrawingCache();
            shareBitmap = Bitmap.createBitmap(cardView.getDrawingCache());
            progressBarShare.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.GONE);
        }

        /**
         * Builds a new bitmap the size of the background and draws the background, then the card
         * centered across and a little above the middle down, then the text; the result is saved
         * and shared. With a 1650 by 2000 background and a 1000-pixel card, left is 325 and top is
         * 480, leaving 520 pixels below the card.
         */
        private Bitmap overlay(Bitmap overlay, Bitmap bmp2) {
            System.out.println("HAHAHAHA: STart Overlay");
            Bitmap bmOverlay = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), overlay.getConfig());
            Canvas canvas = new Canvas(bmOverlay);

            int join_bmp2_X = overlay.getWidth() - bmp2.getWidth();
            int join_bmp2_Y = overlay.getHeight() - bmp2.getHeight();


            //Creating centered position coordinates of second image
            float left = (join_bmp2_X * 0.5f);
            float top = (join_bmp2_Y * 0.48f);

            // The identity Matrix draws the background unscaled at 0,0, so it covers the whole new
            // bitmap.
            canvas.drawBitmap(overlay, new Matrix(), null);
            canvas.drawBitmap(bmp2, left, top, null);

            //Call method to print text
            bmOverlay = drawTextToBitmap(bmOverlay);

            //Call method to shareImage
            saveImage(bmOverlay);


            System.out.println("HAHAHAHA: End saveImage");
            System.out.println("HAHAHAHA: End DrawText");
            System.out.println("HAHAHAHA: End Overlay");
            return bmOverlay;
        }

        /**
         * Draws onto the given bitmap and returns that same object, centering each line on the
         * horizontal midpoint. The name uses the accent color at width/25 with its baseline 2.95/4
         * of the height down. The phone uses black at width/30, 3.1/4 down. For 1650 by 2000, the
         * sizes are 66 and 55 pixels and the baselines fall at 1475 and 1550.
         */
        private Bitmap drawTextToBitmap(Bitmap mBitmap) {

            System.out.println("HAHAHAHA: STart DrawText");
            Canvas canvas = new Canvas(mBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
            paint.setColor(ContextCompat.getColor(activity, R.color.colorAccent));
            paint.setTypeface(null);
            paint.setTextSize(mBitmap.getWidth() / 25);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);

            //Name Font
            String phone = "";
            String name = "";
            // Merchant sessions print the business name and all others print the personal name,
            // uppercased either way.
            if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
                name = userDetails.getBusinessName();
            } else {
                name = userDetails.getName();
            }
            name = name.toUpperCase();

            //Name Font Position
            canvas.drawText(name, mBitmap.getWidth() / 2.0f, mBitmap.getHeight() * 2.95f / 4, paint);

            //Phone Number Font Position
            paint.setColor(activity.getColor(R.color.blackCommon));
            paint.setTextSize(mBitmap.getWidth() / 30);
            // When no mobile number is stored, an empty string is drawn.
            phone = userPrefs.prefs.getString("userDetailsMobileNumber", "");
            canvas.drawText(phone, mBitmap.getWidth() / 2.0f, mBitmap.getHeight() * 3.1f / 4, paint);

            return mBitmap;
        }

        /**
         * Save and share image
         *
         * @param finalBitmap final Bitmap
         */
        private void saveImage(Bitmap finalBitmap) {

            System.out.println("HAHAHAHA: STart saveImage");
            Uri uri = null;
            // Each share overwrites the same images/shared_image.png in the app cache, and
            // FileProvider exposes it under the app's provider authority. An IOException is logged
            // and leaves uri null, which skips the share.
            File share = new File(activity.getCacheDir(), "images");
            try {
                share.mkdirs();
                File file = new File(share, "shared_image.png");
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect.
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                out.close();
                uri = FileProvider.getUriForFile(activity, "com.zalmevel.mblnepal.provider", file);
            } catch (IOException e) {
                Log.e("MyQR", "IOException while trying to write file for sharing: " + e.getMessage());
            }
            if (uri != null) {
                try {
                    Log.e("MyQR", "shareImage: done");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // setType below clears the data URI set here, so receivers get the image
                    // through EXTRA_STREAM, and the read-grant flag lets them open it.
                    intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/png");
                    // The chooser asks for the target app each time, and a failure to launch is
                    // only printed.
                    startActivity(Intent.createChooser(intent, "Choose an app"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
