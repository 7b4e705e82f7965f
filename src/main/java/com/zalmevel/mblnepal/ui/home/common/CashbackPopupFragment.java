/*
 * Shows a popup that fills the screen, cannot be cancelled and displays an amount after the user's
 * currency symbol. The constructor stores the amount. onCreate applies DialogTheme. onCreateView
 * inflates and binds the views, writes the amount text and attaches a fade-in to llSub, then posts
 * a task that makes llSub visible 700 ms later. onStart makes the dialog window transparent and
 * full size. onDestroy drops that pending task so it cannot touch views after the fragment is
 * gone.
 */
package com.zalmevel.mblnepal.ui.home.common;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.BaseFragment;
import app.util.text.TextUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;

public class CashbackPopupFragment extends BaseFragment {

    @BindView(R.id.llSub) public LinearLayout llSub;
    @BindView(R.id.tvAmount) public TextView tvAmount;

    public Handler handler;
    public String amount;

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // A null token removes every pending callback, including the 700 ms visibility task.
            // The catch also covers the case where onCreateView never ran and handler is still
            // null.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Back presses and outside taps no longer close the popup; the imgClose click in the
            // binding class is the way out.
            getDialog().setCancelable(false);
        }
    }

    public CashbackPopupFragment(String amount) {
        this.amount = amount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_cashback_popup, viewGroup, false);
        ButterKnife.bind(this, view);

        handler = new Handler();

        llSub.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_delayed));
        StringBuilder builder = new StringBuilder();
        // The helper is given builder and " " as separator, and the amount is then appended after
        // whatever the helper wrote.
        TextUtil.appendCurrencySymbolOnly(userDetails, builder, " ");
        tvAmount.setText(builder.append(amount).toString());

        // llSub becomes visible 700 ms after the view is created; onDestroy cancels this task if
        // the fragment is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llSub.setVisibility(View.VISIBLE);
            }
        }, 700);

        return view;
    }
}
