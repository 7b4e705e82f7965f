/*
 * Shows a newly created virtual card: onCreateView parses the card saved as JSON under the
 * "lastCreatedPelvaNix" preference. It fills the front with the number, name, validity and a QR of
 * the number, fills the back with the CVV and footnotes, and loads two flip animators. The
 * generated ViewPelvaNixFragment_ViewBinding sets the view fields and click handlers, then drives
 * flips through flipOutAnimator, flipInAnimator, isBackShowing and lastFlipTime. Sharing takes two
 * steps: saveBitmap writes each card face as a PNG under cache/pelvanix, and shareCard later reads
 * those same files, so both saves must happen before shareCard runs.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.PelvaNixModel;

import app.common.BaseFragment;
import app.ui.util.AmountFormatter;

import util.network.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ViewPelvaNixFragment extends BaseFragment {
    @BindView(R.id.tvPelvaNixValidity)
    public TextView tvPelvaNixValidity;
    @BindView(R.id.tvPelvaNixNumber)
    public TextView tvPelvaNixNumber;
    @BindView(R.id.tvPelvaNixName)
    public TextView tvPelvaNixName;
    @BindView(R.id.tvPelvaNixCVV)
    public TextView tvPelvaNixCVV;
    @BindView(R.id.imgPelvaNixQR)
    public ImageView imgPelvaNixQR;
    @BindView(R.id.tvHint1)
    public TextView tvHint1;
    @BindView(R.id.tvHint2)
    public TextView tvHint2;
    @BindView(R.id.tvShare)
    public TextView tvShare;

    @BindView(R.id.tvPelvaNixHInt1)
    public TextView tvPelvaNixHInt1;
    @BindView(R.id.tvPelvaNixHInt2)
    public TextView tvPelvaNixHInt2;
    @BindView(R.id.rlCardMainBack)
    public RelativeLayout rlCardMainBack;
    @BindView(R.id.rlCardMainFront)
    public RelativeLayout rlCardMainFront;
    /**
     * Loaded once in onCreateView and retargeted on every flip; this set animates the face turning
     * away, and flipInAnimator animates the face coming in.
     */
    public AnimatorSet flipOutAnimator;
    public AnimatorSet flipInAnimator;
    /**
     * False while the front faces the user; the flip handler toggles it after starting both
     * animators.
     */
    public boolean isBackShowing = false;
    /**
     * Holds the SystemClock.elapsedRealtime() of the last accepted flip; 0 means no flip yet, so
     * the first tap passes the 650 ms gap check.
     */
    public long lastFlipTime = 0L;

    // Shares the cached card image(s) through the system share sheet.
    public static void shareCard(ViewPelvaNixFragment fragment, boolean bothSides) {
        // These paths must match what saveBitmap writes: cache/pelvanix/pelvanix.png and
        // cache/pelvanix/pelvanixBack.png.
        File cardDir = new File(fragment.requireActivity().getCacheDir(), "pelvanix");
        File frontFile = new File(cardDir, "pelvanix.png");
        File backFile = new File(cardDir, "pelvanixBack.png");
        ArrayList<Uri> uris = new ArrayList<>();
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for the app, and the files must lie under a path it exposes, or getUriForFile
        // throws IllegalArgumentException.
        Uri frontUri = FileProvider.getUriForFile(fragment.requireActivity(), fragment.requireActivity().getPackageName() + ".provider", frontFile);
        Uri backUri = FileProvider.getUriForFile(fragment.requireActivity(), fragment.requireActivity().getPackageName() + ".provider", backFile);
        uris.add(frontUri);
        // With bothSides false the list holds only the front URI, though the back URI is still
        // built above.
        if (bothSides) {
            uris.add(backUri);
        }
        if (frontUri != null && backUri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putExtra(Intent.EXTRA_TEXT, "");
            // image/png matches the PNG format saveBitmap writes; EXTRA_STREAM below carries one
            // or two content URIs.
            intent.setType("image/png");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            fragment.startActivity(intent);
        } else {
            Log.e("Share Image", "Image_Share: ");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_remi_card, container, false);
        // Runs ViewPelvaNixFragment_ViewBinding, which fills every view field used below and
        // installs the share and flip handlers, so it must come before the first view access.
        ButterKnife.bind(this, view);
        playSound(getContext(), "soundPelvanixSuccess");
        // Each label passes a text key and an English default string to dbManager.getLanguages.
        tvHint1.setText(dbManager.getLanguages("pelvaNixCreateHeader", "Your Pelvanix is ready!"));
        tvHint2.setText(dbManager.getLanguages("pelvaNixCreateMessage", "Congratulations! Your Pelvanix has been activated. "));
        tvShare.setText(dbManager.getLanguages("sharePelvanix", "Share Pelvanix"));

        tvPelvaNixHInt1.setText(dbManager.getLanguages("pelvanixTopFootnote", "Please keep your pin confidential").toUpperCase());
        tvPelvaNixHInt2.setText(dbManager.getLanguages("pelvanixBottomFootnote", "This card is the property of EXAMPLEPAY in association with SAMPLE TRUST FINANCE CO. The use of this card constitutes acceptance of the terms and conditions as amended from time to time."));


        float scale = getResources().getDisplayMetrics().density;
        // Camera distance is in pixels, so it is scaled by density (density 2.0 gives 16000) to
        // keep the flip's perspective alike across screens; both faces get the same value so they
        // match mid-turn.
        rlCardMainFront.setCameraDistance(8000 * scale);
        rlCardMainBack.setCameraDistance(8000 * scale);

        //animation
        flipOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_animation_out);
        flipInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_animation_in);


        // Expects "lastCreatedPelvaNix" to hold the created card as JSON before this fragment
        // opens. The fields below are read with no null check.
        PelvaNixModel pelvaNixModel = new Gson().fromJson(prefs.sharedPreferences.getString("lastCreatedPelvaNix", ""), PelvaNixModel.class);


        //card data
        tvPelvaNixValidity.setText(AmountFormatter.formatDate(pelvaNixModel.getValidUpto(), AmountFormatter.DATE_PATTERN, AmountFormatter.DEFAULT_VALUE));
        tvPelvaNixNumber.setText(pelvaNixModel.getCardNumber());
        tvPelvaNixName.setText(pelvaNixModel.getCardTitle().toUpperCase());
        // The QR encodes the same card number string shown in tvPelvaNixNumber.
        imgPelvaNixQR.setImageBitmap(NetworkUtils.generateQrBitmap(pelvaNixModel.getCardNumber()));
        tvPelvaNixCVV.setText("CVV " + pelvaNixModel.getCvv() + "");
        return view;
    }

    /**
     * Writes bmp as a full-quality PNG under cache/pelvanix. name is appended to the directory
     * path as a plain string, so it must start with "/", as in "/pelvanix.png".
     */
    public final void saveBitmap(Bitmap bmp, String name) {

        FileOutputStream out;
        try {
            File mydir = new File(requireActivity().getCacheDir(), "pelvanix");
            // mkdirs returns false when the directory already exists; the result is not needed,
            // since the stream open below fails with an IOException if the directory is absent.
            mydir.mkdirs();
            out = new FileOutputStream(mydir + name);
            // PNG is lossless, so the quality of 100 has no effect; the bitmap is written at its
            // full size.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
