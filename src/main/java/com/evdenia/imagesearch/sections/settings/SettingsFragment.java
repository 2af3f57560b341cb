/*
 * Shows the app's settings screen from a preferences resource and reports a screen view to the
 * analytics tracker when created. Once the activity exists, click listeners are attached to three
 * preferences: clear cache (asks for confirmation, then clears the StorageManager cache),
 * downloads (opens the system downloads view) and import. Import starts SuperFragmentChildActivity
 * showing the explorer fragment rooted at the public Downloads folder, and waits for a result
 * under requestCode. onActivityResult takes the chosen file and decodes it with DESHelper. It then
 * parses the text as JSON and inserts one new folder, with its keywords, for each array element.
 */
package com.evdenia.imagesearch.sections.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.example.andy.media.FilesReadWriteManager;
import com.example.andy.media.StorageManager;
import com.example.andy.security.SecurityUtils.DESHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evdenia.imagesearch.AppController;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.conf.Constants;
import com.evdenia.imagesearch.data.database.DBManager;
import com.evdenia.imagesearch.data.entities.SearchKeyword;
import com.evdenia.imagesearch.data.entities.SearchKeywordsFolder;
import com.evdenia.imagesearch.sections.SuperFragmentChildActivity;
import com.evdenia.imagesearch.utils.Utils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final String tag = SettingsFragment.class.getSimpleName();
    /**
     * Tags the import file-picker launch so onActivityResult can recognise its result; that
     * method's parameter has the same name, so the comparison there must use this.requestCode.
     */
    private final int requestCode = 1001;

    public static Fragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the application object to be AppController; the screen name is set
        // before send so this hit is recorded as "Settings Screen".
        Tracker t = ((AppController) getActivity().getApplication()).getDefaultTracker();
        t.setScreenName("Settings Screen");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Every preference key looked up in onActivityCreated must exist in this resource, because
        // findPreference returns null for an unknown key and the chained
        // setOnPreferenceClickListener call would then throw.
        addPreferencesFromResource(R.xml.app_preferences);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getPreferenceManager().findPreference(getString(R.string.key_clear_cache)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Returning true marks the click as handled; any other key falls through to false.
                if (preference.getKey().equals(getString(R.string.key_clear_cache))) {
                    // The dialog is not cancelable, so only OK or CANCEL closes it; CANCEL has a
                    // null listener and only dismisses, while OK clears the cache.
                    new AlertDialog.Builder(getActivity())
                            .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setTitle("CAUTION")
                            .setMessage("You are about to clear all cached images.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    //clear cache
                                    StorageManager.getInstance().clearCache();
                                }
                            })
                            .setNegativeButton("CANCEL", null)
                            .show();
                    return true;
                }
                return false;
            }
        });

        getPreferenceManager().findPreference(getString(R.string.key_import)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (preference.getKey().equals(getString(R.string.key_import))) {
                    // These extras tell the child activity which fragment to host (the explorer),
                    // which folder to start in (public Downloads) and what title to show; the
                    // chosen path comes back as "BUNDLE_KEY_SELECTED_FILE_PATH".
                    Intent i = new Intent(getActivity(), SuperFragmentChildActivity.class);
                    i.putExtra("BUNDLE_KEY_FILE_PATH", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                    i.putExtra("BUNDLE_KEY_SCREEN_TITLE", getString(R.string.select_shared_file));
                    i.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_EXPLORER);
                    startActivityForResult(i, requestCode);
                    return true;
                }

                return false;
            }
        });


        getPreferenceManager().findPreference(getString(R.string.key_downloads)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Returns false whether or not the downloads view opens, so the click is never
                // reported as handled.
                Utils.openDownloadsFolder(getActivity());
                return false;
            }
        });

    }


    /**
     * Preference changes trigger no action here.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as a cancelled picker or a different request code, is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // import the folders and keywords stored in the selected shared file
            try {

                String filePath = data.getStringExtra("BUNDLE_KEY_SELECTED_FILE_PATH");


                File sharedFile = new File(filePath);
                // The file text goes through DESHelper.decodeString to bytes, and new String(bt)
                // turns those bytes into text with the platform default charset.
                String fileContentStr = FilesReadWriteManager.getInstance().readFileContents(getActivity(), Uri.fromFile(sharedFile));
                byte[] bt = DESHelper.decodeString(fileContentStr);

                String s = new String(bt);

                // Expected input is an array whose elements each hold a "folder" object and a
                // "keywords" array, the same element shape Utils.getSharedFolderJsonStr builds.
                JSONArray jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    JSONObject folder = jsonObject.getJSONObject("folder");
                    SearchKeywordsFolder keywordsFolder = SearchKeywordsFolder.getSearchKeywordsFolder(folder);

                    // A folder row is inserted for every imported entry. Its returned id, not any
                    // folder id inside the JSON, is what links the keywords below to it.
                    long insertedFolderId = DBManager.getIntance().inserFolder(getActivity(), keywordsFolder.getTitle(), keywordsFolder.getCaptionImgUrl());

                    JSONArray keywordsArray = jsonObject.getJSONArray("keywords");
                    for (int k = 0; k < keywordsArray.length(); ++k) {
                        JSONObject keywordObj = keywordsArray.getJSONObject(k);
                        SearchKeyword searchKeyword = SearchKeyword.getSearchKeyword(keywordObj);
                        // The new folder id is passed as a string; title and caption image URL are
                        // the only keyword fields carried over.
                        DBManager.getIntance().inserKeywordIfNotExist(getActivity(), searchKeyword.getTitle(), searchKeyword.getCaptionImgUrl(), String.valueOf(insertedFolderId));
                    }
                }

            } catch (Exception ex) {
                // Any failure (missing extra, unreadable file, bad JSON) ends the import here.
                // Rows inserted before the failure are not undone by this code.
                ex.printStackTrace();
            }

        }
    }
}
