package com.evdenia.imagesearch.data.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract for keyword folders. onCreate seeds eight folders with 'Default' first, so on a fresh
 * table it receives _ID 1. The upgrade path relies on that id.
 */
public final class ImageSearchContract$SearchKeywordFolderEntry implements BaseColumns {
    /**
     * The content URI to access the searchKeywordFolder data in the provider
     */
    public static final Uri CONTENT_URI = ImageSearchContract.BASE_CONTENT_URI
            .buildUpon()
            .appendPath(ImageSearchContract.PATH_SEARCH_KEYWORD_FOLDER)
            .build();

    /**
     * The MIME type of the {@link #CONTENT_URI} for a list of keyword folders
     */
    public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + ImageSearchContract.CONTENT_AUTHORITY + "/" + ImageSearchContract.PATH_SEARCH_KEYWORD_FOLDER;

    /**
     * The MIME type of the {@link #CONTENT_URI} for a single keyword folder
     */
    public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + ImageSearchContract.CONTENT_AUTHORITY + "/" + ImageSearchContract.PATH_SEARCH_KEYWORD_FOLDER;

    public static final String TABLE_NAME = "search_keyword_folder";
    /**
     * Titles are not UNIQUE in the schema. DBManager checks for an existing title before
     * inserting.
     */
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_CAPTION_IMG_URL = "captionImgUrl";
    public static final String COLUMN_UPDATED = "updated";

    /**
     * Builds a URI that points to a specific keyword folder. This one takes the
     * {@code _id} field for the folder we're interested in and returns the URI
     * referencing that row.
     * @param id The {@code _id} for the folder that we want a URI for
     * @return An Uri pointing to the folder with the given ID in the database.
     */
    public static Uri buildSearchKeywordFolderUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    public static String getFolderFromUri(Uri uri) {
        // <scheme>://<authority>/<resource_directory>/<resource_item_id>
        java.util.List<String> segments = uri.getPathSegments();
        String rs = segments.get(1);
        return rs;
    }

}
