package com.evdenia.imagesearch.data.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract for the search_keyword table. Title uniqueness per folder is enforced only by
 * DBManager's lookup, not by the schema.
 */
public final class ImageSearchContract$SearchKeywordEntry implements BaseColumns {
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
