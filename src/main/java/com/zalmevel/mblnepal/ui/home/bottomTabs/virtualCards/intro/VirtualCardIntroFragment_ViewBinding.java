/*
 * Binds VirtualCardIntroFragment's layout and installs two click handlers. The flip handler is the
 * same debounced face swap used for the created card, and it keeps its state in the intro
 * fragment's lastFlipTime and isBackShowing. The Create Now handler treats the fragment's host as
 * the VirtualCardsHomeFragment and calls its showLayout with innerLayout. It then replaces the
 * fragment in the R.id.innerLayout container with a new CreatePelvaNixFragment that targets the
 * home fragment. ButterKnife.bind in onCreateView builds this object before any field is read.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.intro;

import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.VirtualCardsHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard.CreatePelvaNixFragment;

public class VirtualCardIntroFragment_ViewBinding implements Unbinder {

    /**
     * The listeners read target fields only when clicked, so the animators, which onCreateView
     * loads after binding, are ready by the first tap.
     */
    public VirtualCardIntroFragment_ViewBinding(final VirtualCardIntroFragment target,
            View source) {
        target.flCardFront =
                (FrameLayout) Utils.findRequiredViewAsType(source, R.id.flCardFront,
                        "field 'flCardFront'", FrameLayout.class);
        // Not kept; the lookup only makes binding fail if the layout lacks this view.
        FrameLayout flCardBack =
                (FrameLayout) Utils.findRequiredViewAsType(source, R.id.flCardBack,
                        "field 'flCardBack'", FrameLayout.class);
        target.rlCardMainBack =
                (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rlCardMainBack,
                        "field 'rlCardMainBack'", RelativeLayout.class);
        target.rlCardMainFront =
                (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rlCardMainFront,
                        "field 'rlCardMainFront'", RelativeLayout.class);
        View flipperView = Utils.findRequiredView(source, R.id.viewFlipper,
                "field 'viewFlipper' and method 'viewFlipperClick'");
        RelativeLayout viewFlipper = (RelativeLayout) Utils.castView(flipperView, R.id.viewFlipper,
                "field 'viewFlipper'", RelativeLayout.class);
        flipperView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Ignore taps while the previous flip animation may still be running.
                if (SystemClock.elapsedRealtime() - target.lastFlipTime >= 650L) {
                    // With a flip at 5000 ms, taps before 5650 are dropped; the time updates only
                    // on an accepted tap.
                    target.lastFlipTime = SystemClock.elapsedRealtime();
                    boolean backShowing;
                    // isBackShowing decides which face turns away and which comes in; both
                    // animators start together and the flag changes after.
                    if (!target.isBackShowing) {
                        target.flipOutAnimator.setTarget(target.rlCardMainFront);
                        target.flipInAnimator.setTarget(target.rlCardMainBack);
                        target.flipOutAnimator.start();
                        target.flipInAnimator.start();
                        backShowing = true;
                    } else {
                        target.flipOutAnimator.setTarget(target.rlCardMainBack);
                        target.flipInAnimator.setTarget(target.rlCardMainFront);
                        target.flipOutAnimator.start();
                        target.flipInAnimator.start();
                        backShowing = false;
                    }
                    target.isBackShowing = backShowing;
                }
            }
        });
        target.tvPelvaNixValidity =
                (TextView) Utils.findRequiredViewAsType(source, R.id.tvPelvaNixValidity,
                        "field 'tvPelvaNixValidity'", TextView.class);
        target.tvPelvaNixNumber =
                (TextView) Utils.findRequiredViewAsType(source, R.id.tvPelvaNixNumber,
                        "field 'tvPelvaNixNumber'", TextView.class);
        target.tvPelvaNixName =
                (TextView) Utils.findRequiredViewAsType(source, R.id.tvPelvaNixName,
                        "field 'tvPelvaNixName'", TextView.class);
        target.tvPelvaNixCVV =
                (TextView) Utils.findRequiredViewAsType(source, R.id.tvPelvaNixCVV,
                        "field 'tvPelvaNixCVV'", TextView.class);
        target.imgPelvaNixQR =
                (ImageView) Utils.findRequiredViewAsType(source, R.id.imgPelvaNixQR,
                        "field 'imgPelvaNixQR'", ImageView.class);
        target.tvPelvaNixHInt1 =
                (TextView) Utils.findRequiredViewAsType(source, R.id.tvPelvaNixHInt1,
                        "field 'tvPelvaNixHInt1'", TextView.class);
        target.tvPelvaNixHInt2 =
                (TextView) Utils.findRequiredViewAsType(source, R.id.tvPelvaNixHInt2,
                        "field 'tvPelvaNixHInt2'", TextView.class);
        target.tvTitle =
                (TextView) Utils.findRequiredViewAsType(source, R.id.tvTitle, "field " +
                        "'tvTitle'", TextView.class);
        target.tvDetails =
                (TextView) Utils.findRequiredViewAsType(source, R.id.tvDetails, "field " +
                        "'tvDetails'", TextView.class);
        target.tvBenefitsOne =
                (TextView) Utils.findRequiredViewAsType(source, R.id.tvBenefitsOne,
                        "field 'tvBenefitsOne'", TextView.class);
        target.tvBenefitsTwo =
                (TextView) Utils.findRequiredViewAsType(source, R.id.tvBenefitsTwo,
                        "field 'tvBenefitsTwo'", TextView.class);
        target.tvBenefitsThree =
                (TextView) Utils.findRequiredViewAsType(source, R.id.tvBenefitsThree,
                        "field 'tvBenefitsThree'", TextView.class);
        target.tvBenefitsFour =
                (TextView) Utils.findRequiredViewAsType(source, R.id.tvBenefitsFour,
                        "field 'tvBenefitsFour'", TextView.class);
        target.tvBenefitsFive =
                (TextView) Utils.findRequiredViewAsType(source, R.id.tvBenefitsFive,
                        "field 'tvBenefitsFive'", TextView.class);
        // The description names both the field and the click method, and appears in the error
        // thrown if btnOk is missing.
        View okView = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'btnOkClick'");
        target.btnOk =
                (Button) Utils.castView(okView, R.id.btnOk, "field 'btnOk'", Button.class);
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The cast requires host to be a VirtualCardsHomeFragment; any other
                // CardsHomeCallbacks throws ClassCastException here.
                VirtualCardsHomeFragment homeFragment = (VirtualCardsHomeFragment) target.host;
                // showLayout is called with the home fragment's innerLayout before the transaction
                // puts the new fragment into the container with that id.
                homeFragment.showLayout(homeFragment.innerLayout);
                // The activity's fragment manager is used, so R.id.innerLayout is resolved in the
                // activity's view hierarchy.
                FragmentManager fragmentManager =
                        homeFragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment fragment = new CreatePelvaNixFragment();
                // Request code 101 ties the new fragment to the home fragment, which it can reach
                // through getTargetFragment.
                fragment.setTargetFragment(homeFragment, 101);
                // replace removes any fragment already in the container; with no addToBackStack,
                // Back does not restore the previous content.
                transaction.replace(R.id.innerLayout, fragment, null);
                // commit is asynchronous: the swap runs on the main thread shortly after, and
                // commit throws IllegalStateException if the activity's state is already saved.
                transaction.commit();
            }
        });
    }

    @Override
    public void unbind() {
        // The binding keeps no references, so there is nothing to release.
    }
}
