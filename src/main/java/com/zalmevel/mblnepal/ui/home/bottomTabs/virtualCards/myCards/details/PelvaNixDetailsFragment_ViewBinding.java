/*
 * Binds the card details screen's views into the target fragment's fields and attaches click
 * handlers for its actions. A tap on the card flips it between front and back with two animators.
 * Load money swaps the parent fragment's tabs for a load form. Recall and archive each open a
 * confirmation sheet carrying the formatted card number. Share fills a card face from the card
 * model and runs a share task half a second later. Link NFC opens a scan sheet, or a not-supported
 * sheet when the device has no NFC adapter. The handlers read the target's state when clicked, not
 * when bound.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.loadCard.LoadMoneyToCardFragment;
import com.zalmevel.mblnepal.ui.home.toggle.scanPhysicalCard.ScanPhysicalCardBottomSheetFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

import app.cards.details.UnlockCardAction;
import app.cards.details.CardDetailsListener;
import app.cards.details.LoadMoneyListener;
import app.cards.details.EmptyPelvaNixActions;
import app.cards.details.LockCardAction;
import app.cards.details.ShareCardRunnable;
import app.util.text.TextUtil;
import util.network.NetworkUtils;

public class PelvaNixDetailsFragment_ViewBinding implements Unbinder {

  /**
   * Each findRequired call throws when its id is absent from source, so the layout must hold every
   * id looked up here. cardModel, languageHelper, the flip animators, progressDialog and
   * detailsListener are read only inside the handlers, so they need to be set on target before the
   * first tap rather than before binding.
   */
  public PelvaNixDetailsFragment_ViewBinding(final PelvaNixDetailsFragment target, View source) {
    View view;
    target.flCardFront = Utils.findRequiredViewAsType(source, R.id.flCardFront, "field 'flCardFront'", FrameLayout.class);
    target.flCardBack = Utils.findRequiredViewAsType(source, R.id.flCardBack, "field 'flCardBack'", FrameLayout.class);
    target.rlCardMainBack = Utils.findRequiredViewAsType(source, R.id.rlCardMainBack, "field 'rlCardMainBack'", RelativeLayout.class);
    target.rlCardMainFront = Utils.findRequiredViewAsType(source, R.id.rlCardMainFront, "field 'rlCardMainFront'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper' and method 'viewFlipperClick'");
    RelativeLayout viewFlipper = Utils.castView(view, R.id.viewFlipper, "field 'viewFlipper'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Ignore repeated taps within 650 ms
        if (SystemClock.elapsedRealtime() - target.lastFlipClickTime >= 650L) {
          // The time is stored only when a flip runs, so ignored taps do not push the window
          // forward. With a flip at 1000 ms, a tap at 1400 ms is ignored and one at 1700 ms flips,
          // since 700 ≥ 650. elapsedRealtime counts from boot and does not jump with wall-clock
          // changes.
          target.lastFlipClickTime = SystemClock.elapsedRealtime();
          // isCardBackShown says which face is visible. The out animator always targets the
          // visible face and the in animator the hidden one, and both are retargeted on each tap
          // because the same two animators serve both directions; the flag is flipped after they
          // start so the next accepted tap runs them the other way.
          if (!target.isCardBackShown) {
            target.flipOutAnimator.setTarget(target.rlCardMainFront);
            target.flipInAnimator.setTarget(target.rlCardMainBack);
            target.flipOutAnimator.start();
            target.flipInAnimator.start();
            target.isCardBackShown = true;
          } else {
            target.flipOutAnimator.setTarget(target.rlCardMainBack);
            target.flipInAnimator.setTarget(target.rlCardMainFront);
            target.flipOutAnimator.start();
            target.flipInAnimator.start();
            target.isCardBackShown = false;
          }
        }
      }
    });
    target.tvPelvaNixValidity = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixValidity, "field 'tvPelvaNixValidity'", TextView.class);
    target.tvPelvaNixNumber = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixNumber, "field 'tvPelvaNixNumber'", TextView.class);
    target.tvPelvaNixName = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixName, "field 'tvPelvaNixName'", TextView.class);
    target.tvPelvaNixCVV = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixCVV, "field 'tvPelvaNixCVV'", TextView.class);
    target.tvPelvaNixHInt1 = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixHInt1, "field 'tvPelvaNixHInt1'", TextView.class);
    target.tvPelvaNixHInt2 = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixHInt2, "field 'tvPelvaNixHInt2'", TextView.class);
    target.imgPelvaNixQR = Utils.findRequiredViewAsType(source, R.id.imgPelvaNixQR, "field 'imgPelvaNixQR'", ImageView.class);
    target.tvPelvanixValueHint = Utils.findRequiredViewAsType(source, R.id.tvPelvanixValueHint, "field 'tvPelvanixValueHint'", TextView.class);
    target.tvAvailableBalanceHint = Utils.findRequiredViewAsType(source, R.id.tvAvailableBalanceHint, "field 'tvAvailableBalanceHint'", TextView.class);
    target.tvPelvanixValue = Utils.findRequiredViewAsType(source, R.id.tvPelvanixValue, "field 'tvPelvanixValue'", TextView.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tvAvailableBalance, "field 'tvAvailableBalance'", TextView.class);
    target.tvPelvanixLinkedHint = Utils.findRequiredViewAsType(source, R.id.tvPelvanixLinkedHint, "field 'tvPelvanixLinkedHint'", TextView.class);
    target.tvPelvanixLinkedValue = Utils.findRequiredViewAsType(source, R.id.tvPelvanixLinkedValue, "field 'tvPelvanixLinkedValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLoadMoney, "field 'llLoadMoney' and method 'llLoadMoneyClick'");
    LinearLayout llLoadMoney = Utils.castView(view, R.id.llLoadMoney, "field 'llLoadMoney'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // detailsListener must be a CardDetailsListener, else this cast throws ClassCastException;
        // its mainFragment is the pager host whose views are changed below.
        CardDetailsListener listener = (CardDetailsListener) target.detailsListener;
        FragmentManager fragmentManager = target.requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The form goes into the main fragment's innerLayoutLoad through the activity's fragment
        // manager, replacing whatever that container held, and gets the card model the main
        // fragment was built with.
        transaction.replace(R.id.innerLayoutLoad, new LoadMoneyToCardFragment(listener.mainFragment.cardModel, new LoadMoneyListener(listener)), null);
        transaction.commit();
        // Show the load money form in place of the tabs
        listener.mainFragment.innerLayoutLoad.setVisibility(View.VISIBLE);
        listener.mainFragment.viewPager.setVisibility(View.GONE);
        listener.mainFragment.slidingTabs.setVisibility(View.GONE);
        // The main fragment's listener is set in its onAttach and cleared in onDetach, so this
        // call needs that fragment attached.
        listener.mainFragment.listener.onShowLoadMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.llRecall, "field 'llRecall' and method 'llRecallClick'");
    target.llRecall = Utils.castView(view, R.id.llRecall, "field 'llRecall'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Recall confirmation: title, message with the card number appended after a blank line,
        // confirm and cancel labels, three flags, and LockCardAction, which receives the details
        // fragment. Each text is looked up by key, with the English wording as the second
        // argument.
        new LMTBottomSheet(target.languageHelper.getLanguages("recall", "Recall"),
            target.languageHelper.getLanguages("recallAlert", "Are you sure you want to recall this card?") + "\n\n"
                + TextUtil.formatCardNumber("" + target.cardModel.getCardNumber()),
            target.languageHelper.getLanguages("recall", "Recall"),
            target.languageHelper.getLanguages("notNow", "Not Now"), true, true, true,
            new LockCardAction(target)).show(target.requireActivity().getSupportFragmentManager(), "Recall Sheet");
      }
    });
    view = Utils.findRequiredView(source, R.id.llArchive, "field 'llArchive' and method 'llArchiveClick'");
    target.llArchive = Utils.castView(view, R.id.llArchive, "field 'llArchive'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Archive confirmation, built the same way as the recall sheet but with the archive
        // warning and UnlockCardAction, and shown under the same tag.
        new LMTBottomSheet(target.languageHelper.getLanguages("archive", "Archive"),
            target.languageHelper.getLanguages("archiveCardHint",
                "Note that by archiving this card all details with it may become disabled and irrecoverable. Are you sure you want to archive this card?")
                + "\n\n" + TextUtil.formatCardNumber("" + target.cardModel.getCardNumber()),
            target.languageHelper.getLanguages("archive", "Archive"),
            target.languageHelper.getLanguages("notNow", "Not Now"), true, true, true,
            new UnlockCardAction(target)).show(target.requireActivity().getSupportFragmentManager(), "Recall Sheet");
      }
    });
    view = Utils.findRequiredView(source, R.id.llSharePelvanix, "field 'llSharePelvanix' and method 'llSharePelvanixClick'");
    LinearLayout llSharePelvanix = Utils.castView(view, R.id.llSharePelvanix, "field 'llSharePelvanix'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every card face view is refreshed from cardModel on each share tap, so the face matches
        // the model as it is at that moment. getCardTitle must not return null, since toUpperCase
        // is called on it.
        target.tvPelvaNixValidity.setText(TextUtil.formatDate(target.cardModel.getValidUpto(), TextUtil.inputDateFormat,
            TextUtil.validityDateFormat));
        target.tvPelvaNixNumber.setText(TextUtil.formatCardNumber("" + target.cardModel.getCardNumber()));
        target.tvPelvaNixName.setText(target.cardModel.getCardTitle().toUpperCase());
        // The QR bitmap encodes the card number as a string, the same string the number text is
        // formatted from.
        target.imgPelvaNixQR.setImageBitmap(NetworkUtils.generateQrBitmap("" + target.cardModel.getCardNumber()));
        target.tvPelvaNixCVV.setText("CVV " + target.cardModel.getCvv());
        target.tvPelvaNixHInt1.setText(target.languageHelper.getLanguages("pelvanixTopFootnote",
            "Please keep your pin confidential").toUpperCase());
        target.tvPelvaNixHInt2.setText(target.languageHelper.getLanguages("pelvanixBottomFootnote",
            "This card is the property of ACME PAY in association with SAMPLE FINANCE CORPORATION. The use of this card constitutes acceptance of the terms and conditions as amended from time to time."));
        target.progressDialog.show(false);
        // new Handler() binds to the calling thread's looper, the main thread for a click, so
        // ShareCardRunnable runs there 500 ms after the face views above were set.
        new Handler().postDelayed(new ShareCardRunnable(target), 500L);
      }
    });
    target.tvLoadMoney = Utils.findRequiredViewAsType(source, R.id.tvLoadMoney, "field 'tvLoadMoney'", TextView.class);
    target.tvRecall = Utils.findRequiredViewAsType(source, R.id.tvRecall, "field 'tvRecall'", TextView.class);
    target.tvArchive = Utils.findRequiredViewAsType(source, R.id.tvArchive, "field 'tvArchive'", TextView.class);
    target.tvSharePelvanix = Utils.findRequiredViewAsType(source, R.id.tvSharePelvanix, "field 'tvSharePelvanix'", TextView.class);
    LinearLayout llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    LinearLayout llOptions = Utils.findRequiredViewAsType(source, R.id.llOptions, "field 'llOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLinkNFCPelvanix, "field 'tvLinkNFCPelvanix' and method 'tvLinkNFCPelvanixClick'");
    TextView tvLinkNFCPelvanix = Utils.castView(view, R.id.tvLinkNFCPelvanix, "field 'tvLinkNFCPelvanix'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A null nfcAdapter is taken to mean the device has no NFC. In the supported case the
        // sheet text comes from the activity's dbManager rather than languageHelper, and the sheet
        // is kept in the activity's physicalCardSheet field. HomeActivity.instance must hold a
        // HomeActivity, or the cast throws.
        if (target.nfcAdapter != null) {
          HomeActivity activity = (HomeActivity) HomeActivity.instance;
          activity.physicalCardSheet = new ScanPhysicalCardBottomSheetFragment(activity.dbManager.getLanguages("nfcInstructionMessage",
              "To link, hold your mobile near an NFC Pelvanix."));
          activity.physicalCardSheet.show(activity.getSupportFragmentManager(), "Scan Physical Card");
        } else {
          // Unlike the recall and archive sheets, the third flag here is false, and the action is
          // EmptyPelvaNixActions.
          new LMTBottomSheet(target.languageHelper.getLanguages("notSupportedNFCHeader", "Not Supported"),
              target.languageHelper.getLanguages("notSupportedNFCMessage",
                  "Sorry, This device doesn't support NFC."), target.languageHelper.getLanguages("ok", "Ok"),
              target.languageHelper.getLanguages("notNow", "Not Now"), true, true, false,
              new EmptyPelvaNixActions(target)).show(target.requireActivity().getSupportFragmentManager(), "No NFC");
        }
      }
    });
  }

  @Override
  public void unbind() {
    // Bindings are not cleared.
  }
}
