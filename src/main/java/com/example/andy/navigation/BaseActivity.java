/*
 * Common base for the app's activities. When an activity starts, its progress bar is handed to the
 * shared progress helper. It also offers action bar show and hide and a transparent status bar,
 * and sends messages and progress indicators through helpers taken from AppManager. Subclasses
 * supply the progress bar, toolbar and Navigator.
 */
package com.example.andy.navigation;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.example.andy.conf.AppManager;
import com.example.andy.ui.AppProgressBarHelper;
import com.example.andy.ui.AppUIMessageHelper;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // Runs on every start, so returning to this activity points the helper back at its own
        // bar. Subclasses without a bar return null and skip this step.
        if (getProgressBar() != null) {
            AppManager.getInstance().getAppProgressBarHelper().setInteractionAllowedProgressBar(getProgressBar());
        }

        super.onStart();
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    public void setTransparentStatusBar() {
        // Does nothing below API 21. On 21 and later, content is laid out under the status bar,
        // which is made transparent. The translucent flag must be cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or the status bar colour is not drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public void showMessage(AppUIMessageHelper.MessageType messageType, String message, int duration) {
        AppManager.getInstance().getAppUIMessageHelper().showMessage(this, messageType, message);
    }

    public void showProgress(AppProgressBarHelper.ProgressTypes progressType, int duration) {
        AppManager.getInstance().getAppProgressBarHelper().showProgress(this, progressType);
    }

    public void hideProgress(AppProgressBarHelper.ProgressTypes progressType, int duration) {
        AppManager.getInstance().getAppProgressBarHelper().hideProgress(this, progressType);
    }

    public abstract ProgressBar getProgressBar();

    public abstract Navigator getNavigator();

    public abstract Toolbar getToolbar();
}
