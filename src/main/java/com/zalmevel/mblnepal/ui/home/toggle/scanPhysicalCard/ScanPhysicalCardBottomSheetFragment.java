/*
 * Shows a sheet with a hint text, an "nfc" title and a Lottie animation for a card scan. The hint
 * comes from the constructor and is saved with the instance state. It is read back in onCreateView
 * when a saved state exists. When a caller asks for the success animation, the sheet reports
 * through AnimationCallback and dismisses itself as soon as that animation reaches its first
 * repeat.
 */
package com.zalmevel.mblnepal.ui.home.toggle.scanPhysicalCard;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevel.mblnepal.R;

import app.common.SessionFragment;

public class ScanPhysicalCardBottomSheetFragment extends SessionFragment {

    @BindView(R.id.lottieView)
    public LottieAnimationView lottieView;
    @BindView(R.id.tvTitleHint)
    public TextView tvTitleHint;
    /**
     * Text for tvTitleHint; it stays null when the no-argument constructor is used and no saved
     * state holds a value.
     */
    public String hintText;
    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;
    public ScanPhysicalCardBottomSheetFragment(){
    }
    /**
     * Keeps the hint only in a field, so the value survives recreation only through
     * onSaveInstanceState.
     */
    public ScanPhysicalCardBottomSheetFragment(String hintText){
        this.hintText = hintText;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "hintText" key that onCreateView reads back.
        outState.putString("hintText", hintText);
    }
    public interface AnimationCallback{
        void onComplete();
    }
    /**
     * Each call adds another listener to the same view, so after two calls one repeat runs both
     * callbacks; callback must be non-null, or the repeat throws.
     */
    public void playSuccessAnimation(AnimationCallback callback) {
        // Set the animation resource
        lottieView.setAnimation(R.raw.nfc_sacn_success);

        // Start the animation
        lottieView.playAnimation();

        // Notify the caller and close the sheet once the animation repeats
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Animation started
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animation ended
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Animation cancelled
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // The caller is notified before dismiss(), so its code runs while the sheet is
                // still attached.
                callback.onComplete();
                dismiss();
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_scan_physical_card_bottom_sheet, container, false);
        ButterKnife.bind(this, root);

        // The current field value is passed as the default, so a saved state without the key
        // leaves the constructor's hint in place.
        if (savedInstanceState != null) {
            hintText = savedInstanceState.getString("hintText", hintText);
        }
        tvTitleHint.setText(hintText);
        // The title text comes from dbManager.getLanguages with the key "nfc" and the default text
        // "NFC".
        tvMainTitle.setText(dbManager.getLanguages("nfc","NFC"));
        return root;
    }
}
