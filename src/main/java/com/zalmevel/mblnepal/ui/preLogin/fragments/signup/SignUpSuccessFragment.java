/*
 * Shows the closing sign-up screen. It reads the name passed as "customerName", animates a
 * greeting and a sub-message into two text views, and after 1600 ms runs ShowGotoLoginRunnable on
 * the main thread with this fragment.
 */
package com.zalmevel.mblnepal.ui.preLogin.fragments.signup;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;

import app.common.AppFragment;
import app.ui.util.TextAnimator;
import app.signup.listeners.ShowGotoLoginRunnable;

public class SignUpSuccessFragment extends AppFragment {

    @BindView(R.id.tvWelcomeText) public TextView tvWelcomeText;
    @BindView(R.id.tvSubMessage) public TextView tvSubMessage;
    @BindView(R.id.tvGotoLogin) public TextView tvGotoLogin;

    /**
     * Null when there are no arguments or no "customerName" key, in which case string
     * concatenation puts the word null into the greeting.
     */
    public String customerName;

    /**
     * Inflates the XML file into View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_success, container, false);
        ButterKnife.bind(this, view);

        // * Pan the window so the focused field stays visible above the keyboard
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // ** Get the Bundle Data
        Bundle bundle = getArguments();
        if (bundle != null) {
            customerName = bundle.getString("customerName");
        }

        // ** Welcome Msg Animation
        String welcomeText = "Hello " + customerName + ",\nYou are all set to go!";
        TextAnimator tx1 = new TextAnimator();
        tx1.animate(requireContext(), welcomeText, tvWelcomeText, 700, 0, "blackLightColor", 1);

        // ** Sub Msg Animation
        String subMsg = "Your registration with us have completed successfully." +
                "Login now to explore more.";
        TextAnimator tx2 = new TextAnimator();
        tx2.animate(requireContext(), subMsg,
                tvSubMessage, 700, 800, "grayDarkColor", 1);

        // ** Button Animation
        Handler handler2 = new Handler();
        // Posted to a handler bound to the main thread's looper. It fires at 1600 ms, after both
        // text animations have been started.
        handler2.postDelayed(new ShowGotoLoginRunnable(this), 1600);

        return view;
    }
}
