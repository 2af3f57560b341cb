package com.example.andy.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows and hides the app's progress. INTERACTION_ALLOWED uses the progress bar of the screen in
 * front, INTERACTION_NOT_ALLOWED a dialog that cannot be cancelled, so input is blocked while it
 * shows.
 */
public class AppProgressBarHelper {

	public enum ProgressTypes {
		INTERACTION_ALLOWED, INTERACTION_NOT_ALLOWED
	}

	private ProgressBar interactionAllowedProgressBar;
	private ProgressDialog progressDialog;

	/**
	 * BaseActivity.onStart calls this, so the bar is always that of the screen started last.
	 */
	public void setInteractionAllowedProgressBar(ProgressBar progressBar) {
		interactionAllowedProgressBar = progressBar;
	}

	/**
	 * Without a registered bar INTERACTION_ALLOWED shows nothing. A blocking dialog already showing
	 * is kept, so one hideProgress removes it.
	 */
	public void showProgress(Activity activity, ProgressTypes progressType) {
		switch (progressType) {
			case INTERACTION_ALLOWED:
				if (interactionAllowedProgressBar != null) {
					interactionAllowedProgressBar.setVisibility(View.VISIBLE);
				}
				break;
			case INTERACTION_NOT_ALLOWED:
				if (progressDialog == null || !progressDialog.isShowing()) {
					progressDialog = new ProgressDialog(activity);
					progressDialog.setCancelable(false);
					progressDialog.show();
				}
				break;
		}
	}

	public void hideProgress(Activity activity, ProgressTypes progressType) {
		switch (progressType) {
			case INTERACTION_ALLOWED:
				if (interactionAllowedProgressBar != null) {
					interactionAllowedProgressBar.setVisibility(View.GONE);
				}
				break;
			case INTERACTION_NOT_ALLOWED:
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				break;
		}
	}
}
