/*
 * Shows the available languages in a bottom sheet and stores the returned set locally.
 * onCreateView binds views, fills the title and caption from dbManager, picks merchant or standard
 * colours, and posts fetchLanguages 400 ms later. fetchLanguages checks the network, shows
 * progress and enqueues fetchAvailableLanguages with a LanguagesCallback. onLanguageResult keeps
 * the returned list and code in fields that LanguageSaveTask writes to the database off the main
 * thread. The task then refreshes labels here and in HomeActivity and notifies the target
 * fragment.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.language;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.AvailableLanguagesPojo;
import com.zalmevel.mblnepal.language.LanguagePresenterImplementation;
import com.zalmevel.mblnepal.language.Language_view;
import com.zalmevel.mblnepal.model.LanguageModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import app.common.SessionFragment;
import app.language.callbacks.ChangeLanguageListener;
import app.language.callbacks.LanguagesCallback;
import app.util.text.TextUtil;

import util.network.NetworkUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Bottom-sheet fragment that lists the available languages and saves the chosen set. onAttach
 * throws unless getTargetFragment() implements ChangeLanguageInterface.
 */
public class ChangeLanguageFragment extends SessionFragment implements ChangeLanguageListener, Language_view {
	@BindView(R.id.rlImage)
	public RelativeLayout rlImage;
	@BindView(R.id.imgv_back)
	public ImageView imgv_back;
	@BindView(R.id.recyclerLanguage)
	public RecyclerView recyclerLanguage;
	@BindView(R.id.tvPageTitle)
	public TextView tvPageTitle;
	@BindView(R.id.tvMessage)
	public TextView tvMessage;
	/**
	 * Set in onAttach and cleared in onDetach, so it may be null by the time the save task
	 * finishes.
	 */
	public ChangeLanguageInterface listener;
	public ChangeLanguageListener languageView;
	/**
	 * languageCode and languages are filled by onLanguageResult and read by LanguageSaveTask, so
	 * they must be set before the task runs.
	 */
	public String languageCode;
	public AvailableLanguagesPojo availableLanguages;
	public LanguagePresenterImplementation languagePresenter;
	public List<LanguageModel> languages;
	@BindView(R.id.imgIcon)
	public ImageView imgIcon;
	public Handler handler;
	@BindView(R.id.shimmerView)
	public ShimmerFrameLayout shimmerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.fragment_change_language, container, false);
		ButterKnife.bind(this, root);
		languageView = this;
		languagePresenter = new LanguagePresenterImplementation(this, getContext());
		handler = new Handler();
		imgv_back.setAnimation(AnimationUtils.loadAnimation(
				getContext(), R.anim.rotateanim));

		updateLabels();
		// isMerchantLogged selects the merchant icon and colour; when the flag is absent it reads
		// as false and the standard ones are used.
		if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
			imgIcon.setImageResource(R.drawable.language_bg_merchant);
			tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
		} else {
			imgIcon.setImageResource(R.drawable.language_bg);
			tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimary));
		}

		// The fetch runs through handler after 400 ms, which lets onDestroy cancel it if the
		// fragment goes away first.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				fetchLanguages(ChangeLanguageFragment.this);
			}
		}, 400);
		return root;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Drops the pending delayed fetch. The catch covers a null handler when onCreateView
			// never ran.
			handler.removeCallbacksAndMessages(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// also called as showInternetPopup
	public void showInternetPopup() {
		showInternetError();
	}

	public static void refreshLabels(ChangeLanguageFragment selectLanguageFragment) {
		selectLanguageFragment.updateLabels();
	}

	/**
	 * When offline, only the internet popup is shown. When online, progress is shown and the
	 * stored access token is sent, or "" if none is stored.
	 */
	public static void fetchLanguages(ChangeLanguageFragment selectLanguageFragment) {

		if (!NetworkUtils.isNetworkAvailable(selectLanguageFragment.getContext())) {
			selectLanguageFragment.showInternetPopup();

		} else {
			selectLanguageFragment.networkHelper.showProgress(false);
			selectLanguageFragment.apiService.fetchAvailableLanguages(selectLanguageFragment.prefs.prefs.getString("userAccessToken", "")).enqueue(new LanguagesCallback(selectLanguageFragment));
		}
	}

	@Override
	public void onAttach(Context context) {

		super.onAttach(context);
		// The check uses the target fragment, not context, so the caller must set a target
		// implementing ChangeLanguageInterface before the fragment attaches.
		if (!(getTargetFragment() instanceof ChangeLanguageInterface)) {

			throw new RuntimeException(TextUtil.appendMessage(context, new StringBuilder(),
					"must Implement ChangeLanguageInterface"));
		}
		listener = (ChangeLanguageInterface) getTargetFragment();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	public interface ChangeLanguageInterface {

		void onLanguageUpdated();
	}

	public final void updateLabels() {

		tvPageTitle.setText(dbManager.getLanguages("changeLanguageHeader", "Change Your Language"));
		tvMessage.setText(dbManager.getLanguages("changeLanguageCaption", "View Transfero in your own language"));

	}

	@Override
	public void onLanguageFailed() {

	}

	@Override
	public void onLanguageResult(List<LanguageModel> languageList, String languageCode, String message) {

		languages = languageList;
		this.languageCode = languageCode;
		new LanguageSaveTask().execute();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// The cast holds only if super.onCreateDialog returns a BottomSheetDialog.
		BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {

				BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
				FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
				// When shown, the sheet opens fully expanded and is made non-hideable, so it
				// cannot be dragged into the hidden state.
				BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
				BottomSheetBehavior.from(bottomSheet).setHideable(false);
			}
		});
		return dialog;
	}

	/**
	 * doInBackground runs off the main thread, and onPostExecute runs back on it, where the views
	 * and preferences are touched.
	 */
	public class LanguageSaveTask extends AsyncTask<String, Void, String> {
		@Override
		public String doInBackground(String... strings) {

			dbManager.open();
			dbManager.deleteDB();
			dbManager.insert(languages, languageCode);
			return "Done";
		}

		@Override
		public void onPostExecute(String s) {

			super.onPostExecute(s);
			// Records the update time as a string of epoch milliseconds. commit writes it
			// synchronously before the labels refresh.
			globalPrefs.editor.putString("userLastLanguageUpdateTime", "" + Calendar.getInstance().getTimeInMillis());
			globalPrefs.editor.commit();
			networkHelper.hideProgress();
			ChangeLanguageFragment.refreshLabels(ChangeLanguageFragment.this);
			// Assumes HomeActivity.instance is set and is a HomeActivity; otherwise the cast or
			// the calls that follow fail.
			HomeActivity homeActivity = (HomeActivity) HomeActivity.instance;
			homeActivity.reloadLabels();
			homeActivity.refreshViews();
			// The null check matters because onDetach clears listener, which can happen before the
			// background save finishes.
			if (listener != null) {
				listener.onLanguageUpdated();
			}

		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}
	}
}
