/*
 * Base for the app's fragments. It inflates the subclass layout, then sets the title and chooses
 * between the activity's action bar and a toolbar inside the fragment's own view. It expects a
 * BaseActivity as host and passes messages and progress requests to the AppManager helpers.
 * Arguments travel in a Bundle that is created on first use.
 */
package com.example.andy.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.andy.R;
import com.example.andy.conf.AppManager;
import com.example.andy.ui.AppProgressBarHelper;
import com.example.andy.ui.AppUIMessageHelper;

public abstract class SuperFragment extends Fragment {
	public View rootView;
	private Bundle data;

	public Bundle getData() {
		// Creates an empty bundle on first access, so callers never get null.
		if (data == null) {
			data = new Bundle();
		}
		return data;
	}

	public void setData(Bundle data) {
		this.data = data;
	}

	public BaseActivity getBaseActivity() {
		// Throws ClassCastException if the host activity is not a BaseActivity.
		return (BaseActivity) super.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayout(), container, false);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (getBaseActivity().getToolbar() != null) {
			getBaseActivity().getToolbar().setTitle(getTitle());
		}

		setToolbar(view);
	}

	@Override
	public void onDestroyView() {
		// Shows the action bar again, so a bar this fragment hid does not stay hidden for whatever
		// replaces it.
		getBaseActivity().showActionBar();
		super.onDestroyView();
	}

	protected void setToolbar(View view) {
		if (isToolbarActive()) {
			getBaseActivity().showActionBar();
		} else {
			getBaseActivity().hideActionBar();
		}

		if (!hasCustomToolbar()) {
			if (getBaseActivity().getSupportActionBar() != null && getTitle() != null) {
				getBaseActivity().getSupportActionBar().setTitle(getTitle());
			}
		} else {
			// Hides the current action bar, then installs the toolbar found by getToolbarId
			// (R.id.toolbar by default) in this fragment's view as the activity's action bar; the
			// view must contain it. After that, hideActionBar and showActionBar act on this
			// toolbar.
			getBaseActivity().hideActionBar();

			Toolbar toolbar = (Toolbar) view.findViewById(getToolbarId());
			toolbar.setTitle(getTitle());
			getBaseActivity().setSupportActionBar(toolbar);
			ActionBar ab = getBaseActivity().getSupportActionBar();
			if (ab != null) {
				ab.setDisplayHomeAsUpEnabled(true);
				ab.setHomeButtonEnabled(true);
			}
		}
	}

	protected abstract int getLayout();

	public abstract String getTitle();

	public abstract boolean hasCustomToolbar();

	protected int getToolbarId() {
		return R.id.toolbar;
	}

	public boolean isToolbarActive() {
		return true;
	}

	public void showMessage(AppUIMessageHelper.MessageType messageType, String message, int duration) {
		AppManager.getInstance().getAppUIMessageHelper().showMessage(getActivity(), messageType, message);
	}

	public void showProgress(AppProgressBarHelper.ProgressTypes progressType, int duration) {
		AppManager.getInstance().getAppProgressBarHelper().showProgress(getBaseActivity(), progressType);
	}

	public void hideProgress(AppProgressBarHelper.ProgressTypes progressType, int duration) {
		AppManager.getInstance().getAppProgressBarHelper().hideProgress(getBaseActivity(), progressType);
	}
}
