/*
 * Wraps ContentResolver calls against the image search provider's three tables: saved images,
 * search keywords and keyword folders. Each single-row method builds a selection on the contract's
 * CONTENT_URI and reports outcomes as row ids, row counts or the Constants flags FLAG_DB_DB_ERROR
 * and FLAG_DB_DATA_ALREADY_EXIST. The batch methods loop over the single-row ones, and either sort
 * each item into a MultipleImageProcessedResponse or add up the counts. Inserts check before they
 * write: a lookup by url, by title, or by title plus folder decides whether a row is added.
 * insertFavImage and removeFavImageById let exceptions escape, which their batch wrappers catch
 * per item, while the keyword and folder methods catch their own.
 */
package com.evdenia.imagesearch.data.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.evdenia.imagesearch.conf.Constants;
import com.evdenia.imagesearch.data.entities.MultipleImageProcessedResponse;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.entities.SearchKeyword;
import com.evdenia.imagesearch.utils.Utils;

import java.util.ArrayList;

public class DBManager {
    private static DBManager instance = null;
    private DBManager(){}

    /**
     * Creates the single instance lazily on the first call; DBManager keeps no other fields, so
     * the instance only groups the methods.
     */
    public static DBManager getIntance() {
        if(instance==null) {
            instance = new DBManager();
        }

        return instance;
    }

    /**
     * Returns the saved-image rows whose url equals the argument, with all columns in the
     * provider's default order; the caller owns the cursor and must close it.
     */
    public Cursor getFavImagesByUrl(Context context, String url) {
        return context.getContentResolver().query(
                ImageSearchContract.SearchImageEntry.CONTENT_URI,
                null, ImageSearchContract.SearchImageEntry.COLUMN_URL + "=?",
                new String[]{url},
                null);

    }

    /**
     * Returns every saved-image row with all columns; the caller must close the cursor.
     */
    public Cursor getAllFavImages(Context context) {
        ContentResolver cr = context.getContentResolver();
        return cr.query(ImageSearchContract.SearchImageEntry.CONTENT_URI,
                null,
                null,
                null,
                null);
    }


    /**
     * Returns the new row id parsed from the inserted URI, FLAG_DB_DATA_ALREADY_EXIST when a row
     * with the same url is present, or FLAG_DB_DB_ERROR when the parsed id is zero or below.
     */
    public long insertFavImage(Context context, SearchImages searchImages) {
        long rowsUpdated = Constants.FLAG_DB_DB_ERROR;
        // Concatenating with "" turns a null url into the string "null", so the lookup never
        // passes a null selection argument.
        Cursor cursor = context.getContentResolver().query(
                ImageSearchContract.SearchImageEntry.CONTENT_URI,
                null,
                ImageSearchContract.SearchImageEntry.COLUMN_URL + "=?",
                new String[]{searchImages.getUrl() + ""},
                null);

        // The cursor is closed before the early return so the existence check does not leak it;
        // this url check matches the UNIQUE url column that ImageSearchDbHelper creates.
        boolean exists = cursor!=null && cursor.getCount()> 0;
        if(cursor!=null)
            cursor.close();
        if(exists)
            return Constants.FLAG_DB_DATA_ALREADY_EXIST;

        ContentValues values = new ContentValues();
        values.put(ImageSearchContract.SearchImageEntry.COLUMN_FOLDER_ID, searchImages.getFolderId());
        values.put(ImageSearchContract.SearchImageEntry.COLUMN_ORIGINAL_CONTEXT_URL, searchImages.getOriginalContextUrl());
        values.put(ImageSearchContract.SearchImageEntry.COLUMN_SEARCH_KEYWORD_ID, searchImages.getSearchKeywordID());
        values.put(ImageSearchContract.SearchImageEntry.COLUMN_TBURL, searchImages.getTbUrl());
        values.put(ImageSearchContract.SearchImageEntry.COLUMN_URL, searchImages.getUrl());
        values.put(ImageSearchContract.SearchImageEntry.COLUMN_TITLE, searchImages.getTitle());
        values.put(ImageSearchContract.SearchImageEntry.COLUMN_HEIGHT, searchImages.getHeight());
        values.put(ImageSearchContract.SearchImageEntry.COLUMN_WIDTH, searchImages.getWidth());
        // updated is stamped with the current local time passed through Utils.getGMTTime;
        // searchKeywordId and folderId are copied from the entity as given.
        values.put(ImageSearchContract.SearchImageEntry.COLUMN_UPDATED, Utils.getGMTTime(Utils.getCurrentTimeInLocalTimeZone()));


        Uri newUri = context.getContentResolver().insert(
                ImageSearchContract.SearchImageEntry.CONTENT_URI,
                values
        );

        // ContentUris.parseId reads the last path segment of the returned URI as the id, so a URI
        // ending in /42 yields 42.
        rowsUpdated = ContentUris.parseId(newUri);

        if(rowsUpdated <= 0)
            return Constants.FLAG_DB_DB_ERROR;

        return rowsUpdated;
    }


    /**
     * Inserts each image on its own and counts it as a success only when insertFavImage returns a
     * positive value; an exception fails just that image, and the loop goes on to the next one.
     */
    public MultipleImageProcessedResponse insertFavImages(Context context, ArrayList<SearchImages> searchImages) {
        long rowsUpdated;

        MultipleImageProcessedResponse multipleImageResponse = new MultipleImageProcessedResponse();
        for(SearchImages searchImage : searchImages) {
            try {
                rowsUpdated = insertFavImage(context, searchImage);
                if (rowsUpdated > 0)
                    multipleImageResponse.addSuccessImage(searchImage);
                else
                    multipleImageResponse.addFaoledImages(searchImage);
            } catch (Exception e){
                multipleImageResponse.addFaoledImages(searchImage);
                e.printStackTrace();
            }
        }

        return multipleImageResponse;
    }

    /**
     * Deletes by primary key and returns the number of rows removed, or FLAG_DB_DB_ERROR when no
     * row matched.
     */
    public int removeFavImageById(Context context, long id){
        int rowsUpdated = context.getContentResolver().delete(ImageSearchContract.SearchImageEntry.CONTENT_URI,
                ImageSearchContract.SearchImageEntry._ID + "=?", new String[]{String.valueOf(id)});

        if(rowsUpdated <=0 )
            return Constants.FLAG_DB_DB_ERROR;

        return rowsUpdated;
    }

    /**
     * Mirrors insertFavImages for deletions: each image is keyed by getId() and sorted by whether
     * removeFavImageById returns a positive value.
     */
    public MultipleImageProcessedResponse removeFavImages(Context context, ArrayList<SearchImages> imageList) {
        MultipleImageProcessedResponse multipleImageProcessedResponse = new MultipleImageProcessedResponse();
        for(SearchImages image : imageList) {
            try {
                int res = removeFavImageById(context, image.getId());
                if (res > 0)
                    multipleImageProcessedResponse.addSuccessImage(image);
                else
                    multipleImageProcessedResponse.addFaoledImages(image);
            } catch (Exception e) {
                multipleImageProcessedResponse.addFaoledImages(image);
                e.printStackTrace();
            }
        }

        return multipleImageProcessedResponse;
    }

    /**
     * Unlike removeFavImageById, this method catches a failing delete, so an exception also ends
     * in the initial FLAG_DB_DB_ERROR.
     */
    public int removeKeyword(Context context, long id){
        int rowsUpdated = Constants.FLAG_DB_DB_ERROR;
        try {
            rowsUpdated = context.getContentResolver().delete(ImageSearchContract.SearchKeywordEntry.CONTENT_URI,
                    ImageSearchContract.SearchKeywordEntry._ID + "=?", new String[]{String.valueOf(id)});

            if(rowsUpdated <=0)
                return Constants.FLAG_DB_DB_ERROR;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowsUpdated;
    }

    /**
     * A keyword counts as a duplicate only within one folder, so the same title under a different
     * folderId is inserted as a new row. A null cover URL is stored as an empty string. Returns
     * the new id, FLAG_DB_DATA_ALREADY_EXIST, or FLAG_DB_DB_ERROR if anything throws.
     */
    public long inserKeywordIfNotExist(Context context, String keyword,
                                       String coverImageUrl, String folderId){
        long rowsUpdated = Constants.FLAG_DB_DB_ERROR;
        try {

            Cursor cursor = context.getContentResolver().query(
                    ImageSearchContract.SearchKeywordEntry.CONTENT_URI,
                    null, ImageSearchContract.SearchKeywordEntry.COLUMN_TITLE + "=? AND "+ImageSearchContract.SearchKeywordEntry.COLUMN_FOLDER_ID+"=?",
                    new String[]{keyword, folderId},
                    null);

            boolean exists = cursor != null && cursor.getCount() > 0;
            if (cursor != null)
                cursor.close();
            if (exists)
                return Constants.FLAG_DB_DATA_ALREADY_EXIST;

            ContentValues values = new ContentValues();
            values.put(ImageSearchContract.SearchKeywordEntry.COLUMN_TITLE, keyword);
            values.put(ImageSearchContract.SearchKeywordEntry.COLUMN_FOLDER_ID, folderId);
            if (coverImageUrl == null)
                values.put(ImageSearchContract.SearchKeywordEntry.COLUMN_CAPTION_IMG_URL, "");
            else
                values.put(ImageSearchContract.SearchKeywordEntry.COLUMN_CAPTION_IMG_URL, coverImageUrl);

            Uri newUri = context.getContentResolver().insert(
                    ImageSearchContract.SearchKeywordEntry.CONTENT_URI,
                    values
            );

            rowsUpdated = ContentUris.parseId(newUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowsUpdated;
    }

    /**
     * Checks the folder title across all folders. Unlike inserFolder, it reports an existing title
     * as FLAG_DB_DATA_ALREADY_EXIST instead of returning that folder's id, and it puts coverImgUrl
     * even when that is null.
     */
    public long inserFolderIfNotExist(Context context, String folder, String coverImgUrl){
        long rowsUpdated = Constants.FLAG_DB_DB_ERROR;
        try {

            Cursor cursor = context.getContentResolver().query(
                    ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI,
                    null, ImageSearchContract.SearchKeywordFolderEntry.COLUMN_TITLE + "=?",
                    new String[]{folder},
                    null);

            boolean exists = cursor != null && cursor.getCount() > 0;
            if (cursor != null)
                cursor.close();
            if (exists)
                return Constants.FLAG_DB_DATA_ALREADY_EXIST;

            ContentValues values = new ContentValues();
            values.put(ImageSearchContract.SearchKeywordFolderEntry.COLUMN_TITLE, folder);
            values.put(ImageSearchContract.SearchKeywordFolderEntry.COLUMN_CAPTION_IMG_URL, coverImgUrl);

            Uri newUri = context.getContentResolver().insert(
                    ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI,
                    values
            );

            rowsUpdated = ContentUris.parseId(newUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowsUpdated;
    }

    // Returns the id of the folder with the given title, inserting it first if it does not exist
    public long inserFolder(Context context, String folder, String coverImgUrl){
        long rowsUpdated = Constants.FLAG_DB_DB_ERROR;
        try {

            Cursor cursor = context.getContentResolver().query(
                    ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI,
                    null, ImageSearchContract.SearchKeywordFolderEntry.COLUMN_TITLE + "=?",
                    new String[]{folder},
                    null);

            // Only the first matching row's _id is returned, so when titles repeat the provider's
            // row order decides which folder is chosen.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                long id = cursor.getLong(cursor.getColumnIndex(ImageSearchContract.SearchKeywordFolderEntry._ID));
                cursor.close();
                return id;
            } else {
                if (cursor != null)
                    cursor.close();

                ContentValues values = new ContentValues();
                values.put(ImageSearchContract.SearchKeywordFolderEntry.COLUMN_TITLE, folder);
                // A null cover URL leaves the column out of the insert, so under the schema in
                // ImageSearchDbHelper it is stored as NULL.
                if (coverImgUrl != null)
                    values.put(ImageSearchContract.SearchKeywordFolderEntry.COLUMN_CAPTION_IMG_URL, coverImgUrl);

                Uri newUri = context.getContentResolver().insert(
                        ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI,
                        values
                );

                rowsUpdated = ContentUris.parseId(newUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowsUpdated;
    }

    /**
     * Move given keywords to specified folder
     * @param context Context
     * @param keywords list of keywords to be moved
     * @param folderId folder Id where keywords will be moved
     * @return number of rows have been updated in db, or -101 if none was updated
     */
    public long moveSearchKeywords(Context context, ArrayList<SearchKeyword> keywords, long folderId) {
        try {
            if(keywords==null || keywords.size() == 0)
                return Constants.FLAG_DB_DB_ERROR;
            long rowsUpdated = 0;
            for (SearchKeyword keyword : keywords) {
                long result = moveSearchKeyword(context, keyword, folderId);
                // Only positive per-keyword results are summed, so failed updates neither add to
                // the total nor reduce it; for example, results 1, 0 and 1 give 2.
                if (result > 0)
                    rowsUpdated += result;
            }
            return rowsUpdated > 0 ? rowsUpdated : Constants.FLAG_DB_DB_ERROR;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Constants.FLAG_DB_DB_ERROR;
    }

    /**
     * Rewrites folderId on the keyword row with the given _id and returns the row count the
     * provider reports, or FLAG_DB_DB_ERROR if the update throws.
     */
    public long moveSearchKeyword(Context context, SearchKeyword keyword, long folderId) {
        long result = Constants.FLAG_DB_DB_ERROR;
        try {
            ContentValues values = new ContentValues();
            values.put(ImageSearchContract.SearchKeywordEntry.COLUMN_FOLDER_ID, folderId);

            result = context.getContentResolver().update(
                    ImageSearchContract.SearchKeywordEntry.CONTENT_URI,
                    values,
                    ImageSearchContract.SearchKeywordEntry._ID +"=?",
                    new String[]{keyword.getId()+""});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
