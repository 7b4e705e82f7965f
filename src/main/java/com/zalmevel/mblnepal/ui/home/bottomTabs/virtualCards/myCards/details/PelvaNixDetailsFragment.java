/*
 * Shows one card's details: a front face with number, title, validity and a QR image of the card
 * number, and a back face with the CVV. It also shows the value, balance and linked owner, plus
 * the action labels. The constructor supplies the card model, a status string and a listener, and
 * onCreateView reads them to fill every view once. The status chooses between the Recall and
 * Archive actions. saveBitmap writes PNG files under the cache directory, and shareCard later
 * hands them to other apps through FileProvider URIs.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import app.common.BaseFragment;
import app.util.text.TextUtil;
import com.zalmevel.mblnepal.model.PelvaNixWithDetailsModel;

import util.network.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PelvaNixDetailsFragment extends BaseFragment {

    @BindView(R.id.imgPelvaNixQR)
    public ImageView imgPelvaNixQR;

    @BindView(R.id.tvPelvanixValueHint)
    public TextView tvPelvanixValueHint;

    @BindView(R.id.tvAvailableBalanceHint)
    public TextView tvAvailableBalanceHint;

    @BindView(R.id.tvPelvanixLinkedHint)
    public TextView tvPelvanixLinkedHint;

    @BindView(R.id.tvPelvanixValue)
    public TextView tvPelvanixValue;

    @BindView(R.id.tvPelvanixLinkedValue)
    public TextView tvPelvanixLinkedValue;

    @BindView(R.id.tvPelvaNixValidity)
    public TextView tvPelvaNixValidity;

    @BindView(R.id.tvPelvaNixNumber)
    public TextView tvPelvaNixNumber;

    @BindView(R.id.tvPelvaNixName)
    public TextView tvPelvaNixName;

    @BindView(R.id.tvPelvaNixCVV)
    public TextView tvPelvaNixCVV;

    @BindView(R.id.tvAvailableBalance)
    public TextView tvAvailableBalance;

    @BindView(R.id.rlCardMainBack)
    public RelativeLayout rlCardMainBack;

    @BindView(R.id.rlCardMainFront)
    public RelativeLayout rlCardMainFront;

    @BindView(R.id.tvPelvaNixHInt1)
    public TextView tvPelvaNixHInt1;

    @BindView(R.id.tvPelvaNixHInt2)
    public TextView tvPelvaNixHInt2;

    @BindView(R.id.flCardFront)
    public FrameLayout flCardFront;

    @BindView(R.id.flCardBack)
    public FrameLayout flCardBack;

    @BindView(R.id.llRecall)
    public LinearLayout llRecall;

    @BindView(R.id.llArchive)
    public LinearLayout llArchive;

    @BindView(R.id.tvLoadMoney)
    public TextView tvLoadMoney;

    @BindView(R.id.tvRecall)
    public TextView tvRecall;

    @BindView(R.id.tvArchive)
    public TextView tvArchive;

    @BindView(R.id.tvSharePelvanix)
    public TextView tvSharePelvanix;

    /**
     * Loaded in onCreateView from card_animation_out and card_animation_in. The two card faces are
     * given a camera distance to suit them.
     */
    public AnimatorSet flipOutAnimator, flipInAnimator;
    public NfcManager nfcManager;
    /**
     * getDefaultAdapter returns null on a device without NFC hardware, so this can be null after
     * onCreateView.
     */
    public NfcAdapter nfcAdapter;
    /**
     * Read without null checks in onCreateView, so it must be non-null before the view is created.
     */
    public PelvaNixWithDetailsModel cardModel;
    public String cardStatus;
    public long lastFlipClickTime = 0;
    public boolean isCardBackShown = false;
    public boolean isLoading = false;

    public PelvaNixDetailsInterface listener;
    // also read as detailsListener
    public PelvaNixDetailsInterface detailsListener;

    /**
     * The fragment receives its data directly instead of through arguments. Both listener fields
     * hold the same object.
     */
    public PelvaNixDetailsFragment(PelvaNixWithDetailsModel cardModel, String cardStatus, PelvaNixDetailsInterface listener) {
        this.cardModel = cardModel;
        this.cardStatus = cardStatus;
        this.listener = listener;
        this.detailsListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pelvanix_details, container, false);
        ButterKnife.bind(this, view);
        // The lookup result is upper-cased, so the top footnote shows in capitals in every
        // language.
        tvPelvaNixHInt1.setText(languageManager.getLanguages("pelvanixTopFootnote", "Please keep your pin confidential").toUpperCase());
        tvPelvaNixHInt2.setText(languageManager.getLanguages("pelvanixBottomFootnote", "This card is the property of ACME PAY in association with NORTHWIND FINANCE CO. The use of this card constitutes acceptance of the terms and conditions as amended from time to time."));

        tvPelvanixValueHint.setText(languageManager.getLanguages("pelvanixValue", "Pelvanix Value"));
        tvAvailableBalanceHint.setText(languageManager.getLanguages("availableBalance", "Available Balance"));
        tvPelvanixLinkedHint.setText(languageManager.getLanguages("cardLinkedTo", "Pelvanix Linked to"));
        tvLoadMoney.setText(languageManager.getLanguages("loadMoney", "Load Money"));
        tvRecall.setText(languageManager.getLanguages("recall", "Recall"));
        tvArchive.setText(languageManager.getLanguages("archive", "Archive"));
        tvSharePelvanix.setText(languageManager.getLanguages("sharePelvanix", "Share Pelvanix"));

        // setCameraDistance takes pixels, so the distance is scaled by density: at density 2.0
        // each face gets 16000. A distance this large keeps a rotation about the Y axis from
        // looking stretched or cut off near the viewer.
        float scale = getResources().getDisplayMetrics().density;
        rlCardMainFront.setCameraDistance(8000 * scale);
        rlCardMainBack.setCameraDistance(8000 * scale);

        flipOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(requireContext(), R.animator.card_animation_out);
        flipInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(requireContext(), R.animator.card_animation_in);
        tvPelvaNixValidity.setText(TextUtil.formatDate(cardModel.getValidUpto(), TextUtil.INPUT_DATE_FORMAT, TextUtil.OUTPUT_DATE_FORMAT));
        tvPelvaNixNumber.setText(TextUtil.formatCardNumber(cardModel.getCardNumber() + ""));
        tvPelvaNixName.setText(cardModel.getCardTitle().toUpperCase());
        // The QR image encodes the card number as text.
        imgPelvaNixQR.setImageBitmap(NetworkUtils.generateQrBitmap(cardModel.getCardNumber() + ""));
        // A cvv of 123 is shown as "CVV 123".
        tvPelvaNixCVV.setText(new StringBuilder("CVV ").append(cardModel.getCvv()).append("").toString());
        // The currency symbol, a space, then the value: a card value of 500 gives "NPR 500.00".
        tvPelvanixValue.setText(new StringBuilder().append(userDetails.getCurrencySymbol()).append(" ").append(TextUtil.formatAmount(cardModel.getCardValue() + "")).toString());
        // The balance uses the same layout as the value line above: the currency symbol from
        // userDetails, a space, then formatAmount applied to the number converted to a string.
        tvAvailableBalance.setText(new StringBuilder().append(userDetails.getCurrencySymbol()).append(" ").append(TextUtil.formatAmount(cardModel.getCurrentBalance() + "")).toString());

        // When isNumeric accepts the owner, a plus sign is put in front, so "12345" shows as
        // "+12345". Any other owner text is shown unchanged.
        if (isNumeric(cardModel.getCardOwner())) {
            tvPelvanixLinkedValue.setText(new StringBuilder("+").append(cardModel.getCardOwner()).toString());
        } else tvPelvanixLinkedValue.setText(cardModel.getCardOwner());

        // The match ignores case, so "used" and "USED" hide Recall and show Archive. Every other
        // status, including "Unused", shows Recall. A null status throws here.
        if (cardStatus.equalsIgnoreCase("Used")) {
            llRecall.setVisibility(View.GONE);
            llArchive.setVisibility(View.VISIBLE);
        } else {
            llRecall.setVisibility(View.VISIBLE);
            llArchive.setVisibility(View.GONE);
        }


        // The NFC manager comes from the host activity, so the fragment must be attached.
        nfcManager = (NfcManager) requireActivity().getSystemService(Context.NFC_SERVICE);
        nfcAdapter = nfcManager.getDefaultAdapter();

        return view;
    }

    /**
     * Writes into cacheDir/pelvanix, the directory shareCard reads from. mkdirs returns false when
     * the directory already exists, and that is not treated as an error. The quality value has no
     * effect on PNG, which is lossless. An IOException is printed and otherwise ignored, so
     * callers get no sign of failure.
     */
    public final void saveBitmap(Bitmap bitmap, String fileName) {
        FileOutputStream fos;
        try {
            // requireActivity throws IllegalStateException when the fragment is detached. That is
            // not an IOException, so it escapes the catch below.
            File f = new File(requireActivity().getCacheDir(), "pelvanix");
            f.mkdirs();
            // The target path is the directory's string with fileName joined directly after it, so
            // any path separator has to come from fileName.
            fos = new FileOutputStream(f + fileName);
            // compress writes the whole image before close runs.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, with the fragment passed in explicitly. It only builds URIs and never checks the
     * files: pelvanix.png and pelvanixBack.png must already exist in cacheDir/pelvanix. The first
     * image is always shared; the back image is added only when isBackCard is true.
     */
    public static void shareCard(PelvaNixDetailsFragment fragment, boolean isBackCard) {
        // Reads from the same cacheDir/pelvanix location that saveBitmap builds. The authority is
        // the package name plus ".provider", and it has to match a FileProvider whose paths cover
        // this directory, otherwise getUriForFile throws IllegalArgumentException.
        File f1 = new File(fragment.requireActivity().getCacheDir(), "pelvanix");
        File f = new File(f1, "pelvanix.png");
        File f2 = new File(f1, "pelvanixBack.png");

        ArrayList<Uri> uris = new ArrayList<Uri>();
        Uri imageUri1 = FileProvider.getUriForFile(fragment.requireActivity(), fragment.requireActivity().getPackageName() + ".provider", f);

        // The back URI is built on every call, even when isBackCard is false and it is not sent.
        Uri imageUri2 = FileProvider.getUriForFile(fragment.requireActivity(),
                fragment.requireActivity().getPackageName() + ".provider", f2);

        // The front image goes first and the back image second, so receiving apps get them in that
        // order.
        uris.add(imageUri1);
        if (isBackCard) uris.add(imageUri2);

        // Both URIs must be non-null for the share to go ahead, even when only the front is in the
        // list.
        if (imageUri1 != null && imageUri2 != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "");
            // With ACTION_SEND_MULTIPLE, the images travel as the EXTRA_STREAM list, and the
            // image/png type limits the offered targets to apps that accept PNG images.
            shareIntent.setType("image/png");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // The intent is started directly without a chooser, and startActivity throws
            // ActivityNotFoundException if no app can handle it.
            fragment.startActivity(shareIntent);
        } else Log.e("Share Image", "Image_Share: ");
    }

    /**
     * It declares no methods, so the listener fields can be stored but never called through this
     * type.
     */
    public interface PelvaNixDetailsInterface {

    }
}
