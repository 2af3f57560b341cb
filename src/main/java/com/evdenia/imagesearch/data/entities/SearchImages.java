/*
 * Holds one image's data, which can arrive in three ways: from a database row through fromCursor,
 * from a Parcel through CREATOR, or built empty and filled through the setters. The three ids have
 * no setters. They are set only by fromCursor and by parceling, so an object built with the
 * no-argument constructor keeps 0 in each. The text fields, height and width included, stay
 * strings throughout, and isValid is the single check that readers apply before keeping an image.
 */
package com.evdenia.imagesearch.data.entities;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One image of a search result or a favourite: a search_image row. It travels as a Parcel, through
 * Gson (plain fields) and from a cursor.
 */
public class SearchImages implements Parcelable {
    private long id;
    private long searchKeywordID;
    private long folderId;
    private String url;
    private String tbUrl;
    private String title;
    private String originalContextUrl;
    private String height;
    private String width;

    public SearchImages() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three longs, then six strings. Changing
     * either order without the other shifts every later field into the wrong slot.
     */
    protected SearchImages(Parcel in) {
        id = in.readLong();
        searchKeywordID = in.readLong();
        folderId = in.readLong();
        url = in.readString();
        tbUrl = in.readString();
        title = in.readString();
        originalContextUrl = in.readString();
        height = in.readString();
        width = in.readString();
    }

    /**
     * writeString accepts null, so a field that was never set comes back as null on the other side
     * rather than failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(searchKeywordID);
        dest.writeLong(folderId);
        dest.writeString(url);
        dest.writeString(tbUrl);
        dest.writeString(title);
        dest.writeString(originalContextUrl);
        dest.writeString(height);
        dest.writeString(width);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR, which the framework finds by that
     * name to rebuild objects from a Parcel.
     */
    public static final Creator<SearchImages> CREATOR = new Creator<SearchImages>() {
        @Override
        public SearchImages createFromParcel(Parcel in) {
            return new SearchImages(in);
        }

        @Override
        public SearchImages[] newArray(int size) {
            return new SearchImages[size];
        }
    };

    /**
     * Reads a search_image row; columns are looked up by name.
     */
    public static SearchImages fromCursor(Cursor cursor) {
        // Every column must exist under exactly these names. The id field is read from the _id
        // column.
        SearchImages searchImages = new SearchImages();
        searchImages.id = cursor.getLong(cursor.getColumnIndex("_id"));
        // The column name ends in "Id", while the field ends in "ID". A cursor only matches the
        // column spelling.
        searchImages.searchKeywordID = cursor.getLong(cursor.getColumnIndex("searchKeywordId"));
        searchImages.folderId = cursor.getLong(cursor.getColumnIndex("folderId"));
        searchImages.url = cursor.getString(cursor.getColumnIndex("url"));
        searchImages.tbUrl = cursor.getString(cursor.getColumnIndex("tbUrl"));
        searchImages.title = cursor.getString(cursor.getColumnIndex("title"));
        searchImages.originalContextUrl = cursor.getString(cursor.getColumnIndex("originalContextUrl"));
        searchImages.height = cursor.getString(cursor.getColumnIndex("height"));
        searchImages.width = cursor.getString(cursor.getColumnIndex("width"));
        return searchImages;
    }

    /**
     * An image can be shown only when it has both its address and its thumbnail's.
     */
    public boolean isValid() {
        // TextUtils.isEmpty is true for null and for "". So url "a" with tbUrl "" gives false, and
        // so does a null url.
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(tbUrl);
    }

    /**
     * Nothing but fromCursor and the Parcel constructor writes id, searchKeywordID or folderId.
     */
    public long getId() {
        return id;
    }

    public long getSearchKeywordID() {
        return searchKeywordID;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTbUrl() {
        return tbUrl;
    }

    public void setTbUrl(String tbUrl) {
        this.tbUrl = tbUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginalContextUrl() {
        return originalContextUrl;
    }

    public void setOriginalContextUrl(String originalContextUrl) {
        this.originalContextUrl = originalContextUrl;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
