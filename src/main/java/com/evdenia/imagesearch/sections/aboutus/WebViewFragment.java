/*
 * Displays a web page in a WebView, taking the URL and screen title from the data bundle that the
 * hosting activity passes through setData. Load progress drives the host activity's non-blocking
 * progress indicator until the page reports 100 percent. JavaScript is enabled for loaded pages.
 */
package com.evdenia.imagesearch.sections.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.andy.navigation.SuperFragment;
import com.example.andy.ui.AppProgressBarHelper;
import com.evdenia.imagesearch.R;

public class WebViewFragment extends SuperFragment {

    WebView webView;
    String title;

    /**
     * Factory returning a new instance typed as SuperFragment.
     */
    public static SuperFragment newInstance() {
        return new WebViewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view is taken from rootView, the base class field, and configured before any URL is
        // loaded.
        webView = (WebView) rootView.findViewById(R.id.lmifa_frag_webview);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // load errors are ignored
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress callbacks can arrive after the fragment has detached, so the host is
                // checked for null first.
                if (getBaseActivity() != null) {
                    // Show is requested on every progress tick and hide only at 100. A page that
                    // never reaches 100 leaves the indicator showing.
                    getBaseActivity().showProgress(AppProgressBarHelper.ProgressTypes.INTERACTION_ALLOWED, 0);

                    if (newProgress == 100) {
                        getBaseActivity().hideProgress(AppProgressBarHelper.ProgressTypes.INTERACTION_ALLOWED, 0);
                    }
                }
            }
        });

        // getData returns the bundle set by the host activity. If the URL key is missing, no page
        // is loaded and the view stays blank.
        String url = getData().getString("BUNDLE_KEY_WEBURL");

        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_webview;
    }

    @Override
    public String getTitle() {
        // The title comes from the same bundle and is null when the key is absent. The action bar
        // icon is also set here as a side effect.
        this.title = getData().getString("BUNDLE_KEY_SCREEN_TITLE");
        getBaseActivity().getSupportActionBar().setIcon(R.drawable.ic_menu_web);

        return this.title;
    }
}
