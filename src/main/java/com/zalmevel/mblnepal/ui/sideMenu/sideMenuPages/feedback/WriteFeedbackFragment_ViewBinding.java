/*
 * Wires the feedback sheet's views and clicks by hand, in the form ButterKnife generates. The
 * constructor looks up each required view, stores it in the fragment's field and attaches
 * debounced click handlers. The continue handler validates the entry in order, text first and
 * rating second, and only then submits it through apiService, leaving the response to
 * FeedbackSubmitCallback. The back image only dismisses the sheet.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.feedback.FeedbackSubmitCallback;
import app.feedback.NoOpPopupListener;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class WriteFeedbackFragment_ViewBinding implements Unbinder {

  /**
   * Each findRequired call throws when its id is absent from the inflated layout, and the quoted
   * description names the field or method in that error.
   */
  public WriteFeedbackFragment_ViewBinding(final WriteFeedbackFragment target, View source) {
    View view;
    target.imgv_back = Utils.findRequiredViewAsType(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.edFeedback = Utils.findRequiredViewAsType(source, R.id.edFeedback, "field 'edFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
    target.fbContinueButton = Utils.castView(view, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
    // DebouncingOnClickListener ignores clicks that follow too quickly after one that has just
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The trimmed length is checked, so input of only spaces (for example three blanks, which
        // trim to length 0) counts as empty and shows the warning popup instead of submitting.
        if (target.edFeedback.getText().toString().trim().length() < 1) {
          // No feedback text: ask the user to describe the experience first
          new LMTPopup("popupWarning", target.dbManager.getLanguages("info", "Info"),
                  target.dbManager.getLanguages("describeFeedbackAlert",
                  "Please describe your experience before proceeding."), target.dbManager.getLanguages("ok", "Ok"),
                  target.dbManager.getLanguages("notNow", "Not Now"), true, true, false, false, 100,
                  new NoOpPopupListener(target)).show(target.requireActivity().getSupportFragmentManager(), "");
        } else if (target.ratingBar.getRating() == 0.0F) {
          // No rating given: draw attention to the rating bar
          target.shakeView(target.ratingBar);
          target.playSound(target.getContext(), "soundAlert");
          target.vibrator.vibrate(50L);
        } else {
          // This is reached only with non-blank text and a non-zero rating. The button turns into
          // a progress indicator and is disabled, so a second tap cannot send the feedback twice
          // while the request runs.
          target.fbContinueButton.setBackgroundColor(0);
          target.fbContinueButton.showProgress();
          target.fbContinueButton.setEnabled(false);
          ((HomeActivity) HomeActivity.instance).onRequestStarted();
          // The rating is truncated to int, so 3.5 stars is sent as 3. The text is sent untrimmed,
          // and a missing access token goes out as an empty string. enqueue runs the call
          // asynchronously, and FeedbackSubmitCallback is given the fragment to act on the result.
          target.apiService.insertFeedback(target.userPrefs.prefs.getString("userAccessToken", ""), (int) target.ratingBar.getRating(),
                  target.edFeedback.getText().toString()).enqueue(new FeedbackSubmitCallback(target));
        }
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    // imgBack is a different id from the animated imgv_back field; it gets no field, only this
    // dismiss handler.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dismiss();
      }
    });
  }

    @Override
    public void unbind() {
    }
}
