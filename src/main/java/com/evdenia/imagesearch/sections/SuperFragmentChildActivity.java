/*
 * Hosts a SuperFragment created by Utils.newFragment from the intent's menu id. The intent extras
 * are passed to the fragment through setData, the fragment becomes the navigator's root, and the
 * banner ad starts. Layout and view ids are supplied to BaseChildActivity through the overridden
 * getters.
 */
package com.evdenia.imagesearch.sections;

import android.os.Bundle;
import android.view.MenuItem;

import com.example.andy.navigation.BaseChildActivity;
import com.example.andy.navigation.SuperFragment;
import com.google.android.gms.ads.AdView;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.utils.AdmobUtils;
import com.evdenia.imagesearch.utils.Utils;

public class SuperFragmentChildActivity extends BaseChildActivity {

    private final String tag = getClass().getSimpleName();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_super_fragment_child;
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

        int menuItemId = intent.getIntExtra("BUNDLE_KEY_MENU_ID", -1);

        // The fragment is resolved by Utils rather than locally, so supporting a new screen
        // happens there.
        SuperFragment baseFragment = Utils.newFragment(menuItemId);

        // A null result leaves the screen empty and skips ad setup.
        if (baseFragment != null) {
            android.os.Bundle extras = intent.getExtras();

            // Extras reach the fragment through setData, which fragments read back with getData,
            // not through setArguments.
            baseFragment.setData(extras);

            setNewRootFragment(baseFragment);

            AdView adView = (AdView) findViewById(R.id.lmifa_act_fragment_child_adView);
            AdmobUtils.initBannerAdds(adView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;

        switch (item.getItemId()) {
            // The up arrow acts as back; every other item goes to the base class.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
