/*
 * Shows one search keyword's image results as a scrollable row of engine tabs over a view pager,
 * using the response object passed in the launching intent. A tab is added for each engine whose
 * preference is on, and each preference defaults to on. The pager adapter is built from the filled
 * tab layout and the keyword title, and two listeners keep the selected tab and the current page
 * in step. Tab fragments call updateThumbnails as results arrive; it fills an empty caption image
 * URL on the keyword row and its folder row through the content resolver, and two flags remember
 * success between calls. On stop, the whole response is written as JSON to a file named after the
 * keyword title.
 */
package com.evdenia.imagesearch.sections.searchtabs;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.preference.PreferenceManager;
import android.widget.ProgressBar;

import com.example.andy.media.FilesReadWriteManager;
import com.example.andy.navigation.BaseActivity;
import com.example.andy.navigation.Navigator;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evdenia.imagesearch.AppController;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.database.ImageSearchContract;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.SearchKeywordResponseDto;
import com.evdenia.imagesearch.utils.AdmobUtils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class ImageGridsTabActivity
        extends BaseActivity
                {

    private final String tag           = this.getClass().getSimpleName();

    /**
     * Public so the tab fragments can read the keyword and their engine's image list from it. It
     * must be present in the intent, because onCreate dereferences it without a check.
     */
    public SearchKeywordResponseDto searchKeywordResponseDto;

    @Override protected void onCreate(
            Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grids_tab);

        searchKeywordResponseDto = getIntent().getParcelableExtra("BUNDLE_KEY_SEARCH_KEYWORD_RESPONSE");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // With no saved settings all eleven tabs appear, in the fixed order of these lines.
        if (preferences.getBoolean(getString(R.string.pref_enable_google), true)) tabLayout.addTab(tabLayout.newTab().setText(EngineTypes.GOOGLE.toString()));
        if (preferences.getBoolean(getString(R.string.pref_enable_duckduckgo), true)) tabLayout.addTab(tabLayout.newTab().setText(EngineTypes.DUCK.toString()));
        if (preferences.getBoolean(getString(R.string.pref_enable_getty), true)) tabLayout.addTab(tabLayout.newTab().setText(EngineTypes.GETTY.toString()));
        if (preferences.getBoolean(getString(R.string.pref_enable_pixabay), true)) tabLayout.addTab(tabLayout.newTab().setText(EngineTypes.PIXABAY.toString()));
        if (preferences.getBoolean(getString(R.string.pref_enable_picasa), true)) tabLayout.addTab(tabLayout.newTab().setText(EngineTypes.PICASA.toString()));
        if (preferences.getBoolean(getString(R.string.pref_enable_flickr), true)) tabLayout.addTab(tabLayout.newTab().setText(EngineTypes.FLICKR.toString()));
        if (preferences.getBoolean(getString(R.string.pref_enable_baidu), true)) tabLayout.addTab(tabLayout.newTab().setText(EngineTypes.BAIDU.toString()));
        if (preferences.getBoolean(getString(R.string.pref_enable_imgur), true)) tabLayout.addTab(tabLayout.newTab().setText(EngineTypes.IMGUR.toString()));
        if (preferences.getBoolean(getString(R.string.pref_enable_stackoverflow), true)) tabLayout.addTab(tabLayout.newTab().setText(EngineTypes.SO.toString()));
        if (preferences.getBoolean(getString(R.string.pref_enable_bing), true)) tabLayout.addTab(tabLayout.newTab().setText(EngineTypes.BING.toString()));
        if (preferences.getBoolean(getString(R.string.pref_enable_twicsy), true)) tabLayout.addTab(tabLayout.newTab().setText(EngineTypes.TWICSY.toString()));

        // Scrollable mode lets up to eleven tabs keep their width instead of being squeezed into
        // the screen.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Built only after every tab is added, because the adapter receives the populated tab
        // layout.
        final ImageGridTabsAdapter adapter = new ImageGridTabsAdapter
                (getSupportFragmentManager(), tabLayout, searchKeywordResponseDto.getSearchKeyword().getTitle());
        viewPager.setAdapter(adapter);
        // Swiping pages moves the tab highlight, and the listener below moves the page when a tab
        // is tapped; each direction needs its own listener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        AdmobUtils.initBannerAdds((AdView) findViewById(R.id.adView));

        // The tracker comes from the application object, so this screen view is reported through
        // the app-wide tracker.
        Tracker t = ((AppController) getApplication()).getDefaultTracker();
        // Set screen name.
        t.setScreenName("Image Grids Tab");
        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override protected void onStop()
    {
        // The file name is the keyword title, so two keywords with the same title share one file.
        // Any serialization or write exception is printed and swallowed so that super.onStop still
        // runs.
        try {
            String json = SearchKeywordResponseDto.toJson(searchKeywordResponseDto);
            FilesReadWriteManager.getInstance().writeFile(searchKeywordResponseDto.getSearchKeyword().getTitle(), json);
        }catch(Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * This screen supplies no navigator and no toolbar to the base activity.
     */
    @Override public Navigator getNavigator() {
        return null;
    }

    @Override public android.support.v7.widget.Toolbar getToolbar() {
        return null;
    }

    @Override public ProgressBar getProgressBar() {
        // The layout's progress bar is a SmoothProgressBar and is handed back as its ProgressBar
        // supertype.
        return (SmoothProgressBar) findViewById(R.id.progress_bar);
    }

    /**
     * Both flags start false for each activity instance and are set only once a caption is known
     * to exist or has been written.
     */
    boolean folderCaptionSet, captionSet;
    // Uses the given thumbnail as caption image of the keyword and of its folder where they have none yet.
    public void updateThumbnails(String tbUrl) {

        // The database is skipped only when the flag is set and the in-memory keyword already
        // holds a caption starting with "http". If the stored tbUrl does not start with "http",
        // every later call queries the row again.
        if(captionSet && searchKeywordResponseDto.getSearchKeyword().getCaptionImgUrl() != null &&
                searchKeywordResponseDto.getSearchKeyword().getCaptionImgUrl().length() > 0 &&
                searchKeywordResponseDto.getSearchKeyword().getCaptionImgUrl().startsWith("http")){
            captionSet = true;
        }else {
            // The keyword id is turned into a string because selection arguments are strings.
            Cursor cursor = getContentResolver().query(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, null,
                    "_id=?", new String[]{"" + searchKeywordResponseDto.getSearchKeyword().getId()}, null);
            if(null != cursor && cursor.getCount() > 0){
                cursor.moveToFirst();
                String captionUrl = cursor.getString(cursor.getColumnIndex("captionImgUrl"));
                // A caption that already starts with "http" is kept; only a null, empty or
                // non-http value is replaced by tbUrl.
                if(captionUrl != null && captionUrl.length() > 0 && captionUrl.startsWith("http"))
                    captionSet = true;
                else {

                    ContentValues values = new ContentValues();
                    values.put("captionImgUrl", tbUrl);
                    // The update returns the number of rows changed. The flag and the in-memory
                    // copy change only when at least one row was updated, so a failed update is
                    // retried on the next call.
                    int result = getContentResolver().update(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, values,
                            "_id=?", new String[]{"" + searchKeywordResponseDto.getSearchKeyword().getId()});
                    if(result > 0){
                        captionSet = true;
                        searchKeywordResponseDto.getSearchKeyword().setCaptionImgUrl(tbUrl);
                    }
                }
            }
            // The cursor is closed whether or not a row matched.
            if (cursor != null)
                cursor.close();
        }

        // The folder row is handled apart from the keyword row and is found by the keyword's
        // folder id. Once the flag is set it is never queried again, and there is no in-memory
        // recheck as there is for the keyword.
        if (!folderCaptionSet) {
            Cursor cursor = getContentResolver().query(ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI, null,
                    "_id=?", new String[]{"" + searchKeywordResponseDto.getSearchKeyword().getFolderId()}, null);
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String captionUrl = cursor.getString(cursor.getColumnIndex("captionImgUrl"));
                // Same replacement rule as for the keyword: only a null, empty or non-http caption
                // is overwritten.
                if (captionUrl == null || captionUrl.length() <= 0 || !captionUrl.startsWith("http")) {
                    ContentValues values = new ContentValues();
                    values.put("captionImgUrl", tbUrl);
                    int result = getContentResolver().update(ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI, values,
                            "_id=?", new String[]{"" + searchKeywordResponseDto.getSearchKeyword().getFolderId()});
                    // If no folder row matches or nothing is updated, the flag stays false and the
                    // next call queries again.
                    if (result > 0) folderCaptionSet = true;
                } else {
                    folderCaptionSet = true;
                }
            }
            if (cursor != null)
                cursor.close();
        }
    }
}
