/*
 * Hosts a plain support Fragment chosen from the menu id in the launching intent. It supplies
 * layout and view ids to BaseChildActivity, installs the fragment as the navigator's root, and
 * starts the banner ad. Only the settings id is recognised here.
 */
package com.evdenia.imagesearch.sections;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.example.andy.navigation.BaseChildActivity;
import com.google.android.gms.ads.AdView;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.conf.Constants;
import com.evdenia.imagesearch.sections.settings.SettingsFragment;
import com.evdenia.imagesearch.utils.AdmobUtils;

public class FragmentChildActivity extends BaseChildActivity {

    private final String tag = getClass().getSimpleName();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fragment_child;
    }

    @Override
    public int getToolbarResId() {
        return R.id.lmifa_act_fragment_child_toolbar;
    }

    @Override
    public int getProgressBarResId() {
        return R.id.lmifa_act_fragment_child_frame_layout_circular_progress;
    }

    @Override
    public int getFragmentContainerResId() {
        return R.id.lmifa_act_fragment_child_frame_layout_fragment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        android.content.Intent intent = getIntent();

        // The default of -1 is used when the extra is missing, and it matches no fragment key.
        int menuItemId = intent.getIntExtra("BUNDLE_KEY_MENU_ID", -1);

        Fragment baseFragment = null;

        // 1003: settings menu entry
        if (menuItemId == Constants.FRAGMENT_KEY_SETTINGS) {
            baseFragment = new SettingsFragment();
        }

        // With an unknown id, no fragment is installed and the ad view is not initialised, leaving
        // an empty container.
        if (baseFragment != null) {
            //send original extras
            android.os.Bundle extras = intent.getExtras();
            // The whole intent extras bundle, including the menu id, becomes the fragment's
            // arguments.
            baseFragment.setArguments(extras);

            setNewRootFragment(baseFragment);

            AdView adView = (AdView) findViewById(R.id.lmifa_act_fragment_child_adView);
            AdmobUtils.initBannerAdds(adView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;

        switch (item.getItemId()) {
            // The toolbar's up arrow is treated as a back press and reported as handled; other
            // items go to the base class.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Delegates to the navigator provided by BaseChildActivity to replace the root fragment.
     */
    public void setNewRootFragment(Fragment rootFragment) {
        getNavigator().setRootFragment(rootFragment);
    }
}
