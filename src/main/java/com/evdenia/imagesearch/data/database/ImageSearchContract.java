package com.evdenia.imagesearch.data.database;

import android.net.Uri;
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

}
