/*
 * Shows the about screen, records a screen view with the app's analytics tracker, and wires three
 * buttons. Each button opens SuperFragmentChildActivity with a title, a page URL and the web view
 * menu id. That activity turns the menu id into a fragment and hands it the extras, which
 * WebViewFragment reads under the same key strings. The key strings here must therefore stay in
 * step with the ones WebViewFragment reads.
 */
package com.evdenia.imagesearch.sections.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.andy.navigation.SuperFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evdenia.imagesearch.AppController;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.conf.Constants;
import com.evdenia.imagesearch.sections.SuperFragmentChildActivity;

public class AboutUsFragment extends SuperFragment {

    /**
     * Factory returning a new instance typed as SuperFragment.
     */
    public static SuperFragment newInstance() {
        return new AboutUsFragment();
    }

    /**
     * Assigned in onViewCreated; they are null before that.
     */
    Button licenseButton, termsButton, privacyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the application object is an AppController. A screen view hit is sent
        // every time the fragment is created, including on recreation.
        AppController appController = ((AppController)getActivity().getApplication());
        Tracker mTracker = appController.getDefaultTracker();
        mTracker.setScreenName(getString(R.string.title_about_us));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflation is left entirely to SuperFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The buttons are looked up in rootView from the base class, not in the view parameter.
        licenseButton = (Button) rootView.findViewById(R.id.lmifa_frag_about_us_button_license);
        termsButton = (Button) rootView.findViewById(R.id.lmifa_frag_about_us_button_terms_of_use);
        privacyButton = (Button) rootView.findViewById(R.id.lmifa_frag_about_us_button_privacy_policy);

        licenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches a new activity instead of swapping fragments, so back returns here.
                android.content.Intent i = new android.content.Intent(getActivity(),
                        SuperFragmentChildActivity.class);

                // BUNDLE_KEY_SCREEN_TITLE and BUNDLE_KEY_WEBURL are the keys WebViewFragment reads
                // in getTitle and onViewCreated.
                i.putExtra("BUNDLE_KEY_SCREEN_TITLE", getString(R.string.title_license));
                i.putExtra("BUNDLE_KEY_WEBURL", "http://company.example/mobapps/imagesearch/license.html");
                // 1007: web view menu entry
                i.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_WEBVIEW);

                startActivity(i);
            }
        });

        termsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same launch pattern as the license button, with the terms-of-use title and
                // page.
                android.content.Intent i = new android.content.Intent(getActivity(),
                        SuperFragmentChildActivity.class);

                i.putExtra("BUNDLE_KEY_SCREEN_TITLE", getString(R.string.title_terms_of_use));
                i.putExtra("BUNDLE_KEY_WEBURL", "http://company.example/mobapps/imagesearch/terms_of_use.html");
                i.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_WEBVIEW);

                startActivity(i);

            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same launch pattern again, with the privacy policy title and page.
                android.content.Intent i = new android.content.Intent(getActivity(),
                        SuperFragmentChildActivity.class);

                i.putExtra("BUNDLE_KEY_SCREEN_TITLE", getString(R.string.title_privacy_policy));
                i.putExtra("BUNDLE_KEY_WEBURL", "http://company.example/mobapps/imagesearch/privacy_policy.html");
                i.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_WEBVIEW);

                startActivity(i);

            }
        });
    }

    @Override
    public boolean hasCustomToolbar() {
        // Returning false means the host activity's shared toolbar is used.
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_about_us;
    }

    @Override
    public String getTitle() {
        // Besides returning the title, this sets the action bar icon as a side effect. It needs an
        // attached activity with a support action bar.
        getBaseActivity().getSupportActionBar().setIcon(R.drawable.ic_menu_about_us);
        return getString(R.string.title_about_us);
    }
}
