/*
 * Creates and migrates the SQLite database behind the image search provider. onCreate builds the
 * saved-image, keyword and keyword-folder tables from the ImageSearchContract names and seeds
 * eight folders, with Default first. onUpgrade leaves untouched any database that lacks the legacy
 * FAVOURITE_IMAGE table. Otherwise it copies the legacy rows into memory, drops every table, lets
 * onCreate rebuild the schema and then reinserts the copies. Any exception on that path falls back
 * to dropping and recreating all tables, which leaves only the seeded folders.
 */
package com.evdenia.imagesearch.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.andy.logging.AppLogger;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.entities.SearchKeyword;

import java.util.ArrayList;

/**
 * Manages a local database for image search data.
 */
public class ImageSearchDbHelper extends SQLiteOpenHelper {

    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 6;

    public static final String DATABASE_NAME = "image_search";

    /**
     * Passing DATABASE_VERSION makes SQLiteOpenHelper call onCreate for a new database file and
     * onUpgrade when the stored version is lower; the null argument selects the default cursor
     * factory.
     */
    public ImageSearchDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when SQLiteOpenHelper creates a new database, and onUpgrade also calls it after
     * dropping all tables, so it must not assume that any table already exists.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // url is UNIQUE, so an insert of a second row with the same url fails; height and width
        // are stored as TEXT, matching the String values the migration copies.
        final String CREATE_SEARCH_IMAGE_TABLE = "CREATE TABLE "+ ImageSearchContract.SearchImageEntry.TABLE_NAME +" ("+
                ImageSearchContract.SearchImageEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                ImageSearchContract.SearchImageEntry.COLUMN_SEARCH_KEYWORD_ID + " INTEGER, " +
                ImageSearchContract.SearchImageEntry.COLUMN_FOLDER_ID + " INTEGER, " +
                ImageSearchContract.SearchImageEntry.COLUMN_URL + " TEXT UNIQUE, " +
                ImageSearchContract.SearchImageEntry.COLUMN_TBURL + " TEXT, " +
                ImageSearchContract.SearchImageEntry.COLUMN_TITLE + " TEXT, " +
                ImageSearchContract.SearchImageEntry.COLUMN_ORIGINAL_CONTEXT_URL + " TEXT, " +
                ImageSearchContract.SearchImageEntry.COLUMN_HEIGHT + " TEXT, " +
                ImageSearchContract.SearchImageEntry.COLUMN_WIDTH + " TEXT, " +
                ImageSearchContract.SearchImageEntry.COLUMN_UPDATED + " TEXT " +
                " );" ;

        // This table has no uniqueness constraint; the rule of one title per folder is kept only
        // by the lookup in DBManager.inserKeywordIfNotExist.
        final String CREATE_SEARCH_KEYWORD_TABLE = "CREATE TABLE "+ ImageSearchContract.SearchKeywordEntry.TABLE_NAME +" ("+
                ImageSearchContract.SearchKeywordEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                ImageSearchContract.SearchKeywordEntry.COLUMN_FOLDER_ID + " INTEGER, " +
                ImageSearchContract.SearchKeywordEntry.COLUMN_CAPTION_IMG_URL + " TEXT, " +
                ImageSearchContract.SearchKeywordEntry.COLUMN_TITLE + " TEXT, " +
                ImageSearchContract.SearchKeywordEntry.COLUMN_UPDATED + " TEXT" +
                " );" ;


        // Folder titles are not constrained either; DBManager's folder methods look a title up
        // before they insert.
        final String CREATE_SEARCH_KEYWORD_FOLDER_TABLE = "CREATE TABLE "+ ImageSearchContract.SearchKeywordFolderEntry.TABLE_NAME +" ("+
                ImageSearchContract.SearchKeywordFolderEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                ImageSearchContract.SearchKeywordFolderEntry.COLUMN_CAPTION_IMG_URL + " TEXT , " +
                ImageSearchContract.SearchKeywordFolderEntry.COLUMN_TITLE + " TEXT," +
                ImageSearchContract.SearchKeywordFolderEntry.COLUMN_UPDATED + " TEXT" +
                " );" ;

        // Each seed row sets only the caption URL and the title, so _id comes from AUTOINCREMENT
        // and updated stays NULL.
        final String INSERT_DEFAULT_FOLDER = "INSERT INTO "+ ImageSearchContract.SearchKeywordFolderEntry.TABLE_NAME +
                " ("+ImageSearchContract.SearchKeywordFolderEntry.COLUMN_CAPTION_IMG_URL+", "+
                ImageSearchContract.SearchKeywordFolderEntry.COLUMN_TITLE+") " +
                "VALUES ('http://folders.example/apis/is/folder_default.png', 'Default')" ;

        final String INSERT_ART_FOLDER = "INSERT INTO "+ ImageSearchContract.SearchKeywordFolderEntry.TABLE_NAME +
                " ("+ImageSearchContract.SearchKeywordFolderEntry.COLUMN_CAPTION_IMG_URL+", "+
                ImageSearchContract.SearchKeywordFolderEntry.COLUMN_TITLE+") " +
                "VALUES ('http://folders.example/apis/is/folder_art.jpg', 'Art')" ;
        final String INSERT_CITY_FOLDER = "INSERT INTO "+ ImageSearchContract.SearchKeywordFolderEntry.TABLE_NAME +
                " ("+ImageSearchContract.SearchKeywordFolderEntry.COLUMN_CAPTION_IMG_URL+", "+
                ImageSearchContract.SearchKeywordFolderEntry.COLUMN_TITLE+") " +
                "VALUES ('http://folders.example/apis/is/folder_cities.jpg', 'Cities')" ;
        final String INSERT_TV_FOLDER = "INSERT INTO "+ ImageSearchContract.SearchKeywordFolderEntry.TABLE_NAME +
                " ("+ImageSearchContract.SearchKeywordFolderEntry.COLUMN_CAPTION_IMG_URL+", "+
                ImageSearchContract.SearchKeywordFolderEntry.COLUMN_TITLE+") " +
                "VALUES ('http://folders.example/apis/is/folder_tvshows.jpeg', 'TV Shows')" ;
        final String INSERT_MOVIE_FOLDER = "INSERT INTO "+ ImageSearchContract.SearchKeywordFolderEntry.TABLE_NAME +
                " ("+ImageSearchContract.SearchKeywordFolderEntry.COLUMN_CAPTION_IMG_URL+", "+
                ImageSearchContract.SearchKeywordFolderEntry.COLUMN_TITLE+") " +
                "VALUES ('http://folders.example/apis/is/folder_movies.jpg', 'Movies')" ;
        final String INSERT_SPACE_FOLDER = "INSERT INTO "+ ImageSearchContract.SearchKeywordFolderEntry.TABLE_NAME +
                " ("+ImageSearchContract.SearchKeywordFolderEntry.COLUMN_CAPTION_IMG_URL+", "+
                ImageSearchContract.SearchKeywordFolderEntry.COLUMN_TITLE+") " +
                "VALUES ('http://folders.example/apis/is/folder_space.jpg', 'Space')" ;
        final String INSERT_NATURE_FOLDER = "INSERT INTO "+ ImageSearchContract.SearchKeywordFolderEntry.TABLE_NAME +
                " ("+ImageSearchContract.SearchKeywordFolderEntry.COLUMN_CAPTION_IMG_URL+", "+
                ImageSearchContract.SearchKeywordFolderEntry.COLUMN_TITLE+") " +
                "VALUES ('http://folders.example/apis/is/folder_nature.jpg', 'Nature')" ;
        final String INSERT_ANIMALS_FOLDER = "INSERT INTO "+ ImageSearchContract.SearchKeywordFolderEntry.TABLE_NAME +
                " ("+ImageSearchContract.SearchKeywordFolderEntry.COLUMN_CAPTION_IMG_URL+", "+
                ImageSearchContract.SearchKeywordFolderEntry.COLUMN_TITLE+") " +
                "VALUES ('http://folders.example/apis/is/folder_animals.jpg', 'Animals')" ;


        // The tables must exist before the seed inserts below run.
        sqLiteDatabase.execSQL(CREATE_SEARCH_IMAGE_TABLE);
        sqLiteDatabase.execSQL(CREATE_SEARCH_KEYWORD_TABLE);
        sqLiteDatabase.execSQL(CREATE_SEARCH_KEYWORD_FOLDER_TABLE);

        // Default is inserted first so that in a newly created table it receives _id 1, which the
        // migration relies on when it files keywords under folder '1'.
        sqLiteDatabase.execSQL(INSERT_DEFAULT_FOLDER);

        // In a fresh table these seven rows take ids 2 through 8 in this order.
        sqLiteDatabase.execSQL(INSERT_ART_FOLDER);
        sqLiteDatabase.execSQL(INSERT_CITY_FOLDER);
        sqLiteDatabase.execSQL(INSERT_TV_FOLDER);
        sqLiteDatabase.execSQL(INSERT_MOVIE_FOLDER);
        sqLiteDatabase.execSQL(INSERT_SPACE_FOLDER);
        sqLiteDatabase.execSQL(INSERT_NATURE_FOLDER);
        sqLiteDatabase.execSQL(INSERT_ANIMALS_FOLDER);


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Read the saved images and searches from the old FAVOURITE_IMAGE and SEARCH tables,
        // drop all tables, recreate the schema and insert the saved rows again.
        // A database that already uses the current tables has no legacy table, and is kept as it
        // is. If anything else fails, the tables are just dropped and recreated empty.
        if(oldVersion < newVersion) {
            // sqlite_master lists every table in the database; a count of 0 for a table named
            // FAVOURITE_IMAGE means the method returns before any drop, so rows in the current
            // tables survive the version change.
            if (DatabaseUtils.queryNumEntries(sqLiteDatabase, "sqlite_master", "type='table' AND name=?", new String[]{"FAVOURITE_IMAGE"}) == 0) {
                AppLogger.log("greenDAO", "Schema from version " + oldVersion + " already current, kept");
                return;
            }
            AppLogger.log("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            try {
                // The legacy rows are held in memory because their tables are dropped before the
                // new tables are filled.
                ArrayList<SearchImages> savedImageList = new ArrayList<>();
                ArrayList<SearchKeyword> svSearchKeywords = new ArrayList<>();

                // FAVOURITE_IMAGE exists here, as checked above. Only rows from the legacy tables
                // are ever read here.
                Cursor cursor = sqLiteDatabase.query("FAVOURITE_IMAGE", null,
                        null, null, null, null, null,
                        null);
                // The count check guards the do-while, which reads the current row before it tests
                // moveToNext.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // Legacy columns are read by their upper-case names, and only these six
                        // are carried over, so the keyword id, folder id and updated time of a
                        // migrated image stay NULL.
                        String width = cursor.getString(cursor.getColumnIndex("WIDTH"));
                        String height = cursor.getString(cursor.getColumnIndex("HEIGHT"));
                        String url = cursor.getString(cursor.getColumnIndex("URL"));
                        String tb_url = cursor.getString(cursor.getColumnIndex("TB_URL"));
                        String title = cursor.getString(cursor.getColumnIndex("TITLE"));
                        String orig_context_url = cursor.getString(cursor.getColumnIndex("ORIGINAL_CONTEXT_URL"));

                        SearchImages searchImagesModel = new SearchImages();
                        searchImagesModel.setWidth(width);
                        searchImagesModel.setHeight(height);
                        searchImagesModel.setUrl(url);
                        searchImagesModel.setTbUrl(tb_url);
                        searchImagesModel.setTitle(title);
                        searchImagesModel.setOriginalContextUrl(orig_context_url);

                        savedImageList.add(searchImagesModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // Unlike FAVOURITE_IMAGE, SEARCH is not checked for before it is queried; a query
                // on a missing table throws, which leads to the catch branch.
                cursor = sqLiteDatabase.query("SEARCH", null,
                        null, null, null, null, null,
                        null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {


                        // Only the query text and the cover image URL of a legacy search are kept.
                        String searchQueryText = cursor.getString(cursor.getColumnIndex("SEARCH_QUERYTEXT"));
                        String searchCoverImageUrl = cursor.getString(cursor.getColumnIndex("SEARCH_COVERIMAGE_URL"));

                        SearchKeyword searchKeyword = new SearchKeyword();
                        searchKeyword.setTitle(searchQueryText);
                        searchKeyword.setCaptionImgUrl(searchCoverImageUrl);

                        svSearchKeywords.add(searchKeyword);
                    } while (cursor.moveToNext());
                }
                cursor.close();

                // Both the legacy and the current tables are dropped with IF EXISTS, so a database
                // holding either set ends up with only the schema that onCreate builds.
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS SEARCH");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS FAVOURITE_IMAGE");

                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ ImageSearchContract.SearchImageEntry.TABLE_NAME);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ ImageSearchContract.SearchKeywordEntry.TABLE_NAME);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ ImageSearchContract.SearchKeywordFolderEntry.TABLE_NAME);

                // onCreate seeds the folders again before the saved rows go in, so the migrated
                // keywords can refer to folder 1.
                onCreate(sqLiteDatabase);
                if(savedImageList.size() > 0) {
                    for(SearchImages image:savedImageList) {
                        // Values are bound as arguments rather than concatenated, so titles and
                        // URLs that contain quotes are inserted unchanged. Two legacy rows with
                        // the same url break the UNIQUE constraint, and the second insert sends
                        // control to the catch branch.
                        String INSERT_IMAGE = "INSERT INTO "+ ImageSearchContract.SearchImageEntry.TABLE_NAME +
                                " ("+ImageSearchContract.SearchImageEntry.COLUMN_HEIGHT+", "+
                                ImageSearchContract.SearchImageEntry.COLUMN_WIDTH+", "+
                                ImageSearchContract.SearchImageEntry.COLUMN_URL+", "+
                                ImageSearchContract.SearchImageEntry.COLUMN_TBURL+", "+
                                ImageSearchContract.SearchImageEntry.COLUMN_TITLE+", "+
                                ImageSearchContract.SearchImageEntry.COLUMN_ORIGINAL_CONTEXT_URL+") " +
                                "VALUES (?, ?, ?, ?, ?, ?)";

                        sqLiteDatabase.execSQL(INSERT_IMAGE, new Object[]{image.getHeight(), image.getWidth(),
                                image.getUrl(), image.getTbUrl(), image.getTitle(), image.getOriginalContextUrl()});
                    }
                }

                if(svSearchKeywords.size() > 0) {
                    for (SearchKeyword keyword : svSearchKeywords) {
                        // Every migrated keyword gets folderId 1, the Default folder in the
                        // freshly seeded table, because the legacy SEARCH rows carry no folder.
                        String INSERT_KEYWORD = "INSERT INTO " + ImageSearchContract.SearchKeywordEntry.TABLE_NAME +
                                " (" + ImageSearchContract.SearchKeywordEntry.COLUMN_FOLDER_ID + ", " +
                                ImageSearchContract.SearchKeywordEntry.COLUMN_CAPTION_IMG_URL + ", " +
                                ImageSearchContract.SearchKeywordEntry.COLUMN_TITLE + ") " +
                                "VALUES ('1', ?, ?)";
                        sqLiteDatabase.execSQL(INSERT_KEYWORD, new Object[]{keyword.getCaptionImgUrl(), keyword.getTitle()});
                    }
                }

            } catch (Exception e) {
                // Whatever was read or inserted before the failure is discarded: the same drops
                // run again, and onCreate leaves the current tables holding only the seeded
                // folders.
                e.printStackTrace();
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS SEARCH");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS FAVOURITE_IMAGE");

                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ ImageSearchContract.SearchImageEntry.TABLE_NAME);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ ImageSearchContract.SearchKeywordEntry.TABLE_NAME);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ ImageSearchContract.SearchKeywordFolderEntry.TABLE_NAME);

                onCreate(sqLiteDatabase);
            }
        }
    }
}
