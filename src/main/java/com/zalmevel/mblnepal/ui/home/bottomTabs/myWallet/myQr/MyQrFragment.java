/*
 * Shows the user's QR code and lets the user share it as an image. onCreateView draws the merchant
 * or the personal QR, chosen by the isMerchantLogged preference, and tints the share control to
 * match. A tap on llShare starts ShareImageTask. onPreExecute snapshots cardView into qrBitmap,
 * and doInBackground scales the snapshot and calls overlay. overlay puts the QR onto a background
 * picture, adds the name and number, writes a PNG to the cache and opens the share chooser, after
 * which onPostExecute restores the share control. qrBitmap is the shared state passed between
 * these steps.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myQr;

import androidx.core.content.res.ResourcesCompat;
import util.network.NetworkUtils;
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.common.BaseFragment;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevel.mblnepal.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyQrFragment extends BaseFragment {


    @BindView(R.id.imgQr)
    public ImageView imgQr;
    @BindView(R.id.tvQrHint)
    public TextView tvQrHint;
    @BindView(R.id.tvPrintOrShare)
    public TextView tvPrintOrShare;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.llShare)
    public LinearLayout llShare;
    @BindView(R.id.cardView)
    public CardView cardView;
    @BindView(R.id.imgShare)
    public ImageView imgShare;

    /**
     * Set in onPreExecute from cardView's drawing cache, then replaced in doInBackground by a
     * scaled copy that overlay draws; overlay needs it non-null.
     */
    public Bitmap qrBitmap;

    /**
     * Loaded once in onCreateView and used by overlay for the name and number text.
     */
    public Typeface textTypeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_qr, container, false);
        ButterKnife.bind(this, view);

        textTypeface = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);

        // The same flag also picks the share colours below and the name drawn in overlay.
        if (prefs.preferences.getBoolean("isMerchantLogged", false)) {
            imgQr.setImageBitmap(NetworkUtils.generateQrBitmap(userDetails.getMerchantQR()));
        } else {
            imgQr.setImageBitmap(NetworkUtils.generateQrBitmap(userDetails.getQRCode()));
        }

        tvQrHint.setText(dbManager.getLanguages("staticQrCaption", "Your QR code to accept payments"));
        tvPrintOrShare.setText(dbManager.getLanguages("printShare", "Print/Share"));
        if (prefs.preferences.getBoolean("isMerchantLogged", false)) {
            tvPrintOrShare.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            imgShare.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
        } else {
            tvPrintOrShare.setTextColor(getContext().getColor(R.color.colorPrimary));
            imgShare.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
        }

        return view;
    }

    @OnClick(R.id.llShare)
    void llShareClick() {
        // A new task is made for each tap, because an AsyncTask instance can be executed only
        // once.
        new ShareImageTask().execute();
    }

    // Draws the QR code, name and mobile number onto the share background, saves it and opens the share chooser
    Bitmap overlay(Bitmap bmp1) {
        System.out.println("HAHAHAHA: STart Overlay");

        // The output has the background's size and config; the QR and text are drawn on this copy,
        // so bmp1 itself is left unchanged.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());

        Canvas canvas = new Canvas(bmOverlay);
        int width = bmp1.getWidth(), height = bmp1.getHeight();
        // Example: a 1080x1920 background gives a 654 px QR, so left = (1080-654)*0.5 = 213 and
        // top = (1920-654)*0.48 ≈ 608, a little above the vertical centre.
        float left = (width - qrBitmap.getWidth()) * 0.5f;
        float top = (height - qrBitmap.getHeight()) * 0.48f;
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(qrBitmap, left, top, null);
        
        System.out.println("HAHAHAHA: STart DrawText");
        // Define canvas
        Canvas canvas2 = new Canvas(bmOverlay);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        paint.setTypeface(textTypeface);
        // Integer division: a 1080 px width gives a 43 px name; the number line below uses 1080/30
        // = 36 px.
        paint.setTextSize(bmOverlay.getWidth() / 25);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        // With CENTER alignment, x marks the middle of the bitmap, so both text lines are centred
        // horizontally.
        float xPos = (canvas2.getWidth() / 2f);

        String userName = prefs.preferences.getBoolean("isMerchantLogged", false) ? userDetails.getBusinessName() : userDetails.getName();
        // Baselines sit at 73.75% and 77.5% of the height, which is 1416 and 1488 for a 1920 px
        // image.
        canvas2.drawText(userName.toUpperCase(), xPos,
                (2.95f * bmOverlay.getHeight()) / 4, paint);

        paint.setColor(getContext().getColor(R.color.blackCommon));
        paint.setTextSize(bmOverlay.getWidth() / 30);
        // An empty string is drawn if the mobile number preference is missing.
        canvas2.drawText(prefs.preferences.getString("userDetailsMobileNumber", ""), xPos,
                (3.10f * bmOverlay.getHeight()) / 4, paint);


        System.out.println("HAHAHAHA: STart saveImage");
        android.app.Activity activity = getActivity();
        // Without an attached activity there is no cache dir or chooser host, so the composed
        // bitmap is returned without saving or sharing.
        if (activity == null) {
            return bmOverlay;
        }
        File cachePath = new File(activity.getCacheDir(), "images");
        Uri bmpUri = null;
        try {
            cachePath.mkdirs(); // don't forget to make the directory
            File shared_image = new File(cachePath, "shared_image.png");
            // The fixed file name means each share overwrites the last file; try-with-resources
            // closes the stream even if compress or flush throws.
            try (FileOutputStream stream = new FileOutputStream(shared_image)) { // overwrites this image every time
                // PNG is lossless, so the quality value 90 has no effect.
                bmOverlay.compress(Bitmap.CompressFormat.PNG, 90, stream);
                stream.flush();
                stream.close();
            }
            // The authority must match a FileProvider declared in the manifest, and that
            // provider's paths must cover the cache images folder.
            bmpUri = FileProvider.getUriForFile(activity, "com.zalmevel.mblnepal.provider", shared_image);
        } catch (IOException e) {
            // If writing fails, bmpUri stays null and the chooser is skipped.
            Log.e("MyQR", "IOException while trying to write file for sharing: " + e.getMessage());
        }
        if (bmpUri != null) {
            // Construct a ShareIntent with link to photo
            try {
                Log.e("MyQR", "shareImage: done");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The read grant lets the receiving app open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(bmpUri, activity.getContentResolver().getType(bmpUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                // setType clears the data set above, so the image reaches the receiver through
                // EXTRA_STREAM.
                shareIntent.setType("image/png");
                startActivity(Intent.createChooser(shareIntent, "Choose an app"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("HAHAHAHA: End saveImage");

        System.out.println("HAHAHAHA: End DrawText");

        System.out.println("HAHAHAHA: End Overlay");
        return bmOverlay;
    }


    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker; the
     * result string "Done" only marks that the work finished.
     */
    public class ShareImageTask extends AsyncTask<String, String, String> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The drawing cache captures cardView as rendered on screen, so the shared QR is the
            // card's rendered content, not the bitmap that was set on imgQr.
            cardView.setDrawingCacheEnabled(true);
            cardView.buildDrawingCache();
            qrBitmap = cardView.getDrawingCache();
            progressBar.setVisibility(View.VISIBLE);
            // Hiding llShare stops it from being tapped again until onPostExecute shows it.
            llShare.setVisibility(View.GONE);
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            progressBar.setVisibility(View.GONE);
            llShare.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... strings) {
            Bitmap sata_bg = BitmapFactory.decodeResource(getResources(), R.drawable.qr_code_share_bg_new);
            // Scales the snapshot to a square with sides of background width / 1.65, for example
            // 654 px for a 1080 px background. A card that is not square is stretched to fit.
            qrBitmap = Bitmap.createScaledBitmap(qrBitmap, (int) (sata_bg.getWidth() / 1.65), (int) (sata_bg.getWidth() / 1.65), true);
            // The returned bitmap is not used; the saved file and the chooser are overlay's
            // effects.
            overlay(sata_bg);
            return "Done";
        }
    }
}
