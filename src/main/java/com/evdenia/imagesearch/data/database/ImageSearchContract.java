package com.evdenia.imagesearch.data.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.format.Time;

/**
 * CONTENT_AUTHORITY must equal the authority the provider is registered under. Otherwise resolver
 * calls on these URIs find no provider.
 */
public class ImageSearchContract {

    public static final String CONTENT_AUTHORITY = "com.evdenia.imagesearch";
    /**
     * Base content URI for accessing the provider
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Path constants for accessing particular resources from the content provider
     */
    public static final String PATH_SEARCH_IMAGE = "search_image";
    public static final String PATH_SEARCH_KEYWORD = "search_keyword";
    public static final String PATH_SEARCH_KEYWORD_FOLDER = "search_keyword_folder";

    /**
     * Truncates a millisecond timestamp to the start of its local day using the Julian day number.
     * For example, 15:30 local time becomes 00:00 of that day.
     */
    public static long normalizeDate(long startDate) {
        // normalize the start date to the beginning of the local day
        Time time = new Time();
        time.set(startDate);
        int julianDay = Time.getJulianDay(startDate, time.gmtoff);
        return time.setJulianDay(julianDay);
    }

    /**
     * Column names here are the SQL names that ImageSearchDbHelper creates. Changing one changes the
     * schema.
     */
    public static final class SearchImageEntry implements BaseColumns {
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
            return segments.get(1);
        }

        /**
         * Reads the same segment as getFolderFromUri.
         */
        public static String getKeywordFromUri(Uri uri) {
            // <scheme>://<authority>/<resource_directory>/<resource_item_id>
            java.util.List<String> segments = uri.getPathSegments();
            return segments.get(1);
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

    /**
     * Contract for the search_keyword table. Title uniqueness per folder is enforced only by
     * DBManager's lookup, not by the schema.
     */
    public static final class SearchKeywordEntry implements BaseColumns {
        /**
         * The content URI to access the searchKeyword data in the provider
         */
        public static final Uri CONTENT_URI = ImageSearchContract.BASE_CONTENT_URI
                .buildUpon()
                .appendPath(ImageSearchContract.PATH_SEARCH_KEYWORD)
                .build();

        /**
         * The MIME type of the {@link #CONTENT_URI} for a list of search keywords
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + ImageSearchContract.CONTENT_AUTHORITY + "/" + ImageSearchContract.PATH_SEARCH_KEYWORD;

        /**
         * The MIME type of the {@link #CONTENT_URI} for a single search keyword
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + ImageSearchContract.CONTENT_AUTHORITY + "/" + ImageSearchContract.PATH_SEARCH_KEYWORD;

        public static final String TABLE_NAME = "search_keyword";
        /**
         * Holds a search_keyword_folder _ID, with no foreign key in the schema. Keywords restored
         * during an upgrade get folder 1.
         */
        public static final String COLUMN_FOLDER_ID = "folderId";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_CAPTION_IMG_URL = "captionImgUrl";
        public static final String COLUMN_UPDATED ="updated";

        /**
         * Builds a URI that points to a specific search keyword. This one takes the
         * {@code _id} field for the keyword we're interested in and returns the URI
         * referencing that row.
         * @param id The {@code _id} for the keyword that we want a URI for
         * @return An Uri pointing to the keyword with the given ID in the database.
         */
        public static Uri buildSearchKeywordUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

    }

    /**
     * Contract for keyword folders. onCreate seeds eight folders with 'Default' first, so on a fresh
     * table it receives _ID 1. The upgrade path relies on that id.
     */
    public static final class SearchKeywordFolderEntry implements BaseColumns {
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
            return segments.get(1);
        }

    }
}
