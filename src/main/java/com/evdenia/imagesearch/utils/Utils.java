/*
 * Static helpers used across the app. One private preferences file holds the login flag and the
 * cached account fields; isLoggedIn, logoutApp and saveUserAccountInfo all go through
 * getSharedPrefs to reach it. Other helpers map menu ids to fragments and build letter tiles in a
 * random colour. They also format times in GMT and the device zone, serialise folders and keywords
 * to share text, send a file through a share chooser and queue image downloads with
 * DownloadManager.
 */
package com.evdenia.imagesearch.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.example.andy.media.ImageUtilityManager;
import com.example.andy.navigation.SuperFragment;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.conf.Constants;
import com.evdenia.imagesearch.data.database.ImageSearchContract;
import com.evdenia.imagesearch.data.entities.SearchKeyword;
import com.evdenia.imagesearch.data.entities.SearchKeywordsFolder;
import com.evdenia.imagesearch.sections.aboutus.AboutUsFragment;
import com.evdenia.imagesearch.sections.aboutus.WebViewFragment;
import com.evdenia.imagesearch.sections.explorer.ExploereFragment;
import com.evdenia.imagesearch.sections.favourites.FavoritesFragment;
import com.evdenia.imagesearch.sections.folders.foldersgrid.HomeActivity;
import com.evdenia.imagesearch.sections.folders.selection.SelectFolderFragment;
import com.evdenia.imagesearch.sections.gallery.GalleryFragment;
import com.evdenia.imagesearch.sections.keywordsgrid.SearchKeywordsFragment;
import com.evdenia.imagesearch.sections.user.profile.ProfileFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

    public static SharedPreferences getSharedPrefs(Context context) {
        // The application context keeps the preferences independent of whichever activity or
        // fragment passes its context in.
        return context.getApplicationContext().getSharedPreferences("PREFERENCE_FILE_NAME", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        // Gives false when the flag has never been written.
        return getSharedPrefs(context).getBoolean("PREFERENCE_IS_USER_LOGGEDIN", false);
    }

    public static void openHomePage(Context context) {
        Intent i = new Intent(context, HomeActivity.class);
        context.startActivity(i);
    }

    public static boolean isValidFolderName(String folderName) {
        // The regex allows only ASCII letters and digits, so spaces or punctuation fail. Because
        // the pattern uses * it also matches "", and the trim check is what rejects empty input.
        // Examples: "Cats2" is accepted; "my cats", "" and null are rejected.
        if (folderName != null && folderName.trim().length() > 0 && folderName.matches("^[a-zA-Z0-9]*$"))
            return true;
        else return false;
    }

    public static SuperFragment newFragment(int menuId) {
        SuperFragment superFragment = null;
        // An id with no case leaves the result null, so callers must handle null.
        // SettingsFragment's import relies on FRAGMENT_KEY_EXPLORER here.
        switch (menuId) {
            case Constants.FRAGMENT_KEY_PROFILE:
                superFragment = ProfileFragment.newInstance();
                break;

            case Constants.FRAGMENT_KEY_FAVOURITES:
                superFragment = FavoritesFragment.newInstance();
                break;
            case Constants.FRAGMENT_KEY_SELECTFOLDER:
                superFragment = SelectFolderFragment.newInstance();
                break;

            case Constants.FRAGMENT_KEY_SEARCHKEYWORDS:
                superFragment = SearchKeywordsFragment.newInstance();
                break;

            case Constants.FRAGMENT_KEY_GALLERY:
                superFragment = GalleryFragment.newInstance();
                break;

            case Constants.FRAGMENT_KEY_WEBVIEW:
                superFragment = WebViewFragment.newInstance();
                break;

            case Constants.FRAGMENT_KEY_ABOUTUS:
                superFragment = AboutUsFragment.newInstance();
                break;

            case Constants.FRAGMENT_KEY_EXPLORER:
                superFragment = ExploereFragment.newInstance();
                break;

        }
        return superFragment;
    }


    public static void logoutApp(Context context) {
        // commit() writes synchronously before the account fields are cleared. Passing null to
        // saveUserAccountInfo removes the four stored account keys.
        getSharedPrefs(context).edit()
                .putBoolean("PREFERENCE_IS_USER_LOGGEDIN", false).commit();
        saveUserAccountInfo(context, null);
    }


    public static TextDrawable getTextDrawable(Context context, String searchKeyword) {

        String str = "";
        // Null or blank input gives the tile letter "X". Otherwise the first character is used
        // upper-cased, so "  cat" passes the blank check but yields a space, because charAt(0) is
        // not trimmed.
        if (searchKeyword == null || searchKeyword.trim().length() == 0)
            str = "X";
        else
            str = String.valueOf(Character.toUpperCase(searchKeyword.charAt(0)));

        int[] colors = {R.color.colorRandom1, R.color.colorRandom2, R.color.colorRandom3, R.color.colorRandom4, R.color.colorRandom5};
        // Math.random() * 5 lies in [0, 5), so the cast picks an index from 0 to 4. The colour is
        // chosen anew on each call, so the same keyword can get different colours.
        return TextDrawable.builder().buildRect(str, context.getResources().getColor(colors[(int) (Math.random() * 5)]));
    }


    public static long getCurrentTimeInLocalTimeZone() {
        // Epoch milliseconds do not depend on the device time zone; only formatting brings a zone
        // in.
        return System.currentTimeMillis();
    }

    public static String getGMTTime(long currentTime) {
        // The trailing z writes the zone name. For example, 0 becomes "1970-01-01T00:00:00.000
        // GMT".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS z");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date(currentTime);
        return sdf.format(date);
    }

    public static String getDeviceTimeString(String gmtTime) {

        String dateStr = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS z");
            sdf.setTimeZone(TimeZone.getDefault());
            // The zone text in the input decides the parsed instant, so a "GMT" string is read
            // correctly. Formatting then shows it in the device zone: in a UTC+2 zone,
            // "1970-01-01T00:00:00.000 GMT" becomes 02:00:00.000 with that zone's short name. On
            // parse failure "" is returned.
            Date date = sdf.parse(gmtTime);

            dateStr = sdf.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dateStr;
    }

    public static long getDeviceTime(String gmtTime) {

        long dateTime = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS z");
            sdf.setTimeZone(TimeZone.getDefault());
            // The result is epoch milliseconds taken from the zone in the string, so the
            // default-zone setting does not change it. A string that fails to parse returns 0.
            Date date = sdf.parse(gmtTime);

            dateTime = date.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dateTime;
    }

    public static void showToast(Context context, String msg) {
        // Toast.makeText needs a thread with a Looper, which normally means callers are on the
        // main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void saveUserAccountInfo(Context context, JSONObject dataObject) {
        try {

            SharedPreferences sharedPreferences = Utils.getSharedPrefs(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Null means sign-out: all four account keys are removed, rather than being set to
            // empty strings.
            if (dataObject == null) {
                editor.remove("PREFERENCE_EMAIL");
                editor.remove("PREFERENCE_FULLNAME");
                editor.remove("PREFERENCE_PROFILEPIC");
                editor.remove("PREFERENCE_CONTACT");

                editor.commit();
            } else {
                JSONArray dataArray = dataObject.getJSONArray("data");
                // Only the first element of "data" is used. An empty array leaves the stored
                // values unchanged, and any field missing from it is saved as "". A missing "data"
                // key throws into the catch below, so nothing is committed.
                if (dataArray.length() > 0) {
                    JSONObject userObject = dataArray.getJSONObject(0);

                    String email = userObject.has("email") ? userObject.getString("email") : "";
                    String fullname = userObject.has("displayname") ? userObject.getString("displayname") : "";
                    String profilePic = userObject.has("profilepic") ? userObject.getString("profilepic") : "";
                    String contactNo = userObject.has("contact") ? userObject.getString("contact") : "";

                    editor.putString("PREFERENCE_EMAIL", email);
                    editor.putString("PREFERENCE_FULLNAME", fullname);
                    editor.putString("PREFERENCE_PROFILEPIC", profilePic);
                    editor.putString("PREFERENCE_CONTACT", contactNo);
                    editor.commit();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //region JSON MANIPULATION HELPER METHODS
    public static String getSharedFolderJsonStr(Context context, SearchKeywordsFolder searchKeywordsFolder) {
        String folderJsonStr = searchKeywordsFolder.getJsonString();

        String allkeywordsJsonStr = "[";

        // Selects every keyword row whose folderId equals this folder's id, passed as a string
        // argument.
        Cursor cursor = context.getContentResolver().query(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, null, "folderId=?", new String[]{searchKeywordsFolder.getId() + ""}, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                SearchKeyword searchKeyword = SearchKeyword.fromCursor(cursor);
                allkeywordsJsonStr += searchKeyword.getJsonString();

                // A comma follows every item except the last, so two keywords give "[k1,k2]". An
                // empty or null cursor skips the loop and leaves "[]".
                if (!cursor.isLast())
                    allkeywordsJsonStr += ",";

            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();

        allkeywordsJsonStr += "]";

        // The result is a single object of the form {"folder":{...},"keywords":[...]}.
        return "{\"folder\":" + folderJsonStr + ","
                + "\"keywords\":" + allkeywordsJsonStr + "}";
    }


    /**
     * Only the first keyword's folder id is looked up, so all selected keywords are treated as one
     * folder. Null or empty input returns "[]", an array, while every other case returns an
     * object.
     */
    public static String getSharedKeywordsJsonStr(Context context, ArrayList<SearchKeyword> selectedKeywords) {
        String mainJsonStr = "";

        if (selectedKeywords == null || selectedKeywords.size() == 0)
            mainJsonStr = "[]";
        else {

            Cursor cursor = context.getContentResolver().query(ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI, new String[]{"_id", "title", "captionImgUrl"}, "_id=?", new String[]{selectedKeywords.get(0).getFolderId() + ""}, null);

            String folderJsonStr = "";
            // If no folder row matches, folderJsonStr stays "" and nothing is written after
            // "folder": in the result.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                SearchKeywordsFolder searchKeywordsFolder = SearchKeywordsFolder.fromCursor(cursor);
                folderJsonStr = searchKeywordsFolder.getJsonString();
            }
            if (cursor != null)
                cursor.close();

            String allkeywordsJsonStr = "[";
            for (int i = 0; i < selectedKeywords.size(); ++i) {
                SearchKeyword searchKeyword = selectedKeywords.get(i);
                allkeywordsJsonStr += searchKeyword.getJsonString();

                // The comma rule matches getSharedFolderJsonStr: one between items and none after
                // the last.
                if (i < selectedKeywords.size() - 1)
                    allkeywordsJsonStr += ",";
            }

            allkeywordsJsonStr += "]";

            mainJsonStr = "{\"folder\":" + folderJsonStr + ","
                    + "\"keywords\":" + allkeywordsJsonStr + "}";
        }

        return mainJsonStr;
    }
    //endregion


    public static void shareTextFile(Context context, File txtFile) {
        // Sends the file as EXTRA_STREAM with type text/plain. The subject is filled with the app
        // name, and the body with the app name and package. The chooser makes the user pick the
        // receiving app.
        Intent fileIntent = new Intent(Intent.ACTION_SEND);
        fileIntent.setType("text/plain");
        Uri aux_uri = Uri.fromFile(txtFile);
        fileIntent.putExtra(Intent.EXTRA_STREAM, aux_uri);
        fileIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(context.getResources().getString(R.string.shared_app_folders_file_subject_title), context.getResources().getString(R.string.app_name)));
        fileIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.getResources().getString(R.string.shared_app_folders_file_message), context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.app_package)));
        context.startActivity(Intent.createChooser(fileIntent, context.getResources().getString(R.string.shared_app_folders_file_parent_title)));
    }

    public static void openDownloadsFolder(Context context) {
        Intent i = new Intent();
        // Opens the system downloads list through DownloadManager.ACTION_VIEW_DOWNLOADS.
        i.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        context.startActivity(i);
    }

    /**
     * Returns true as soon as the request is queued, not when the download finishes. Any exception
     * (an unparsable URL, an error from the file-name helper, a missing service) returns false.
     */
    public static boolean fileDownload(Context context, String sourceUrl, String titleName) {

        boolean downloadSuccess = false;
        try {

            String fileName = ImageUtilityManager.getInstance(context).getFileName(sourceUrl, titleName);

            DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            Uri downloadUri = Uri.parse(sourceUrl);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

            // Downloads may use Wi-Fi or mobile data, including while roaming. The title shown is
            // the name returned by ImageUtilityManager, and the entry stays visible in the
            // downloads list.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(true)
                    .setTitle(fileName)
                    .setDescription("Image downloading by " + context.getString(R.string.app_name))
                    .setVisibleInDownloadsUi(true);


            // setNotificationVisibility exists only from API 11, one above GINGERBREAD_MR1. The
            // notification stays visible during the download and after it completes.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            mgr.enqueue(request);
            downloadSuccess = true;
        } catch (Exception ex) {
            downloadSuccess = false;
        }

        return downloadSuccess;
    }
}
