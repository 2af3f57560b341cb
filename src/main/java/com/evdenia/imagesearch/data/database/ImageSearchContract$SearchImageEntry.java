package com.evdenia.imagesearch.data.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column names here are the SQL names that ImageSearchDbHelper creates. Changing one changes the
 * schema.
 */
public final class ImageSearchContract$SearchImageEntry implements BaseColumns {
    /**
     * The content URI to access the searchImage data in the provider
     */
    public static final Uri CONTENT_URI = ImageSearchContract.BASE_CONTENT_URI.buildUpon().appendPath(ImageSearchContract.PATH_SEARCH_IMAGE).build();

    /**
     * The MIME type of the {@link #CONTENT_URI} for a list of search images
     */
    public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + ImageSearchContract.CONTENT_AUTHORITY + "/" + ImageSearchContract.PATH_SEARCH_IMAGE;

    /**
     * The MIME type of the {@link #CONTENT_URI} for a single search image
     */
    public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + ImageSearchContract.CONTENT_AUTHORITY + "/" + ImageSearchContract.PATH_SEARCH_IMAGE;

    public static final String TABLE_NAME = "search_images";
    public static final String COLUMN_SEARCH_KEYWORD_ID = "searchKeywordId";
    public static final String COLUMN_FOLDER_ID = "folderId";
    public static final String COLUMN_TBURL = "tbUrl";
    /**
     * This column is UNIQUE in the table. DBManager looks it up before inserting.
     */
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_ORIGINAL_CONTEXT_URL = "originalContextUrl";
    /**
     * Height and width are stored as TEXT, not numbers.
     */
    public static final String COLUMN_HEIGHT = "height";
    public static final String COLUMN_WIDTH = "width";
    public static final String COLUMN_UPDATED = "updated";

    /**
     * Builds a URI that points to a specific search image. This one takes the
     * {@code _id} field for the image we're interested in and returns the URI
     * referencing that row.
     * @param id The {@code _id} for the image that we want a URI for
     * @return An Uri pointing to the image with the given ID in the database.
     */
    public static Uri buildSearchImageUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    public static String getFolderFromUri(Uri uri) {
        // <scheme>://<authority>/<resource_directory>/<resource_item_id>
        java.util.List<String> segments = uri.getPathSegments();
        String rs = segments.get(1);
        return rs;
    }

    /**
     * Reads the same segment as getFolderFromUri.
     */
    public static String getKeywordFromUri(Uri uri) {
        // <scheme>://<authority>/<resource_directory>/<resource_item_id>
        java.util.List<String> segments = uri.getPathSegments();
        String rs = segments.get(1);
        return rs;
    }
    /**
     * Needs at least three path segments. For .../search_image/cats/3 it returns {"cats", "3"}.
     */
    public static String[] getKeywordAndFolderFromUri(Uri uri) {
        // <scheme>://<authority>/<resource_directory>/<resource_item_id>
        java.util.List<String> segments = uri.getPathSegments();
        return new String[]{segments.get(1), segments.get(2)};
    }
}
