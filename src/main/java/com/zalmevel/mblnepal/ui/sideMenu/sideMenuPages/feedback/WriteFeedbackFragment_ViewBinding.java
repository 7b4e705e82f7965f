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

import e.b.b_2;
import e.b.c_2;

import app.feedback.FeedbackSubmitCallback;
import app.feedback.NoOpPopupListener;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class WriteFeedbackFragment_ViewBinding implements Unbinder {

  /**
   * Binds the views of WriteFeedbackFragment and attaches the proceed and back click handlers.
   */
  public WriteFeedbackFragment_ViewBinding(final WriteFeedbackFragment target, View source) {
    View view;
    target.imgv_back = c_2.c(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
    target.tvPageTitle = c_2.c(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.tvMessage = c_2.c(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.ratingBar = c_2.c(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.edFeedback = c_2.c(source, R.id.edFeedback, "field 'edFeedback'", EditText.class);
    view = c_2.b(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
    target.fbContinueButton = c_2.a(view, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        // The text is trimmed, so feedback made only of spaces counts as empty. Text is checked
        // before the rating, so a user who gave neither sees this popup first.
        if (target.edFeedback.getText().toString().trim().length() < 1) {
          // No feedback text: ask the user to describe the experience first
          new LMTPopup("popupWarning", target.dbManager.getLanguages("info", "Info"),
                  target.dbManager.getLanguages("describeFeedbackAlert",
                  "Please describe your experience before proceeding."), target.dbManager.getLanguages("ok", "Ok"),
                  target.dbManager.getLanguages("notNow", "Not Now"), true, true, false, false, 100,
                  new NoOpPopupListener(target)).z1(com.zalmevel.mblnepal.R().k(), "");
        } else if (target.ratingBar.getRating() == 0.0F) {
          // No rating given: draw attention to the rating bar
          target.shakeView(target.ratingBar);
          target.playSound(target.d0(), "soundAlert");
          // The vibration lasts 50 ms.
          target.vibrator.vibrate(50L);
        } else {
          // The button is disabled before the request is sent, so a second tap cannot submit again
          // while this request is pending.
          target.fbContinueButton.setBackgroundColor(0);
          target.fbContinueButton.showProgress();
          target.fbContinueButton.setEnabled(false);
          ((HomeActivity) HomeActivity.instance).onRequestStarted();
          // The rating is cast to int, which drops any fraction: 3.5 is sent as 3. The text is
          // sent as typed, without trimming.
          target.apiService.submitFeedback(target.userPrefs.prefs.getString("userAccessToken", ""), (int) target.ratingBar.getRating(),
                  target.edFeedback.getText().toString()).Z(new FeedbackSubmitCallback(target));
        }
      }
    });
    target.imgIcon = c_2.c(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    view = c_2.b(source, R.id.imgBack, "method 'imgBackClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.s1();
      }
    });
  }
}
