/*
 * Home screen that shows folders of saved search keywords in a three-column grid and offers a
 * keyword search box with title suggestions. Folder rows come from a CursorLoader on the folder
 * content URI and are handed to foldersAdapter in onLoadFinished. A search either opens a
 * folder-picker screen for a result, which returns through onActivityResult to
 * homeViewController.performImageSearch with the chosen folder id, or searches at once into folder
 * 1, depending on a preference. Long-pressing a folder opens share, delete and edit dialogs;
 * delete and edit are passed to the controller. Drawer items open child screens chosen by a
 * menu-id extra.
 */
package com.evdenia.imagesearch.sections.folders.foldersgrid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.andy.logging.AppLogger;
import com.example.andy.media.FilesReadWriteManager;
import com.example.andy.navigation.BaseDrawerActivity;
import com.example.andy.security.SecurityUtils.DESHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evdenia.imagesearch.AppController;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.conf.Constants;
import com.evdenia.imagesearch.data.database.ImageSearchContract;
import com.evdenia.imagesearch.data.entities.SearchKeywordsFolder;
import com.evdenia.imagesearch.data.searchengines.CoverImageUpdaterService;
import com.evdenia.imagesearch.sections.FragmentChildActivity;
import com.evdenia.imagesearch.sections.SuperFragmentChildActivity;
import com.evdenia.imagesearch.sections.folders.controller.HomeViewControllerImpl;
import com.evdenia.imagesearch.sections.folders.controller.IHomeView;
import com.evdenia.imagesearch.sections.folders.controller.IHomeViewController;
import com.evdenia.imagesearch.utils.AdmobUtils;
import com.evdenia.imagesearch.utils.Utils;

import java.io.File;

public class HomeActivity extends BaseDrawerActivity implements LoaderManager.LoaderCallbacks<Cursor>, IHomeView {
    
    /**
     * Built from the runtime class, so a subclass would log under its own simple name rather than
     * HomeActivity.
     */
    private final String logTag = getClass().getSimpleName();
    
    RecyclerView foldersGrid;
    FoldersCursorAdapter foldersAdapter;
    AutoCompleteTextView searchInput;
    IHomeViewController homeViewController;
    
    /**
     * Columns requested by onCreateLoader for the folder cursor given to foldersAdapter; only the
     * _id column is written with its table name in front.
     */
    private static final String[] folderProjection = new String[]{
            "search_keyword_folder._id",
            "title",
            "captionImgUrl"
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        // The activity is passed in both constructor positions; the deleteFolder, editFolder and
        // performImageSearch calls below are all routed through this controller.
        homeViewController = new HomeViewControllerImpl(this, this);
        // The adapter starts with no cursor; rows appear only once onLoadFinished swaps in the
        // loaded cursor.
        foldersAdapter = new FoldersCursorAdapter(this, null);
        foldersGrid = (RecyclerView) findViewById(R.id.recycler_view);
        foldersGrid.setHasFixedSize(true);
        foldersGrid.setAdapter(foldersAdapter);
        // Three columns per row; the folder cells fill the grid left to right.
        GridLayoutManager glm = new GridLayoutManager(this, 3);
        foldersGrid.setLayoutManager(glm);
        
        foldersAdapter.setOnFolderClickListener(new FoldersCursorAdapter.OnFolderClickListener() {
            @Override
            public final void onFolderClick(SearchKeywordsFolder folder) {
                Intent intent = new Intent(HomeActivity.this, SuperFragmentChildActivity.class);
                // putExtra only accepts a Parcelable or Serializable object here, so
                // SearchKeywordsFolder must be one of them for this call to compile.
                intent.putExtra("BUNDLE_KEY_FOLDER", folder);
                intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_SEARCHKEYWORDS);
                startActivity(intent);
            }
            
            @Override
            public final void onFolderLongClick(final SearchKeywordsFolder folder) {
                // Options are told apart by comparing the tapped text with string resources, not
                // by position, so the array may be reordered. Each entry must exactly equal one of
                // the share, delete or edit strings, or tapping it does nothing.
                final String stringArray[] = getResources().getStringArray(R.array.folder_long_click_options);
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(HomeActivity.this);
                builder.setTitle("Folder : " + folder.getTitle());
                builder.setItems(stringArray, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (stringArray[which].equals(getString(R.string.folder_option_share))) {
                            try {
                                // The folder's JSON is wrapped in brackets to make a one-element
                                // array, turned into bytes with the platform default charset and
                                // passed through DESHelper.encodeString. The result is written to
                                // a file named after the folder title plus a fixed suffix, e.g.
                                // folder "cats" gives "cats_folder_imagesearch.exampledev".
                                String jsonStr = DESHelper.encodeString(("[" + Utils.getSharedFolderJsonStr(HomeActivity.this, folder) + "]").getBytes());
                                File jsonFile = FilesReadWriteManager.getInstance().writeFileContents(jsonStr, folder.getTitle() + "_folder_imagesearch.exampledev");
                                // The share sheet opens only if a file was returned and exists;
                                // any exception in this block is printed and the share is skipped
                                // without telling the user.
                                if (jsonFile != null && jsonFile.exists()) {
                                    Utils.shareTextFile(HomeActivity.this, jsonFile);
                                }
                            } catch (Exception e) { e.printStackTrace(); }
                        }
                        else if (stringArray[which].equals(getString(R.string.folder_option_delete))) {
                            // This confirmation uses the support-library AlertDialog from the
                            // imports, while the option list uses the framework class by its full
                            // name. It cannot be cancelled with back or an outside touch, so the
                            // user must choose Delete or Cancel.
                            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                            builder.setCancelable(false);
                            builder.setTitle(getString(R.string.alert_delete_folder_title));
                            // The message string is a format whose placeholder is filled with the
                            // folder title.
                            builder.setMessage(String.format(getString(R.string.alert_delete_folder_message), folder.getTitle()));
                            builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the controller is told to delete; nothing here
                                    // refreshes the grid directly.
                                    homeViewController.deleteFolder(folder);
                                }
                            });
                            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                        else if (stringArray[which].equals(getString(R.string.folder_option_edit))) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                            builder.setCancelable(false);
                            builder.setTitle(getString(R.string.alert_edit_folder_title));
                            // Inflated with a null parent because the dialog becomes the view's
                            // container once setView attaches it.
                            View v = LayoutInflater.from(HomeActivity.this).inflate(R.layout.alert_edittext_view, null);
                            builder.setView(v);
                            final EditText text = (EditText) v.findViewById(R.id.title);
                            text.setHint(getString(R.string.alert_edit_folder_hint_text));
                            text.setText(folder.getTitle());
                            // A null listener still creates the button; the real click handler is
                            // attached after show() below.
                            builder.setPositiveButton(getString(R.string.save), null);
                            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            final AlertDialog editDialog = builder.create();
                            editDialog.show();
                            // Set after show() so the dialog stays open when the name is invalid
                            editDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String s = text.getText().toString();
                                    // Valid names go to the controller and close the dialog.
                                    // Invalid ones leave it open with an error on the field; the
                                    // allowed characters are decided by Utils.isValidFolderName,
                                    // not by the text shown.
                                    if (Utils.isValidFolderName(s)) {
                                        homeViewController.editFolder(folder, s);
                                        editDialog.dismiss();
                                    } else {
                                        text.setError("Only a-z, A-Z, 0-9 are allowed.");
                                    }
                                }
                            });
                        }
                    }
                });
                android.app.AlertDialog dialog = builder.create();
                // The option list, unlike the dialogs it opens, can be dismissed with back or by
                // touching outside it.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    
        searchInput = (AutoCompleteTextView) findViewById(R.id.auto_complete);
        // Shows the "title" column of each suggestion row in text1 of the row layout. The adapter
        // starts without a cursor and gets one from the filter query below; as a CursorAdapter it
        // needs an _id column, which the query's projection includes.
        SimpleCursorAdapter autoCompleteAdapter = new SimpleCursorAdapter(this, R.layout.autocompletetextview_row, null, new String[] {"title"}, new int[] {android.R.id.text1}, 0);
        searchInput.setAdapter(autoCompleteAdapter);
    
        // Query for suggestions by setting a FilterQueryProvider
        autoCompleteAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public final Cursor runQuery(CharSequence constraint) {
                // The typed text is wrapped in % for a substring match and bound as a selection
                // argument instead of being pasted into the SQL. For example, "cat" becomes
                // "%cat%" and matches titles such as "wildcats".
                String sel[] = new String[]{"%" + constraint + "%"};
                String projection[] = new String[]{"_id", "title"};
                // Filter runs this query on its own worker thread; the returned cursor replaces
                // the adapter's current one.
                return getContentResolver().query(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, projection, "title LIKE ?", sel, null);
            }
        });
    
        // Set a CursorToStringConverter to convert one of the columns in the
        // returned Cursor to a String format, which can then be used as
        // suggestion when filtering the query.
        autoCompleteAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public final CharSequence convertToString(Cursor cursor) {
                // The title of the chosen suggestion becomes the text placed in the search box.
                return cursor.getString(cursor.getColumnIndex("title"));
            }
        });
        
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action is consumed; other actions return false so
                // default handling still applies.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String searchString = searchInput.getText().toString().trim();
                    if (searchString.length() > 0) {
                        // The preference is read as true when it has never been set. When true,
                        // the keyword goes to the folder-picker in selection mode and the result
                        // comes back to onActivityResult under ACTION_SELECT_FOLDER; when false,
                        // the search runs at once with folder id 1.
                        if (PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).getBoolean(getString(R.string.pref_save_image_search_result), true)) {
                            Intent intent = new Intent(HomeActivity.this, SuperFragmentChildActivity.class);
                            intent.putExtra("BUNDLE_KEY_SEARCH_KEYWORD", searchString);
                            intent.putExtra("BUNDLE_KEY_IS_FOLDER_SELECTION_MODE", true);
                            intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_SELECTFOLDER);
                            startActivityForResult(intent, Constants.ACTION_SELECT_FOLDER);
                        } else {
                            homeViewController.performImageSearch(searchString, 1L);
                        }
                    } else {
                        // An empty or whitespace-only entry shows an error and still counts as
                        // handled.
                        searchInput.setError(getString(R.string.hint_search));
                    }
                    
                    handled = true;
                }
                return handled;
            }
        });
        
        // The same search logic as the Done action runs for a hardware or soft Enter key; a change
        // to the search flow has to be made in all three handlers.
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only the key-down of Enter triggers a search, so the matching key-up does not
                // start a second one; that key-up returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    String searchString = searchInput.getText().toString().trim();
                    if (searchString.length() > 0) {
                        if (PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).getBoolean(getString(R.string.pref_save_image_search_result), true)) {
                            Intent intent = new Intent(HomeActivity.this, SuperFragmentChildActivity.class);
                            intent.putExtra("BUNDLE_KEY_SEARCH_KEYWORD", searchString);
                            intent.putExtra("BUNDLE_KEY_IS_FOLDER_SELECTION_MODE", true);
                            intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_SELECTFOLDER);
                            startActivityForResult(intent, Constants.ACTION_SELECT_FOLDER);
                        } else {
                            homeViewController.performImageSearch(searchString, 1L);
                        }
                    } else {
                        searchInput.setError(getString(R.string.hint_search));
                    }
                    
                    handled = true;
                }
                return handled;
            }
        });
    
        ((ImageButton)findViewById(R.id.search_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The search button follows the same keyword and preference rules as the keyboard
                // handlers.
                String searchString = searchInput.getText().toString().trim();
                if (searchString.length() > 0) {
                    if (PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).getBoolean(getString(R.string.pref_save_image_search_result), true)) {
                        Intent intent = new Intent(HomeActivity.this, SuperFragmentChildActivity.class);
                        intent.putExtra("BUNDLE_KEY_SEARCH_KEYWORD", searchString);
                        intent.putExtra("BUNDLE_KEY_IS_FOLDER_SELECTION_MODE", true);
                        intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_SELECTFOLDER);
                        startActivityForResult(intent, Constants.ACTION_SELECT_FOLDER);
                    } else {
                        homeViewController.performImageSearch(searchString, 1L);
                    }
                } else {
                    searchInput.setError(getString(R.string.hint_search));
                }
            }
        });
        
        // Loader id 0 with no arguments; initLoader reuses an existing loader across configuration
        // changes instead of querying again, and calls back into onCreateLoader and
        // onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);
        
        // Started on every onCreate, including after a rotation.
        startService(new Intent(this, CoverImageUpdaterService.class));
        
        AdmobUtils.initBannerAdds((AdView) findViewById(R.id.ads_view));
        
        // One screen-view hit is sent each time the activity is created.
        Tracker t = ((AppController) getApplication()).getDefaultTracker();
        t.setScreenName("Home Screen");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        // Only delegates; since setIntent is not called, getIntent() keeps returning the intent
        // the activity was started with.
        super.onNewIntent(intent);
    }
    
    @Override
    public int getLayoutResId() {
        // Layout and view ids returned by these overrides are the hooks BaseDrawerActivity asks
        // its subclasses to supply.
        return R.layout.activity_home;
    }
    
    @Override
    public int getToolbarResId() {
        return R.id.toolbar;
    }
    
    @Override
    public int getProgressBarResId() {
        return R.id.progress_bar;
    }
    
    @Override
    public int getFragmentContainerFrameResId() {
        return -1;
    }
    
    @Override
    public int getDrawerLayoutResId() {
        return R.id.drawer_layout;
    }
    
    @Override
    public int getNavigationViewResId() {
        return R.id.nav_view;
    }
    
    @Override
    public int getDrawerMenuReId() {
        return R.menu.drawer_menu_items;
    }
    
    @Override
    public int getDrawerHeaderResId() {
        return -1;
    }
    
    /**
     * Most items open SuperFragmentChildActivity with a BUNDLE_KEY_MENU_ID that picks the screen;
     * settings uses FragmentChildActivity instead. An id not listed falls through to closing the
     * drawer.
     */
    @Override
    public void onNavigationItemSelected(int menuId) {
        switch (menuId) {
            case R.id.drawer_menu_item_profile:
                Intent intent = new Intent(this, SuperFragmentChildActivity.class);
                intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_PROFILE);
                startActivity(intent);
                break;
                
            case R.id.drawer_menu_item_favorites:
                intent = new Intent(this, SuperFragmentChildActivity.class);
                intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_FAVOURITES);
                startActivity(intent);
                break;
                
            case R.id.drawer_menu_item_folders_list:
                intent = new Intent(this, SuperFragmentChildActivity.class);
                // The folder list opens with selection mode off and without asking for a result,
                // unlike the search path.
                intent.putExtra("BUNDLE_KEY_IS_FOLDER_SELECTION_MODE", false);
                intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_SELECTFOLDER);
                startActivity(intent);
                break;
                
            case R.id.drawer_menu_item_download_folder:
                Utils.openDownloadsFolder(this);
                break;
                
            case R.id.drawer_menu_item_settings:
                intent = new Intent(this, FragmentChildActivity.class);
                intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_SETTINGS);
                startActivity(intent);
                break;
    
            case R.id.drawer_menu_item_rate_this_app:
                String packageName = getApplicationContext().getPackageName();
                try {
                    // Opens the store app first; if no activity can handle the market URI,
                    // ActivityNotFoundException is caught and the listing's web page opens in the
                    // in-app web view instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(this, SuperFragmentChildActivity.class);
                    intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", getString(R.string.rate_app));
                    intent.putExtra("BUNDLE_KEY_WEBURL", "https://play.google.com/store/apps/details?id=" + packageName);
                    intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_WEBVIEW);
                    startActivity(intent);
                }
                break;
    
            case R.id.drawer_menu_item_share_app:
                Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                sendIntent.setType("image/jpeg");
                Uri imgUri = null;
                try {
                    // The app icon is decoded and inserted into the media store to get a content
                    // Uri to attach. If insertImage returns null, Uri.parse throws
                    // NullPointerException, which is swallowed, and the share goes out with a null
                    // stream.
                    imgUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), null, null));
                } catch (NullPointerException ignored) {}
                sendIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, "I just found this beautiful app " + getResources().getString(R.string.app_name) + ". You can download this app from here https://play.google.com/store/apps/details?id=" + getPackageName());
                // A chooser is always shown, titled with the send_to string, instead of a default
                // share target.
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.send_to)));
                break;
    
            case R.id.drawer_menu_item_more_apps:
                try {
                    // Same store-app-then-web-view fallback as the rate item, here for a store
                    // search.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=exampledev&c=apps")));
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(this, SuperFragmentChildActivity.class);
                    intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", getString(R.string.more_apps));
                    intent.putExtra("BUNDLE_KEY_WEBURL", "https://play.google.com/store/search?q=exampledev&c=apps");
                    intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_WEBVIEW);
                    startActivity(intent);
                }
                break;
    
            case R.id.drawer_menu_item_likeusonfacebook:
                intent = new Intent(this, SuperFragmentChildActivity.class);
                intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", getString(R.string.menu_item_like_us_on_facebook));
                intent.putExtra("BUNDLE_KEY_WEBURL", "https://www.facebook.com/exampledev");
                intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_WEBVIEW);
                startActivity(intent);
                break;
                
            case R.id.drawer_menu_item_followusontwitter:
                intent = new Intent(this, SuperFragmentChildActivity.class);
                intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", getString(R.string.menu_item_follow_us_on_twitter));
                intent.putExtra("BUNDLE_KEY_WEBURL", "https://twitter.com/exampledev");
                intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_WEBVIEW);
                startActivity(intent);
                break;

            case R.id.drawer_menu_item_aboutus:
                intent = new Intent(this, SuperFragmentChildActivity.class);
                intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_ABOUTUS);
                startActivity(intent);
                break;
        }
        // Runs after every item, including unknown ids, using the drawer layout field inherited
        // from BaseDrawerActivity.
        mDrawerLayout.closeDrawers();
    }
    
    @Override
    public void onFolderSelected(final long folderId) {
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; cancelled or failed results still reach super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.ACTION_SELECT_FOLDER:
                    // A missing folder id reads as -1 and means no folder was picked, so no search
                    // runs.
                    long selectedFolderId = data.getLongExtra("BUNDLE_KEY_SELECTED_FOLDER_ID", -1);
                    if (selectedFolderId != -1) {
                        // The keyword is read back from the returned intent rather than from
                        // searchInput, so the picker screen must echo BUNDLE_KEY_SEARCH_KEYWORD in
                        // its result.
                        final String searchString = data.getStringExtra("BUNDLE_KEY_SEARCH_KEYWORD");
                        if (searchString != null) {
                            homeViewController.performImageSearch(searchString, selectedFolderId);
                        } else {
                            AppLogger.log(logTag, "search keyword not found");
                        }
                    }
                    break;
            }
        }
        // Called for every result so that any fragments and the base class still receive their own
        // request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection and no sort order, so every folder is loaded and the rows keep the
        // provider's default order.
        return new CursorLoader(this,
                ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI,   //URI
                folderProjection,                                           //Select Columns
                null,                                                       //Select Condition (not required in this case)
                null,                                                       //Selection Args (not required in this case)
                null);                                                      //Sort Order
    }
    
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The loader owns this cursor; the adapter only displays it, and each new load replaces it
        // here.
        foldersAdapter.swapCursor(data);
    }
    
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // On reset the loader is about to close its cursor, so the adapter drops its reference
        // first.
        foldersAdapter.swapCursor(null);
    }
}
