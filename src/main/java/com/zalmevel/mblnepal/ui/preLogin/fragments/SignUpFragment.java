/*
 * Inflates the sign-up layout and publishes the live instance through the static sharedListener as
 * a StartupActivity.StartupCallback while its view exists.
 */
package com.zalmevel.mblnepal.ui.preLogin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.AppFragment;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.StartupActivity;

public class SignUpFragment extends AppFragment implements StartupActivity.StartupCallback {
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    /**
     * Holds the fragment whose view was created most recently, or null once that view is
     * destroyed.
     */
    public static StartupActivity.StartupCallback sharedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        ButterKnife.bind(this, view);

        sharedListener = this;

        return view;
    }

    @Override
    public void onDestroyView() {
        // The identity check keeps a newer instance's registration when an older fragment's view
        // is destroyed after it.
        if (sharedListener == this) {
            sharedListener = null;
        }
        super.onDestroyView();
    }
}
