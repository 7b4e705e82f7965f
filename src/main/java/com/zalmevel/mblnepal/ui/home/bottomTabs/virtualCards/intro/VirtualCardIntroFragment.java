/*
 * Shows the card introduction screen: a translated heading, a caption, five benefit lines and a
 * Create Now button above a sample card that flips like the created one. The sample front shows
 * the current year and month, a fixed number run through AmountFormatter.formatCardNumber, the
 * user's name and a QR of fixed text; the back shows a fixed CVV and the footnotes. The binding
 * class handles the flip using flipOutAnimator, flipInAnimator, lastFlipTime and isBackShowing.
 * Its button handler uses host to open the card creation screen.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.intro;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;

import app.common.BaseFragment;
import app.ui.util.AmountFormatter;
import app.cards.home.CardsHomeCallbacks;

import util.network.NetworkUtils;

import java.util.Calendar;

public class VirtualCardIntroFragment extends BaseFragment {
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

    @BindView(R.id.tvPelvaNixHInt1)
    public TextView tvPelvaNixHInt1;
    @BindView(R.id.tvPelvaNixHInt2)
    public TextView tvPelvaNixHInt2;
    @BindView(R.id.flCardFront)
    public FrameLayout flCardFront;
    @BindView(R.id.rlCardMainBack)
    public RelativeLayout rlCardMainBack;
    @BindView(R.id.rlCardMainFront)
    public RelativeLayout rlCardMainFront;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetails)
    public TextView tvDetails;
    @BindView(R.id.tvBenefitsOne)
    public TextView tvBenefitsOne;
    @BindView(R.id.tvBenefitsTwo)
    public TextView tvBenefitsTwo;
    @BindView(R.id.tvBenefitsThree)
    public TextView tvBenefitsThree;
    @BindView(R.id.tvBenefitsFour)
    public TextView tvBenefitsFour;
    @BindView(R.id.tvBenefitsFive)
    public TextView tvBenefitsFive;
    @BindView(R.id.btnOk)
    public Button btnOk;
    /**
     * Set only by the one-argument constructor; the binding's button handler casts it to
     * VirtualCardsHomeFragment.
     */
    public CardsHomeCallbacks host;
    public AnimatorSet flipOutAnimator;
    public AnimatorSet flipInAnimator;
    public long lastFlipTime = 0L;
    public boolean isBackShowing = false;

    public VirtualCardIntroFragment(CardsHomeCallbacks host) {
        this.host = host;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; an
     * instance made this way has host left null.
     */
    public VirtualCardIntroFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_virtual_card_intro, container, false);
        // Binding must come before the setText calls below, since it assigns every view field they
        // use.
        ButterKnife.bind(this, view);
        tvTitle.setText(dbManager.getLanguages("createCardHeader",
                "Virtual Card With Real Power"));
        tvDetails.setText(dbManager.getLanguages("createCardCaption",
                "A better way to pay and track your daily chores"));
        tvBenefitsOne.setText(dbManager.getLanguages("createCardBenefit1",
                "Pay anyone, anywhere, anytime"));
        tvBenefitsTwo.setText(dbManager.getLanguages("createCardBenefit2",
                "Acceptable at merchant outlets"));
        tvBenefitsThree.setText(dbManager.getLanguages("createCardBenefit3",
                "Track & monitor your spends easily"));
        tvBenefitsFour.setText(dbManager.getLanguages("createCardBenefit4",
                "Unlimited load facilty upto NPR 25000"));
        tvBenefitsFive.setText(dbManager.getLanguages("createCardBenefit5",
                "Share it easily as a gift"));
        btnOk.setText(dbManager.getLanguages("createNow", "Create Now"));
        // Uses the same footnote keys and default strings as the created card's back, so both
        // screens show the same text.
        tvPelvaNixHInt1.setText(dbManager.getLanguages("pelvanixTopFootnote",
                "Please keep your pin confidential").toUpperCase());
        tvPelvaNixHInt2.setText(dbManager.getLanguages("pelvanixBottomFootnote",
                "This card is the property of EXAMPLEPAY in association with SAMPLE TRUST FINANCE CO. The use of this card constitutes acceptance of the terms and conditions as amended from time to time."));
        // Uses the same density-scaled camera distance as the created card, e.g. 12000 at density
        // 1.5, so the flip looks the same.
        float scale = this.getResources().getDisplayMetrics().density;
        rlCardMainFront.setCameraDistance(8000 * scale);
        rlCardMainBack.setCameraDistance(8000 * scale);
        flipOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this.getContext(),
                R.animator.card_animation_out);
        flipInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this.getContext(),
                R.animator.card_animation_in);
        //card data
        tvPelvaNixValidity.setText(
                Calendar.getInstance().get(Calendar.YEAR) + " / " + (Calendar.getInstance()
                        .get(Calendar.MONTH) + 1));
        tvPelvaNixNumber.setText(
                AmountFormatter.formatCardNumber("8080808080808080"));
        // userDetails comes from BaseFragment; the user's name is shown upper-cased as on a real
        // card.
        tvPelvaNixName.setText(userDetails.getName().toUpperCase());
        tvPelvaNixCVV.setText("CVV 123");

        // Unlike the created card, the QR here encodes fixed text rather than the card number.
        imgPelvaNixQR.setImageBitmap(NetworkUtils.generateQrBitmap("Examplepay Ltd"));
        return view;
    }

}
