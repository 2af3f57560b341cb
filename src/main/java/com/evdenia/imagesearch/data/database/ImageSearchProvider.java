/*
 * Exposes three SQLite tables, search_images, search_keyword and search_keyword_folder, to other
 * components through content URIs under the com.evdenia.imagesearch authority. Each public method
 * matches the URI to a code from the shared static matcher, picks the table from that code, and
 * passes the caller's projection, selection, arguments and values unchanged to the database
 * reached through the helper made in onCreate. Reads return cursors that watch the queried URI for
 * changes, and writes call notifyChange on their URI so those cursors can reload. Writes accept
 * only the three base URIs, so the longer path forms can be queried but not written.
 */
package com.evdenia.imagesearch.data.database;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;

/**
 * This class is the ContentProvider Class implementation class.
 */
public class ImageSearchProvider extends ContentProvider {

    /**
     * Codes the matcher returns. Each request gets one code, which picks the table and, for
     * writes, decides whether the URI is accepted at all. The four search image codes all read the
     * same table, and so do the two keyword codes.
     */
    static final int SEARCH_IMAGE_ORDER_BY = 101;
    static final int SEARCH_IMAGE_FILTER_BY_CAT = 102;
    static final int SEARCH_IMAGE_ORDER_BY_PAGE = 103;
    static final int SEARCH_IMAGE_FILTER_BY_CAT_AND_PAGE = 104;
    static final int SEARCH_KEYWORD = 105;
    static final int SEARCH_KEYWORD_PAGE = 106;
    static final int SEARCH_KEYWORD_FOLDER = 107;

    // The URI Matcher used by this content provider.
    private static final UriMatcher uriMatcher = buildUriMatcher();
    /**
     * Set once in onCreate and used by every operation. Each call asks it for a readable or
     * writable database instead of keeping one open here.
     */
    private ImageSearchDbHelper dbHelper;

    /**
     * Runs once, when the class loads, to fill the static matcher. In a pattern, * stands for any
     * single path segment and # for a segment made only of digits. A URI of any other shape, such
     * as search_image/a/b/c, matches nothing, and every operation then throws.
     */
    private static UriMatcher buildUriMatcher() {
        // 1) The code passed into the constructor represents the code to return for the root
        // URI.  It's common to use NO_MATCH as the code for this case.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        // 2) Use the addURI function to match each of the types.
        matcher.addURI("com.evdenia.imagesearch", "search_image", SEARCH_IMAGE_ORDER_BY);
        matcher.addURI("com.evdenia.imagesearch", "search_image/*", SEARCH_IMAGE_FILTER_BY_CAT);
        matcher.addURI("com.evdenia.imagesearch", "search_image/#", SEARCH_IMAGE_ORDER_BY_PAGE);
        matcher.addURI("com.evdenia.imagesearch", "search_image/*/#", SEARCH_IMAGE_FILTER_BY_CAT_AND_PAGE);
        //keywords
        matcher.addURI("com.evdenia.imagesearch", "search_keyword", SEARCH_KEYWORD);
        matcher.addURI("com.evdenia.imagesearch", "search_keyword/*", SEARCH_KEYWORD_PAGE);
        //keywords folder
        matcher.addURI("com.evdenia.imagesearch", "search_keyword_folder", SEARCH_KEYWORD_FOLDER);
        // 3) Return the new matcher!
        return matcher;
    }

    // OnCreate is called when ContentProvider class instance is created.
    @Override
    public boolean onCreate() {
        // Building the helper does not open the database file. The file is opened on the first
        // getReadableDatabase or getWritableDatabase call, and returning true reports that the
        // provider loaded.
        dbHelper = new ImageSearchDbHelper(getContext());
        return true;
    }

    /**
     * Reports a directory MIME type for every accepted URI, so each form is described as a set of
     * rows rather than a single item. The four search image forms share one type, the two keyword
     * forms share another, and folders have their own.
     */
    @Override
    public String getType(Uri uri) {
        // Use the Uri Matcher to determine what kind of URI this is.
        final int match = uriMatcher.match(uri);
        String type;

        switch (match) {
            case SEARCH_IMAGE_ORDER_BY: {
                type = "vnd.android.cursor.dir/com.evdenia.imagesearch/search_image";
                break;
            }
            case SEARCH_IMAGE_FILTER_BY_CAT: {
                type = "vnd.android.cursor.dir/com.evdenia.imagesearch/search_image";
                break;
            }
            case SEARCH_IMAGE_ORDER_BY_PAGE: {
                type = "vnd.android.cursor.dir/com.evdenia.imagesearch/search_image";
                break;
            }
            case SEARCH_IMAGE_FILTER_BY_CAT_AND_PAGE: {
                type = "vnd.android.cursor.dir/com.evdenia.imagesearch/search_image";
                break;
            }
            //keywords
            case SEARCH_KEYWORD: {
                type = "vnd.android.cursor.dir/com.evdenia.imagesearch/search_keyword";
                break;
            }
            case SEARCH_KEYWORD_PAGE: {
                type = "vnd.android.cursor.dir/com.evdenia.imagesearch/search_keyword";
                break;
            }
            //keywords folder
            case SEARCH_KEYWORD_FOLDER: {
                type = "vnd.android.cursor.dir/com.evdenia.imagesearch/search_keyword_folder";
                break;
            }
            default:
                // A URI that matches no pattern throws instead of getting a null type.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return type;
    }

    /**
     * All image codes run the same query on search_images, and the category or number segments in
     * the URI are never read. The caller must put any filter in selection and selectionArgs and
     * any ordering in sortOrder. For example, search_image/cats returns every row of search_images
     * unless selection narrows it.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Here's the switch statement that, given a URI, will determine what kind of request it is,
        // and query the database accordingly.
        Cursor cursor;
        switch (uriMatcher.match(uri)) {
            case SEARCH_IMAGE_ORDER_BY: {
                cursor = dbHelper.getReadableDatabase().query(
                        "search_images",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            }
            case SEARCH_IMAGE_FILTER_BY_CAT: {
                cursor = dbHelper.getReadableDatabase().query(
                        "search_images",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            }
            case SEARCH_IMAGE_ORDER_BY_PAGE: {
                cursor = dbHelper.getReadableDatabase().query(
                        "search_images",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            }
            case SEARCH_IMAGE_FILTER_BY_CAT_AND_PAGE: {
                cursor = dbHelper.getReadableDatabase().query(
                        "search_images",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            }
            //keywords
            case SEARCH_KEYWORD:
            // Both keyword forms read search_keyword in the same way, and the extra path segment
            // is ignored.
            case SEARCH_KEYWORD_PAGE: {
                cursor = dbHelper.getReadableDatabase().query(
                        "search_keyword",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            }
            //keyword folders
            case SEARCH_KEYWORD_FOLDER: {
                cursor = dbHelper.getReadableDatabase().query(
                        "search_keyword_folder",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            }
            default:
                // An unknown URI throws here, before any database is opened.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Ties the cursor to this exact URI, so a later notifyChange on it from a write method
        // tells the cursor's observers that the data changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Only the three base URIs are accepted, and paging or category forms fall to the default
     * branch and throw. On success the contract class turns the new row id into a row URI.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The database is opened before the URI is checked, so even a rejected URI opens it.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri returnUri;

        switch (uriMatcher.match(uri)) {
            case SEARCH_IMAGE_ORDER_BY: {
                long _id = db.insert("search_images", null, values);
                // SQLiteDatabase.insert returns -1 when the row cannot be written. Any id of 0 or
                // below is thrown as SQLException, so this method never returns a null URI.
                if (_id > 0) {
                    returnUri = ImageSearchContract.SearchImageEntry.buildSearchImageUri(_id);
                } else
                    throw new android.database.SQLException("Failed to insert row into " + uri + ", values: " + values);
                break;
            }
            //keywords
            case SEARCH_KEYWORD: {
                long _id = db.insert("search_keyword", null, values);
                if (_id > 0) {
                    returnUri = ImageSearchContract.SearchKeywordEntry.buildSearchKeywordUri(_id);
                } else
                    throw new android.database.SQLException("Failed to insert row into " + uri + ", values: " + values);
                break;
            }
            //keyword folders
            case SEARCH_KEYWORD_FOLDER: {
                long _id = db.insert("search_keyword_folder", null, values);

                if (_id > 0) {
                    returnUri = ImageSearchContract.SearchKeywordFolderEntry.buildSearchKeywordFolderUri(_id);
                } else
                    throw new android.database.SQLException("Failed to insert row into " + uri + ", values: " + values);
                break;
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Use this on the URI passed into the function to notify any observers that the uri has
        // changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return returnUri;
    }

    /**
     * Removes the rows that match selection from the table chosen by the base URI and returns how
     * many were removed.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowsDeleted;
        // this makes delete all rows return the number of rows deleted
        if (null == selection) selection = "1";
        switch (uriMatcher.match(uri)) {
            case SEARCH_IMAGE_ORDER_BY: {
                    rowsDeleted = db.delete("search_images", selection, selectionArgs);
                break;
            }
            //keywords
            case SEARCH_KEYWORD: {
                    rowsDeleted = db.delete("search_keyword", selection, selectionArgs);
                break;
            }
            //keyword folders
            case SEARCH_KEYWORD_FOLDER: {
                    rowsDeleted = db.delete("search_keyword_folder", selection, selectionArgs);
                break;
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Observers are told only when at least one row went, so deleting from an empty table
        // triggers no reload.
        if (rowsDeleted != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsDeleted;
    }

    /**
     * Unlike delete, a null selection is passed through unchanged, which makes SQLite update every
     * row of the table.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Returns the number of rows impacted by the update.
        int rowsUpdated;
        switch (uriMatcher.match(uri)) {
            case SEARCH_IMAGE_ORDER_BY: {
                rowsUpdated = db.update("search_images", values, selection, selectionArgs);
                break;
            }
            //keywords
            case SEARCH_KEYWORD: {
                rowsUpdated = db.update("search_keyword", values, selection, selectionArgs);
                break;
            }
            //keyword folders
            case SEARCH_KEYWORD_FOLDER: {
                rowsUpdated = db.update("search_keyword_folder", values, selection, selectionArgs);
                break;
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // As in delete, observers are notified only when the count is not zero.
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsUpdated;
    }

    /**
     * Inserts all the values for one base URI inside a single transaction, so the batch commits
     * together. The returned count covers only rows whose insert did not return -1.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        int returnCount = 0;

        switch (uriMatcher.match(uri)) {
            case SEARCH_IMAGE_ORDER_BY: {
                db.beginTransaction();
                try {
                    for (ContentValues v : values) {
                        long _id = db.insert("search_images", null, v);
                        // SQLiteDatabase.insert reports a failed row by returning -1 instead of
                        // throwing, so that row is skipped and the rest still commit. For example,
                        // five values with one failing row return 4. An exception inside the loop
                        // skips setTransactionSuccessful instead, and endTransaction then rolls
                        // back the whole batch.
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Observers are notified after the transaction ends, even when no row was
                // inserted.
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            }
            //keywords
            case SEARCH_KEYWORD: {
                db.beginTransaction();
                try {
                    for (ContentValues v : values) {
                        long _id = db.insert("search_keyword", null, v);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                getContext().getContentResolver().notifyChange(uri, null);

                break;
            }
            case SEARCH_KEYWORD_FOLDER: {
                db.beginTransaction();
                try {
                    for (ContentValues v : values) {
                        long _id = db.insert("search_keyword_folder", null, v);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            }
            default:
                // Any other URI goes to the base class, which calls insert once for each value.
                // Because insert throws for every non-base URI, the first value ends the call with
                // an exception, while an empty array returns 0.
                returnCount = super.bulkInsert(uri, values);
        }
        return returnCount;
    }

    /**
     * Closes the helper's database before the base class shuts the provider down. The annotation
     * marks this override as needing Honeycomb or later.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void shutdown() {
        dbHelper.close();
        super.shutdown();
    }
}
